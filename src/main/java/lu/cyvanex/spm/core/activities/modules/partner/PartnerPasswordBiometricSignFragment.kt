/*
 * Runs the partner payment signing step after the user has chosen between password and biometric
 * entry, and shows errors from that flow as dialogs. startSignature stores the choice and password
 * in the hosting activity's partnerModel, then routes on the size of its token list: several
 * tokens go to a token picker and a single token goes straight to OTP signing. showBiometric takes
 * a signature object from KeyStoreManager and hands it to a biometric prompt, reporting the result
 * through the given callbacks. Every method casts activity to PartnerActivity, so the fragment
 * must be hosted by that activity.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.text.SpannableString
import java.security.Signature
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.utils.security.BiometricSignature
import lu.cyvanex.spm.data.utils.security.KeyStoreManager

/**
 * Fragment des portefeuilles partenaires
 */
class PartnerPasswordBiometricSignFragment : PartnerPasswordBiometricFragment() {

    /**
     * The loader is hidden first so it is not left running behind the dialog; signatureVal and
     * noDevices get their own messages and any other error shows the technical-error text.
     */
    override fun dealWithError(error: PartnerError) {
        (activity as PartnerActivity).hideLoader()
        when (error) {
            PartnerError.signatureVal -> {
                val dialog = AlertDialog.getDialog( activity as PartnerActivity, AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                    message = SpannableString(getString(R.string.partner_errors_unauthorized)))
                    dialog?.show()
            }
            PartnerError.noDevices -> {
                val dialog = AlertDialog.getDialog( activity as PartnerActivity, AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                    message = SpannableString(getString(R.string.partner_errors_no_device)))
                dialog?.show()
            }
            else -> {
                val dialog = AlertDialog.getDialog( activity as PartnerActivity, AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                    message = SpannableString(getString(R.string.partner_errors_technical_error)))
                dialog?.show()
            }
        }
    }

    /**
     * The flag and password are written to partnerModel before navigating because the next screens
     * read them from there.
     */
    override fun startSignature(isBiometric: Boolean, password: String?, isLightauthent: Boolean) {
        (activity as PartnerActivity).partnerModel.isPaymentBiometric = isBiometric
        (activity as PartnerActivity).partnerModel.password = password
        val tokenList = (activity as PartnerActivity).partnerModel.tokenList
        if (!tokenList.isNullOrEmpty()) {
            // Two or more tokens let the user pick; a list of size 1 skips the picker and uses
            // tokenList[0] directly.
            if (tokenList.size > 1) {
                val action = PartnerPasswordBiometricSignFragmentDirections.actionPartnerPasswordBiometricSignFragmentToPartnerTokenListFragment()
                // The transaction type is passed as the enum's ordinal.
                action.partnerTransactionType = PartnerTokenListFragment.PartnerTransactionType.PAYMENT.ordinal
                (activity as PartnerActivity).navController?.navigate(
                    action
                )
            } else {
                (activity as PartnerActivity).partnerModel.choosedToken = tokenList[0]
                val action = PartnerPasswordBiometricSignFragmentDirections.actionPartnerPasswordBiometricSignFragmentToPartnerOtpSignFragment()
                (activity as PartnerActivity).navController?.navigate(
                    action
                )
            }
        } else {
            // A null or empty token list is reported as having no devices.
            dealWithError(PartnerError.noDevices)
        }
    }

    /**
     * Biometrized the operation
     * @param success (Signature) -> Unit
     * @param failure () -> Unit
     */
    override fun showBiometric( success: (Signature?) -> Unit, failure: () -> Unit ){
        val signature = KeyStoreManager.getSignature()
        // Without a signature no prompt is shown; the BIOMETRY_KEY_ERROR preference is set to true
        // and failure runs at once.
        if( signature == null) {
            SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(context).edit()
                .putBoolean("BIOMETRY_KEY_ERROR", true).apply()
            failure()
            return
        }

        // The first callback forwards the prompt's signature to success, while both later
        // callbacks call failure, so the caller cannot tell those two outcomes apart.
        BiometricSignature.promptBiometric(
            activity as PartnerActivity,
            (activity as PartnerActivity).context,
            signature,
            getString(R.string.biometric_login_connection_long),
            getString(R.string.biometric_login_title),
            getString(R.string.generique_bouton_cancel),
            { success( it ) }, {
                failure()
            }, {
                failure()
            })
    }
}
