/*
 * Shows the portfolio screens in the shared shell and decides where the user lands and where back
 * leads. Unlike the client-order activity, it keeps its origin and destination in the saved
 * instance state, so they survive recreation such as a rotation. onStart always wires the toolbar
 * back button. When the app is not in background and PortfolioFragmentImpl is on screen, it reads
 * the launching intent and, for dashboard-main or synthesis origins, links the action bar and can
 * jump to the positions screen. onBackPressed combines originFlow with the current and top
 * fragments to choose between returning to the main dashboard and the default back.
 * goToInfoFinDetail asks the trading model for an asset's category and opens the instrument detail
 * with the resulting type.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio

import android.os.Bundle
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import java.io.IOException
import lu.cyvanex.spm.SPMApplication
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.core.activities.modules.invest.InfofinFragment.TypeDetail
import lu.cyvanex.spm.core.utils.UI.chart.DoughnutChartFragment
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetCategoryResult
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsRequest
import lu.cyvanex.spm.data.utils.GlobalUtils

class PortfolioActivityWM : SingleActivityType() {
    /**
     * Stays "" until it is read from the intent or restored from saved state, and only
     * ORIGIN_DASHBOARD_MAIN changes how back behaves.
     */
    var originFlow = ""
    private var destinationflow = ""
    /**
     * Set to true only when onCreate receives a non-null saved state, that is, when the activity
     * is being recreated.
     */
    var stateRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.launchPingTimer()
        super.launchAutoLogoutTimer(this)
        super.showCenterContainer()
        super.showRightContainer()
        super.showLogOutButton()
        super.showRacineDropDown()
        // Restoring here, before onStart, lets onBackPressed see the previous origin even when
        // onStart does not read the intent again.
        restoreStateOnRotation(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        super.showSystemButtons()
        super.registerOnDashboardReady()
        // The toolbar listener is set before the background check, so back through the toolbar
        // works even when the rest of onStart is skipped.
        super.getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }

        // Skip the rest of the startup while the app is in background
        if (SPMApplication.isInBackground) {
            // The spinner registration, the loader and the entrance navigation are left for a
            // later onStart that runs in foreground.
            return
        }


        super.registerOnSpinnerStateChanged()
        super.showLoader()
        // The extras are acted on only while PortfolioFragmentImpl is the current fragment, so
        // coming back to a deeper screen does not navigate again.
        if (super.getCurrentFragment() is PortfolioFragmentImpl) {
            externalEntranceNavigationManagement()
        }
        super.hideLoader()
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
        originFlow = intent?.getStringExtra(ORIGIN_FLOW) ?: ""
        destinationflow = intent?.getStringExtra(DESTINATION_FLOW) ?: ""
        // Other origins leave the action bar unlinked and stay on the current screen.
        if (originFlow.equals(ORIGIN_DASHBOARD_MAIN) || originFlow.equals(ORIGIN_SYNTHESIS)) {
            val configuration = AppBarConfiguration.Builder().build()
            // Without a nav controller the method returns here, before any destination is handled.
            NavigationUI.setupActionBarWithNavController(
                this,
                super.navController ?: return,
                configuration
            )
            // Of the destinations declared below, only DESTINATION_POSITION triggers a navigation
            // here.
            if (destinationflow.equals(DESTINATION_POSITION)) {
                super.navController
                    ?.navigate(R.id.action_PortfolioFragment_to_portfolioPositionsFragmentImpl)
            }
        }
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        // The top child of the primary navigation fragment identifies the portfolio screen that is
        // on display, while getCurrentFragment may return a fragment nested in it, such as the
        // chart.
        val parentFragment =
            supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.last()

        if (this.originFlow.equals(ORIGIN_DASHBOARD_MAIN)) {
            // Example: origin main, a doughnut chart inside the smartphone positions screen and
            // destination DESTINATION_PORTFOLIO gives a normal back to positions, whereas the same
            // chart with destination DESTINATION_POSITION falls through to the next branch and
            // finishes.
            if (currentFragment is DoughnutChartFragment && parentFragment is PortfolioPositionsFragmentSmartphoneImpl && destinationflow.equals(
                    DESTINATION_PORTFOLIO
                )
            ) {
                super.onBackPressed()
            } else if (parentFragment is PortfolioPerformanceFragment ||
                currentFragment is PortfolioFragmentImpl ||
                parentFragment is PortfolioPositionsFragmentSmartphoneImpl ||
                parentFragment is PortfolioOperationsSmartphoneFragmentImpl)
            {
                // Retour au dashboard main
                finishPortfolioActivity()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Goes to the main dashboard and closes this activity, so back from the dashboard does not
     * return here.
     */
    private fun finishPortfolioActivity() {
        super.navController?.navigate(R.id.action_global_nav_dashboard)
        finish()
    }

    /**
     * The bundle starts with the caller's detail type, and the callbacks below may overwrite
     * INSTRUMENT_TYPE before navigating to the detail screen.
     */
    fun goToInfoFinDetail(detail: TypeDetail, isin: String, currency: String) {
        val bundle = Bundle()
        bundle.putString("INSTRUMENT_ISIN", isin)
        bundle.putString("INSTRUMENT_CURRENCY", currency)
        bundle.putSerializable("INSTRUMENT_TYPE", detail)
        // The detail screen receives ORIGIN_POSITION_DETAILS as its origin under the same
        // ORIGIN_FLOW key.
        bundle.putString(ORIGIN_FLOW, "ORIGIN_POSITION_DETAILS")

        //retrive asset category and type de detail for the current asset
        val request = SPMAssetInformationsRequest()
        request.isin = isin
        request.currency = currency

        // Exactly one of the two callbacks below builds the final bundle and navigates: the first
        // receives the response, the second handles the failure case.
        super.getSPMContext().tradingModel.loadAssetCategoryWithConnectionLostWorkAround(
            super.getSPMContext(),
            request, {
                try {
                    val body = it?.`object` as String
                    // A body of "OK", compared without case, is handled apart from a JSON body,
                    // which is parsed into SPMAssetCategoryResult.
                    if (body.equals(
                            "OK",
                            ignoreCase = true
                        )
                    ) {
                        bundle.putSerializable(
                            "INSTRUMENT_TYPE",
                            1
                        )
                    } else {
                        val result = GlobalUtils.getObjectMapper().readValue(
                            it?.`object` as String,
                            SPMAssetCategoryResult::class.java
                        )
                        // ACTION maps to EQUITIES, OBLIGATION to BONDS and FUND to FUNDS, and any
                        // other category keeps the detail type passed by the caller.
                        if ("ACTION" == result.getCategory()) {
                            bundle.putSerializable(
                                "INSTRUMENT_TYPE",
                                TypeDetail.EQUITIES
                            )
                        } else if ("OBLIGATION" == result.getCategory()) {
                            bundle.putSerializable(
                                "INSTRUMENT_TYPE",
                                TypeDetail.BONDS
                            )
                        } else if ("FUND" == result.getCategory()) {
                            bundle.putSerializable(
                                "INSTRUMENT_TYPE",
                                TypeDetail.FUNDS
                            )
                        }
                    }
                } catch (e: IOException) {
                    // A parse error is only printed, so the navigation below still happens with
                    // the caller's detail type.
                    e.printStackTrace()
                }

                // Navigation sits outside the try, so the detail screen opens whether or not the
                // category was resolved.
                super.navController!!
                    .navigate(R.id.action_PortfolioPositionLevel3Fragment_to_investActivity, bundle)
            }, {
                // When the lookup fails, the detail screen is opened with TypeDetail.EMPTY.
                bundle.putSerializable("INSTRUMENT_TYPE", TypeDetail.EMPTY)
                super.navController!!
                    .navigate(R.id.action_PortfolioPositionLevel3Fragment_to_investActivity, bundle)
            })
    }

    private fun restoreStateOnRotation(savedInstanceState: Bundle?) {
        // A null bundle means a first creation, so the fields keep their defaults.
        if (savedInstanceState == null) {
            return
        }
        stateRestored = true
        // The keys match those written in onSaveInstanceState, and a missing or null value leaves
        // or sets "".
        if (savedInstanceState.containsKey("originFlow")) {
            originFlow = savedInstanceState.getString("originFlow") ?: ""
        }
        if (savedInstanceState.containsKey("destinationflow")) {
            destinationflow = savedInstanceState.getString("destinationflow") ?: ""
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are written before super so they are in the bundle that onCreate later
        // receives.
        outState.putString("originFlow", originFlow)
        outState.putString("destinationflow", destinationflow)
        super.onSaveInstanceState(outState)
    }

    /**
     * Extra keys and their accepted values, which callers use when launching this activity.
     */
    companion object {
        const val ORIGIN_FLOW = "ORIGIN_FLOW"
        const val ORIGIN_DASHBOARD_MAIN = "ORIGIN_DASHBOARD_MAIN"
        const val ORIGIN_SYNTHESIS = "ORIGIN_SYNTHESIS"

        const val DESTINATION_FLOW = "DESTINATION_FLOW"
        const val DESTINATION_POSITION = "DESTINATION_POSITION"
        const val DESTINATION_PORTFOLIO = "DESTINATION_PORTFOLIO"
        const val DESTINATION_OPERATION = "DESTINATION_OPERATION"
        const val DESTINATION_PERFORMANCE = "DESTINATION_PERFORMANCE"
    }
}
