/*
 * Binds the transfer_payment_eligibility layout. inflate builds it, and bind finds a
 * MaterialButton, a RecyclerView and a ConstraintLayout by id, checking them in that order. The
 * first id without a view ends the lookups with a NullPointerException naming it. Otherwise the
 * root, cast to ConstraintLayout, and the three views go into a holder with final, non-null
 * fields.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class TransferPaymentEligibilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonValidate;

  /**
   * Only the view is held; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout validateButtonView;

  private TransferPaymentEligibilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonValidate, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout validateButtonView) {
    this.rootView = rootView;
    this.buttonValidate = buttonValidate;
    this.recyclerView = recyclerView;
    this.validateButtonView = validateButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPaymentEligibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPaymentEligibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. addView does the attaching and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_payment_eligibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPaymentEligibilityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // button_validate and recyclerView come from lu.cyvanex.spm.retail.R, while validate_button_view
      // comes from core R. All three must resolve in the inflated layout.
      id = lu.cyvanex.spm.retail.R.id.button_validate;
      MaterialButton buttonValidate = rootView.findViewById(id);
      if (buttonValidate == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.validate_button_view;
      ConstraintLayout validateButtonView = rootView.findViewById(id);
      if (validateButtonView == null) {
        break missingId;
      }

      // The root cast happens after all three lookups succeed, so a missing view is reported
      // before a wrong root type, which throws ClassCastException.
      return new TransferPaymentEligibilityBinding((ConstraintLayout) rootView, buttonValidate,
          recyclerView, validateButtonView);
    }
    // id holds the id whose lookup failed; getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
