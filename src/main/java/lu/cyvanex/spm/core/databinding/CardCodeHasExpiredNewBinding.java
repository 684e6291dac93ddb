/*
 * Gives typed access to the card_code_has_expired_new layout, whose root is a ConstraintLayout:
 * two DashedUnderlinedTextViews, a Button, an ImageView, a plain View separator and three
 * TextViews. Both inflate overloads build the tree and pass its root to bind. bind looks up each
 * child by id in a fixed order and passes them all to the private constructor. A missing child
 * ends with a NullPointerException naming its id.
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

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class CardCodeHasExpiredNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashedUnderlinedTextView buttonGoBackStarter;

  @NonNull
  public final Button buttonGoToWeb;

  @NonNull
  public final ImageView imageViewToken;

  /**
   * Typed as plain View, so any view class declared under this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewInfoCall;

  @NonNull
  public final DashedUnderlinedTextView textViewTelNumber;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after all eight lookups have passed, so every field is non-null.
   */
  private CardCodeHasExpiredNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashedUnderlinedTextView buttonGoBackStarter, @NonNull Button buttonGoToWeb,
      @NonNull ImageView imageViewToken, @NonNull View separator,
      @NonNull TextView textViewInfo, @NonNull TextView textViewInfoCall,
      @NonNull DashedUnderlinedTextView textViewTelNumber, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonGoBackStarter = buttonGoBackStarter;
    this.buttonGoToWeb = buttonGoToWeb;
    this.imageViewToken = imageViewToken;
    this.separator = separator;
    this.textViewInfo = textViewInfo;
    this.textViewInfoCall = textViewInfoCall;
    this.textViewTelNumber = textViewTelNumber;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCodeHasExpiredNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCodeHasExpiredNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is this layout's root rather
    // than the parent; addView below then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_code_has_expired_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCodeHasExpiredNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the failed id, so later lookups are skipped.
    missingId: {
      id = R.id.button_go_back_starter;
      DashedUnderlinedTextView buttonGoBackStarter = rootView.findViewById(id);
      if (buttonGoBackStarter == null) {
        break missingId;
      }

      id = R.id.button_go_to_web;
      Button buttonGoToWeb = rootView.findViewById(id);
      if (buttonGoToWeb == null) {
        break missingId;
      }

      id = R.id.imageViewToken;
      ImageView imageViewToken = rootView.findViewById(id);
      if (imageViewToken == null) {
        break missingId;
      }

      // The separator id is taken from lu.cyvanex.spm.retail.R while the others use the core R. It
      // must match the id in this layout, or bind throws naming it.
      id = lu.cyvanex.spm.retail.R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = rootView.findViewById(id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewInfoCall;
      TextView textViewInfoCall = rootView.findViewById(id);
      if (textViewInfoCall == null) {
        break missingId;
      }

      id = R.id.textView_tel_number;
      // A DashedUnderlinedTextView is expected here as well as for the back button; a plain
      // TextView declared under this id would throw ClassCastException rather than the named
      // exception.
      DashedUnderlinedTextView textViewTelNumber = rootView.findViewById(id);
      if (textViewTelNumber == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, after all lookups have passed; a non-ConstraintLayout
      // root then throws ClassCastException.
      return new CardCodeHasExpiredNewBinding((ConstraintLayout) rootView, buttonGoBackStarter,
          buttonGoToWeb, imageViewToken, separator, textViewInfo, textViewInfoCall,
          textViewTelNumber, textViewTitle);
    }
    // For example, if textViewInfoCall is missing, id holds R.id.textViewInfoCall, and
    // getResourceName gives its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
