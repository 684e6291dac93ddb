/*
 * Holds the views of the new_account_item_no_icon layout: one text view and two image views under
 * spinner_item_icon_arrow and spinner_item_icon_check, inside a ConstraintLayout root. inflate
 * builds the layout and hands its root to bind, which can also wrap an existing view. bind finds
 * the three children in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class NewAccountItemNoIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView openingAccountItemTextview;

  @NonNull
  public final ImageView spinnerItemIconArrow;

  @NonNull
  public final ImageView spinnerItemIconCheck;

  private NewAccountItemNoIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openingAccountItemTextview, @NonNull ImageView spinnerItemIconArrow,
      @NonNull ImageView spinnerItemIconCheck) {
    this.rootView = rootView;
    this.openingAccountItemTextview = openingAccountItemTextview;
    this.spinnerItemIconArrow = spinnerItemIconArrow;
    this.spinnerItemIconCheck = spinnerItemIconCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAccountItemNoIconBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAccountItemNoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps only to build layout parameters. Attaching is left to addView below, so the
    // returned root is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.new_account_item_no_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAccountItemNoIconBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is stored first, so after a break it names the missing view.
    // For example, if only spinner_item_icon_check is absent, that ID is the one reported.
    int id;
    missingId: {
      id = R.id.opening_account_item_textview;
      TextView openingAccountItemTextview = rootView.findViewById(id);
      if (openingAccountItemTextview == null) {
        break missingId;
      }

      id = R.id.spinner_item_icon_arrow;
      ImageView spinnerItemIconArrow = rootView.findViewById(id);
      if (spinnerItemIconArrow == null) {
        break missingId;
      }

      id = R.id.spinner_item_icon_check;
      ImageView spinnerItemIconCheck = rootView.findViewById(id);
      if (spinnerItemIconCheck == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-ConstraintLayout root
      // fails here with a ClassCastException.
      return new NewAccountItemNoIconBinding((ConstraintLayout) rootView,
          openingAccountItemTextview, spinnerItemIconArrow, spinnerItemIconCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
