/*
 * Shows one-off transfer history in a RecyclerView as one flat list of mixed items: a title, date
 * sections held as LocalDate, transfer rows held as SPMTransferHistory, and empty and footer
 * items. onCreateViewHolder inflates one layout for each PaymentHistoryItemType ordinal, and
 * onBindViewHolder casts the item at the bound position to the class that matches the holder. The
 * sticky header callback reads the same itemList, which refresh replaces as a whole. Tapping a row
 * puts its transfer on the TransferActivity and then opens the detail destination, and deleteItem
 * passes the row's transfer to the fragment to cancel.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.history.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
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
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory
import lu.cyvanex.spm.data.models.transfer.ISPMTransferHistory
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.formatters.DateFormatter
import org.joda.time.LocalDate

/**
 * The activity is kept apart from the overridden base properties; it receives the selected
 * transfer and resolves the amount colors.
 */
class UniquePaymentHistoryAdapter(
    var activity: TransferActivity,
    override var spmCtx: SPMContext,
    override var context: Context,
    override var paymentFragment: PaymentHistoryFragmentImpl,
    override var itemList: ArrayList<Any>,
    override var recyclerView: RecyclerView
) : PaymentHistoryAdapter(spmCtx, context, paymentFragment, itemList, recyclerView), StickyHeaderItemDecoration.StickyHeaderInterface {

    /**
     * The transfer is stored on the activity before navigating, so it is already set when the
     * detail destination opens. The hosting activity is cast with a hard `as`, so a fragment that
     * is detached or hosted by another activity type throws. A null navController skips navigation
     * but still hides the tabs.
     */
    fun showPaymentHistoryDetailSmartphone(transferHistory: SPMTransferHistory) {
        activity.transfer = transferHistory
        // Hide tab layout and continue to navigate to the transfer history detail row view
        (paymentFragment.activity as TransferActivity).hideTabLayout()
        (paymentFragment.activity as TransferActivity).navController?.navigate(R.id.action_nav_paiements_to_transfertHistoryRowDetailFragment)
    }

    /**
     * Refresh list
     *
     */
    fun refresh(uniqueTransferHistoryList: List<Any>) {
        //Replace item list.
        itemList = uniqueTransferHistoryList as ArrayList<Any>
        //Update recycler view.
        notifyDataSetChanged()
    }

    /**
     * Each item type ordinal maps to exactly one layout, and any other value throws. The list can
     * therefore only contain kinds that these five branches cover.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PaymentHistoryItemType.TITLE.ordinal) {
            TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.credit_card_title_item, parent, false))
        } else if (viewType == PaymentHistoryItemType.SECTION.ordinal) {
            SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.account_movements_section_view, parent, false))
        } else if (viewType == PaymentHistoryItemType.ITEM.ordinal) {
            ChildItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.transfert_history_list_adapter, parent, false))
        } else if (viewType == PaymentHistoryItemType.EMPTY.ordinal) {
            EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.credit_card_empty_item, parent, false))
        } else if (viewType == PaymentHistoryItemType.FOOTER.ordinal) {
            FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payment_history_footer_item, parent, false))
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's own view type is used, so the item at the position must match it. SECTION
        // rows need a LocalDate and ITEM rows an SPMTransferHistory, otherwise the cast throws
        // ClassCastException.
        val itemViewType = holder.itemViewType
        if (itemViewType == PaymentHistoryItemType.TITLE.ordinal) {
            // The title text comes from a string resource and not from itemList. EMPTY and FOOTER
            // holders receive no data.
            val titleView = context.resources.getString(R.string.account_card_movement_transaction_history)
            (holder as TitleViewHolder).onBindView(titleView)
        } else if (itemViewType == PaymentHistoryItemType.SECTION.ordinal) {
            (holder as SectionViewHolder).onBindView(itemList[position] as LocalDate)
        } else if (itemViewType == PaymentHistoryItemType.ITEM.ordinal) {
            (holder as ChildItemViewHolder).bindView(itemList[position] as SPMTransferHistory)
        } else if (itemViewType == PaymentHistoryItemType.EMPTY.ordinal) {
        } else PaymentHistoryItemType.FOOTER.ordinal
    }

    override fun bindHeaderData(header: View?, headerPosition: Int) {
        // A null header or an empty list leaves the header untouched. An item of any class other
        // than the two checked below also leaves the previous text in place.
        if (header != null && !itemList.isEmpty()) {
            val sectionTextView: MaterialTextView = header.findViewById(R.id.mvt_filter_date)
            if (itemList[headerPosition] is SPMTransferHistory) {
                // A transfer without an execution date keeps whatever date the header showed
                // before, so a stale date can stay visible.
                if ((itemList[headerPosition] as SPMTransferHistory).dateExecution != null) {
                    sectionTextView.text = DateFormatter.formatDate((itemList[headerPosition] as SPMTransferHistory).dateExecution!!, true)
                }
            } else if (itemList[headerPosition] is LocalDate) {
                sectionTextView.text = DateFormatter.formatDate(itemList[headerPosition] as LocalDate, true)
            }
        }
    }

    /**
     * The row at position is redrawn first, and only then is the fragment asked to cancel the
     * transfer. The item there must be an SPMTransferHistory.
     */
    override fun deleteItem(position: Int) {
        notifyItemChanged(position)
        paymentFragment.cancelUniqueTransfert(itemList[position] as SPMTransferHistory)
    }

    /**
     * The text views, the chip and isCancelable used below come from ItemViewHolder. Only the
     * click area and the separator line are looked up here.
     */
    private inner class ChildItemViewHolder(view: View) : ItemViewHolder(view) {
        private val clickContainerCs: ConstraintLayout = itemView.findViewById(R.id.clickContainerCs)
        private val bottomLine: View = itemView.findViewById(R.id.line)

        fun bindView(transferHistory: ISPMTransferHistory) {
            // The safe cast means a non-SPMTransferHistory item sets nothing. A recycled view then
            // keeps the values from its previous binding.
            val trfHistory = (transferHistory as? SPMTransferHistory)

            trfHistory?.let {
                // The beneficiaryAccount field shows the account to's name; the account reference is in the second text view
                beneficiaryAccount.text = trfHistory.accountToName
                // A null accountTo leaves the reference text from the previous binding. Otherwise
                // an IBAN-shaped value is reformatted and any other value is shown raw.
                trfHistory.accountTo?.let {
                    if (SPMTextFormat.isIbanFormat(it)) {
                        beneficiaryAccountRef.text = SPMTextFormat.IBANFormat(it)
                    } else {
                        beneficiaryAccountRef.text = it
                    }
                }

                transferState.text = Utilities.getStringForState(it.status, context, false, transferHistory)
                // The hard cast cannot fail here, because this block runs only when the safe cast
                // above succeeded.
                paymentAmount.text = AmountFormatter.formatAmount(it.currency, (transferHistory as SPMTransferHistory).amountBigDecimal)
                setChipColor(it)
                // The listener captures this row's transfer and is replaced on every bind, so a
                // recycled view never opens an old transfer.
                clickContainerCs.setOnClickListener { showPaymentHistoryDetailSmartphone(trfHistory) }

                // Set cancelable based on the transfer "deletable" prop
                isCancelable = it.deletable

                // Hide bottom line if the item is the last one
                if (it.isLast) {
                    // Both branches set the visibility, because a recycled view may still carry
                    // the value from its last row.
                    bottomLine.visibility = View.GONE
                } else {
                    bottomLine.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Sets the state chip colors and the amount text color according to the transfer state.
         *
         * @param transfer - Transfer data that contains existing chip status.
         */
        private fun setChipColor(transfer: SPMTransferHistory) {
            // A null status leaves the chip colors and the amount color unchanged from the
            // previous binding. States outside the four listed cases do the same for the chip.
            transfer.status?.let { status ->
                when (Utilities.getTypeState(status, transfer.typeOfTransferExecution)) {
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
                    else -> {
                    }
                }
                // A null amount skips the amount color. The isCreate parameter receives whether
                // the state is COMING, with the state recomputed from the same status and
                // execution type.
                transfer.amount?.let {
                    setAmountTextColor(it, Utilities.getTypeState(status, transfer.typeOfTransferExecution) == Utilities.TransferStateType.COMING)
                }
            }
        }

        /**
         * Determines the color of amount text depending on the type and status.
         * For coming transfers, a negative amount uses the negative color and a positive
         * or zero amount the positive color; other states use the incoming movement color.
         *
         * @param amount - Amount of the transfer.
         * @param isCreate - Whether the transfer state is coming.
         */
        private fun setAmountTextColor(amount: SPMAmount, isCreate: Boolean) {
            if (isCreate) {
                // A null number counts as zero and takes the positive color. For example, -12.50
                // gives the negative color, while 0 or 40.00 gives the positive one.
                val spmAmount: BigDecimal = amount.number ?: BigDecimal.ZERO
                //Compare amount to zero.
                if (spmAmount >= BigDecimal.ZERO) {
                    paymentAmount.setTextColor(ContextCompat.getColor(activity, R.color.amount_positive_color))
                } else {
                    paymentAmount.setTextColor(ContextCompat.getColor(activity, R.color.amount_negative_color))
                }
            } else {
                // Every state other than COMING uses this single color whatever the sign of the
                // amount. The colors are resolved through the activity, not the adapter's context.
                paymentAmount.setTextColor(ContextCompat.getColor(activity, R.color.incoming_movement_amount_text))
            }
        }


    }

   }
