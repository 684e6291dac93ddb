/*
 * Shows the estimated fees of a payment transfer as a RecyclerView list, one row per fee with a
 * label and a formatted amount. Each row is inflated from the fee detail layout. Its label comes
 * from the fee type code, and its amount is that fee's amount in the owner currency, formatted for
 * the locale. setEstimatedFeesList swaps in a new list and redraws every row.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.data.services.transfer.SPMEstimatedTransferFees
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class EstimatedFeesListAdapter(private val context: Context, private var datas : List<SPMEstimatedTransferFees>) :
        RecyclerView.Adapter<EstimatedFeesListAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.fees_name)
        val amount: TextView = view.findViewById(R.id.fees_amount)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.transfer_payment_fees_detail,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = getFeeLabel(datas[position].feeType)
        // Each fee must carry a non-null amount in the owner currency, because the non-null
        // assertion throws on a null amount while the row is being bound.
        holder.amount.text = AmountFormatter.formatAmountForLocale(datas[position].effectiveFeesAmountInOwnerCurrency!!)

    }

    /**
     * Maps a fee type code to its string resource. A null or unrecognised code falls back to the
     * generic "other" label, so "URGENT_TRANSFER" gets the urgent transfer label and an unknown
     * code still shows text.
     */
    private fun getFeeLabel(feeType: String?): String {
        return when(feeType) {
            "CHANGE_COMMISSION" -> context.resources.getString(R.string.payment_fees_CMI_CHG_OPE)
            "CORRESPONDENCE_FEES" -> context.resources.getString(R.string.payment_fees_FRS_COR)
            "OPERATION_TRANSFER" -> context.resources.getString(R.string.payment_fees_FRS_TRF_OPE)
            "FRS_EDP_BIC_IBA" -> context.resources.getString(R.string.payment_fees_FRS_EDP_BIC_IBA)
            "URGENT_TRANSFER" -> context.resources.getString(R.string.payment_fees_FRS_TRF_URG)
            else -> context.resources.getString(R.string.portfolio_assets_other)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Replaces the list reference and rebinds all rows, since no diff is computed between the old
     * and new lists.
     */
    fun setEstimatedFeesList(datas:List<SPMEstimatedTransferFees> ) {
        this.datas = datas
        notifyDataSetChanged()
    }

}
