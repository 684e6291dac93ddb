/*
 * Wraps one inflated layout and keeps its seven required children as final fields: an error icon,
 * two plain views, an image view and three text views. inflate builds the tree and hands it to
 * bind, which also works on a tree inflated elsewhere. bind checks each child in turn and builds
 * the instance only when every one is present; otherwise it throws, naming the first missing ID.
 * getRoot returns the top view for placing on screen.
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

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class LuxtrustMobileErrorBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the tree's top view to ConstraintLayout, so
   * another root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView luxtrustImageView;

  @NonNull
  public final MaterialTextView luxtrustPhoneFormSubtitle;

  @NonNull
  public final TextView luxtrustPhoneFormTooOldCertificateTextview;

  @NonNull
  public final TextView luxtrustPhoneFormTooOldCertificateTextviewCall;

  private LuxtrustMobileErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorIcon, @NonNull View line1, @NonNull View line2,
      @NonNull ImageView luxtrustImageView, @NonNull MaterialTextView luxtrustPhoneFormSubtitle,
      @NonNull TextView luxtrustPhoneFormTooOldCertificateTextview,
      @NonNull TextView luxtrustPhoneFormTooOldCertificateTextviewCall) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.luxtrustImageView = luxtrustImageView;
    this.luxtrustPhoneFormSubtitle = luxtrustPhoneFormSubtitle;
    this.luxtrustPhoneFormTooOldCertificateTextview = luxtrustPhoneFormTooOldCertificateTextview;
    this.luxtrustPhoneFormTooOldCertificateTextviewCall = luxtrustPhoneFormTooOldCertificateTextviewCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuxtrustMobileErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuxtrustMobileErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params because attachToRoot is false.
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.luxtrust_mobile_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuxtrustMobileErrorBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then names it.
    int id;
    // Order matters for the message. With error_icon present and line1 absent, id holds R.id.line1
    // at the break and the remaining five lookups are skipped.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.luxtrustImageView;
      ImageView luxtrustImageView = rootView.findViewById(id);
      if (luxtrustImageView == null) {
        break missingId;
      }

      id = R.id.luxtrust_phone_form_subtitle;
      MaterialTextView luxtrustPhoneFormSubtitle = rootView.findViewById(id);
      if (luxtrustPhoneFormSubtitle == null) {
        break missingId;
      }

      id = R.id.luxtrust_phone_form_too_old_certificate_textview;
      TextView luxtrustPhoneFormTooOldCertificateTextview = rootView.findViewById(id);
      if (luxtrustPhoneFormTooOldCertificateTextview == null) {
        break missingId;
      }

      // Unlike the six before it, the last ID is read from another package's R class. A view must
      // carry that exact integer ID for the lookup to succeed.
      id = lu.cyvanex.spm.retail.R.id.luxtrust_phone_form_too_old_certificate_textview_call;
      TextView luxtrustPhoneFormTooOldCertificateTextviewCall = rootView.findViewById(id);
      if (luxtrustPhoneFormTooOldCertificateTextviewCall == null) {
        break missingId;
      }

      return new LuxtrustMobileErrorBinding((ConstraintLayout) rootView, errorIcon, line1, line2,
          luxtrustImageView, luxtrustPhoneFormSubtitle, luxtrustPhoneFormTooOldCertificateTextview,
          luxtrustPhoneFormTooOldCertificateTextviewCall);
    }
    // getResourceName yields the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
