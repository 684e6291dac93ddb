/*
 * Fills a RecyclerView with credit-card movements, one row per entry of ahList. onCreateViewHolder
 * inflates the row layout and ViewHolder looks up its text views, then onBindViewHolder writes one
 * movement into them by position. Commission movements get a fixed label, a white background and
 * their raw operation date with no country; other movements get their description, a formatted
 * date with time, and their country. The amount area shows either the EUR amount alone or the
 * operation-currency amount with the EUR amount beneath it, coloured by sign. The constructor's
 * context is used to inflate rows and to resolve strings and colours.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Date
import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.data.domain.creditcards.movements.SPMCreditCardsMvt
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter

/**
 * ahList is read by position when binding, and its size is the item count.
 */
class CreditCardsListAdapter(var context: Context, var ahList: List<SPMCreditCardsMvt>) :
        RecyclerView.Adapter<CreditCardsListAdapter.ViewHolder>() {

    /**
     * Each row's views are looked up once here, so binding a recycled row needs no further tree
     * search.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val date: TextView = view.findViewById(R.id.creditCardMvt_date)
        val operation: TextView = view.findViewById(R.id.creditCardMvt_operation)
        val pays: TextView = view.findViewById(R.id.creditCardMvt_pays)
        val amount: TextView = view.findViewById(R.id.creditCardMvt_amount)
        val amountEur: TextView = view.findViewById(R.id.creditCardMvt_amountEur)
        val row : LinearLayout = view.findViewById(R.id.listItemCreditCards)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater : LayoutInflater = LayoutInflater.from(context)
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        val sampleView : View = inflater.inflate(R.layout.credit_cards_movements_list_adapter, parent, false)
        return ViewHolder(sampleView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mvt : SPMCreditCardsMvt = ahList[position]

        // commission movements get a dedicated label
        val i18nKey = mvt.i18ndescription
        // The key is compared ignoring case, and a null key falls through to the normal branch.
        if (i18nKey != null && i18nKey.equals("mouvements_carte_credit.autre.commission", true)) {
            holder.operation.text = context.getString(R.string.account_detail_commission)
            // plain white background on the whole commission list item
            holder.row.setBackgroundColor(Color.WHITE)

            // put operationDate in the text view usually used to display operation date - operation time
            holder.date.text = mvt.operationDate
            // The country is cleared because a recycled row may still show a previous movement's
            // country.
            holder.pays.text = ""
        } else {
            holder.operation.text = mvt.description.trim()

            val mvtDate: String = mvt.operationDate

            // A date that fails to parse gives null, so the date part becomes empty and the text
            // may start with " - ".
            val date : Date? = SPMDateFormatter.parseDate(mvtDate, false, Locale.GERMANY)

            val dateTimeMvt = StringBuilder(date?.let { SPMDateFormatter.formatDate(it, false) } ?: "")

            // Dots become colons, so a time of "14.30" is shown as "14:30".
            val mvtTime = mvt.operationTime.trim().replace(".", ":")

            if (mvtTime.isNotEmpty()) {
                dateTimeMvt.append(" - ")
                dateTimeMvt.append(mvtTime)
            }

            holder.date.text = dateTimeMvt.toString()

            // retrieve country
            holder.pays.text = mvt.country
        }

        /*
         * retrieve operation amount with currency
         * retrieve operation amount in EUR
         */
        if (mvt.mntOperationAmount == null || mvt.mntOperationAmount.currency == mvt.mntOperationAmountInEur.currency){
            /*
             * load EUR amount only
             */
            val eurAmount = AmountFormatter.formatAmountForLocale(amount = mvt.mntOperationAmountInEur)

            holder.amount.text = eurAmount
            // The colour comes from the formatted text's first character, so "-12.50" gets the
            // negative colour and an empty or unsigned string gets the positive one.
            if(!eurAmount.isNullOrEmpty() && eurAmount[0] == '-') {
                holder.amount.setTextColor(ContextCompat.getColor(context, R.color.negativeAmountColor))
            } else {
                holder.amount.setTextColor(ContextCompat.getColor(context, R.color.positiveAmountColor))
            }
            // The second amount line is hidden because only one amount is shown here.
            holder.amountEur.visibility = View.GONE
        } else {
            //display both amount : operation currency and EUR
            holder.amount.text = AmountFormatter.formatAmountForLocale(amount = mvt.mntOperationAmount)

            val curAmountEur = AmountFormatter.formatAmountForLocale(amount = mvt.mntOperationAmountInEur)

            // In the two-currency case the colour follows the sign of the EUR amount, not of the
            // operation amount.
            if(curAmountEur.isNotEmpty() && curAmountEur[0] == '-') {
                holder.amount.setTextColor(ContextCompat.getColor(context, R.color.negativeAmountColor))
            } else {
                holder.amount.setTextColor(ContextCompat.getColor(context, R.color.positiveAmountColor))
            }
            holder.amountEur.text = AmountFormatter.formatAmountForLocale(amount = mvt.mntOperationAmountInEur)
            holder.amountEur.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        return ahList.size
    }
}
