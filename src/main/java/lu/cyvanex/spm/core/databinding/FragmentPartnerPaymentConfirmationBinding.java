/*
 * Wraps the partner payment confirmation layout in an object whose final fields point at the 22
 * views looked up inside it, so callers read them without repeated lookups. Either inflate
 * overload builds the tree from fragment_partner_payment_confirmation and passes its root to bind.
 * bind can also be called directly on a tree that is already inflated. bind resolves every ID
 * against that tree and calls the private constructor only after all lookups succeed, so a
 * constructed instance never holds a null view. A missing view ends binding with a
 * NullPointerException that names the first absent ID.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

public final class FragmentPartnerPaymentConfirmationBinding implements ViewBinding {
  /**
   * The tree's top view is held privately and exposed only through getRoot. bind casts whatever
   * view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView contextTextView;

  @NonNull
  public final MaterialTextView creditAccountIbanLabel;

  @NonNull
  public final MaterialTextView creditAccountNameLabel;

  /**
   * The credit, debit and details sections each have their ConstraintLayout container and their
   * SPMDrawableButton header bound as separate fields, so a caller can reach either one without
   * walking the hierarchy.
   */
  @NonNull
  public final ConstraintLayout creditContainer;

  @NonNull
  public final SPMDrawableButton creditHeader;

  @NonNull
  public final MaterialTextView debitAccountIbanLabel;

  @NonNull
  public final MaterialTextView debitAccountNameLabel;

  @NonNull
  public final ConstraintLayout debitContainer;

  @NonNull
  public final SPMDrawableButton debitHeader;

  @NonNull
  public final TextView detailsAmountLabel;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final TextView detailsDateLabel;

  @NonNull
  public final SPMDrawableButton detailsHeader;

  @NonNull
  public final TextView detailsPeriodicityLabel;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout partnerPaymentContainer;

  @NonNull
  public final MaterialButton partnerPaymentValidButton;

  @NonNull
  public final MaterialTextView paymentWarningEligibility;

  /**
   * This view is bound separately from the duplicate-transfer title, body and image, which bind
   * looks up by their own IDs.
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
   * The constructor is private, so bind is the only way to build an instance. It receives only
   * views that bind has already checked for null, and it stores each one once in a final field.
   */
  private FragmentPartnerPaymentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView contextTextView, @NonNull MaterialTextView creditAccountIbanLabel,
      @NonNull MaterialTextView creditAccountNameLabel, @NonNull ConstraintLayout creditContainer,
      @NonNull SPMDrawableButton creditHeader, @NonNull MaterialTextView debitAccountIbanLabel,
      @NonNull MaterialTextView debitAccountNameLabel, @NonNull ConstraintLayout debitContainer,
      @NonNull SPMDrawableButton debitHeader, @NonNull TextView detailsAmountLabel,
      @NonNull ConstraintLayout detailsContainer, @NonNull TextView detailsDateLabel,
      @NonNull SPMDrawableButton detailsHeader, @NonNull TextView detailsPeriodicityLabel,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout partnerPaymentContainer,
      @NonNull MaterialButton partnerPaymentValidButton,
      @NonNull MaterialTextView paymentWarningEligibility,
      @NonNull ConstraintLayout warningDuplicateTransfer,
      @NonNull TextView warningDuplicateTransferBody,
      @NonNull ImageView warningDuplicateTransferImageView,
      @NonNull TextView warningDuplicateTransferTitle) {
    this.rootView = rootView;
    this.contextTextView = contextTextView;
    this.creditAccountIbanLabel = creditAccountIbanLabel;
    this.creditAccountNameLabel = creditAccountNameLabel;
    this.creditContainer = creditContainer;
    this.creditHeader = creditHeader;
    this.debitAccountIbanLabel = debitAccountIbanLabel;
    this.debitAccountNameLabel = debitAccountNameLabel;
    this.debitContainer = debitContainer;
    this.debitHeader = debitHeader;
    this.detailsAmountLabel = detailsAmountLabel;
    this.detailsContainer = detailsContainer;
    this.detailsDateLabel = detailsDateLabel;
    this.detailsHeader = detailsHeader;
    this.detailsPeriodicityLabel = detailsPeriodicityLabel;
    this.mainContainer = mainContainer;
    this.partnerPaymentContainer = partnerPaymentContainer;
    this.partnerPaymentValidButton = partnerPaymentValidButton;
    this.paymentWarningEligibility = paymentWarningEligibility;
    this.warningDuplicateTransfer = warningDuplicateTransfer;
    this.warningDuplicateTransferBody = warningDuplicateTransferBody;
    this.warningDuplicateTransferImageView = warningDuplicateTransferImageView;
    this.warningDuplicateTransferTitle = warningDuplicateTransferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind was given, not a new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentPartnerPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from. The root's
    // layout_* attributes therefore yield no parent-specific LayoutParams, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create LayoutParams that match it, but attachment
    // is always false here. Attaching is done below, so this call returns the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_partner_payment_confirmation, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // bind runs after addView, so if the layout lacks a required view, the root is still attached
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerPaymentConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Breaking out of this labelled block skips the return below and lands on the throw, with id
    // still holding the ID that failed. For example, if every view up to details_periodicity_label
    // is found but main_container is not, id holds main_container, and the later IDs are never
    // tried.
    missingId: {
      id = R.id.context_textView;
      // findViewById searches rootView and its descendants, and its result is cast to the local's
      // type. A view with this ID but a different class throws ClassCastException here instead of
      // reaching the null check.
      MaterialTextView contextTextView = rootView.findViewById(id);
      if (contextTextView == null) {
        break missingId;
      }

      id = R.id.credit_account_iban_label;
      MaterialTextView creditAccountIbanLabel = rootView.findViewById(id);
      if (creditAccountIbanLabel == null) {
        break missingId;
      }

      id = R.id.credit_account_name_label;
      MaterialTextView creditAccountNameLabel = rootView.findViewById(id);
      if (creditAccountNameLabel == null) {
        break missingId;
      }

      id = R.id.credit_container;
      ConstraintLayout creditContainer = rootView.findViewById(id);
      if (creditContainer == null) {
        break missingId;
      }

      id = R.id.credit_header;
      SPMDrawableButton creditHeader = rootView.findViewById(id);
      if (creditHeader == null) {
        break missingId;
      }

      id = R.id.debit_account_iban_label;
      MaterialTextView debitAccountIbanLabel = rootView.findViewById(id);
      if (debitAccountIbanLabel == null) {
        break missingId;
      }

      id = R.id.debit_account_name_label;
      MaterialTextView debitAccountNameLabel = rootView.findViewById(id);
      if (debitAccountNameLabel == null) {
        break missingId;
      }

      id = R.id.debit_container;
      ConstraintLayout debitContainer = rootView.findViewById(id);
      if (debitContainer == null) {
        break missingId;
      }

      id = R.id.debit_header;
      SPMDrawableButton debitHeader = rootView.findViewById(id);
      if (debitHeader == null) {
        break missingId;
      }

      id = R.id.details_amount_label;
      TextView detailsAmountLabel = rootView.findViewById(id);
      if (detailsAmountLabel == null) {
        break missingId;
      }

      id = R.id.details_container;
      ConstraintLayout detailsContainer = rootView.findViewById(id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.details_date_label;
      TextView detailsDateLabel = rootView.findViewById(id);
      if (detailsDateLabel == null) {
        break missingId;
      }

      id = R.id.details_header;
      SPMDrawableButton detailsHeader = rootView.findViewById(id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.details_periodicity_label;
      TextView detailsPeriodicityLabel = rootView.findViewById(id);
      if (detailsPeriodicityLabel == null) {
        break missingId;
      }

      // This ID is read from lu.cyvanex.spm.retail.R, not the core R imported above. Both the lookup
      // and the reported name in a missing-view error use that class's value for main_container.
      id = lu.cyvanex.spm.retail.R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.partner_payment_container;
      RelativeLayout partnerPaymentContainer = rootView.findViewById(id);
      if (partnerPaymentContainer == null) {
        break missingId;
      }

      id = R.id.partner_payment_validButton;
      MaterialButton partnerPaymentValidButton = rootView.findViewById(id);
      if (partnerPaymentValidButton == null) {
        break missingId;
      }

      id = R.id.payment_warning_eligibility;
      MaterialTextView paymentWarningEligibility = rootView.findViewById(id);
      if (paymentWarningEligibility == null) {
        break missingId;
      }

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

      // Casting rootView throws ClassCastException if the tree's top view is not a
      // ConstraintLayout, even when every ID was found.
      return new FragmentPartnerPaymentConfirmationBinding((ConstraintLayout) rootView,
          contextTextView, creditAccountIbanLabel, creditAccountNameLabel, creditContainer,
          creditHeader, debitAccountIbanLabel, debitAccountNameLabel, debitContainer, debitHeader,
          detailsAmountLabel, detailsContainer, detailsDateLabel, detailsHeader,
          detailsPeriodicityLabel, mainContainer, partnerPaymentContainer, partnerPaymentValidButton,
          paymentWarningEligibility, warningDuplicateTransfer, warningDuplicateTransferBody,
          warningDuplicateTransferImageView, warningDuplicateTransferTitle);
    }
    // getResourceName gives the package:type/entry form; for example, a missing debit_header
    // reports a name ending in :id/debit_header. An ID unknown to these resources makes this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID appears in the message, even if later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
