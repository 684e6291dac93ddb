/*
 * Shows the secured mailbox screen on top of SingleActivityType. On creation it starts the ping
 * and auto-logout timers and the containers and top menu. On each start it binds the action bar.
 * Back handling depends on which fragment is current and whether the user came from the dashboard,
 * so a user opened from the dashboard returns there and others return to contact. Results for
 * request 101 drive a loader around an unlock flow: success sets the bus-line app-to-app state to
 * execute, and cancellation leaves the screen.
 */
package lu.cyvanex.spm.core.activities.modules.contact.mailbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.core.activities.modules.contact.ContactFragment
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class MailBoxActivity : SingleActivityType() {

    /**
     * Read from the comeFromDash extra at every start. When true, back from the mailbox fragment
     * goes to the dashboard instead of contact.
     */
    var comeFrom: Boolean = false
    var comeFromContact: Boolean = false
    var refreshAfterDelete: Boolean = false


    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()
    }

    override fun onStart() {
        super.onStart()
        trackMailBoxState()
        showSystemButtons()
        registerOnDashboardReady()
        registerOnSpinnerStateChanged()


        // Re-read on each start, so a missing extra resets the flag to false rather than keeping
        // an earlier value.
        comeFrom = intent.getBooleanExtra("comeFromDash", false)
        comeFromContact = intent.getBooleanExtra("comeFromContact", false)


        val appBarConfiguration = AppBarConfiguration.Builder().build()

        // With no nav controller, the action bar is not bound and the toolbar click listener is
        // left untouched.
        navController?.let {
            NavigationUI.setupActionBarWithNavController(this, it, appBarConfiguration)
            // Sends the toolbar up arrow through onBackPressed, so it follows the same
            // origin-based routing as the system back key.
            getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
        }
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
        // Branches are checked in order. Any other fragment, or dashboard origin while on the
        // contact fragment, falls through to the default back handling.
        when {
            comeFrom && getCurrentFragment() is MailBoxFragmentImpl -> {
                navController?.navigate(R.id.action_mailBoxFragmentImpl_to_nav_dashboard)
                finish()
            }
            !comeFrom && getCurrentFragment() is MailBoxFragmentImpl -> {
                navController?.navigate(R.id.action_mailBoxFragmentImpl_to_nav_contact)
                finish()
            }
            !comeFrom && getCurrentFragment() is ContactFragment -> {
                navController?.navigate(R.id.action_mailBoxFragmentImpl_to_nav_contact)
                finish()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(resultCode) {
            Activity.RESULT_OK -> {
                when(requestCode) {
                    // Request 101 covers the unlock flow. The loader stays up unless the result
                    // carries UNLOCK_MAILBOX, and it also stays up when no data is returned.
                    101 -> {
                        showLoader()
                        data?.let {
                            val busResult = it.getStringExtra("BUS_CONSTANT_ARG")
                            SPMMainModelBusLine.instance.app2AppState = App2AppState.EXECUTE
                            when(busResult) {
                                "UNLOCK_MAILBOX" -> hideLoader()
                            }
                        }
                    }
                }
            }

            Activity.RESULT_CANCELED -> {
                when(requestCode)  {
                    101 -> {
                        data?.let {
                            val busResult = it.getStringExtra("BUS_CONSTANT_ARG")
                            when (busResult) {
                                "UNLOCK_MAILBOX" -> {
                                    hideLoader()
                                    // Cancelling the unlock leaves the mailbox through the same
                                    // routing as a back press.
                                    onBackPressed()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun trackMailBoxState() {
        val atdc = AdobeTrackingDataClass(page = "secured_inbox", businessLineToTrack = BusinessLineToTrack.BOTH)
        AdobeTracking.trackState(atdc)
    }
}
