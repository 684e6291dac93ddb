/*
 * Hosts the client order trading flow. onCreate starts the ping and auto-logout timers, shows the
 * toolbar containers, copies launch extras into orderTrading and the public fields, then navigates
 * to the client order trading destination. The order state is kept in mutable public fields on the
 * activity. Back handling and onDestroy both reset the shared app2AppState from DONE to NONE. A
 * result for request 101 sets it to EXECUTE on success.
 */
package lu.cyvanex.spm.core.activities.modules.trading

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading.TradingFragmentImpl
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderTrading
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class TradingActivity : SingleActivityType() {
    /**
     * Intent extra keys read by storedData. ORIGIN_BEADVISED is also the ORIGIN_FLOW value that
     * sends back navigation to the beadvised destination.
     */
    companion object {
        const val INST_ISIN = "INST_ISIN"
        const val CURR = "CURR"
        const val ORDER_TYPE = "ORDER_TYPE"
        const val ORIGIN_FLOW = "ORIGIN_FLOW"
        const val ORIGIN_BEADVISED = "ORIGIN_BEADVISED"
        const val ORIGIN_INFOFIN = "ORIGIN_INFOFIN"
        const val REFERENCE = "REFERENCE"
        const val QUANTITY = "QUANTITY"
        const val FAMILY = "FAMILY"
        const val INST_NAME = "INST_NAME"
        const val CHATIDCODE = "CHATIDCODE"
    }

    /**
     * Receives the ISIN, security currency and transaction type from the launch extras.
     */
    var orderTrading: SPMClientOrderTrading = SPMClientOrderTrading()

    var amountValue: String = ""
    var limitStopRateValue: String = ""
    var expirationDate: String = ""
    var instrumentName : String? = null
    var chatId: String? = null

    var debitAccount: SPMAccount? = null
    var creditAccount: SPMAccount? = null
    var depositRef: String? = null
    var quantityValue: String? = null

    var orderType: ClientOrderLimitType? = null
    var origin : String? = null
    var family : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()

        // Runs before navigate so the fields are already set when the first destination is
        // requested.
        storedData()

        // If navController is null, no destination is shown.
        navController?.navigate(R.id.action_global_nav_client_order_trading)

    }

    override fun onStart() {
        super.onStart()
        showSystemButtons()
        registerOnDashboardReady()
        registerOnSpinnerStateChanged()
        showLoader()
        getMainToolbar()?.apply {
            // Handle Back Button
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        val appBarConfiguration =
            AppBarConfiguration.Builder().build()

        // A null navController returns from onStart here, so the hideLoader call below is not
        // reached and the loader shown above stays visible.
        NavigationUI.setupActionBarWithNavController(
            this,
            navController ?: return,
            appBarConfiguration
        )
        hideLoader()

    }


    override fun onResume() {
        super.onResume()
        topMenu?.setUpPrimaryContractsDropdown(spmContext)
    }

    override fun onStop() {
        super.onStop()
        // Undoes the dashboard-ready registration made in onStart.
        unRegisterToDashboardReady()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only DONE is reset; any other app2AppState is left as it is.
        if (SPMMainModelBusLine.instance.app2AppState == App2AppState.DONE) {
            SPMMainModelBusLine.instance.app2AppState = App2AppState.NONE
        }
    }

    private fun storedData() {

            this.let { ctx ->
                val extras = ctx.intent.extras

                if (extras !== null) {
                    orderTrading.apply {
                        isinCode = extras.getString(INST_ISIN)
                        securityCurrency = extras.getString(CURR)
                        transactionType = extras.getString(ORDER_TYPE)
                    }
                    // origin defaults to "" when the extra is absent, while the other getString
                    // calls leave null.
                    origin = extras.getString(ORIGIN_FLOW,"")
                    depositRef = extras.getString(REFERENCE)
                    quantityValue = extras.getString(QUANTITY)
                    family = extras.getString(FAMILY)
                    instrumentName = extras.getString(INST_NAME)
                    chatId = extras.getString(CHATIDCODE)

                }


            }

    }

    override fun onBackPressed() {

        // The last child fragment of the primary navigation fragment is taken as the current
        // screen.
        val currentFragment: Fragment? = this.supportFragmentManager
            .primaryNavigationFragment?.childFragmentManager?.fragments?.last()

        if (currentFragment is TradingFragmentImpl) {

            // Leaving the trading screen clears a finished app-to-app state, as onDestroy does.
            if (SPMMainModelBusLine.instance.app2AppState == App2AppState.DONE) {
                SPMMainModelBusLine.instance.app2AppState = App2AppState.NONE
            }

            // A null or "" origin fails this comparison and takes the plain finish branch.
            if (origin.equals(ORIGIN_BEADVISED)) {

                val bundle = Bundle()
                bundle.putString(CHATIDCODE, chatId)
                // Passes the chat id to the beadvised destination, then finishes this activity
                // right after.
                navController?.navigate(
                    R.id.action_clientOrderTradingFragmentImpl_to_nav_beadvised,
                    bundle
                )
                finish()


            } else {
                finish()
            }


        } else {
            // Any other screen gets the default back behavior.
            super.onBackPressed()
        }

    }

    override fun onActivityResult (requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // On a successful request 101, the state becomes EXECUTE whatever the arg. The loader
            // is hidden only for "CREATE_ORDER"; any other arg leaves it shown.
            if (requestCode == 101) {
                showLoader()

                data?.apply {

                    val arg = data.getStringExtra("BUS_CONSTANT_ARG")

                    SPMMainModelBusLine.instance.app2AppState = App2AppState.EXECUTE

                    if (arg == "CREATE_ORDER") {
                        hideLoader()
                    }

                }
            }

        } else if (resultCode == RESULT_CANCELED) {

            // A cancelled request 101 leaves app2AppState unchanged and hides the loader only for
            // "CREATE_ORDER".
            if (requestCode == 101) {
                data?.let {

                    val arg = data.getStringExtra("BUS_CONSTANT_ARG")

                    if (arg == "CREATE_ORDER") {
                        hideLoader()
                    }

                }
            }

        }


    }
}
