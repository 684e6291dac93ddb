/*
 * Hosts the password and biometric signature view inside the settings screen and acts as its
 * callback. When a password is entered, it starts GenericSignatureActivity for a biometric
 * enrolment. It passes the call usage, the bus constant, a challenge context titled with the
 * upper-cased biometric title, and the password itself. Dialog requests are shown through the
 * app's AlertDialog helper.
 */
package lu.cyvanex.spm.core.activities.login

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.io.Serializable
import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.activities.modules.signature.PasswordBiometricSignatureInterface
import lu.cyvanex.spm.core.activities.modules.signature.PasswordBiometricSignatureView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext

class FingerPrintPasswordFragmentImpl : SPMFragment(), PasswordBiometricSignatureInterface {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_finger_print_password, container, false)

        val passwordBiometricView =
            view.findViewById<PasswordBiometricSignatureView>(R.id.passwordBiometricView)
        passwordBiometricView.manualInit(true, this)

        return view
    }

    override fun loginPassword(password: String) {
        // The host must be SettingsActivity; any other host, or none, makes this cast throw.
        val settingsActivity = activity as SettingsActivity
        val intent = Intent(settingsActivity, GenericSignatureActivity::class.java).also {
            it.putExtra("CALL_USAGE_ARG", CallUsage.Assignation.value)
            it.putExtra("BUS_CONSTANT_ARG", "BIOMETRIC_ENROLMENT")
            it.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", OrelyChallengeContext().apply {
                operation = activity?.resources?.getString(R.string.biometric_main_title)?.uppercase(Locale.getDefault())
            } as Serializable)
            it.putExtra("PASSWORD", password)
        }
        // Started from the activity, so the result with request code 101 goes to the settings
        // activity rather than to this fragment.
        settingsActivity.startActivityForResult(intent, 101)
        // Back handling runs right after the launch, while the signature activity comes to the
        // front.
        settingsActivity.onBackPressed()
    }

    override fun loginBiometric() {

    }

    override fun showDialog(title: String, message: String) {
        val spannableString = SpannableString(message)
        val dialog = AlertDialog.getDialog(
            activity as SettingsActivity,
            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
            title,
            spannableString
        )
        // getDialog may give null, in which case nothing is shown.
        dialog?.show()
    }
}
