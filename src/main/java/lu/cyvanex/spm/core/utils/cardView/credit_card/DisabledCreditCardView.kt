/*
 * Renders a credit card widget for an account that is expired or blocked, filled entirely in the
 * constructor from an SPMAccount. The top shows the account label. The bottom left shows the
 * status text with a matching gradient, and the bottom right shows an amount or nothing. The click
 * listener is handed to CardViewLayout, and the activity only supplies the context.
 */
package lu.cyvanex.spm.core.utils.cardView.credit_card

import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

/**
 * There is no call after construction; all content comes from the constructor arguments.
 */
class DisabledCreditCardView(
    isCurrencySelected : Boolean,
    account : SPMAccount,
    clickListener: OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardViewLayout(CardViewType.CREDIT_CARD_DISABLED, activity.context, clickListener, attrs = attrs, defStyleAttr = defStyleAttr) {

    init {
        containerView = LayoutInflater.from(context).inflate(
            R.layout.disabled_credit_card_cardview, this,
            false
        ) as ConstraintLayout
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as ConstraintLayout,this)

        findViewById<MaterialTextView>(R.id.txt_top).text =
            account.label


        // Expiry is checked before blocking, so an account that is both expired and blocked shows
        // gray with the expired text. If neither flag is set, gradientType and the bottom-left
        // text keep what the base class and layout provide.
        if (account.isCardExpired){
            gradientType = CardViewLayout.GRADIENT_GRAY
            findViewById<MaterialTextView>(R.id.txt_bottom_left).text =
                context.getString(R.string.creditCard_account_synthesis_expired)
        }else if (account.isCardBlocked){
            gradientType = CardViewLayout.GRADIENT_RED
            findViewById<MaterialTextView>(R.id.txt_bottom_left).text =
                context.getString(R.string.creditCard_account_synthesis_blocked)
        }

        // When a currency is selected, the online balance is shown whenever present. Otherwise the
        // contract value is shown only for a debit account whose balance and contract value are
        // both present and unequal. For example, isCurrencySelected false, debit true, balance 80
        // and contract 100 shows 100. Every other case clears the field.
        if (isCurrencySelected && account.mntOnlineBalance!=null) {
            findViewById<MaterialTextView>(R.id.txt_bottom_right).text =
                AmountFormatter.formatAmountForLocale(account.mntOnlineBalance)
        }else if(account.mntOnlineBalance!=null && account.mntOnlineBalance!=account.mntContractValue &&
            account.debit && account.mntContractValue!=null){
            findViewById<MaterialTextView>(R.id.txt_bottom_right).text =
                AmountFormatter.formatAmountForLocale(account.mntContractValue)
        }else{
            findViewById<MaterialTextView>(R.id.txt_bottom_right).text =
                ""
        }
    }
}
