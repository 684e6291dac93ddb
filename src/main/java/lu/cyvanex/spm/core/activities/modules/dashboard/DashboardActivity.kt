/*
 * Hosts the dashboard and turns shared singletons into screen actions. onCreate shows the
 * containers, starts the ping and auto-logout timers, sets up teasers and clears biometric
 * enrollment when an error flag is stored. onResume reads a pending redirect from SPMMainModel,
 * navigates to it once and then clears it. Notification handling is started at most once by the
 * dashboardFragment setter, so it waits until a fragment is attached.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard

import android.content.Context
import android.os.Bundle
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.OverlapActivityType
import lu.cyvanex.spm.core.activities.navigateWithTryCatch
import lu.cyvanex.spm.core.activities.teasers.TeasersManagerControllerImpl
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton
import lu.cyvanex.spm.core.utils.context.SPMContextImpl
import lu.cyvanex.spm.data.controllers.modules.trading.InvestController
import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.security.BiometricSignature
import java.util.Locale

class DashboardActivity : OverlapActivityType() {

    var comeFromChooseAccount: Boolean = false

    /**
     * Any assignment, null included, starts the notification receiver the first time; later
     * assignments only store the value because the flag is already true.
     */
    var dashboardFragment: DashboardFragment? = null
        set(value) {
            field = value
            if (!notificationReceiverHasBeenInitialized) {
                notificationReceiverHasBeenInitialized = true
                NotificationsReceiverManager.init(this, spmContext)
            }
        }

    /**
     * Shared by the setter and onCreate so that NotificationsReceiverManager.init runs once per
     * instance.
     */
    var notificationReceiverHasBeenInitialized = false
    private val investController = InvestController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(context)
        (spmContext as SPMContextImpl).refreshContext(this)

        showSystemButtons()
        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()
        registerOnDashboardReady()

        // If no fragment is attached yet, init is left to the dashboardFragment setter; otherwise
        // it runs here and the flag blocks a second call from the setter.
        if (dashboardFragment == null)
            notificationReceiverHasBeenInitialized = false
        else {
            notificationReceiverHasBeenInitialized = true
            NotificationsReceiverManager.init(this, spmContext)
        }

        TeasersManagerControllerImpl.init(spmContext, this)
        val forBiometry = context.getSharedPreferences("SPM_Preferences", Context.MODE_PRIVATE)
        // Defaults to true, so a missing key counts as an error. The first launch therefore
        // removes enrollment, disables biometry and stores false, which skips this on later
        // launches until the flag is written true again.
        val biometricErrorOccurred = forBiometry.getBoolean("BIOMETRY_KEY_ERROR", true)
        //check biometric error
        if (biometricErrorOccurred) {
            BiometricSignature.removeBiometricEnrollment(context, spmContext) {}
            BiometricSignature.setBiometryEnable(false, context)
            forBiometry.edit().putBoolean("BIOMETRY_KEY_ERROR", false).apply()
        }
    }

    override fun onResume() {
        super.onResume()
        registerOnDashboardReady()
        topMenu?.setUpPrimaryContractsDropdown(getSPMContext())

        // Both the tag and the destination id must be set; the tag only picks the extras, while
        // the id decides where to navigate.
        if (SPMMainModel.getInstance().redirectValue.isNotEmpty()
                && SPMMainModel.getInstance().redirectValueId != null) {
            val bundle = Bundle()
            bundle.putString("REDIRECT_TAG", SPMMainModel.getInstance().redirectValue)
            // Every tag gets REDIRECT_TAG; an unlisted tag navigates with that extra alone.
            when (SPMMainModel.getInstance().redirectValue) {
                "INFO_CARD" -> {
                    val familyModel = SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel
                    if (familyModel != null) {
                        // Takes the first account of the family whose name matches "creditcard"
                        // ignoring case. If no family matches, null is stored as the selected
                        // account.
                        val creditCardAccount = SPMMainModelBusLine
                            .instance.selectPrimaryContractModel
                            ?.familyList
                            ?.find { f ->
                                f?.name?.equals(
                                    "creditcard".lowercase(
                                        Locale.getDefault()
                                    ), true
                                )
                                    ?: false
                            }?.accountList
                            ?.get(0)
                        familyModel.selectedAccount = creditCardAccount
                    }
                    bundle.putBoolean("comeFromSelectedCreditCard", true)
                    bundle.putBoolean("goToManagementTab", true)
                }
                "INFO_DOCUMENT" -> {
                    bundle.putBoolean("comeFromDash", true)
                }
                "INFO_MESSAGE" -> {
                    bundle.putBoolean("comeFromDash", true)
                }
                "INFO_DISCOVER_GREEN_MOBILITY_LOAN"
                -> bundle.putBoolean("comeFromWidget", true)
            }
            (context as DrawerActivity).navController?.apply {
                navigateWithTryCatch(
                    spmContext,
                    SPMMainModel.getInstance().redirectValueId!!,
                    bundle
                )
            }
            // Clearing both fields consumes the redirect, so a later onResume does not navigate
            // again.
            SPMMainModel.getInstance().redirectValue = ""
            SPMMainModel.getInstance().redirectValueId = null
        }
    }

    override fun onStart() {
        super.onStart()

        registerOnSpinnerStateChanged()
        enableRacineDropDown()
        // Every return to the foreground resets the selected family to the first one.
        spmContext.accountFragmentModel.currentFamilyIndexSelected = 0
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration made in onResume, so listeners are active only while the
        // activity is resumed.
        unRegisterToDashboardReady()
    }

    fun refreshDashboardWidget() {
        dashboardFragment?.refreshWidgetState()
    }

    override fun onBackPressed() {
        // Back is ignored while the dashboard fragment is current, so it cannot be popped.
        if (getCurrentFragment() is DashboardFragment) return
        else super.onBackPressed()
    }

    fun dismissMifidProfileReminder() {
        // The reference is parsed as a decimal int, for example "10234" becomes 10234. A null or
        // non-numeric reference throws NumberFormatException.
        investController.dismissMifidProfileReminder(
            spmContext,
            Integer.parseInt(SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference)
        )
    }
}
