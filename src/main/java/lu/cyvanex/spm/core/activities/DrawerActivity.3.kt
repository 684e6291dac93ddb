package lu.cyvanex.spm.core.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import com.github.mmin18.widget.RealtimeBlurView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import lu.cyvanex.spm.SPMApplication
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl
import lu.cyvanex.spm.core.activities.login.LoginActivityImpl
import lu.cyvanex.spm.core.activities.login.contact.LoginContactActivityImpl
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity
import lu.cyvanex.spm.core.activities.modules.invest.InvestActivity
import lu.cyvanex.spm.core.activities.modules.talvira.TalviraActivity
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface.ExpressViewMode
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import timber.log.Timber

/**
 * Base for screens that share the drawer, toolbar, loader and ExpressView header. Most show/hide
 * helpers look views up as nullable and use safe calls, so they do nothing when the current layout
 * lacks the view. The drawer helpers dereference main_drawer_layout directly and need it present.
 */
abstract class DrawerActivity : SPMActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set by showLoader and cleared only by hideLoader. Changing visibility any other way leaves
     * it out of step with the views.
     */
    private var loaderIsShown = false

    fun setToolbarBottomMargin(size: Int) {
        val mainToolbar = findViewById<Toolbar?>(R.id.mainToolbar)
        // No-op when the toolbar is absent or its params carry no margins.
        val params = mainToolbar?.layoutParams as? ViewGroup.MarginLayoutParams
        params?.bottomMargin = size
    }

    fun setNestedScrollViewOverlayTop(size: Int){
        // These screens are excluded and never get an overlay change.
        if(this is ExpressViewActivityImpl || this is LoginActivityImpl || this is TalviraActivity || this is InvestActivity)
            return
        val nestedScrollView = findViewById<NestedScrollView?>(R.id.baseNestedScrollView)
        val params = nestedScrollView?.layoutParams as? CoordinatorLayout.LayoutParams
        // Only applies when the scroll view uses AppBarLayout's scrolling behavior. Any other
        // behavior makes this a no-op.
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
     * Also hides account_buttons_list and the blur background, which showAccountRibUiElements does
     * not set back to visible.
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
     * The two branches mirror each other: logo visibility is the inverse of the RIB button and
     * floating container. Those two controls are enabled only when shown.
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
            // Two hex colours handed to createGradientDrawable for the non-BGL header background.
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
     * Closes the drawer and locks it closed so it cannot be swiped open. The navigation view stays
     * visible in portrait and is hidden in landscape or multi-window.
     */
    fun hideDrawerlayout() {
        if (this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
            this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
        }
        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        var isInMultiWindowMode = false
        // Multi-window mode exists only from API 24 (N). Older devices are treated as
        // single-window.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            isInMultiWindowMode = this.isInMultiWindowMode
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || isInMultiWindowMode) {
            this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).findViewById<NavigationView>(R.id.nav_view).visibility = View.GONE
        } else {
            this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).findViewById<NavigationView>(R.id.nav_view).visibility = View.VISIBLE
        }
    }

    /**
     * Locked open, so the user cannot swipe the drawer closed.
     */
    fun showDrawerLayout() {
        if (!this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
            this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(GravityCompat.START)
        }
        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
        this.findViewById<DrawerLayoutView>(R.id.main_drawer_layout).findViewById<NavigationView>(R.id.nav_view).visibility = View.VISIBLE
    }

    open fun showLoader() {
        // Already shown: only show again if both loader views have been hidden meanwhile
        if (loaderIsShown && (this.findViewById<View?>(R.id.loader_background)?.visibility != View.GONE || this.findViewById<ProgressBar?>(R.id.loader_progress)?.visibility != View.GONE)) {
            return
        }
        loaderIsShown = true

        this.findViewById<View?>(R.id.loader_background)?.visibility = View.VISIBLE
        this.findViewById<ProgressBar?>(R.id.loader_progress)?.visibility = View.VISIBLE

    }

    open fun hideLoader() {
        loaderIsShown = false
        this.findViewById<View?>(R.id.loader_background)?.visibility = View.GONE
        this.findViewById<ProgressBar?>(R.id.loader_progress)?.visibility = View.GONE
    }

    /**
     * Only codes 1001 to 1003 act, sending the user to login with a technical error. Any other
     * code is ignored.
     */
    fun showError(errorNumber: Int) {
        when (errorNumber) {
            1001, 1002, 1003 ->
                this.goToLoginWithError()
        }
    }

    /**
     * Also finishes the signature screen if one is still referenced, so it cannot remain behind
     * the dashboard.
     */
    private fun goToMainActivity() {
        val intent = Intent(this, DashboardActivity::class.java)
        startActivity(intent)
        finish()
        closeSignature()
    }

    private fun closeSignature() {
        // Null when no signature screen is held. The safe call then does nothing.
        val activity = GenericSignatureActivity.genericSignatureActivity
        activity?.finish()
    }

    /**
     * putExtra returns the same Intent, so each branch evaluates to the configured Intent.
     * Whatever the foreground state, the tail always finishes every activity in this task affinity
     * with RESULT_CANCELED. In background no login or consent screen is started.
     */
    fun goToLogin() {
        if (!SPMApplication.isInBackground) {
            spmContext.eventBus.unregisterAll()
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
        // Also runs when in background, where the branch above is skipped.
        spmContext.eventBus.unregisterAll()
        this.setResult(RESULT_CANCELED)
        finishAffinity()
    }

    private fun goToLoginWithError() {
        val intent = Intent(this, LoginActivityImpl::class.java)
        // LoginActivityImpl reads this extra as the signal to show its generic technical error.
        intent.putExtra("generique_error_technique", "generique_error_technique")
        startActivity(intent)
        finish()
    }

    /**
     * Every mode, including null, ends in finishAffinity. SHOW in background starts nothing and
     * only finishes. CONFIGURATION starts the screen whatever the foreground state.
     */
    private fun loadExpressView(expressViewMode: ExpressViewMode?) {
        when (expressViewMode) {
            ExpressViewMode.SHOW -> {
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
        spmContext.eventBus.unregisterAll()
        this.setResult(RESULT_CANCELED)
        finishAffinity()
    }

    /**
     * Branches are checked in order. SHOW needs the dashboard config activated, no pending
     * configuration, and a caller that is not LoginContactActivityImpl. CONFIGURATION needs a
     * pending configuration and a flavor other than "SPM_WM". With a pending configuration on
     * "SPM_WM", it falls through to the dashboard or login branch.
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
        // Sets the text before making the title visible, so stale text is never shown.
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
}
