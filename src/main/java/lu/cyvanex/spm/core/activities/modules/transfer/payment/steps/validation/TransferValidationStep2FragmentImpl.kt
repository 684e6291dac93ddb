/*
 * Runs the signature step of a transfer validation. It hosts a password-or-biometric signature
 * view and turns the user's choice into a step change on TransferActivity. onCreateView registers
 * this fragment as the view's callback, and the view then calls loginBiometric, loginPassword or
 * showDialog. The password route stores the password on the shared transfer model before moving to
 * GENERIC_SIGN, so the signing step that follows can read it.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.validation

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.signature.PasswordBiometricSignatureInterface
import lu.cyvanex.spm.core.activities.modules.signature.PasswordBiometricSignatureView
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment
import lu.cyvanex.spm.data.models.SPMMainModel

class TransferValidationStep2FragmentImpl : SPMFragment(), PasswordBiometricSignatureInterface {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_transfer_validation_step2, container, false)
        val passwordBioView = view.findViewById<PasswordBiometricSignatureView>(R.id.passwordBiometricView)
        // This passes the fragment as the PasswordBiometricSignatureInterface that receives the
        // view's biometric, password and dialog callbacks.
        passwordBioView.manualInit(true, this)
        return view
    }

    override fun onResume() {
        // This runs on every resume, not only the first, so the drop-down stays disabled after
        // returning to this step.
        super.onResume()
        (activity as TransferActivity).disableRacineDropDown()
    }

    override fun loginBiometric() {
        (activity as TransferActivity).changeStep(PaymentFragment.SPMTransferState.BIOMETRIC_SIGN)
    }

    override fun loginPassword(password: String) {
        // The password must be on the model before changeStep runs, because the GENERIC_SIGN step
        // is entered right after.
        SPMMainModel.getInstance().newTransferModel.password = (password)
        (activity as TransferActivity).changeStep(PaymentFragment.SPMTransferState.GENERIC_SIGN)
    }

    override fun showDialog(title: String, message: String) {
        // getDialog can return null here; the safe call then skips showing anything.
        val dialog = AlertDialog.getDialog(activity as TransferActivity, AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, title, SpannableString(message))
        dialog?.show()
    }
}
