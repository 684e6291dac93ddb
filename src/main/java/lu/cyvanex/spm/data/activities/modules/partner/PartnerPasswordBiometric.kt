package lu.cyvanex.spm.data.activities.modules.partner

import java.security.Signature
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError

/**
 * Signing runs either through biometrics, which deliver a Signature, or through a password. The
 * default arguments let biometric callers leave out the password.
 */
interface PartnerPasswordBiometric {
    /**
     * Check if the biometric can be used.
     * @return True if it can.
     */
    fun isBiometricPossible(): Boolean

    /**
     * Ask biometric to sign an object.
     * @param success The success callback.
     * @param failure The failure callback.
     */
    fun showBiometric(success: (signature: Signature?) -> Unit, failure: () -> Unit)

    /**
     * Receives partner-flow failures so the view can present them.
     */
    fun dealWithError(error: PartnerError)

    /**
     * Start the biometric/password process.
     * @param isBiometric True if the biometric is used.
     * @param password The password, if any.
     * @param isLightauthent Indicates a light authentication.
     */
    fun startSignature(
        isBiometric: Boolean,
        password: String? = null,
        isLightauthent: Boolean = false,
    )
}
