/*
 * The invest landing screen. On create it shows the screen chrome, starts the ping and auto-logout
 * timers and sends a screen-state tracking event. Each start registers the dashboard-ready and
 * spinner listeners and resets the selected family to index 0; each stop unregisters the
 * dashboard-ready listener.
 */
package lu.cyvanex.spm.core.activities.modules.dashboardInvest

import android.os.Bundle
import lu.cyvanex.spm.core.activities.OverlapActivityType
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class DashboardInvestActivity : OverlapActivityType() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showSystemButtons()
        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()
        trackScreenState()
    }

    override fun onStart() {
        super.onStart()
        registerOnDashboardReady()
        registerOnSpinnerStateChanged()
        // Every return to this screen resets the selected family to the first one, index 0.
        spmContext.accountFragmentModel.setCurrentFamilyIndexSelected(0)
    }

    override fun onResume() {
        super.onResume()
        // The contracts dropdown is rebuilt on each resume, and this is skipped when topMenu is
        // null.
        topMenu?.setUpPrimaryContractsDropdown(spmContext)
    }

    override fun onStop() {
        super.onStop()
        // This balances the registerOnDashboardReady call in onStart, so each start and stop pair
        // registers and unregisters once.
        unRegisterToDashboardReady()
    }

    private fun trackScreenState() {
        // Only the page name and the business line BOTH are given; the other tracking fields are
        // null.
        val trackingData = AdobeTrackingDataClass(
            "invest_landing_page",
            null,
            null,
            null,
            businessLineToTrack = BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackState(trackingData)
    }
}
