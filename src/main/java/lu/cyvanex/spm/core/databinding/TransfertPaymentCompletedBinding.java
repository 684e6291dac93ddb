/*
 * Holds the view hierarchy inflated from R.layout.transfert_payment_completed: a ConstraintLayout
 * root with a confirmation image, three labels, two transfer buttons and a header section. inflate
 * builds the hierarchy and passes its root to bind. bind finds every child by ID and stops at the
 * first absent one with a NullPointerException naming it. Otherwise it wraps the header view in
 * its own TransfertPaymentHeaderBinding before calling the private constructor.
 */
package lu.cyvanex.spm.core.databinding;

import android.annotation.SuppressLint;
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
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

/**
 * Binding class for the transfert_payment_completed layout view
 */
@SuppressLint("NonConstantResourceId")
public final class TransfertPaymentCompletedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView confirmationImageView;

    @NonNull
    public final ConstraintLayout paymentCompletedContainer;

    @NonNull
    public final DashedUnderlinedTextView paymentInfosAnotherTransferButton;

    @NonNull
    public final TextView paymentInfosCompletedLabel;

    @NonNull
    public final TextView paymentInfosCompletedWarningLabel;

    @NonNull
    public final TextView paymentInfosCompletedWasUpdatedLabel;

    @NonNull
    public final MaterialButton paymentInfosPreviousTransferButton;

    /**
     * Holds a nested binding built by TransfertPaymentHeaderBinding.bind from the view with ID
     * transfer_header, not the view itself.
     */
    @NonNull
    public final TransfertPaymentHeaderBinding transferHeader;

    @NonNull
    public static TransfertPaymentCompletedBinding inflate (
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransfertPaymentCompletedBinding inflate (
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachParent ) {

        // As in the other file's overload, attaching is never left to the inflater; the parent
        // only supplies layout params.
        @NonNull
        View root = inflater.inflate(R.layout.transfert_payment_completed, parent, false);
        // With attachParent true, a null parent makes addView throw a NullPointerException, so
        // that combination needs a real container.
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransfertPaymentCompletedBinding bind (@NonNull View rootView) {

        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before its null check, so a break leaves id holding the first ID
        // that was not found; the return inside the block is reached only when all eight lookups
        // succeed.
        missingId: {
            id = R.id.confirmation_imageView;
            ImageView confirmationImageView = rootView.findViewById(R.id.confirmation_imageView);
            if (confirmationImageView == null) {
                break missingId;
            }

            id = R.id.payment_completedContainer;
            ConstraintLayout paymentCompletedContainer = rootView.findViewById(R.id.payment_completedContainer);
            if (paymentCompletedContainer == null) {
                break missingId;
            }

            id = R.id.payment_infos_anotherTransferButton;
            DashedUnderlinedTextView paymentInfosAnotherTransferButton = rootView.findViewById(R.id.payment_infos_anotherTransferButton);
            if (paymentInfosAnotherTransferButton == null) {
                break missingId;
            }

            id = R.id.payment_infos_completed_label;
            TextView paymentInfosCompletedLabel = rootView.findViewById(R.id.payment_infos_completed_label);
            if (paymentInfosCompletedLabel == null) {
                break missingId;
            }

            id = R.id.payment_infos_completed_warning_label;
            TextView paymentInfosCompletedWarningLabel = rootView.findViewById(R.id.payment_infos_completed_warning_label);
            if (paymentInfosCompletedWarningLabel == null) {
                break missingId;
            }

            id = R.id.payment_infos_completed_was_updated_label;
            TextView paymentInfosCompletedWasUpdatedLabel = rootView.findViewById(R.id.payment_infos_completed_was_updated_label);
            if (paymentInfosCompletedWasUpdatedLabel == null) {
                break missingId;
            }

            id = R.id.payment_infos_previousTransferButton;
            MaterialButton paymentInfosPreviousTransferButton = rootView.findViewById(R.id.payment_infos_previousTransferButton);
            if (paymentInfosPreviousTransferButton == null) {
                break missingId;
            }

            // The header is looked up as a plain View because only its nested binding needs its
            // concrete type. It is null-checked like the others so that the missing-ID message
            // names transfer_header.
            id = R.id.transfer_header;
            View transferHeader = rootView.findViewById(R.id.transfer_header);
            if (transferHeader == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind is not caught here and leaves this method as
            // it is.
            TransfertPaymentHeaderBinding binding_transferHeader = TransfertPaymentHeaderBinding.bind(transferHeader);

            // The root is cast to ConstraintLayout only after all eight lookups pass, so a root of
            // another class throws ClassCastException.
            return new TransfertPaymentCompletedBinding((ConstraintLayout) rootView, confirmationImageView,
                    paymentCompletedContainer, paymentInfosAnotherTransferButton, paymentInfosCompletedLabel,
                    paymentInfosCompletedWarningLabel, paymentInfosCompletedWasUpdatedLabel,
                    paymentInfosPreviousTransferButton, binding_transferHeader);
        }
        // For example, if payment_infos_completed_warning_label is absent, the first four lookups
        // succeed, and id still holds that label's ID when the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private TransfertPaymentCompletedBinding (
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView confirmationImageView,
            @NonNull ConstraintLayout paymentCompletedContainer,
            @NonNull DashedUnderlinedTextView paymentInfosAnotherTransferButton,
            @NonNull TextView paymentInfosCompletedLabel,
            @NonNull TextView paymentInfosCompletedWarningLabel,
            @NonNull TextView paymentInfosCompletedWasUpdatedLabel,
            @NonNull MaterialButton paymentInfosPreviousTransferButton,
            @NonNull TransfertPaymentHeaderBinding transferHeader) {
        this.rootView = rootView;
        this.confirmationImageView = confirmationImageView;
        this.paymentCompletedContainer = paymentCompletedContainer;
        this.paymentInfosAnotherTransferButton = paymentInfosAnotherTransferButton;
        this.paymentInfosCompletedLabel = paymentInfosCompletedLabel;
        this.paymentInfosCompletedWarningLabel = paymentInfosCompletedWarningLabel;
        this.paymentInfosCompletedWasUpdatedLabel = paymentInfosCompletedWasUpdatedLabel;
        this.paymentInfosPreviousTransferButton = paymentInfosPreviousTransferButton;
        this.transferHeader = transferHeader;
    }

    /**
     * Returns the ConstraintLayout that bind cast, narrowing the View return type of ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
