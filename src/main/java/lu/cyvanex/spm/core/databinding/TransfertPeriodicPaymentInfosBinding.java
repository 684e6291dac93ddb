/*
 * Holds typed references to the views of the transfert_periodic_payment_infos layout, so callers
 * reach each widget directly instead of searching the tree each time. Either inflate method builds
 * the view tree, may attach it to a parent, and passes the root to bind. bind looks up every
 * required view by id under that root, binds the included header through
 * TransfertPaymentHeaderBinding, and hands everything to the private constructor. If any lookup
 * returns null, binding stops with a NullPointerException naming that resource, so removing or
 * renaming an id in the layout fails when binding rather than on first use.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class TransfertPeriodicPaymentInfosBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the supplied root to that class; getRoot returns
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once by the constructor, and bind only builds an instance
   * after each lookup has returned a non-null view, so callers can use these fields without null
   * checks.
   */
  @NonNull
  public final ConstraintLayout dateBlock;

  @NonNull
  public final LinearLayout dateBlockFirstDueDate;

  @NonNull
  public final ConstraintLayout dateBlockLastDueDate;

  @NonNull
  public final ConstraintLayout estimatedFees;

  @NonNull
  public final TextView estimatedFeesAmount;

  @NonNull
  public final ImageView estimatedFeesImage;

  @NonNull
  public final TextView estimatedFeesLabel;

  @NonNull
  public final ConstraintLayout feesBlock;

  @NonNull
  public final ConstraintLayout layoutPaymentAmountLayout;

  @NonNull
  public final TextView noteDescription;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final TextInputLayout paymentAmountLayout;

  @NonNull
  public final TextInputEditText paymentInfosAmount;

  @NonNull
  public final ImageButton paymentInfosClearComment;

  @NonNull
  public final TextInputEditText paymentInfosComment;

  @NonNull
  public final RelativeLayout paymentInfosCommentLayout;

  @NonNull
  public final TextInputLayout paymentInfosCommentLayoutTi;

  @NonNull
  public final AutoCompleteTextView paymentInfosCurrency;

  @NonNull
  public final TextInputLayout paymentInfosCurrencyBlock;

  @NonNull
  public final DashedUnderlinedTextView paymentInfosDate;

  @NonNull
  public final DashedUnderlinedTextView paymentInfosDateFirstDueDate;

  @NonNull
  public final TextView paymentInfosDateLabel;

  @NonNull
  public final DashedUnderlinedTextView paymentInfosDateLastDueDate;

  @NonNull
  public final ImageView paymentInfosDateLastDueDateEmptyIcon;

  @NonNull
  public final TextView paymentInfosDateLastDueDateText;

  @NonNull
  public final SwitchMaterial paymentInfosDebitSwitch;

  @NonNull
  public final AutoCompleteTextView paymentInfosFees;

  @NonNull
  public final TextInputLayout paymentInfosFeesBlock;

  @NonNull
  public final TextView paymentInfosLabelFirstDueDate;

  @NonNull
  public final MaterialButton paymentInfosNextButton;

  @NonNull
  public final RelativeLayout paymentInfosNextButtonLayout;

  @NonNull
  public final SwitchMaterial paymentInfosSaveSwitch;

  @NonNull
  public final ImageView paymentInfosWarningImageView;

  @NonNull
  public final ConstraintLayout paymentInfosWarningLayout;

  @NonNull
  public final TextView paymentInfosWarningMainTextView;

  @NonNull
  public final TextView paymentInfosWarningSubTextView;

  /**
   * Unlike the other fields this is a nested binding, not a view: bind builds it from the view
   * found under transfer_header_info, and the header's own widgets are reached through its fields.
   */
  @NonNull
  public final TransfertPaymentHeaderBinding transferHeaderInfo;

  @NonNull
  public final AutoCompleteTextView transferPeriodicitySpinner;

  @NonNull
  public final TextInputLayout transferPeriodicitySpinnerBlock;

  @NonNull
  public final LinearLayout transferPeriodicitySpinnerLayout;

  /**
   * Private, so instances only come from bind, which has checked every argument for null first.
   * Many parameters share a type (several ConstraintLayout, TextView and TextInputLayout in a
   * row), so a call that passes two of them in swapped order still compiles but wires fields to
   * the wrong widgets; the argument list in bind must follow this parameter order exactly.
   */
  private TransfertPeriodicPaymentInfosBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout dateBlock, @NonNull LinearLayout dateBlockFirstDueDate,
      @NonNull ConstraintLayout dateBlockLastDueDate, @NonNull ConstraintLayout estimatedFees,
      @NonNull TextView estimatedFeesAmount, @NonNull ImageView estimatedFeesImage,
      @NonNull TextView estimatedFeesLabel, @NonNull ConstraintLayout feesBlock,
      @NonNull ConstraintLayout layoutPaymentAmountLayout, @NonNull TextView noteDescription,
      @NonNull ConstraintLayout noteLayout, @NonNull TextInputLayout paymentAmountLayout,
      @NonNull TextInputEditText paymentInfosAmount, @NonNull ImageButton paymentInfosClearComment,
      @NonNull TextInputEditText paymentInfosComment,
      @NonNull RelativeLayout paymentInfosCommentLayout,
      @NonNull TextInputLayout paymentInfosCommentLayoutTi,
      @NonNull AutoCompleteTextView paymentInfosCurrency,
      @NonNull TextInputLayout paymentInfosCurrencyBlock,
      @NonNull DashedUnderlinedTextView paymentInfosDate,
      @NonNull DashedUnderlinedTextView paymentInfosDateFirstDueDate,
      @NonNull TextView paymentInfosDateLabel,
      @NonNull DashedUnderlinedTextView paymentInfosDateLastDueDate,
      @NonNull ImageView paymentInfosDateLastDueDateEmptyIcon,
      @NonNull TextView paymentInfosDateLastDueDateText,
      @NonNull SwitchMaterial paymentInfosDebitSwitch,
      @NonNull AutoCompleteTextView paymentInfosFees, @NonNull TextInputLayout paymentInfosFeesBlock,
      @NonNull TextView paymentInfosLabelFirstDueDate,
      @NonNull MaterialButton paymentInfosNextButton,
      @NonNull RelativeLayout paymentInfosNextButtonLayout,
      @NonNull SwitchMaterial paymentInfosSaveSwitch,
      @NonNull ImageView paymentInfosWarningImageView,
      @NonNull ConstraintLayout paymentInfosWarningLayout,
      @NonNull TextView paymentInfosWarningMainTextView,
      @NonNull TextView paymentInfosWarningSubTextView,
      @NonNull TransfertPaymentHeaderBinding transferHeaderInfo,
      @NonNull AutoCompleteTextView transferPeriodicitySpinner,
      @NonNull TextInputLayout transferPeriodicitySpinnerBlock,
      @NonNull LinearLayout transferPeriodicitySpinnerLayout) {
    this.rootView = rootView;
    this.dateBlock = dateBlock;
    this.dateBlockFirstDueDate = dateBlockFirstDueDate;
    this.dateBlockLastDueDate = dateBlockLastDueDate;
    this.estimatedFees = estimatedFees;
    this.estimatedFeesAmount = estimatedFeesAmount;
    this.estimatedFeesImage = estimatedFeesImage;
    this.estimatedFeesLabel = estimatedFeesLabel;
    this.feesBlock = feesBlock;
    this.layoutPaymentAmountLayout = layoutPaymentAmountLayout;
    this.noteDescription = noteDescription;
    this.noteLayout = noteLayout;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentInfosAmount = paymentInfosAmount;
    this.paymentInfosClearComment = paymentInfosClearComment;
    this.paymentInfosComment = paymentInfosComment;
    this.paymentInfosCommentLayout = paymentInfosCommentLayout;
    this.paymentInfosCommentLayoutTi = paymentInfosCommentLayoutTi;
    this.paymentInfosCurrency = paymentInfosCurrency;
    this.paymentInfosCurrencyBlock = paymentInfosCurrencyBlock;
    this.paymentInfosDate = paymentInfosDate;
    this.paymentInfosDateFirstDueDate = paymentInfosDateFirstDueDate;
    this.paymentInfosDateLabel = paymentInfosDateLabel;
    this.paymentInfosDateLastDueDate = paymentInfosDateLastDueDate;
    this.paymentInfosDateLastDueDateEmptyIcon = paymentInfosDateLastDueDateEmptyIcon;
    this.paymentInfosDateLastDueDateText = paymentInfosDateLastDueDateText;
    this.paymentInfosDebitSwitch = paymentInfosDebitSwitch;
    this.paymentInfosFees = paymentInfosFees;
    this.paymentInfosFeesBlock = paymentInfosFeesBlock;
    this.paymentInfosLabelFirstDueDate = paymentInfosLabelFirstDueDate;
    this.paymentInfosNextButton = paymentInfosNextButton;
    this.paymentInfosNextButtonLayout = paymentInfosNextButtonLayout;
    this.paymentInfosSaveSwitch = paymentInfosSaveSwitch;
    this.paymentInfosWarningImageView = paymentInfosWarningImageView;
    this.paymentInfosWarningLayout = paymentInfosWarningLayout;
    this.paymentInfosWarningMainTextView = paymentInfosWarningMainTextView;
    this.paymentInfosWarningSubTextView = paymentInfosWarningSubTextView;
    this.transferHeaderInfo = transferHeaderInfo;
    this.transferPeriodicitySpinner = transferPeriodicitySpinner;
    this.transferPeriodicitySpinnerBlock = transferPeriodicitySpinnerBlock;
    this.transferPeriodicitySpinnerLayout = transferPeriodicitySpinnerLayout;
  }

  /**
   * Returns the RelativeLayout that bind received, the view a host adds to the screen; the field
   * widgets all sit somewhere beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root has no container to build layout params
   * from and is returned detached, ready to be added by the caller.
   */
  @NonNull
  public static TransfertPeriodicPaymentInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when present, is passed to the inflater only so the root's layout attributes can
   * be turned into matching layout params; attaching is always left to the code below.
   */
  @NonNull
  public static TransfertPeriodicPaymentInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater returns the parent rather than the
    // layout's root, and bind would then cast the parent and search from the wrong view.
    View root = inflater.inflate(R.layout.transfert_periodic_payment_infos, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, and the lookups search from the layout root downward, so the
    // result is the same whether or not the view was added to a parent.
    return bind(root);
  }

  @NonNull
  public static TransfertPeriodicPaymentInfosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is set just before each lookup, so when a break leaves the block it still holds the id of
    // the view that was not found. Lookups run in a fixed order and stop at the first null, so
    // only one missing view is reported: if note_layout and payment_amount_layout were both
    // missing, the message would name only note_layout, which is checked first.
    missingId: {
      id = R.id.dateBlock;
      // findViewById searches the root and all its descendants, so views nested inside inner
      // layouts are found as well as direct children.
      ConstraintLayout dateBlock = rootView.findViewById(id);
      if (dateBlock == null) {
        break missingId;
      }

      id = R.id.dateBlockFirstDueDate;
      LinearLayout dateBlockFirstDueDate = rootView.findViewById(id);
      if (dateBlockFirstDueDate == null) {
        break missingId;
      }

      id = R.id.dateBlockLastDueDate;
      ConstraintLayout dateBlockLastDueDate = rootView.findViewById(id);
      if (dateBlockLastDueDate == null) {
        break missingId;
      }

      id = R.id.estimated_fees;
      ConstraintLayout estimatedFees = rootView.findViewById(id);
      if (estimatedFees == null) {
        break missingId;
      }

      id = R.id.estimated_fees_amount;
      TextView estimatedFeesAmount = rootView.findViewById(id);
      if (estimatedFeesAmount == null) {
        break missingId;
      }

      id = R.id.estimated_fees_image;
      ImageView estimatedFeesImage = rootView.findViewById(id);
      if (estimatedFeesImage == null) {
        break missingId;
      }

      id = R.id.estimated_fees_label;
      TextView estimatedFeesLabel = rootView.findViewById(id);
      if (estimatedFeesLabel == null) {
        break missingId;
      }

      id = R.id.feesBlock;
      ConstraintLayout feesBlock = rootView.findViewById(id);
      if (feesBlock == null) {
        break missingId;
      }

      id = R.id.layout_payment_amount_layout;
      ConstraintLayout layoutPaymentAmountLayout = rootView.findViewById(id);
      if (layoutPaymentAmountLayout == null) {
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

      id = R.id.payment_amount_layout;
      TextInputLayout paymentAmountLayout = rootView.findViewById(id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.payment_infos_amount;
      TextInputEditText paymentInfosAmount = rootView.findViewById(id);
      if (paymentInfosAmount == null) {
        break missingId;
      }

      id = R.id.payment_infos_clearComment;
      ImageButton paymentInfosClearComment = rootView.findViewById(id);
      if (paymentInfosClearComment == null) {
        break missingId;
      }

      id = R.id.payment_infos_comment;
      TextInputEditText paymentInfosComment = rootView.findViewById(id);
      if (paymentInfosComment == null) {
        break missingId;
      }

      id = R.id.payment_infos_comment_layout;
      RelativeLayout paymentInfosCommentLayout = rootView.findViewById(id);
      if (paymentInfosCommentLayout == null) {
        break missingId;
      }

      id = R.id.payment_infos_comment_layout_ti;
      TextInputLayout paymentInfosCommentLayoutTi = rootView.findViewById(id);
      if (paymentInfosCommentLayoutTi == null) {
        break missingId;
      }

      id = R.id.payment_infos_currency;
      AutoCompleteTextView paymentInfosCurrency = rootView.findViewById(id);
      if (paymentInfosCurrency == null) {
        break missingId;
      }

      id = R.id.payment_infos_currency_block;
      TextInputLayout paymentInfosCurrencyBlock = rootView.findViewById(id);
      if (paymentInfosCurrencyBlock == null) {
        break missingId;
      }

      id = R.id.payment_infos_date;
      DashedUnderlinedTextView paymentInfosDate = rootView.findViewById(id);
      if (paymentInfosDate == null) {
        break missingId;
      }

      id = R.id.payment_infos_date_first_due_date;
      DashedUnderlinedTextView paymentInfosDateFirstDueDate = rootView.findViewById(id);
      if (paymentInfosDateFirstDueDate == null) {
        break missingId;
      }

      id = R.id.payment_infos_date_label;
      TextView paymentInfosDateLabel = rootView.findViewById(id);
      if (paymentInfosDateLabel == null) {
        break missingId;
      }

      id = R.id.payment_infos_date_last_due_date;
      DashedUnderlinedTextView paymentInfosDateLastDueDate = rootView.findViewById(id);
      if (paymentInfosDateLastDueDate == null) {
        break missingId;
      }

      id = R.id.payment_infos_date_last_due_date_empty_icon;
      ImageView paymentInfosDateLastDueDateEmptyIcon = rootView.findViewById(id);
      if (paymentInfosDateLastDueDateEmptyIcon == null) {
        break missingId;
      }

      id = R.id.payment_infos_date_last_due_date_text;
      TextView paymentInfosDateLastDueDateText = rootView.findViewById(id);
      if (paymentInfosDateLastDueDateText == null) {
        break missingId;
      }

      id = R.id.payment_infos_debit_switch;
      SwitchMaterial paymentInfosDebitSwitch = rootView.findViewById(id);
      if (paymentInfosDebitSwitch == null) {
        break missingId;
      }

      id = R.id.payment_infos_fees;
      AutoCompleteTextView paymentInfosFees = rootView.findViewById(id);
      if (paymentInfosFees == null) {
        break missingId;
      }

      id = R.id.payment_infos_fees_block;
      TextInputLayout paymentInfosFeesBlock = rootView.findViewById(id);
      if (paymentInfosFeesBlock == null) {
        break missingId;
      }

      id = R.id.payment_infos_label_first_due_date;
      TextView paymentInfosLabelFirstDueDate = rootView.findViewById(id);
      if (paymentInfosLabelFirstDueDate == null) {
        break missingId;
      }

      id = R.id.payment_infos_nextButton;
      MaterialButton paymentInfosNextButton = rootView.findViewById(id);
      if (paymentInfosNextButton == null) {
        break missingId;
      }

      id = R.id.payment_infos_nextButton_layout;
      RelativeLayout paymentInfosNextButtonLayout = rootView.findViewById(id);
      if (paymentInfosNextButtonLayout == null) {
        break missingId;
      }

      id = R.id.payment_infos_save_switch;
      SwitchMaterial paymentInfosSaveSwitch = rootView.findViewById(id);
      if (paymentInfosSaveSwitch == null) {
        break missingId;
      }

      id = R.id.payment_infos_warningImageView;
      ImageView paymentInfosWarningImageView = rootView.findViewById(id);
      if (paymentInfosWarningImageView == null) {
        break missingId;
      }

      id = R.id.payment_infos_warning_layout;
      ConstraintLayout paymentInfosWarningLayout = rootView.findViewById(id);
      if (paymentInfosWarningLayout == null) {
        break missingId;
      }

      id = R.id.payment_infos_warning_mainTextView;
      TextView paymentInfosWarningMainTextView = rootView.findViewById(id);
      if (paymentInfosWarningMainTextView == null) {
        break missingId;
      }

      id = R.id.payment_infos_warning_subTextView;
      TextView paymentInfosWarningSubTextView = rootView.findViewById(id);
      if (paymentInfosWarningSubTextView == null) {
        break missingId;
      }

      id = R.id.transfer_header_info;
      // Looked up as a plain View because it is the root of an included layout; the null check
      // runs before the nested bind call, so that call never receives null.
      View transferHeaderInfo = rootView.findViewById(id);
      if (transferHeaderInfo == null) {
        break missingId;
      }
      // The nested binding is created in the middle of the sequence, so the header is bound before
      // the remaining periodicity views are looked up.
      TransfertPaymentHeaderBinding binding_transferHeaderInfo = TransfertPaymentHeaderBinding.bind(transferHeaderInfo);

      id = R.id.transfer_periodicity_spinner;
      AutoCompleteTextView transferPeriodicitySpinner = rootView.findViewById(id);
      if (transferPeriodicitySpinner == null) {
        break missingId;
      }

      id = R.id.transfer_periodicity_spinner_block;
      TextInputLayout transferPeriodicitySpinnerBlock = rootView.findViewById(id);
      if (transferPeriodicitySpinnerBlock == null) {
        break missingId;
      }

      id = R.id.transfer_periodicity_spinner_layout;
      LinearLayout transferPeriodicitySpinnerLayout = rootView.findViewById(id);
      if (transferPeriodicitySpinnerLayout == null) {
        break missingId;
      }

      // The cast only happens after every lookup has succeeded; a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view exception.
      return new TransfertPeriodicPaymentInfosBinding((RelativeLayout) rootView, dateBlock,
          dateBlockFirstDueDate, dateBlockLastDueDate, estimatedFees, estimatedFeesAmount,
          estimatedFeesImage, estimatedFeesLabel, feesBlock, layoutPaymentAmountLayout,
          noteDescription, noteLayout, paymentAmountLayout, paymentInfosAmount,
          paymentInfosClearComment, paymentInfosComment, paymentInfosCommentLayout,
          paymentInfosCommentLayoutTi, paymentInfosCurrency, paymentInfosCurrencyBlock,
          paymentInfosDate, paymentInfosDateFirstDueDate, paymentInfosDateLabel,
          paymentInfosDateLastDueDate, paymentInfosDateLastDueDateEmptyIcon,
          paymentInfosDateLastDueDateText, paymentInfosDebitSwitch, paymentInfosFees,
          paymentInfosFeesBlock, paymentInfosLabelFirstDueDate, paymentInfosNextButton,
          paymentInfosNextButtonLayout, paymentInfosSaveSwitch, paymentInfosWarningImageView,
          paymentInfosWarningLayout, paymentInfosWarningMainTextView, paymentInfosWarningSubTextView,
          binding_transferHeaderInfo, transferPeriodicitySpinner, transferPeriodicitySpinnerBlock,
          transferPeriodicitySpinnerLayout);
    }
    // Reached only through a break, so id names the first view that could not be found;
    // getResourceName turns the integer id into a readable name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example "Missing required view
    // with ID: " plus the resource name ending in id/dateBlock when dateBlock is the first view
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
