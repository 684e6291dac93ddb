package lu.cyvanex.spm.data.utils.security

import android.content.Context
import androidx.fragment.app.FragmentActivity
import java.security.Signature
import lu.cyvanex.spm.data.utils.context.SPMContext

/**
 * Receiver-style forms of the BiometricSignature calls, for Kotlin screens that call them on their
 * context or activity. Each one delegates to the BiometricSignature member of the same name.
 */
fun Context.isBiometryEnable(biometryEnable: (Boolean) -> Unit) =
    BiometricSignature.isBiometryEnable(this, biometryEnable)

fun Context.removeBiometricEnrollment(spmContext: SPMContext, isSuccessful: () -> Unit) =
    BiometricSignature.removeBiometricEnrollment(this, spmContext, isSuccessful)

fun FragmentActivity.promptBiometric(
    context: Context,
    signature: Signature?,
    biometricLongTxt: String,
    biometricConnectTxt: String,
    biometricCancel: String,
    successPromptBio: (Signature?) -> Unit,
    canceledPromptBio: () -> Unit,
    failedPromptBio: (String) -> Unit
) = BiometricSignature.promptBiometric(
    this, context, signature, biometricLongTxt, biometricConnectTxt, biometricCancel,
    successPromptBio, canceledPromptBio, failedPromptBio
)
