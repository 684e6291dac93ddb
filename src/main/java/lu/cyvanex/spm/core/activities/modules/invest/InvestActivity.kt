/*
 * Hosts the invest module screens inside one activity. onCreate shows the shared chrome and starts
 * the ping and auto-logout timers. onStart ties the navigation controller to the action bar and
 * reads the caller's origin from the intent into originFlow. onBackPressed then uses originFlow to
 * choose where back leads. originFlow is read only after the nav controller check, so without a
 * controller it keeps its earlier value.
 */
package lu.cyvanex.spm.core.activities.modules.invest

import android.os.Bundle

import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType

class InvestActivity : SingleActivityType() {

    /**
     * These are intent extra keys and origin values. This class reads only the ORIGIN_FLOW key,
     * and matches its value against the three ORIGIN_* constants.
     */
    companion object {
        const val INSTRUMENT_ISIN = "INSTRUMENT_ISIN"
        const val INSTRUMENT_TYPE = "INSTRUMENT_TYPE"
        const val INSTRUMENT_CURRENCY = "INSTRUMENT_CURRENCY"
        const val ORIGIN_FLOW = "ORIGIN_FLOW"
        const val ORIGIN_DASHBOARD_MAIN = "ORIGIN_DASHBOARD_MAIN"
        const val ORIGIN_DASHBOARD_INVEST = "ORIGIN_DASHBOARD_INVEST"
        const val ORIGIN_POSITION_DETAILS = "ORIGIN_POSITION_DETAILS"
        const val SEARCH_TEXT = "SEARCH_TEXT"
        const val SELECT_FUNDS_FLAG = "SELECT_FUNDS_FLAG"

    }

    /**
     * Stays empty until onStart reads the extra. An empty value matches no origin branch in
     * onBackPressed.
     */
    private var originFlow = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showSystemButtons()
        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()
    }

    override fun onResume() {
        super.onResume()
        topMenu?.setUpPrimaryContractsDropdown(spmContext)
    }

    override fun onStart() {
        super.onStart()
        showSystemButtons()
        registerOnDashboardReady()
        registerOnSpinnerStateChanged()
        disableRacineDropDown()

        // Every start resets the family selection to the first entry.
        spmContext.accountFragmentModel.setCurrentFamilyIndexSelected(0)

        val appBarConfiguration = AppBarConfiguration.Builder(
        ).build()

        // Without a nav controller the rest of the setup is skipped
        val controller = navController ?: return
        NavigationUI.setupActionBarWithNavController(this, controller, appBarConfiguration)

        getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }

        externalEntranceNavigationManagement()
    }

    override fun onStop() {
        super.onStop()
        unRegisterToDashboardReady()
    }

    private fun externalEntranceNavigationManagement(){
        originFlow = intent?.getStringExtra(ORIGIN_FLOW).orEmpty()
    }

    /**
     * For example, an ORIGIN_FLOW of ORIGIN_DASHBOARD_INVEST navigates to the investir destination
     * and finishes. With no known origin, InfofinFragment goes back to the dashboard and finishes;
     * any other fragment takes the default back.
     */
    override fun onBackPressed() {
        when(originFlow){
            ORIGIN_DASHBOARD_MAIN -> {
                navController?.navigate(R.id.action_nav_infofin_to_nav_dashboard)
                finish()
                return
            }
            ORIGIN_DASHBOARD_INVEST -> {
                navController?.navigate(R.id.action_nav_infofin_to_nav_investir)
                finish()
                return
            }
            ORIGIN_POSITION_DETAILS -> {
                super.onBackPressed()
                return
            }
        }

        if (getCurrentFragment() is InfofinFragment) {
            navController?.navigate(R.id.action_nav_infofin_to_nav_dashboard)
            finish()
        } else {
            super.onBackPressed()
        }
    }

}
