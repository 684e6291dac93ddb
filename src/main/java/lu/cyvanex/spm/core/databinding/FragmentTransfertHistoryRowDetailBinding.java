/*
 * Connects the views of the fragment_transfert_history_row_detail layout to typed, final
 * references, so callers can reach each view without their own lookups. A caller either inflates
 * the layout through one of the two inflate overloads, which both end in bind, or passes an
 * already inflated root straight to bind. bind looks up thirty-two child views by resource ID in a
 * fixed order. Only when every lookup succeeds does it hand them, with the root, to the private
 * constructor. A missing view stops the lookups at once and raises a NullPointerException naming
 * that view's ID, so a returned binding never holds a null field.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

/**
 * Instances hold nothing but view references fixed at construction, so a binding stays tied to the
 * one view tree it was built from and must be rebuilt if that tree is inflated again.
 */
public final class FragmentTransfertHistoryRowDetailBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot. bind casts the root it is given to
     * RelativeLayout, so a root of any other type fails with a ClassCastException rather than
     * producing a binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Its name starts with an upper-case letter because it mirrors the resource ID
     * PaymentHistoryCommunicationLayout exactly, unlike the snake_case IDs behind most other
     * fields.
     */
    @NonNull
    public final RelativeLayout PaymentHistoryCommunicationLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayoutDelayTransfer;

    @NonNull
    public final TextView paymentHistoryError;

    /**
     * Typed as the Material Components button rather than a plain Button, so callers get
     * MaterialButton methods without casting.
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
    public final TextView paymentHistoryRowDetailDate;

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

    /**
     * The only ImageButton among the fields; every other field is a TextView, LinearLayout or
     * RelativeLayout.
     */
    @NonNull
    public final ImageButton paymentHistoryRowDetailNotificationRequestPdf;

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

    /**
     * Like textView17, textView19 and textView20, this field carries the name of its resource ID
     * unchanged, so renaming the ID in the layout renames the field and breaks callers that use
     * it.
     */
    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    /**
     * Last of the thirty-two child lookups in bind, so when several views are missing this one is
     * reported only if all earlier lookups succeeded.
     */
    @NonNull
    public final TextView textViewPaymentHistoryRowDetailDateDelay;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * bind's null checks. The parameter order must match the argument order at the end of bind;
     * two adjacent views of the same type swapped there would compile but fill the wrong fields.
     */
    private FragmentTransfertHistoryRowDetailBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout PaymentHistoryCommunicationLayout,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayoutDelayTransfer,
            @NonNull TextView paymentHistoryError,
            @NonNull MaterialButton paymentHistoryRowDetailCancelTransferButton,
            @NonNull RelativeLayout paymentHistoryRowDetailCancelTransferButtonLayout,
            @NonNull TextView paymentHistoryRowDetailCommunication,
            @NonNull LinearLayout paymentHistoryRowDetailCommunicationTitleLayout,
            @NonNull RelativeLayout paymentHistoryRowDetailContent,
            @NonNull RelativeLayout paymentHistoryRowDetailContentContainer,
            @NonNull TextView paymentHistoryRowDetailCosts,
            @NonNull TextView paymentHistoryRowDetailDate,
            @NonNull TextView paymentHistoryRowDetailDebitedAccount,
            @NonNull RelativeLayout paymentHistoryRowDetailDebitedAccountLayout,
            @NonNull LinearLayout paymentHistoryRowDetailDebitedAccountTitleLayout,
            @NonNull RelativeLayout paymentHistoryRowDetailErrorContainer,
            @NonNull TextView paymentHistoryRowDetailFromAccount,
            @NonNull TextView paymentHistoryRowDetailFromReference,
            @NonNull TextView paymentHistoryRowDetailNotificationRequest,
            @NonNull ImageButton paymentHistoryRowDetailNotificationRequestPdf,
            @NonNull TextView paymentHistoryRowDetailReference,
            @NonNull TextView paymentHistoryRowDetailResumeBeneficiaryAccount,
            @NonNull TextView paymentHistoryRowDetailResumeBeneficiaryAccountRef,
            @NonNull LinearLayout paymentHistoryRowDetailResumeContent,
            @NonNull TextView paymentHistoryRowDetailResumeDate,
            @NonNull TextView paymentHistoryRowDetailResumePaymentAmount,
            @NonNull TextView paymentHistoryRowDetailResumePaymentState,
            @NonNull TextView textView11, @NonNull TextView textView17, @NonNull TextView textView19,
            @NonNull TextView textView20, @NonNull TextView textViewPaymentHistoryRowDetailDateDelay) {
        // Plain field assignments with no copying or checks; the references are shared with the
        // live view tree, so changes made through a field show up on screen.
        this.rootView = rootView;
        this.PaymentHistoryCommunicationLayout = PaymentHistoryCommunicationLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayoutDelayTransfer = linearLayoutDelayTransfer;
        this.paymentHistoryError = paymentHistoryError;
        this.paymentHistoryRowDetailCancelTransferButton = paymentHistoryRowDetailCancelTransferButton;
        this.paymentHistoryRowDetailCancelTransferButtonLayout = paymentHistoryRowDetailCancelTransferButtonLayout;
        this.paymentHistoryRowDetailCommunication = paymentHistoryRowDetailCommunication;
        this.paymentHistoryRowDetailCommunicationTitleLayout = paymentHistoryRowDetailCommunicationTitleLayout;
        this.paymentHistoryRowDetailContent = paymentHistoryRowDetailContent;
        this.paymentHistoryRowDetailContentContainer = paymentHistoryRowDetailContentContainer;
        this.paymentHistoryRowDetailCosts = paymentHistoryRowDetailCosts;
        this.paymentHistoryRowDetailDate = paymentHistoryRowDetailDate;
        this.paymentHistoryRowDetailDebitedAccount = paymentHistoryRowDetailDebitedAccount;
        this.paymentHistoryRowDetailDebitedAccountLayout = paymentHistoryRowDetailDebitedAccountLayout;
        this.paymentHistoryRowDetailDebitedAccountTitleLayout = paymentHistoryRowDetailDebitedAccountTitleLayout;
        this.paymentHistoryRowDetailErrorContainer = paymentHistoryRowDetailErrorContainer;
        this.paymentHistoryRowDetailFromAccount = paymentHistoryRowDetailFromAccount;
        this.paymentHistoryRowDetailFromReference = paymentHistoryRowDetailFromReference;
        this.paymentHistoryRowDetailNotificationRequest = paymentHistoryRowDetailNotificationRequest;
        this.paymentHistoryRowDetailNotificationRequestPdf = paymentHistoryRowDetailNotificationRequestPdf;
        this.paymentHistoryRowDetailReference = paymentHistoryRowDetailReference;
        this.paymentHistoryRowDetailResumeBeneficiaryAccount = paymentHistoryRowDetailResumeBeneficiaryAccount;
        this.paymentHistoryRowDetailResumeBeneficiaryAccountRef = paymentHistoryRowDetailResumeBeneficiaryAccountRef;
        this.paymentHistoryRowDetailResumeContent = paymentHistoryRowDetailResumeContent;
        this.paymentHistoryRowDetailResumeDate = paymentHistoryRowDetailResumeDate;
        this.paymentHistoryRowDetailResumePaymentAmount = paymentHistoryRowDetailResumePaymentAmount;
        this.paymentHistoryRowDetailResumePaymentState = paymentHistoryRowDetailResumePaymentState;
        this.textView11 = textView11;
        this.textView17 = textView17;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textViewPaymentHistoryRowDetailDateDelay = textViewPaymentHistoryRowDetailDateDelay;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
     * RelativeLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the binding with no parent, so the inflated root gets no layout parameters from a
     * container; this suits roots that will be placed later, for example by a fragment returning
     * it from onCreateView.
     */
    @NonNull
    public static FragmentTransfertHistoryRowDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing false together with a null parent keeps the other overload away from the addView
        // call, which needs a non-null parent.
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is still used even when attachToParent is false, because LayoutInflater
     * uses it to create the root's layout parameters. Callers passing true must also pass a
     * non-null parent.
     */
    @NonNull
    public static FragmentTransfertHistoryRowDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to false makes LayoutInflater return the layout's own
        // root instead of the parent. That keeps the value given to bind the RelativeLayout it
        // expects, whatever the parent's type.
        View root = inflater.inflate(R.layout.fragment_transfert_history_row_detail, parent, false);
        // Attaching by hand after inflation adds the root as the parent's last child, which gives
        // the same result as inflating with attachToRoot true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view surfaces here as the NullPointerException thrown by bind. In that case
        // the root has already been added to the parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds every required ID. findViewById searches the whole
     * subtree, including the root itself, so the views may sit at any depth.
     */
    @NonNull
    public static FragmentTransfertHistoryRowDetailBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a lookup fails it still holds the ID of the view
        // that was not found. The error path after the block reads it to build the message.
        int id;
        // Each failed null check breaks out of this labelled block, skipping the remaining lookups
        // and the constructor call and falling through to the throw. The only normal exit from the
        // block is the return at its end.
        missingId:
        {
            // The lookups run in this fixed order, and only the first missing view is reported. If
            // the first two views are found but linearLayout_delay_transfer is absent, id holds
            // that ID when the break happens, and the message names it even if later views are
            // also missing.
            id = R.id.PaymentHistoryCommunicationLayout;
            RelativeLayout PaymentHistoryCommunicationLayout = rootView.findViewById(id);
            if (PaymentHistoryCommunicationLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = rootView.findViewById(id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout_delay_transfer;
            LinearLayout linearLayoutDelayTransfer = rootView.findViewById(id);
            if (linearLayoutDelayTransfer == null) {
                break missingId;
            }

            id = R.id.payment_history_error;
            TextView paymentHistoryError = rootView.findViewById(id);
            if (paymentHistoryError == null) {
                break missingId;
            }

            // findViewById returns whatever view carries the ID, and the assignment casts it to
            // the declared type. A view of another type under this ID would throw a
            // ClassCastException here rather than take the missing-view path.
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

            id = R.id.payment_history_row_detail_date;
            TextView paymentHistoryRowDetailDate = rootView.findViewById(id);
            if (paymentHistoryRowDetailDate == null) {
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

            // Same pattern as the other lookups; only the declared type differs, so changing this
            // view's type in the layout also means changing the field, the constructor parameter
            // and this local.
            id = R.id.payment_history_row_detail_notification_request_pdf;
            ImageButton paymentHistoryRowDetailNotificationRequestPdf = rootView.findViewById(id);
            if (paymentHistoryRowDetailNotificationRequestPdf == null) {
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

            // IDs such as textView11 are resolved the same way as the descriptive ones; each is
            // required, so removing one from the layout makes bind throw.
            id = R.id.textView11;
            TextView textView11 = rootView.findViewById(id);
            if (textView11 == null) {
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

            id = R.id.textView20;
            TextView textView20 = rootView.findViewById(id);
            if (textView20 == null) {
                break missingId;
            }

            // Final lookup; reaching the return after it means all thirty-two child views were
            // found.
            id = R.id.textView_payment_history_row_detail_date_delay;
            TextView textViewPaymentHistoryRowDetailDateDelay = rootView.findViewById(id);
            if (textViewPaymentHistoryRowDetailDateDelay == null) {
                break missingId;
            }

            // rootView is cast rather than looked up, so the root's own ID is never checked. Only
            // its type matters, and a non-RelativeLayout root fails with a ClassCastException here
            // after all lookups succeed.
            return new FragmentTransfertHistoryRowDetailBinding((RelativeLayout) rootView,
                    PaymentHistoryCommunicationLayout, linearLayout2, linearLayoutDelayTransfer,
                    paymentHistoryError, paymentHistoryRowDetailCancelTransferButton,
                    paymentHistoryRowDetailCancelTransferButtonLayout,
                    paymentHistoryRowDetailCommunication, paymentHistoryRowDetailCommunicationTitleLayout,
                    paymentHistoryRowDetailContent, paymentHistoryRowDetailContentContainer,
                    paymentHistoryRowDetailCosts, paymentHistoryRowDetailDate,
                    paymentHistoryRowDetailDebitedAccount, paymentHistoryRowDetailDebitedAccountLayout,
                    paymentHistoryRowDetailDebitedAccountTitleLayout,
                    paymentHistoryRowDetailErrorContainer, paymentHistoryRowDetailFromAccount,
                    paymentHistoryRowDetailFromReference, paymentHistoryRowDetailNotificationRequest,
                    paymentHistoryRowDetailNotificationRequestPdf, paymentHistoryRowDetailReference,
                    paymentHistoryRowDetailResumeBeneficiaryAccount, paymentHistoryRowDetailResumeBeneficiaryAccountRef,
                    paymentHistoryRowDetailResumeContent, paymentHistoryRowDetailResumeDate,
                    paymentHistoryRowDetailResumePaymentAmount, paymentHistoryRowDetailResumePaymentState,
                    textView11, textView17, textView19, textView20, textViewPaymentHistoryRowDetailDateDelay);
        }
        // getResourceName turns the numeric ID into its full resource name, a package, type and
        // entry such as the package's id/payment_history_error, so the message names the view
        // instead of a bare integer. It throws Resources.NotFoundException if the number matches
        // no resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException type matches the non-null promise on the fields, so callers see
        // the same exception kind they would get from using a null view, but with the missing view
        // named in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
