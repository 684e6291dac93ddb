/*
 * Callbacks through which the signature view reports the user's actions.
 */
package lu.cyvanex.spm.core.activities.modules.signature

interface PasswordBiometricSignatureInterface {
    fun loginPassword(password: String)
    fun loginBiometric()
    fun showDialog(title: String, message: String)
}
