/*
 * Hosts every screen that shares the side drawer, toolbar and top header. onCreate picks a layout
 * and a navigation graph from the runtime subclass, onStart binds the toolbar, NavigationView and
 * NavController, and onResume applies the drawer mode for the current orientation and rebuilds the
 * contract spinner. Drawer taps navigate to another activity destination, usually finish the
 * current one, then refresh the checked item and send tracking. Session state lives outside the
 * activity: the ping timer sits in the SPMModel singleton and the auto-logout timer in the
 * application, so any drawer activity can start or stop them. Long-session-token login is a chain
 * of event-bus receivers: the loginWithToken answer, then the dashboard configuration answer, then
 * loadExpressview, which picks the next screen.
 */
package lu.cyvanex.spm.core.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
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
import lu.cyvanex.spm.core.BuildConfig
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
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewManagerInterface
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.access.AccessClient
import lu.cyvanex.spm.data.services.authentification.AuthAPIClient
import lu.cyvanex.spm.data.services.authentification.AuthClient
import lu.cyvanex.spm.data.services.authentification.lastinfo.LastInfoClient
import lu.cyvanex.spm.data.services.timeout.PingServiceClient
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.medallia.digital.mobilesdk.MedalliaDigital
import lu.cyvanex.spm.core.activities.modules.contact.mailbox.MailBoxActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.NotificationsReceiverManager
import lu.cyvanex.spm.core.activities.modules.documents.DocumentsActivity
import lu.cyvanex.spm.core.activities.modules.invest.InfofinFragment
import lu.cyvanex.spm.core.activities.modules.openingaccount.OpenAccountActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation.CardActivationActivity
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.ad.SPMAdModel
import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.github.mmin18.widget.RealtimeBlurView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface.ExpressViewMode
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import lu.cyvanex.spm.core.activities.modules.aggregation.AggregationActivity
import lu.cyvanex.spm.core.activities.modules.aggregation.ConfigurationActivity
import lu.cyvanex.spm.core.activities.modules.beadvised.BeAdvisedActivity
import lu.cyvanex.spm.core.activities.modules.discovercreditcards.DiscoverCreditCardsActivity
import lu.cyvanex.spm.core.activities.modules.myfeedback.MyFeedBackActivity
import lu.cyvanex.spm.core.activities.modules.portfolio.ClientOrderActivity
import lu.cyvanex.spm.core.activities.modules.portfolio.PortfolioActivityWM
import lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.PortfolioActivityRetail
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import java.util.Locale
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner
import lu.cyvanex.spm.data.domain.authentication.SPMLastConnectionInfo
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.text.SpannableString
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import lu.cyvanex.spm.core.activities.modules.notifications.NotificationsFragment
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog as SPMAlertDialog
import lu.cyvanex.spm.data.domain.feedback.SPMFeedBackRequest
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.comon.feedback.FeedBackApi

/**
 * Base for activities with the side drawer. It owns logout, the shared ping timer, touch tracking,
 * system bar flags and the drawer layout for each orientation.
 *
 * Base for screens that share the drawer, toolbar, loader and ExpressView header. Most show/hide
 * helpers look views up as nullable and use safe calls, so they do nothing when the current layout
 * lacks the view. The drawer helpers dereference main_drawer_layout directly and need it present.
 *
 * Base for screens that share the side drawer: each subclass gets its navigation graph picked by
 * its runtime type, and drawer item taps are routed back to this activity.
 *
 * Subclasses get drawer highlighting, header text and a configurable top bar. Every method here
 * looks up views by id, so the activity layout must contain nav_view, mainToolbar and the header
 * containers.
 */
// Base for the drawer screens: feedback dialogs, feedback submission, menu tracking and logout tracking.
@Suppress("DEPRECATION")
abstract class DrawerActivity : SPMActivity(), NavigationView.OnNavigationItemSelectedListener {
    /*
     *    ============== WIDGETS
     */

    //Retrieve
    var topMenu: TopRootSpinner? = null


    /*
      *    ============== VARS
      */
    private val appBarConfiguration by lazy {
        // Built lazily, on first use, so the findViewById on main_drawer_layout runs after
        // setContentView has inflated it. The seven menu ids are top-level destinations, so the
        // toolbar shows the drawer icon on them instead of an Up arrow. The fallback listener
        // returns false, so navigateUp with this configuration reports false when nothing can be
        // popped. refreshTopBar reuses its destination set when it builds a drawer-less variant.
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

    //Navigation
    var navController: NavController? = null

    /**
     * Set by showLoader and cleared by hideLoader. showLoader reads it together with the loader
     * views' visibility to skip a second show.
     */
    var loaderIsShown = false

    private var contextAutoLogOutTimer: Context? = null

    /**
     * Kept so initDrawerMenu can remove the listener it added on the previous onStart before it
     * adds a new one. Without it, each restart of the activity would stack another listener, and
     * the drawer-open tracking would fire once per stacked copy.
     */
    private var drawerMenuListener: DrawerLayout.DrawerListener? = null

    private var customerController: CustomerController? = null

    private var nbInfo = 0

    //Notification
    private var notificationReceiverOnGetSMIDChanged: SPMNotificationReceiver? = null
    private var notificationReceiverOnAggregationDataStateChange: SPMNotificationReceiver? = null
    private var notificationReceiverOnStepUpStatusChange: SPMNotificationReceiver? = null
    private var notificationReceiverOnSpinnerStateChange: SPMNotificationReceiver? = null
    /**
     * Each receiver used below is created on its first registration and then kept, so later
     * registrations and the matching unregisterOn calls pass the same instance to the event bus.
     */
    private var notificationReceiverCustomerInformationChanged: SPMNotificationReceiver? = null
    private var notificationReceiverDashboardConfigHasChanged: SPMNotificationReceiver? = null
    private var notificationReceiverDashboardReady: SPMNotificationReceiver? = null
    private var notificationReceiverLongSessionToken: SPMNotificationReceiver? = null
    private var notificationReceiverLoginWithTokenAnswer: SPMNotificationReceiver? = null
    private var notificationReceiverEventBusBackPressed: SPMNotificationReceiver? = null

    //Client
    private val pingClient = PingServiceClient()
    /**
     * authClient and accessClient are public so subclasses can use them. logOut uses authClient,
     * and the ping timer task uses pingClient.
     */
    val authClient = AuthClient()
    private val authAPIClient = AuthAPIClient()
    val accessClient = AccessClient()
    private val lastInfoClient = LastInfoClient()


    /*
         *   ================== ACTIVITY'S METHODS
         */

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This sets AppCompat's default night mode for the whole process, not just this screen, so
        // every activity created afterwards also renders in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Phones stay in portrait
        if (!isTablet()) {
            // SENSOR_PORTRAIT still allows both portrait directions. Tablets, meaning screenLayout
            // size LARGE or above, keep free rotation, which setScreenOrientation relies on to
            // show the drawer permanently in landscape.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // Set before setContentView so the views inflated below use the no-action-bar theme. The
        // toolbar is then installed as the support action bar in initDrawerMenu.
        setTheme(R.style.AppTheme_NoActionBar)

        // The layout depends on the runtime subclass. The ExpressView and login screens use the
        // xpv variant, whose header views carry the _xpv ids that the show/hide helpers look up
        // alongside the normal ones.
        if (
            this is ExpressViewActivityImpl ||
            this is LoginActivityImpl
        ) {
            setContentView(R.layout.drawer_activity_xpv)
        } else if (this is CookiesManagementActivity) {
            // CookiesManagementActivity opened from the parameters or the info screen behaves like
            // a normal drawer screen. Otherwise it uses the login-style xpv layout, and onStart
            // hides its app bar.
            if (this.comeFromParams || this.comeFromInfo) {
                setContentView(R.layout.drawer_activity);
            } else {
                setContentView(R.layout.drawer_activity_xpv)
            }
        } else if (this is TalviraActivity || this is InvestActivity) {
            // The web layout is the one whose content sits in nav_content rather than
            // content_frame. showDrawer handles that case separately in landscape.
            setContentView(R.layout.drawer_activity_with_web)
        } else {
            if (this is ActivityMainIntroductionImpl) {
                // The intro screen returns before any layout or NavController exists. onStart and
                // onResume also return early for it, and those early returns must stay, because
                // findNavController would throw without nav_host_fragment.
                return
            } else {
                setContentView(R.layout.drawer_activity)

            }
        }

        // Activity.findNavController throws IllegalStateException when no NavController is
        // attached to this id, so every layout chosen above must contain nav_host_fragment.
        navController = this.findNavController(lu.cyvanex.spm.retail.R.id.nav_host_fragment)
        // This replaces whatever graph the layout declared with the one matching the subclass. It
        // must run after navController is assigned, because it reads navController.navInflater.
        setupNavigationGraph()
    }


    override fun onStart() {
        super.onStart()
        if (this is ActivityMainIntroductionImpl) {
            return
        }

        // Runs on every start of the dashboard, so returning to it refetches customer data,
        // currencies, countries and the other static lists.
        if (this is DashboardActivity) {
            initializeStaticData()
        }
        // Installs mainToolbar as the support action bar and resets menu visibility. This must run
        // before setupActionBarWithNavController below, which drives the support action bar.
        initDrawerMenu();

        // Login screens, and cookie screens not opened from parameters or info, show no app bar at
        // all. The other screens keep the visibility given by their layout.
        if (this is LoginActivityImpl) {
            hideAppBarLayout();
        } else if (this is CookiesManagementActivity) {
            if (!this.comeFromParams && !this.comeFromInfo) {
                hideAppBarLayout();
            }
        }

        // Only the settings screen fetches the last-connection info. On failure
        // handleLastConnectionResponse clears it.
        if (this is SettingsActivity) {
            loadLastConnectionInfo();
        }
        navController = this.findNavController(lu.cyvanex.spm.retail.R.id.nav_host_fragment)
        registerOnCustomerInformationChanged()
        navController?.let {
            // The overload that takes the drawer layout treats only the graph's start destination
            // as top-level. So the start screen shows the drawer icon, and deeper screens show an
            // Up arrow.
            NavigationUI.setupActionBarWithNavController(
                this,
                it,
                findViewById<DrawerLayoutView>(R.id.main_drawer_layout)
            )


            // These two screens bind the toolbar with the seven-id configuration instead. Their
            // navigation click first tries navigateUp, and when nothing can be popped it falls
            // back to AppCompatActivity's onSupportNavigateUp, bypassing this class's override.
            if (this is LoginContactActivityImpl || this is LoanSimulatorActivity) {

                findViewById<Toolbar>(R.id.mainToolbar)
                    .setupWithNavController(navController!!, appBarConfiguration)
                findViewById<Toolbar>(R.id.mainToolbar).setNavigationOnClickListener {

                    // navigateUp returns false when the current destination is top-level and no
                    // drawer is opened, so that is when the superclass handling runs.
                    if (!navController!!.navigateUp(appBarConfiguration)) {
                        super.onSupportNavigateUp()
                    }
                }
            }
            // this.actionBar is the framework action bar, not supportActionBar, so this call does
            // not affect the toolbar installed by setSupportActionBar.
            val actionBar = this.actionBar
            actionBar?.setDisplayHomeAsUpEnabled(false);
            // Initialize NavigationUI (Drawer navigation menu)
            findViewById<NavigationView>(R.id.nav_view)
                .setNavigationItemSelectedListener(this)
            findViewById<NavigationView>(R.id.nav_view)
                .setupWithNavController(navController as NavController);

            // Changing the start destination of an already set graph does not navigate anywhere.
            // It changes what navigateUp and isFragmentHomeFromNavGraph treat as the home
            // destination.
            if (this is ExpressViewActivityImpl) {
                if (this.show_xpv_settings) {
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
        // The analytics lifecycle starts before the early returns below, so the intro and partner
        // screens are counted too. onPause pairs it with lifecyclePause.
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)

        // The intro screen has no drawer layout, so none of the drawer or orientation code below
        // can run for it.
        if (this@DrawerActivity is ActivityMainIntroductionImpl) {
            return;
        }

        // The partner screen skips orientation handling, the drawer refresh and the contract check
        // on resume.
        if (this@DrawerActivity is PartnerActivity) {
            return;
        }

        // set screen orientation
        val config: Configuration = resources.configuration
        // Re-applies the drawer lock, margins and scrim for the current orientation, because a
        // rotation or a return from another screen may have changed them.
        setScreenOrientation(config)

        // Login, ExpressView, signature and login-contact screens get no drawer refresh, contract
        // check or spinner. For cookies management, only comeFromParams is tested here.
        if (this@DrawerActivity is LoginActivityImpl ||
            this@DrawerActivity is CookiesManagementActivity && !this@DrawerActivity.comeFromParams ||
            this@DrawerActivity is LoginContactActivityImpl ||
            this@DrawerActivity is ExpressViewActivityImpl ||
            this@DrawerActivity is GenericSignatureActivity
        ) {
            // Do nothing
        } else if (this@DrawerActivity is SettingsActivity && getCurrentFragment() is LuxtrustMobileFragment && this@DrawerActivity.navToLuxtrustFromDashboardWithDelayDepass) {
            // Returning here leaves the drawer selection, the contract warning and the destination
            // listener untouched while the token fragment is shown with the delay flag set.
            return
        } else {
            // refresh drawer menu
            refreshDrawerSelector()

            // Test if the list of primary contract is not empty else warn to customer
            if (SPMMainModelBusLine.getInstance().primaryContractList.isEmpty()) {
                // Shown on every resume while the primary contract list stays empty, not just
                // once.
                AlertDialog.getDialog(
                    this@DrawerActivity,
                    AlertDialog.Type.NO_PRIMARY_CONTRACT
                )
                    ?.show()
            }

            // A new spinner helper is created on each resume, so the notification receivers always
            // act on the current instance.
            topMenu = TopRootSpinner(this);

            refreshWelcomeTextDrawer()

            // Added here and removed in onPause, so resume/pause cycles never leave duplicate
            // listeners. NavController calls a newly added listener at once with the current
            // destination, so the selection is refreshed immediately.
            navController?.addOnDestinationChangedListener(destinationListener)
        }
    }

    override fun onPause() {
        // Pausing analytics and removing the destination listener happen before super.onPause,
        // matching the order used in onResume.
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

    /**
     * The two-argument navigateUp builds its own configuration from the graph start destination.
     * On that destination it opens the drawer and returns true, elsewhere it pops. Without a
     * NavController, false lets the caller handle Up.
     */
    public override fun onSupportNavigateUp(): Boolean {
        //Handling back navigation in action bar
        navController?.let {
            // Uses the drawer layout as the openable view. This overload never uses the seven-id
            // appBarConfiguration, unlike the toolbar click set in onStart.
            return NavigationUI.navigateUp(it, findViewById<DrawerLayoutView>(R.id.main_drawer_layout));
        }
        return false
    }

    /**
     * Only API 24+ reacts here. In multi-window mode the drawer mode is recomputed and the
     * dashboard widgets are refreshed. Outside multi-window, only cookies management opened from
     * the parameters restarts itself, so its layout choice is made again. Below API 24 nothing
     * beyond the superclass runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // refresh windows with screen size / orientation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
                // The restart applies only to the parameters variant of cookies management. The
                // other screens passing the outer checks keep their current views.
                if (
                    this is CookiesManagementActivity &&
                    this.comeFromParams
                ) {
                    // Restarting runs onCreate again, which picks a layout and graph for the new
                    // configuration.
                    this.refreshActivity()
                }
            }
        }

    }

    /**
     * Relaunches this screen with its own intent, so extras such as comeFromParams survive.
     * overridePendingTransition(0, 0) after both finish and startActivity suppresses the exit and
     * enter animations, so the restart looks like an in-place refresh.
     */
    private fun refreshActivity() {
        this.finish()
        this.overridePendingTransition(0, 0)
        this.startActivity(this.intent)
        this.overridePendingTransition(0, 0)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The aggregation-view flag is cleared for every tap. Only the accounts branch sets it
        // back, and only for retail users with aggregation.
        AggregationUtils.userLeavesAggregationView()

        when (item.itemId) {
            // The pattern for most items: navigate to the target activity destination, then finish
            // this one so the back stack does not grow, and do nothing when this activity already
            // is the target. navigate throws IllegalArgumentException if the inflated graph does
            // not know the id.
            R.id.nav_dashboard -> {
                if (this@DrawerActivity !is DashboardActivity) {
                    navController?.navigate(R.id.nav_dashboard)
                    this.finish();
                }
            }
            R.id.nav_mes_comptes -> {
                if (this@DrawerActivity !is SynthesisActivity) {
                    // BuildConfig.FLAVOR compares case-insensitively here, while the other flavor
                    // checks in this class use exact string equality.
                    if (BuildConfig.FLAVOR.equals("retail", ignoreCase = true) && AggregationUtils.userHasAggregation()) {
                        SPMMainModelBusLine.getInstance().aggregationModel.userIsInAggregationView = true;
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
            // Markets, documents, mailbox and cookies management navigate without finishing, so
            // back returns to the current screen.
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

        // Runs even after finish() has been called, so the checked item and the tracking reflect
        // the activity the tap came from. trackMenuAction then picks the page name from that
        // activity's type.
        refreshDrawerSelector()
        trackMenuAction(item.itemId)

        // Returning true marks the tap as handled for every item, including ids no branch matches.
        return true
    }

    /**
     * The auto-logout timer is owned by the application object, so it outlives the calling
     * activity. Any drawer activity can stop it with stopTimer.
     */
    fun launchAutoLogoutTimer(contextAutoLogOutTimer: Context) {
        SPMApplication.app()
            .launchAutoLogoutTimer(this)
    }

    fun stopTimer() {
        SPMApplication.app()
            .stopTimer()
    }

    /**
     * Called from the ping timer's failure callback, which runs on the Timer thread, so the work
     * is posted to the UI thread.
     */
    fun autoLogOutAlert() {
        runOnUiThread(Runnable {
            // Guards against repeated failures. After the first call sets the flag, later pings
            // that fail during the logout do nothing.
            if (spmContext!!.model.isHasBeenDisconnected) {
                return@Runnable
            }

            // The flag is set before cleanup. goToLogin later sends it as AUTO_LOGOUT_ARG to the
            // login or cookies screen.
            spmContext!!.model.isHasBeenDisconnected = true
            // A soft clean of the shared models. The false argument is passed as is to the model.
            SPMMainModelBusLine.getInstance().softCleanForLogout(spmContext, false)

            // Stops further pings so no second logout can be triggered while the logout request is
            // in flight.
            this@DrawerActivity.stopPingTimer()

            this@DrawerActivity.logOut()
        })
    }

    /**
     * Cookies, timers and listeners are cleaned whether or not the logout call succeeds. If it
     * fails, the user goes to the login error screen.
     */
    fun logOut() {
        // Success path: it clears the session, teaser and banner state, survey parameters and ad
        // data. Then, for retail with a stored long session token, it shows the loader and logs in
        // again with that token. Otherwise it opens login and closes every activity of the task.
        authClient.logout(getSPMContext(), SPMCallBack<Any> {
            cleanSession()
            SPMMainModel.getInstance().customerProfilesModel.teaserInit = false
            SPMMainModel.getInstance().customerProfilesModel.commercialBannerList = emptyList()
            // Survey custom parameters are reset to logged-out values: loggedIn false and empty
            // profile fields. AppCode comes from the current flavor.
            val params = HashMap<String, Any?>().apply {
                put("loggedIn", false)
                put("debitCardSubscriptionSuccess", false)
                put("NPS_ID", "")
                put("Age", "")
                put("Nationality", "")
                put("Segment", "")
                put("AppEnv", "PROD")
                put("AppCode", SPMModel.getInstance().getAppCode(spmContext.applicativeConstants.flavor))
            }
            MedalliaDigital.setCustomParameters(params)
            SPMAdModel.getInstance().clear()
            // The if expression is the lambda's value. Both branches run for their side effects
            // only.
            return@SPMCallBack if ((getSPMContext().applicativeConstants.flavor == "retail") && getLongSessionTokenFromPreferences().isNotEmpty()) {
                showLoader()
                launchExpressView()
            } else {
                goToLogin()
                finishAffinity()
            }
        }, SPMCallBack<Any> {
            cleanSession()
            goToLoginWithError()
            return@SPMCallBack
        })
    }

    /**
     * Shared by both logout callbacks. It drops cookies and queued requests, every event-bus
     * receiver and pending notification, both timers, and the dashboard notification
     * registrations, so nothing from the old session reacts afterwards.
     */
    private fun cleanSession() {
        spmContext.model.cleanCookies()
        spmContext.model.cleanTaskRequests()
        // Every receiver is removed, including this activity's, so the lazily kept receiver fields
        // must be registered again before they fire.
        spmContext.eventBus.unregisterAll()
        spmContext.eventBus.resetNotification()
        // stopTimer stops the application's auto-logout timer, and stopPingTimer cancels the
        // shared ping timer.
        stopTimer()
        stopPingTimer()
        NotificationsReceiverManager.unRegisterToAllNotifications()
    }


    /**
     * One ping timer exists per process, held in the SPMModel singleton. A second call from any
     * activity returns without starting another.
     */
    fun launchPingTimer() {
        if (SPMModel.getInstance().pingTimer != null) {
            return
        }
        val timer = Timer()
        // The first ping runs at once (delay 0), then every 5 × 60 × 1000 = 300 000 ms, that is
        // five minutes. The task keeps using the launching activity's pingClient and context until
        // stopPingTimer cancels it.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // A failed ping goes through autoLogOutAlert, which logs out once, however many
                // pings fail.
                pingClient.pingForUser(getSPMContext(), spmContext.model.user.userId, SPMCallBack<Any> { Timber.tag("PING").v("PING SUCCESS") }, SPMCallBack<Any> { Timber.tag("PING").v("PING FAILED -> LOG OUT"); autoLogOutAlert() })
            }
        }, 0, 5 * 60 * 1000)
        // Stored only after scheduling. The null check above relies on this field to detect a
        // running timer.
        SPMModel.getInstance().pingTimer = timer
    }

    fun stopPingTimer() {
        if (SPMModel.getInstance().pingTimer != null) {
            SPMModel.getInstance().pingTimer!!.cancel()
        }
        // Cleared whether or not a timer existed, so the next launchPingTimer always starts a
        // fresh one. cancel() lets a ping already running finish.
        SPMModel.getInstance().pingTimer = null
    }

    /**
     * Every touch event, including each move, updates the last-interaction date in SPMModel before
     * returning.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The views get the event first. The method returns true whatever super returned.
        super.dispatchTouchEvent(ev)

        // ----------------------------------------------------
        // store Date of the last interaction of the user
        (SPMModel.getInstance()).setLastInteractionDate(Date())
        // ----------------------------------------------------

        return true
    }

    /**
     * Each branch assigns the whole flag set, so flags from a previous showSystemUI call, such as
     * LAYOUT_FULLSCREEN, are dropped.
     */
    fun hideSystemUI() {
        // Light bar flags exist from API 23 (status bar) and API 26 (navigation bar)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        }
    }


    /**
     * LAYOUT_FULLSCREEN lets content draw under the status bar. Without HIDE_NAVIGATION's
     * immersive companions, the system clears the navigation-bar hiding on the next user touch.
     */
    fun showSystemUI() {
        // Keeps the navigation bar hidden while the status bar is shown
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Closes the start drawer in both modes. lock true also prevents swipe-opening
     * (LOCKED_CLOSED), and false leaves it swipeable (UNLOCKED). In landscape the content_frame
     * start margin added by showDrawer is reset to 0. The configuration argument only supplies the
     * orientation.
     */
    fun hideDrawer(lock: Boolean, backButton: Boolean, configuration: Configuration) {
        supportActionBar?.setDisplayHomeAsUpEnabled(backButton)
        supportActionBar?.setDisplayShowHomeEnabled(backButton)
        // backButton only toggles the action bar Up and home display. It does not change the
        // drawer lock.
        if (lock) {
            if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
            }
            findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
        } else {
            if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
            }
            findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)
        }
        // Portrait needs no reset, because showDrawer only adds the margin in landscape.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (findViewById<FrameLayout>(R.id.content_frame) != null) {
                // The layout-params type depends on content_frame's parent, so both parent kinds
                // are handled. Other parent types keep their margin. Assigning layoutParams again
                // makes the view request a new layout.
                if (findViewById<FrameLayout>(R.id.content_frame).layoutParams is DrawerLayout.LayoutParams) {
                    (findViewById<FrameLayout>(R.id.content_frame).layoutParams as DrawerLayout.LayoutParams).apply {
                        this.marginStart = 0
                        findViewById<FrameLayout>(R.id.content_frame).layoutParams = this
                    }
                } else if (findViewById<FrameLayout>(R.id.content_frame).layoutParams is FrameLayout.LayoutParams) {
                    (findViewById<FrameLayout>(R.id.content_frame).layoutParams as FrameLayout.LayoutParams).apply {
                        this.marginStart = 0
                        findViewById<FrameLayout>(R.id.content_frame).layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * The same drawer handling as hideDrawer without touching the action bar, and using the
     * activity's current configuration. force true unlocks the drawer and false locks it closed.
     * Either way an open drawer is closed first. refreshTopBar passes isDrawerVisible here.
     */
    private fun manageDrawer(force: Boolean) {
        if (!force) {
            if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
            }
            findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
        } else {
            if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
            }
            findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (findViewById<FrameLayout>(R.id.content_frame) != null) {
                if (findViewById<FrameLayout>(R.id.content_frame).layoutParams is DrawerLayout.LayoutParams) {
                    (findViewById<FrameLayout>(R.id.content_frame).layoutParams as DrawerLayout.LayoutParams).apply {
                        this.marginStart = 0
                        findViewById<FrameLayout>(R.id.content_frame).layoutParams = this
                    }
                } else if (findViewById<FrameLayout>(R.id.content_frame).layoutParams is FrameLayout.LayoutParams) {
                    (findViewById<FrameLayout>(R.id.content_frame).layoutParams as FrameLayout.LayoutParams).apply {
                        this.marginStart = 0
                        findViewById<FrameLayout>(R.id.content_frame).layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * Opens the start drawer. lock true pins it open (LOCKED_OPEN, swipes and scrim taps cannot
     * close it), false leaves it unlocked. In landscape the content is pushed right by
     * drawer_content_padding so it is not covered, and the nav host gets
     * nav_host_horizontal_margin on both sides.
     */
    fun showDrawer(lock: Boolean, backButton: Boolean, configuration: Configuration) {
        supportActionBar?.setDisplayHomeAsUpEnabled(backButton)
        supportActionBar?.setDisplayShowHomeEnabled(backButton)
        // Opening is skipped when the drawer is already open, to avoid restarting its animation.
        if (lock) {
            if (!findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(GravityCompat.START)
            }
            findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, GravityCompat.START)
        } else {
            if (!findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(GravityCompat.START)
            }
            findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)
        }
        // getDimension returns pixels as a Float, and toInt truncates, so 24.75 px becomes a 24 px
        // margin.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (findViewById<FrameLayout>(R.id.content_frame) != null) {
                if (findViewById<FrameLayout>(R.id.content_frame).layoutParams is DrawerLayout.LayoutParams) {
                    (findViewById<FrameLayout>(R.id.content_frame).layoutParams as DrawerLayout.LayoutParams).apply {
                        this.marginStart = resources.getDimension(R.dimen.drawer_content_padding).toInt()
                        findViewById<FrameLayout>(R.id.content_frame).layoutParams = this
                    }
                } else if (findViewById<FrameLayout>(R.id.content_frame).layoutParams is FrameLayout.LayoutParams) {
                    (findViewById<FrameLayout>(R.id.content_frame).layoutParams as FrameLayout.LayoutParams).apply {
                        this.marginStart = resources.getDimension(R.dimen.drawer_content_padding).toInt()
                        findViewById<FrameLayout>(R.id.content_frame).layoutParams = this
                    }
                }
            } else if (this is InvestActivity || this is TalviraActivity) {
                (findViewById<View>(R.id.nav_content).layoutParams as DrawerLayout.LayoutParams).apply {
                    // For the web layouts nav_content must be a direct child of the drawer layout,
                    // otherwise the cast to DrawerLayout.LayoutParams throws ClassCastException.
                    this.marginStart = resources.getDimension(R.dimen.drawer_content_padding).toInt()
                    findViewById<View>(R.id.nav_content).layoutParams = this
                }
            }
            // The nav host fragment's view is null before its onCreateView, so the is-check fails
            // and the margins stay unchanged until a later call.
            if (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) != null) {
                if ((supportFragmentManager.findFragmentById(R.id.nav_host_fragment))!!.view?.layoutParams is ConstraintLayout.LayoutParams) {
                    val layoutParams = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment))!!.view?.layoutParams
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.marginStart = resources.getDimension(R.dimen.nav_host_horizontal_margin).toInt()
                        this.marginEnd = resources.getDimension(R.dimen.nav_host_horizontal_margin).toInt()
                        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment))!!.view?.layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * Returns true for the listed activities and for contact opened from a widget. Otherwise it
     * returns true when the current destination differs from the graph start. Example: start A,
     * current B gives true, current A gives false. With no NavController both ids are null, so it
     * returns false. Its result feeds showDrawer's back-button flag.
     */
    private fun isFragmentHomeFromNavGraph(): Boolean {
        val isDifferent = when {
            this is DocumentsActivity
                    || this is MailBoxActivity
                    || this is OpenAccountActivity
                    || this is CardActivationActivity
                    || this is TradingActivity -> true
            // comeFromWidget only matters for ContactActivity. Other contact launches fall through
            // to the start-destination comparison.
            this is ContactActivity && this.comeFromWidget -> true
            else -> navController?.graph?.startDestination != navController?.currentDestination?.id
        }
        return isDifferent
    }

    /**
     * super runs first, so the check sees the destination reached after the pop, or a finishing
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Back on the graph's start destination, the drawer mode is recomputed, so in landscape
        // the permanent drawer comes back without its Up arrow.
        if (!isFragmentHomeFromNavGraph()) {
            setScreenOrientation(resources.configuration)
        }
    }

    /**
     * Masks the size bits of screenLayout and accepts LARGE and XLARGE. Kotlin's infix and binds
     * tighter than >=, so the mask is applied before the comparison.
     */
    fun isTablet(): Boolean {
        return resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Overrides SPMActivity's hook and drives every drawer mode change: from onResume,
     * multi-window changes, back presses and restarts. Only LANDSCAPE and PORTRAIT are matched, so
     * any other orientation value leaves the drawer as it is.
     */
    override fun setScreenOrientation(configuration: Configuration) {
        // While the market-information fragment is shown, the drawer and margins are left exactly
        // as they are.
        if (getCurrentFragment() is InfofinFragment) return
        // Login, ExpressView and cookies management opened from neither parameters nor info get a
        // drawer locked closed with no back button.
        if (this is LoginActivityImpl || this is ExpressViewActivityImpl || this is CookiesManagementActivity && !this.comeFromParams && !this.comeFromInfo) {
            hideDrawer(true, false, configuration)
        } else if (this is LoginContactActivityImpl || this is GenericSignatureActivity || this is CookiesManagementActivity && !this.comeFromParams && this.comeFromInfo) {
            hideDrawer(true, true, configuration)
        } else {
            when (configuration.orientation) {
                // If the device is rotated in landscape mode
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // In landscape multi-window the drawer behaves as in portrait: closed,
                    // swipeable and with a dimming scrim. Only full-screen landscape pins it open.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && isInMultiWindowMode) {
                        hideDrawer(false, true, configuration)
                        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setScrimColor(-0x67000000)
                    } else {
                        // A pinned drawer needs no scrim, hence the transparent color set after
                        // it. The back button shows only away from the graph's start destination.
                        showDrawer(true, isFragmentHomeFromNavGraph(), configuration)
                        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setScrimColor(Color.TRANSPARENT)
                    }
                }
                // Portrait always gets a closed, swipeable drawer with a back button and the same
                // scrim as the multi-window case.
                Configuration.ORIENTATION_PORTRAIT -> {
                    // If the device is rotated in portrait mode
                    hideDrawer(false, true, configuration)
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setScrimColor(-0x67000000)
                }
            }
        }
    }

    /**
     * The params are changed in place without assigning layoutParams back. If the toolbar or its
     * parent uses other layout params, the safe cast yields null and nothing changes.
     */
    fun setToolbarBottomMargin(size: Int) {
        val mainToolbar = findViewById<Toolbar?>(R.id.mainToolbar)
        // The cast only succeeds for margin-capable params. Plain ViewGroup.LayoutParams give null
        // here.
        val params = mainToolbar?.layoutParams as? ViewGroup.MarginLayoutParams
        params?.bottomMargin = size
    }

    /**
     * overlayTop makes the scrolling content overlap the bottom of the app bar by size pixels.
     * Each safe cast returns null when the layout differs, so the call then does nothing.
     */
    fun setNestedScrollViewOverlayTop(size: Int){
        // These screens use the xpv or web layouts, which are skipped before any lookup.
        if(this is ExpressViewActivityImpl || this is LoginActivityImpl || this is TalviraActivity || this is InvestActivity)
            return
        val nestedScrollView = findViewById<NestedScrollView?>(R.id.baseNestedScrollView)
        val params = nestedScrollView?.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior as? AppBarLayout.ScrollingViewBehavior
        behavior?.setOverlayTop(size)
    }

    fun hideTabLayout(){
        val tab = findViewById<TabLayout?>(R.id.mainTabLayout)
        tab?.visibility = View.GONE
    }

    fun showTabLayout(){
        val tab = findViewById<TabLayout?>(R.id.mainTabLayout)
        tab?.visibility = View.VISIBLE
    }

    fun hideAppBarLayout(){
        val appBarLayout = findViewById<AppBarLayout?>(R.id.appBarLayout2)
        appBarLayout?.visibility = View.GONE
    }

    fun showAppBarLayout(){
        val appBarLayout = findViewById<AppBarLayout?>(R.id.appBarLayout2)
        appBarLayout?.visibility = View.VISIBLE
    }

    fun hideAccountRibLayout(){
        val miniAccountRibLayout = findViewById<ConstraintLayout?>(R.id.account_rib_layout)
        miniAccountRibLayout?.visibility = View.GONE
    }

    fun showAccountRibLayout(){
        val miniAccountRibLayout = findViewById<ConstraintLayout?>(R.id.account_rib_layout)
        miniAccountRibLayout?.visibility = View.VISIBLE
    }

    /**
     * Hides all four pieces of the account header. showAccountRibUiElements does not make
     * account_buttons_list or account_rib_background visible again, so callers show those
     * separately.
     */
    fun hideAccountRibUiElements(){
        val miniAccountRibLayout = findViewById<ConstraintLayout?>(R.id.account_rib_layout)
        miniAccountRibLayout?.visibility = View.GONE
        val extendedFloatingActionButtonContainer = findViewById<LinearLayout?>(R.id.account_buttons_list)
        extendedFloatingActionButtonContainer?.visibility = View.GONE
        val extendedFloatingActionButtonContainerRibLink = findViewById<LinearLayout?>(R.id.extended_floating_button_container)
        extendedFloatingActionButtonContainerRibLink?.visibility = View.GONE
        val accountRibBackground = findViewById<RealtimeBlurView?>(R.id.account_rib_background)
        accountRibBackground?.visibility = View.GONE
    }

    /**
     * Both branches set the same views in opposite states: the true branch shows the gradient
     * resource, the RIB button and the floating-button container, and hides the bank logo. The
     * false branch draws a two-color gradient, shows the logo, and hides and disables both
     * controls.
     */
    fun showAccountRibUiElements(isBglAccount: Boolean) {
        val miniAccountRibLayout = findViewById<ConstraintLayout?>(R.id.account_rib_layout)
        miniAccountRibLayout?.visibility = View.VISIBLE
        val appBar = findViewById<AppBarLayout?>(R.id.appBarLayout2)
        if (isBglAccount) {
            appBar?.background = ContextCompat.getDrawable(context, R.drawable.gradient)
            val bankLogo = findViewById<ShapeableImageView?>(R.id.bankLogo)
            bankLogo?.visibility = View.GONE
            val accountRibButton = findViewById<MaterialButton?>(R.id.account_rib_account_rib_button)
            accountRibButton?.visibility = View.VISIBLE
            accountRibButton?.isEnabled = true
            val extendedFloatingActionButtonContainer = findViewById<LinearLayout?>(R.id.extended_floating_button_container)
            extendedFloatingActionButtonContainer?.visibility = View.VISIBLE
            extendedFloatingActionButtonContainer?.isEnabled = true
        } else {
            // createGradientDrawable uses these two colors as a bottom-left to top-right gradient.
            val gradientColors = listOf("#404650", "#6B7384")
            val gradientDrawable = createGradientDrawable(gradientColors)
            appBar?.background = gradientDrawable
            val bankLogo = findViewById<ShapeableImageView?>(R.id.bankLogo)
            bankLogo?.visibility = View.VISIBLE
            val accountRibButton = findViewById<MaterialButton?>(R.id.account_rib_account_rib_button)
            accountRibButton?.visibility = View.GONE
            accountRibButton?.isEnabled = false
            val extendedFloatingActionButtonContainer = findViewById<LinearLayout?>(R.id.extended_floating_button_container)
            extendedFloatingActionButtonContainer?.visibility = View.GONE
            extendedFloatingActionButtonContainer?.isEnabled = false
        }
    }
    /**
     * Closes the drawer, then locks it closed for every edge, since no gravity is passed. In
     * landscape or multi-window the NavigationView itself is hidden. In portrait it stays visible
     * but cannot be swiped open. getStartAndEndMargin reads that visibility.
     */
    fun hideDrawerlayout() {
        if (this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
            this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
        }
        // Unlike hideDrawer, no gravity is given, so the lock applies to all drawers of this
        // layout.
        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        var isInMultiWindowMode = false
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            isInMultiWindowMode = this.isInMultiWindowMode
        // Below API 24 isInMultiWindowMode stays false, so only the orientation decides.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || isInMultiWindowMode) {
            this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).findViewById<NavigationView>(R.id.nav_view).visibility = View.GONE
        } else {
            this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).findViewById<NavigationView>(R.id.nav_view).visibility = View.VISIBLE
        }
    }

    /**
     * Opens the drawer, pins it open for every edge and makes the NavigationView visible, undoing
     * hideDrawerlayout.
     */
    fun showDrawerLayout() {
        if (!this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
            this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(GravityCompat.START)
        }
        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
        this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).findViewById<NavigationView>(R.id.nav_view).visibility = View.VISIBLE
    }

    /**
     * Also re-shows when loaderIsShown is true but both views are GONE. A layout lacking either
     * loader view gives a null visibility, which differs from GONE, so a flagged loader then
     * returns at once.
     */
    open fun showLoader() {
        // Already shown: only show again if both loader views have been hidden meanwhile
        if (loaderIsShown && (this.findViewById<View?>(R.id.loader_background)?.visibility != View.GONE || this.findViewById<ProgressBar?>(R.id.loader_progress)?.visibility != View.GONE)) {
            return
        }
        // The flag is set before the views, so a nested call during this one sees the loader as
        // shown.
        loaderIsShown = true

        this.findViewById<View?>(R.id.loader_background)?.visibility = View.VISIBLE
        this.findViewById<ProgressBar?>(R.id.loader_progress)?.visibility = View.VISIBLE

    }

    /**
     * Clearing the flag makes the next showLoader always show both views.
     */
    open fun hideLoader() {
        loaderIsShown = false
        this.findViewById<View?>(R.id.loader_background)?.visibility = View.GONE
        this.findViewById<ProgressBar?>(R.id.loader_progress)?.visibility = View.GONE
    }

    /**
     * Only the three listed ExpressView error codes react, and all three open login with the
     * technical-error extra. Any other number is ignored.
     */
    fun showError(errorNumber: Int) {
        when (errorNumber) {
            ExpressViewManagerInterface.LOGIN_WITH_LONG_SESSION_TOKEN_ERROR, ExpressViewManagerInterface.SUBSCRIBE_TO_LONG_SESSION_TOKEN_ERROR, ExpressViewManagerInterface.GET_DASHBOARD_CONFIGURATION_ERROR ->
                this.goToLoginWithError()
        }
    }

    /**
     * Opens the dashboard, finishes this screen, then finishes the signature activity held in its
     * static field, if one is held.
     */
    private fun goToMainActivity() {
        val intent = Intent(this, DashboardActivity::class.java)
        startActivity(intent)
        finish()
        closeSignature()
    }

    /**
     * The static reference may be null when no signature screen is open. The safe call then does
     * nothing.
     */
    private fun closeSignature() {
        val activity = GenericSignatureActivity.genericSignatureActivity
        activity?.finish()
    }

    /**
     * In the foreground it opens either cookies management or login. Both carry AUTO_LOGOUT_ARG
     * from isHasBeenDisconnected. In the background no screen is started. In both cases the bus is
     * cleared, RESULT_CANCELED is set and the whole task stack is finished.
     */
    fun goToLogin() {
        if (!SPMApplication.isInBackground) {
            spmContext.eventBus.unregisterAll()
            // Intent.putExtra returns the same Intent, so each branch's last expression is the
            // intent to start.
            val intent = if (SPMSecureSharedPreferences.needToConfigureGdpr(context)) {
                val toLogin = Intent(context, CookiesManagementActivity::class.java)
                toLogin.putExtra("whereToGo",0)
                toLogin.putExtra("AUTO_LOGOUT_ARG",SPMModel.instance.isHasBeenDisconnected)
            } else {
                val toLogin = Intent(this, LoginActivityImpl::class.java)
                toLogin.putExtra("AUTO_LOGOUT_ARG",SPMModel.instance.isHasBeenDisconnected)
            }
            startActivity(intent)
        finish()
        }
        // Runs even in the foreground path, so finish() above is followed by finishAffinity(),
        // which also closes every activity below this one in the task.
        spmContext.eventBus.unregisterAll()
        this.setResult(RESULT_CANCELED)
        finishAffinity()
    }

    /**
     * Unlike goToLogin, only this activity is finished. Activities below it in the task stay.
     */
    private fun goToLoginWithError() {
        val intent = Intent(this, LoginActivityImpl::class.java)
        // The extra uses the same string as key and value. The login screen receives it as given.
        intent.putExtra("generique_error_technique", "generique_error_technique")
        startActivity(intent)
        finish()
    }

    /**
     * SHOW opens ExpressView only in the foreground, and in the background just finishes.
     * CONFIGURATION always opens it with expressview_main false. null starts nothing. Every path
     * then clears the event bus and finishes the task's existing activities.
     */
    private fun loadExpressView(expressViewMode: ExpressViewMode?) {
        when (expressViewMode) {
            ExpressViewMode.SHOW -> {
                // SPMApplication.isInBackground keeps a background answer from bringing
                // ExpressView to the front.
                if (!SPMApplication.isInBackground) {
                    val intent = Intent(this, ExpressViewActivityImpl::class.java)
                    intent.putExtra("expressview_main", true)
                    startActivity(intent)
                } else
                        finish()
            }
            ExpressViewMode.CONFIGURATION -> {
                val intent = Intent(this, ExpressViewActivityImpl::class.java)
                intent.putExtra("expressview_main", false)
                startActivity(intent)
            }
            else -> {}
        }
        // finishAffinity closes the activities already in the task, while the ExpressView activity
        // started above is still launching.
        spmContext.eventBus.unregisterAll()
        this.setResult(RESULT_CANCELED)
        finishAffinity()
    }

    /**
     * Example: activation on, configuration preference false and not the login-contact screen
     * gives SHOW. Configuration preference true on any flavor except SPM_WM gives CONFIGURATION.
     * Otherwise the login-contact screen opens the dashboard and every other screen goes to login.
     */
    fun loadExpressview() {
        Timber.d("debugXPV[${javaClass.simpleName}] loadExpressview")
        val fromContactBCC = this is LoginContactActivityImpl
        val isActivated = SPMMainModelBusLine.instance.expressViewModel.dashboardConfig.isActivated
        val expressviewConfiguration = getExpressViewConfigurationFromPreferences()
        Timber.d("debugXPV[${javaClass.simpleName}] from login : $fromContactBCC")
        Timber.d("debugXPV[${javaClass.simpleName}] isActivated : $isActivated")
        Timber.d("debugXPV[${javaClass.simpleName}] expressviewConfiguration : $expressviewConfiguration")
        Timber.d("debugXPV[${javaClass.simpleName}] appCode : %s", SPMModel.instance.getAppCode(spmContext.applicativeConstants.flavor))

        // getExpressViewConfigurationFromPreferences defaults to true when never stored, so a
        // first run skips SHOW and takes CONFIGURATION unless the flavor is SPM_WM.
        if (isActivated && !expressviewConfiguration && !fromContactBCC) {
            Timber.d("debugXPV[${javaClass.simpleName}] loadExpressview SHOW")
            loadExpressView(ExpressViewMode.SHOW)
        } else if (expressviewConfiguration && spmContext.applicativeConstants.flavor != "SPM_WM") {
            Timber.d("debugXPV[${javaClass.simpleName}] loadExpressview CONFIG")
            loadExpressView(ExpressViewMode.CONFIGURATION)
        } else {
            if (fromContactBCC) { // si fromLogin on se dirige vers le dashboard
                Timber.d("debugXPV[${javaClass.simpleName}] SKIP and GoToMainActivity")
                goToMainActivity()
            } else { // sinon on se déconnecte
                Timber.d("debugXPV[${javaClass.simpleName}] SKIP and GoToLoginActivity")
                goToLogin()
            }
        }
    }

    /**
    Sets and shows the header title with the specified [text].
     */
    fun showAndSetHeaderTitle(text: String) {
        this.findViewById<TextView?>(R.id.textView_title)?.apply {
            this.text = text
        }
        this.findViewById<TextView?>(R.id.textView_title)?.visibility = View.VISIBLE
    }

    /**
    Hides the header title.
     */
    fun hideHeaderTitle() {
        this.findViewById<TextView?>(R.id.textView_title)?.visibility = View.GONE

    }

    /**
    Shows the ExpressView label on the login page.
     */
    fun showExpressViewLabelLogin() {
        this.findViewById<TextView?>(R.id.expressViewLabel)?.visibility = View.VISIBLE
    }

    /**
    Hides the ExpressView label on the login page.
     */
    fun hideExpressViewLabelLogin() {
        this.findViewById<TextView?>(R.id.expressViewLabel)?.visibility = View.GONE
    }

    /**
    Sets the title label of the ExpressView with the specified [label].
     */
    fun setExpressViewTitleLabel(label: String) {
        this.findViewById<TextView?>(R.id.expressViewLabel)?.apply {
            text = label
        }
    }

    /**
    Shows the modify button.
     */
    fun showModifyButton() {
        this.findViewById<Button?>(R.id.button_edit_xpv)?.visibility = View.VISIBLE
    }

    /**
    Hides the modify button.
     */
    fun hideModifyButton() {
        this.findViewById<Button?>(R.id.button_edit_xpv)?.visibility = View.GONE
    }

    /**
    Shows the cancel button.
     */
    fun showCancelButton() {
        this.findViewById<Button?>(R.id.button_cancel_xpv)?.visibility = View.VISIBLE
    }

    /**
    Hides the cancel button.
     */
    fun hideCancelButton() {
        this.findViewById<Button?>(R.id.button_cancel_xpv)?.visibility = View.GONE
    }

    fun showValidButton() {
        this.findViewById<Button?>(R.id.button_valid_xpv)?.visibility = View.VISIBLE
    }

    /**
    Hides the valid button.
     */
    fun hideValidButton() {
        this.findViewById<Button?>(R.id.button_valid_xpv)?.visibility = View.GONE
    }

    /**
    Hides the help image button.
     */
    fun hideImageButtonHelp() {
        this.findViewById<AppCompatImageView?>(R.id.imageButton_help_xpv)?.visibility = View.GONE
    }

    /**
    Shows the help image button.
     */
    fun showImageButtonHelp() {
        this.findViewById<AppCompatImageView?>(R.id.imageButton_help_xpv)?.visibility = View.VISIBLE
    }

    /**
    Shows the mailbox image.
     */
    fun showMailBoxImage() {
        this.findViewById<ImageView?>(R.id.imageView_mail_box_xpv)?.visibility = View.VISIBLE
    }

    /**
    Hides the mailbox image.
     */
    fun hideMailBoxImage() {
        this.findViewById<ImageView?>(R.id.imageView_mail_box_xpv)?.visibility = View.GONE
    }

    /**
    Hides the extended floating action button.
     */
    fun hideExtendedFloatingActionButton() {
        this.findViewById<LinearLayout?>(R.id.extended_floating_button_container)?.visibility = View.GONE
    }

    /**
    Shows the extended floating action button.
     */
    fun showExtendedFloatingActionButton() {
        this.findViewById<LinearLayout?>(R.id.extended_floating_button_container)?.visibility = View.VISIBLE
    }

    /**
    Returns the modify button.
     */
    fun getModifyButton() : Button {
        // These getters and the properties below declare non-null types. If the current layout
        // lacks the view, Kotlin's null check on the platform value throws a NullPointerException,
        // unlike the nullable show and hide helpers.
        return this.findViewById(R.id.button_edit_xpv)
    }

    /**
    Returns the cancel button.
     */
    fun getCancelButton() : Button {
        return this.findViewById(R.id.button_cancel_xpv)
    }

    /**
    Returns the valid button.
     */
    fun getValidButton() : Button {
        return this.findViewById(R.id.button_valid_xpv)
    }

    /**
    Returns the help image button.
     */
    fun getHelpButton() : AppCompatImageView {
        return this.findViewById(R.id.imageButton_help_xpv)
    }

    /**
    Returns the nested scroll view.
     */
    fun getNestedScrollView() : NestedScrollView {
        return this.findViewById(R.id.baseNestedScrollView)
    }

    //Views display

    val appBarLayout: AppBarLayout
        get() = findViewById(R.id.appBarLayout2)

    /**
     * ShapeableImageView extends AppCompatImageView, so the lookup satisfies the declared type.
     */
    val accountRibBankLogo: AppCompatImageView
        get() = findViewById<ShapeableImageView>(R.id.bankLogo)

    val accountRibAccountTextView: TextView
        get() = findViewById(R.id.account_rib_account_name)

    val accountRibTextView: TextView
        get() = findViewById(R.id.account_rib_account_iban)

    val accountRibButton: MaterialButton
        get() = findViewById(R.id.account_rib_account_rib_button)

    val extendedFloatingActionButton: ExtendedFloatingActionButton
        get() = findViewById(R.id.extended_floating_button)

    /**
     * Hides the ExpressView header controls. The right container only becomes INVISIBLE, so it
     * keeps its space. The header title and the spinners are left as they are.
     */
    fun hideAllXPV(){
        hideRightContainer()
        hideCenterContainer()
        hideExpressViewLabelLogin()
        hideModifyButton()
        hideCancelButton()
        hideValidButton()
        hideImageButtonHelp()
        hideMailBoxImage()
        hideLogOutButton()
    }

    /**
     * Does nothing without a stored long session token. Otherwise it either sends the user to
     * cookies management first, closing the task, or starts the token login.
     */
    fun launchExpressView(){
        if(getLongSessionTokenFromPreferences().isNotEmpty()) {
            Timber.d("-------> TRACK LOGIN launchExpressView")
            // whereToGo 3 is the value cookies management receives for this route. goToLogin uses
            // 0.
            if (SPMSecureSharedPreferences.needToConfigureGdpr(context)) {
                Intent(context, CookiesManagementActivity::class.java).run {
                    putExtra("whereToGo", 3)
                    startActivity(this)
                    finishAffinity()
                }
            } else {
                loginWithToken()
            }
        }
    }


    /**
     * The answer arrives through the EXPRESSVIEW_LOGIN_WITH_TOKEN notification, handled by
     * registerToLoginWithTokenAnswer.
     */
    private fun loginWithToken() {
         Timber.d("-------> TRACK LOGINWITHTOKEN: %s", getDeviceID())
         // Registered before the request is sent, so an answer posted quickly is not missed.
         registerToLoginWithTokenAnswer()
        // With no ExpressView model the safe call sends nothing, and the receiver stays registered
        // without an answer.
        expressViewModel?.loginWithToken(spmContext, getDeviceID(), getLongSessionTokenFromPreferences())
     }

    /**
     * Runs on every onStart. It installs the toolbar, resets menu visibility, styles the header,
     * wires both logout icons and replaces the drawer listener.
     */
    private fun initDrawerMenu() {
        setSupportActionBar(findViewById(R.id.mainToolbar))
        // A null tint list keeps the icons' own colors instead of the NavigationView's default
        // tint.
        findViewById<NavigationView>(R.id.nav_view).itemIconTintList = null
        val headerView = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        initMenuItemsAvailable()


        // wm and retail get the ic_menu drawable as header background, all other flavors a plain
        // dark color. The API 23 check exists because getColor(int, Theme) only exists from that
        // level.
        if ((spmContext.getApplicativeConstants().flavor == "wm") || (spmContext.getApplicativeConstants().flavor == "retail")) {
            headerView.background = resources.getDrawable(R.drawable.ic_menu, theme)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                headerView.background =
                    ColorDrawable(resources.getColor(R.color.redesign_dark, theme))
            } else {
                headerView.background =
                    ColorDrawable(ContextCompat.getColor(context, R.color.redesign_dark))
            }


        }
        // Shows the build's version name through the formatted string resource.
        findViewById<NavigationView>(R.id.nav_view).findViewById<AppCompatTextView>(R.id.text_app_version).text = resources.getString(R.string.generique_label_app_version_format, BuildConfig.VERSION_NAME)

        // The xpv layout has the second icon. Only this one sends logout tracking before the
        // logout dialog.
        findViewById<ImageView>(R.id.actionbar_on_off_icon)?.setOnClickListener {
            trackLogOutButtonAction()
            AlertDialog.getLogoutDialog(this@DrawerActivity).show()
        }
        // The ExpressView header's logout icon opens the same dialog without tracking.
        findViewById<ImageView>(R.id.actionbar_on_off_icon_xpv)?.setOnClickListener {
            AlertDialog.getLogoutDialog(this@DrawerActivity).show()
        }
        // Removes the listener added by the previous onStart, so exactly one stays attached.
        drawerMenuListener?.let { findViewById<DrawerLayoutView>(R.id.main_drawer_layout).removeDrawerListener(it) }
        drawerMenuListener = object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            // Tracking is sent only when the current fragment is the dashboard. Opening the drawer
            // elsewhere builds the data but sends nothing.
            override fun onDrawerOpened(drawerView: View) {
                val data: HashMap<String, String> = hashMapOf()
                data["button.name"] = "hamburger_menu"

                // The page name is null outside the dashboard, but such data is never sent, per
                // the check below.
                val atdc = AdobeTrackingDataClass(
                    if (getCurrentFragment() is DashboardFragment) "dashboard" else null,
                    null,
                    null,
                    "expand_menu",
                    data,
                    BusinessLineToTrack.BOTH
                )
                if (getCurrentFragment() is DashboardFragment) {
                    AdobeTracking.trackAction("Click on menu icon", atdc)
                }
            }

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        }
        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).addDrawerListener(drawerMenuListener!!)
    }

    /**
     * Resets every item to its base visibility, then applies flavor rules. This lets it be rerun
     * after a primary-contract change without keeping the previous contract's items. Base:
     * dashboard, accounts, payments, contact and settings visible, the rest hidden. findItem
     * returns null for ids missing from the menu, so the menu must contain all of them.
     */
    fun initMenuItemsAvailable() {
        // Genius starts hidden. Only the retail and investor branches below can turn it on.
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_genius).isVisible = false

        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_dashboard).isVisible = true
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_mes_comptes).isVisible = true

        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isVisible = false
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_paiements).isVisible = true
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_contact).isVisible = true

        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_parametres).isVisible = true
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_credits).isVisible = false

        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_investir).isVisible = false
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_genius).isVisible = false

        // wm shows markets. The investor branch below can also apply to wm, since it is chained
        // only to the retail check.
        if(spmContext.getApplicativeConstants().flavor == "wm"){
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isVisible = true

        }
        // Retail hides markets and shows invest. It shows credits only when a sub-business line
        // exists and its name is not "BEL".
        if (spmContext.getApplicativeConstants().flavor == "retail") {
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isVisible = false
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_investir).isVisible = true
            if (ApplicationTypeUtils.isBDEL()) {
                // canDisplayOnLeftMenu() must be exactly true; a missing spmTalvira gives null
                // and keeps the item hidden.
                findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_genius).isVisible = SPMMainModelBusLine.getInstance().spmTalvira?.canDisplayOnLeftMenu() == true
            } else {
                findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_genius).isVisible = SPMMainModelBusLine.getInstance().spmTalvira?.canDisplayOnLeftMenu() == true
            }
            // A null sub-business line keeps credits hidden.
            if (SPMMainModelBusLine.getInstance().subBusinessLine != null) {
                if (SPMMainModelBusLine.getInstance().subBusinessLine!!.name != "BEL") {
                    findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_credits).isVisible = true
                }
            }

        } else if (ApplicationTypeUtils.isPersonnalInvestor()||ApplicationTypeUtils.isBPD()) {
            if (spmContext.getApplicativeConstants().flavor!="wm"){
                findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isVisible = true
            }

            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isVisible = true
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_investir).isVisible = false
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_genius).isVisible = SPMMainModelBusLine.getInstance().spmTalvira?.canDisplayOnLeftMenu() == true
        }

        // Asks the NavigationView to redraw with the new item visibility.
        findViewById<NavigationView>(R.id.nav_view).invalidate()
    }


    /**
     * Chooses the graph from the runtime type. The first matching is-check wins, so a subclass of
     * a listed activity gets the graph of the earliest listed supertype. Unlisted types get the
     * dashboard graph. With no NavController nothing is inflated or set.
     */
    private fun setupNavigationGraph() {
        val navGraph = navController?.navInflater?.run {
            // Order matters only when one listed class extends another. Moving an entry can change
            // which graph such a subclass receives.
            when {
                this@DrawerActivity is ExpressViewActivityImpl -> inflate(R.navigation.nav_graph_expressview)
                this@DrawerActivity is DashboardActivity -> inflate(R.navigation.nav_graph_dashboard)
                this@DrawerActivity is SynthesisActivity -> inflate(R.navigation.nav_graph_synthesis)
                this@DrawerActivity is TransferActivity -> inflate(R.navigation.nav_graph_transfer)
                this@DrawerActivity is DashboardInvestActivity -> inflate(R.navigation.nav_graph_dashboard_invest)
                this@DrawerActivity is ContactActivity -> inflate(R.navigation.nav_graph_contact)
                this@DrawerActivity is SettingsActivity -> inflate(R.navigation.nav_graph_settings)
                this@DrawerActivity is InvestActivity -> inflate(R.navigation.nav_graph_marches)
                this@DrawerActivity is LoginActivityImpl -> inflate(R.navigation.nav_graph_login)
                this@DrawerActivity is LoginContactActivityImpl -> inflate(R.navigation.nav_graph_contact_login)
                this@DrawerActivity is GenericSignatureActivity -> inflate(R.navigation.nav_graph_generic_signature)
                this@DrawerActivity is LoanSimulatorActivity -> inflate(R.navigation.nav_graph_credit)
                this@DrawerActivity is MailBoxActivity -> inflate(R.navigation.nav_graph_mailbox)
                this@DrawerActivity is DocumentsActivity -> inflate(R.navigation.nav_graph_documents)
                this@DrawerActivity is TalviraActivity -> inflate(R.navigation.nav_graph_genius)
                this@DrawerActivity is PortfolioActivityWM -> inflate(R.navigation.nav_graph_portfolio_wm)
                this@DrawerActivity is PortfolioActivityRetail -> inflate(R.navigation.nav_graph_portfolio_retail)
                this@DrawerActivity is MyFeedBackActivity -> inflate(R.navigation.nav_graph_myfeeback)
                this@DrawerActivity is BeAdvisedActivity -> inflate(R.navigation.nav_graph_beadvised)
                this@DrawerActivity is ClientOrderActivity -> inflate(R.navigation.nav_graph_clientorder)
                this@DrawerActivity is TradingActivity -> inflate(R.navigation.nav_graph_trading)
                this@DrawerActivity is OpenAccountActivity -> inflate(R.navigation.nav_graph_opening_account)
                this@DrawerActivity is CardActivationActivity -> inflate(R.navigation.nav_graph_card_activation)
                this@DrawerActivity is DiscoverCreditCardsActivity -> inflate(R.navigation.nav_graph_discover_credit_cards)
                this@DrawerActivity is AggregationActivity -> inflate(R.navigation.nav_graph_agg_add_bank)
                this@DrawerActivity is ConfigurationActivity -> inflate(R.navigation.nav_graph_agg_configuration)
                this@DrawerActivity is CookiesManagementActivity -> inflate(R.navigation.nav_graph_cookies_management)
                this@DrawerActivity is PartnerActivity -> inflate(R.navigation.nav_graph_partner)
                else -> inflate(R.navigation.nav_graph_dashboard)
            }
        }

        // Setting the graph navigates to its start destination, so the first fragment shown comes
        // from here, not from the layout.
        navGraph?.let {
            navController?.graph = it
        }
        // Sets this activity as item listener. onStart's setupWithNavController later replaces it
        // until refreshDrawerSelector restores it.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    /**
     * Unchecks every item, then checks the one matching this activity's type, so at most one stays
     * checked. Types not listed leave nothing checked. Called on resume, on every destination
     * change, after each drawer tap and after a dashboard refresh.
     */
    fun refreshDrawerSelector() {
        // An empty menu skips the loop. The findItem calls below still need their ids present.
        val size = findViewById<NavigationView>(R.id.nav_view).menu.size()
        if (size > 0) {
            for (i in 0 until size) {
                findViewById<NavigationView>(R.id.nav_view).menu.getItem(i).isChecked = false
            }
        }
        // Several screens share one item: accounts covers opening accounts, card activation,
        // credit-card discovery and aggregation, and settings covers cookies management and
        // aggregation configuration.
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
            // When the markets item is hidden for this flavor, the dashboard item is checked
            // instead, so a hidden item is never the selected one.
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
            // Documents reached from account movements highlight accounts, any other entry
            // highlights the dashboard.
            if (this.comeFromAccountMovementsFragment) findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_mes_comptes).isChecked = true
            else findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_dashboard).isChecked = true
        } else if (this is PortfolioActivityWM) {
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_dashboard).isChecked = true
        }
        // Restores this activity as item listener after NavigationView.setupWithNavController in
        // onStart replaced it.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    /**
     * Both texts start INVISIBLE, which keeps their space in the header. Only retail with a known
     * first name shows them. Called on resume and again when customer data arrives.
     */
    private fun refreshWelcomeTextDrawer() {

        val nameView = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.text_name)
        val welcomeView = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.text_welcome)

        // Hidden first, so a flavor change or a missing name never leaves a stale name shown.
        nameView.visibility = View.INVISIBLE
        welcomeView.visibility = View.INVISIBLE

        // A null first name keeps both texts hidden, including the welcome text, which does not
        // depend on the name.
        if (this.getSPMContext().applicativeConstants.flavor == "retail"){
            val customerName: String? = SPMMainModelBusLine.getInstance().customerModel.firstName
            if (customerName != null){
                nameView.text = customerName
                nameView.visibility = View.VISIBLE
                welcomeView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * setSupportActionBar is called again so the flags below apply to mainToolbar even if another
     * toolbar was installed.
     */
    fun showSystemButtons() {
        setSupportActionBar(findViewById(R.id.mainToolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Hides both the Up arrow and the home icon, unlike showSystemButtons, which only enables
     * them.
     */
    fun hideSystemButtons() {
        setSupportActionBar(findViewById(R.id.mainToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    /**
     * Makes startDestinationId the only top-level destination. It shows the drawer icon there and
     * an Up arrow on every other destination.
     */
    fun changeConfigurationNavigationDrawer(startDestinationId: Int) {
        val appBarConfo = AppBarConfiguration.Builder(setOf(startDestinationId))
                .setOpenableLayout(findViewById<DrawerLayoutView>(R.id.main_drawer_layout))
                .setFallbackOnNavigateUpListener { false }
                .build()

        // Without a NavController the configuration is built but never applied.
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
        // Local configuration, built per call. It shadows the lazy property, which is reached
        // through this.appBarConfiguration.
        var appBarConfiguration: AppBarConfiguration

        // If we should not show the drawer button and the "back" button,
        // By default, there are no openable view (Openable is actually the Drawer) and no fallback (when back button pressed)
        if (!isDrawerVisible && !isBackVisible) {
            // Keeps the seven top-level ids but drops the openable layout, so no drawer icon
            // appears on them and Up cannot open the drawer.
            appBarConfiguration = AppBarConfiguration.Builder(this.appBarConfiguration.topLevelDestinations)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
        } else {
            appBarConfiguration = this.appBarConfiguration
        }

        // Makes the current destination the only top-level one, so it shows no Up arrow. With a
        // drawer it shows the drawer icon, without one it shows nothing. If there is no current
        // destination, the earlier configuration stays.
        if (isCurrentFragmentStart) {
            val currentFragmentId = navController?.currentDestination?.id
            if (currentFragmentId != null) {
                // Example: isCurrentFragmentStart true, isDrawerVisible false, isBackVisible false
                // gives a configuration with only the current id and no openable layout.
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

        // Returning here also skips every header change below. A screen without a NavController
        // keeps its previous top bar.
        val navController = this.navController ?: return
        // Binds the action bar to the chosen configuration, which decides between the drawer icon,
        // the Up arrow or nothing.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // If the drawer menu is hidden but the back button is shown, set the back button OnClickListener to onBackPressed (same behavior)
        if (!isDrawerVisible && isBackVisible) {
            // With the drawer hidden but back shown, the toolbar icon acts as back instead of
            // navigateUp.
            findViewById<Toolbar>(R.id.mainToolbar).setNavigationOnClickListener { onBackPressed() }
        }

        if (!isDrawerVisible && !isBackVisible) {
            // With neither drawer nor back icon, the center container is shifted by
            // topbar_overlap. resetTopBarMargin sets that left margin back to 0.
            val layoutParams = findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(
                resources.getDimensionPixelSize(R.dimen.topbar_overlap),
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone).layoutParams = layoutParams
        }

        // Hide or show the drawer
        manageDrawer(isDrawerVisible)

        // If we don't want to show the root spinner, but the title text is not empty, show title text
        if (!isRootSpinnerVisible) {
            // With the spinner off, the title is shown only for non-empty text. Null or empty text
            // leaves the center container as it was.
            hideRacineDropDown()
            disableRacineDropDown()
            if (!titleText.isNullOrEmpty()) {
                showCenterContainer()
                showAndSetHeaderTitle(if (isTitleTextUpperCase) titleText.toUpperCase(Locale.getDefault()) else titleText)
            }
        } else {
            // A fresh spinner helper is bound to the primary contracts on every call with the
            // spinner visible.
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

        // The cancel button takes priority over the aggregation close icon. Both hide the logout
        // icon, and a null listener makes the tap act as back.
        if (isCancelRightButtonVisible) {
            showRightContainer()
            // setOnClickListener below is called without a safe call, so button_cancel_right must
            // exist when this branch runs. The same holds for aggregation_close_image_button in
            // the next branch.
            findViewById<Button>(R.id.button_cancel_right)?.visibility = View.VISIBLE
            if (cancelRightButtonClickListener != null) {
                findViewById<Button>(R.id.button_cancel_right)
                    .setOnClickListener(cancelRightButtonClickListener)
            } else {
                findViewById<Button>(R.id.button_cancel_right).setOnClickListener { onBackPressed() }
            }
            hideLogOutButton()
        } else if (isAggregationCancelVisible) {
            // Example: isAggregationCancelVisible true with no listener shows the close icon, and
            // tapping it calls onBackPressed.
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
            // Default branch: the cancel button is hidden. The right container stays visible with
            // the logout icon, or is made INVISIBLE when logout is hidden.
            showRightContainer()
            findViewById<Button>(R.id.button_cancel_right)?.visibility = View.GONE
            if (isLogOutVisible) {
                showLogOutButton()
            } else {
                hideLogOutButton()
                hideRightContainer()
            }
        }
    }

    /**
     * Method to reset the top bar left margin to 0 (useful to reset the extra margin when there is no hamburger button in the header)
     */
    fun resetTopBarMargin() {
        // setMargins sets left and right, not start and end, so in right-to-left layouts the reset
        // applies to the same physical side refreshTopBar shifted.
        val layoutParams = findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
        findViewById<ConstraintLayout>(R.id.arrowRacineSmartphone).layoutParams = layoutParams
    }

    /**
     * Non-null return. Every drawer layout must contain mainToolbar.
     */
    fun getMainToolbar(): Toolbar {
        return findViewById(R.id.mainToolbar)
    }

    /**
     * The header helpers use safe calls, so a layout without the view makes them do nothing.
     */
    fun showDrawerMenuIcon() {
        findViewById<ConstraintLayout>(R.id.drawer_menu_icon_layout)?.visibility = View.VISIBLE
    }

    fun hideDrawerMenuIcon() {
        findViewById<ConstraintLayout>(R.id.drawer_menu_icon_layout)?.visibility = View.GONE
    }

    fun showCenterContainer() {
        // Each header helper touches both the normal and the _xpv id. Only one of them exists in
        // the inflated layout, and the other lookup returns null and is skipped.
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
        // INVISIBLE keeps the container's width in the header layout, unlike the GONE used
        // elsewhere.
        findViewById<ConstraintLayout>(R.id.rightContainer)?.visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.rightContainer_xpv)?.visibility = View.INVISIBLE
    }

    /**
     * Show Logout button
     */
    fun showLogOutButton() {
        findViewById<ImageView>(R.id.actionbar_on_off_icon)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.actionbar_on_off_icon_xpv)?.visibility = View.VISIBLE
    }

    /**
     * Hide Logout button
     */
    fun hideLogOutButton() {
        findViewById<ImageView>(R.id.actionbar_on_off_icon)?.visibility = View.GONE
        findViewById<ImageView>(R.id.actionbar_on_off_icon_xpv)?.visibility = View.GONE
    }
    /**
     * Show the root menu
     */
    fun showRacineDropDown() {
        // Both spinner variants are handled, as for the containers. The _xpv one is looked up as a
        // plain Spinner.
        findViewById<AppCompatSpinner>(R.id.spinnerRacineSmartphone)?.visibility = View.VISIBLE
        findViewById<Spinner>(R.id.spinnerRacineSmartphone_xpv)?.visibility = View.VISIBLE
    }

    /**
     * Hide the root menu
     */
    fun hideRacineDropDown() {
        findViewById<AppCompatSpinner>(R.id.spinnerRacineSmartphone)?.visibility = View.GONE
        findViewById<Spinner>(R.id.spinnerRacineSmartphone_xpv)?.visibility = View.GONE
    }

    /**
     * Allow interactions on root menu
     */
    fun enableRacineDropDown() {
        // Does nothing until topMenu exists, which happens in onResume and in refreshTopBar.
        topMenu?.enablePrimaryContractsSpinner()
    }

    /**
     * Disable interactions on root menu
     */
    fun disableRacineDropDown() {
        topMenu?.disabledPrimaryContractsSpinner()
    }

    /**
     * Show action button close in the right part of the layout CARD screen
     */
    fun showAggregationRightCloseIcon() {
        findViewById<ImageView>(R.id.aggregation_close_image_button)?.visibility = View.VISIBLE
    }

    /**
     * Hide action button close in the right part of the layout CARD screen.
     */
    fun hideAggregationRightCloseIcon() {
        findViewById<ImageView>(R.id.aggregation_close_image_button)?.visibility = View.GONE
    }

    /**
     * Show action button close in the screen CARD screen
     */
    fun showClose() {
        findViewById<ImageView>(R.id.main_close_image_button)?.visibility = View.VISIBLE
    }

    /**
     * Hide action button close in the screen CARD screen.
     */
    fun hideClose() {
        findViewById<ImageView>(R.id.main_close_image_button)?.visibility = View.GONE
    }

    /**
     * Get the main close image button imageView
     */
    fun getCloseButton(): ImageView? {
        return findViewById(R.id.main_close_image_button)
    }

    /**
     * Get the button close on the right side of card page
     */
    fun getAggregationCloseButton(): ImageView? {
        return findViewById(R.id.aggregation_close_image_button)
    }

    /**
     * Get the constraintLayout of the arrowRacineSmartphone
     */
    fun getCenterContainer(): ConstraintLayout? {
        return findViewById(R.id.arrowRacineSmartphone)
    }

    /**
     * Get the textView in the header
     */
    fun getTextViewTitle(): TextView? {
        return findViewById(R.id.textView_title)
    }

    /**
     * Get the blurred background shown behind the account RIB buttons
     */
    fun getAccountRibLoaderBackground(): View? {
        return findViewById<RealtimeBlurView>(R.id.account_rib_background)
    }

    fun getAccountRibButtonList(): LinearLayout? {
        return findViewById(R.id.account_buttons_list)
    }

    fun getExtendedFloatingActionContainer(): LinearLayout? {
        return findViewById(R.id.extended_floating_button_container)
    }

    fun getAccountRibCharacteristicButton(): MaterialButton? {
        return findViewById(R.id.account_characteristic_button)
    }

    fun getAccountRibShortcutButton(): MaterialButton? {
        return findViewById(R.id.account_rib_button)
    }

    fun getAccountRibEdocButton(): MaterialButton? {
        return findViewById(R.id.account_edoc_button)
    }

    /**
     * The right containers become INVISIBLE, not GONE, so the contact label keeps the header
     * spacing. hideContactLabelLogin does not make them visible again.
     */
    fun showContactLabelLogin(){
        findViewById<TextView>(R.id.contactLabel)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.rightContainer)?.visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.rightContainer_xpv)?.visibility = View.INVISIBLE
    }

    fun hideContactLabelLogin(){
        findViewById<TextView>(R.id.contactLabel)?.visibility = View.GONE
    }

    /**
     * Starts several independent loads on the shared model. Only the customer information load has
     * a callback here, which stores the model and refreshes the drawer name. Its failures go to
     * InitializeStaticDataErrorHandler.
     */
    fun initializeStaticData() {
        SPMMainModelBusLine.getInstance().fetchCustomerInformations(spmContext, { customerModel ->
            SPMMainModelBusLine.getInstance().customerModel = customerModel
            refreshWelcomeTextDrawer()
        }, InitializeStaticDataErrorHandler)
        // The other loads report through the shared model, not through this activity.
        SPMMainModelBusLine.getInstance().getTargetedForLuxtrustMobileMigration(spmContext)
        SPMMainModelBusLine.getInstance().loadCurrencies(spmContext)
        SPMMainModelBusLine.getInstance().fetchCountries(spmContext)
        SPMMainModelBusLine.getInstance().fetchSignatures(spmContext)
        SPMMainModelBusLine.getInstance().featureFlippingModel.getInvestFeatureFlippingStatus(spmContext)
        SPMMainModelBusLine.getInstance().getRekeyAlert(spmContext)
        SPMMainModelBusLine.getInstance().getProfilExpiry(spmContext)
    }

    /**
     * Success with a body parses it as SPMLastConnectionInfo and stores it on the context. Success
     * with no body stores nothing. A parse failure is printed in debug builds and leaves the
     * previous info in place. The error path clears the stored info.
     */
    fun loadLastConnectionInfo() {
        val successfulCallBack = SPMCallBack<String> { response ->
            try {
                // A null body returns without clearing, so the previously stored info stays.
                if (response.getObject() == null) {
                    return@SPMCallBack
                }
                val lastInfo =
                        GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMLastConnectionInfo::class.java)
                // Stored even when isSuccess() is false. Such a reply only increments nbInfo.
                spmContextImpl.setLastConnectionInfo(lastInfo)
                if (!lastInfo.isSuccess()) {
                    nbInfo++
                }

            } catch (e: Exception) {
                spmContextImpl.applicativeConstants.printStackTraceInDebug(e)
            }
        }

        // Errors go to handleLastConnectionResponse, which clears the stored info.
        val errorCallBack = SPMCallBack<String> { this.handleLastConnectionResponse(it) }
        // lastInfoClient is created with the activity, so it is always ready here.
        lastInfoClient.fetchLastInfo(
            spmContext,
            successfulCallBack,
            errorCallBack
        )
    }

    /**
     * Error path of the last-connection call: the reply holds only a status and a server error, no
     * info. The stored info is cleared so the last-connection dialog never shows an older one.
     */
    private fun handleLastConnectionResponse(response: SPMServerResponse<String>) {
        Timber.w("last connection info not loaded: %s", response.serverError)
        spmContextImpl.setLastConnectionInfo(null)
    }

    /**
     * Initialize original start and end margin of a [android.view.View]
     */
    fun setStartAndEndMargins(view: View) {


        // A view not yet attached to a parent has no layout params, and the call returns without
        // computing a margin.
        view.layoutParams ?: return

        // The setter receives only the computed maximum margin from getStartAndEndMargin.
        val callBackMargin = StartEndMarginsSetter(view)

        //Will pass the maxMargin to the callback
        getStartAndEndMargin(callBackMargin)
    }

    /**
     * Initialize original start and end margin, plus an extra, of a [android.view.View]
     */
    fun setStartAndEndMarginsPlus(view: View) {


        view.layoutParams ?: return

        // The plus variant also gets this activity.
        val callBackMargin = PlusStartEndMarginsSetter(view, this)

        //Will pass the maxMargin to the callback
        getStartAndEndMargin(callBackMargin)
    }

    /**
     * Retrieves the max Start/End Margin for the given [android.view.View],
     * computes it depending on deviceModel configured.
     * Pass the result of the computation to the [callBackMargin] to set the margins.
     */
    fun getStartAndEndMargin(callBackMargin: (marginDimension: Int) -> Unit) {

        // Example with a 2560 px wide screen and a 320 px drawer_size: landscape with the drawer
        // closed gives (2560 − 320) / 3 = 746, integer division dropping .67. Landscape tablet
        // with the drawer open and nav_view visible gives (2560 − 320) / 5 = 448. Multi-window
        // wider than 600 dp and other tablets give 2560 / 5 = 512. Phones get baseMargin.
        val screenWidth = getScreenWidth()
        val isPortraitOnly = resources.getBoolean(R.bool.portrait_only)

        // Layouts without a drawer get the phone margin whatever the orientation.
        if (findViewById<DrawerLayoutView?>(R.id.main_drawer_layout) == null) {
            val maxMargin = resources.getDimension(R.dimen.baseMargin).toInt()
            callBackMargin.invoke(maxMargin)

            //Landscape with closed drawer
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && !findViewById<DrawerLayoutView>(R.id.main_drawer_layout)!!.isOpen) {

            //Limit margin to the third of the screen width minus the drawer width
            val maxMargin: Int =
                (screenWidth - resources.getDimension(R.dimen.drawer_size).toInt()) / 3
            // Because this branch catches every landscape case with a closed drawer, the next
            // branch runs only when the drawer is open.
            callBackMargin.invoke(maxMargin)

            // tablet mode, landscape with visible navigation view
        } else if ((!isPortraitOnly
                        && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        && findViewById<DrawerLayoutView>(R.id.main_drawer_layout)!!
                        .findViewById<NavigationView>(R.id.nav_view)!!
                        .visibility == View.VISIBLE)
        ) {
            // isPortraitOnly false stands for tablet mode here, the same resource
            // getStartAndEndMarginForCardsPageViewer reads.
            val maxMargin: Int =
                (screenWidth - resources.getDimension(R.dimen.drawer_size).toInt()) / 5
            callBackMargin.invoke(maxMargin)

            //Multi-window mode
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
            // tablet mode
            if (resources.configuration.screenWidthDp > 600) {
                // The threshold is in dp (screenWidthDp), while the margin is a fraction of the
                // width in pixels.
                val maxMargin: Int = screenWidth / 5
                callBackMargin.invoke(maxMargin)
            } else {
                //Smartphone <= 600dp
                val maxMargin = resources.getDimension(R.dimen.baseMargin).toInt()
                callBackMargin.invoke(maxMargin)
            }

        } else {
            // - check if specific behavior is configured for tablet devices
            // - if not configured, then apply default margin
            val maxMargin: Int = if (!isPortraitOnly) {
                //tablet mode
                screenWidth / 5
            } else {

                //Smartphone
                resources.getDimension(R.dimen.baseMargin).toInt()
            }
            // Reached in portrait, or in landscape with the drawer open but nav_view not visible.
            // Tablets get a fifth of the width.
            callBackMargin.invoke(maxMargin)
        }
    }

    /**
     * Initialize original start and end margins of a list of [android.view.View]
     */
    fun setStartAndEndMargins(list: List<View>) {
        // Each view is handled separately. Views without layout params are skipped one by one.
        list.forEach {
            setStartAndEndMargins(it)
        }
    }

    /**
     * The same decision as getStartAndEndMargin, with pagePadding instead of baseMargin for
     * phones. There is no branch for a missing drawer, so the non-null assertion throws when
     * main_drawer_layout is absent.
     */
    fun getStartAndEndMarginForCardsPageViewer(callBackMargin: (marginDimension: Int) -> Unit) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && !findViewById<DrawerLayoutView>(R.id.main_drawer_layout)!!.isOpen) {
            val maxMargin: Int =
                (getScreenWidth() - resources.getDimension(R.dimen.drawer_size).toInt()) / 3
            callBackMargin.invoke(maxMargin)

            // tablet mode
        } else if ((!resources.getBoolean(R.bool.portrait_only)
                        && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        && findViewById<DrawerLayoutView>(R.id.main_drawer_layout)!!
                        .findViewById<NavigationView>(R.id.nav_view)!!
                        .visibility == View.VISIBLE)
        ) {
            val maxMargin: Int =
                (getScreenWidth() - resources.getDimension(R.dimen.drawer_size).toInt()) / 5
            callBackMargin.invoke(maxMargin)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
            // tab multi window
            if (resources.configuration.screenWidthDp > 600) {
                val maxMargin: Int = getScreenWidth() / 5
                callBackMargin.invoke(maxMargin)

            } else {
                // Narrow multi-window uses pagePadding, like phones in the last branch.
                val maxMargin = resources.getDimension(R.dimen.pagePadding).toInt()
                callBackMargin.invoke(maxMargin)
            }

        } else {
            // - check if specific behavior is configured for tablet devices
            // - if not configured, then apply default margin
            val maxMargin: Int = if (!resources.getBoolean(R.bool.portrait_only)) {
                // tablet mode
                getScreenWidth() / 5
            } else {
                resources.getDimension(R.dimen.pagePadding).toInt()
            }
            callBackMargin.invoke(maxMargin)

        }

    }


    /**
     * Every data state, including the else branch, disables the primary-contracts spinner. The
     * receiver is created once, and each onStart passes that instance to registerOnceOn.
     */
    fun registerOnCustomerInformationChanged(){
        if (notificationReceiverCustomerInformationChanged == null) {
            notificationReceiverCustomerInformationChanged =
                SPMNotificationReceiver { notification ->
                    when (notification.dataState) {
                        SPMDataState.READY, SPMDataState.ERROR ->{
                            if(topMenu != null){
                                topMenu?.disabledPrimaryContractsSpinner()
                            }
                        }
                        SPMDataState.EMPTY -> {
                            if(topMenu != null){
                                topMenu?.disabledPrimaryContractsSpinner()
                            }
                        }
                        else -> topMenu?.disabledPrimaryContractsSpinner()
                    }
                }
        }
        // Registered under the CUSTOMER_INFORMATION_DATA key, which the customer-information load
        // posts to.
        spmContext.eventBus.registerOnceOn("CUSTOMER_INFORMATION_DATA", notificationReceiverCustomerInformationChanged)
    }

    /**
     * Second step of the token login, registered only after a successful loginWithToken. READY
     * hides the loader and lets loadExpressview choose the screen. ERROR and EMPTY show the
     * matching error, clear the bus and finish the task. UNKNOWN opens login.
     */
    private fun registerToDashboardConfigHasChanged() {
        if (notificationReceiverDashboardConfigHasChanged == null) {

            notificationReceiverDashboardConfigHasChanged = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.IN_PROGRESS -> {
                        Timber.d("debugXPV[%s] getDashboardConfigEx IN PROGRESS", javaClass.simpleName)
                        showLoader()
                    }
                    SPMDataState.READY -> {
                        Timber.d("debugXPV[%s] getDashboardConfigEx SUCCESS", javaClass.simpleName)

                        // The loader is hidden before loadExpressview, which may start another
                        // activity and finish this task.
                        hideLoader()
                        loadExpressview()
                    }
                    SPMDataState.ERROR -> {
                        Timber.d("debugXPV[%s] getDashboardConfigEx ERROR", javaClass.simpleName)
                        // showError opens login with the technical-error extra before the bus is
                        // cleared and the task finished.
                        showError(ExpressViewManagerInterface.GET_DASHBOARD_CONFIGURATION_ERROR)
                        spmContext.eventBus.unregisterAll()
                        finishAffinity()
                    }
                    SPMDataState.EMPTY -> {
                        //LGST is empty -> clean LGST
                        Timber.d("debugXPV[%s] subscribeToLGST ERROR -> clean LGST", javaClass.simpleName)
                        // The stored token is replaced with an empty string before the error is
                        // shown.
                        storeLongSessionTokenToPreferences("")
                        showError(ExpressViewManagerInterface.SUBSCRIBE_TO_LONG_SESSION_TOKEN_ERROR)
                        spmContext.eventBus.unregisterAll()
                        finishAffinity()
                    }
                    SPMDataState.UNKNOWN -> {
                        // ERROR ECO -> lastconnection > 90 days
                        Timber.d("debugXPV[%s] subscribeToLGST ERROR - last connection >90 days -> Redirect to login", javaClass.simpleName)
                        // Unlike ERROR and EMPTY, the bus is not cleared here. goToLogin does that
                        // itself.
                        goToLogin()
                    }
                    else -> {}
                }
            }
        }
        // Registered under EXPRESSVIEW_GET_DASHBOARD_CONFIG, the key the dashboard configuration
        // answer is posted to.
        spmContext.eventBus.registerOnceOn("EXPRESSVIEW_GET_DASHBOARD_CONFIG", notificationReceiverDashboardConfigHasChanged)
    }

    /**
     * The receiver delegates to handleDashboardReady with this activity.
     * unRegisterToDashboardReady removes the same instance.
     */
    fun registerOnDashboardReady() {
        if (notificationReceiverDashboardReady == null) {

            notificationReceiverDashboardReady = SPMNotificationReceiver { notification ->
                handleDashboardReady(this, notification)
            }
        }
        // Registered under the DASHBOARD_READY key.
        spmContext.eventBus.registerOnceOn("DASHBOARD_READY", notificationReceiverDashboardReady)
    }

    /**
     * READY stops the spinner and refreshes the active screen by its type, then, except for the wm
     * build flavor, recomputes the menu items and the checked entry. ERROR stops the spinner and
     * the loader and shows a dialog unless finishing. IN_PROGRESS starts the spinner, with a
     * loader only on the dashboard. Other states stop both.
     */
    private fun handleDashboardReady(activity: DrawerActivity, notification: SPMNotification) {
        when (notification.dataState) {
            SPMDataState.READY -> {
                // The spinner is stopped before any screen refresh, so it does not keep spinning
                // if a refresh throws.
                activity.topMenu?.stopPrimaryContractsSpinner()
                // Example: remainingDays −1 opens settings with the
                // LUXTRUST_EXPIRATION_TOKEN_DELAY_DEPASS flag. 0, a positive value or null
                // refreshes the dashboard widgets instead.
                if (activity is DashboardActivity) {
                    // A negative remaining delay sends the user to the settings screen
                    if (SPMMainModelBusLine.getInstance().customerProfilesModel.timeboxedCommercialTarget != null && SPMMainModelBusLine.getInstance().customerProfilesModel.timeboxedCommercialTarget!!.remainingDays != null && SPMMainModelBusLine.getInstance().customerProfilesModel.timeboxedCommercialTarget!!.remainingDays!! < 0) {
                        val bundle = Bundle()
                        bundle.putString("LUXTRUST_EXPIRATION_TOKEN_DELAY_DEPASS", "LUXTRUST_EXPIRATION_TOKEN_DELAY_DEPASS")

                        (activity.getContext() as DashboardActivity).navController?.navigate(R.id.action_global_nav_parametres, bundle)
                    } else {
                        // Only the dashboard hides its loader after READY. The other screens never
                        // show it in IN_PROGRESS.
                        activity.refreshDashboardWidget()
                    }
                    activity.hideLoader()
                } else if (activity is SettingsActivity) {
                    // The cast throws if nav_host_fragment is missing or not a NavHostFragment.
                    val navHost =
                        activity.supportFragmentManager.findFragmentById(lu.cyvanex.spm.retail.R.id.nav_host_fragment) as NavHostFragment
                    // get(0) throws when the nav host has no child fragment, so this needs a
                    // fragment already shown.
                    val currentFragment = navHost.childFragmentManager.fragments?.get(0)
                    if (currentFragment is NotificationsFragment) {
                        currentFragment.refreshListForFamilyList()
                    }
                } else if (activity is DocumentsActivity) {
                    activity.refreshOnPrimaryContractChange()
                } else if (activity is DashboardInvestActivity) {
                    val navHost =
                        activity.supportFragmentManager.findFragmentById(lu.cyvanex.spm.retail.R.id.nav_host_fragment) as NavHostFragment
                    val currentFragment = navHost.childFragmentManager.fragments?.get(0)
                    if (currentFragment is InfofinFragment) {
                        currentFragment.refreshOnPrimaryContractChange()
                    }
                } else if (activity is TransferActivity) {
                    activity.refreshOnPrimaryContractChange()
                } else if (activity is BeAdvisedActivity) {
                    activity.disableRacineDropDown()
                }else if (activity is ContactActivity) {
                    activity.refreshOnPrimaryContractChange()
                } else if (activity is DiscoverCreditCardsActivity) {
                    activity.refreshOnPrimaryContractChange()
                }

                // Menu visibility depends on the current primary contract's data, so it is rebuilt
                // after each contract change.
                if (BuildConfig.FLAVOR != "wm") {
                    activity.initMenuItemsAvailable()
                    activity.refreshDrawerSelector()
                }
            }

            SPMDataState.ERROR -> {
                activity.topMenu?.stopPrimaryContractsSpinner()
                activity.hideLoader()
                // A finishing activity may not show a dialog, so the dialog is skipped but the
                // loader is still hidden.
                if (!activity.isFinishing) {
                    AlertDialog.getDialog(
                        activity,
                        AlertDialog.Type.GENERIC_TECHNICAL_ERROR
                    )?.show()
                }
            }

            SPMDataState.IN_PROGRESS -> {
                activity.topMenu?.launchPrimaryContractsSpinner()
                // Only the dashboard shows the full-screen loader while loading. Other screens
                // show just the spinner state.
                if (activity is DashboardActivity) {
                    activity.showLoader()
                }
            }

            else -> {
                // Unknown or empty states end the loading state like READY, without refreshing any
                // screen.
                activity.topMenu?.stopPrimaryContractsSpinner()
                activity.hideLoader()
            }
        }
    }


    /**
     * Passes the receiver kept by registerOnDashboardReady. Before any registration this is null.
     */
    fun unRegisterToDashboardReady() {
        getSPMContext().eventBus.unregisterOn(
            "DASHBOARD_READY",
            notificationReceiverDashboardReady
        )
    }

    /**
     * Unlike the customer-information receiver, READY and ERROR enable the spinner here. EMPTY and
     * every other state disable it.
     */
    fun registerOnSpinnerStateChanged() {
        if (notificationReceiverOnSpinnerStateChange == null) {
            notificationReceiverOnSpinnerStateChange = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    // ERROR re-enables the spinner so the user can retry the contract choice.
                    SPMDataState.READY, SPMDataState.ERROR -> {
                        if (topMenu != null) topMenu?.enablePrimaryContractsSpinner()
                    }
                    SPMDataState.EMPTY -> {
                        if (topMenu != null) topMenu?.disabledPrimaryContractsSpinner()
                    }
                    else -> {
                        topMenu?.disabledPrimaryContractsSpinner()
                    }
                }
            }
        }

        // Registered under the SPINNER_STATE key. unregisterOnSpinnerStateChanged removes the same
        // instance.
        getSPMContext().eventBus.registerOnceOn(
            "SPINNER_STATE",
            notificationReceiverOnSpinnerStateChange
        )

    }

    /**
     * Pairs with registerOnSpinnerStateChanged. The field is null when it was never registered.
     */
    fun unregisterOnSpinnerStateChanged() {
        getSPMContext().eventBus.unregisterOn(
            "SPINNER_STATE",
            notificationReceiverOnSpinnerStateChange
        )
    }

    /**
     * First step of the token login. READY stores the refreshed token, acknowledges the old and
     * new tokens, and for retail requests the dashboard configuration. ERROR and EMPTY show an
     * error, clear the bus and finish the task. IN_PROGRESS shows the loader. UNKNOWN opens login.
     */
    private fun registerToLoginWithTokenAnswer() {
        if (notificationReceiverLoginWithTokenAnswer == null) {
            notificationReceiverLoginWithTokenAnswer = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        Timber.d("debugXPV[%s] loginWithToken SUCCESS", javaClass.simpleName)
                        // The old token is read before storing the new one, so both can be sent in
                        // the acknowledgement.
                        val oldToken = getLongSessionTokenFromPreferences()
                        //The stored LongSessionToken Should be updated
                        storeLongSessionTokenToPreferences(expressViewModel!!.lgstSuscribeResponse.token)
                        // Read back from the preferences, so the acknowledgement carries exactly
                        // what was stored.
                        val newToken = getLongSessionTokenFromPreferences()
                        // The non-null assertion throws if the shared ExpressView model has been
                        // cleared meanwhile.
                        expressViewModel!!.acknowledgeSPMToken(
                            getSPMContext(),
                            getDeviceID(),
                            oldToken,
                            newToken
                        )
                        // Example: retail on the login-contact screen with the configuration
                        // preference false skips the configuration request. On any other screen,
                        // retail always requests it. Non-retail flavors stop after the
                        // acknowledgement.
                        if (isRetail() &&
                            (this !is LoginContactActivityImpl || (getExpressViewConfigurationFromPreferences()))
                        ) {
                            Timber.d("debugXPV[%s] getDashboardConfigEx", javaClass.simpleName)
                            // Registered before the request, so the configuration answer cannot
                            // arrive unheard.
                            registerToDashboardConfigHasChanged()
                            hideLoader()
                            // The second argument is true only on the dashboard. The task passed
                            // is the context's shared ExpressView async task.
                            expressViewModel!!.getDashboardConfigEx(
                                getSPMContext(),
                                this is DashboardActivity,
                                getSPMContext().expressViewAsyncTask
                            )
                        }
                    }
                    SPMDataState.ERROR -> {
                        Timber.d("debugXPV[%s] loginWithToken ERROR", javaClass.simpleName)

                        // The bus is cleared after showError, so login has already been started
                        // with the error extra.
                        showError(ExpressViewManagerInterface.LOGIN_WITH_LONG_SESSION_TOKEN_ERROR)
                        spmContext.eventBus.unregisterAll()
                        finishAffinity()
                    }
                    SPMDataState.EMPTY -> {
                        Timber.d("debugXPV[%s] subscribeToLGST ERROR -> clean LGST", javaClass.simpleName)
                        // The stored token is replaced with an empty string before the error is
                        // shown, as in the configuration receiver.
                        storeLongSessionTokenToPreferences("")
                        showError(ExpressViewManagerInterface.SUBSCRIBE_TO_LONG_SESSION_TOKEN_ERROR)
                        spmContext.eventBus.unregisterAll()
                        finishAffinity()
                    }
                    SPMDataState.IN_PROGRESS -> {
                        Timber.d("debugXPV[%s] loginWithToken IN PROGRESS", javaClass.simpleName)
                        // The loader shown here is hidden in the READY branch just before the
                        // configuration request.
                        showLoader()
                    }
                    SPMDataState.UNKNOWN -> {
                        // UNKNOWN goes straight to login without showing an error.
                        goToLogin()
                    }
                    else -> {
                    }
                }
            }
        }

        // Registered under EXPRESSVIEW_LOGIN_WITH_TOKEN, the key loginWithToken's answer is posted
        // to.
        getSPMContext().eventBus.registerOnceOn(
            "EXPRESSVIEW_LOGIN_WITH_TOKEN",
            notificationReceiverLoginWithTokenAnswer
        )
    }

    /**
     * Read from the singleton on every access, so it always reflects the current model, including
     * null.
     */
    private val expressViewModel: SPMExpressViewModel?
        get() = SPMMainModelBusLine.getInstance().expressViewModel

    /**
     * Hides the keyboard for the window the view belongs to. A view not attached to a window has
     * no token to hide it for.
     */
    fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The flags value 0 asks for the keyboard without forcing it.
     */
    fun showKeyboard(view: View) {
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    /**
     * Returns the first child of the primary navigation fragment. A missing primary fragment gives
     * null, while an empty child list makes first() throw NoSuchElementException.
     */
    fun getCurrentFragment():Fragment? {
        // The first child, not necessarily the visible one, if the nav host holds more than one
        // fragment.
        return supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.first()
    }

    /**
     * The string concatenation turns a null ANDROID_ID into the text "null", so the result is
     * never null.
     */
    open fun getDeviceID(): String ="" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Brand and model joined by one space.
     */
    open fun getDeviceName(): String = "${Build.BRAND} ${Build.MODEL}"

    /**
     * With two or more colors, the first two form a bottom-left to top-right gradient. A single
     * color fills the rectangle. A null or empty list reaches Color.parseColor without a color and
     * throws, as does any unparsable string.
     */
    fun createGradientDrawable(colorArray: List<String>?) : Drawable{
        var colorArrayTmp: IntArray? = null

        // Colors beyond the second are ignored.
        if(colorArray != null && colorArray.size>1){
            colorArrayTmp = intArrayOf(Color.parseColor(colorArray[0]),Color.parseColor(colorArray[1]))
        }

        val gd = GradientDrawable()
        gd.orientation = GradientDrawable.Orientation.BL_TR
        gd.shape = GradientDrawable.RECTANGLE

        if (colorArrayTmp != null) {
            gd.colors = colorArrayTmp
        }else{
            // Reached with exactly one color. A ColorStateList with that single color is set as
            // the fill.
            gd.color = ColorStateList.valueOf(Color.parseColor(colorArray?.get(0)))
        }

        return gd
    }

    /**
     * Display.getSize gives the size in pixels for the current rotation. The margin helpers divide
     * it directly.
     */
    fun getScreenWidth(): Int {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    /**
     * The token lives in the secure preferences. loginWithToken and logOut decide their path from
     * whether it is empty.
     */
    fun getLongSessionTokenFromPreferences(): String = SPMSecureSharedPreferences.getLongSessionTokenFromSecureSharedPreferences(getContext())

    /**
     * The log line records only that a store happened, never the token.
     */
    fun storeLongSessionTokenToPreferences(longSessionToken: String?) {
        Timber.tag("LGST").d("TRACK STORE TOKEN")
        SPMSecureSharedPreferences.storeLongSessionTokenToSecurePreferences(longSessionToken , getContext())
    }

    /**
     * Defaults to true when the key was never written, which steers loadExpressview to
     * CONFIGURATION.
     */
    fun getExpressViewConfigurationFromPreferences(): Boolean = SPMSharedPreferencesSingleton.getInstance().getBooleanValue(getContext(), "expressview_config" , true)

    /**
     * Defaults to true when never stored.
     */
    fun getThreeStepsAuthentificationFromPreferences(): Boolean = SPMSharedPreferencesSingleton.getInstance().getBooleanValue(getContext(), "three_step_connection" , true)

    /**
     * Exact match on "retail". Other spellings count as non-retail.
     */
    private fun isRetail(): Boolean = getSPMContext().applicativeConstants.flavor == "retail"

    /**
     * Maps a server code to a string resource name. WRONG_OLD_PASSWORD (ignoring case) or any code
     * containing "matching password" (case-sensitive) gives the wrong-old-password key. TOO_WEAK
     * gives the number-series key. Anything else becomes lower-case between the prefix and _smid:
     * "ACCOUNT_LOCKED" gives authentification_error_account_locked_smid.
     */
    fun showMessageFromServer(errorCode: String) {
        if (errorCode.equals("WRONG_OLD_PASSWORD", true) || errorCode.contains("matching password")) {
            showDialogWithText("authentification_error_" + "wrong_old_password_smp")
        } else if (errorCode.equals("TOO_WEAK", true)) {
            showDialogWithText("authentification_error_" + "no_number_series_smid")
        } else {
            // Locale.ROOT keeps the lower-casing independent of the device language.
            showDialogWithText("authentification_error_" + errorCode.lowercase(Locale.ROOT) + "_smid")
        }
    }

    /**
     * The text resource is looked up by name in the lu.cyvanex.spm.retail package. An unknown name
     * gives id 0, getString(0) throws, and the catch shows the generic technical error instead.
     */
    fun showDialogWithText(i18nTag: String) {
        try {
            val id : Int = resources.getIdentifier(i18nTag, "string", "lu.cyvanex.spm.retail")
            val txt = SpannableString(getString(id))
            AlertDialog.getDialog(
                this,
                AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                null,
                txt,
                null,
                null
            )?.show()
        }catch (e:Exception){
            // Any exception, not only a missing resource, ends here.
            AlertDialog.getDialog(
                this,
                AlertDialog.Type.GENERIC_TECHNICAL_ERROR
            )?.show()
        }
    }

    /**
     * Only installs a click listener. The dialog's title and message are resolved from the
     * resource ids each time the button is tapped.
     */
    fun showDialogWithTitle(imageButton : ImageButton , title: Int, message: Int) {

        imageButton.setOnClickListener {
            AlertDialog.getDialog(
                this,
                AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                resources.getString(title),
                SpannableString(resources.getString(message)),
                null,
                null
            )?.show()
        }
    }

    /**
     * When the feedback feature flag is off, the unavailable-feature dialog is shown and nothing
     * is tracked. Otherwise the feedback dialog opens, and the dashboard and contact screens each
     * track a form view with their own names.
     */
    fun openFeedback() {
        if (!SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.feedback) {
            val dialog: AppCompatAlertDialog? = SPMAlertDialog.getDialog(this, SPMAlertDialog.Type.UNAVALAIBLE_FONCTIONALITY)
            dialog?.show()
            return
        }
        val dialog: AppCompatAlertDialog? = SPMAlertDialog.getDialog(this, SPMAlertDialog.Type.FEEDBACK)
        dialog?.show()

        // Only these two screens send a tracking state. Other screens open the dialog silently.
        if (this is DashboardActivity) {
            val trackData: MutableMap<String?, String?> = HashMap()
            trackData["form.name"] = "my_feedback_form"
            val atdc = AdobeTrackingDataClass(
                "my_feedback_form",
                null,
                null,
                null,
                trackData,
                BusinessLineToTrack.BOTH
            )
            AdobeTracking.trackState(atdc)
        } else if (this is ContactActivity) {
            val trackData: MutableMap<String?, String?> = HashMap()
            trackData["form.name"] = "my_opinion_form"
            val atdc = AdobeTrackingDataClass("my_opinion", null, null, null, trackData, BusinessLineToTrack.BOTH)
            AdobeTracking.trackState(atdc)
        }
    }

    /**
     * The request is built first but sent only when a rating above 0 or non-empty text is given.
     * Only HTTP 204 shows the success dialog. Other codes on the success path show nothing, and a
     * transport failure shows the error dialog.
     */
    fun sendFeedback(text: String, noteApp: Int) {
        val feedBackRequest = SPMFeedBackRequest()
        // Example: text "Great" and rating 4 give the body "Great\n4/5". The rating is also sent
        // on its own in rate.
        feedBackRequest.body = text + "\n" + noteApp + "/5"
        // Null when no selection model exists, or when it has no current primary contract.
        feedBackRequest.primaryContract = (
            if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel == null) null else SPMMainModelBusLine.getInstance()
                .selectPrimaryContractModel!!
                .getCurrentPrimaryContract()?.getPrimaryContractReference()
        )
        feedBackRequest.rate = noteApp
        // Example: rating 0 with empty text returns here. Rating 0 with text, or rating 3 with
        // empty text, is still sent.
        if (noteApp <= 0 && "" == text) {
            return
        }
        // The API interface is built against the messaging base of the current context on each
        // call.
        val feedBackApi = RetrofitClient.buildMessageApi(spmContext, FeedBackApi::class.java)
        val call = feedBackApi.sendFeedBack(feedBackRequest)

        RetrofitClient.callWithHttpResponse(call, { response ->
            if (response.code() == 204) {
                // Uses 204 No Content as the only success status.
                val dialog = SPMAlertDialog.getDialog(
                    this@DrawerActivity,
                    SPMAlertDialog.Type.FEEDBACK_SUCCESS
                )
                dialog?.show()
            }
        }, { t ->
            val dialog = SPMAlertDialog.getDialog(
                this@DrawerActivity,
                SPMAlertDialog.Type.FEEDBACK_ERROR
            )
            dialog?.show()
        })
    }

    /**
     * Tracks only the dashboard, credits, accounts, payments, invest, markets, settings and
     * contact items. The other items send nothing. Credits is restricted to the retail business
     * line, and invest always reports the page "dashboard". Example: tapping contact from a
     * transfer screen reports page "payment" with contact_menu_item.
     */
    private fun trackMenuAction(navId: Int) {
        var tracking = false
        var pageName: String? = null
        var buttonName: String? = null
        var menuItemName: String? = null
        var actionName: String? = null
        var actionToTrack: String? = null
        // Defaults to both business lines. Only the credits branch narrows it.
        var trackBusinessLine: BusinessLineToTrack? = BusinessLineToTrack.BOTH

        // The page name comes from the activity the tap was made on, since trackMenuAction runs on
        // that activity after the navigation.
        when (navId) {
            R.id.nav_dashboard -> {
                tracking = true
                pageName = getPageName()
                buttonName = "dashboard_menu_item"
                menuItemName = "dashboard"
                actionName = "Click on \"dashboard \"menu item"
                actionToTrack = "click_dashboard_menu_item"
            }
            R.id.nav_credits -> {
                tracking = true
                pageName = getPageName()
                // Credit taps are reported only for the retail business line.
                trackBusinessLine = BusinessLineToTrack.RETAIL
                buttonName = "credit_menu_item"
                menuItemName = "credit"
                actionName = "Click on CREDIT menu item"
                actionToTrack = "click_credit_menu_item"
            }
            R.id.nav_mes_comptes -> {
                tracking = true
                pageName = getPageName()
                buttonName = "account_menu_item"
                menuItemName = "account"
                actionName = "Click on \"account\" menu item"
                actionToTrack = "click_account_menu_item"
            }
            R.id.nav_paiements -> {
                tracking = true
                pageName = getPageName()
                buttonName = "payment_menu_item"
                menuItemName = "payment"
                actionName = "Click on \"payment\" menu item"
                actionToTrack  = "click_payment_menu_item"
            }
            R.id.nav_investir -> {
                tracking = true
                // A fixed page name, unlike the other items, which report the screen they were
                // tapped on.
                pageName = "dashboard"
                buttonName = "invest_menu_item"
                menuItemName = "invest"
                actionName = "Click on INVEST item from the menu"
                actionToTrack = "click_invest_menu_item"
            }
            R.id.nav_marches -> {
                tracking = true
                pageName = getPageName()
                buttonName = "market_menu_item"
                menuItemName = "infoFin"
                actionName = "Click on \"market\" menu item"
                actionToTrack = "click_market_menu_item"
            }
            R.id.nav_parametres -> {
                tracking = true
                pageName = getPageName()
                buttonName = "settings_menu_item"
                menuItemName = "settings"
                actionName = "Click on \"settings\" menu item"
                actionToTrack = "click_settings_menu_item"
            }
            R.id.nav_contact -> {
                tracking = true
                pageName = getPageName()
                buttonName = "contact_menu_item"
                menuItemName = "contact"
                actionName = "Click on \"contact\" menu item"
                actionToTrack = "click_contact_menu_item"
            }
            else -> tracking = false
        }

        // Nothing is sent unless the matched branch filled every field.
        if (tracking && menuItemName != null && buttonName != null && pageName != null && actionName != null && actionToTrack != null && trackBusinessLine != null) {
            val trackData: MutableMap<String?, String?> = HashMap()
            trackData["button.name"] = buttonName
            trackData["menuitem.name"] = menuItemName
            val atdc = AdobeTrackingDataClass(
                pageName,
                null,
                null,
                actionToTrack,
                trackData,
                trackBusinessLine
            )
            AdobeTracking.trackAction(actionName, atdc)
        }
    }

    /**
     * The first matching type wins. Screens not listed report "other".
     */
    private fun getPageName(): String {
        return when (this) {
            is DashboardActivity -> {
                "dashboard"
            }
            is SynthesisActivity -> { "account" }
            is TransferActivity -> { "payment" }
            is SettingsActivity -> { "settings" }
            is LoanSimulatorActivity -> { "credit" }
            is ContactActivity -> { "contact" }
            is InvestActivity -> { "infoFin" }
            else -> { "other" }
        }
    }

    /**
     * Always reports the page "dashboard", whichever screen the logout icon was tapped on. Only
     * the main logout icon calls this, not the ExpressView one.
     */
    private fun trackLogOutButtonAction() {
        val trackData: MutableMap<String?, String?> = HashMap()
        trackData["button.name"] = "logout_button"
        trackData["logout.trigger"] = "logout_button"
        // The button name and the logout trigger carry the same value.
        val atdc = AdobeTrackingDataClass(
            "dashboard", null, null, "click_logout_button", trackData,
            BusinessLineToTrack.BOTH
        )

        AdobeTracking.trackAction("Click on logoff button", atdc)
    }
}
