package lu.cyvanex.spm.core.activities

import android.content.res.Configuration
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationView
import com.medallia.digital.mobilesdk.MedalliaDigital
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl
import lu.cyvanex.spm.core.activities.login.LoginActivityImpl
import lu.cyvanex.spm.core.activities.login.contact.LoginContactActivityImpl
import lu.cyvanex.spm.core.activities.modules.contact.ContactActivity
import lu.cyvanex.spm.core.activities.modules.contact.mailbox.MailBoxActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.NotificationsReceiverManager
import lu.cyvanex.spm.core.activities.modules.documents.DocumentsActivity
import lu.cyvanex.spm.core.activities.modules.invest.InfofinFragment
import lu.cyvanex.spm.core.activities.modules.invest.InvestActivity
import lu.cyvanex.spm.core.activities.modules.openingaccount.OpenAccountActivity
import lu.cyvanex.spm.core.activities.modules.talvira.TalviraActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation.CardActivationActivity
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.core.utils.ad.SPMAdModel
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.services.authentification.AuthClient
import lu.cyvanex.spm.data.services.timeout.PingServiceClient
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Base for activities with the side drawer. It owns logout, the shared ping timer, touch tracking,
 * system bar flags and the drawer layout for each orientation.
 */
abstract class DrawerActivity : SPMActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var navController: NavController? = null

    private val authClient by lazy {
        AuthClient(TAG)
    }

    /**
     * All session cleanup runs only in the success callback. If the logout call fails, the user
     * goes to the login error screen with cookies, timers and listeners left as they were.
     */
    fun logOut() {
        authClient.logout(getSPMContext(), SPMCallBack {
            spmContext.model.cleanCookies()
            spmContext.model.cleanTaskRequests()
            spmContext.eventBus.unregisterAll()
            spmContext.eventBus.resetNotification()
            stopTimer()
            stopPingTimer()
            NotificationsReceiverManager.unRegisterToAllNotifications()
            SPMMainModel.getInstance().customerProfilesModel.teaserInit = false
            SPMMainModel.getInstance().customerProfilesModel.commercialBannerList = emptyList()
            // Resets the survey parameters to logged-out values so answers given after logout are
            // not tied to the previous customer.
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
            // Retail builds with a stored long session token reopen through the express view and
            // keep the task. Every other case starts login and finishAffinity drops all activities
            // below it, so Back cannot return to a logged-in screen.
            return@SPMCallBack if ((getSPMContext().applicativeConstants.flavor == "retail") && getLongSessionTokenFromPreferences().isNotEmpty()) {
                showLoader()
                launchExpressView()
            } else {
                goToLogin()
                finishAffinity()
            }
        }, SPMCallBack {
            goToLoginWithError()
            return@SPMCallBack
        })
    }

    private val pingClient by lazy {
        PingServiceClient(TAG)
    }

    /**
     * The timer is kept on the SPMModel singleton, so only one ping loop runs across all drawer
     * activities. A second call while one is running does nothing.
     */
    fun launchPingTimer() {
        if (SPMModel.getInstance().pingTimer != null) {
            return
        }
        val timer = Timer()
        // The first ping fires immediately, then every 5 * 60 * 1000 = 300000 ms (5 minutes). With
        // fixed-rate scheduling, runs delayed by a busy thread are caught up back to back.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread, not the UI thread. A failed ping leads to
                // autoLogOutAlert.
                pingClient.pingForUser(getSPMContext(), spmContext.model.user.userId, SPMCallBack { Timber.tag("PING").v("PING SUCCESS") }, SPMCallBack { Timber.tag("PING").v("PING FAILED -> LOG OUT"); autoLogOutAlert() })
            }
        }, 0, 5 * 60 * 1000)
        SPMModel.getInstance().pingTimer = timer
    }

    /**
     * Clearing the reference lets launchPingTimer start a new loop later. Calling this with no
     * timer only leaves it null.
     */
    fun stopPingTimer() {
        if (SPMModel.getInstance().pingTimer != null) {
            SPMModel.getInstance().pingTimer!!.cancel()
        }
        SPMModel.getInstance().pingTimer = null
    }

    /**
     * Every touch stamps lastInteractionDate, after normal dispatch, whether or not a view handled
     * it. The method always reports the event as consumed, whatever super returned.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        super.dispatchTouchEvent(ev)

        // ----------------------------------------------------
        // store Date of the last interaction of the user
        (SPMModel.getInstance()).lastInteractionDate = Date()
        // ----------------------------------------------------

        return true
    }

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
            // Below API 23 no light-bar flag exists, so only the bars are hidden.
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        }
    }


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
     * lock keeps the drawer closed and stops swipe-open. Without lock it closes but can still be
     * swiped. backButton toggles the up arrow.
     */
    fun hideDrawer(lock: Boolean, backButton: Boolean, configuration: Configuration) {
        supportActionBar?.setDisplayHomeAsUpEnabled(backButton)
        supportActionBar?.setDisplayShowHomeEnabled(backButton)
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
        // Undoes the landscape start margin set by showDrawer. Only DrawerLayout or FrameLayout
        // params are adjusted, and nothing happens if content_frame is absent.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
     * force false locks the drawer closed and true unlocks it. Unlike hideDrawer, this reads the
     * current resources configuration.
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
     * lock pins the drawer open so it sits beside the content instead of over it.
     */
    fun showDrawer(lock: Boolean, backButton: Boolean, configuration: Configuration) {
        supportActionBar?.setDisplayHomeAsUpEnabled(backButton)
        supportActionBar?.setDisplayShowHomeEnabled(backButton)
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
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (findViewById<FrameLayout>(R.id.content_frame) != null) {
                if (findViewById<FrameLayout>(R.id.content_frame).layoutParams is DrawerLayout.LayoutParams) {
                    (findViewById<FrameLayout>(R.id.content_frame).layoutParams as DrawerLayout.LayoutParams).apply {
                        // Shifts the content by the drawer width so the pinned drawer does not
                        // cover it.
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
                    this.marginStart = resources.getDimension(R.dimen.drawer_content_padding).toInt()
                    findViewById<View>(R.id.nav_content).layoutParams = this
                }
            }
            // Landscape only: gives the nav host equal start and end margins when it sits in a
            // ConstraintLayout.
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
     * Returns true when not on the graph's start destination. The listed activities always count
     * as true, and ContactActivity only when opened from a widget. With no nav controller both
     * sides are null, so the result is false.
     */
    private fun isFragmentHomeFromNavGraph(): Boolean {
        val isDifferent = when {
            this is DocumentsActivity
                    || this is MailBoxActivity
                    || this is OpenAccountActivity
                    || this is CardActivationActivity
                    || this is TradingActivity -> true
            this is ContactActivity && this.comeFromWidget -> true
            else -> navController?.graph?.startDestination != navController?.currentDestination?.id
        }
        return isDifferent
    }

    /**
     * super runs first so the back navigation has already happened. The layout is then reapplied
     * only when it lands on the start destination, which removes the back arrow there.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!isFragmentHomeFromNavGraph()) {
            setScreenOrientation(resources.configuration)
        }
    }

    fun isTablet(): Boolean {
        // Infix and binds tighter than >=, so only the size bits are compared. Large and xlarge
        // screens count as tablets.
        return resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    override fun setScreenOrientation(configuration: Configuration) {
        // Layout is left untouched while an InfofinFragment is shown.
        if (getCurrentFragment() is InfofinFragment) return
        // && binds tighter than ||, so the cookie flags apply only to CookiesManagementActivity.
        // These screens get the drawer locked closed with no back arrow.
        if (this is LoginActivityImpl || this is ExpressViewActivityImpl || this is CookiesManagementActivity && !this.comeFromParams && !this.comeFromInfo) {
            hideDrawer(true, false, configuration)
        } else if (this is LoginContactActivityImpl || this is GenericSignatureActivity || this is CookiesManagementActivity && !this.comeFromParams && this.comeFromInfo) {
            hideDrawer(true, true, configuration)
        } else {
            when (configuration.orientation) {
                // If the device is rotated in landscape mode
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // isInMultiWindowMode exists from API 24. In split screen the drawer behaves
                    // as in portrait.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && isInMultiWindowMode) {
                        hideDrawer(false, true, configuration)
                        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setScrimColor(-0x67000000)
                    } else {
                        // In full landscape the pinned drawer has a transparent scrim since it
                        // does not overlay content. The back arrow shows only away from the start
                        // destination.
                        showDrawer(true, isFragmentHomeFromNavGraph(), configuration)
                        findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setScrimColor(Color.TRANSPARENT)
                    }
                }
                // Orientations other than landscape and portrait change nothing.
                Configuration.ORIENTATION_PORTRAIT -> {
                    // If the device is rotated in portrait mode
                    hideDrawer(false, true, configuration)
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).setScrimColor(-0x67000000)
                }
            }
        }
    }

}
