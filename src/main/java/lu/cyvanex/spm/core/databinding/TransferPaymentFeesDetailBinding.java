/*
 * Binds the transfer_payment_fees_detail layout, which holds two text views. inflate builds it,
 * and bind finds fees_amount, then fees_name, under the root. If either is absent, bind throws a
 * NullPointerException naming the first missing id; otherwise it returns both views with the root
 * cast to ConstraintLayout.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class TransferPaymentFeesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feesAmount;

  @NonNull
  public final TextView feesName;

  private TransferPaymentFeesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feesAmount, @NonNull TextView feesName) {
    this.rootView = rootView;
    this.feesAmount = feesAmount;
    this.feesName = feesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPaymentFeesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPaymentFeesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the view is attached only through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_payment_fees_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPaymentFeesDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fees_amount;
      TextView feesAmount = rootView.findViewById(id);
      if (feesAmount == null) {
        break missingId;
      }

      id = R.id.fees_name;
      TextView feesName = rootView.findViewById(id);
      if (feesName == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TransferPaymentFeesDetailBinding((ConstraintLayout) rootView, feesAmount, feesName);
    }
    // If fees_amount is missing, id still equals R.id.fees_amount, and that is the name reported
    // even if fees_name is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
