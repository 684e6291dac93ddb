/*
 * Gives typed, ready-resolved access to the views of the transfer_payment_fees_recap layout, so
 * callers use fields instead of repeated ID lookups. Both inflate overloads build the view tree
 * and pass it to bind; bind can also be called on a tree that is already inflated. bind resolves
 * all seventeen required child views in a fixed order and only then calls the private constructor,
 * so a returned object never holds a null field. Each field is final and assigned once, and
 * getRoot returns the same root view that bind received.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class TransferPaymentFeesRecapBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout collapseExpandFeesButton;

  @NonNull
  public final ImageView expandCollapseArrow;

  @NonNull
  public final TextView feesBeneCharge;

  @NonNull
  public final TextView feesBeneChargeAmount;

  @NonNull
  public final RecyclerView feesBeneChargeList;

  @NonNull
  public final TextView feesCreditAmount;

  @NonNull
  public final TextView feesCreditLabel;

  @NonNull
  public final TextView feesDebitAmount;

  @NonNull
  public final TextView feesDebitLabel;

  @NonNull
  public final ConstraintLayout feesDetailBlock;

  @NonNull
  public final ConstraintLayout feesDetailLayout;

  @NonNull
  public final TextView feesOwnerCharge;

  @NonNull
  public final TextView feesOwnerChargeAmount;

  @NonNull
  public final RecyclerView feesOwnerChargeList;

  @NonNull
  public final TextView feesRecapLabel;

  @NonNull
  public final View feesSeparator;

  /**
   * Typed as the project's own DashedUnderlinedTextView, so the view with this ID in the layout
   * must be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final DashedUnderlinedTextView showHideFeesDetails;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null before calling it.
   */
  private TransferPaymentFeesRecapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout collapseExpandFeesButton, @NonNull ImageView expandCollapseArrow,
      @NonNull TextView feesBeneCharge, @NonNull TextView feesBeneChargeAmount,
      @NonNull RecyclerView feesBeneChargeList, @NonNull TextView feesCreditAmount,
      @NonNull TextView feesCreditLabel, @NonNull TextView feesDebitAmount,
      @NonNull TextView feesDebitLabel, @NonNull ConstraintLayout feesDetailBlock,
      @NonNull ConstraintLayout feesDetailLayout, @NonNull TextView feesOwnerCharge,
      @NonNull TextView feesOwnerChargeAmount, @NonNull RecyclerView feesOwnerChargeList,
      @NonNull TextView feesRecapLabel, @NonNull View feesSeparator,
      @NonNull DashedUnderlinedTextView showHideFeesDetails) {
    this.rootView = rootView;
    this.collapseExpandFeesButton = collapseExpandFeesButton;
    this.expandCollapseArrow = expandCollapseArrow;
    this.feesBeneCharge = feesBeneCharge;
    this.feesBeneChargeAmount = feesBeneChargeAmount;
    this.feesBeneChargeList = feesBeneChargeList;
    this.feesCreditAmount = feesCreditAmount;
    this.feesCreditLabel = feesCreditLabel;
    this.feesDebitAmount = feesDebitAmount;
    this.feesDebitLabel = feesDebitLabel;
    this.feesDetailBlock = feesDetailBlock;
    this.feesDetailLayout = feesDetailLayout;
    this.feesOwnerCharge = feesOwnerCharge;
    this.feesOwnerChargeAmount = feesOwnerChargeAmount;
    this.feesOwnerChargeList = feesOwnerChargeList;
    this.feesRecapLabel = feesRecapLabel;
    this.feesSeparator = feesSeparator;
    this.showHideFeesDetails = showHideFeesDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment; the root then gets no layout
   * parameters from a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static TransferPaymentFeesRecapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build suitable layout parameters for the root; when
   * attachToParent is true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static TransferPaymentFeesRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here on purpose and attaches by hand below, so the value returned by inflate is
    // always the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.transfer_payment_fees_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPaymentFeesRecapBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and can be named in the exception.
    int id;
    // Each lookup assigns id before searching, so the first missing view in this order is the one
    // reported, e.g. if both fees_credit_amount and fees_owner_charge are absent,
    // fees_credit_amount is named.
    missingId: {
      id = R.id.collapse_expand_fees_button;
      ConstraintLayout collapseExpandFeesButton = rootView.findViewById(id);
      if (collapseExpandFeesButton == null) {
        break missingId;
      }

      id = R.id.expand_collapse_arrow;
      ImageView expandCollapseArrow = rootView.findViewById(id);
      if (expandCollapseArrow == null) {
        break missingId;
      }

      id = R.id.fees_bene_charge;
      TextView feesBeneCharge = rootView.findViewById(id);
      if (feesBeneCharge == null) {
        break missingId;
      }

      id = R.id.fees_bene_charge_amount;
      TextView feesBeneChargeAmount = rootView.findViewById(id);
      if (feesBeneChargeAmount == null) {
        break missingId;
      }

      id = R.id.fees_bene_charge_list;
      RecyclerView feesBeneChargeList = rootView.findViewById(id);
      if (feesBeneChargeList == null) {
        break missingId;
      }

      id = R.id.fees_credit_amount;
      TextView feesCreditAmount = rootView.findViewById(id);
      if (feesCreditAmount == null) {
        break missingId;
      }

      id = R.id.fees_credit_label;
      TextView feesCreditLabel = rootView.findViewById(id);
      if (feesCreditLabel == null) {
        break missingId;
      }

      id = R.id.fees_debit_amount;
      TextView feesDebitAmount = rootView.findViewById(id);
      if (feesDebitAmount == null) {
        break missingId;
      }

      id = R.id.fees_debit_label;
      TextView feesDebitLabel = rootView.findViewById(id);
      if (feesDebitLabel == null) {
        break missingId;
      }

      // Unlike its neighbours this resource ID is written in camelCase; resource names are
      // case-sensitive, so the layout must use exactly this spelling.
      id = R.id.feesDetailBlock;
      ConstraintLayout feesDetailBlock = rootView.findViewById(id);
      if (feesDetailBlock == null) {
        break missingId;
      }

      id = R.id.fees_detail_layout;
      ConstraintLayout feesDetailLayout = rootView.findViewById(id);
      if (feesDetailLayout == null) {
        break missingId;
      }

      id = R.id.fees_owner_charge;
      TextView feesOwnerCharge = rootView.findViewById(id);
      if (feesOwnerCharge == null) {
        break missingId;
      }

      id = R.id.fees_owner_charge_amount;
      TextView feesOwnerChargeAmount = rootView.findViewById(id);
      if (feesOwnerChargeAmount == null) {
        break missingId;
      }

      id = R.id.fees_owner_charge_list;
      RecyclerView feesOwnerChargeList = rootView.findViewById(id);
      if (feesOwnerChargeList == null) {
        break missingId;
      }

      // The capital L is part of the resource name and must match the layout exactly.
      id = R.id.fees_recap_Label;
      TextView feesRecapLabel = rootView.findViewById(id);
      if (feesRecapLabel == null) {
        break missingId;
      }

      id = R.id.fees_separator;
      View feesSeparator = rootView.findViewById(id);
      if (feesSeparator == null) {
        break missingId;
      }

      id = R.id.show_hide_fees_details;
      DashedUnderlinedTextView showHideFeesDetails = rootView.findViewById(id);
      if (showHideFeesDetails == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws a ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new TransferPaymentFeesRecapBinding((ConstraintLayout) rootView,
          collapseExpandFeesButton, expandCollapseArrow, feesBeneCharge, feesBeneChargeAmount,
          feesBeneChargeList, feesCreditAmount, feesCreditLabel, feesDebitAmount, feesDebitLabel,
          feesDetailBlock, feesDetailLayout, feesOwnerCharge, feesOwnerChargeAmount,
          feesOwnerChargeList, feesRecapLabel, feesSeparator, showHideFeesDetails);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name, so the message
    // states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
