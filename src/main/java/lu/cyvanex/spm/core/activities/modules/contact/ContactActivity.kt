/*
 * Runs the contact screen, whether it is opened normally or from a widget. The "comeFromWidget"
 * intent extra picks between the two modes for the rest of its lifetime. onCreate starts the ping
 * and auto-logout timers and reveals the shared containers. onStart sets up the toolbar and the
 * dashboard and spinner listeners, and onStop removes the dashboard listener. Back presses go to
 * the dashboard in widget mode, and in portrait they toggle the side drawer.
 */
package lu.cyvanex.spm.core.activities.modules.contact

import android.content.res.Configuration
import android.os.Bundle

import androidx.core.view.GravityCompat
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.OverlapActivityType
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView

class ContactActivity : OverlapActivityType() {

    var comeFromWidget = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once here. onStart and onBackPressed both branch on it later.
        comeFromWidget = intent.getBooleanExtra("comeFromWidget", false)
        launchPingTimer()
        launchAutoLogoutTimer(this)
        this.showCenterContainer()
        this.showRightContainer()
        this.showLogOutButton()
        this.showRacineDropDown()
    }

    override fun onStart() {
        super.onStart()

        // Widget settings
        if (comeFromWidget) {
            hideSystemButtons()
            val appBarConfiguration =
                AppBarConfiguration.Builder().build()
            // Without a nav controller, this returns from onStart entirely, which also skips the
            // registrations and toolbar listener below.
            val navController = navController ?: return
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        } else {
            showSystemButtons()
        }

        // Paired with unRegisterToDashboardReady in onStop, so the listener is active only while
        // the screen is started.
        registerOnDashboardReady()
        registerOnSpinnerStateChanged()
        getMainToolbar()?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume, so the dropdown reflects the current context each time the
        // screen returns.
        topMenu?.setUpPrimaryContractsDropdown(spmContext)
    }

    override fun onStop() {
        super.onStop()
        unRegisterToDashboardReady()
    }

    fun refreshOnPrimaryContractChange() {
        // Does nothing when another fragment is on top.
        if (getCurrentFragment() is ContactFragment) {
            (getCurrentFragment() as ContactFragment).refreshAdvisorsCardView()
        }
    }

    override fun onBackPressed() {
        when {
            (comeFromWidget && getCurrentFragment() is ContactFragment) -> {
                this.navController?.navigate(R.id.action_nav_contact_to_nav_dashboard)
                finish()
            }
            (getCurrentFragment() is ContactFragment) -> {
                // In portrait, back on the contact screen opens or closes the drawer and does not
                // leave. In landscape, it falls through to the default behavior.
                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START))
                        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
                    else findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(GravityCompat.START)
                } else
                    super.onBackPressed()
            }

            else -> super.onBackPressed()
        }
    }
}
