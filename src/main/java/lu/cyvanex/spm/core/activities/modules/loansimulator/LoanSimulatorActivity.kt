/*
 * Hosts the loan simulator screens in one activity. onCreate starts the timers and shows the
 * shared chrome. It also turns a green mobility REDIRECT_TAG into a flag on the shared
 * SPMMainModelBusLine singleton. onStart reads comeFromWidget and links the action bar to
 * navigation only for widget or deep-link launches. onBackPressed uses that flag and the current
 * fragment to leave for the dashboard or toggle the drawer. onActivityResult handles request 101
 * by managing the loader and app2AppState.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.core.view.GravityCompat
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class LoanSimulatorActivity : SingleActivityType() {
    /**
     * Refreshed from the intent on every onStart and read by onBackPressed to decide whether back
     * leaves the simulator.
     */
    var comeFromWidget: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()

        // Removing the extra means later reads of this intent no longer see the tag. The flag set
        // on the singleton stays true.
        if (intent.getStringExtra("REDIRECT_TAG") == "INFO_DISCOVER_GREEN_MOBILITY_LOAN") {
            SPMMainModelBusLine.instance.isGreenLoanDeepLink = true
            intent.removeExtra("REDIRECT_TAG")
        }

    }

    override fun onStart() {
        super.onStart()
        registerOnDashboardReady()
        registerOnSpinnerStateChanged()
        comeFromWidget = intent.getBooleanExtra("comeFromWidget", false)

        // Inside this branch, a null nav controller returns early, which also skips the toolbar
        // listener below.
        if (comeFromWidget || SPMMainModelBusLine.instance.isGreenLoanDeepLink) {
            val appBarConfiguration =
                AppBarConfiguration.Builder(
                ).build()

            // Without a nav controller the rest of the setup is skipped
            val controller = navController ?: return
            NavigationUI.setupActionBarWithNavController(
                this,
                controller,
                appBarConfiguration
            )
        }

        getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        topMenu?.setUpPrimaryContractsDropdown(spmContext)
    }

    override fun onStop() {
        super.onStop()
        unRegisterToDashboardReady()
    }

    override fun onBackPressed() {
        if (getCurrentFragment() is LoanSimulatorFragmentImpl && comeFromWidget) {
            // Resets the selected personal loan type to the first position before leaving for the
            // dashboard.
            SPMMainModelBusLine.instance.loanCalculatordata.personalLoanTypePosition = 0
            navController?.navigate(R.id.action_loanSimulatorFragmentImpl_to_nav_dashboard)
            finish()
        } else if ((getCurrentFragment() is LoanConfirmationFragmentImpl)) {
            navController?.navigate(R.id.action_loanConfirmationFragmentImpl_to_nav_dashboard)
            finish()
        } else if (getCurrentFragment() is LoanSimulatorFragmentImpl || getCurrentFragment() is LoanConfirmationFragmentImpl) {
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
                } else {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(GravityCompat.START)
                }
            }
        }
        else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 101 with RESULT_OK, the loader is shown before data is checked. hideLoader
        // then runs only when BUS_CONSTANT_ARG equals "LOAN_SEND_SIMULATION". app2AppState becomes
        // EXECUTE whenever data is present.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    101 -> {
                        showLoader()
                        data?.let{
                            val resultReceiver : String? = it.getStringExtra("BUS_CONSTANT_ARG")
                            SPMMainModelBusLine.instance.app2AppState =  App2AppState.EXECUTE

                            when(resultReceiver){
                                "LOAN_SEND_SIMULATION" -> {  hideLoader()}
                            }
                        }
                    }
                }
            }

            // The cancel path leaves app2AppState untouched and only hides the loader for the same
            // extra value.
            Activity.RESULT_CANCELED -> {
                when (requestCode) {
                    101 -> {
                        data?.let {
                            val resultReceiver: String? = it.getStringExtra("BUS_CONSTANT_ARG")

                            when(resultReceiver){
                                "LOAN_SEND_SIMULATION" -> {  hideLoader()}
                            }
                        }
                    }
                }
            }
        }
    }


}
