/*
 * Hosts the settings screens. It turns redirect extras on the launching intent into navigation and
 * handles the result of the signing flow started with request code 101. It also decides what back
 * does on the settings root and on the LuxTrust mobile screens, and loads the authentication
 * security preference. onStart registers for dashboard readiness and onStop unregisters it, so
 * that listener is active only while the activity is visible. Progress of the security preference
 * load is reported to other screens only through "SECURITY_PREFERENCE" notifications on the event
 * bus.
 */
package lu.cyvanex.spm.core.activities.modules.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import androidx.core.view.GravityCompat
import java.io.IOException
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.OverlapActivityType
import lu.cyvanex.spm.core.activities.modules.mobileToken.LuxtrustMobileErrorFragment
import lu.cyvanex.spm.core.activities.modules.mobileToken.LuxtrustMobileFragment
import lu.cyvanex.spm.core.activities.modules.mobileToken.LuxtrustMobileSmsSendSuccessFragment
import lu.cyvanex.spm.core.activities.navigateWithTryCatch
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.data.domain.authentication.SPMAuthenticationSecurityPreference
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.luxtrustmobilesms.SPMLuxtrustMobilePhoneModel
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.security.BiometricSignature

class SettingsActivity : OverlapActivityType() {
    /**
     * Bundle keys read by the connexion screen: onStart sets goToLuxtrust to true for the
     * "INFO_LTM" redirect and goToBiometrics to true for "INFO_BIOMETRIC_TAG".
     */
    val goToLuxtrust = "GO_TO_LT"
    val goToBiometrics = "GO_TO_BIO"
    /**
     * Set when the intent carries the LuxTrust expiration extra; onBackPressed reads it and clears
     * it so that back from a LuxTrust mobile screen returns to the dashboard once.
     */
    var navToLuxtrustFromDashboard = false
    /**
     * When set and the first flag is false, back from a LuxTrust mobile screen pops to
     * nav_luxtrust_mobile instead of nav_settings_connexion.
     */
    var navToLuxtrustFromDashboardWithDelayDepass: Boolean = false
    var luxtrustMobilePhoneModel = SPMLuxtrustMobilePhoneModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both timers are started once per activity creation, not on every start.
        launchPingTimer()
        launchAutoLogoutTimer(this)
    }

    override fun onStart() {
        super.onStart()
        this.registerOnDashboardReady()
        // Both redirect tags lead to the same connexion destination and differ only in which
        // boolean key is put in the bundle.
        if (intent.getStringExtra("REDIRECT_TAG") == "INFO_LTM") {
            val bundle = Bundle()
            bundle.putBoolean(goToLuxtrust, true)
            navController?.navigateWithTryCatch(
                getSPMContext(),
                R.id.action_nav_parametres_to_nav_settings_connexion,
                bundle
            )
            // Removing the extra stops the same redirect from running again when the activity
            // restarts with the same intent.
            intent.removeExtra("REDIRECT_TAG")
        }
        if (intent.getStringExtra("REDIRECT_TAG") == "INFO_BIOMETRIC_TAG") {
            val bundle = Bundle()
            bundle.putBoolean(goToBiometrics, true)
            navController?.navigateWithTryCatch(
                getSPMContext(),
                R.id.action_nav_parametres_to_nav_settings_connexion,
                bundle
            )
            intent.removeExtra("REDIRECT_TAG")
        }
        // The extra only counts when its value is the same string as its key.
        if (intent.getStringExtra("LUXTRUST_EXPIRATION_TOKEN") == "LUXTRUST_EXPIRATION_TOKEN") {
            navToLuxtrustFromDashboard = true
            // Navigation is skipped when the LuxTrust mobile screen is already current, so a
            // second copy is not pushed; the flag is still set, which changes what back does.
            if (getCurrentFragment() !is LuxtrustMobileFragment) {
                navController?.navigateWithTryCatch(
                    getSPMContext(),
                    R.id.action_nav_parametres_to_nav_settings_connexion
                )
            }
            intent.removeExtra("LUXTRUST_EXPIRATION_TOKEN")
        }
        if (intent.getStringExtra("LUXTRUST_EXPIRATION_TOKEN_DELAY_DEPASS") == "LUXTRUST_EXPIRATION_TOKEN_DELAY_DEPASS") {
            navToLuxtrustFromDashboardWithDelayDepass = true
            if (getCurrentFragment() !is LuxtrustMobileFragment)
                navController?.navigateWithTryCatch(
                    getSPMContext(),
                    R.id.action_nav_parametres_to_nav_settings_connexion
                )
        }

        // The boolean extra defaults to false, so intents without it never open the legal screen.
        if(intent.getBooleanExtra("comeFromCookies", false)){
            navController?.navigateWithTryCatch(
                getSPMContext(),
                R.id.action_nav_parametres_to_settingsLegalFragment
            )
            intent.removeExtra("comeFromCookies")
        }

        // The toolbar arrow goes through onBackPressed, so it follows the same drawer and LuxTrust
        // rules as the system back key.
        getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
        super.registerOnSpinnerStateChanged()
        // Every start resets the selected family index to 0, so a selection made elsewhere does
        // not carry over into settings.
        spmContext.accountFragmentModel.setCurrentFamilyIndexSelected(0)
        // Screen tracking runs only when the settings root fragment is on top.
        if (getCurrentFragment() is SettingsFragment) {
            (getCurrentFragment() as SettingsFragment).trackScreenState()
        }
    }

    override fun onResume() {
        super.onResume()
        // These visibility calls run on every resume, so containers hidden by other screens come
        // back when the user returns here.
        this.showCenterContainer()
        this.showRightContainer()
        showLogOutButton()
        showRacineDropDown()
        topMenu?.setUpPrimaryContractsDropdown(getSPMContext())
    }

    override fun onStop() {
        super.onStop()
        this.unRegisterToDashboardReady()
    }

    /**
     * Results for request code 101 are sorted by result code, then by the "BUS_CONSTANT_ARG" tag
     * in the returned data. Every other request code gets only the superclass handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            // The loader is hidden in every branch, including unknown tags, missing data and other codes.
            showLoader()
            when (resultCode) {
                RESULT_OK ->
                    if (data != null) {
                        val tag = data.getStringExtra("BUS_CONSTANT_ARG")
                        // EXECUTE is set for every successful result that has data, unknown tags
                        // included; of the shown branches, only BIOMETRIC_ENROLMENT sets it back
                        // to NONE.
                        SPMMainModelBusLine.getInstance().app2AppState = App2AppState.EXECUTE

                        when (tag) {
                            "RESEND_INITIAL_SMS_LUXTRUST" -> {
                                hideLoader()
                                // Closes the signing activity through its static reference before
                                // the flow continues here.
                                GenericSignatureActivity.genericSignatureActivity.finish()
                                getSPMContext().eventBus.pushNotification(
                                    "STEP_UP_STATUS_STATE_CHANGE",
                                    SPMDataState.READY
                                )
                                // With inclusive false, the back stack is popped down to the
                                // fingerprint destination and that destination stays on top.
                                navController?.popBackStack(R.id.nav_settings_fingerprint, false)
                            }
                            "ACTIVE_NOTIFICATIONS" -> {
                                hideLoader()
                                GenericSignatureActivity.genericSignatureActivity.finish()
                                getSPMContext().eventBus.pushNotification(
                                    "STEP_UP_STATUS_STATE_CHANGE",
                                    SPMDataState.READY
                                )
                                // ACTIVE_NOTIFICATIONS sends two notifications: the step-up READY
                                // that other successes also send, then its own READY.
                                getSPMContext().eventBus.pushNotification(
                                    "ACTIVE_NOTIFICATIONS",
                                    SPMDataState.READY
                                )
                            }
                            "BIOMETRIC_ENROLMENT" -> {
                                hideLoader()
                                GenericSignatureActivity.genericSignatureActivity.finish()
                                // Biometry is switched on only for a successful enrolment; the
                                // canceled and error branches switch it off.
                                BiometricSignature.setBiometryEnable(true, context)
                                navController?.popBackStack(R.id.nav_settings_fingerprint, false)
                                SPMMainModelBusLine.getInstance().app2AppState = App2AppState.NONE
                            }
                            else -> hideLoader()
                        }
                    } else {
                        hideLoader()
                    }
                // A cancel only closes the signing screen, and no step-up notification is pushed;
                // for BIOMETRIC_ENROLMENT it also disables biometry and returns to the fingerprint
                // screen.
                RESULT_CANCELED -> if (data != null) {
                    when (data.getStringExtra("BUS_CONSTANT_ARG")) {
                        "RESEND_INITIAL_SMS_LUXTRUST" -> {
                            hideLoader()
                            GenericSignatureActivity.genericSignatureActivity.finish()
                        }
                        "ACTIVE_NOTIFICATIONS" -> {
                            hideLoader()
                            GenericSignatureActivity.genericSignatureActivity.finish()
                        }
                        "BIOMETRIC_ENROLMENT" -> {
                            hideLoader()
                            GenericSignatureActivity.genericSignatureActivity.finish()
                            BiometricSignature.setBiometryEnable(false, context)
                            navController?.popBackStack(R.id.nav_settings_fingerprint, false)
                        }
                        else -> hideLoader()
                    }
                } else {
                    hideLoader()
                }
                // BIOMETRIC_ENROLMENT is the only tag that gets an error dialog, titled with the
                // biometric title and showing the generic technical error text. Every other tag,
                // or missing data, only hides the loader.
                RESULT_ERROR -> {
                    if (data != null) {
                        when (data.getStringExtra("BUS_CONSTANT_ARG")) {
                            "BIOMETRIC_ENROLMENT" -> {
                                hideLoader()
                                GenericSignatureActivity.genericSignatureActivity.finish()
                                BiometricSignature.setBiometryEnable(false, context)
                                navController?.popBackStack(R.id.nav_settings_fingerprint, false)
                                AlertDialog.getDialog(
                                    this,
                                    AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                                    context.getString(R.string.biometric_main_title),
                                    SpannableString(context.getString(R.string.generique_error_technique)),
                                    null,
                                    null
                                )?.show()
                            }
                            else -> hideLoader()
                        }
                    } else {
                        hideLoader()
                    }
                }
                else -> hideLoader()
            }
        }
    }

    /**
     * Maps the flag onto the stored preference: true gives "THREE_STEPS" and false gives
     * "TWO_STEPS". Because of the safe call, nothing is written while authenticationPreference is
     * null, for example before loadAuthenticationSecurityPreference has stored one.
     */
    fun setAuthenticationSecurityStep(isAuthenticationSecurityThreeSteps: Boolean) {
        if (isAuthenticationSecurityThreeSteps) {
            getSPMContext().model.authenticationPreference?.setAuthenticationType("THREE_STEPS")
        } else {
            getSPMContext().model.authenticationPreference?.setAuthenticationType("TWO_STEPS")
        }
    }

    override fun onBackPressed() {
        if (getCurrentFragment() is SettingsFragment) {
            // In landscape, back on the settings root does nothing: it neither toggles the drawer
            // nor leaves the activity.
            if (this.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // In portrait, back toggles the start drawer. A first press opens it and a second
                // press closes it, so back never leaves the settings root.
                if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
                } else {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(GravityCompat.START)
                }
            }
        } else if (getCurrentFragment() is LuxtrustMobileFragment || getCurrentFragment() is LuxtrustMobileSmsSendSuccessFragment || getCurrentFragment() is LuxtrustMobileErrorFragment) {
            // The first flag wins. After a dashboard expiration redirect, one back press goes to
            // nav_dashboard and clears the flag, and a later back from a LuxTrust screen falls
            // through to the other branches.
            if (navToLuxtrustFromDashboard) {
                navToLuxtrustFromDashboard = false
                navController?.navigate(R.id.nav_dashboard)
            } else if (navToLuxtrustFromDashboardWithDelayDepass) {
                navController?.popBackStack(R.id.nav_luxtrust_mobile, false)
            } else {
                navController?.popBackStack(R.id.nav_settings_connexion, false)
            }
        } else {
            // Every other fragment gets the default back handling.
            super.onBackPressed()
        }
    }

    /**
     * Pushes IN_PROGRESS before the request, so listeners can show progress; the callbacks later
     * move the state to EMPTY, READY or ERROR.
     */
    fun loadAuthenticationSecurityPreference() {
        getSPMContext().eventBus
            .pushNotification(
                "SECURITY_PREFERENCE",
                SPMDataState.IN_PROGRESS
            )

        val callBack = SPMCallBack<Any> { response ->
            try {
                // The response object is read as a JSON string and mapped with the shared object
                // mapper; a parse failure ends up in the IOException branch below.
                val authenticationSecurityPreference =
                    GlobalUtils.getObjectMapper().readValue(
                        response.`object` as String?,
                        SPMAuthenticationSecurityPreference::class.java
                    )

                // The preference is stored before its state is pushed, so listeners that react to
                // READY or EMPTY can already read it from the model.
                getSPMContext().model.authenticationPreference =
                    authenticationSecurityPreference
                // EMPTY means that layered security is disabled, not that no data came back; READY
                // means that it is enabled.
                if (!authenticationSecurityPreference.isLayeredSecurityEnabled) {
                    getSPMContext().eventBus
                        .pushNotification(
                            "SECURITY_PREFERENCE",
                            SPMDataState.EMPTY
                        )
                } else {
                    getSPMContext().eventBus
                        .pushNotification(
                            "SECURITY_PREFERENCE",
                            SPMDataState.READY
                        )
                }
            } catch (e: IOException) {
                getSPMContext().applicativeConstants.printStackTraceInDebug(e)
                getSPMContext().eventBus
                    .pushNotification(
                        "SECURITY_PREFERENCE",
                        SPMDataState.ERROR
                    )
                // A parse failure reports ERROR and also shows the generic technical error dialog,
                // while a request failure in errorCallBack only reports ERROR.
                AlertDialog.getDialog(
                    this,
                    AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
                    null,
                    null,
                    null,
                    null
                )?.show()
            }
        }

        val errorCallBack = SPMCallBack<Any> {
            getSPMContext().eventBus
                .pushNotification(
                    "SECURITY_PREFERENCE",
                    SPMDataState.ERROR
                )
        }
        // The request takes both callbacks, and exactly one of them is expected to report the
        // final state for "SECURITY_PREFERENCE".
        accessClient.getSecurityPreference(getSPMContext(), callBack, errorCallBack)
    }
}
