/*
 * Binds the transfert_payment_header layout, a ConstraintLayout root holding two
 * MaterialTextViews, to typed fields. The inflate overloads build the layout and then defer to
 * bind. bind is also called directly with an already inflated header view, for example by the
 * debit screen binding. It returns a complete instance or throws for the first missing child id.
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

public final class TransfertPaymentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView transferStep;

  @NonNull
  public final MaterialTextView transferTitle;

  private TransfertPaymentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView transferStep, @NonNull MaterialTextView transferTitle) {
    this.rootView = rootView;
    this.transferStep = transferStep;
    this.transferTitle = transferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfertPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfertPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to parent below, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.transfert_payment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfertPaymentHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out leaves id at the failed lookup, so a missing transfer_title is reported by its
    // own resource name.
    missingId: {
      id = R.id.transfer_step;
      MaterialTextView transferStep = rootView.findViewById(id);
      if (transferStep == null) {
        break missingId;
      }

      id = R.id.transfer_title;
      MaterialTextView transferTitle = rootView.findViewById(id);
      if (transferTitle == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a ConstraintLayout, or a
      // ClassCastException is thrown instead.
      return new TransfertPaymentHeaderBinding((ConstraintLayout) rootView, transferStep,
          transferTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
