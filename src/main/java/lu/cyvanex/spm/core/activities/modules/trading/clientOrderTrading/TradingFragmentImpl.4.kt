package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import java.io.Serializable
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderAccounts
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils

class TradingFragmentImpl : SPMFragment(), ClientOrderTradingFragment,
        MifidControllerImpl.MifidControllerConsumer, Mifid2ControllerImpl.Mifid2ControllerConsumer {

    private var view: LinearLayout? = null
    /**
     * The entry matching depositRef is kept at index 0, so the preselections below read index 0.
     * This method only appends to the list.
     */
    private val dataPortfolios = mutableListOf<SPMAccount>()
    private var depositRef: String? = null
    private var securityDepositWillBeCreated = false

    // Fills the debit and credit sides of the order from the client's cash accounts and portfolios.
    override fun loadClientOrderAccounts(clientOrderAccounts: SPMClientOrderAccounts) {
        // Requires the fragment to be attached to a TradingActivity; a detached fragment or any
        // other host throws on this cast.
        val activity = this.activity as TradingActivity

        val portfolioIBANs = mutableSetOf<String>()
        for (portfolio in clientOrderAccounts.portfolios) {
            // This drops leading and trailing characters up to and including space (controls as
            // well as blanks). Account references below are compared untrimmed, so only exact
            // matches count.
            portfolioIBANs.add(portfolio.portfolioReference.trim { it <= ' ' })
        }

        // Any transaction type other than "BUY" takes the sale path.
        when (this.getTransactionType()) {
            "BUY" -> {
                val accountCashIBANs = mutableSetOf<String>()
                for (cashAccount in clientOrderAccounts.purchaseCashAccounts) {
                    accountCashIBANs.add(cashAccount.reference.trim { it <= ' ' })
                }

                val accountList: ArrayList<SPMAccount> = ArrayList()

                // Throws if no primary contract is selected. Accounts are taken in family order,
                // then account order.
                for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                    for (account in family.accountList) {
                        if (accountCashIBANs.contains(account.reference)) {
                            accountList.add(account)
                        }
                    }
                }

                for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                    for (account in family.accountList) {
                        if (portfolioIBANs.contains(account.reference)) {

                            if (account.reference == depositRef) {
                                // Putting the depositRef match first makes it the default choice
                                // at index 0.
                                dataPortfolios.add(0, account)
                            } else
                                dataPortfolios.add(account)
                        }
                    }
                }

                // With no cash account the debit side shows "NA", hides its arrow and gets no
                // click listener, so it cannot be chosen.
                if (accountList.size == 0) {
                    // The view must already exist; if getView() is null, the !! throws.
                    getView()?.findViewById<TextView>(R.id.debitName)!!.text = "NA"
                    getView()?.findViewById<ImageView>(R.id.debitArrow)!!.visibility = View.INVISIBLE
                } else if (accountList.size == 1) {
                    // Only plain spaces are removed, e.g. "LU12 3456" becomes "LU123456".
                    activity.orderTrading.setAccount(accountList[0].ibanAccount.replace(" ".toRegex(), ""))
                    updateAccount(true, true, accountList[0])
                    getView()?.findViewById<ImageView>(R.id.debitArrow)!!.visibility = View.INVISIBLE

                    checkNextButton()
                } else {
                    // The portfolio at index 0 is only displayed as the credit side;
                    // setSecurityDeposit is not called here.
                    if (depositRef != null) {
                        if (dataPortfolios.size > 0) {
                            updateAccount(false, true, dataPortfolios[0])
                        }
                    }
                    getView()?.findViewById<RelativeLayout>(R.id.debit)!!.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_DEPOSIT, false)
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_BUY_TRANSACTION, true)
                        // The list is read when the click happens, not when the listener is set.
                        bundle.putSerializable(ClientOrderTradingAccountFragmentImpl.LIST_DATA, accountList)
                        (this.activity as TradingActivity).navController!!.navigate(
                                R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingAccountFragmentImpl,
                                bundle)
                    }
                }
                // On a buy the portfolios form the credit side; an empty list marks that a
                // security deposit will be created.
                if (dataPortfolios.size == 0) {
                    getView()?.findViewById<TextView>(R.id.creditName)!!.text = "NA"
                    getView()?.findViewById<ImageView>(R.id.creditArrow)!!.visibility = View.INVISIBLE
                    securityDepositWillBeCreated = true
                } else if (dataPortfolios.size == 1) {
                    activity.orderTrading.setSecurityDeposit(dataPortfolios[0].reference)
                    updateAccount(false, true, dataPortfolios[0])
                    getView()?.findViewById<ImageView>(R.id.creditArrow)!!.visibility = View.INVISIBLE
                    checkNextButton()
                } else {
                    getView()?.findViewById<RelativeLayout>(R.id.credit)!!.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_DEPOSIT, true)
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_BUY_TRANSACTION, true)
                        // mutableListOf returns a java.util.ArrayList, so this cast succeeds and
                        // the list can go into the Bundle.
                        bundle.putSerializable(ClientOrderTradingAccountFragmentImpl.LIST_DATA, dataPortfolios as Serializable)
                        (this.activity as TradingActivity).navController!!.navigate(
                                R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingAccountFragmentImpl,
                                bundle)
                    }
                }
            }
            else -> {
                val accountCashIBANs = mutableSetOf<String>()
                for (cashAccount in clientOrderAccounts.saleCashAccounts) {
                    accountCashIBANs.add(cashAccount.reference.trim { it <= ' ' })
                }

                val accountList: ArrayList<SPMAccount> = ArrayList()

                for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                    for (account in family.accountList) {
                        if (accountCashIBANs.contains(account.reference)) {
                            accountList.add(account)
                        }
                    }
                }

                // The "retail" comparison is always true, so this branch depends only on isBDEL
                // and both portfolio lists being non-null.
                if ("retail".equals("retail", ignoreCase = true) && ApplicationTypeUtils.isBDEL()
                        && SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.portfolios != null
                        && SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.portfolios.portfolios != null) {
                    val portfolios = SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.portfolios
                    for (portfolio in portfolios.portfolios) {
                        if (portfolioIBANs.contains(portfolio.reference)) {
                            var instrumentsList = portfolio.instrumentsList
                            // The fetch is only triggered here. The local stays null, so this
                            // portfolio adds nothing during this call.
                            if (instrumentsList == null) {
                                SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.portfoliosModel.instrumentsModel.fetchInstruments(spmContext, portfolio)
                            }
                            if (instrumentsList != null) {
                                for (dist in instrumentsList) {
                                    for (instrument in dist.instrumentList) {
                                        // Only portfolios holding the order's ISIN are offered for
                                        // a sale. Each matching instrument row adds its own entry.
                                        if (instrument.isin == getIsin()) {
                                            val account = SPMAccount()
                                            account.mntOnlineBalance = portfolio.mntValue
                                            account.label = portfolio.label
                                            account.ibanAccount = portfolio.reference
                                            account.reference = portfolio.reference
                                            for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                                                for (familyAccount in family.accountList) {
                                                    // This is a substring match, and the last matching
                                                    // family account sets the label.
                                                    if (portfolio.reference.contains(familyAccount.reference)) {
                                                        account.label = familyAccount.label
                                                    }
                                                }
                                            }
                                            if (portfolio.reference == depositRef) {
                                                dataPortfolios.add(0, account)
                                            } else
                                                dataPortfolios.add(account)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                        for (account in family.accountList) {
                            if (portfolioIBANs.contains(account.reference)) {

                                if (account.reference == depositRef) {
                                    dataPortfolios.add(0, account)
                                } else
                                    dataPortfolios.add(account)
                            }
                        }
                    }
                }

                // On a sale the portfolios form the debit side and the cash accounts form the
                // credit side.
                if (dataPortfolios.size == 0) {
                    getView()?.findViewById<TextView>(R.id.debitName)!!.text = "NA"
                    getView()?.findViewById<ImageView>(R.id.debitArrow)!!.visibility = View.INVISIBLE
                } else if (dataPortfolios.size == 1) {
                    activity.orderTrading.setSecurityDeposit(dataPortfolios[0].reference)
                    updateAccount(true, false, dataPortfolios[0])
                    getView()?.findViewById<ImageView>(R.id.debitArrow)!!.visibility = View.INVISIBLE
                    checkNextButton()
                } else {
                    if (depositRef != null) {
                        // This branch is reached only with two or more portfolios, so index 0
                        // exists.
                        updateAccount(true, false, dataPortfolios[0])
                    }

                    getView()?.findViewById<RelativeLayout>(R.id.debit)!!.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_DEPOSIT, true)
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_BUY_TRANSACTION, false)
                        bundle.putSerializable(ClientOrderTradingAccountFragmentImpl.LIST_DATA, dataPortfolios as Serializable)
                        (this.activity as TradingActivity).navController!!.navigate(
                                R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingAccountFragmentImpl,
                                bundle)
                    }
                }

                if (accountList.size == 0) {
                    getView()?.findViewById<TextView>(R.id.creditName)!!.text = "NA"
                    getView()?.findViewById<ImageView>(R.id.creditArrow)!!.visibility = View.INVISIBLE
                } else if (accountList.size == 1) {
                    activity.orderTrading.setAccount(accountList[0].ibanAccount.replace(" ".toRegex(), ""))
                    updateAccount(false, false, accountList[0])
                    getView()?.findViewById<ImageView>(R.id.creditArrow)!!.visibility = View.INVISIBLE
                    checkNextButton()
                }

                // Unlike the other sides, the credit side is made clickable even with zero or one
                // account.
                getView()?.findViewById<RelativeLayout>(R.id.credit)!!.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_DEPOSIT, false)
                    bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_BUY_TRANSACTION, false)
                    bundle.putSerializable(ClientOrderTradingAccountFragmentImpl.LIST_DATA, accountList)
                    (this.activity as TradingActivity).navController!!.navigate(
                            R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingAccountFragmentImpl,
                            bundle)
                }
            }
        }
    }

}
