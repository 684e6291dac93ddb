/*
 * Wraps one inflated layout and holds direct references to its eight required child views as final
 * fields, so callers need no repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind, or a caller passes a tree inflated elsewhere to bind directly. bind looks up
 * each child in a fixed order and builds the instance only when all are present; the first missing
 * one aborts with an exception naming its resource. getRoot returns the tree's top view.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class LuxtrustMobileClientPhoneNumberBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. bind casts it to ConstraintLayout, so a tree with any other
   * root type fails there with a ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView luxtrustImageView;

  @NonNull
  public final TextView luxtrustPhoneFormInfoTextview1;

  @NonNull
  public final Button luxtrustPhoneFormSendButton;

  @NonNull
  public final MaterialTextView luxtrustPhoneFormSubtitle;

  @NonNull
  public final TextView luxtrustPhoneNumberTextview;

  @NonNull
  public final TextView textviewCall;

  private LuxtrustMobileClientPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull View line2, @NonNull ImageView luxtrustImageView,
      @NonNull TextView luxtrustPhoneFormInfoTextview1, @NonNull Button luxtrustPhoneFormSendButton,
      @NonNull MaterialTextView luxtrustPhoneFormSubtitle,
      @NonNull TextView luxtrustPhoneNumberTextview, @NonNull TextView textviewCall) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.luxtrustImageView = luxtrustImageView;
    this.luxtrustPhoneFormInfoTextview1 = luxtrustPhoneFormInfoTextview1;
    this.luxtrustPhoneFormSendButton = luxtrustPhoneFormSendButton;
    this.luxtrustPhoneFormSubtitle = luxtrustPhoneFormSubtitle;
    this.luxtrustPhoneNumberTextview = luxtrustPhoneNumberTextview;
    this.textviewCall = textviewCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuxtrustMobileClientPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuxtrustMobileClientPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The addView below
    // does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.luxtrust_mobile_client_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuxtrustMobileClientPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then names it.
    int id;
    // Views are looked up in field order and the search stops at the first null. If line1 is found
    // but line2 is not, id still equals R.id.line2 and the later six views are never searched.
    missingId: {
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

      id = R.id.luxtrust_phone_form_info_textview_1;
      TextView luxtrustPhoneFormInfoTextview1 = rootView.findViewById(id);
      if (luxtrustPhoneFormInfoTextview1 == null) {
        break missingId;
      }

      // This ID and the last two are read from another package's R class instead of this module's.
      // The lookup only succeeds if the layout gives a view that same integer ID.
      id = lu.cyvanex.spm.retail.R.id.luxtrust_phone_form_send_button;
      Button luxtrustPhoneFormSendButton = rootView.findViewById(id);
      if (luxtrustPhoneFormSendButton == null) {
        break missingId;
      }

      id = R.id.luxtrust_phone_form_subtitle;
      MaterialTextView luxtrustPhoneFormSubtitle = rootView.findViewById(id);
      if (luxtrustPhoneFormSubtitle == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.luxtrust_phone_number_textview;
      TextView luxtrustPhoneNumberTextview = rootView.findViewById(id);
      if (luxtrustPhoneNumberTextview == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textview_call;
      TextView textviewCall = rootView.findViewById(id);
      if (textviewCall == null) {
        break missingId;
      }

      return new LuxtrustMobileClientPhoneNumberBinding((ConstraintLayout) rootView, line1, line2,
          luxtrustImageView, luxtrustPhoneFormInfoTextview1, luxtrustPhoneFormSendButton,
          luxtrustPhoneFormSubtitle, luxtrustPhoneNumberTextview, textviewCall);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
