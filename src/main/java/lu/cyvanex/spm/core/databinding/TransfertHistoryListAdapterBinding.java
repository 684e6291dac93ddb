/*
 * Binds the views of one row layout, transfert_history_list_adapter, whose root is a
 * ConstraintLayout holding text views, an image, a chip, a separator line and two nested
 * ConstraintLayouts. The flow matches the other bindings: inflate creates the row and calls bind,
 * and bind resolves each required ID before building the object through the private constructor.
 * clickContainerCs is not looked up; it is the row root itself, so it and the value from getRoot
 * are the same view.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class TransfertHistoryListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView beneficiaryAccount;

  @NonNull
  public final MaterialTextView beneficiaryAccountRef;

  @NonNull
  public final ConstraintLayout clickContainerCs;

  /**
   * A plain View, so any view class at this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageView mvtArrow;

  @NonNull
  public final MaterialTextView paymentAmount;

  /**
   * Must be a Material Chip or subclass in the layout, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final Chip transferState;

  @NonNull
  public final ConstraintLayout viewBackground;

  @NonNull
  public final ConstraintLayout viewForeground;

  private TransfertHistoryListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView beneficiaryAccount,
      @NonNull MaterialTextView beneficiaryAccountRef,
      @NonNull ConstraintLayout clickContainerCs, @NonNull View line,
      @NonNull AppCompatImageView mvtArrow, @NonNull MaterialTextView paymentAmount,
      @NonNull Chip transferState, @NonNull ConstraintLayout viewBackground,
      @NonNull ConstraintLayout viewForeground) {
    this.rootView = rootView;
    this.beneficiaryAccount = beneficiaryAccount;
    this.beneficiaryAccountRef = beneficiaryAccountRef;
    this.clickContainerCs = clickContainerCs;
    this.line = line;
    this.mvtArrow = mvtArrow;
    this.paymentAmount = paymentAmount;
    this.transferState = transferState;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfertHistoryListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfertHistoryListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned value is the row root and not the parent, which
    // only supplies layout parameters when given.
    View root = inflater.inflate(R.layout.transfert_history_list_adapter, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfertHistoryListAdapterBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so the failure message below can name it.
    int id;
    missingId: {
      id = R.id.beneficiary_account;
      MaterialTextView beneficiaryAccount = rootView.findViewById(id);
      if (beneficiaryAccount == null) {
        break missingId;
      }

      id = R.id.beneficiary_account_ref;
      MaterialTextView beneficiaryAccountRef = rootView.findViewById(id);
      if (beneficiaryAccountRef == null) {
        break missingId;
      }

      // Taken from the root instead of found by ID, so it cannot trigger the missing-ID path; the
      // cast fails if the root is not a ConstraintLayout.
      ConstraintLayout clickContainerCs = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mvt_arrow;
      AppCompatImageView mvtArrow = rootView.findViewById(id);
      if (mvtArrow == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      MaterialTextView paymentAmount = rootView.findViewById(id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.transfer_state;
      Chip transferState = rootView.findViewById(id);
      if (transferState == null) {
        break missingId;
      }

      // view_background and view_foreground are separate IDs, each required; a row layout lacking
      // either one makes bind throw naming that ID.
      id = R.id.view_background;
      ConstraintLayout viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      ConstraintLayout viewForeground = rootView.findViewById(id);
      if (viewForeground == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views; the root is cast again here
      // and also passed as clickContainerCs.
      return new TransfertHistoryListAdapterBinding((ConstraintLayout) rootView, beneficiaryAccount,
          beneficiaryAccountRef, clickContainerCs, line, mvtArrow, paymentAmount, transferState,
          viewBackground, viewForeground);
    }
    // Resolves the failed ID to its resource name; the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
