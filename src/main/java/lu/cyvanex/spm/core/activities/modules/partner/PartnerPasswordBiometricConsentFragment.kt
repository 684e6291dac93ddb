/*
 * Runs the first authentication step of a partner consent or payment flow, then routes the user
 * onward. startSignature builds a PartnerLoginModel from the hosting PartnerActivity's
 * partnerModel and sends it to the aispController. On success it stores the returned tokens on
 * partnerModel and picks the next screen from how many tokens came back. Failures go to
 * dealWithError, which may reset flags on partnerModel before going back. showBiometric gets a
 * keystore Signature and prompts the user, replying through its callbacks. All shared state lives
 * on PartnerActivity, so the fragment must be attached to that activity.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.text.SpannableString
import java.security.Signature
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.models.partner.PartnerLoginModel
import lu.cyvanex.spm.data.utils.security.BiometricSignature
import lu.cyvanex.spm.data.utils.security.KeyStoreManager

/** A simple [Fragment] subclass. */
class PartnerPasswordBiometricConsentFragment : PartnerPasswordBiometricFragment() {

    override fun startSignature(
        isBiometric: Boolean,
        password: String?,
        isLightauthent: Boolean
    ) {
        // The stored long session token is read only when partnerModel.lgsToken is set; otherwise
        // null is sent and the password or biometric path must carry the login.
        val longSessionToken =
            if ((activity as PartnerActivity).partnerModel.lgsToken) {
                SPMSecureSharedPreferences.getLongSessionTokenFromSecureSharedPreferences(
                    (activity as PartnerActivity).context
                )
            } else {
                null
            }
        val model = PartnerLoginModel(
            isBiometric = isBiometric,
            tppScope = (activity as PartnerActivity).partnerModel.tppScope,
            tppAppId = (activity as PartnerActivity).partnerModel.tppAppId,
            applicationCaller = (activity as PartnerActivity).partnerModel.applicationCaller,
            smid = (activity as PartnerActivity).partnerModel.smid,
            lgsToken = longSessionToken,
            password = password
        )
        (activity as PartnerActivity).showLoader()
        (activity as PartnerActivity).aispController.validateFirstStepAndRetrieveTokens(
            spmContext,
            (activity as PartnerActivity).context,
            model,
            isLightauthent,
            success = { tokens ->
                (activity as PartnerActivity).hideLoader()

                (activity as PartnerActivity).partnerModel.tokenList = tokens.tokens

                if (tokens.tokens?.count()?.compareTo(1) == 1) {
                    // compareTo(1) == 1 means more than one token, so 3 tokens lead to the token
                    // list, while 1 or 0 tokens fall to the else branch. A null list gives a null
                    // comparison, which also falls to the else branch. The argument passes the
                    // ordinal of CONSENT for full authentication and of PAYMENT for light
                    // authentication.
                    val action =
                        PartnerPasswordBiometricConsentFragmentDirections.actionPartnerPasswordBiometricConsentFragmentToPartnerTokenListFragment(
                            if (!isLightauthent) PartnerTokenListFragment.PartnerTransactionType.CONSENT.ordinal else PartnerTokenListFragment.PartnerTransactionType.PAYMENT.ordinal
                            )
                    // Carries the light authentication flag to the token list so that screen knows
                    // which flow it continues.
                    action.lightAuthent = isLightauthent
                    (activity as PartnerActivity).navController?.navigate(action)
                } else {
                    (activity as PartnerActivity).partnerModel.choosedToken = tokens.tokens?.firstOrNull()
                    // With one token, that token becomes choosedToken; with an empty or null list
                    // it is set to null. Light authentication then goes to the OTP sign screen,
                    // and otherwise to the OTP consent screen.
                    if (isLightauthent) {
                        val action =
                            PartnerPasswordBiometricConsentFragmentDirections.actionPartnerPasswordBiometricConsentFragmentToPartnerOtpSignFragment()
                        action.lightAuthent = isLightauthent
                        (activity as PartnerActivity).navController?.navigate(action)
                    } else {
                        (activity as PartnerActivity).navController?.navigate(PartnerPasswordBiometricConsentFragmentDirections.actionPartnerPasswordBiometricConsentFragmentToPartnerOtpConsentFragment())
                    }
                }
            },
            failure = { err ->
                run {
                    (activity as PartnerActivity).hideLoader()
                    // The loader is hidden first so it is not left showing behind the error
                    // handling or the navigation back.
                    dealWithError(err)
                }
            }
        )
    }

    /**
     * Errors not matched below are ignored, leaving the user on this screen with no message.
     */
    override fun dealWithError(error: PartnerError) {
        when (error) {
            // Clears both flags so a later attempt neither sends the long session token nor offers
            // biometrics, then returns to the smid step.
            PartnerError.lgst -> {
                (activity as PartnerActivity).partnerModel.lgsToken = false
                (activity as PartnerActivity).partnerModel.canTryBiometric = false
                (activity as PartnerActivity).goBackSmid(error, isLightAuth)
            }
            // Only biometrics are turned off here; lgsToken keeps its value for the retry from the
            // smid step.
            PartnerError.bioSignin -> {
                (activity as PartnerActivity).partnerModel.canTryBiometric = false
                (activity as PartnerActivity).goBackSmid(error, isLightAuth)
            }
            // The challenge, signatureVal and noDevices errors only show a dialog and keep the
            // user on this screen.
            PartnerError.challenge ->
                run {
                    (activity as PartnerActivity).apply {
                        AlertDialog.getDialog(
                            this,
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                            message = SpannableString(getString(R.string.partner_errors_error_signin_chall))
                        )?.show()
                    }
                }
            PartnerError.signatureVal ->
                run {
                    (activity as PartnerActivity).apply {
                        AlertDialog.getDialog(
                            this,
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                            message = SpannableString(getString(R.string.partner_errors_unauthorized))
                        )?.show()
                    }
                }
            PartnerError.noDevices ->
                run {
                    (activity as PartnerActivity).apply {
                        AlertDialog.getDialog(
                            this,
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                            message = SpannableString(getString(R.string.partner_errors_no_device))
                        )?.show()
                    }
                }
            else -> {}
        }
    }

    override fun showBiometric(
        success: (signature: Signature?) -> Unit,
        failure: () -> Unit
    ) {
        val signature = KeyStoreManager.getSignature()
        // With no keystore signature, the BIOMETRY_KEY_ERROR flag is saved in shared preferences
        // and failure is reported without showing a prompt.
        if (signature == null) {
            SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(context).edit()
                .putBoolean("BIOMETRY_KEY_ERROR", true).apply()
            failure()
            return
        }
        // Cancelling the prompt and failing it both map to the same failure callback, and the
        // failure message is dropped.
        BiometricSignature.promptBiometric(
            activity as PartnerActivity,
            (activity as PartnerActivity).context,
            signature,
            getString(R.string.biometric_login_connection_long),
            getString(R.string.biometric_login_title),
            getString(R.string.generique_bouton_cancel),
            successPromptBio = { signatureAuthenticated ->
                run {
                    // Passes on the signature returned by the prompt, which the callback type
                    // allows to be null.
                    success(signatureAuthenticated)
                }
            },
            canceledPromptBio = {
                failure()
            },
            failedPromptBio = { message -> failure()
            }
        )
    }
}
