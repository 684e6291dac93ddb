package lu.cyvanex.spm.core.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.adobe.marketing.mobile.MobileCore
import com.google.android.material.navigation.NavigationView
import lu.cyvanex.spm.SPMApplication
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl
import lu.cyvanex.spm.core.activities.login.LoginActivityImpl
import lu.cyvanex.spm.core.activities.login.contact.LoginContactActivityImpl
import lu.cyvanex.spm.core.activities.modules.contact.ContactActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardFragment
import lu.cyvanex.spm.core.activities.modules.dashboardInvest.DashboardInvestActivity
import lu.cyvanex.spm.core.activities.modules.invest.InvestActivity
import lu.cyvanex.spm.core.activities.modules.loansimulator.LoanSimulatorActivity
import lu.cyvanex.spm.core.activities.modules.mobileToken.LuxtrustMobileFragment
import lu.cyvanex.spm.core.activities.modules.partner.PartnerActivity
import lu.cyvanex.spm.core.activities.modules.talvira.TalviraActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity
import lu.cyvanex.spm.core.activities.teasers.ActivityMainIntroductionImpl
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.data.controllers.customer.CustomerController
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.access.AccessClient
import lu.cyvanex.spm.data.services.authentification.AuthAPIClient
import lu.cyvanex.spm.data.services.authentification.AuthClient
import lu.cyvanex.spm.data.services.authentification.lastinfo.LastInfoClient
import lu.cyvanex.spm.data.services.timeout.PingServiceClient
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver

abstract class DrawerActivity : SPMActivity(), NavigationView.OnNavigationItemSelectedListener {
    /*
     *    ============== WIDGETS
     */

    var topMenu: TopRootSpinner? = null


    /*
      *    ============== VARS
      */
    private val appBarConfiguration by lazy {
        // On these destinations the toolbar shows the drawer icon instead of an up arrow. The
        // fallback returns false, so a failed up from one of them is reported as unhandled rather
        // than closing the activity.
        AppBarConfiguration.Builder(
            setOf(
                R.id.nav_dashboard,
                R.id.nav_mes_comptes,
                R.id.nav_paiements,
                R.id.nav_credits,
                R.id.nav_contact,
                R.id.nav_parametres,
                R.id.nav_genius
            )
        ).setOpenableLayout(findViewById<DrawerLayoutView>(R.id.main_drawer_layout))
            .setFallbackOnNavigateUpListener { false }
            .build()
    }

    private var toggle: Void? = null

    var navController: NavController? = null

    var loaderIsShown = false

    private var contextAutoLogOutTimer: Context? = null

    private var customerController: CustomerController? = null

    private var nbInfo = 0

    private var notificationReceiverOnGetSMIDChanged: SPMNotificationReceiver? = null
    private var notificationReceiverOnAggregationDataStateChange: SPMNotificationReceiver? = null
    private var notificationReceiverOnStepUpStatusChange: SPMNotificationReceiver? = null
    private var notificationReceiverOnSpinnerStateChange: SPMNotificationReceiver? = null
    private var notificationReceiverCustomerInformationChanged: SPMNotificationReceiver? = null
    private var notificationReceiverDashboardConfigHasChanged: SPMNotificationReceiver? = null
    private var notificationReceiverDashboardReady: SPMNotificationReceiver? = null
    private var notificationReceiverLongSessionToken: SPMNotificationReceiver? = null
    private var notificationReceiverLoginWithTokenAnswer: SPMNotificationReceiver? = null
    private var notificationReceiverEventBusBackPressed: SPMNotificationReceiver? = null

    private val pingClient = PingServiceClient()
    val authClient = AuthClient()
    private val authAPIClient = AuthAPIClient()
    val accessClient = AccessClient()
    private val lastInfoClient = LastInfoClient()


    /*
         *   ================== ACTIVITY'S METHODS
         */

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is process-wide and forces light mode before any layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Phones stay in portrait
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // The theme is set before setContentView so the layout inflates without the framework
        // action bar.
        setTheme(R.style.AppTheme_NoActionBar)

        if (
            this is ExpressViewActivityImpl ||
            this is LoginActivityImpl
        ) {
            setContentView(R.layout.drawer_activity_xpv)
        } else if (this is CookiesManagementActivity) {
            // Opened from settings parameters or info, the cookies screen gets the full drawer
            // layout; otherwise it gets the express-view layout with no app bar.
            if ((this as CookiesManagementActivity).comeFromParams || (this as CookiesManagementActivity).comeFromInfo) {
                setContentView(R.layout.drawer_activity);
            } else {
                setContentView(R.layout.drawer_activity_xpv)
            }
        } else if (this is TalviraActivity || this is InvestActivity) {
            setContentView(R.layout.drawer_activity_with_web)
        } else {
            if (this is ActivityMainIntroductionImpl) {
                // The intro screen stops here with no layout and no nav controller, so onStart and
                // onResume must also return early for it before touching either.
                return
            } else {
                setContentView(R.layout.drawer_activity)

            }
        }

        // The nav host must exist in whichever layout was set above; findNavController throws if
        // the view is missing.
        navController = this.findNavController(lu.cyvanex.spm.retail.R.id.nav_host_fragment)
        setupNavigationGraph()
    }


    override fun onStart() {
        super.onStart()
        if (this is ActivityMainIntroductionImpl) {
            return
        }

        // Static data is initialized only on the dashboard, before the drawer menu is built.
        if (this is DashboardActivity) {
            initializeStaticData()
        }
        initDrawerMenu();

        if (this is LoginActivityImpl) {
            hideAppBarLayout();
        } else if (this is CookiesManagementActivity) {
            if (!(this as CookiesManagementActivity).comeFromParams && !(this as CookiesManagementActivity).comeFromInfo) {
                hideAppBarLayout();
            }
        }

        if (this is SettingsActivity) {
            loadLastConnectionInfo();
        }
        // The controller is looked up again because the layout set in onCreate holds the nav host.
        navController = this.findNavController(lu.cyvanex.spm.retail.R.id.nav_host_fragment)
        registerOnCustomerInformationChanged()
        navController?.let {
            NavigationUI.setupActionBarWithNavController(
                this as AppCompatActivity,
                it,
                findViewById<DrawerLayoutView>(R.id.main_drawer_layout)
            )


            // Only these two screens bind the toolbar directly, so up there follows the top-level
            // set above.
            if (this is LoginContactActivityImpl || this is LoanSimulatorActivity) {

                findViewById<Toolbar>(R.id.mainToolbar)
                    .setupWithNavController(navController!!, appBarConfiguration)
                findViewById<Toolbar>(R.id.mainToolbar).setNavigationOnClickListener {

                    // When the nav graph cannot go up, this calls the superclass handler, not the
                    // override in this class, so NavigationUI is not consulted a second time.
                    if (!navController!!.navigateUp(appBarConfiguration)) {
                        super.onSupportNavigateUp()
                    }
                }
            }
            val actionBar = this.actionBar
            actionBar?.setDisplayHomeAsUpEnabled(false);
            // Initialize NavigationUI (Drawer navigation menu)
            findViewById<NavigationView>(R.id.nav_view)
                .setNavigationItemSelectedListener(this)
            findViewById<NavigationView>(R.id.nav_view)
                .setupWithNavController(navController as NavController);

            if (this is ExpressViewActivityImpl) {
                // The start destination is changed after the toolbar and drawer are bound, and
                // only on the graph object already loaded.
                if ((this as ExpressViewActivityImpl).show_xpv_settings) {
                    (navController?.graph)
                        ?.setStartDestination(R.id.settingsActivity);
                }
            } else if (this@DrawerActivity is LoginContactActivityImpl) {
                (navController?.graph)
                    ?.setStartDestination(R.id.loginActivity);
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)

        // The analytics lifecycle is started before these early returns, so it stays paired with
        // lifecyclePause in onPause for every screen.
        if (this@DrawerActivity is ActivityMainIntroductionImpl) {
            return;
        }

        if (this@DrawerActivity is PartnerActivity) {
            return;
        }

        // set screen orientation
        val config: Configuration = resources.configuration
        setScreenOrientation(config)

        // Login-type screens skip the drawer refresh, the contract warning, the top menu and the
        // destination listener. The cookies screen counts as login-type unless it was opened from
        // settings parameters.
        if (this@DrawerActivity is LoginActivityImpl ||
            this@DrawerActivity is CookiesManagementActivity && !(this@DrawerActivity as CookiesManagementActivity).comeFromParams ||
            this@DrawerActivity is LoginContactActivityImpl ||
            this@DrawerActivity is ExpressViewActivityImpl ||
            this@DrawerActivity is GenericSignatureActivity
        ) {
            // Do nothing
        } else if (this@DrawerActivity is SettingsActivity && getCurrentFragment() is LuxtrustMobileFragment && (this@DrawerActivity as SettingsActivity).navToLuxtrustFromDashboardWithDelayDepass) {
            // The Luxtrust fragment reached from the dashboard keeps its own state, so the drawer
            // refresh is skipped.
            return
        } else {
            // refresh drawer menu
            refreshDrawerSelector()

            // Test if the list of primary contract is not empty else warn to customer
            if (SPMMainModelBusLine.getInstance().primaryContractList.isEmpty()) {
                // The check runs on every resume, so the warning reappears each time while the
                // list stays empty.
                AlertDialog.getDialog(
                    this@DrawerActivity,
                    AlertDialog.Type.NO_PRIMARY_CONTRACT
                )
                    ?.show()
            }

            // A new top menu is built on every resume.
            topMenu = TopRootSpinner(this);

            refreshWelcomeTextDrawer()

            // This is paired with the removal in onPause, so the listener is registered at most
            // once while the activity is in the foreground.
            navController?.addOnDestinationChangedListener(destinationListener)
        }
    }

    override fun onPause() {
        // The analytics pause comes before super, matching the start in onResume.
        MobileCore.lifecyclePause()
        navController?.removeOnDestinationChangedListener(destinationListener)

        super.onPause()
    }


    /*
      *   ================== HANDLER / CALLBACKS
      */
    private val destinationListener =
        NavController.OnDestinationChangedListener { _, _, _ ->
            refreshDrawerSelector()
        }

    public override fun onSupportNavigateUp(): Boolean {
        //Handling back navigation in action bar
        navController?.let {
            return NavigationUI.navigateUp(it, findViewById<DrawerLayoutView>(R.id.main_drawer_layout));
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // refresh windows with screen size / orientation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // In multi-window mode, orientation and dashboard widgets follow the new size. Outside
            // it, only the cookies screen opened from parameters reacts, by restarting itself.
            if (this@DrawerActivity.isInMultiWindowMode) {
                val config: Configuration = resources.configuration
                setScreenOrientation(config)

                //Refresh widget state
                val currentFragment = getCurrentFragment()
                if (currentFragment is DashboardFragment) {
                    currentFragment.refreshWidgetState()
                }
            } else if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                this !is LoginActivityImpl &&
                this !is LoginContactActivityImpl &&
                this !is ExpressViewActivityImpl &&
                this !is GenericSignatureActivity
            ) {
                if (
                    this is CookiesManagementActivity &&
                    (this as CookiesManagementActivity).comeFromParams
                ) {
                    this.refreshActivity()
                }
            }
        }

    }

    private fun refreshActivity() {
        // The activity is restarted with its own intent. Both transitions are set to 0 so the exit
        // and the re-entry show no animation.
        this.finish()
        this.overridePendingTransition(0, 0)
        this.startActivity(this.intent)
        this.overridePendingTransition(0, 0)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The aggregation flag is cleared for every entry; only the accounts entry sets it again.
        AggregationUtils.userLeavesAggregationView()

        when (item.itemId) {
            // Each top-level entry navigates and then finishes the current activity, so the back
            // stack keeps one top-level screen. Nothing happens when that activity is already
            // showing.
            R.id.nav_dashboard -> {
                if (this@DrawerActivity !is DashboardActivity) {
                    navController?.navigate(R.id.nav_dashboard)
                    this.finish();
                }
            }
            R.id.nav_mes_comptes -> {
                if (this@DrawerActivity !is SynthesisActivity) {
                    if ("retail".equals("retail", ignoreCase = true) && AggregationUtils.userHasAggregation()) {
                        SPMMainModelBusLine.getInstance().getAggregationModel().userIsInAggregationView = true;
                        topMenu?.setSetEntryAggregateView();
                    }
                    navController?.navigate(R.id.nav_mes_comptes)
                    this.finish();
                }
            }
            R.id.nav_paiements -> {
                if (this@DrawerActivity !is TransferActivity) {
                    navController?.navigate(R.id.nav_paiements);
                    this.finish();
                }
            }
            R.id.nav_credits -> {
                if (this@DrawerActivity !is LoanSimulatorActivity) {
                    navController?.navigate(R.id.nav_credits)
                    this.finish();
                }
            }
            // Markets, documents, mailbox and cookies open on top, without finishing the current
            // screen.
            R.id.nav_marches -> {
                navController?.navigate(R.id.nav_marches);
            }
            R.id.nav_investir -> {
                if (this@DrawerActivity !is DashboardInvestActivity) {
                    navController?.navigate(R.id.nav_investir);
                    this.finish();
                }
            }
            R.id.nav_documents -> {
                navController?.navigate(R.id.nav_documents)
            }
            R.id.nav_genius -> {
                if (this@DrawerActivity !is TalviraActivity) {
                    navController?.navigate(R.id.nav_genius)
                    this.finish();
                }
            }
            R.id.nav_mailbox -> {
                navController?.navigate(R.id.nav_mailbox)
            }
            R.id.nav_contact -> {
                if (this@DrawerActivity !is ContactActivity) {
                    navController?.navigate(R.id.nav_contact)
                    this.finish();
                }
            }
            R.id.nav_cookies_management -> {
                navController?.navigate(R.id.nav_cookies_management)
            }
            R.id.nav_parametres -> {
                if (this@DrawerActivity !is SettingsActivity) {
                    navController?.navigate(R.id.nav_parametres)
                    this.finish();
                }
            }

        }

        refreshDrawerSelector()
        trackMenuAction(item.itemId)

        // Returning true for every item, including ids not listed, keeps the tapped item shown as
        // selected.
        return true
    }

    /**
     * The timer always receives this activity, whatever context is passed in.
     */
    fun launchAutoLogoutTimer(contextAutoLogOutTimer: Context) {
        SPMApplication.app()
            .launchAutoLogoutTimer(this)
    }

    fun stopTimer() {
        SPMApplication.app()
            .stopTimer()
    }

    fun autoLogOutAlert() {
        // This runs on the UI thread. The disconnected flag is checked and set before cleanup, so
        // repeated calls log out only once. spmContext must be non-null here.
        runOnUiThread(Runnable {
            if (spmContext!!.model.isHasBeenDisconnected) {
                return@Runnable
            }

            spmContext!!.model.isHasBeenDisconnected = true
            SPMMainModelBusLine.getInstance().softCleanForLogout(spmContext, false)

            this@DrawerActivity.stopPingTimer()

            this@DrawerActivity.logOut()
        })
    }
}
