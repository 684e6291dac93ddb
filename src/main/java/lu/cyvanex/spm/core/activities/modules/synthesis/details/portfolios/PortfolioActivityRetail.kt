/*
 * Retail portfolio screen. It starts the ping and auto-logout timers and shows its containers on
 * creation. On each start it wires the toolbar back arrow, links the action bar to the navigation
 * controller and reads where the user came from into originFlow. Back navigation then uses
 * originFlow to return either to the invest dashboard or to the default behaviour.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios

import android.os.Bundle

import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType

/**
 * Activity controlling the retail portfolio flow
 */
class PortfolioActivityRetail : SingleActivityType() {

    /**
     * Stays empty unless the launching intent carries ORIGIN_FLOW, and an empty value means
     * default back behaviour.
     */
    var originFlow: String = ""

    companion object {
        const val ORIGIN_FLOW = "ORIGIN_FLOW"
        const val DESTINATION_FLOW = "DESTINATION_FLOW"
        const val ORIGIN_DASHBOARD_INVEST = "ORIGIN_DASHBOARD_INVEST"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.launchPingTimer()
        launchAutoLogoutTimer(this)
        this.showCenterContainer()
        this.showRightContainer()
        this.showLogOutButton()
        this.showRacineDropDown()
    }

    override fun onStart() {
        super.onStart()

        this.showSystemButtons()
        this.registerOnDashboardReady()
        this.registerOnSpinnerStateChanged()
        showLoader()
        // The toolbar arrow goes through onBackPressed, so it follows the same origin-based
        // routing as the system back button.
        getMainToolbar()?.setNavigationOnClickListener {
            onBackPressed()
        }

        // Production of appBarConfiguration
        val appBarConfiguration = AppBarConfiguration.Builder()
            .build()
        // With no navigation controller, onStart stops here after hiding the loader, so the action
        // bar is not linked and originFlow is not read.
        val controller = this.navController ?: run {
            hideLoader()
            return
        }
        NavigationUI.setupActionBarWithNavController(
            this,
            controller,
            appBarConfiguration
        )
        externalEntranceNavigationManagement()

        hideLoader()
    }

    override fun onResume() {
        super.onResume()

        topMenu?.setUpPrimaryContractsDropdown(spmContext = spmContext)

    }

    override fun onStop() {
        super.onStop()

        // Undoes the dashboard-ready registration made in onStart.
        this.unRegisterToDashboardReady()
    }

    // to manage origin of arrival in activity
    private fun externalEntranceNavigationManagement() {
        // A null intent or a missing extra both give an empty string.
        originFlow = this.intent?.getStringExtra(ORIGIN_FLOW) ?: ""
    }

    // to manage arrow menu in top controller
    override fun onBackPressed() {
        when (originFlow) {
            ORIGIN_DASHBOARD_INVEST -> {
                //navigation to invest dashboard
                this.navController?.navigate(R.id.action_nav_portfolio_retail_to_nav_dashboard_invest)
                //finish current activity
                finish()
            }
            else -> super.onBackPressed()
        }
    }
}
