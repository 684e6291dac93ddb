/*
 * Gives typed, final references to the views of the
 * fragment_transfert_permanent_history_row_detail layout, so callers can read and update those
 * views without doing their own lookups. Control flows one way: either inflate overload turns the
 * layout into a view tree, then bind looks up each required id under that root, and only after
 * that calls the private constructor, which stores every reference once. Nothing is cached or
 * shared between instances, so each successful inflate or bind call returns a new holder over the
 * tree it was given. If the layout lacks any looked-up id, or holds a view of another type under
 * one, bind fails before any holder is built.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

/**
 * Implements ViewBinding through getRoot, narrowed here to RelativeLayout to match the cast that
 * bind applies to the view it receives.
 */
public final class FragmentTransfertPermanentHistoryRowDetailBinding implements ViewBinding {
  /**
   * The view that bind was given; it is kept private and exposed only through getRoot, unlike the
   * child references, which are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public final field is assigned once in the constructor and is non-null once bind
   * returns, because bind refuses to build the holder if any lookup comes back null.
   */
  @NonNull
  public final RelativeLayout PaymentHistoryCommunicationLayout;

  @NonNull
  public final TextView lastDueDateTextView;

  @NonNull
  public final LinearLayout layoutFees;

  @NonNull
  public final LinearLayout layoutFirstDueDate;

  @NonNull
  public final LinearLayout layoutLastDueDate;

  @NonNull
  public final LinearLayout layoutNoficationRequest;

  @NonNull
  public final LinearLayout layoutPeriodicity;

  /**
   * Declared as RelativeLayout, so the view stored under the linearLayout2 id must be a
   * RelativeLayout or a subclass; any other widget type makes bind throw ClassCastException at its
   * lookup.
   */
  @NonNull
  public final RelativeLayout linearLayout2;

  @NonNull
  public final TextView paymentHistoryError;

  @NonNull
  public final TextView paymentHistoryFirstDueDate;

  @NonNull
  public final TextView paymentHistoryLastDueDate;

  @NonNull
  public final TextView paymentHistoryPeriodicity;

  /**
   * Typed as MaterialButton, so a plain Button under this id would fail the cast in bind; callers
   * can use the MaterialButton API on it without casting.
   */
  @NonNull
  public final MaterialButton paymentHistoryRowDetailCancelTransferButton;

  @NonNull
  public final RelativeLayout paymentHistoryRowDetailCancelTransferButtonLayout;

  @NonNull
  public final TextView paymentHistoryRowDetailCommunication;

  @NonNull
  public final LinearLayout paymentHistoryRowDetailCommunicationTitleLayout;

  @NonNull
  public final RelativeLayout paymentHistoryRowDetailContent;

  @NonNull
  public final RelativeLayout paymentHistoryRowDetailContentContainer;

  @NonNull
  public final TextView paymentHistoryRowDetailCosts;

  @NonNull
  public final TextView paymentHistoryRowDetailDebitedAccount;

  @NonNull
  public final RelativeLayout paymentHistoryRowDetailDebitedAccountLayout;

  @NonNull
  public final LinearLayout paymentHistoryRowDetailDebitedAccountTitleLayout;

  @NonNull
  public final RelativeLayout paymentHistoryRowDetailErrorContainer;

  @NonNull
  public final TextView paymentHistoryRowDetailFromAccount;

  @NonNull
  public final TextView paymentHistoryRowDetailFromReference;

  @NonNull
  public final TextView paymentHistoryRowDetailNotificationRequest;

  @NonNull
  public final TextView paymentHistoryRowDetailReference;

  @NonNull
  public final TextView paymentHistoryRowDetailResumeBeneficiaryAccount;

  @NonNull
  public final TextView paymentHistoryRowDetailResumeBeneficiaryAccountRef;

  @NonNull
  public final LinearLayout paymentHistoryRowDetailResumeContent;

  @NonNull
  public final TextView paymentHistoryRowDetailResumeDate;

  @NonNull
  public final TextView paymentHistoryRowDetailResumePaymentAmount;

  @NonNull
  public final TextView paymentHistoryRowDetailResumePaymentState;

  @NonNull
  public final MaterialButton paymentHistoryRowDetailUpdateTransferButton;

  @NonNull
  public final RelativeLayout paymentHistoryRowDetailUpdateTransferButtonLayout;

  /**
   * These TextView fields come from ids of the same names and are as required as the rest: a
   * layout without any one of them makes bind throw.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView25;

  /**
   * Private, so instances exist only through bind; the argument order must match the call in bind
   * exactly, since many parameters share a type and a swapped argument would still compile.
   */
  private FragmentTransfertPermanentHistoryRowDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout PaymentHistoryCommunicationLayout,
      @NonNull TextView lastDueDateTextView, @NonNull LinearLayout layoutFees,
      @NonNull LinearLayout layoutFirstDueDate, @NonNull LinearLayout layoutLastDueDate,
      @NonNull LinearLayout layoutNoficationRequest, @NonNull LinearLayout layoutPeriodicity,
      @NonNull RelativeLayout linearLayout2, @NonNull TextView paymentHistoryError,
      @NonNull TextView paymentHistoryFirstDueDate, @NonNull TextView paymentHistoryLastDueDate,
      @NonNull TextView paymentHistoryPeriodicity,
      @NonNull MaterialButton paymentHistoryRowDetailCancelTransferButton,
      @NonNull RelativeLayout paymentHistoryRowDetailCancelTransferButtonLayout,
      @NonNull TextView paymentHistoryRowDetailCommunication,
      @NonNull LinearLayout paymentHistoryRowDetailCommunicationTitleLayout,
      @NonNull RelativeLayout paymentHistoryRowDetailContent,
      @NonNull RelativeLayout paymentHistoryRowDetailContentContainer,
      @NonNull TextView paymentHistoryRowDetailCosts,
      @NonNull TextView paymentHistoryRowDetailDebitedAccount,
      @NonNull RelativeLayout paymentHistoryRowDetailDebitedAccountLayout,
      @NonNull LinearLayout paymentHistoryRowDetailDebitedAccountTitleLayout,
      @NonNull RelativeLayout paymentHistoryRowDetailErrorContainer,
      @NonNull TextView paymentHistoryRowDetailFromAccount,
      @NonNull TextView paymentHistoryRowDetailFromReference,
      @NonNull TextView paymentHistoryRowDetailNotificationRequest,
      @NonNull TextView paymentHistoryRowDetailReference,
      @NonNull TextView paymentHistoryRowDetailResumeBeneficiaryAccount,
      @NonNull TextView paymentHistoryRowDetailResumeBeneficiaryAccountRef,
      @NonNull LinearLayout paymentHistoryRowDetailResumeContent,
      @NonNull TextView paymentHistoryRowDetailResumeDate,
      @NonNull TextView paymentHistoryRowDetailResumePaymentAmount,
      @NonNull TextView paymentHistoryRowDetailResumePaymentState,
      @NonNull MaterialButton paymentHistoryRowDetailUpdateTransferButton,
      @NonNull RelativeLayout paymentHistoryRowDetailUpdateTransferButtonLayout,
      @NonNull TextView textView11, @NonNull TextView textView15, @NonNull TextView textView17,
      @NonNull TextView textView19, @NonNull TextView textView25) {
    // Only assigns values; nothing is checked here, so the non-null guarantee rests entirely on
    // bind having checked each argument first.
    this.rootView = rootView;
    this.PaymentHistoryCommunicationLayout = PaymentHistoryCommunicationLayout;
    this.lastDueDateTextView = lastDueDateTextView;
    this.layoutFees = layoutFees;
    this.layoutFirstDueDate = layoutFirstDueDate;
    this.layoutLastDueDate = layoutLastDueDate;
    this.layoutNoficationRequest = layoutNoficationRequest;
    this.layoutPeriodicity = layoutPeriodicity;
    this.linearLayout2 = linearLayout2;
    this.paymentHistoryError = paymentHistoryError;
    this.paymentHistoryFirstDueDate = paymentHistoryFirstDueDate;
    this.paymentHistoryLastDueDate = paymentHistoryLastDueDate;
    this.paymentHistoryPeriodicity = paymentHistoryPeriodicity;
    this.paymentHistoryRowDetailCancelTransferButton = paymentHistoryRowDetailCancelTransferButton;
    this.paymentHistoryRowDetailCancelTransferButtonLayout = paymentHistoryRowDetailCancelTransferButtonLayout;
    this.paymentHistoryRowDetailCommunication = paymentHistoryRowDetailCommunication;
    this.paymentHistoryRowDetailCommunicationTitleLayout = paymentHistoryRowDetailCommunicationTitleLayout;
    this.paymentHistoryRowDetailContent = paymentHistoryRowDetailContent;
    this.paymentHistoryRowDetailContentContainer = paymentHistoryRowDetailContentContainer;
    this.paymentHistoryRowDetailCosts = paymentHistoryRowDetailCosts;
    this.paymentHistoryRowDetailDebitedAccount = paymentHistoryRowDetailDebitedAccount;
    this.paymentHistoryRowDetailDebitedAccountLayout = paymentHistoryRowDetailDebitedAccountLayout;
    this.paymentHistoryRowDetailDebitedAccountTitleLayout = paymentHistoryRowDetailDebitedAccountTitleLayout;
    this.paymentHistoryRowDetailErrorContainer = paymentHistoryRowDetailErrorContainer;
    this.paymentHistoryRowDetailFromAccount = paymentHistoryRowDetailFromAccount;
    this.paymentHistoryRowDetailFromReference = paymentHistoryRowDetailFromReference;
    this.paymentHistoryRowDetailNotificationRequest = paymentHistoryRowDetailNotificationRequest;
    this.paymentHistoryRowDetailReference = paymentHistoryRowDetailReference;
    this.paymentHistoryRowDetailResumeBeneficiaryAccount = paymentHistoryRowDetailResumeBeneficiaryAccount;
    this.paymentHistoryRowDetailResumeBeneficiaryAccountRef = paymentHistoryRowDetailResumeBeneficiaryAccountRef;
    this.paymentHistoryRowDetailResumeContent = paymentHistoryRowDetailResumeContent;
    this.paymentHistoryRowDetailResumeDate = paymentHistoryRowDetailResumeDate;
    this.paymentHistoryRowDetailResumePaymentAmount = paymentHistoryRowDetailResumePaymentAmount;
    this.paymentHistoryRowDetailResumePaymentState = paymentHistoryRowDetailResumePaymentState;
    this.paymentHistoryRowDetailUpdateTransferButton = paymentHistoryRowDetailUpdateTransferButton;
    this.paymentHistoryRowDetailUpdateTransferButtonLayout = paymentHistoryRowDetailUpdateTransferButtonLayout;
    this.textView11 = textView11;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView25 = textView25;
  }

  /**
   * Returns the same object that bind received, narrowed to RelativeLayout; it is the top of the
   * tree that every field points into.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so this call does not turn the root's layout_*
   * attributes into layout params; any attaching is left to the caller.
   */
  @NonNull
  public static FragmentTransfertPermanentHistoryRowDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, since the true branch calls
   * parent.addView, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static FragmentTransfertPermanentHistoryRowDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted: giving the parent still lets the
    // inflater build layout params for the root, while an attaching inflate would return the
    // parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_transfert_permanent_history_row_detail, parent, false);
    // Adds the root as the parent's last child before bind runs, so a bind failure leaves the view
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout containing all the ids below; it
   * inflates and changes nothing, only finds views and builds the holder. Each step sets id before
   * its lookup so that, when a break leaves the block, id still holds the view that was not found.
   */
  @NonNull
  public static FragmentTransfertPermanentHistoryRowDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The checks run in a fixed order, so only the first missing id is reported even when several
    // are absent; for example, if both layout_fees and textView25 are missing, the message names
    // layout_fees.
    missingId: {
      id = R.id.PaymentHistoryCommunicationLayout;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // id; the result is cast to RelativeLayout on assignment, so a view of another type here
      // throws ClassCastException instead of breaking out.
      RelativeLayout PaymentHistoryCommunicationLayout = rootView.findViewById(id);
      if (PaymentHistoryCommunicationLayout == null) {
        break missingId;
      }

      // Each later block repeats the same set-id, look-up and null-check steps; any added block
      // must assign id first, or a failure would report the previous view's name.
      id = R.id.lastDueDateTextView;
      TextView lastDueDateTextView = rootView.findViewById(id);
      if (lastDueDateTextView == null) {
        break missingId;
      }

      id = R.id.layout_fees;
      LinearLayout layoutFees = rootView.findViewById(id);
      if (layoutFees == null) {
        break missingId;
      }

      id = R.id.layout_first_due_date;
      LinearLayout layoutFirstDueDate = rootView.findViewById(id);
      if (layoutFirstDueDate == null) {
        break missingId;
      }

      id = R.id.layout_last_due_date;
      LinearLayout layoutLastDueDate = rootView.findViewById(id);
      if (layoutLastDueDate == null) {
        break missingId;
      }

      id = R.id.layout_nofication_request;
      LinearLayout layoutNoficationRequest = rootView.findViewById(id);
      if (layoutNoficationRequest == null) {
        break missingId;
      }

      id = R.id.layout_periodicity;
      LinearLayout layoutPeriodicity = rootView.findViewById(id);
      if (layoutPeriodicity == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      RelativeLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.payment_history_error;
      TextView paymentHistoryError = rootView.findViewById(id);
      if (paymentHistoryError == null) {
        break missingId;
      }

      id = R.id.payment_history_first_due_date;
      TextView paymentHistoryFirstDueDate = rootView.findViewById(id);
      if (paymentHistoryFirstDueDate == null) {
        break missingId;
      }

      id = R.id.payment_history_last_due_date;
      TextView paymentHistoryLastDueDate = rootView.findViewById(id);
      if (paymentHistoryLastDueDate == null) {
        break missingId;
      }

      id = R.id.payment_history_periodicity;
      TextView paymentHistoryPeriodicity = rootView.findViewById(id);
      if (paymentHistoryPeriodicity == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_cancel_transfer_button;
      MaterialButton paymentHistoryRowDetailCancelTransferButton = rootView.findViewById(id);
      if (paymentHistoryRowDetailCancelTransferButton == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_cancel_transfer_button_layout;
      RelativeLayout paymentHistoryRowDetailCancelTransferButtonLayout = rootView.findViewById(id);
      if (paymentHistoryRowDetailCancelTransferButtonLayout == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_communication;
      TextView paymentHistoryRowDetailCommunication = rootView.findViewById(id);
      if (paymentHistoryRowDetailCommunication == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_communication_title_layout;
      LinearLayout paymentHistoryRowDetailCommunicationTitleLayout = rootView.findViewById(id);
      if (paymentHistoryRowDetailCommunicationTitleLayout == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_content;
      RelativeLayout paymentHistoryRowDetailContent = rootView.findViewById(id);
      if (paymentHistoryRowDetailContent == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_content_container;
      RelativeLayout paymentHistoryRowDetailContentContainer = rootView.findViewById(id);
      if (paymentHistoryRowDetailContentContainer == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_costs;
      TextView paymentHistoryRowDetailCosts = rootView.findViewById(id);
      if (paymentHistoryRowDetailCosts == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_debited_account;
      TextView paymentHistoryRowDetailDebitedAccount = rootView.findViewById(id);
      if (paymentHistoryRowDetailDebitedAccount == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_debited_account_layout;
      RelativeLayout paymentHistoryRowDetailDebitedAccountLayout = rootView.findViewById(id);
      if (paymentHistoryRowDetailDebitedAccountLayout == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_debited_account_title_layout;
      LinearLayout paymentHistoryRowDetailDebitedAccountTitleLayout = rootView.findViewById(id);
      if (paymentHistoryRowDetailDebitedAccountTitleLayout == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_error_container;
      RelativeLayout paymentHistoryRowDetailErrorContainer = rootView.findViewById(id);
      if (paymentHistoryRowDetailErrorContainer == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_from_account;
      TextView paymentHistoryRowDetailFromAccount = rootView.findViewById(id);
      if (paymentHistoryRowDetailFromAccount == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_from_reference;
      TextView paymentHistoryRowDetailFromReference = rootView.findViewById(id);
      if (paymentHistoryRowDetailFromReference == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_notification_request;
      TextView paymentHistoryRowDetailNotificationRequest = rootView.findViewById(id);
      if (paymentHistoryRowDetailNotificationRequest == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_reference;
      TextView paymentHistoryRowDetailReference = rootView.findViewById(id);
      if (paymentHistoryRowDetailReference == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_resume_beneficiary_account;
      TextView paymentHistoryRowDetailResumeBeneficiaryAccount = rootView.findViewById(id);
      if (paymentHistoryRowDetailResumeBeneficiaryAccount == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_resume_beneficiary_account_ref;
      TextView paymentHistoryRowDetailResumeBeneficiaryAccountRef = rootView.findViewById(id);
      if (paymentHistoryRowDetailResumeBeneficiaryAccountRef == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_resume_content;
      LinearLayout paymentHistoryRowDetailResumeContent = rootView.findViewById(id);
      if (paymentHistoryRowDetailResumeContent == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_resume_date;
      TextView paymentHistoryRowDetailResumeDate = rootView.findViewById(id);
      if (paymentHistoryRowDetailResumeDate == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_resume_payment_amount;
      TextView paymentHistoryRowDetailResumePaymentAmount = rootView.findViewById(id);
      if (paymentHistoryRowDetailResumePaymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_resume_payment_state;
      TextView paymentHistoryRowDetailResumePaymentState = rootView.findViewById(id);
      if (paymentHistoryRowDetailResumePaymentState == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_update_transfer_button;
      MaterialButton paymentHistoryRowDetailUpdateTransferButton = rootView.findViewById(id);
      if (paymentHistoryRowDetailUpdateTransferButton == null) {
        break missingId;
      }

      id = R.id.payment_history_row_detail_update_transfer_button_layout;
      RelativeLayout paymentHistoryRowDetailUpdateTransferButtonLayout = rootView.findViewById(id);
      if (paymentHistoryRowDetailUpdateTransferButtonLayout == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every required id was found, so control falls
      // through to building the holder.
      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout only now, after every child lookup has
      // succeeded, so a tree with all ids but a different root type throws ClassCastException here
      // rather than the missing-view error.
      return new FragmentTransfertPermanentHistoryRowDetailBinding((RelativeLayout) rootView,
          PaymentHistoryCommunicationLayout, lastDueDateTextView, layoutFees, layoutFirstDueDate,
          layoutLastDueDate, layoutNoficationRequest, layoutPeriodicity, linearLayout2,
          paymentHistoryError, paymentHistoryFirstDueDate, paymentHistoryLastDueDate,
          paymentHistoryPeriodicity, paymentHistoryRowDetailCancelTransferButton,
          paymentHistoryRowDetailCancelTransferButtonLayout, paymentHistoryRowDetailCommunication,
          paymentHistoryRowDetailCommunicationTitleLayout, paymentHistoryRowDetailContent,
          paymentHistoryRowDetailContentContainer, paymentHistoryRowDetailCosts,
          paymentHistoryRowDetailDebitedAccount, paymentHistoryRowDetailDebitedAccountLayout,
          paymentHistoryRowDetailDebitedAccountTitleLayout, paymentHistoryRowDetailErrorContainer,
          paymentHistoryRowDetailFromAccount, paymentHistoryRowDetailFromReference,
          paymentHistoryRowDetailNotificationRequest, paymentHistoryRowDetailReference,
          paymentHistoryRowDetailResumeBeneficiaryAccount,
          paymentHistoryRowDetailResumeBeneficiaryAccountRef, paymentHistoryRowDetailResumeContent,
          paymentHistoryRowDetailResumeDate, paymentHistoryRowDetailResumePaymentAmount,
          paymentHistoryRowDetailResumePaymentState, paymentHistoryRowDetailUpdateTransferButton,
          paymentHistoryRowDetailUpdateTransferButtonLayout, textView11, textView15, textView17,
          textView19, textView25);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // turns it into the full package:type/entry name, for example one ending in id/layout_fees,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result true on every return path, so
    // callers meet a bad layout at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
