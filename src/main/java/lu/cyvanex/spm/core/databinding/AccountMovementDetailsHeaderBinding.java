/*
 * Binds the header of an account movement details view. inflate builds
 * R.layout.account_movement_details_header, and bind finds three MaterialTextViews, two for
 * amounts and one for the title, then hands them with the root to the private constructor. If any
 * of the three is absent, bind throws a NullPointerException naming the first missing id, so a
 * returned binding always has every field set.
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

public final class AccountMovementDetailsHeaderBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with a different root class fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView accountMovementHeaderAmount;

  @NonNull
  public final MaterialTextView accountMovementHeaderAmountNew;

  @NonNull
  public final MaterialTextView accountMovementHeaderTitle;

  private AccountMovementDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView accountMovementHeaderAmount,
      @NonNull MaterialTextView accountMovementHeaderAmountNew,
      @NonNull MaterialTextView accountMovementHeaderTitle) {
    this.rootView = rootView;
    this.accountMovementHeaderAmount = accountMovementHeaderAmount;
    this.accountMovementHeaderAmountNew = accountMovementHeaderAmountNew;
    this.accountMovementHeaderTitle = accountMovementHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMovementDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountMovementDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so that the header root itself is returned and
    // handed to bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.account_movement_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order amount, new amount, title. If both amount views are missing, only
   * account_movement_header_amount is named.
   */
  @NonNull
  public static AccountMovementDetailsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.account_movement_header_amount;
      // The view under this id must be a MaterialTextView or a subclass of it, or this assignment
      // throws ClassCastException.
      MaterialTextView accountMovementHeaderAmount = rootView.findViewById(R.id.account_movement_header_amount);
      if (accountMovementHeaderAmount == null) {
        break missingId;
      }

      id = R.id.account_movement_header_amount_new;
      MaterialTextView accountMovementHeaderAmountNew = rootView.findViewById(R.id.account_movement_header_amount_new);
      if (accountMovementHeaderAmountNew == null) {
        break missingId;
      }

      id = R.id.account_movement_header_title;
      MaterialTextView accountMovementHeaderTitle = rootView.findViewById(R.id.account_movement_header_title);
      if (accountMovementHeaderTitle == null) {
        break missingId;
      }

      return new AccountMovementDetailsHeaderBinding((ConstraintLayout) rootView,
          accountMovementHeaderAmount, accountMovementHeaderAmountNew, accountMovementHeaderTitle);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
