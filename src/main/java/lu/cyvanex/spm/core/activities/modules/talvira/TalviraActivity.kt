/*
 * Hosts the Talvira screens in the shared shell. When it is launched with the comeFromDash extra
 * set, onStart disables the contract dropdown, links the action bar and opens the story for the
 * insightId extra, but only once per instance. Back from that story either uses the default
 * behaviour, when the story fragment's backPressed flag is set, or returns to the dashboard and
 * finishes. On the inbox, back opens or closes the drawer in portrait and does nothing in
 * landscape.
 */
package lu.cyvanex.spm.core.activities.modules.talvira

import android.content.res.Configuration
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView

class TalviraActivity : SingleActivityType() {
    var comeFrom = false
    /**
     * Keeps repeated onStart calls, such as returning from background, from pushing the story
     * screen again.
     */
    private var storyNavigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.showSystemButtons()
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
        // The dropdown is enabled on every start and disabled again below only for dashboard
        // entrances.
        super.enableRacineDropDown()
        super.registerOnDashboardReady()
        super.registerOnSpinnerStateChanged()
        // The extra is read again on every start, and a missing extra gives false.
        comeFrom = intent.getBooleanExtra("comeFromDash", false)
        if (comeFrom) {
            disableRacineDropDown()
            val configuration = AppBarConfiguration.Builder().build()
            NavigationUI.setupActionBarWithNavController(
                this,
                super.navController ?: return,
                configuration
            )
            if (!storyNavigated) {
                val bundle = Bundle()
                // When the intent has no insightId, a null string is stored under the key.
                bundle.putString("insightId", intent.getStringExtra("insightId"))
                super.navController?.navigate(R.id.action_global_storyFragment, bundle)
                storyNavigated = true
            }
        }
        super.getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        super.topMenu?.setUpPrimaryContractsDropdown(super.getSPMContext())
    }

    override fun onStop() {
        super.onStop()
        super.unRegisterToDashboardReady()
    }

    override fun onBackPressed() {
        if (comeFrom && super.getCurrentFragment() is StoryFragment) {
            // When the story fragment's backPressed flag is set, the default back runs; otherwise
            // the dashboard is opened and this activity closes.
            if ((super.getCurrentFragment() as StoryFragment).backPressed) {
                super.onBackPressed()
            } else {
                super.navController?.navigate(R.id.action_storyFragment_to_dashboardActivity)
                finish()
            }
        } else if (super.getCurrentFragment() is InboxFragment) {
            // In landscape, back on the inbox is consumed without any action.
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // In portrait, back toggles the start drawer instead of leaving the inbox.
                if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
                } else {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(GravityCompat.START)
                }
            }
        } else {
            super.onBackPressed()
        }
    }
}
