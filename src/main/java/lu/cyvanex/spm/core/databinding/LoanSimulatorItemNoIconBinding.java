/*
 * Gives typed access to an item layout like the one in LoanSimulatorItemBinding but without the
 * image: a ConstraintLayout root with a text view and two icon images. inflate builds the tree and
 * bind fetches the three views by ID, returning a binding only when all are present and otherwise
 * throwing a NullPointerException that names the first missing ID.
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

public final class LoanSimulatorItemNoIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same loan_simulator_item_textview resource ID as LoanSimulatorItemBinding, so either
   * layout's text view is found under that one ID.
   */
  @NonNull
  public final TextView loanSimulatorItemTextview;

  @NonNull
  public final ImageView spinnerItemIconArrow;

  @NonNull
  public final ImageView spinnerItemIconCheck;

  private LoanSimulatorItemNoIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loanSimulatorItemTextview, @NonNull ImageView spinnerItemIconArrow,
      @NonNull ImageView spinnerItemIconCheck) {
    this.rootView = rootView;
    this.loanSimulatorItemTextview = loanSimulatorItemTextview;
    this.spinnerItemIconArrow = spinnerItemIconArrow;
    this.spinnerItemIconCheck = spinnerItemIconCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanSimulatorItemNoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanSimulatorItemNoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent; addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.loan_simulator_item_no_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanSimulatorItemNoIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With no image to check, the text view is the first lookup and so the one reported when
      // several views are missing.
      id = R.id.loan_simulator_item_textview;
      TextView loanSimulatorItemTextview = rootView.findViewById(id);
      if (loanSimulatorItemTextview == null) {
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

      return new LoanSimulatorItemNoIconBinding((ConstraintLayout) rootView,
          loanSimulatorItemTextview, spinnerItemIconArrow, spinnerItemIconCheck);
    }
    // Example: a layout lacking the check icon leaves id at R.id.spinner_item_icon_check, whose
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
