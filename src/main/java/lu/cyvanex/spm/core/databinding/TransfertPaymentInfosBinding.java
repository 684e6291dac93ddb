/*
 * Binds the transfert_payment_infos layout, whose root is a RelativeLayout, to twenty-three typed
 * child views: layout blocks, two SPMEditText inputs, spinners, switches, text views, an image, an
 * image button and a button. inflate builds the layout and, when asked, adds it to a parent, then
 * both overloads hand the root to bind. bind looks up every child in declaration order and
 * constructs the binding only when all are found. After a successful bind every public field is
 * non-null and refers to a view inside getRoot(), so callers can use the fields without null
 * checks.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText;

public final class TransfertPaymentInfosBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it is given, so that view must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dateBlock, dateBlockFirstDueDate and dateBlockLastDueDate are three separate containers, each
   * paired further down with its own TextView.
   */
  @NonNull
  public final LinearLayout dateBlock;

  @NonNull
  public final LinearLayout dateBlockFirstDueDate;

  @NonNull
  public final LinearLayout dateBlockLastDueDate;

  @NonNull
  public final LinearLayout feesBlock;

  @NonNull
  public final LinearLayout paymentAmountLayout;

  @NonNull
  public final LinearLayout paymentChooseAmountHeader;

  /**
   * paymentInfosAmount and paymentInfosComment use the project's SPMEditText type, so the layout
   * must declare that class for these ids.
   */
  @NonNull
  public final SPMEditText paymentInfosAmount;

  @NonNull
  public final ImageButton paymentInfosClearComment;

  @NonNull
  public final SPMEditText paymentInfosComment;

  /**
   * A nested RelativeLayout that is distinct from rootView, even though both share the type.
   */
  @NonNull
  public final RelativeLayout paymentInfosCommentLayout;

  /**
   * The currency Spinner and the TextView below are both required; bind throws if either is
   * absent, whichever one the layout shows.
   */
  @NonNull
  public final Spinner paymentInfosCurrency;

  @NonNull
  public final TextView paymentInfosCurrencyText;

  @NonNull
  public final TextView paymentInfosDate;

  @NonNull
  public final TextView paymentInfosDateFirstDueDate;

  @NonNull
  public final TextView paymentInfosDateLastDueDate;

  /**
   * The debit and save switches are both SwitchMaterial and are told apart only by field name.
   */
  @NonNull
  public final SwitchMaterial paymentInfosDebitSwitch;

  @NonNull
  public final Spinner paymentInfosFees;

  @NonNull
  public final Button paymentInfosNextButton;

  @NonNull
  public final SwitchMaterial paymentInfosSaveSwitch;

  @NonNull
  public final ImageView step1IconHeader;

  /**
   * Kept under the layout's own id name, textView2.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final Spinner transferPeriodicitySpinner;

  @NonNull
  public final LinearLayout transferPeriodicitySpinnerLayout;

  /**
   * Private, so instances come only from bind. Many parameters share a type, for example six
   * LinearLayouts and five TextViews, so swapping two of them in the call would compile and bind
   * the wrong views.
   */
  private TransfertPaymentInfosBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateBlock, @NonNull LinearLayout dateBlockFirstDueDate,
      @NonNull LinearLayout dateBlockLastDueDate, @NonNull LinearLayout feesBlock,
      @NonNull LinearLayout paymentAmountLayout, @NonNull LinearLayout paymentChooseAmountHeader,
      @NonNull SPMEditText paymentInfosAmount, @NonNull ImageButton paymentInfosClearComment,
      @NonNull SPMEditText paymentInfosComment,
      @NonNull RelativeLayout paymentInfosCommentLayout, @NonNull Spinner paymentInfosCurrency,
      @NonNull TextView paymentInfosCurrencyText, @NonNull TextView paymentInfosDate,
      @NonNull TextView paymentInfosDateFirstDueDate,
      @NonNull TextView paymentInfosDateLastDueDate,
      @NonNull SwitchMaterial paymentInfosDebitSwitch, @NonNull Spinner paymentInfosFees,
      @NonNull Button paymentInfosNextButton, @NonNull SwitchMaterial paymentInfosSaveSwitch,
      @NonNull ImageView step1IconHeader, @NonNull TextView textView2,
      @NonNull Spinner transferPeriodicitySpinner,
      @NonNull LinearLayout transferPeriodicitySpinnerLayout) {
    this.rootView = rootView;
    this.dateBlock = dateBlock;
    this.dateBlockFirstDueDate = dateBlockFirstDueDate;
    this.dateBlockLastDueDate = dateBlockLastDueDate;
    this.feesBlock = feesBlock;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentChooseAmountHeader = paymentChooseAmountHeader;
    this.paymentInfosAmount = paymentInfosAmount;
    this.paymentInfosClearComment = paymentInfosClearComment;
    this.paymentInfosComment = paymentInfosComment;
    this.paymentInfosCommentLayout = paymentInfosCommentLayout;
    this.paymentInfosCurrency = paymentInfosCurrency;
    this.paymentInfosCurrencyText = paymentInfosCurrencyText;
    this.paymentInfosDate = paymentInfosDate;
    this.paymentInfosDateFirstDueDate = paymentInfosDateFirstDueDate;
    this.paymentInfosDateLastDueDate = paymentInfosDateLastDueDate;
    this.paymentInfosDebitSwitch = paymentInfosDebitSwitch;
    this.paymentInfosFees = paymentInfosFees;
    this.paymentInfosNextButton = paymentInfosNextButton;
    this.paymentInfosSaveSwitch = paymentInfosSaveSwitch;
    this.step1IconHeader = step1IconHeader;
    this.textView2 = textView2;
    this.transferPeriodicitySpinner = transferPeriodicitySpinner;
    this.transferPeriodicitySpinnerLayout = transferPeriodicitySpinnerLayout;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfertPaymentInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfertPaymentInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here, and attachment is left to the check below.
    View root = inflater.inflate(R.layout.transfert_payment_infos, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent would fail here.
      parent.addView(root);
    }
    // Every inflate path ends in bind, so both overloads share its lookup and failure behaviour.
    return bind(root);
  }

  @NonNull
  public static TransfertPaymentInfosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block, skipping the return and falling to the throw
    // with id set to the lookup that failed.
    missingId: {
      // Lookups run in field order and stop at the first absent view; if both feesBlock and
      // paymentInfosFees are missing, only feesBlock is reported.
      id = R.id.dateBlock;
      LinearLayout dateBlock = rootView.findViewById(id);
      if (dateBlock == null) {
        break missingId;
      }

      id = R.id.dateBlockFirstDueDate;
      LinearLayout dateBlockFirstDueDate = rootView.findViewById(id);
      if (dateBlockFirstDueDate == null) {
        break missingId;
      }

      id = R.id.dateBlockLastDueDate;
      LinearLayout dateBlockLastDueDate = rootView.findViewById(id);
      if (dateBlockLastDueDate == null) {
        break missingId;
      }

      id = R.id.feesBlock;
      LinearLayout feesBlock = rootView.findViewById(id);
      if (feesBlock == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      LinearLayout paymentAmountLayout = rootView.findViewById(id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.payment_choose_amount_header;
      LinearLayout paymentChooseAmountHeader = rootView.findViewById(id);
      if (paymentChooseAmountHeader == null) {
        break missingId;
      }

      id = R.id.payment_infos_amount;
      // findViewById returns the type of the assignment, so a view with this id but of another
      // class throws ClassCastException here rather than the missing-view exception.
      SPMEditText paymentInfosAmount = rootView.findViewById(id);
      if (paymentInfosAmount == null) {
        break missingId;
      }

      id = R.id.payment_infos_clearComment;
      ImageButton paymentInfosClearComment = rootView.findViewById(id);
      if (paymentInfosClearComment == null) {
        break missingId;
      }

      id = R.id.payment_infos_comment;
      SPMEditText paymentInfosComment = rootView.findViewById(id);
      if (paymentInfosComment == null) {
        break missingId;
      }

      id = R.id.payment_infos_comment_layout;
      // Looked up separately from its inner comment field and clear button, so the layout needs
      // all three ids.
      RelativeLayout paymentInfosCommentLayout = rootView.findViewById(id);
      if (paymentInfosCommentLayout == null) {
        break missingId;
      }

      id = R.id.payment_infos_currency;
      Spinner paymentInfosCurrency = rootView.findViewById(id);
      if (paymentInfosCurrency == null) {
        break missingId;
      }

      id = R.id.payment_infos_currencyText;
      TextView paymentInfosCurrencyText = rootView.findViewById(id);
      if (paymentInfosCurrencyText == null) {
        break missingId;
      }

      id = R.id.payment_infos_date;
      TextView paymentInfosDate = rootView.findViewById(id);
      if (paymentInfosDate == null) {
        break missingId;
      }

      // The first and last due-date text views are checked in that order, matching their enclosing
      // blocks above.
      id = R.id.payment_infos_date_first_due_date;
      TextView paymentInfosDateFirstDueDate = rootView.findViewById(id);
      if (paymentInfosDateFirstDueDate == null) {
        break missingId;
      }

      id = R.id.payment_infos_date_last_due_date;
      TextView paymentInfosDateLastDueDate = rootView.findViewById(id);
      if (paymentInfosDateLastDueDate == null) {
        break missingId;
      }

      id = R.id.payment_infos_debit_switch;
      SwitchMaterial paymentInfosDebitSwitch = rootView.findViewById(id);
      if (paymentInfosDebitSwitch == null) {
        break missingId;
      }

      id = R.id.payment_infos_fees;
      Spinner paymentInfosFees = rootView.findViewById(id);
      if (paymentInfosFees == null) {
        break missingId;
      }

      // The Button is required like every other field; a layout without it cannot be bound at all.
      id = R.id.payment_infos_nextButton;
      Button paymentInfosNextButton = rootView.findViewById(id);
      if (paymentInfosNextButton == null) {
        break missingId;
      }

      id = R.id.payment_infos_save_switch;
      SwitchMaterial paymentInfosSaveSwitch = rootView.findViewById(id);
      if (paymentInfosSaveSwitch == null) {
        break missingId;
      }

      id = R.id.step1_icon_header;
      ImageView step1IconHeader = rootView.findViewById(id);
      if (step1IconHeader == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The periodicity spinner and its enclosing layout are separate required ids, checked
      // spinner first.
      id = R.id.transfer_periodicity_spinner;
      Spinner transferPeriodicitySpinner = rootView.findViewById(id);
      if (transferPeriodicitySpinner == null) {
        break missingId;
      }

      id = R.id.transfer_periodicity_spinner_layout;
      LinearLayout transferPeriodicitySpinnerLayout = rootView.findViewById(id);
      if (transferPeriodicitySpinnerLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast requires the root to
      // be a RelativeLayout.
      return new TransfertPaymentInfosBinding((RelativeLayout) rootView, dateBlock,
          dateBlockFirstDueDate, dateBlockLastDueDate, feesBlock, paymentAmountLayout,
          paymentChooseAmountHeader, paymentInfosAmount, paymentInfosClearComment,
          paymentInfosComment, paymentInfosCommentLayout, paymentInfosCurrency,
          paymentInfosCurrencyText, paymentInfosDate, paymentInfosDateFirstDueDate,
          paymentInfosDateLastDueDate, paymentInfosDebitSwitch, paymentInfosFees,
          paymentInfosNextButton, paymentInfosSaveSwitch, step1IconHeader, textView2,
          transferPeriodicitySpinner, transferPeriodicitySpinnerLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing feesBlock yields a message
    // ending in ":id/feesBlock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
