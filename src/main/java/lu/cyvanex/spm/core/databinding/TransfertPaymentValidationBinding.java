/*
 * Turns the views of the transfer validation layout into one object of typed references. Both
 * inflate overloads create the view tree from R.layout.transfert_payment_validation and hand it to
 * bind, and code that already has the tree can call bind directly. bind looks up each required
 * child by id, in a fixed order, and wraps the two included sub-layouts in their own binding
 * objects. It then passes every reference to the private constructor. If any lookup comes back
 * null, bind throws with the missing resource name, so a built instance never holds a null field.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

/**
 * Holds final references only: it sets no listeners or text, and the views stay in the tree that
 * was passed to bind, so the hierarchy decides their lifetime.
 */
public final class TransfertPaymentValidationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view given to bind, cast to RelativeLayout, so the
   * layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included layout with id fees_recap; its own children are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final TransferPaymentFeesRecapBinding feesRecap;

  @NonNull
  public final TextView noDebitAccount;

  @NonNull
  public final TextView noteDescription;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final RelativeLayout paymentInfosNextButtonLayout;

  @NonNull
  public final MaterialButton paymentInfosValidButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The step1_ group: fields are named after ids that start with step1_, and each was checked
   * non-null by bind before being stored.
   */
  @NonNull
  public final MaterialTextView step1AccountAmount;

  @NonNull
  public final RelativeLayout step1AccountDetail;

  @NonNull
  public final MaterialTextView step1AccountLabel;

  @NonNull
  public final MaterialTextView step1AccountRef;

  @NonNull
  public final SPMDrawableButton step1Button;

  @NonNull
  public final TextView step1Txt;

  /**
   * step2Button and the step2_detail_text fields are filled in the string order of their ids, so
   * text10 and text11 come before text2 both here and in the constructor.
   */
  @NonNull
  public final SPMDrawableButton step2Button;

  @NonNull
  public final RelativeLayout step2Detail;

  @NonNull
  public final MaterialTextView step2DetailText1;

  @NonNull
  public final TextView step2DetailText10;

  @NonNull
  public final TextView step2DetailText11;

  @NonNull
  public final MaterialTextView step2DetailText2;

  @NonNull
  public final MaterialTextView step2DetailText3;

  @NonNull
  public final TextView step2DetailText4;

  @NonNull
  public final TextView step2DetailText5;

  @NonNull
  public final TextView step2DetailText6;

  @NonNull
  public final TextView step2DetailText7;

  @NonNull
  public final TextView step2DetailText8;

  @NonNull
  public final TextView step2DetailText9;

  @NonNull
  public final TextView step2Txt;

  /**
   * The step3_ fields hold the controls and text views whose ids start with step3_; a layout
   * variant that drops any of them makes bind fail.
   */
  @NonNull
  public final ConstraintLayout step3AccountDetail;

  @NonNull
  public final TextView step3Amount;

  @NonNull
  public final TextView step3Benef;

  @NonNull
  public final SPMDrawableButton step3Button;

  @NonNull
  public final TextView step3Comment;

  @NonNull
  public final TextView step3Debit;

  @NonNull
  public final TextView step3Executiondate;

  @NonNull
  public final TextView step3Fees;

  @NonNull
  public final TextView step3FeesAdditionnal;

  @NonNull
  public final TextView step3Firstduedate;

  @NonNull
  public final TextView step3Lastduedate;

  @NonNull
  public final TextView step3Periodicity;

  @NonNull
  public final TextView step3Txt;

  @NonNull
  public final MaterialTextView transferEligibilityInfoWarningTextview;

  /**
   * Nested binding for the included layout with id transfer_header_validation, built the same way
   * as feesRecap.
   */
  @NonNull
  public final TransfertPaymentHeaderBinding transferHeaderValidation;

  /**
   * The warning_duplicate_transfer container and its body, image and title children; all four are
   * required, so a layout without the warning cannot be bound.
   */
  @NonNull
  public final ConstraintLayout warningDuplicateTransfer;

  @NonNull
  public final TextView warningDuplicateTransferBody;

  @NonNull
  public final ImageView warningDuplicateTransferImageView;

  @NonNull
  public final TextView warningDuplicateTransferTitle;

  /**
   * Private, so bind is the only path to an instance; it stores each argument unchecked. Many
   * parameters share the TextView type, so swapping two of them here or in the call in bind would
   * still compile but would wire each field to the other view.
   */
  private TransfertPaymentValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull TransferPaymentFeesRecapBinding feesRecap, @NonNull TextView noDebitAccount,
      @NonNull TextView noteDescription, @NonNull ConstraintLayout noteLayout,
      @NonNull RelativeLayout paymentInfosNextButtonLayout,
      @NonNull MaterialButton paymentInfosValidButton, @NonNull ScrollView scrollView,
      @NonNull MaterialTextView step1AccountAmount, @NonNull RelativeLayout step1AccountDetail,
      @NonNull MaterialTextView step1AccountLabel, @NonNull MaterialTextView step1AccountRef,
      @NonNull SPMDrawableButton step1Button, @NonNull TextView step1Txt,
      @NonNull SPMDrawableButton step2Button, @NonNull RelativeLayout step2Detail,
      @NonNull MaterialTextView step2DetailText1, @NonNull TextView step2DetailText10,
      @NonNull TextView step2DetailText11, @NonNull MaterialTextView step2DetailText2,
      @NonNull MaterialTextView step2DetailText3, @NonNull TextView step2DetailText4,
      @NonNull TextView step2DetailText5, @NonNull TextView step2DetailText6,
      @NonNull TextView step2DetailText7, @NonNull TextView step2DetailText8,
      @NonNull TextView step2DetailText9, @NonNull TextView step2Txt,
      @NonNull ConstraintLayout step3AccountDetail, @NonNull TextView step3Amount,
      @NonNull TextView step3Benef, @NonNull SPMDrawableButton step3Button,
      @NonNull TextView step3Comment, @NonNull TextView step3Debit,
      @NonNull TextView step3Executiondate, @NonNull TextView step3Fees,
      @NonNull TextView step3FeesAdditionnal, @NonNull TextView step3Firstduedate,
      @NonNull TextView step3Lastduedate, @NonNull TextView step3Periodicity,
      @NonNull TextView step3Txt, @NonNull MaterialTextView transferEligibilityInfoWarningTextview,
      @NonNull TransfertPaymentHeaderBinding transferHeaderValidation,
      @NonNull ConstraintLayout warningDuplicateTransfer,
      @NonNull TextView warningDuplicateTransferBody,
      @NonNull ImageView warningDuplicateTransferImageView,
      @NonNull TextView warningDuplicateTransferTitle) {
    this.rootView = rootView;
    this.feesRecap = feesRecap;
    this.noDebitAccount = noDebitAccount;
    this.noteDescription = noteDescription;
    this.noteLayout = noteLayout;
    this.paymentInfosNextButtonLayout = paymentInfosNextButtonLayout;
    this.paymentInfosValidButton = paymentInfosValidButton;
    this.scrollView = scrollView;
    this.step1AccountAmount = step1AccountAmount;
    this.step1AccountDetail = step1AccountDetail;
    this.step1AccountLabel = step1AccountLabel;
    this.step1AccountRef = step1AccountRef;
    this.step1Button = step1Button;
    this.step1Txt = step1Txt;
    this.step2Button = step2Button;
    this.step2Detail = step2Detail;
    this.step2DetailText1 = step2DetailText1;
    this.step2DetailText10 = step2DetailText10;
    this.step2DetailText11 = step2DetailText11;
    this.step2DetailText2 = step2DetailText2;
    this.step2DetailText3 = step2DetailText3;
    this.step2DetailText4 = step2DetailText4;
    this.step2DetailText5 = step2DetailText5;
    this.step2DetailText6 = step2DetailText6;
    this.step2DetailText7 = step2DetailText7;
    this.step2DetailText8 = step2DetailText8;
    this.step2DetailText9 = step2DetailText9;
    this.step2Txt = step2Txt;
    this.step3AccountDetail = step3AccountDetail;
    this.step3Amount = step3Amount;
    this.step3Benef = step3Benef;
    this.step3Button = step3Button;
    this.step3Comment = step3Comment;
    this.step3Debit = step3Debit;
    this.step3Executiondate = step3Executiondate;
    this.step3Fees = step3Fees;
    this.step3FeesAdditionnal = step3FeesAdditionnal;
    this.step3Firstduedate = step3Firstduedate;
    this.step3Lastduedate = step3Lastduedate;
    this.step3Periodicity = step3Periodicity;
    this.step3Txt = step3Txt;
    this.transferEligibilityInfoWarningTextview = transferEligibilityInfoWarningTextview;
    this.transferHeaderValidation = transferHeaderValidation;
    this.warningDuplicateTransfer = warningDuplicateTransfer;
    this.warningDuplicateTransferBody = warningDuplicateTransferBody;
    this.warningDuplicateTransferImageView = warningDuplicateTransferImageView;
    this.warningDuplicateTransferTitle = warningDuplicateTransferTitle;
  }

  /**
   * Gives callers the view to place in an activity or fragment. When inflate ran with
   * attachToParent true, this same view has already been added to the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build LayoutParams from, and the
   * root's layout_ attributes are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static TransfertPaymentValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, supplies LayoutParams for the root's layout_ attributes. attachToParent
   * true requires a non-null parent, because the root is added to it directly.
   */
  @NonNull
  public static TransfertPaymentValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with attach true returns the parent
    // instead of the layout root; bind needs the layout root itself.
    View root = inflater.inflate(R.layout.transfert_payment_validation, parent, false);
    // Attaching by hand after inflation yields the same tree as the inflater's own attach option,
    // while root still points at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share the same checks, so a layout missing a required id fails here
    // just as a direct bind call would.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in a fixed sequence and stops at the first one that
   * is absent. findViewById searches rootView and its descendants, so a view counts as found
   * wherever it sits in the tree; if an id occurs twice, the first match in the traversal is
   * taken.
   */
  @NonNull
  public static TransfertPaymentValidationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, for the error message below.
    int id;
    // Any break missingId skips the rest of the block and the return, and goes straight to
    // building the exception, so the first absent view decides the error. For example, if both
    // note_layout and step3_txt are missing, the message names note_layout, because its lookup
    // runs earlier.
    missingId: {
      // Looked up as a plain View because it is the root of an included layout; only its presence
      // is checked here.
      id = R.id.fees_recap;
      View feesRecap = rootView.findViewById(id);
      if (feesRecap == null) {
        break missingId;
      }
      // Its children are resolved by TransferPaymentFeesRecapBinding.bind, not by the lookups in
      // this method.
      TransferPaymentFeesRecapBinding binding_feesRecap = TransferPaymentFeesRecapBinding.bind(feesRecap);

      id = R.id.noDebitAccount;
      // findViewById is generic, so the cast happens at this assignment. A view with the right id
      // but the wrong class would throw ClassCastException here and not reach the missing-id path.
      TextView noDebitAccount = rootView.findViewById(id);
      if (noDebitAccount == null) {
        break missingId;
      }

      id = R.id.note_description;
      TextView noteDescription = rootView.findViewById(id);
      if (noteDescription == null) {
        break missingId;
      }

      id = R.id.note_layout;
      ConstraintLayout noteLayout = rootView.findViewById(id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.payment_infos_nextButton_layout;
      RelativeLayout paymentInfosNextButtonLayout = rootView.findViewById(id);
      if (paymentInfosNextButtonLayout == null) {
        break missingId;
      }

      id = R.id.payment_infos_validButton;
      MaterialButton paymentInfosValidButton = rootView.findViewById(id);
      if (paymentInfosValidButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.step1_account_amount;
      MaterialTextView step1AccountAmount = rootView.findViewById(id);
      if (step1AccountAmount == null) {
        break missingId;
      }

      id = R.id.step1_account_detail;
      RelativeLayout step1AccountDetail = rootView.findViewById(id);
      if (step1AccountDetail == null) {
        break missingId;
      }

      id = R.id.step1_account_label;
      MaterialTextView step1AccountLabel = rootView.findViewById(id);
      if (step1AccountLabel == null) {
        break missingId;
      }

      id = R.id.step1_account_ref;
      MaterialTextView step1AccountRef = rootView.findViewById(id);
      if (step1AccountRef == null) {
        break missingId;
      }

      id = R.id.step1_button;
      SPMDrawableButton step1Button = rootView.findViewById(id);
      if (step1Button == null) {
        break missingId;
      }

      id = R.id.step1_txt;
      TextView step1Txt = rootView.findViewById(id);
      if (step1Txt == null) {
        break missingId;
      }

      id = R.id.step2_button;
      SPMDrawableButton step2Button = rootView.findViewById(id);
      if (step2Button == null) {
        break missingId;
      }

      id = R.id.step2_detail;
      RelativeLayout step2Detail = rootView.findViewById(id);
      if (step2Detail == null) {
        break missingId;
      }

      // From here the step2_detail_text ids run in string order, so text10 and text11 are checked
      // before text2. This matters only for which id a missing-view error reports.
      id = R.id.step2_detail_text1;
      MaterialTextView step2DetailText1 = rootView.findViewById(id);
      if (step2DetailText1 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text10;
      TextView step2DetailText10 = rootView.findViewById(id);
      if (step2DetailText10 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text11;
      TextView step2DetailText11 = rootView.findViewById(id);
      if (step2DetailText11 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text2;
      MaterialTextView step2DetailText2 = rootView.findViewById(id);
      if (step2DetailText2 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text3;
      MaterialTextView step2DetailText3 = rootView.findViewById(id);
      if (step2DetailText3 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text4;
      TextView step2DetailText4 = rootView.findViewById(id);
      if (step2DetailText4 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text5;
      TextView step2DetailText5 = rootView.findViewById(id);
      if (step2DetailText5 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text6;
      TextView step2DetailText6 = rootView.findViewById(id);
      if (step2DetailText6 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text7;
      TextView step2DetailText7 = rootView.findViewById(id);
      if (step2DetailText7 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text8;
      TextView step2DetailText8 = rootView.findViewById(id);
      if (step2DetailText8 == null) {
        break missingId;
      }

      id = R.id.step2_detail_text9;
      TextView step2DetailText9 = rootView.findViewById(id);
      if (step2DetailText9 == null) {
        break missingId;
      }

      id = R.id.step2_txt;
      TextView step2Txt = rootView.findViewById(id);
      if (step2Txt == null) {
        break missingId;
      }

      id = R.id.step3_account_detail;
      ConstraintLayout step3AccountDetail = rootView.findViewById(id);
      if (step3AccountDetail == null) {
        break missingId;
      }

      id = R.id.step3_amount;
      TextView step3Amount = rootView.findViewById(id);
      if (step3Amount == null) {
        break missingId;
      }

      id = R.id.step3_benef;
      TextView step3Benef = rootView.findViewById(id);
      if (step3Benef == null) {
        break missingId;
      }

      id = R.id.step3_button;
      SPMDrawableButton step3Button = rootView.findViewById(id);
      if (step3Button == null) {
        break missingId;
      }

      id = R.id.step3_comment;
      TextView step3Comment = rootView.findViewById(id);
      if (step3Comment == null) {
        break missingId;
      }

      id = R.id.step3_debit;
      TextView step3Debit = rootView.findViewById(id);
      if (step3Debit == null) {
        break missingId;
      }

      id = R.id.step3_executiondate;
      TextView step3Executiondate = rootView.findViewById(id);
      if (step3Executiondate == null) {
        break missingId;
      }

      id = R.id.step3_fees;
      TextView step3Fees = rootView.findViewById(id);
      if (step3Fees == null) {
        break missingId;
      }

      id = R.id.step3_fees_additionnal;
      TextView step3FeesAdditionnal = rootView.findViewById(id);
      if (step3FeesAdditionnal == null) {
        break missingId;
      }

      id = R.id.step3_firstduedate;
      TextView step3Firstduedate = rootView.findViewById(id);
      if (step3Firstduedate == null) {
        break missingId;
      }

      id = R.id.step3_lastduedate;
      TextView step3Lastduedate = rootView.findViewById(id);
      if (step3Lastduedate == null) {
        break missingId;
      }

      id = R.id.step3_periodicity;
      TextView step3Periodicity = rootView.findViewById(id);
      if (step3Periodicity == null) {
        break missingId;
      }

      id = R.id.step3_txt;
      TextView step3Txt = rootView.findViewById(id);
      if (step3Txt == null) {
        break missingId;
      }

      id = R.id.transfer_eligibility_info_warning_textview;
      MaterialTextView transferEligibilityInfoWarningTextview = rootView.findViewById(id);
      if (transferEligibilityInfoWarningTextview == null) {
        break missingId;
      }

      // Second included layout, handled like fees_recap: its presence is checked here and its root
      // is passed to its own binding's bind.
      id = R.id.transfer_header_validation;
      View transferHeaderValidation = rootView.findViewById(id);
      if (transferHeaderValidation == null) {
        break missingId;
      }
      // This nested binding is created before the duplicate-transfer warning views are checked, so
      // a failure further on drops it along with the other local references.
      TransfertPaymentHeaderBinding binding_transferHeaderValidation = TransfertPaymentHeaderBinding.bind(transferHeaderValidation);

      id = R.id.warning_duplicate_transfer;
      ConstraintLayout warningDuplicateTransfer = rootView.findViewById(id);
      if (warningDuplicateTransfer == null) {
        break missingId;
      }

      id = R.id.warning_duplicate_transfer_body;
      TextView warningDuplicateTransferBody = rootView.findViewById(id);
      if (warningDuplicateTransferBody == null) {
        break missingId;
      }

      id = R.id.warning_duplicate_transferImageView;
      ImageView warningDuplicateTransferImageView = rootView.findViewById(id);
      if (warningDuplicateTransferImageView == null) {
        break missingId;
      }

      id = R.id.warning_duplicate_transfer_title;
      TextView warningDuplicateTransferTitle = rootView.findViewById(id);
      if (warningDuplicateTransferTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The cast makes the same demand as the
      // rootView field: the view given to bind must be a RelativeLayout, or this line throws
      // ClassCastException.
      return new TransfertPaymentValidationBinding((RelativeLayout) rootView, binding_feesRecap,
          noDebitAccount, noteDescription, noteLayout, paymentInfosNextButtonLayout,
          paymentInfosValidButton, scrollView, step1AccountAmount, step1AccountDetail,
          step1AccountLabel, step1AccountRef, step1Button, step1Txt, step2Button, step2Detail,
          step2DetailText1, step2DetailText10, step2DetailText11, step2DetailText2, step2DetailText3,
          step2DetailText4, step2DetailText5, step2DetailText6, step2DetailText7, step2DetailText8,
          step2DetailText9, step2Txt, step3AccountDetail, step3Amount, step3Benef, step3Button,
          step3Comment, step3Debit, step3Executiondate, step3Fees, step3FeesAdditionnal,
          step3Firstduedate, step3Lastduedate, step3Periodicity, step3Txt,
          transferEligibilityInfoWarningTextview, binding_transferHeaderValidation,
          warningDuplicateTransfer, warningDuplicateTransferBody, warningDuplicateTransferImageView,
          warningDuplicateTransferTitle);
    }
    // Only reached through a break, with id still set to the failed lookup. getResourceName gives
    // the full resource name in package:type/entry form, for example one ending in id/step3_txt,
    // which is more useful in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever receives a partly filled binding. The
    // message names the single view that was found missing first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
