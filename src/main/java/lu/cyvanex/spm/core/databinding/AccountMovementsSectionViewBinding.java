/*
 * Holds the account_movements_section_view layout, whose single required child is the
 * mvt_filter_date text view. inflate builds the tree, and bind checks for that child, returning a
 * holder or throwing with the resource name when it is absent.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class AccountMovementsSectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView mvtFilterDate;

  private AccountMovementsSectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView mvtFilterDate) {
    this.rootView = rootView;
    this.mvtFilterDate = mvtFilterDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMovementsSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountMovementsSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching, when
    // asked for, is done by addView.
    View root = inflater.inflate(R.layout.account_movements_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountMovementsSectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mvt_filter_date;
      MaterialTextView mvtFilterDate = rootView.findViewById(id);
      if (mvtFilterDate == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after the lookup and fails with ClassCastException if
      // the layout's top view has another type.
      return new AccountMovementsSectionViewBinding((ConstraintLayout) rootView, mvtFilterDate);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
