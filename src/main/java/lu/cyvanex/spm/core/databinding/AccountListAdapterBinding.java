/*
 * Binds one row of the account list. inflate builds R.layout.account_list_adapter, and bind looks
 * up nine child views, among them two ImageButtons and two LinearLayouts, then passes them to the
 * private constructor. All ids here come from this module's R. The root is exposed twice, as
 * rootView through getRoot and as mainConstraintLayout, and both hold the same ConstraintLayout.
 * The first missing id ends bind with a NullPointerException naming it.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class AccountListAdapterBinding implements ViewBinding {
  /**
   * Same object as mainConstraintLayout. bind casts the root to ConstraintLayout, so a layout with
   * a different root class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountAmount;

  @NonNull
  public final ImageButton accountCreditAdviceButton;

  @NonNull
  public final TextView accountDateOp;

  @NonNull
  public final TextView accountDateValue;

  @NonNull
  public final ImageButton accountDebitAdviceButton;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * Not looked up by id: bind assigns the root view here, so this is never a child of the row.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final LinearLayout visibilityLayout;

  /**
   * Only stores the references; bind is the only caller and has already checked every looked-up
   * view for null.
   */
  private AccountListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountAmount, @NonNull ImageButton accountCreditAdviceButton,
      @NonNull TextView accountDateOp, @NonNull TextView accountDateValue,
      @NonNull ImageButton accountDebitAdviceButton, @NonNull TextView accountLabel,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout mainConstraintLayout,
      @NonNull LinearLayout mainLinearLayout, @NonNull LinearLayout visibilityLayout) {
    this.rootView = rootView;
    this.accountAmount = accountAmount;
    this.accountCreditAdviceButton = accountCreditAdviceButton;
    this.accountDateOp = accountDateOp;
    this.accountDateValue = accountDateValue;
    this.accountDebitAdviceButton = accountDebitAdviceButton;
    this.accountLabel = accountLabel;
    this.arrowImageView = arrowImageView;
    this.mainConstraintLayout = mainConstraintLayout;
    this.mainLinearLayout = mainLinearLayout;
    this.visibilityLayout = visibilityLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so that the row root, not parent, is returned and
    // passed to bind.
    View root = inflater.inflate(R.layout.account_list_adapter, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches the full subtree under rootView. The check order fixes which id is
   * named when more than one view is missing.
   */
  @NonNull
  public static AccountListAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.account_amount;
      TextView accountAmount = rootView.findViewById(R.id.account_amount);
      if (accountAmount == null) {
        break missingId;
      }

      id = R.id.account_credit_advice_button;
      ImageButton accountCreditAdviceButton = rootView.findViewById(R.id.account_credit_advice_button);
      if (accountCreditAdviceButton == null) {
        break missingId;
      }

      id = R.id.account_date_op;
      TextView accountDateOp = rootView.findViewById(R.id.account_date_op);
      if (accountDateOp == null) {
        break missingId;
      }

      id = R.id.account_date_value;
      TextView accountDateValue = rootView.findViewById(R.id.account_date_value);
      if (accountDateValue == null) {
        break missingId;
      }

      id = R.id.account_debit_advice_button;
      ImageButton accountDebitAdviceButton = rootView.findViewById(R.id.account_debit_advice_button);
      if (accountDebitAdviceButton == null) {
        break missingId;
      }

      id = R.id.account_label;
      TextView accountLabel = rootView.findViewById(R.id.account_label);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.arrow_image_view;
      ImageView arrowImageView = rootView.findViewById(R.id.arrow_image_view);
      if (arrowImageView == null) {
        break missingId;
      }

      // No id is stored for this step because the root is taken directly and is never looked up.
      // id keeps arrow_image_view's value until the next lookup overwrites it.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = rootView.findViewById(R.id.mainLinearLayout);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.visibilityLayout;
      LinearLayout visibilityLayout = rootView.findViewById(R.id.visibilityLayout);
      if (visibilityLayout == null) {
        break missingId;
      }

      return new AccountListAdapterBinding((ConstraintLayout) rootView, accountAmount,
          accountCreditAdviceButton, accountDateOp, accountDateValue, accountDebitAdviceButton,
          accountLabel, arrowImageView, mainConstraintLayout, mainLinearLayout, visibilityLayout);
    }
    // Example: if only visibilityLayout is missing, the eight earlier lookups succeed, id holds
    // R.id.visibilityLayout, and the message names that id.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
