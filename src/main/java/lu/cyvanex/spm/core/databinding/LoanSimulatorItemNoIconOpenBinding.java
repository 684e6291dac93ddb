/*
 * Binds the views of R.layout.loan_simulator_item_no_icon_open to typed fields. inflate builds the
 * view tree, optionally adds it to a parent, and hands the root to bind. bind finds one TextView
 * and two ImageViews by id and wraps them together with the root ConstraintLayout. The first view
 * bind cannot find stops it with an exception naming that id.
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

public final class LoanSimulatorItemNoIconOpenBinding implements ViewBinding {



  @NonNull public final TextView loanSimulatorItemTextview2;



  @NonNull public final ImageView spinnerItemIconArrow;



  @NonNull public final ImageView spinnerItemIconCheck;



  @NonNull private final ConstraintLayout rootView;

  /**
   * Private, so instances come only from bind, and only once all three lookups have returned
   * non-null.
   */
  private LoanSimulatorItemNoIconOpenBinding(@NonNull ConstraintLayout rootView,@NonNull TextView loanSimulatorItemTextview2,@NonNull ImageView spinnerItemIconArrow,@NonNull ImageView spinnerItemIconCheck) {
    this.rootView = rootView;
    this.loanSimulatorItemTextview2 = loanSimulatorItemTextview2;
    this.spinnerItemIconArrow = spinnerItemIconArrow;
    this.spinnerItemIconCheck = spinnerItemIconCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanSimulatorItemNoIconOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanSimulatorItemNoIconOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, which bind needs, rather than the
    // parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.loan_simulator_item_no_icon_open, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanSimulatorItemNoIconOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.loan_simulator_item_textview2;
      TextView loanSimulatorItemTextview2 = rootView.findViewById(id);
      if (loanSimulatorItemTextview2 == null) {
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three views were found.
      return new LoanSimulatorItemNoIconOpenBinding((ConstraintLayout) rootView,
          loanSimulatorItemTextview2, spinnerItemIconArrow, spinnerItemIconCheck);
    }
    // id still holds the lookup that broke out of the block, for example spinner_item_icon_arrow
    // when that view is absent, so the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
