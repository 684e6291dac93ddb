/*
 * Shows the bank account linked to a credit card. The constructor inflates an account layout in
 * the enabled state with its left view visible. initWithCreditCardAccount then searches the
 * primary contract's account list for the card's account reference. On a match it fills the label,
 * IBAN and a colored amount. It always attaches the caller's listener and hides the skeleton, so
 * with no match the fields keep their layout content.
 */
package lu.cyvanex.spm.core.utils.cardView.credit_card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import java.math.BigDecimal

/**
 * View class to display credit card linked account.
 */
class LinkedAccountCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardViewLayout(CardViewType.ACCOUNT, context, attrs = attrs, defStyleAttr = defStyleAttr) {

    init {
        leftViewVisibility = true
        cardViewState = CardViewLayout.ENABLE
        containerView = LayoutInflater.from(context)
            .inflate(R.layout.account_cardview, this, false) as ConstraintLayout
        val set = ConstraintSet()

        addView(containerView)

        set.match(containerView as ConstraintLayout,this)
    }

    /**
     * Call after construction. The account list is read from SPMMainModelBusLine at call time, so
     * it reflects the primary contract selected at that moment.
     */
    fun initWithCreditCardAccount(creditCardAccount: SPMAccount, linkedAccountClickListener: OnClickListener){
        //search for linked account
        val searchedAccountReference = creditCardAccount.account?.trim().orEmpty()
        // With no primary contract model the list is empty, so nothing matches and only the
        // listener and skeleton steps take effect.
        val accountList =
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.getAccountList(
                true, true
            )
                ?: listOf()

        // Entries of type discover_cards are excluded, so the card itself cannot be chosen. When
        // several accounts share the reference, lastOrNull keeps the last one.
        val linkedAccount = accountList.lastOrNull { it.type != "discover_cards" && it.reference == searchedAccountReference }

        linkedAccount?.let { account ->
            findViewById<MaterialTextView>(R.id.title_account).text = account.label
            findViewById<MaterialTextView>(R.id.iban_account).text = account.ibanAccount

            // The online balance is preferred, with the contract value as the fallback. If that
            // amount or its number is null, the text color is left unchanged.
            if (account.mntOnlineBalance != null) {
                findViewById<MaterialTextView>(R.id.amount_account).text =
                    AmountFormatter.formatAmountForLocale(account.mntOnlineBalance)
                settingColorForAmount(account.mntOnlineBalance)
            } else {
                findViewById<MaterialTextView>(R.id.amount_account).text =
                    AmountFormatter.formatAmountForLocale(account.mntContractValue)
                settingColorForAmount(account.mntContractValue)
            }
        }

        // The listener is set only on the labels block. The cast that follows expects the inflated
        // root to be a SkeletonConstraintLayout.
        findViewById<ConstraintLayout>(R.id.constraintLayoutAccountLabels).setOnClickListener(linkedAccountClickListener)

        (containerView as SkeletonConstraintLayout).hideSkeleton()
    }

    /**
     * Compares with BigDecimal ordering, so 0.00 counts as zero and gets the positive color, while
     * -0.01 gets the negative color. A null amount or number leaves the current color in place.
     */
    private fun settingColorForAmount(amount: SPMAmount?) {
        amount?.number?.let {
            if (it >= BigDecimal.ZERO) {
                findViewById<MaterialTextView>(R.id.amount_account)
                    .setTextColor(
                        ContextCompat.getColor(
                            context, R.color.amount_positive_color
                        )
                    )
            } else {
                findViewById<MaterialTextView>(R.id.amount_account)
                    .setTextColor(
                        ContextCompat.getColor(
                            context, R.color.amount_negative_color
                        )
                    )
            }
        }
    }

}
