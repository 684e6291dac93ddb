/*
 * Gives typed handles to the views of the fragment_client_order_detail layout, so a screen can
 * fill its order, execution and fee rows without looking views up itself. Callers either go
 * through inflate, which builds the view tree and passes its root to bind, or call bind directly
 * on a tree they already hold. bind looks up each required id under the root in a fixed order. It
 * then either passes all results to the private constructor or throws a NullPointerException
 * naming the first id it could not find. Every field is final and set once, so a binding keeps
 * pointing at the tree it was built from.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field of a
 * returned binding has already passed a null check. The class is final and holds nothing but view
 * references. Because all of them are public and final, callers read them directly and cannot
 * reassign them.
 */
public final class FragmentClientOrderDetailBinding implements ViewBinding {
  /**
   * The top view of the bound tree: the very object given to bind, narrowed to ConstraintLayout.
   * getRoot hands it out. It is the view a fragment returns or a parent adds, so keeping it
   * private stops callers from replacing the root that the other fields hang under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.client_order_cancel_button. The binding only stores the reference and attaches
   * no listener. Any click handling must be set on it by the caller after bind returns, and it
   * must be set again for each new binding, because a fresh inflate gives a new Button.
   */
  @NonNull
  public final Button clientOrderCancelButton;

  /**
   * Bound from R.id.client_order_detail_button. As with every field, bind assigns the lookup
   * result straight to this declared type. If a view with this id exists but is not a Button, the
   * failure happens inside bind and not later when the field is used.
   */
  @NonNull
  public final Button clientOrderDetailButton;

  /**
   * Declared fields run in alphabetical order of their names, and bind and the constructor keep
   * that same order. Most of them come in sets that share a name stem: a Label TextView, a Layout
   * RelativeLayout and a Value TextView. This one opens the currency code set.
   */
  @NonNull
  public final TextView clientOrderDetailCurrencyCodeLabel;

  /**
   * This RelativeLayout of the currency code set is looked up under its own id, not reached
   * through the parents of the label or value. Moving those TextViews elsewhere in the layout
   * therefore leaves this reference valid, as long as the id itself stays in the layout.
   */
  @NonNull
  public final RelativeLayout clientOrderDetailCurrencyCodeLayout;

  /**
   * Value view of the currency code set. bind writes nothing into any view. The text shown here
   * comes only from whatever the caller sets after binding, or from the layout's own defaults
   * until then.
   */
  @NonNull
  public final TextView clientOrderDetailCurrencyCodeValue;

  @NonNull
  public final TextView clientOrderDetailExpirationDateLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailExpirationDateLayout;

  @NonNull
  public final TextView clientOrderDetailExpirationDateValue;

  /**
   * The ISIN set follows the same label, layout and value pattern. Its id segment is isin_code, so
   * the three ids are R.id.client_order_detail_isin_code_label, _layout and _value, and all three
   * must be present for bind to succeed.
   */
  @NonNull
  public final TextView clientOrderDetailIsinCodeLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailIsinCodeLayout;

  @NonNull
  public final TextView clientOrderDetailIsinCodeValue;

  /**
   * A RelativeLayout bound from R.id.client_order_detail_layout with no label or value partner.
   * bind requires it just as strictly as the views that carry data, so removing this id from the
   * layout makes every bind call throw, even though no text is ever shown in it.
   */
  @NonNull
  public final RelativeLayout clientOrderDetailLayout;

  /**
   * For the limit item the value view is this field, the one without a Label suffix, and its label
   * is clientOrderDetailLimitValueLabel. The ordered, executed and execution price sets are named
   * the same way, so the field ending in Value is not always the data view of its set.
   */
  @NonNull
  public final TextView clientOrderDetailLimitValue;

  @NonNull
  public final TextView clientOrderDetailLimitValueLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailLimitValueLayout;

  /**
   * Order account set. Its label, layout and value are fetched one after another in bind, and any
   * one of the three missing stops the whole bind at that point.
   */
  @NonNull
  public final TextView clientOrderDetailOrderAccountLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailOrderAccountLayout;

  @NonNull
  public final TextView clientOrderDetailOrderAccountValue;

  /**
   * Order name set, bound from the client_order_detail_order_name_ ids. Nothing here ties its
   * value to the order number set that follows; each field is an independent reference.
   */
  @NonNull
  public final TextView clientOrderDetailOrderNameLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailOrderNameLayout;

  @NonNull
  public final TextView clientOrderDetailOrderNameValue;

  @NonNull
  public final TextView clientOrderDetailOrderNumberLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailOrderNumberLayout;

  @NonNull
  public final TextView clientOrderDetailOrderNumberValue;

  /**
   * Order type set. It is separate from the transaction type set further down; the two are found
   * under different ids and share no view.
   */
  @NonNull
  public final TextView clientOrderDetailOrderTypeLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailOrderTypeLayout;

  @NonNull
  public final TextView clientOrderDetailOrderTypeValue;

  /**
   * Value view of the ordered value set: the field without the Label suffix, as with the limit set
   * above.
   */
  @NonNull
  public final TextView clientOrderDetailOrderedValue;

  @NonNull
  public final TextView clientOrderDetailOrderedValueLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailOrderedValueLayout;

  /**
   * Security deposit set, found under the client_order_detail_security_deposit_ ids. Like the
   * other sets, its fields are all non-null in any instance that bind returns.
   */
  @NonNull
  public final TextView clientOrderDetailSecurityDepositLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailSecurityDepositLayout;

  @NonNull
  public final TextView clientOrderDetailSecurityDepositValue;

  /**
   * Stock reference set. Its id segment is stock_ref, so a layout using a longer spelling would
   * produce a different R.id name, and bind would stop with a missing-id error at this set.
   */
  @NonNull
  public final TextView clientOrderDetailStockRefLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailStockRefLayout;

  @NonNull
  public final TextView clientOrderDetailStockRefValue;

  /**
   * The stoploss set uses the single word stoploss in both the field names and the ids. A layout
   * that spelled it stop_loss would not produce R.id.client_order_detail_stoploss_label, and bind
   * would throw at this lookup.
   */
  @NonNull
  public final TextView clientOrderDetailStoplossLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailStoplossLayout;

  @NonNull
  public final TextView clientOrderDetailStoplossValue;

  /**
   * Title TextView of the order detail group. It pairs with clientOrderDetailTitleLayout and does
   * not form a label and value set, so there is no clientOrderDetailTitleValue field.
   */
  @NonNull
  public final TextView clientOrderDetailTitle;

  @NonNull
  public final RelativeLayout clientOrderDetailTitleLayout;

  /**
   * Transaction type set, the last set whose names start with clientOrderDetail. After it, bind
   * moves on to the execution detail ids.
   */
  @NonNull
  public final TextView clientOrderDetailTransactionTypeLabel;

  @NonNull
  public final RelativeLayout clientOrderDetailTransactionTypeLayout;

  @NonNull
  public final TextView clientOrderDetailTransactionTypeValue;

  /**
   * Start of the execution detail fields, whose ids share the client_order_execution_detail_
   * prefix. Alphabetical order puts the creation date set first, so it is looked up before the
   * execution date set even though the names describe a later stage.
   */
  @NonNull
  public final TextView clientOrderExecutionDetailCreationDateLabel;

  @NonNull
  public final RelativeLayout clientOrderExecutionDetailCreationDateLayout;

  @NonNull
  public final TextView clientOrderExecutionDetailCreationDateValue;

  /**
   * Value view of the executed value set: the field without the Label suffix.
   */
  @NonNull
  public final TextView clientOrderExecutionDetailExecutedValue;

  @NonNull
  public final TextView clientOrderExecutionDetailExecutedValueLabel;

  @NonNull
  public final RelativeLayout clientOrderExecutionDetailExecutedValueLayout;

  @NonNull
  public final TextView clientOrderExecutionDetailExecutionDateLabel;

  @NonNull
  public final RelativeLayout clientOrderExecutionDetailExecutionDateLayout;

  @NonNull
  public final TextView clientOrderExecutionDetailExecutionDateValue;

  /**
   * Value view of the execution price set. Its label is
   * clientOrderExecutionDetailExecutionPriceValueLabel and its layout is
   * clientOrderExecutionDetailExecutionPriceValueLayout, the longest names in the class.
   */
  @NonNull
  public final TextView clientOrderExecutionDetailExecutionPriceValue;

  @NonNull
  public final TextView clientOrderExecutionDetailExecutionPriceValueLabel;

  @NonNull
  public final RelativeLayout clientOrderExecutionDetailExecutionPriceValueLayout;

  /**
   * A RelativeLayout bound from R.id.client_order_execution_detail_layout. It is the execution
   * counterpart of clientOrderDetailLayout and, like it, has no label or value partner but is
   * still required by bind.
   */
  @NonNull
  public final RelativeLayout clientOrderExecutionDetailLayout;

  /**
   * Status set of the execution group. The binding does not interpret status values; it only holds
   * the label, layout and value views for the caller to fill.
   */
  @NonNull
  public final TextView clientOrderExecutionDetailStatusLabel;

  @NonNull
  public final RelativeLayout clientOrderExecutionDetailStatusLayout;

  @NonNull
  public final TextView clientOrderExecutionDetailStatusValue;

  /**
   * Stock exchange set, looked up between the status and title views because fields are ordered
   * alphabetically by name.
   */
  @NonNull
  public final TextView clientOrderExecutionDetailStockExchangeLabel;

  @NonNull
  public final RelativeLayout clientOrderExecutionDetailStockExchangeLayout;

  @NonNull
  public final TextView clientOrderExecutionDetailStockExchangeValue;

  /**
   * Title TextView of the execution group, paired with clientOrderExecutionDetailTitleLayout in
   * the same way the order detail title is paired with its layout.
   */
  @NonNull
  public final TextView clientOrderExecutionDetailTitle;

  @NonNull
  public final RelativeLayout clientOrderExecutionDetailTitleLayout;

  /**
   * Value date set, the last execution detail set. It is kept distinct from the execution date and
   * creation date sets by its own id segment, value_date.
   */
  @NonNull
  public final TextView clientOrderExecutionDetailValueDateLabel;

  @NonNull
  public final RelativeLayout clientOrderExecutionDetailValueDateLayout;

  @NonNull
  public final TextView clientOrderExecutionDetailValueDateValue;

  /**
   * This and the next field are the only ones with the client_order_execution_fees_ prefix. Both
   * are RelativeLayouts without label or value partners, and bind looks them up between the
   * execution detail views and the fee views.
   */
  @NonNull
  public final RelativeLayout clientOrderExecutionFeesLayout;

  /**
   * Named ExecutionFeesTitleLayout, while the fees title TextView is clientOrderFeesDetailTitle.
   * Code that shows or styles the fees heading therefore works with two fields whose name stems
   * differ.
   */
  @NonNull
  public final RelativeLayout clientOrderExecutionFeesTitleLayout;

  /**
   * The fee fields map to ids with a camelCase segment, such as
   * R.id.client_order_fees_detail_brokerageCommission_label. Renaming such an id in the layout to
   * all lower case changes the R.id name and breaks the matching lookup in bind.
   */
  @NonNull
  public final TextView clientOrderFeesDetailBrokerageCommissionLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailBrokerageCommissionLayout;

  @NonNull
  public final TextView clientOrderFeesDetailBrokerageCommissionValue;

  /**
   * Entry fee set, with the id segment entryFee. Like the other fee sets, it is three separate
   * required lookups.
   */
  @NonNull
  public final TextView clientOrderFeesDetailEntryFeeLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailEntryFeeLayout;

  @NonNull
  public final TextView clientOrderFeesDetailEntryFeeValue;

  @NonNull
  public final TextView clientOrderFeesDetailExchangeCommissionLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailExchangeCommissionLayout;

  @NonNull
  public final TextView clientOrderFeesDetailExchangeCommissionValue;

  /**
   * Exit fee set, with the id segment exitFee. It is independent of the entry fee set; the binding
   * links no values between them.
   */
  @NonNull
  public final TextView clientOrderFeesDetailExitFeeLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailExitFeeLayout;

  @NonNull
  public final TextView clientOrderFeesDetailExitFeeValue;

  @NonNull
  public final TextView clientOrderFeesDetailIssuanceCostsLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailIssuanceCostsLayout;

  @NonNull
  public final TextView clientOrderFeesDetailIssuanceCostsValue;

  /**
   * The gross and net amount sets sit among the fee sets by alphabetical order. The binding
   * computes nothing, so any relation on screen between gross amount, fees and net amount comes
   * only from what the caller writes into these views.
   */
  @NonNull
  public final TextView clientOrderFeesDetailOrderGrossAmountLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailOrderGrossAmountLayout;

  @NonNull
  public final TextView clientOrderFeesDetailOrderGrossAmountValue;

  @NonNull
  public final TextView clientOrderFeesDetailOrderNetAmountLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailOrderNetAmountLayout;

  @NonNull
  public final TextView clientOrderFeesDetailOrderNetAmountValue;

  /**
   * Stamp duty set, with the id segment stampDuty. It comes right before the fees title in both
   * the field order and the lookup order.
   */
  @NonNull
  public final TextView clientOrderFeesDetailStampDutyLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailStampDutyLayout;

  @NonNull
  public final TextView clientOrderFeesDetailStampDutyValue;

  /**
   * Fees title TextView. It sits between the stamp duty and total fees sets only because Title
   * sorts between StampDuty and TotalFees. It has no layout field of its own with the FeesDetail
   * stem.
   */
  @NonNull
  public final TextView clientOrderFeesDetailTitle;

  /**
   * Total fees set. The binding holds its views like any other set and does not add up the
   * individual fee values.
   */
  @NonNull
  public final TextView clientOrderFeesDetailTotalFeesLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailTotalFeesLayout;

  @NonNull
  public final TextView clientOrderFeesDetailTotalFeesValue;

  /**
   * Withholding tax set, whose id segment withHoldingTax has a capital H in the middle. Both the
   * field name and R.id.client_order_fees_detail_withHoldingTax_label depend on that exact
   * spelling.
   */
  @NonNull
  public final TextView clientOrderFeesDetailWithHoldingTaxLabel;

  @NonNull
  public final RelativeLayout clientOrderFeesDetailWithHoldingTaxLayout;

  @NonNull
  public final TextView clientOrderFeesDetailWithHoldingTaxValue;

  /**
   * Scroll container and last field in alphabetical order. Its NestedScrollView type means that a
   * plain ScrollView under this id would fail the typed assignment in bind.
   */
  @NonNull
  public final NestedScrollView clientOrderScrollView;

  /**
   * Private, so only bind can build a binding. The parameters are positional and many share a
   * type, so the argument order in bind must match this list exactly. Swapping two TextViews would
   * still compile but would point both fields at the wrong views.
   */
  private FragmentClientOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clientOrderCancelButton, @NonNull Button clientOrderDetailButton,
      @NonNull TextView clientOrderDetailCurrencyCodeLabel,
      @NonNull RelativeLayout clientOrderDetailCurrencyCodeLayout,
      @NonNull TextView clientOrderDetailCurrencyCodeValue,
      @NonNull TextView clientOrderDetailExpirationDateLabel,
      @NonNull RelativeLayout clientOrderDetailExpirationDateLayout,
      @NonNull TextView clientOrderDetailExpirationDateValue,
      @NonNull TextView clientOrderDetailIsinCodeLabel,
      @NonNull RelativeLayout clientOrderDetailIsinCodeLayout,
      @NonNull TextView clientOrderDetailIsinCodeValue,
      @NonNull RelativeLayout clientOrderDetailLayout,
      @NonNull TextView clientOrderDetailLimitValue, @NonNull TextView clientOrderDetailLimitValueLabel,
      @NonNull RelativeLayout clientOrderDetailLimitValueLayout,
      @NonNull TextView clientOrderDetailOrderAccountLabel,
      @NonNull RelativeLayout clientOrderDetailOrderAccountLayout,
      @NonNull TextView clientOrderDetailOrderAccountValue,
      @NonNull TextView clientOrderDetailOrderNameLabel,
      @NonNull RelativeLayout clientOrderDetailOrderNameLayout,
      @NonNull TextView clientOrderDetailOrderNameValue,
      @NonNull TextView clientOrderDetailOrderNumberLabel,
      @NonNull RelativeLayout clientOrderDetailOrderNumberLayout,
      @NonNull TextView clientOrderDetailOrderNumberValue,
      @NonNull TextView clientOrderDetailOrderTypeLabel,
      @NonNull RelativeLayout clientOrderDetailOrderTypeLayout,
      @NonNull TextView clientOrderDetailOrderTypeValue,
      @NonNull TextView clientOrderDetailOrderedValue,
      @NonNull TextView clientOrderDetailOrderedValueLabel,
      @NonNull RelativeLayout clientOrderDetailOrderedValueLayout,
      @NonNull TextView clientOrderDetailSecurityDepositLabel,
      @NonNull RelativeLayout clientOrderDetailSecurityDepositLayout,
      @NonNull TextView clientOrderDetailSecurityDepositValue,
      @NonNull TextView clientOrderDetailStockRefLabel,
      @NonNull RelativeLayout clientOrderDetailStockRefLayout,
      @NonNull TextView clientOrderDetailStockRefValue,
      @NonNull TextView clientOrderDetailStoplossLabel,
      @NonNull RelativeLayout clientOrderDetailStoplossLayout,
      @NonNull TextView clientOrderDetailStoplossValue,
      @NonNull TextView clientOrderDetailTitle,
      @NonNull RelativeLayout clientOrderDetailTitleLayout,
      @NonNull TextView clientOrderDetailTransactionTypeLabel,
      @NonNull RelativeLayout clientOrderDetailTransactionTypeLayout,
      @NonNull TextView clientOrderDetailTransactionTypeValue,
      @NonNull TextView clientOrderExecutionDetailCreationDateLabel,
      @NonNull RelativeLayout clientOrderExecutionDetailCreationDateLayout,
      @NonNull TextView clientOrderExecutionDetailCreationDateValue,
      @NonNull TextView clientOrderExecutionDetailExecutedValue,
      @NonNull TextView clientOrderExecutionDetailExecutedValueLabel,
      @NonNull RelativeLayout clientOrderExecutionDetailExecutedValueLayout,
      @NonNull TextView clientOrderExecutionDetailExecutionDateLabel,
      @NonNull RelativeLayout clientOrderExecutionDetailExecutionDateLayout,
      @NonNull TextView clientOrderExecutionDetailExecutionDateValue,
      @NonNull TextView clientOrderExecutionDetailExecutionPriceValue,
      @NonNull TextView clientOrderExecutionDetailExecutionPriceValueLabel,
      @NonNull RelativeLayout clientOrderExecutionDetailExecutionPriceValueLayout,
      @NonNull RelativeLayout clientOrderExecutionDetailLayout,
      @NonNull TextView clientOrderExecutionDetailStatusLabel,
      @NonNull RelativeLayout clientOrderExecutionDetailStatusLayout,
      @NonNull TextView clientOrderExecutionDetailStatusValue,
      @NonNull TextView clientOrderExecutionDetailStockExchangeLabel,
      @NonNull RelativeLayout clientOrderExecutionDetailStockExchangeLayout,
      @NonNull TextView clientOrderExecutionDetailStockExchangeValue,
      @NonNull TextView clientOrderExecutionDetailTitle,
      @NonNull RelativeLayout clientOrderExecutionDetailTitleLayout,
      @NonNull TextView clientOrderExecutionDetailValueDateLabel,
      @NonNull RelativeLayout clientOrderExecutionDetailValueDateLayout,
      @NonNull TextView clientOrderExecutionDetailValueDateValue,
      @NonNull RelativeLayout clientOrderExecutionFeesLayout,
      @NonNull RelativeLayout clientOrderExecutionFeesTitleLayout,
      @NonNull TextView clientOrderFeesDetailBrokerageCommissionLabel,
      @NonNull RelativeLayout clientOrderFeesDetailBrokerageCommissionLayout,
      @NonNull TextView clientOrderFeesDetailBrokerageCommissionValue,
      @NonNull TextView clientOrderFeesDetailEntryFeeLabel,
      @NonNull RelativeLayout clientOrderFeesDetailEntryFeeLayout,
      @NonNull TextView clientOrderFeesDetailEntryFeeValue,
      @NonNull TextView clientOrderFeesDetailExchangeCommissionLabel,
      @NonNull RelativeLayout clientOrderFeesDetailExchangeCommissionLayout,
      @NonNull TextView clientOrderFeesDetailExchangeCommissionValue,
      @NonNull TextView clientOrderFeesDetailExitFeeLabel,
      @NonNull RelativeLayout clientOrderFeesDetailExitFeeLayout,
      @NonNull TextView clientOrderFeesDetailExitFeeValue,
      @NonNull TextView clientOrderFeesDetailIssuanceCostsLabel,
      @NonNull RelativeLayout clientOrderFeesDetailIssuanceCostsLayout,
      @NonNull TextView clientOrderFeesDetailIssuanceCostsValue,
      @NonNull TextView clientOrderFeesDetailOrderGrossAmountLabel,
      @NonNull RelativeLayout clientOrderFeesDetailOrderGrossAmountLayout,
      @NonNull TextView clientOrderFeesDetailOrderGrossAmountValue,
      @NonNull TextView clientOrderFeesDetailOrderNetAmountLabel,
      @NonNull RelativeLayout clientOrderFeesDetailOrderNetAmountLayout,
      @NonNull TextView clientOrderFeesDetailOrderNetAmountValue,
      @NonNull TextView clientOrderFeesDetailStampDutyLabel,
      @NonNull RelativeLayout clientOrderFeesDetailStampDutyLayout,
      @NonNull TextView clientOrderFeesDetailStampDutyValue,
      @NonNull TextView clientOrderFeesDetailTitle,
      @NonNull TextView clientOrderFeesDetailTotalFeesLabel,
      @NonNull RelativeLayout clientOrderFeesDetailTotalFeesLayout,
      @NonNull TextView clientOrderFeesDetailTotalFeesValue,
      @NonNull TextView clientOrderFeesDetailWithHoldingTaxLabel,
      @NonNull RelativeLayout clientOrderFeesDetailWithHoldingTaxLayout,
      @NonNull TextView clientOrderFeesDetailWithHoldingTaxValue,
      @NonNull NestedScrollView clientOrderScrollView) {
    // Stores the root that getRoot returns. Every other field refers to a view found under this
    // same root.
    this.rootView = rootView;
    // The assignments copy references only. No listener, text or visibility is touched, so the
    // views stay exactly as the layout left them until the caller changes them.
    this.clientOrderCancelButton = clientOrderCancelButton;
    this.clientOrderDetailButton = clientOrderDetailButton;
    this.clientOrderDetailCurrencyCodeLabel = clientOrderDetailCurrencyCodeLabel;
    this.clientOrderDetailCurrencyCodeLayout = clientOrderDetailCurrencyCodeLayout;
    this.clientOrderDetailCurrencyCodeValue = clientOrderDetailCurrencyCodeValue;
    this.clientOrderDetailExpirationDateLabel = clientOrderDetailExpirationDateLabel;
    this.clientOrderDetailExpirationDateLayout = clientOrderDetailExpirationDateLayout;
    this.clientOrderDetailExpirationDateValue = clientOrderDetailExpirationDateValue;
    this.clientOrderDetailIsinCodeLabel = clientOrderDetailIsinCodeLabel;
    this.clientOrderDetailIsinCodeLayout = clientOrderDetailIsinCodeLayout;
    this.clientOrderDetailIsinCodeValue = clientOrderDetailIsinCodeValue;
    this.clientOrderDetailLayout = clientOrderDetailLayout;
    this.clientOrderDetailLimitValue = clientOrderDetailLimitValue;
    this.clientOrderDetailLimitValueLabel = clientOrderDetailLimitValueLabel;
    this.clientOrderDetailLimitValueLayout = clientOrderDetailLimitValueLayout;
    this.clientOrderDetailOrderAccountLabel = clientOrderDetailOrderAccountLabel;
    this.clientOrderDetailOrderAccountLayout = clientOrderDetailOrderAccountLayout;
    this.clientOrderDetailOrderAccountValue = clientOrderDetailOrderAccountValue;
    this.clientOrderDetailOrderNameLabel = clientOrderDetailOrderNameLabel;
    this.clientOrderDetailOrderNameLayout = clientOrderDetailOrderNameLayout;
    this.clientOrderDetailOrderNameValue = clientOrderDetailOrderNameValue;
    this.clientOrderDetailOrderNumberLabel = clientOrderDetailOrderNumberLabel;
    this.clientOrderDetailOrderNumberLayout = clientOrderDetailOrderNumberLayout;
    this.clientOrderDetailOrderNumberValue = clientOrderDetailOrderNumberValue;
    this.clientOrderDetailOrderTypeLabel = clientOrderDetailOrderTypeLabel;
    this.clientOrderDetailOrderTypeLayout = clientOrderDetailOrderTypeLayout;
    this.clientOrderDetailOrderTypeValue = clientOrderDetailOrderTypeValue;
    this.clientOrderDetailOrderedValue = clientOrderDetailOrderedValue;
    this.clientOrderDetailOrderedValueLabel = clientOrderDetailOrderedValueLabel;
    this.clientOrderDetailOrderedValueLayout = clientOrderDetailOrderedValueLayout;
    this.clientOrderDetailSecurityDepositLabel = clientOrderDetailSecurityDepositLabel;
    this.clientOrderDetailSecurityDepositLayout = clientOrderDetailSecurityDepositLayout;
    this.clientOrderDetailSecurityDepositValue = clientOrderDetailSecurityDepositValue;
    this.clientOrderDetailStockRefLabel = clientOrderDetailStockRefLabel;
    this.clientOrderDetailStockRefLayout = clientOrderDetailStockRefLayout;
    this.clientOrderDetailStockRefValue = clientOrderDetailStockRefValue;
    this.clientOrderDetailStoplossLabel = clientOrderDetailStoplossLabel;
    this.clientOrderDetailStoplossLayout = clientOrderDetailStoplossLayout;
    this.clientOrderDetailStoplossValue = clientOrderDetailStoplossValue;
    this.clientOrderDetailTitle = clientOrderDetailTitle;
    this.clientOrderDetailTitleLayout = clientOrderDetailTitleLayout;
    this.clientOrderDetailTransactionTypeLabel = clientOrderDetailTransactionTypeLabel;
    this.clientOrderDetailTransactionTypeLayout = clientOrderDetailTransactionTypeLayout;
    this.clientOrderDetailTransactionTypeValue = clientOrderDetailTransactionTypeValue;
    this.clientOrderExecutionDetailCreationDateLabel = clientOrderExecutionDetailCreationDateLabel;
    this.clientOrderExecutionDetailCreationDateLayout = clientOrderExecutionDetailCreationDateLayout;
    this.clientOrderExecutionDetailCreationDateValue = clientOrderExecutionDetailCreationDateValue;
    this.clientOrderExecutionDetailExecutedValue = clientOrderExecutionDetailExecutedValue;
    this.clientOrderExecutionDetailExecutedValueLabel = clientOrderExecutionDetailExecutedValueLabel;
    this.clientOrderExecutionDetailExecutedValueLayout = clientOrderExecutionDetailExecutedValueLayout;
    this.clientOrderExecutionDetailExecutionDateLabel = clientOrderExecutionDetailExecutionDateLabel;
    this.clientOrderExecutionDetailExecutionDateLayout = clientOrderExecutionDetailExecutionDateLayout;
    this.clientOrderExecutionDetailExecutionDateValue = clientOrderExecutionDetailExecutionDateValue;
    this.clientOrderExecutionDetailExecutionPriceValue = clientOrderExecutionDetailExecutionPriceValue;
    this.clientOrderExecutionDetailExecutionPriceValueLabel = clientOrderExecutionDetailExecutionPriceValueLabel;
    this.clientOrderExecutionDetailExecutionPriceValueLayout = clientOrderExecutionDetailExecutionPriceValueLayout;
    this.clientOrderExecutionDetailLayout = clientOrderExecutionDetailLayout;
    this.clientOrderExecutionDetailStatusLabel = clientOrderExecutionDetailStatusLabel;
    this.clientOrderExecutionDetailStatusLayout = clientOrderExecutionDetailStatusLayout;
    this.clientOrderExecutionDetailStatusValue = clientOrderExecutionDetailStatusValue;
    this.clientOrderExecutionDetailStockExchangeLabel = clientOrderExecutionDetailStockExchangeLabel;
    this.clientOrderExecutionDetailStockExchangeLayout = clientOrderExecutionDetailStockExchangeLayout;
    this.clientOrderExecutionDetailStockExchangeValue = clientOrderExecutionDetailStockExchangeValue;
    this.clientOrderExecutionDetailTitle = clientOrderExecutionDetailTitle;
    this.clientOrderExecutionDetailTitleLayout = clientOrderExecutionDetailTitleLayout;
    this.clientOrderExecutionDetailValueDateLabel = clientOrderExecutionDetailValueDateLabel;
    this.clientOrderExecutionDetailValueDateLayout = clientOrderExecutionDetailValueDateLayout;
    this.clientOrderExecutionDetailValueDateValue = clientOrderExecutionDetailValueDateValue;
    this.clientOrderExecutionFeesLayout = clientOrderExecutionFeesLayout;
    this.clientOrderExecutionFeesTitleLayout = clientOrderExecutionFeesTitleLayout;
    this.clientOrderFeesDetailBrokerageCommissionLabel = clientOrderFeesDetailBrokerageCommissionLabel;
    this.clientOrderFeesDetailBrokerageCommissionLayout = clientOrderFeesDetailBrokerageCommissionLayout;
    this.clientOrderFeesDetailBrokerageCommissionValue = clientOrderFeesDetailBrokerageCommissionValue;
    this.clientOrderFeesDetailEntryFeeLabel = clientOrderFeesDetailEntryFeeLabel;
    this.clientOrderFeesDetailEntryFeeLayout = clientOrderFeesDetailEntryFeeLayout;
    this.clientOrderFeesDetailEntryFeeValue = clientOrderFeesDetailEntryFeeValue;
    this.clientOrderFeesDetailExchangeCommissionLabel = clientOrderFeesDetailExchangeCommissionLabel;
    this.clientOrderFeesDetailExchangeCommissionLayout = clientOrderFeesDetailExchangeCommissionLayout;
    this.clientOrderFeesDetailExchangeCommissionValue = clientOrderFeesDetailExchangeCommissionValue;
    this.clientOrderFeesDetailExitFeeLabel = clientOrderFeesDetailExitFeeLabel;
    this.clientOrderFeesDetailExitFeeLayout = clientOrderFeesDetailExitFeeLayout;
    this.clientOrderFeesDetailExitFeeValue = clientOrderFeesDetailExitFeeValue;
    this.clientOrderFeesDetailIssuanceCostsLabel = clientOrderFeesDetailIssuanceCostsLabel;
    this.clientOrderFeesDetailIssuanceCostsLayout = clientOrderFeesDetailIssuanceCostsLayout;
    this.clientOrderFeesDetailIssuanceCostsValue = clientOrderFeesDetailIssuanceCostsValue;
    this.clientOrderFeesDetailOrderGrossAmountLabel = clientOrderFeesDetailOrderGrossAmountLabel;
    this.clientOrderFeesDetailOrderGrossAmountLayout = clientOrderFeesDetailOrderGrossAmountLayout;
    this.clientOrderFeesDetailOrderGrossAmountValue = clientOrderFeesDetailOrderGrossAmountValue;
    this.clientOrderFeesDetailOrderNetAmountLabel = clientOrderFeesDetailOrderNetAmountLabel;
    this.clientOrderFeesDetailOrderNetAmountLayout = clientOrderFeesDetailOrderNetAmountLayout;
    this.clientOrderFeesDetailOrderNetAmountValue = clientOrderFeesDetailOrderNetAmountValue;
    this.clientOrderFeesDetailStampDutyLabel = clientOrderFeesDetailStampDutyLabel;
    this.clientOrderFeesDetailStampDutyLayout = clientOrderFeesDetailStampDutyLayout;
    this.clientOrderFeesDetailStampDutyValue = clientOrderFeesDetailStampDutyValue;
    this.clientOrderFeesDetailTitle = clientOrderFeesDetailTitle;
    this.clientOrderFeesDetailTotalFeesLabel = clientOrderFeesDetailTotalFeesLabel;
    this.clientOrderFeesDetailTotalFeesLayout = clientOrderFeesDetailTotalFeesLayout;
    this.clientOrderFeesDetailTotalFeesValue = clientOrderFeesDetailTotalFeesValue;
    this.clientOrderFeesDetailWithHoldingTaxLabel = clientOrderFeesDetailWithHoldingTaxLabel;
    this.clientOrderFeesDetailWithHoldingTaxLayout = clientOrderFeesDetailWithHoldingTaxLayout;
    this.clientOrderFeesDetailWithHoldingTaxValue = clientOrderFeesDetailWithHoldingTaxValue;
    // Last assignment. Once the constructor finishes, every field is set and, being final, can
    // never be changed on this instance.
    this.clientOrderScrollView = clientOrderScrollView;
  }

  /**
   * Implements the ViewBinding contract by returning the root narrowed to ConstraintLayout.
   * Callers that need that type can use it without a cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With no parent, the root element's
   * layout_ attributes cannot be turned into LayoutParams, so whoever adds the root to a container
   * later decides its parameters.
   */
  @NonNull
  public static FragmentClientOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form. A null parent together with false is the only pairing
    // this overload uses, which keeps the addView branch from running.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout's view tree and binds it. A parent may be given so that LayoutParams suit
   * its type. attachToParent then decides whether the new root is also added to that parent.
   * Passing true requires a non-null parent.
   */
  @NonNull
  public static FragmentClientOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, even when attachment is wanted. With true,
    // LayoutInflater returns the parent instead of the new root, and bind would then search the
    // wrong view and could not cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_client_order_detail, parent, false);
    // Attachment is done here, after inflation, so root still refers to the layout's own top view.
    // With a null parent this call would throw, which is why attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing id throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView and returns a binding holding them all. findViewById
   * also matches rootView itself as well as its descendants. The first lookup that returns null
   * ends the search, and an error names that id.
   */
  @NonNull
  public static FragmentClientOrderDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and the error message below is built from it.
    int id;
    // A labeled block used as an early exit. Each break jumps past the return at the end of the
    // block straight to the throw. Leaving the block through the return is the only way bind
    // succeeds.
    missingId: {
      // Trace for a layout that lacks R.id.client_order_detail_isin_code_value: the ten lookups
      // before it succeed, the eleventh returns null, and id still holds that value. The break
      // skips the remaining lookups, and the error names client_order_detail_isin_code_value.
      id = R.id.client_order_cancel_button;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // found under this id but of another type throws ClassCastException here instead of the
      // missing-id NullPointerException.
      Button clientOrderCancelButton = rootView.findViewById(id);
      // Each null check comes right after its lookup and before the next id is assigned. This
      // keeps id naming the failed view when the break runs.
      if (clientOrderCancelButton == null) {
        break missingId;
      }

      id = R.id.client_order_detail_button;
      Button clientOrderDetailButton = rootView.findViewById(id);
      if (clientOrderDetailButton == null) {
        break missingId;
      }

      // Order detail lookups start here and follow the alphabetical order of the fields, so the
      // currency code set is checked before the expiration date set.
      id = R.id.client_order_detail_currency_code_label;
      TextView clientOrderDetailCurrencyCodeLabel = rootView.findViewById(id);
      if (clientOrderDetailCurrencyCodeLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_currency_code_layout;
      RelativeLayout clientOrderDetailCurrencyCodeLayout = rootView.findViewById(id);
      if (clientOrderDetailCurrencyCodeLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_currency_code_value;
      TextView clientOrderDetailCurrencyCodeValue = rootView.findViewById(id);
      if (clientOrderDetailCurrencyCodeValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_expiration_date_label;
      TextView clientOrderDetailExpirationDateLabel = rootView.findViewById(id);
      if (clientOrderDetailExpirationDateLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_expiration_date_layout;
      RelativeLayout clientOrderDetailExpirationDateLayout = rootView.findViewById(id);
      if (clientOrderDetailExpirationDateLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_expiration_date_value;
      TextView clientOrderDetailExpirationDateValue = rootView.findViewById(id);
      if (clientOrderDetailExpirationDateValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_isin_code_label;
      TextView clientOrderDetailIsinCodeLabel = rootView.findViewById(id);
      if (clientOrderDetailIsinCodeLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_isin_code_layout;
      RelativeLayout clientOrderDetailIsinCodeLayout = rootView.findViewById(id);
      if (clientOrderDetailIsinCodeLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_isin_code_value;
      TextView clientOrderDetailIsinCodeValue = rootView.findViewById(id);
      if (clientOrderDetailIsinCodeValue == null) {
        break missingId;
      }

      // The container without label or value partners is checked like any data view. A layout that
      // drops it fails here, even if every text view is present.
      id = R.id.client_order_detail_layout;
      RelativeLayout clientOrderDetailLayout = rootView.findViewById(id);
      if (clientOrderDetailLayout == null) {
        break missingId;
      }

      // The limit value view is fetched before its label because Value sorts before ValueLabel.
      // Lookup order depends only on the names, never on the on-screen order.
      id = R.id.client_order_detail_limit_value;
      TextView clientOrderDetailLimitValue = rootView.findViewById(id);
      if (clientOrderDetailLimitValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_limit_value_label;
      TextView clientOrderDetailLimitValueLabel = rootView.findViewById(id);
      if (clientOrderDetailLimitValueLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_limit_value_layout;
      RelativeLayout clientOrderDetailLimitValueLayout = rootView.findViewById(id);
      if (clientOrderDetailLimitValueLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_account_label;
      TextView clientOrderDetailOrderAccountLabel = rootView.findViewById(id);
      if (clientOrderDetailOrderAccountLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_account_layout;
      RelativeLayout clientOrderDetailOrderAccountLayout = rootView.findViewById(id);
      if (clientOrderDetailOrderAccountLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_account_value;
      TextView clientOrderDetailOrderAccountValue = rootView.findViewById(id);
      if (clientOrderDetailOrderAccountValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_name_label;
      TextView clientOrderDetailOrderNameLabel = rootView.findViewById(id);
      if (clientOrderDetailOrderNameLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_name_layout;
      RelativeLayout clientOrderDetailOrderNameLayout = rootView.findViewById(id);
      if (clientOrderDetailOrderNameLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_name_value;
      TextView clientOrderDetailOrderNameValue = rootView.findViewById(id);
      if (clientOrderDetailOrderNameValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_number_label;
      TextView clientOrderDetailOrderNumberLabel = rootView.findViewById(id);
      if (clientOrderDetailOrderNumberLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_number_layout;
      RelativeLayout clientOrderDetailOrderNumberLayout = rootView.findViewById(id);
      if (clientOrderDetailOrderNumberLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_number_value;
      TextView clientOrderDetailOrderNumberValue = rootView.findViewById(id);
      if (clientOrderDetailOrderNumberValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_type_label;
      TextView clientOrderDetailOrderTypeLabel = rootView.findViewById(id);
      if (clientOrderDetailOrderTypeLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_type_layout;
      RelativeLayout clientOrderDetailOrderTypeLayout = rootView.findViewById(id);
      if (clientOrderDetailOrderTypeLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_order_type_value;
      TextView clientOrderDetailOrderTypeValue = rootView.findViewById(id);
      if (clientOrderDetailOrderTypeValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_ordered_value;
      TextView clientOrderDetailOrderedValue = rootView.findViewById(id);
      if (clientOrderDetailOrderedValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_ordered_value_label;
      TextView clientOrderDetailOrderedValueLabel = rootView.findViewById(id);
      if (clientOrderDetailOrderedValueLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_ordered_value_layout;
      RelativeLayout clientOrderDetailOrderedValueLayout = rootView.findViewById(id);
      if (clientOrderDetailOrderedValueLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_security_deposit_label;
      TextView clientOrderDetailSecurityDepositLabel = rootView.findViewById(id);
      if (clientOrderDetailSecurityDepositLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_security_deposit_layout;
      RelativeLayout clientOrderDetailSecurityDepositLayout = rootView.findViewById(id);
      if (clientOrderDetailSecurityDepositLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_security_deposit_value;
      TextView clientOrderDetailSecurityDepositValue = rootView.findViewById(id);
      if (clientOrderDetailSecurityDepositValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_stock_ref_label;
      TextView clientOrderDetailStockRefLabel = rootView.findViewById(id);
      if (clientOrderDetailStockRefLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_stock_ref_layout;
      RelativeLayout clientOrderDetailStockRefLayout = rootView.findViewById(id);
      if (clientOrderDetailStockRefLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_stock_ref_value;
      TextView clientOrderDetailStockRefValue = rootView.findViewById(id);
      if (clientOrderDetailStockRefValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_stoploss_label;
      TextView clientOrderDetailStoplossLabel = rootView.findViewById(id);
      if (clientOrderDetailStoplossLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_stoploss_layout;
      RelativeLayout clientOrderDetailStoplossLayout = rootView.findViewById(id);
      if (clientOrderDetailStoplossLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_stoploss_value;
      TextView clientOrderDetailStoplossValue = rootView.findViewById(id);
      if (clientOrderDetailStoplossValue == null) {
        break missingId;
      }

      id = R.id.client_order_detail_title;
      TextView clientOrderDetailTitle = rootView.findViewById(id);
      if (clientOrderDetailTitle == null) {
        break missingId;
      }

      id = R.id.client_order_detail_title_layout;
      RelativeLayout clientOrderDetailTitleLayout = rootView.findViewById(id);
      if (clientOrderDetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_transaction_type_label;
      TextView clientOrderDetailTransactionTypeLabel = rootView.findViewById(id);
      if (clientOrderDetailTransactionTypeLabel == null) {
        break missingId;
      }

      id = R.id.client_order_detail_transaction_type_layout;
      RelativeLayout clientOrderDetailTransactionTypeLayout = rootView.findViewById(id);
      if (clientOrderDetailTransactionTypeLayout == null) {
        break missingId;
      }

      id = R.id.client_order_detail_transaction_type_value;
      TextView clientOrderDetailTransactionTypeValue = rootView.findViewById(id);
      if (clientOrderDetailTransactionTypeValue == null) {
        break missingId;
      }

      // Execution detail lookups begin. Any failure in the order detail lookups above means none
      // of these run.
      id = R.id.client_order_execution_detail_creation_date_label;
      TextView clientOrderExecutionDetailCreationDateLabel = rootView.findViewById(id);
      if (clientOrderExecutionDetailCreationDateLabel == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_creation_date_layout;
      RelativeLayout clientOrderExecutionDetailCreationDateLayout = rootView.findViewById(id);
      if (clientOrderExecutionDetailCreationDateLayout == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_creation_date_value;
      TextView clientOrderExecutionDetailCreationDateValue = rootView.findViewById(id);
      if (clientOrderExecutionDetailCreationDateValue == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_executed_value;
      TextView clientOrderExecutionDetailExecutedValue = rootView.findViewById(id);
      if (clientOrderExecutionDetailExecutedValue == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_executed_value_label;
      TextView clientOrderExecutionDetailExecutedValueLabel = rootView.findViewById(id);
      if (clientOrderExecutionDetailExecutedValueLabel == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_executed_value_layout;
      RelativeLayout clientOrderExecutionDetailExecutedValueLayout = rootView.findViewById(id);
      if (clientOrderExecutionDetailExecutedValueLayout == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_execution_date_label;
      TextView clientOrderExecutionDetailExecutionDateLabel = rootView.findViewById(id);
      if (clientOrderExecutionDetailExecutionDateLabel == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_execution_date_layout;
      RelativeLayout clientOrderExecutionDetailExecutionDateLayout = rootView.findViewById(id);
      if (clientOrderExecutionDetailExecutionDateLayout == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_execution_date_value;
      TextView clientOrderExecutionDetailExecutionDateValue = rootView.findViewById(id);
      if (clientOrderExecutionDetailExecutionDateValue == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_execution_price_value;
      TextView clientOrderExecutionDetailExecutionPriceValue = rootView.findViewById(id);
      if (clientOrderExecutionDetailExecutionPriceValue == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_execution_price_value_label;
      TextView clientOrderExecutionDetailExecutionPriceValueLabel = rootView.findViewById(id);
      if (clientOrderExecutionDetailExecutionPriceValueLabel == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_execution_price_value_layout;
      RelativeLayout clientOrderExecutionDetailExecutionPriceValueLayout = rootView.findViewById(id);
      if (clientOrderExecutionDetailExecutionPriceValueLayout == null) {
        break missingId;
      }

      // This execution container is found under its own id, independent of whether the views in
      // the sets around it were found.
      id = R.id.client_order_execution_detail_layout;
      RelativeLayout clientOrderExecutionDetailLayout = rootView.findViewById(id);
      if (clientOrderExecutionDetailLayout == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_status_label;
      TextView clientOrderExecutionDetailStatusLabel = rootView.findViewById(id);
      if (clientOrderExecutionDetailStatusLabel == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_status_layout;
      RelativeLayout clientOrderExecutionDetailStatusLayout = rootView.findViewById(id);
      if (clientOrderExecutionDetailStatusLayout == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_status_value;
      TextView clientOrderExecutionDetailStatusValue = rootView.findViewById(id);
      if (clientOrderExecutionDetailStatusValue == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_stock_exchange_label;
      TextView clientOrderExecutionDetailStockExchangeLabel = rootView.findViewById(id);
      if (clientOrderExecutionDetailStockExchangeLabel == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_stock_exchange_layout;
      RelativeLayout clientOrderExecutionDetailStockExchangeLayout = rootView.findViewById(id);
      if (clientOrderExecutionDetailStockExchangeLayout == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_stock_exchange_value;
      TextView clientOrderExecutionDetailStockExchangeValue = rootView.findViewById(id);
      if (clientOrderExecutionDetailStockExchangeValue == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_title;
      TextView clientOrderExecutionDetailTitle = rootView.findViewById(id);
      if (clientOrderExecutionDetailTitle == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_title_layout;
      RelativeLayout clientOrderExecutionDetailTitleLayout = rootView.findViewById(id);
      if (clientOrderExecutionDetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_value_date_label;
      TextView clientOrderExecutionDetailValueDateLabel = rootView.findViewById(id);
      if (clientOrderExecutionDetailValueDateLabel == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_value_date_layout;
      RelativeLayout clientOrderExecutionDetailValueDateLayout = rootView.findViewById(id);
      if (clientOrderExecutionDetailValueDateLayout == null) {
        break missingId;
      }

      id = R.id.client_order_execution_detail_value_date_value;
      TextView clientOrderExecutionDetailValueDateValue = rootView.findViewById(id);
      if (clientOrderExecutionDetailValueDateValue == null) {
        break missingId;
      }

      // The two execution fees layouts are checked here, between the execution and fee views.
      // Either one missing stops bind before any fee view is looked up.
      id = R.id.client_order_execution_fees_layout;
      RelativeLayout clientOrderExecutionFeesLayout = rootView.findViewById(id);
      if (clientOrderExecutionFeesLayout == null) {
        break missingId;
      }

      id = R.id.client_order_execution_fees_title_layout;
      RelativeLayout clientOrderExecutionFeesTitleLayout = rootView.findViewById(id);
      if (clientOrderExecutionFeesTitleLayout == null) {
        break missingId;
      }

      // The first of the fee ids with a camelCase segment. The R.id name must match the layout id
      // character for character, brokerageCommission included.
      id = R.id.client_order_fees_detail_brokerageCommission_label;
      TextView clientOrderFeesDetailBrokerageCommissionLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailBrokerageCommissionLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_brokerageCommission_layout;
      RelativeLayout clientOrderFeesDetailBrokerageCommissionLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailBrokerageCommissionLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_brokerageCommission_value;
      TextView clientOrderFeesDetailBrokerageCommissionValue = rootView.findViewById(id);
      if (clientOrderFeesDetailBrokerageCommissionValue == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_entryFee_label;
      TextView clientOrderFeesDetailEntryFeeLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailEntryFeeLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_entryFee_layout;
      RelativeLayout clientOrderFeesDetailEntryFeeLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailEntryFeeLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_entryFee_value;
      TextView clientOrderFeesDetailEntryFeeValue = rootView.findViewById(id);
      if (clientOrderFeesDetailEntryFeeValue == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_exchangeCommission_label;
      TextView clientOrderFeesDetailExchangeCommissionLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailExchangeCommissionLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_exchangeCommission_layout;
      RelativeLayout clientOrderFeesDetailExchangeCommissionLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailExchangeCommissionLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_exchangeCommission_value;
      TextView clientOrderFeesDetailExchangeCommissionValue = rootView.findViewById(id);
      if (clientOrderFeesDetailExchangeCommissionValue == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_exitFee_label;
      TextView clientOrderFeesDetailExitFeeLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailExitFeeLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_exitFee_layout;
      RelativeLayout clientOrderFeesDetailExitFeeLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailExitFeeLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_exitFee_value;
      TextView clientOrderFeesDetailExitFeeValue = rootView.findViewById(id);
      if (clientOrderFeesDetailExitFeeValue == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_issuanceCosts_label;
      TextView clientOrderFeesDetailIssuanceCostsLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailIssuanceCostsLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_issuanceCosts_layout;
      RelativeLayout clientOrderFeesDetailIssuanceCostsLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailIssuanceCostsLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_issuanceCosts_value;
      TextView clientOrderFeesDetailIssuanceCostsValue = rootView.findViewById(id);
      if (clientOrderFeesDetailIssuanceCostsValue == null) {
        break missingId;
      }

      // Gross amount lookups come between the issuance costs and net amount sets, which is their
      // alphabetical place and not a calculation order.
      id = R.id.client_order_fees_detail_orderGrossAmount_label;
      TextView clientOrderFeesDetailOrderGrossAmountLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailOrderGrossAmountLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_orderGrossAmount_layout;
      RelativeLayout clientOrderFeesDetailOrderGrossAmountLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailOrderGrossAmountLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_orderGrossAmount_value;
      TextView clientOrderFeesDetailOrderGrossAmountValue = rootView.findViewById(id);
      if (clientOrderFeesDetailOrderGrossAmountValue == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_orderNetAmount_label;
      TextView clientOrderFeesDetailOrderNetAmountLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailOrderNetAmountLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_orderNetAmount_layout;
      RelativeLayout clientOrderFeesDetailOrderNetAmountLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailOrderNetAmountLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_orderNetAmount_value;
      TextView clientOrderFeesDetailOrderNetAmountValue = rootView.findViewById(id);
      if (clientOrderFeesDetailOrderNetAmountValue == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_stampDuty_label;
      TextView clientOrderFeesDetailStampDutyLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailStampDutyLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_stampDuty_layout;
      RelativeLayout clientOrderFeesDetailStampDutyLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailStampDutyLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_stampDuty_value;
      TextView clientOrderFeesDetailStampDutyValue = rootView.findViewById(id);
      if (clientOrderFeesDetailStampDutyValue == null) {
        break missingId;
      }

      // The fees title has no Label or Value counterpart. A single missing TextView here is enough
      // to stop bind.
      id = R.id.client_order_fees_detail_title;
      TextView clientOrderFeesDetailTitle = rootView.findViewById(id);
      if (clientOrderFeesDetailTitle == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_totalFees_label;
      TextView clientOrderFeesDetailTotalFeesLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailTotalFeesLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_totalFees_layout;
      RelativeLayout clientOrderFeesDetailTotalFeesLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailTotalFeesLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_totalFees_value;
      TextView clientOrderFeesDetailTotalFeesValue = rootView.findViewById(id);
      if (clientOrderFeesDetailTotalFeesValue == null) {
        break missingId;
      }

      // The withholding tax set is the last group of fee lookups. Its camelCase withHoldingTax
      // segment must match the layout exactly.
      id = R.id.client_order_fees_detail_withHoldingTax_label;
      TextView clientOrderFeesDetailWithHoldingTaxLabel = rootView.findViewById(id);
      if (clientOrderFeesDetailWithHoldingTaxLabel == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_withHoldingTax_layout;
      RelativeLayout clientOrderFeesDetailWithHoldingTaxLayout = rootView.findViewById(id);
      if (clientOrderFeesDetailWithHoldingTaxLayout == null) {
        break missingId;
      }

      id = R.id.client_order_fees_detail_withHoldingTax_value;
      TextView clientOrderFeesDetailWithHoldingTaxValue = rootView.findViewById(id);
      if (clientOrderFeesDetailWithHoldingTaxValue == null) {
        break missingId;
      }

      // The scroll view is the last view checked. Reaching the return below means all 102 lookups
      // in this block found a view of the expected type.
      id = R.id.client_order_scroll_view;
      NestedScrollView clientOrderScrollView = rootView.findViewById(id);
      if (clientOrderScrollView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child has been found, so a root of
      // another type surfaces as a ClassCastException even when no id is missing. The arguments
      // follow the constructor's parameter order one to one.
      return new FragmentClientOrderDetailBinding((ConstraintLayout) rootView,
          clientOrderCancelButton, clientOrderDetailButton, clientOrderDetailCurrencyCodeLabel,
          clientOrderDetailCurrencyCodeLayout, clientOrderDetailCurrencyCodeValue,
          clientOrderDetailExpirationDateLabel, clientOrderDetailExpirationDateLayout,
          clientOrderDetailExpirationDateValue, clientOrderDetailIsinCodeLabel,
          clientOrderDetailIsinCodeLayout, clientOrderDetailIsinCodeValue,
          clientOrderDetailLayout, clientOrderDetailLimitValue, clientOrderDetailLimitValueLabel,
          clientOrderDetailLimitValueLayout, clientOrderDetailOrderAccountLabel,
          clientOrderDetailOrderAccountLayout, clientOrderDetailOrderAccountValue,
          clientOrderDetailOrderNameLabel, clientOrderDetailOrderNameLayout,
          clientOrderDetailOrderNameValue, clientOrderDetailOrderNumberLabel,
          clientOrderDetailOrderNumberLayout, clientOrderDetailOrderNumberValue,
          clientOrderDetailOrderTypeLabel, clientOrderDetailOrderTypeLayout,
          clientOrderDetailOrderTypeValue, clientOrderDetailOrderedValue,
          clientOrderDetailOrderedValueLabel, clientOrderDetailOrderedValueLayout,
          clientOrderDetailSecurityDepositLabel, clientOrderDetailSecurityDepositLayout,
          clientOrderDetailSecurityDepositValue, clientOrderDetailStockRefLabel,
          clientOrderDetailStockRefLayout, clientOrderDetailStockRefValue,
          clientOrderDetailStoplossLabel, clientOrderDetailStoplossLayout,
          clientOrderDetailStoplossValue, clientOrderDetailTitle, clientOrderDetailTitleLayout,
          clientOrderDetailTransactionTypeLabel, clientOrderDetailTransactionTypeLayout,
          clientOrderDetailTransactionTypeValue, clientOrderExecutionDetailCreationDateLabel,
          clientOrderExecutionDetailCreationDateLayout, clientOrderExecutionDetailCreationDateValue,
          clientOrderExecutionDetailExecutedValue, clientOrderExecutionDetailExecutedValueLabel,
          clientOrderExecutionDetailExecutedValueLayout, clientOrderExecutionDetailExecutionDateLabel,
          clientOrderExecutionDetailExecutionDateLayout, clientOrderExecutionDetailExecutionDateValue,
          clientOrderExecutionDetailExecutionPriceValue, clientOrderExecutionDetailExecutionPriceValueLabel,
          clientOrderExecutionDetailExecutionPriceValueLayout, clientOrderExecutionDetailLayout,
          clientOrderExecutionDetailStatusLabel, clientOrderExecutionDetailStatusLayout,
          clientOrderExecutionDetailStatusValue, clientOrderExecutionDetailStockExchangeLabel,
          clientOrderExecutionDetailStockExchangeLayout, clientOrderExecutionDetailStockExchangeValue,
          clientOrderExecutionDetailTitle, clientOrderExecutionDetailTitleLayout,
          clientOrderExecutionDetailValueDateLabel, clientOrderExecutionDetailValueDateLayout,
          clientOrderExecutionDetailValueDateValue, clientOrderExecutionFeesLayout,
          clientOrderExecutionFeesTitleLayout, clientOrderFeesDetailBrokerageCommissionLabel,
          clientOrderFeesDetailBrokerageCommissionLayout,
          clientOrderFeesDetailBrokerageCommissionValue, clientOrderFeesDetailEntryFeeLabel,
          clientOrderFeesDetailEntryFeeLayout, clientOrderFeesDetailEntryFeeValue,
          clientOrderFeesDetailExchangeCommissionLabel,
          clientOrderFeesDetailExchangeCommissionLayout, clientOrderFeesDetailExchangeCommissionValue,
          clientOrderFeesDetailExitFeeLabel, clientOrderFeesDetailExitFeeLayout,
          clientOrderFeesDetailExitFeeValue, clientOrderFeesDetailIssuanceCostsLabel,
          clientOrderFeesDetailIssuanceCostsLayout, clientOrderFeesDetailIssuanceCostsValue,
          clientOrderFeesDetailOrderGrossAmountLabel, clientOrderFeesDetailOrderGrossAmountLayout,
          clientOrderFeesDetailOrderGrossAmountValue, clientOrderFeesDetailOrderNetAmountLabel,
          clientOrderFeesDetailOrderNetAmountLayout, clientOrderFeesDetailOrderNetAmountValue,
          clientOrderFeesDetailStampDutyLabel, clientOrderFeesDetailStampDutyLayout,
          clientOrderFeesDetailStampDutyValue, clientOrderFeesDetailTitle,
          clientOrderFeesDetailTotalFeesLabel, clientOrderFeesDetailTotalFeesLayout,
          clientOrderFeesDetailTotalFeesValue, clientOrderFeesDetailWithHoldingTaxLabel,
          clientOrderFeesDetailWithHoldingTaxLayout, clientOrderFeesDetailWithHoldingTaxValue,
          clientOrderScrollView);
    }
    // Reached only through a break. getResourceName turns the failed id into a name of the form
    // package:type/entry, for example one ending in id/client_order_detail_isin_code_value, which
    // gives a readable message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name. Callers that
    // catch it can tell from the message which required view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
