/*
 * Gives direct references to the views of one layout so callers can reach them without searching
 * by id each time. Both inflate overloads build the view tree from the layout resource named in
 * inflate and hand its root to bind. bind looks up sixteen descendants by id and passes them, with
 * the root cast to ConstraintLayout, to the private constructor. A binding therefore exists only
 * when every lookup succeeded; otherwise bind throws and no instance is made.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

/**
 * Does not change after construction: every field is final and set once by the private
 * constructor, and bind is the only caller of that constructor.
 */
public final class LuxtrustMobileSmsSendSuccessBinding implements ViewBinding {
  /**
   * The same object bind received, exposed through getRoot; the public fields below are all views
   * inside the tree it heads.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null because bind throws before construction if its lookup returns
   * null, and its declared type is the type bind cast the lookup result to.
   */
  @NonNull
  public final TextView itIsOver;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lustrustWarningView;

  @NonNull
  public final ImageView luxtrustImageView;

  @NonNull
  public final ImageView luxtrustPhoneFormCheckImageview;

  @NonNull
  public final TextView luxtrustPhoneFormConfirmationPhoneTextview;

  @NonNull
  public final TextView luxtrustPhoneFormConfirmationText2Textview;

  @NonNull
  public final TextView luxtrustPhoneFormConfirmationText3Textview;

  @NonNull
  public final TextView luxtrustPhoneFormConfirmationYouWillReceiveSmsTextview;

  @NonNull
  public final MaterialTextView luxtrustPhoneFormSubtitle;

  @NonNull
  public final DashedUnderlinedTextView luxtrustPhoneNumnerFormConfirmation;

  @NonNull
  public final ImageView step1Imageview;

  @NonNull
  public final ImageView step2Imageview;

  @NonNull
  public final ImageView step3Imageview;

  @NonNull
  public final ImageButton storeLogo;

  private LuxtrustMobileSmsSendSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itIsOver, @NonNull View line1, @NonNull View line2,
      @NonNull View lustrustWarningView, @NonNull ImageView luxtrustImageView,
      @NonNull ImageView luxtrustPhoneFormCheckImageview,
      @NonNull TextView luxtrustPhoneFormConfirmationPhoneTextview,
      @NonNull TextView luxtrustPhoneFormConfirmationText2Textview,
      @NonNull TextView luxtrustPhoneFormConfirmationText3Textview,
      @NonNull TextView luxtrustPhoneFormConfirmationYouWillReceiveSmsTextview,
      @NonNull MaterialTextView luxtrustPhoneFormSubtitle,
      @NonNull DashedUnderlinedTextView luxtrustPhoneNumnerFormConfirmation,
      @NonNull ImageView step1Imageview, @NonNull ImageView step2Imageview,
      @NonNull ImageView step3Imageview, @NonNull ImageButton storeLogo) {
    this.rootView = rootView;
    this.itIsOver = itIsOver;
    this.line1 = line1;
    this.line2 = line2;
    this.lustrustWarningView = lustrustWarningView;
    this.luxtrustImageView = luxtrustImageView;
    this.luxtrustPhoneFormCheckImageview = luxtrustPhoneFormCheckImageview;
    this.luxtrustPhoneFormConfirmationPhoneTextview = luxtrustPhoneFormConfirmationPhoneTextview;
    this.luxtrustPhoneFormConfirmationText2Textview = luxtrustPhoneFormConfirmationText2Textview;
    this.luxtrustPhoneFormConfirmationText3Textview = luxtrustPhoneFormConfirmationText3Textview;
    this.luxtrustPhoneFormConfirmationYouWillReceiveSmsTextview = luxtrustPhoneFormConfirmationYouWillReceiveSmsTextview;
    this.luxtrustPhoneFormSubtitle = luxtrustPhoneFormSubtitle;
    this.luxtrustPhoneNumnerFormConfirmation = luxtrustPhoneNumnerFormConfirmation;
    this.step1Imageview = step1Imageview;
    this.step2Imageview = step2Imageview;
    this.step3Imageview = step3Imageview;
    this.storeLogo = storeLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuxtrustMobileSmsSendSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout_
    // attributes on the layout's root element are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuxtrustMobileSmsSendSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the result is always the layout
    // root rather than parent, while a non-null parent still supplies the root's layout params;
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.luxtrust_mobile_sms_send_success, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the root has already been added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LuxtrustMobileSmsSendSuccessBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the last id tried when a break
    // leaves the block; the exception message below depends on that.
    int id;
    // Each step assigns id first and then breaks on null, so lookups stop at the first missing
    // view in this fixed order and the later ones are never tried.
    missingId: {
      // Ids come from both lu.cyvanex.spm.retail.R and core R. The layout must define each view under
      // the id used here, otherwise the lookup returns null.
      id = lu.cyvanex.spm.retail.R.id.it_is_over;
      // findViewById searches rootView and its descendants, and the generic result is cast to the
      // local's type on assignment, so a view with this id but of another class throws
      // ClassCastException rather than taking the break.
      TextView itIsOver = rootView.findViewById(id);
      if (itIsOver == null) {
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

      id = lu.cyvanex.spm.retail.R.id.lustrust_warning_view;
      View lustrustWarningView = rootView.findViewById(id);
      if (lustrustWarningView == null) {
        break missingId;
      }

      id = R.id.luxtrustImageView;
      ImageView luxtrustImageView = rootView.findViewById(id);
      if (luxtrustImageView == null) {
        break missingId;
      }

      id = R.id.luxtrust_phone_form_check_imageview;
      ImageView luxtrustPhoneFormCheckImageview = rootView.findViewById(id);
      if (luxtrustPhoneFormCheckImageview == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.luxtrust_phone_form_confirmation_phone_textview;
      TextView luxtrustPhoneFormConfirmationPhoneTextview = rootView.findViewById(id);
      if (luxtrustPhoneFormConfirmationPhoneTextview == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.luxtrust_phone_form_confirmation_text2_textview;
      TextView luxtrustPhoneFormConfirmationText2Textview = rootView.findViewById(id);
      if (luxtrustPhoneFormConfirmationText2Textview == null) {
        break missingId;
      }

      id = R.id.luxtrust_phone_form_confirmation_text3_textview;
      TextView luxtrustPhoneFormConfirmationText3Textview = rootView.findViewById(id);
      if (luxtrustPhoneFormConfirmationText3Textview == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.luxtrust_phone_form_confirmation_you_will_receive_sms_textview;
      TextView luxtrustPhoneFormConfirmationYouWillReceiveSmsTextview = rootView.findViewById(id);
      if (luxtrustPhoneFormConfirmationYouWillReceiveSmsTextview == null) {
        break missingId;
      }

      id = R.id.luxtrust_phone_form_subtitle;
      MaterialTextView luxtrustPhoneFormSubtitle = rootView.findViewById(id);
      if (luxtrustPhoneFormSubtitle == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.luxtrust_phone_numner_form_confirmation;
      DashedUnderlinedTextView luxtrustPhoneNumnerFormConfirmation = rootView.findViewById(id);
      if (luxtrustPhoneNumnerFormConfirmation == null) {
        break missingId;
      }

      id = R.id.step_1_imageview;
      ImageView step1Imageview = rootView.findViewById(id);
      if (step1Imageview == null) {
        break missingId;
      }

      id = R.id.step_2_imageview;
      ImageView step2Imageview = rootView.findViewById(id);
      if (step2Imageview == null) {
        break missingId;
      }

      id = R.id.step_3_imageview;
      ImageView step3Imageview = rootView.findViewById(id);
      if (step3Imageview == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.storeLogo;
      ImageButton storeLogo = rootView.findViewById(id);
      if (storeLogo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all sixteen lookups succeed, so a root of
      // another type passes every check and then fails here with ClassCastException.
      return new LuxtrustMobileSmsSendSuccessBinding((ConstraintLayout) rootView, itIsOver, line1,
          line2, lustrustWarningView, luxtrustImageView, luxtrustPhoneFormCheckImageview,
          luxtrustPhoneFormConfirmationPhoneTextview, luxtrustPhoneFormConfirmationText2Textview,
          luxtrustPhoneFormConfirmationText3Textview,
          luxtrustPhoneFormConfirmationYouWillReceiveSmsTextview, luxtrustPhoneFormSubtitle,
          luxtrustPhoneNumnerFormConfirmation, step1Imageview, step2Imageview, step3Imageview,
          storeLogo);
    }
    // Example: if the view for R.id.line2 is absent, the block breaks while id equals R.id.line2,
    // getResourceName returns it in package:id/line2 form, and the message is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
