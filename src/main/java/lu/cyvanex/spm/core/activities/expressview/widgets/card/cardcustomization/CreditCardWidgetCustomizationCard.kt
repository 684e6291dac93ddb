/*
 * Shows one dashboard account entry, a credit card's linked account, as a card with its label,
 * IBAN, balance and an on/off switch, and records switch changes into a map shared with the
 * caller. onCreateView inflates the layout, and bindView looks up the widgets, attaches the switch
 * listener and does a first refreshView. setXPVAccount can come before or after the view exists,
 * because refreshView does nothing until both the layout and the activity are present. An account
 * set early is therefore drawn by the refresh at the end of bindView.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.card.cardcustomization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.switchmaterial.SwitchMaterial

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class CreditCardWidgetCustomizationCard : SPMFragment() {

    /**
     * Filled by the switch listener, mapping account reference to checked state; while it is null,
     * toggles are not recorded.
     */
    var dashboardXpvCreditCardsModified: HashMap<String, Boolean>? = null

    private var mainLayout: View? = null

    private var creditcardLabelTextView: TextView? = null
    private var creditcardNumberTextView: TextView? = null
    private var creditcardAmountTextView: TextView? = null
    private var showingCardSwitch: SwitchMaterial? = null

    private var xpvAccount: SPMDashboardConfigItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainLayout = inflater.inflate(R.layout.credit_card_widget_customization_card, container, false)
        bindView()
        return mainLayout
    }

    private fun bindView() {
        val showingCardSwitch = mainLayout?.findViewById<SwitchMaterial>(R.id.account_widget_customization_card_switch)
        creditcardLabelTextView = mainLayout?.findViewById(R.id.credit_card_widget_customization_card_account_label_textview)
        creditcardNumberTextView = mainLayout?.findViewById(R.id.credit_card_widget_customization_card_account_number_textview)
        creditcardAmountTextView = mainLayout?.findViewById(R.id.credit_card_widget_customization_card_account_amount_textview)
        this.showingCardSwitch = showingCardSwitch
        // An account without a reference is stored under the empty string key.
        showingCardSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            dashboardXpvCreditCardsModified?.put(xpvAccount?.accountReference ?: "", isChecked)
        }
        refreshView()
    }

    private fun refreshView() {
        if (mainLayout != null && activity != null) {
            mainLayout?.invalidate()
            creditcardLabelTextView?.text = xpvAccount?.linkedAccount?.label
            creditcardNumberTextView?.text = xpvAccount?.linkedAccount?.ibanAccount

            // A missing linked account or debit flag counts as not debit, so the amount is shown.
            val isDebitCompteCourant = xpvAccount?.linkedAccount?.debit ?: false

            if (isDebitCompteCourant) {
                creditcardAmountTextView?.visibility = View.INVISIBLE
            } else {
                creditcardAmountTextView?.text =
                    AmountFormatter.formatAmount(
                        xpvAccount?.linkedAccount?.mntOnlineBalance?.currency,
                        xpvAccount?.linkedAccount?.mntOnlineBalance?.number
                    )
                creditcardAmountTextView?.visibility = View.VISIBLE
            }

            // Setting the state in code fires the listener from bindView when the state changes,
            // so the map also receives the account's isActivated value.
            showingCardSwitch?.isChecked = xpvAccount?.isActivated ?: false;
        }
    }

    fun setXPVAccount(xpvAccount: SPMDashboardConfigItem?){
        this.xpvAccount = xpvAccount
        refreshView()
    }

}
