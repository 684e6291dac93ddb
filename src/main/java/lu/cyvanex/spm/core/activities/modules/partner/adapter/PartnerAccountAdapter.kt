/*
 * Binds each debit account of an AccountDebitForContract to a row that shows its trimmed label,
 * trimmed IBAN and locale-formatted balance. The isOnline and isInst flags, fixed at construction,
 * decide which accounts count as available. Unavailable accounts get a greyed-out title and
 * amount. Every row, available or not, forwards its account and availability to clickAction,
 * leaving the caller to decide what to do.
 */
package lu.cyvanex.spm.core.activities.modules.partner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.partner.AccountDebit
import lu.cyvanex.spm.data.domain.partner.AccountDebitForContract
import lu.cyvanex.spm.data.domain.partner.AccountEligibility
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

/**
 * If both flags are true, isOnline wins, because it is checked first in isAvailableAccount.
 */
internal class PartnerAccountAdapter(
        val isOnline: Boolean = false,
        val isInst: Boolean = false, // SCT INST
        val context: Context,
        var data: AccountDebitForContract,
        val clickAction: (account: AccountDebit?, isAvailable: Boolean) -> Unit
) : RecyclerView.Adapter<PartnerAccountAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.transfer_payment_debit_list_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When accounts is null, getItemCount returns 0, so binding is never asked for a position.
        val account = data.accounts?.get(position)
        // A missing account counts as unavailable.
        val isAvailable = account?.isAvailableAccount() ?: false

        // populate
        holder.title.text = account?.label?.trim()
        holder.ref.text = account?.iban?.trim()
        holder.amount.text = AmountFormatter.formatAmountForLocale(SPMAmount(account?.balance?.value, account?.balance?.currency))

        toggleUIItem(holder, isAvailable)

        // Click on the entire row
        holder.row.setOnClickListener {
            clickAction(account, isAvailable)
        }
    }

    /**
     * Return true if account has activated OnlinePayment or SCT Inst feature
     */
    private fun AccountDebit.isAvailableAccount() : Boolean {
        // The account's eligibility string is compared with the enum constant's name. For example,
        // with isOnline true an eligibility of "INST_PAY" gives false, and a null eligibility also
        // gives false. With neither flag set, every account is available.
        return when {
            isOnline ->  (eligibility?.equals(AccountEligibility.ONLINE.name)) ?: false
            isInst ->  (eligibility?.equals(AccountEligibility.INST_PAY.name)) ?: false
            else -> true
        }
    }

    /**
     * Toggle UI orders items upon eligibility
     */
    private fun toggleUIItem(holder: ViewHolder, isEligible : Boolean) {
        // Both branches set both colours, because a recycled holder would otherwise keep the
        // colours of its previous account.
        if (isEligible) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.title_dark_gray))
            holder.amount.setTextColor(ContextCompat.getColor(context, R.color.redesign_light))
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.cardview_disable_text))
            holder.amount.setTextColor(ContextCompat.getColor(context, R.color.cardview_disable_text))
        }
    }

    override fun getItemCount(): Int = data.accounts?.size ?: 0


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: MaterialTextView = view.findViewById(R.id.debit_account_title)
        val ref: MaterialTextView = view.findViewById(R.id.debit_account_ref)
        val amount: MaterialTextView = view.findViewById(R.id.debit_account_amount)
        val onlineBalance: MaterialTextView = view.findViewById(R.id.debit_account_onlineBalance)
        val row: ConstraintLayout = view.findViewById(R.id.border_container)

    }
}
