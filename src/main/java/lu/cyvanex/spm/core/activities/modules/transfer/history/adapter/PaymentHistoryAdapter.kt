/*
 * A RecyclerView adapter for payment history whose list mixes enum marker constants, transfer
 * records, standing order records and any other entries, which are shown as date sections.
 * getItemViewType sorts each element into a view type, and the sticky header methods rely on it:
 * section rows count as headers, and the header for a row is found by walking backwards from that
 * row. The inner view holders look up the views for titles, date sections and payment rows.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.history.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

import java.util.ArrayList

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.StickyHeaderItemDecoration
import lu.cyvanex.spm.core.activities.modules.transfer.history.PaymentHistoryFragmentImpl
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.formatters.DateFormatter

import org.joda.time.LocalDate

/**
 * itemList is the caller's own list object, so clearData also empties it for the caller.
 */
open class PaymentHistoryAdapter(
    open var spmCtx: SPMContext,
    open var context: Context,
    open var paymentFragment: PaymentHistoryFragmentImpl,
    open var itemList: ArrayList<Any>,
    open var recyclerView: RecyclerView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderItemDecoration.StickyHeaderInterface {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        TODO("Not yet implemented")
    }

    override fun getItemCount() = itemList.size

    /**
     * Empties the list in place and asks for a full rebind, because every position has gone.
     */
    fun clearData() {
        itemList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    override fun bindHeaderData(header: View?, headerPosition: Int) {
        TODO("Not yet implemented")
    }
    /**
     * Walks backwards to the nearest section row. For example, with a SECTION at 2 and items at 3
     * and 4, position 4 returns 2. If there is no section at or before the position, the method
     * returns 0 even when row 0 is not a header.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        var i = itemPosition
        while (true) {
            if (this.isHeader(i)) {
                break
            } else if (--i < 0) {
                i = 0
                break
            }
        }
        headerPosition = i
        return headerPosition
    }

    /**
     * A row is a header when it reaches the else branch of getItemViewType, meaning no marker or
     * record type matched it.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return this.getItemViewType(itemPosition) == PaymentHistoryItemType.SECTION.ordinal
    }

    /**
     * Only TITLE rows are reported as removable sticky rows.
     */
    override fun isRemovableSticky(itemPosition: Int): Boolean {
        return this.getItemViewType(itemPosition) == PaymentHistoryItemType.TITLE.ordinal
    }

    /**
     * Every header uses the same section layout, whatever its position.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.account_movements_section_view
    }

    /**
     * The ordinals serve as view type ids (TITLE 0 up to FOOTER 4), so reordering the constants
     * changes the ids.
     */
    enum class PaymentHistoryItemType {
        TITLE,
        SECTION,
        ITEM,
        EMPTY,
        FOOTER
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView = itemView.findViewById<MaterialTextView>(R.id.textViewTitle)
        fun onBindView(textNeeded: String) {
            titleTextView.text = textNeeded
        }
    }

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mvtFilterDate = itemView.findViewById<MaterialTextView>(R.id.mvt_filter_date)

        fun onBindView(date: LocalDate) {
            mvtFilterDate.text = DateFormatter.formatDate(date, true)
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * viewForeground is looked up on the constructor view, which is the same object as itemView.
     * isCancelable starts false for each holder.
     */
    open inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val beneficiaryAccount = itemView.findViewById<MaterialTextView>(R.id.beneficiary_account)
        val beneficiaryAccountRef = itemView.findViewById<MaterialTextView>(R.id.beneficiary_account_ref)
        val paymentAmount = itemView.findViewById<MaterialTextView>(R.id.payment_amount)
        val transferState = itemView.findViewById<Chip>(R.id.transfer_state)
        val viewForeground: ConstraintLayout = view.findViewById(R.id.view_foreground)
        var isCancelable = false
    }
    /**
     * The marker rows are the enum constants themselves placed in itemList and matched by
     * equality. For example, the list [TITLE, a date, a transfer] gives 0, 1, 2. Any other
     * element, including an ITEM or SECTION constant, falls through to SECTION.
     */
    override fun getItemViewType(position: Int): Int { //--- HEADER SECTION LIST---//
        return when {
            itemList[position] == PaymentHistoryItemType.TITLE -> {
                PaymentHistoryItemType.TITLE.ordinal
            }
            itemList[position] == PaymentHistoryItemType.EMPTY -> {
                PaymentHistoryItemType.EMPTY.ordinal
            }
            itemList[position] == PaymentHistoryItemType.FOOTER -> {
                PaymentHistoryItemType.FOOTER.ordinal
            }
            // Transfer records and standing order records share the single ITEM view type.
            itemList[position] is SPMTransferHistory -> { //--- ITEM LIST---//
                PaymentHistoryItemType.ITEM.ordinal
            }
            itemList[position] is SPMStandingOrderHistory -> { //--- ITEM LIST---//
                PaymentHistoryItemType.ITEM.ordinal
            }
            else -> { //--- DATE HEADER SECTION LIST---//
                PaymentHistoryItemType.SECTION.ordinal
            }
        }
    }


    /**
     * Does nothing here; because the method is open, it can be overridden.
     */
    open fun deleteItem(position: Int) {}
}
