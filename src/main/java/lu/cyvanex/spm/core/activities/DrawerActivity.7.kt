package lu.cyvanex.spm.core.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.login.contact.LoginContactActivityImpl
import lu.cyvanex.spm.core.activities.modules.beadvised.BeAdvisedActivity
import lu.cyvanex.spm.core.activities.modules.contact.ContactActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity
import lu.cyvanex.spm.core.activities.modules.dashboardInvest.DashboardInvestActivity
import lu.cyvanex.spm.core.activities.modules.discovercreditcards.DiscoverCreditCardsActivity
import lu.cyvanex.spm.core.activities.modules.documents.DocumentsActivity
import lu.cyvanex.spm.core.activities.modules.invest.InfofinFragment
import lu.cyvanex.spm.core.activities.modules.notifications.NotificationsFragment
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import timber.log.Timber

abstract class DrawerActivity : SPMActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    private var topMenu: TopRootSpinner? = null
    private var notificationReceiverDashboardReady: SPMNotificationReceiver? = null
    private var notificationReceiverLoginWithTokenAnswer: SPMNotificationReceiver? = null
    private var notificationReceiverOnSpinnerStateChange: SPMNotificationReceiver? = null
    private var navController: NavController? = null

    /**
     * This handles DASHBOARD_READY. READY stops the contracts spinner and refreshes the current
     * subclass screen. ERROR shows a generic error. IN_PROGRESS starts the spinner, and only the
     * dashboard shows a loader.
     */
    private fun handleDashboardReady(activity: DrawerActivity, notification: SPMNotification) {
        when (notification.dataState) {
            SPMDataState.READY -> {
                activity.getTopMenu()?.stopPrimaryContractsSpinner()
                if (activity is DashboardActivity) {
                    // A negative remaining delay sends the user to the settings screen
                    if (SPMMainModelBusLine.getInstance().customerProfilesModel.timeboxedCommercialTarget != null && SPMMainModelBusLine.getInstance().customerProfilesModel.timeboxedCommercialTarget!!.remainingDays != null && SPMMainModelBusLine.getInstance().customerProfilesModel.timeboxedCommercialTarget!!.remainingDays!! < 0) {
                        val bundle = Bundle()
                        bundle.putString("LUXTRUST_EXPIRATION_TOKEN_DELAY_DEPASS", "LUXTRUST_EXPIRATION_TOKEN_DELAY_DEPASS")

                        (activity.getContext() as DashboardActivity).getNavController()?.navigate(R.id.action_global_nav_parametres, bundle)
                    } else {
                        activity.refreshDashboardWidget()
                    }
                    activity.hideLoader()
                } else if (activity is SettingsActivity) {
                    val navHost =
                        activity.supportFragmentManager.findFragmentById(lu.cyvanex.spm.retail.R.id.nav_host_fragment) as NavHostFragment
                    // The first child of the nav host is taken as the visible screen. An empty
                    // child list makes get(0) throw instead of skipping the refresh.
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

                // Both sides are fixed literals that differ, so this block always runs after READY
                // for every subclass, after the screen-specific refresh above.
                if ("retail" != "wm") {
                    activity.initMenuItemsAvailable()
                    activity.refreshDrawerSelector()
                }
            }

            SPMDataState.ERROR -> {
                activity.getTopMenu()?.stopPrimaryContractsSpinner()
                activity.hideLoader()
                // No dialog is shown while the activity is finishing, since its window may already
                // be going away.
                if (!activity.isFinishing) {
                    AlertDialog.getDialog(
                        activity,
                        AlertDialog.Type.GENERIC_TECHNICAL_ERROR
                    )?.show()
                }
            }

            SPMDataState.IN_PROGRESS -> {
                activity.getTopMenu()?.launchPrimaryContractsSpinner()
                // Only the dashboard shows the full loader while data is loading; other screens
                // rely on the spinner alone.
                if (activity is DashboardActivity) {
                    activity.showLoader()
                }
            }

            else -> {
                activity.getTopMenu()?.stopPrimaryContractsSpinner()
                activity.hideLoader()
            }
        }
    }


    fun unRegisterToDashboardReady() {
        getSPMContext().eventBus.unregisterOn(
            "DASHBOARD_READY",
            notificationReceiverDashboardReady
        )
    }

    fun registerOnSpinnerStateChanged() {
        // The receiver is built once and then reused, so that registering and
        // unregisterOnSpinnerStateChanged hand the bus the same instance.
        if (notificationReceiverOnSpinnerStateChange == null) {
            notificationReceiverOnSpinnerStateChange = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    // READY and ERROR both re-enable the contracts spinner. EMPTY and every other
                    // state disable it.
                    SPMDataState.READY, SPMDataState.ERROR -> {
                        if (getTopMenu() != null) getTopMenu()?.enablePrimaryContractsSpinner()
                    }
                    SPMDataState.EMPTY -> {
                        if (getTopMenu() != null) getTopMenu()?.disabledPrimaryContractsSpinner()
                    }
                    else -> {
                        getTopMenu()?.disabledPrimaryContractsSpinner()
                    }
                }
            }
        }

        // Registration runs on every call, including when the receiver already existed.
        getSPMContext().eventBus.registerOnceOn(
            "SPINNER_STATE",
            notificationReceiverOnSpinnerStateChange
        )

    }

    fun unregisterOnSpinnerStateChanged() {
        getSPMContext().eventBus.unregisterOn(
            "SPINNER_STATE",
            notificationReceiverOnSpinnerStateChange
        )
    }

    private fun registerToLoginWithTokenAnswer() {
        // The receiver is created once and reused so that repeated registrations pass the same
        // instance.
        if (notificationReceiverLoginWithTokenAnswer == null) {
            notificationReceiverLoginWithTokenAnswer = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        Timber.d("debugXPV[%s] loginWithToken SUCCESS", javaClass.simpleName)
                        // The token is read before and after the store so that acknowledgeSPMToken
                        // receives both the previous value and the newly subscribed one.
                        val oldToken = getLongSessionTokenFromPreferences()
                        //The stored LongSessionToken Should be updated
                        storeLongSessionTokenToPreferences(expressViewModel!!.lgstSuscribeResponse.token)
                        val newToken = getLongSessionTokenFromPreferences()
                        expressViewModel!!.acknowledgeSPMToken(
                            getSPMContext(),
                            getDeviceID(),
                            oldToken,
                            newToken
                        )
                        // The dashboard config is fetched only for the retail flavor. On
                        // LoginContactActivityImpl it also requires the "expressview_config"
                        // preference, which defaults to true.
                        if (isRetail() &&
                            (this !is LoginContactActivityImpl || (getExpressViewConfigurationFromPreferences()))
                        ) {
                            Timber.d("debugXPV[%s] getDashboardConfigEx", javaClass.simpleName)
                            // This is registered before getDashboardConfigEx is called, so the
                            // answer to that request has a listener.
                            registerToDashboardConfigHasChanged()
                            hideLoader()
                            expressViewModel!!.getDashboardConfigEx(
                                getSPMContext(),
                                this is DashboardActivity,
                                getSPMContext().expressViewAsyncTask
                            )
                        }
                    }
                    SPMDataState.ERROR -> {
                        Timber.d("debugXPV[%s] loginWithToken ERROR", javaClass.simpleName)

                        showError(1001)
                        goToLogin()
                    }
                    SPMDataState.EMPTY -> {
                        Timber.d("debugXPV[%s] subscribeToLGST ERROR -> clean LGST", javaClass.simpleName)
                        // EMPTY wipes the stored long session token, unlike ERROR, which keeps it.
                        // Both show their own error code and then return to login.
                        storeLongSessionTokenToPreferences("")
                        showError(1002)
                        goToLogin()
                    }
                    SPMDataState.IN_PROGRESS -> {
                        Timber.d("debugXPV[%s] loginWithToken IN PROGRESS", javaClass.simpleName)
                        showLoader()
                    }
                    // UNKNOWN returns to login without showing an error dialog. Any other state is
                    // ignored.
                    SPMDataState.UNKNOWN -> {
                        goToLogin()
                    }
                    else -> {
                    }
                }
            }
        }

        getSPMContext().eventBus.registerOnceOn(
            "EXPRESSVIEW_LOGIN_WITH_TOKEN",
            notificationReceiverLoginWithTokenAnswer
        )
    }

    private val expressViewModel: SPMExpressViewModel?
        get() = SPMMainModelBusLine.getInstance().expressViewModel

    fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View) {
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    fun getCurrentFragment():Fragment? {
        // This is null when there is no primary navigation fragment, but first() throws if that
        // fragment has no children.
        return supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.first()
    }

    /**
     * Prefixing "" turns a null ANDROID_ID into the four-letter text "null" rather than a null
     * String, so callers always get a non-null value.
     */
    open fun getDeviceID(): String ="" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    open fun getDeviceName(): String = "${Build.BRAND} ${Build.MODEL}"

    /**
     * With two or more entries, the first two colours form a gradient from bottom-left to
     * top-right, and the rest are ignored. For example, ["#FF0000", "#0000FF"] gives red to blue.
     * A single entry gives a solid fill, and an empty list makes get(0) throw.
     */
    fun createGradientDrawable(colorArray: List<String>?) : Drawable{
        var colorArrayTmp: IntArray? = null

        if(colorArray != null && colorArray.size>1){
            colorArrayTmp = intArrayOf(Color.parseColor(colorArray[0]),Color.parseColor(colorArray[1]))
        }

        val gd = GradientDrawable()
        gd.orientation = GradientDrawable.Orientation.BL_TR
        gd.shape = GradientDrawable.RECTANGLE

        if (colorArrayTmp != null) {
            gd.colors = colorArrayTmp
        }else{
            gd.color = ColorStateList.valueOf(Color.parseColor(colorArray?.get(0)))
        }

        return gd
    }

    fun getScreenWidth(): Int {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    fun getLongSessionTokenFromPreferences(): String = SPMSecureSharedPreferences.getLongSessionTokenFromSecureSharedPreferences(getContext())

    fun storeLongSessionTokenToPreferences(longSessionToken: String?) {
        Timber.tag("LGST").d("TRACK STORE TOKEN")
        SPMSecureSharedPreferences.storeLongSessionTokenToSecurePreferences(longSessionToken , getContext())
    }

    /**
     * If the key was never stored, this returns true.
     */
    fun getExpressViewConfigurationFromPreferences(): Boolean = SPMSharedPreferencesSingleton.getInstance().getBooleanValue(getContext(), "expressview_config" , true)

    /**
     * This defaults to true when the key is absent.
     */
    fun getThreeStepsAuthentificationFromPreferences(): Boolean = SPMSharedPreferencesSingleton.getInstance().getBooleanValue(getContext(), "three_step_connection" , true)

    private fun isRetail(): Boolean = getSPMContext().applicativeConstants.flavor == "retail"

    fun showMessageFromServer(errorCode: String) {
        // "WRONG_OLD_PASSWORD" is matched ignoring case, while "matching password" is matched as a
        // case-sensitive substring. Other codes are lowercased into a key, for example "LOCKED"
        // becomes "authentification_error_locked_smid".
        if (errorCode.equals("WRONG_OLD_PASSWORD", true) || errorCode.contains("matching password")) {
            showDialogWithText("authentification_error_" + "wrong_old_password_smp")
        } else if (errorCode.equals("TOO_WEAK", true)) {
            showDialogWithText("authentification_error_" + "no_number_series_smid")
        } else {
            showDialogWithText("authentification_error_" + errorCode.lowercase(Locale.getDefault()) + "_smid")
        }
    }

    fun showDialogWithText(i18nTag: String) {
        try {
            // An unknown resource name makes getIdentifier return 0, and getString(0) then throws;
            // the catch below turns that into the generic technical error dialog.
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
            AlertDialog.getDialog(
                this,
                AlertDialog.Type.GENERIC_TECHNICAL_ERROR
            )?.show()
        }
    }

    fun showDialogWithTitle(imageButton : ImageButton , title: Int, message: Int) {

        // This only installs a click listener. The dialog and its strings are built again on each
        // tap.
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


}
