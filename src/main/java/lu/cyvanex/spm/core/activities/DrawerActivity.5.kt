package lu.cyvanex.spm.core.activities

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity
import lu.cyvanex.spm.core.activities.modules.aggregation.AggregationActivity
import lu.cyvanex.spm.core.activities.modules.aggregation.ConfigurationActivity
import lu.cyvanex.spm.core.activities.modules.contact.ContactActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity
import lu.cyvanex.spm.core.activities.modules.dashboardInvest.DashboardInvestActivity
import lu.cyvanex.spm.core.activities.modules.discovercreditcards.DiscoverCreditCardsActivity
import lu.cyvanex.spm.core.activities.modules.documents.DocumentsActivity
import lu.cyvanex.spm.core.activities.modules.invest.InvestActivity
import lu.cyvanex.spm.core.activities.modules.loansimulator.LoanSimulatorActivity
import lu.cyvanex.spm.core.activities.modules.openingaccount.OpenAccountActivity
import lu.cyvanex.spm.core.activities.modules.talvira.TalviraActivity
import lu.cyvanex.spm.core.activities.modules.portfolio.PortfolioActivityWM
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation.CardActivationActivity
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

/**
 * Subclasses get drawer highlighting, header text and a configurable top bar. Every method here
 * looks up views by id, so the activity layout must contain nav_view, mainToolbar and the header
 * containers.
 */
abstract class DrawerActivity : SPMActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var navController: NavController? = null
    private var topMenu: TopRootSpinner? = null

    /**
     * Clears every check first, so at most one entry stays highlighted. An activity type with no
     * branch ends up with nothing checked.
     */
    fun refreshDrawerSelector() {
        val size = findViewById<NavigationView>(R.id.nav_view).menu.size()
        if (size > 0) {
            for (i in 0 until size) {
                findViewById<NavigationView>(R.id.nav_view).menu.getItem(i).isChecked = false
            }
        }
        // The branches test the concrete activity type in order, and the first match wins. When a
        // subclass extends another listed activity, it takes whichever branch comes first.
        if (this is DashboardActivity) {
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_dashboard).isChecked = true
        } else if (this is SynthesisActivity || this is OpenAccountActivity || this is CardActivationActivity ||
                this is DiscoverCreditCardsActivity || this is AggregationActivity) {
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_mes_comptes).isChecked = true
        } else if (this is TransferActivity) {
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_paiements).isChecked = true
        } else if (this is DashboardInvestActivity){
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_investir).isChecked = true
        } else if (this is ContactActivity){
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_contact).isChecked = true
        } else if (this is SettingsActivity || this is CookiesManagementActivity || this is ConfigurationActivity){
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_parametres).isChecked = true
        } else if (this is InvestActivity){
            // The markets entry can be hidden. In that case the dashboard entry is highlighted
            // instead, so the drawer never shows a checked item the user cannot see.
            if (findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isVisible) {
                findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isChecked = true
            } else {
                findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_dashboard).isChecked = true
            }
        } else if (this is LoanSimulatorActivity){
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_credits).isChecked = true
        } else if (this is TalviraActivity){
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_genius).isChecked = true
        } else if (this is DocumentsActivity) {
            // Documents can be reached from two places, and this flag decides which section it
            // belongs to.
            if (this.comeFromAccountMovementsFragment) findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_mes_comptes).isChecked = true
            else findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_dashboard).isChecked = true
        } else if (this is PortfolioActivityWM) {
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_dashboard).isChecked = true
        }
        // The listener is re-attached on every refresh, so each call leaves this activity handling
        // drawer clicks.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    private fun refreshWelcomeTextDrawer() {

        val nameView = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.text_name)
        val welcomeView = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.text_welcome)

        // Both views are hidden first so a name from an earlier refresh never stays visible.
        // INVISIBLE keeps their space in the header.
        nameView.visibility = View.INVISIBLE
        welcomeView.visibility = View.INVISIBLE

        // Only the retail flavor with a non-null first name shows the greeting. A null name leaves
        // both views hidden.
        if (this.getSPMContext().applicativeConstants.flavor == "retail"){
            val customerName: String? = SPMMainModelBusLine.getInstance().getCustomerModel().firstName
            if (customerName != null){
                nameView.text = customerName
                nameView.visibility = View.VISIBLE
                welcomeView.visibility = View.VISIBLE
            }
        }
    }

    fun showSystemButtons() {
        // The toolbar is installed again before the home options are changed, so supportActionBar
        // refers to mainToolbar.
        setSupportActionBar(findViewById(R.id.mainToolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun hideSystemButtons() {
        setSupportActionBar(findViewById(R.id.mainToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    fun changeConfigurationNavigationDrawer(startDestinationId: Int) {
        val appBarConfo = AppBarConfiguration.Builder(setOf(startDestinationId))
                .setOpenableLayout(findViewById<DrawerLayoutView>(R.id.main_drawer_layout))
                .setFallbackOnNavigateUpListener { false }
                .build()

        // Does nothing while navController is null.
        navController?.let { NavigationUI.setupActionBarWithNavController(this, it, appBarConfo) }
    }


    /**
     * Method to refresh the Top Bar
     *
     * @param isCurrentFragmentStart boolean to indicate if we are currently on a "Start" fragment, in this case, it is handled as a top level destination
     * @param isDrawerVisible boolean to indicate if we need to show the drawer button at all
     * @param isBackVisible boolean to indicate if we still want to show the back button and set onBackPressed as method (false need isDrawerVisible being false)
     * @param isRootSpinnerVisible boolean if we should show the root spinner, false if we should show the Title Text
     * @param isRootSpinnerEnabled boolean if the root spinner should be enabled
     * @param titleText the title to set on the header (when rootSpinnerVisible is false)
     * @param isTitleTextUpperCase if the title should be all caps or not (when rootSpinnerVisible is false)
     * @param isLogOutVisible if the Logout button must be shown
     * @param isCancelRightButtonVisible if the cancel button should be shown
     * @param isAggregationCancelVisible if the aggregation close image button should be shown
     * @param cancelRightButtonClickListener the onClickListener to set on the cancel button or the aggregation close button (onBackPressed when null)
     */
    fun refreshTopBar( isCurrentFragmentStart: Boolean = false,
                       isDrawerVisible: Boolean = true,
                       isBackVisible: Boolean = true,
                       isRootSpinnerVisible: Boolean = true,
                       isRootSpinnerEnabled: Boolean = true,
                       titleText: String? = null,
                       isTitleTextUpperCase: Boolean = false,
                       isLogOutVisible: Boolean = true,
                       isCancelRightButtonVisible: Boolean = false,
                       isAggregationCancelVisible: Boolean = false,
                       cancelRightButtonClickListener: View.OnClickListener? = null
    ) {
        var appBarConfiguration: AppBarConfiguration

        // If we should not show the drawer button and the "back" button,
        // By default, there are no openable view (Openable is actually the Drawer) and no fallback (when back button pressed)
        if (!isDrawerVisible && !isBackVisible) {
            // With neither a drawer nor a back button, the openable layout is dropped and
            // navigate-up falls back to false. The top bar then has no hamburger icon to show or
            // open.
            appBarConfiguration = AppBarConfiguration.Builder(getAppBarConfiguration().topLevelDestinations)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
        } else {
            appBarConfiguration = getAppBarConfiguration()
        }

        // Makes the current destination the only top-level one, so no up arrow is shown on it. If
        // there is no current destination, the configuration from above is kept.
        if (isCurrentFragmentStart) {
            val currentFragmentId = navController?.currentDestination?.id
            if (currentFragmentId != null) {
                appBarConfiguration =
                    if (!isDrawerVisible && !isBackVisible) {
                        AppBarConfiguration.Builder(setOf(currentFragmentId))
                            .setOpenableLayout(null)
                            .setFallbackOnNavigateUpListener { false }
                            .build()
                    } else {
                        AppBarConfiguration.Builder(setOf(currentFragmentId))
                            .setOpenableLayout(findViewById<DrawerLayoutView>(R.id.main_drawer_layout))
                            .setFallbackOnNavigateUpListener { false }
                            .build()
                    }
            }
        }

        // If there is no navController, the method returns here, before any header view is
        // changed.
        val navController = this.navController ?: return
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // If the drawer menu is hidden but the back button is shown, set the back button OnClickListener to onBackPressed (same behavior)
        if (!isDrawerVisible && isBackVisible) {
            findViewById<Toolbar>(R.id.mainToolbar).setNavigationOnClickListener { onBackPressed() }
        }

        if (!isDrawerVisible && !isBackVisible) {
            // Adds topbar_overlap as a left margin to make up for the missing navigation icon.
            // Nothing in this method removes it again, so callers showing a drawer or back button
            // later use resetTopBarMargin.
            val layoutParams = findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(
                resources.getDimensionPixelSize(R.dimen.topbar_overlap),
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            // The params are assigned back so the margin change triggers a new layout pass.
            findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone).layoutParams = layoutParams
        }

        // Hide or show the drawer
        manageDrawer(isDrawerVisible)

        // If we don't want to show the root spinner, but the title text is not empty, show title text
        if (!isRootSpinnerVisible) {
            hideRacineDropDown()
            disableRacineDropDown()
            // An empty or null title leaves the center container as it was.
            if (!titleText.isNullOrEmpty()) {
                showCenterContainer()
                // Uppercasing uses the device locale, so the result can differ between languages
                // (for example, Turkish dotted and dotless i).
                showAndSetHeaderTitle(if (isTitleTextUpperCase) titleText.toUpperCase(Locale.getDefault()) else titleText)
            }
        } else {
            // A new spinner is built on every refresh and replaces the previous one.
            topMenu = TopRootSpinner(this)
            topMenu?.setUpPrimaryContractsDropdown(this.getSPMContext())

            showRacineDropDown()
            if (!isRootSpinnerEnabled) {
                disableRacineDropDown()
            } else {
                enableRacineDropDown()
            }
            hideHeaderTitle()
        }

        // The cancel button takes priority over the aggregation close button. Either one replaces
        // the logout button.
        if (isCancelRightButtonVisible) {
            showRightContainer()
            findViewById<Button>(R.id.button_cancel_right)?.visibility = View.VISIBLE
            if (cancelRightButtonClickListener != null) {
                findViewById<Button>(R.id.button_cancel_right)
                    .setOnClickListener(cancelRightButtonClickListener)
            } else {
                // Without a listener, the button behaves like the system back.
                findViewById<Button>(R.id.button_cancel_right).setOnClickListener { onBackPressed() }
            }
            hideLogOutButton()
        } else if (isAggregationCancelVisible) {
            showRightContainer()
            findViewById<ImageView>(R.id.aggregation_close_image_button)?.visibility = View.VISIBLE
            if (cancelRightButtonClickListener != null) {
                findViewById<ImageView>(R.id.aggregation_close_image_button)
                    .setOnClickListener(cancelRightButtonClickListener)
            } else {
                findViewById<ImageView>(R.id.aggregation_close_image_button).setOnClickListener { onBackPressed() }
            }
            hideLogOutButton()
        } else {
            // The container is shown first, then hidden again when logout is not wanted either.
            showRightContainer()
            findViewById<Button>(R.id.button_cancel_right)?.visibility = View.GONE
            if (isLogOutVisible) {
                showLogOutButton()
            } else {
                hideLogOutButton()
                // INVISIBLE rather than GONE keeps the container's width, so the center content
                // does not shift.
                hideRightContainer()
            }
        }
    }

    /**
     * Method to reset the top bar left margin to 0 (useful to reset the extra margin when there is no hamburger button in the header)
     */
    fun resetTopBarMargin() {
        // Undoes the topbar_overlap margin set by refreshTopBar. Only the left margin is changed.
        val layoutParams = findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
        findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone).layoutParams = layoutParams
    }

    fun getMainToolbar(): Toolbar {
        return findViewById(R.id.mainToolbar)
    }

    fun showDrawerMenuIcon() {
        findViewById<ConstraintLayout>(R.id.drawer_menu_icon_layout)?.visibility = View.VISIBLE
    }

    fun hideDrawerMenuIcon() {
        findViewById<ConstraintLayout>(R.id.drawer_menu_icon_layout)?.visibility = View.GONE
    }

    fun showCenterContainer() {
        findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone_xpv)?.visibility = View.VISIBLE
    }

    fun hideCenterContainer() {
        findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone_xpv)?.visibility = View.GONE
    }

    fun showRightContainer() {
        findViewById<ConstraintLayout>(R.id.rightContainer)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.rightContainer_xpv)?.visibility = View.VISIBLE
    }

    fun hideRightContainer() {
        // INVISIBLE keeps the container's space reserved in the layout.
        findViewById<ConstraintLayout>(R.id.rightContainer)?.visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.rightContainer_xpv)?.visibility = View.INVISIBLE
    }
}
