/*
 * Gives typed access to a loan simulator item layout: a ConstraintLayout root with an image, a
 * text view and two icon images. inflate creates the tree and passes its root to bind, which
 * fetches the four views by ID in field order and either returns a complete binding or throws a
 * NullPointerException naming the first missing ID.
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

public final class LoanSimulatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loanSimulatorItemImageview;

  @NonNull
  public final TextView loanSimulatorItemTextview;

  /**
   * The arrow and check icons use the same resource IDs as in LoanSimulatorItemNoIconBinding, so
   * both layouts expose them under identical field names.
   */
  @NonNull
  public final ImageView spinnerItemIconArrow;

  @NonNull
  public final ImageView spinnerItemIconCheck;

  private LoanSimulatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loanSimulatorItemImageview, @NonNull TextView loanSimulatorItemTextview,
      @NonNull ImageView spinnerItemIconArrow, @NonNull ImageView spinnerItemIconCheck) {
    this.rootView = rootView;
    this.loanSimulatorItemImageview = loanSimulatorItemImageview;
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
  public static LoanSimulatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanSimulatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loan_simulator_item, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanSimulatorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing both the image and the text reports the
      // image's ID.
      id = R.id.loan_simulator_item_imageview;
      ImageView loanSimulatorItemImageview = rootView.findViewById(id);
      if (loanSimulatorItemImageview == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout,
      // which is checked only after all four views were found.
      return new LoanSimulatorItemBinding((ConstraintLayout) rootView, loanSimulatorItemImageview,
          loanSimulatorItemTextview, spinnerItemIconArrow, spinnerItemIconCheck);
    }
    // id still holds the value assigned just before the failing break, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
