/*
 * Hosts the client order screens inside the shared single-activity shell and routes the user into
 * and out of them according to where they came from. onCreate starts the ping and auto-logout
 * timers and shows the shell's containers. onStart links the toolbar to the nav controller and,
 * once per instance, reads the origin and destination extras from the launching intent to open the
 * order list or the order history. onBackPressed compares the same origin again to leave those two
 * list screens by going to a dashboard and finishing. The dashboard-ready registration made in
 * onStart is removed in onStop.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio

import android.os.Bundle
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.core.activities.modules.trading.clientOrderHistoryTradingList.ClientOrderHistoryTradingListFragmentImpl
import lu.cyvanex.spm.core.activities.modules.trading.clientOrderTradingList.ClientOrderTradingListFragmentImpl
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class ClientOrderActivity : SingleActivityType() {
    /**
     * Stays "" until externalEntranceNavigationManagement reads the intent, and onBackPressed
     * compares against it, so until then every back press takes the default path.
     */
    var originFlow = ""
    var destinationflow = ""
    private var externalEntranceHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.launchPingTimer()
        super.launchAutoLogoutTimer(this)
        super.showCenterContainer()
        super.showRightContainer()
        super.showLogOutButton()
        super.showRacineDropDown()
    }

    override fun onStart() {
        super.onStart()
        super.showSystemButtons()
        super.registerOnDashboardReady()
        super.registerOnSpinnerStateChanged()
        super.showLoader()

        super.getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
        val configuration = AppBarConfiguration.Builder().build()
        // With no nav controller, onStart returns here, so the loader shown above is not hidden
        // and the intent extras are not read on this start.
        NavigationUI.setupActionBarWithNavController(
            this,
            super.navController ?: return,
            configuration
        )

        super.hideLoader()
        // Runs on the first onStart only, so the requested destination is opened once.
        if (!externalEntranceHandled) {
            // The flag is set before navigating, so a second onStart does not push the destination
            // again even if the first navigation request does nothing.
            externalEntranceHandled = true
            externalEntranceNavigationManagement()
        }
    }

    override fun onResume() {
        super.onResume()
        super.topMenu?.setUpPrimaryContractsDropdown(super.getSPMContext())
    }

    override fun onStop() {
        super.onStop()
        super.unRegisterToDashboardReady()
    }

    private fun externalEntranceNavigationManagement() {
        // A missing extra becomes "", which matches no constant, so nothing is navigated.
        originFlow = intent?.getStringExtra(ORIGIN_FLOW) ?: ""
        destinationflow = intent?.getStringExtra(DESTINATION_FLOW) ?: ""
        if (originFlow.equals(ORIGIN_DASHBOARD_INVEST) ||
            originFlow.equals(ORIGIN_DASHBOARD_MAIN) ||
            originFlow.equals(ORIGIN_TRADING)) {
            // Both destination checks run, but the destination is a single string, so at most one
            // navigation happens.
            if (destinationflow.equals(DESTINATION_CLIENT_ORDER_HISTORY_TRADING)) {
                super.navController?.navigate(R.id.nav_client_order_history)
                // The order-history screen state is tracked only on this external entrance.
                trackClientOrderHistoryTradingScreenState()
            }
            if (destinationflow.equals(DESTINATION_CLIENT_ORDER_TRADING)) {
                super.navController?.navigate(R.id.action_global_nav_client_order_trading_list)
            }
        }
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        if (this.originFlow.equals(ORIGIN_DASHBOARD_INVEST) ||
            this.originFlow.equals(ORIGIN_DASHBOARD_MAIN)  ||
            this.originFlow.equals(ORIGIN_TRADING)) {
            // Example: origin ORIGIN_TRADING with the order list on screen goes to the invest
            // dashboard and finishes, while any other fragment under the same origin gets the
            // default back.
            if (currentFragment is ClientOrderTradingListFragmentImpl || currentFragment is ClientOrderHistoryTradingListFragmentImpl) {
                if (this.originFlow.equals(ORIGIN_DASHBOARD_INVEST)) {
                    super.navController?.navigate(R.id.action_global_nav_dashboard_invest)
                } else if (this.originFlow.equals(ORIGIN_DASHBOARD_MAIN)) {
                    super.navController?.navigate(R.id.action_global_nav_dashboard)
                } else if (this.originFlow.equals(ORIGIN_TRADING)) {
                    // A trading origin returns to the invest dashboard, the same target as
                    // ORIGIN_DASHBOARD_INVEST.
                    super.navController?.navigate(R.id.action_global_nav_dashboard_invest)
                }
                // finish() runs after the navigation request, so this activity is closed and a
                // later back does not return to it.
                finish()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun trackClientOrderHistoryTradingScreenState() {
        // The state is named "order_history" with an empty data map and is tagged for both
        // business lines.
        val tdc =
            AdobeTrackingDataClass("order_history",null, null,null, HashMap<String, String>(), BusinessLineToTrack.BOTH)
        AdobeTracking.trackState(tdc)
    }

    companion object {
        /**
         * Extra keys and their accepted values: a launcher puts ORIGIN_FLOW and DESTINATION_FLOW
         * with one of the values below.
         */
        const val ORIGIN_FLOW = "ORIGIN_FLOW"
        const val ORIGIN_DASHBOARD_INVEST = "ORIGIN_DASHBOARD_INVEST"
        const val ORIGIN_DASHBOARD_MAIN = "ORIGIN_DASHBOARD_MAIN"
        const val ORIGIN_TRADING = "ORIGIN_TRADING"

        const val DESTINATION_FLOW = "DESTINATION_FLOW"
        const val DESTINATION_CLIENT_ORDER_HISTORY_TRADING = "DESTINATION_CLIENT_ORDER_HISTORY_TRADING"
        const val DESTINATION_CLIENT_ORDER_TRADING = "DESTINATION_CLIENT_ORDER_TRADING"

    }
}
