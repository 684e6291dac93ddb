/*
 * Binds the partner payment time-out layout. Either inflate overload builds
 * fragment_partner_payment_time_out and hands the root to bind, which finds an image, a container,
 * a label and a button by ID and stores them in final fields. An instance exists only when all
 * four lookups return non-null; otherwise bind throws a NullPointerException naming the first
 * missing ID.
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

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class FragmentPartnerPaymentTimeOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmationImageView;

  @NonNull
  public final ConstraintLayout paymentCompletedContainer;

  @NonNull
  public final TextView paymentInfosCompletedLabel;

  @NonNull
  public final MaterialButton redirectToPartnerButton;

  /**
   * Reached only from bind, after all four views have passed their null checks.
   */
  private FragmentPartnerPaymentTimeOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmationImageView,
      @NonNull ConstraintLayout paymentCompletedContainer,
      @NonNull TextView paymentInfosCompletedLabel,
      @NonNull MaterialButton redirectToPartnerButton) {
    this.rootView = rootView;
    this.confirmationImageView = confirmationImageView;
    this.paymentCompletedContainer = paymentCompletedContainer;
    this.paymentInfosCompletedLabel = paymentInfosCompletedLabel;
    this.redirectToPartnerButton = redirectToPartnerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerPaymentTimeOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerPaymentTimeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is returned rather than parent; parent still shapes
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_partner_payment_time_out, parent, false);
    // If attachToParent is true and parent is null, this block throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerPaymentTimeOutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // The lookup order is image, container, label, button. When several views are missing, the
    // earliest one in that order is the one reported.
    missingId: {
      id = R.id.confirmation_imageView;
      ImageView confirmationImageView = rootView.findViewById(id);
      if (confirmationImageView == null) {
        break missingId;
      }

      id = R.id.payment_completedContainer;
      ConstraintLayout paymentCompletedContainer = rootView.findViewById(id);
      if (paymentCompletedContainer == null) {
        break missingId;
      }

      id = R.id.payment_infos_completed_label;
      TextView paymentInfosCompletedLabel = rootView.findViewById(id);
      if (paymentInfosCompletedLabel == null) {
        break missingId;
      }

      id = R.id.redirect_to_partner_Button;
      MaterialButton redirectToPartnerButton = rootView.findViewById(id);
      if (redirectToPartnerButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentPartnerPaymentTimeOutBinding((ConstraintLayout) rootView,
          confirmationImageView, paymentCompletedContainer, paymentInfosCompletedLabel,
          redirectToPartnerButton);
    }
    // Yields the full resource name; for example, the name ends in :id/redirect_to_partner_Button
    // when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
