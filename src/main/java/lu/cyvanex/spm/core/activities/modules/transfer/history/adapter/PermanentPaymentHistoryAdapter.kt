/*
 * Turns a mixed list of standing-order history data into RecyclerView rows of five kinds: title,
 * date section, entry, empty and footer. It extends a shared payment-history adapter and supplies
 * the header data for sticky date headers. onCreateViewHolder inflates one layout per view type,
 * and onBindViewHolder casts the element at each position to the class that its type expects.
 * Entry rows show the amount, beneficiary, account, a coloured state chip and a divider, and
 * tapping one opens a detail screen. itemList is replaced by refresh and read by the binding,
 * header and delete code.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.history.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import java.math.BigDecimal

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.StickyHeaderItemDecoration
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity
import lu.cyvanex.spm.core.activities.modules.transfer.history.PaymentHistoryFragmentImpl
import lu.cyvanex.spm.core.utils.SPMTextFormat
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory
import lu.cyvanex.spm.data.models.transfer.ISPMTransferHistory
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.formatters.DateFormatter

import org.joda.time.LocalDate

/**
 * itemList holds LocalDate elements for section rows and SPMStandingOrderHistory elements for
 * entry rows. If a row's view type does not match the class of its element, binding throws
 * ClassCastException. activity is used only for the amount text colours.
 */
class PermanentPaymentHistoryAdapter(var activity: TransferActivity, override var spmCtx: SPMContext, override var context: Context, override var paymentFragment: PaymentHistoryFragmentImpl, override var itemList: ArrayList<Any>, override var recyclerView: RecyclerView) :
    PaymentHistoryAdapter(spmCtx, context, paymentFragment, itemList, recyclerView), StickyHeaderItemDecoration.StickyHeaderInterface {


    /**
     * The title text comes from a string resource rather than from itemList, so the element at a
     * title position is never read.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            PaymentHistoryItemType.TITLE.ordinal -> {
                val title = context.resources.getString(R.string.account_card_movement_transaction_history)
                (holder as TitleViewHolder).onBindView(title)
            }
            PaymentHistoryItemType.SECTION.ordinal -> {
                (holder as SectionViewHolder).onBindView(itemList[position] as LocalDate)
            }
            PaymentHistoryItemType.ITEM.ordinal -> {
                (holder as ChildItemViewHolder).bindView(itemList[position] as SPMStandingOrderHistory)
            }
            // Empty and footer rows bind nothing and keep whatever their inflated layout shows.
            PaymentHistoryItemType.EMPTY.ordinal -> {

            }
            PaymentHistoryItemType.FOOTER.ordinal -> {

            }
        }
    }

    /**
     * Each view type maps to exactly one layout and holder. For example, SECTION.ordinal inflates
     * account_movements_section_view into a SectionViewHolder. Any value outside the five ordinals
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == PaymentHistoryItemType.TITLE.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.credit_card_title_item, parent, false)
            vh = TitleViewHolder(view)
        } else if (viewType == PaymentHistoryItemType.SECTION.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.account_movements_section_view, parent, false)
            vh = SectionViewHolder(view)
        } else if (viewType == PaymentHistoryItemType.ITEM.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.transfert_history_list_adapter, parent, false)
            vh = ChildItemViewHolder(view)
        } else if (viewType == PaymentHistoryItemType.EMPTY.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.credit_card_empty_item, parent, false)
            vh = EmptyViewHolder(view)
        } else if (viewType == PaymentHistoryItemType.FOOTER.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.payment_history_footer_item, parent, false)
            vh = FooterViewHolder(view)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
        return vh
    }

    fun refresh(standingOrderHistoryList: List<Any>) {
        // The unchecked cast requires the caller to pass an ArrayList; any other List
        // implementation throws ClassCastException here. Every row is then rebound, because no
        // diff is computed.
        this.itemList = standingOrderHistoryList as ArrayList<Any>
        notifyDataSetChanged()
    }

    /**
     * The tab layout is hidden before navigating, and the entry is passed as a Serializable under
     * the key "transfer". The host activity must be a TransferActivity, and when navController is
     * null the safe call skips navigation but leaves the tabs hidden.
     */
    fun showPaymentHistoryDetailSmartphone(transferHistory: SPMStandingOrderHistory) {
        (paymentFragment.activity as TransferActivity).hideTabLayout()
        val args = Bundle()
        args.putSerializable("transfer", transferHistory)
        (paymentFragment.activity as TransferActivity).navController?.navigate(R.id.action_nav_paiements_to_StandingOrderHistoryRowDetailFragment, args)
    }

    /**
     * The header text comes from the element at headerPosition: an entry shows its
     * nextExecutionDate and a section shows its own date, both formatted with the flag true. A
     * null view, an empty list, an entry without a next execution date, or any other element class
     * leaves the text unchanged.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        if (header != null && !itemList.isNullOrEmpty()) {
            val tv = header.findViewById<MaterialTextView>(R.id.mvt_filter_date)
            val headerItem = itemList[headerPosition]
            if (headerItem is SPMStandingOrderHistory) {
                if ((itemList[headerPosition] as SPMStandingOrderHistory).nextExecutionDate != null) {
                    tv.text = DateFormatter.formatDate((itemList[headerPosition] as SPMStandingOrderHistory).nextExecutionDate!!, true)
                }
            } else if (headerItem is LocalDate) {
                tv.text = DateFormatter.formatDate(itemList[headerPosition] as LocalDate, true)
            }
        }
    }


    /**
     * The row is rebound from its unchanged data before the fragment is asked to cancel the order.
     * The element stays in itemList, so that list is left as it is here.
     */
    override fun deleteItem(position: Int) {
        notifyItemChanged(position)
        paymentFragment.cancelPermanentTransfert(itemList[position] as SPMStandingOrderHistory)
    }

    /**
     * Declared inner so it can reach the adapter's context, activity and
     * showPaymentHistoryDetailSmartphone.
     */
    private inner class ChildItemViewHolder(itemView: View) : PaymentHistoryAdapter.ItemViewHolder(itemView) {

        private val bottomLine: View = itemView.findViewById(R.id.line)

        /**
         * Only SPMStandingOrderHistory instances fill the views. Any other ISPMTransferHistory
         * leaves a recycled holder showing its previous entry.
         */
        fun bindView(transferHistory: ISPMTransferHistory) {
            val spmhTransferHistory = transferHistory as? SPMStandingOrderHistory
            if (spmhTransferHistory != null) {
                paymentAmount.text = AmountFormatter.formatAmount(spmhTransferHistory.currency, spmhTransferHistory.amountBigDecimal)
                beneficiaryAccount.text = spmhTransferHistory.targetName
                // Formatting as an IBAN happens only when the account is non-null and passes
                // isIbanFormat. Otherwise the raw value is shown, null included.
                if (spmhTransferHistory.targetAccount != null && SPMTextFormat.isIbanFormat(spmhTransferHistory.targetAccount!!)) {
                    beneficiaryAccountRef.text = SPMTextFormat.IBANFormat(spmhTransferHistory.targetAccount!!)
                } else {
                    beneficiaryAccountRef.text = spmhTransferHistory.targetAccount
                }
                transferState.text = Utilities.getStringForState(spmhTransferHistory.state, context, true, transferHistory)
                setChipColor(spmhTransferHistory)
                viewForeground.setOnClickListener {
                    showPaymentHistoryDetailSmartphone(spmhTransferHistory)
                }
                // Set per entry so that a recycled holder does not carry over the previous entry's
                // cancel permission.
                isCancelable = spmhTransferHistory.isDeletable()
                // Both branches set the visibility, so a recycled holder never keeps the divider
                // state of an earlier position. Only the entry flagged isLast loses its bottom
                // line.
                if (spmhTransferHistory.isLast) {
                    bottomLine.visibility = View.GONE
                } else {
                    bottomLine.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Four state categories each set a matching background and text colour on the chip. Any
         * other category keeps whatever colours the recycled chip already had.
         */
        private fun setChipColor(transfer: SPMStandingOrderHistory) {
            when (Utilities.getTypeState(transfer.state)) {
                Utilities.TransferStateType.CANCELED -> {
                    transferState.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.movement_red_chip_bg))
                    transferState.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.movement_red_chip_text)))
                }
                Utilities.TransferStateType.COMING -> {
                    transferState.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.movement_green_chip_bg))
                    transferState.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.movement_green_chip_text)))
                }
                Utilities.TransferStateType.CREATE -> {
                    transferState.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.movement_orange_chip_bg))
                    transferState.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.movement_orange_chip_text)))
                }
                Utilities.TransferStateType.INCOMING -> {
                    transferState.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.movement_blue_chip_bg))
                    transferState.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.movement_blue_chip_text)))
                }
                else -> {}
            }
            // isGreen is true only for the COMING category, so the sign of the amount affects the
            // colour only for those entries.
            setAmountTextColor(transfer.amountBigDecimal, Utilities.getTypeState(transfer.state) == Utilities.TransferStateType.COMING)
        }

        /**
         * For COMING entries, zero and positive amounts use amount_positive_color and negative
         * ones use amount_negative_color. For example, a COMING entry of -50 turns red-coded, but
         * a CANCELED entry of -50 uses incoming_movement_amount_text, which every non-COMING state
         * gets regardless of sign.
         */
        private fun setAmountTextColor(amount: BigDecimal, isGreen: Boolean) {
            if (isGreen) {
                if (amount >= BigDecimal.ZERO) {
                    paymentAmount.setTextColor(ContextCompat.getColor(activity, R.color.amount_positive_color))
                } else {
                    paymentAmount.setTextColor(ContextCompat.getColor(activity, R.color.amount_negative_color))
                }
            } else {
                paymentAmount.setTextColor(ContextCompat.getColor(activity, R.color.incoming_movement_amount_text))
            }
        }
    }

}
