package lu.cyvanex.spm.core.activities

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.navigation.NavigationView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl
import lu.cyvanex.spm.core.activities.login.LoginActivityImpl
import lu.cyvanex.spm.core.activities.login.contact.LoginContactActivityImpl
import lu.cyvanex.spm.core.activities.modules.aggregation.AggregationActivity
import lu.cyvanex.spm.core.activities.modules.aggregation.ConfigurationActivity
import lu.cyvanex.spm.core.activities.modules.beadvised.BeAdvisedActivity
import lu.cyvanex.spm.core.activities.modules.contact.ContactActivity
import lu.cyvanex.spm.core.activities.modules.contact.mailbox.MailBoxActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardFragment
import lu.cyvanex.spm.core.activities.modules.dashboardInvest.DashboardInvestActivity
import lu.cyvanex.spm.core.activities.modules.discovercreditcards.DiscoverCreditCardsActivity
import lu.cyvanex.spm.core.activities.modules.documents.DocumentsActivity
import lu.cyvanex.spm.core.activities.modules.invest.InvestActivity
import lu.cyvanex.spm.core.activities.modules.loansimulator.LoanSimulatorActivity
import lu.cyvanex.spm.core.activities.modules.myfeedback.MyFeedBackActivity
import lu.cyvanex.spm.core.activities.modules.openingaccount.OpenAccountActivity
import lu.cyvanex.spm.core.activities.modules.partner.PartnerActivity
import lu.cyvanex.spm.core.activities.modules.talvira.TalviraActivity
import lu.cyvanex.spm.core.activities.modules.portfolio.ClientOrderActivity
import lu.cyvanex.spm.core.activities.modules.portfolio.PortfolioActivityWM
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation.CardActivationActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.PortfolioActivityRetail
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import timber.log.Timber

/**
 * Base for screens that share the side drawer: each subclass gets its navigation graph picked by
 * its runtime type, and drawer item taps are routed back to this activity.
 */
abstract class DrawerActivity : SPMActivity(), NavigationView.OnNavigationItemSelectedListener {


    //Navigation

    private var navController: NavController? = null

    //Views display

    val appBarLayout: AppBarLayout
        get() = findViewById(R.id.appBarLayout2)

    /**
     * These getters run findViewById on every read and do not cache, so they must only be read
     * after the content view holding these ids is set. ShapeableImageView extends
     * AppCompatImageView, which is why it can be returned as that type.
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
     * Hides every express view control in the toolbar so a screen can show only the ones it needs.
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
     * Does nothing when no long session token is stored. If GDPR consent still has to be
     * configured, the cookies screen opens first and finishAffinity() clears the current task so
     * Back cannot return here; otherwise the token login runs straight away.
     */
    fun launchExpressView(){
        if(longSessionTokenFromPreferences.isNotEmpty()) {
            Timber.d("-------> TRACK LOGIN launchExpressView")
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
     * The answer listener is registered before the request is sent so that a fast reply is not
     * missed. If expressViewModel is null, the listener is registered but no request goes out.
     */
    private fun loginWithToken() {
         Timber.d("-------> TRACK LOGINWITHTOKEN: %s", deviceID)
         registerToLoginWithTokenAnswer()
        expressViewModel?.loginWithToken(spmContext, deviceID, longSessionTokenFromPreferences)
     }

    private fun initDrawerMenu() {
        setSupportActionBar(findViewById(R.id.mainToolbar))
        // A null tint list keeps each menu icon's own colors instead of the NavigationView tint.
        findViewById<NavigationView>(R.id.nav_view).itemIconTintList = null
        val headerView = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        initMenuItemsAvailable()


        // The "wm" and "retail" flavors use a drawable header; every other flavor gets a flat
        // color.
        if ((spmContext.getApplicativeConstants().flavor == "wm") || (spmContext.getApplicativeConstants().flavor == "retail")) {
            headerView.background = resources.getDrawable(R.drawable.ic_menu, theme)
        } else {
            // Resources.getColor(int, Theme) only exists from API 23; older devices go through
            // ContextCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                headerView.background =
                    ColorDrawable(resources.getColor(R.color.redesign_dark, theme))
            } else {
                headerView.background =
                    ColorDrawable(ContextCompat.getColor(context, R.color.redesign_dark))
            }


        }
        findViewById<NavigationView>(R.id.nav_view).findViewById<AppCompatTextView>(R.id.text_app_version).text = resources.getString(R.string.generique_label_app_version_format, "3.4.9")

        // Safe calls are used because not every layout using this base contains these icons.
        findViewById<ImageView>(R.id.actionbar_on_off_icon)?.setOnClickListener {
            trackLogOutButtonAction()
            AlertDialog.getLogoutDialog(this@DrawerActivity).show()
        }
        findViewById<ImageView>(R.id.actionbar_on_off_icon_xpv)?.setOnClickListener {
            AlertDialog.getLogoutDialog(this@DrawerActivity).show()
        }
        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            // The tracking data is built on every open, but it is only sent when the dashboard
            // fragment is showing.
            override fun onDrawerOpened(drawerView: View) {
                val data: HashMap<String, String> = hashMapOf()
                data["button.name"] = "hamburger_menu"

                val atdc = AdobeTrackingDataClass(
                    if (currentFragment is DashboardFragment) "dashboard" else null,
                    null,
                    null,
                    "expand_menu",
                    data,
                    BusinessLineToTrack.BOTH
                )
                if (currentFragment is DashboardFragment) {
                    AdobeTracking.trackAction("Click on menu icon", atdc)
                }
            }

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    /**
     * Order matters: every item is first given a default, then the flavor and business line checks
     * override it, so the last assignment wins. The else-if branch only runs when the flavor is
     * not "retail".
     */
    fun initMenuItemsAvailable() {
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

        if(spmContext.getApplicativeConstants().flavor == "wm"){
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isVisible = true

        }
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
            // Credits appear only when a sub business line is set and its name is not "BEL".
            if (SPMMainModelBusLine.getInstance().subBusinessLine != null) {
                if (SPMMainModelBusLine.getInstance().subBusinessLine!!.name != "BEL") {
                    findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_credits).isVisible = true
                }
            }

        } else if (ApplicationTypeUtils.isPersonnalInvestor()||ApplicationTypeUtils.isBPD()) {
            if (spmContext.getApplicativeConstants().flavor!="wm"){
                findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isVisible = true
            }

            // Investor and BPD users always see markets and never the invest entry, whatever the
            // flavor check above decided.
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_marches).isVisible = true
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_investir).isVisible = false
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_genius).isVisible = SPMMainModelBusLine.getInstance().spmTalvira?.canDisplayOnLeftMenu() == true
        }

        // Requests a redraw so the changed visibility shows at once.
        findViewById<NavigationView>(R.id.nav_view).invalidate()
    }


    /**
     * The first matching type wins, so a subclass of a listed activity gets that entry's graph.
     * Types not listed fall back to the dashboard graph.
     */
    private fun setupNavigationGraph() {
        val navGraph = navController?.navInflater?.run {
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

        // When navController or its inflater is null no graph is assigned, but drawer item
        // selection is still wired below.
        navGraph?.let {
            navController?.graph = it
        }
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }
}
