/*
 * Wraps one inflated reason-list row, a ConstraintLayout holding a text view and two image views,
 * and keeps those children as final fields so callers skip repeated lookups. Both inflate
 * overloads end in bind, which finds each child by ID and builds the object through the private
 * constructor, or throws a NullPointerException naming the first ID it could not find.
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

public final class OpeningAccountItemReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView openingAccountItemTextview;

  @NonNull
  public final ImageView spinnerItemIconArrow;

  @NonNull
  public final ImageView spinnerItemIconCheck;

  private OpeningAccountItemReasonBinding(@NonNull ConstraintLayout rootView,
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
  public static OpeningAccountItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningAccountItemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params derived from parent when
    // one is given; attaching happens separately below, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.opening_account_item_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningAccountItemReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order: if both the text view and the arrow are missing, the error names
    // opening_account_item_textview.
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

      // The cast requires the bound view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new OpeningAccountItemReasonBinding((ConstraintLayout) rootView,
          openingAccountItemTextview, spinnerItemIconArrow, spinnerItemIconCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
