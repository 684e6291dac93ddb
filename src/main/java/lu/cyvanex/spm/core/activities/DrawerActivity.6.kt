package lu.cyvanex.spm.core.activities

import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mmin18.widget.RealtimeBlurView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.data.domain.authentication.SPMLastConnectionInfo
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.authentification.lastinfo.LastInfoClient
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import timber.log.Timber

@Suppress("DEPRECATION")
abstract class DrawerActivity : SPMActivity(), NavigationView.OnNavigationItemSelectedListener {
    //Notification
    private var notificationReceiverDashboardConfigHasChanged: SPMNotificationReceiver? = null
    private var notificationReceiverDashboardReady: SPMNotificationReceiver? = null
    private var notificationReceiverCustomerInformationChanged: SPMNotificationReceiver? = null
    //Client
    private lateinit var lastInfoClient: LastInfoClient
    //Retrieve
    private var topMenu: TopRootSpinner? = null

    /**
     * Counts last-connection responses whose isSuccess() is false, and is never reset here.
     */
    private var nbInfo: Int = 0

    /**
     * Show Logout button
     */
    fun showLogOutButton() {
        // The phone id and the _xpv id may not both be in the current layout. The safe call turns
        // a missing view into a no-op.
        findViewById<ImageView>(R.id.actionbar_on_off_icon)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.actionbar_on_off_icon_xpv)?.visibility = View.VISIBLE
    }

    /**
     * Hide Logout button
     */
    fun hideLogOutButton() {
        // Both variants are set to GONE so they take no layout space. A missing id is ignored.
        findViewById<ImageView>(R.id.actionbar_on_off_icon)?.visibility = View.GONE
        findViewById<ImageView>(R.id.actionbar_on_off_icon_xpv)?.visibility = View.GONE
    }
    /**
     * Show the root menu
     */
    fun showRacineDropDown() {
        // Both spinner variants are shown. Whichever is absent from the layout is skipped by the
        // safe call.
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
        // Does nothing while topMenu is null.
        topMenu?.enablePrimaryContractsSpinner()
    }

    /**
     * Disable interactions on root menu
     */
    fun disableRacineDropDown() {
        // Does nothing while topMenu is null.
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
        // Looked up as a RealtimeBlurView but returned as a plain View.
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

    fun showContactLabelLogin(){
        findViewById<TextView>(R.id.contactLabel)?.visibility = View.VISIBLE
        // INVISIBLE keeps the right containers' layout space, so surrounding views do not shift.
        findViewById<ConstraintLayout>(R.id.rightContainer)?.visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.rightContainer_xpv)?.visibility = View.INVISIBLE
    }

    fun hideContactLabelLogin(){
        // Only the label is hidden here; the right containers keep the visibility they had.
        findViewById<TextView>(R.id.contactLabel)?.visibility = View.GONE
    }

    fun initializeStaticData() {
        SPMMainModelBusLine.getInstance().fetchCustomerInformations(spmContext, { customerModel ->
            SPMMainModelBusLine.getInstance().customerModel = customerModel
            refreshWelcomeTextDrawer()
        }, InitializeStaticDataErrorCallback)
        SPMMainModelBusLine.getInstance().getTargetedForLuxtrustMobileMigration(spmContext)
        SPMMainModelBusLine.getInstance().loadCurrencies(spmContext)
        SPMMainModelBusLine.getInstance().fetchCountries(spmContext)
        SPMMainModelBusLine.getInstance().fetchSignatures(spmContext)
        SPMMainModelBusLine.getInstance().featureFlippingModel.getInvestFeatureFlippingStatus(spmContext)
        SPMMainModelBusLine.getInstance().getRekeyAlert(spmContext)
        SPMMainModelBusLine.getInstance().getProfilExpiry(spmContext)
    }

    fun loadLastConnectionInfo() {
        val successfulCallBack = SPMCallBack<SPMServerResponse> { response ->
            try {
                // A response without an object returns without storing anything, and nbInfo stays
                // unchanged.
                if (response.getObject() == null) {
                    return@SPMCallBack
                }
                val lastInfo =
                        GlobalUtils.getObjectMapper().readValue(response.getObject() as String, SPMLastConnectionInfo::class.java)
                // Every parsed result is stored, including unsuccessful ones. Only the
                // unsuccessful ones are counted in nbInfo.
                spmContextImpl.setLastConnectionInfo(lastInfo)
                if (!lastInfo.isSuccess()) {
                    nbInfo++
                }

            } catch (e: Exception) {
                // Parse errors are only printed in debug builds and are not rethrown, so the
                // callback always completes.
                spmContextImpl.applicativeConstants.printStackTraceInDebug(e)
            }
        }

        val errorCallBack = SPMCallBack<SPMServerResponse> { this.handleLastConnectionResponse(it) }
        // lastInfoClient is lateinit and must be assigned before this call, otherwise Kotlin
        // throws UninitializedPropertyAccessException.
        lastInfoClient.fetchLastInfo(
            spmContext,
            successfulCallBack,
            errorCallBack
        )
    }
    /**
     * Initialize original start and end margin of a [android.view.View]
     */
    fun setStartAndEndMargins(view: View) {


        // Views without layout params are skipped, and no margin is computed for them.
        view.layoutParams ?: return

        val callBackMargin = startAndEndMarginsCallback(view)

        //Will pass the maxMargin to the callback
        getStartAndEndMargin(callBackMargin)
    }

    /**
     * Initialize original start and end margin, plus an extra, of a [android.view.View]
     */
    fun setStartAndEndMarginsPlus(view: View) {


        // Views without layout params are skipped, and no margin is computed for them.
        view.layoutParams ?: return

        val callBackMargin = startAndEndMarginsPlusCallback(view, this)

        //Will pass the maxMargin to the callback
        getStartAndEndMargin(callBackMargin)
    }

    /**
     * Retrieves the max Start/End Margin for the given [android.view.View],
     * computes it depending on deviceModel configured.
     * Pass the result of the computation to the [callBackMargin] to set the margins.
     */
    fun getStartAndEndMargin(callBackMargin: (marginDimension: Int) -> Unit) {

        val screenWidth = getScreenWidth()
        val isPortraitOnly = resources.getBoolean(R.bool.portrait_only)

        // The branches are checked in order and the first match wins. Without a main_drawer_layout
        // in the current layout, baseMargin is used whatever the orientation or window mode, and
        // the later branches, which dereference that layout with !!, are never reached.
        if (findViewById<DrawerLayoutView?>(R.id.main_drawer_layout) == null) {
            val maxMargin = resources.getDimension(R.dimen.baseMargin).toInt()
            callBackMargin.invoke(maxMargin)

            //Landscape with closed drawer
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && !findViewById<DrawerLayoutView>(R.id.main_drawer_layout)!!.isOpen) {

            //Limit margin to the third of the screen width minus the drawer width
            val maxMargin: Int =
                (screenWidth - resources.getDimension(R.dimen.drawer_size).toInt()) / 3
            // A landscape screen with a closed drawer gets a third of the width left over after
            // drawer_size. For example, width 1920 and drawer_size 320 give (1920 - 320) / 3 =
            // 533, with integer division dropping the remainder.
            callBackMargin.invoke(maxMargin)

            // tablet mode, landscape with visible navigation view
        } else if ((!isPortraitOnly
                        && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        && findViewById<DrawerLayoutView>(R.id.main_drawer_layout)!!
                        .findViewById<NavigationView>(R.id.nav_view)!!
                        .visibility == View.VISIBLE)
        ) {
            // This branch is only reached when the drawer is open, because a closed drawer in
            // landscape is taken by the branch above. With width 1920 and drawer_size 320, the
            // margin is 1600 / 5 = 320.
            val maxMargin: Int =
                (screenWidth - resources.getDimension(R.dimen.drawer_size).toInt()) / 5
            callBackMargin.invoke(maxMargin)

            //Multi-window mode
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
            // tablet mode
            if (resources.configuration.screenWidthDp > 600) {
                // The test is strictly greater than 600dp, so a multi-window width of exactly
                // 600dp gets baseMargin. The wider case takes a fifth of the full screen width and
                // does not subtract the drawer.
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
            // Outside multi-window, a non-portrait_only configuration gets screenWidth / 5 (1920
            // gives 384). A portrait_only configuration gets baseMargin.
            callBackMargin.invoke(maxMargin)
        }
    }

    /**
     * Initialize original start and end margins of a list of [android.view.View]
     */
    fun setStartAndEndMargins(list: List<View>) {
        list.forEach {
            setStartAndEndMargins(it)
        }
    }

    /**
     * Same branch order as getStartAndEndMargin, but there is no fallback for a missing
     * main_drawer_layout, so the !! expects that layout to be present. The narrow cases use
     * pagePadding instead of baseMargin.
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


    
    fun registerOnCustomerInformationChanged(){
        // The receiver is built only on the first call and reused, so every later registration
        // gives the same instance to the event bus.
        if (notificationReceiverCustomerInformationChanged == null) {
            notificationReceiverCustomerInformationChanged =
                SPMNotificationReceiver { notification ->
                    when (notification.dataState) {
                        // Every data state ends with the primary contracts spinner disabled.
                        SPMDataState.READY, SPMDataState.ERROR ->{
                            if(getTopMenu() != null){
                                getTopMenu()?.disabledPrimaryContractsSpinner()
                            }
                        }
                        SPMDataState.EMPTY -> {
                            if(getTopMenu() != null){
                                getTopMenu()?.disabledPrimaryContractsSpinner()
                            }
                        }
                        else -> getTopMenu()?.disabledPrimaryContractsSpinner()
                    }
                }
        }
        spmContext.eventBus.registerOnceOn("CUSTOMER_INFORMATION_DATA", notificationReceiverCustomerInformationChanged)
    }

    private fun registerToDashboardConfigHasChanged() {
        // Built once and reused on later registrations, like the other receivers.
        if (notificationReceiverDashboardConfigHasChanged == null) {

            notificationReceiverDashboardConfigHasChanged = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.IN_PROGRESS -> {
                        Timber.d("debugXPV[%s] getDashboardConfigEx IN PROGRESS", javaClass.simpleName)
                        showLoader()
                    }
                    SPMDataState.READY -> {
                        Timber.d("debugXPV[%s] getDashboardConfigEx SUCCESS", javaClass.simpleName)

                        // The loader is hidden before the express view is loaded, which balances
                        // the showLoader call made in IN_PROGRESS.
                        hideLoader()
                        loadExpressview()
                    }
                    SPMDataState.ERROR -> {
                        Timber.d("debugXPV[%s] getDashboardConfigEx ERROR", javaClass.simpleName)
                        showError(1003)
                        goToLogin()
                    }
                    SPMDataState.EMPTY -> {
                        //LGST is empty -> clean LGST
                        Timber.d("debugXPV[%s] subscribeToLGST ERROR -> clean LGST", javaClass.simpleName)
                        // The stored long session token is overwritten before going back to login.
                        storeLongSessionTokenToPreferences("")
                        showError(1002)
                        goToLogin()
                    }
                    SPMDataState.UNKNOWN -> {
                        // ERROR ECO -> lastconnection > 90 days
                        Timber.d("debugXPV[%s] subscribeToLGST ERROR - last connection >90 days -> Redirect to login", javaClass.simpleName)
                        // Goes back to login without showing an error, unlike ERROR and EMPTY.
                        goToLogin()
                    }
                    else -> {}
                }
            }
        }
        spmContext.eventBus.registerOnceOn("EXPRESSVIEW_GET_DASHBOARD_CONFIG", notificationReceiverDashboardConfigHasChanged)
    }

    fun registerOnDashboardReady() {
        // Built once and reused; each notification is passed to handleDashboardReady together with
        // this activity.
        if (notificationReceiverDashboardReady == null) {

            notificationReceiverDashboardReady = SPMNotificationReceiver { notification ->
                handleDashboardReady(this, notification)
            }
        }
        spmContext.eventBus.registerOnceOn("DASHBOARD_READY", notificationReceiverDashboardReady)
    }
}
