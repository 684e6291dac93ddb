/*
 * Shows a password field with optional biometric controls and forwards the user's choice to a
 * PasswordBiometricSignatureInterface. The constructor inflates the layout and wires every
 * listener at once. Each action goes through viewInterface, which stays null until manualInit
 * supplies it, and until then taps do nothing. manualInit also decides whether the biometric area
 * shows and may start a biometric login straight away. toggleBiometric later changes only that
 * area's visibility.
 */
package lu.cyvanex.spm.core.activities.modules.signature

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.security.BiometricSignature

/**
 * Signature View
 */
class PasswordBiometricSignatureView : FrameLayout {

    /**
     * Placeholder that the constructor replaces with the inflated layout root.
     */
    private var cView: ConstraintLayout = ConstraintLayout(context)
    private var viewInterface: PasswordBiometricSignatureInterface? = null
    private var isBiometricPossible: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot false and added by hand on the next lines, so cView holds the
        // layout root itself and not this FrameLayout.
        cView = LayoutInflater.from(context).inflate(R.layout.password_biometric_signature_layout, this, false) as ConstraintLayout
        val constraint = ConstraintSet()
        addView(cView)
        match(constraint, cView, this)
        bindView()
    }

    /**
     * Must be called before any tap can reach a callback. When biometrics are possible, visibility
     * is left to biometricVerificationIfEnabled; otherwise the biometric area is hidden at once.
     */
    fun manualInit(isBiometricPossible: Boolean, viewInterface: PasswordBiometricSignatureInterface?) {
        this.isBiometricPossible = isBiometricPossible
        this.viewInterface = viewInterface

        if (this.isBiometricPossible)
            biometricVerificationIfEnabled()
        else
            findViewById<ConstraintLayout>(R.id.biometric_view).visibility = View.GONE
    }

    /**
     * Unlike manualInit, this neither checks whether biometry is enabled nor starts a biometric
     * login.
     */
    fun toggleBiometric(isBiometricPossible: Boolean) {
        this.isBiometricPossible = isBiometricPossible

        if (this.isBiometricPossible) {
            // biometric is possible on device
            findViewById<ConstraintLayout>(R.id.biometric_view).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.biometric_view).visibility = View.GONE
        }
    }

    /**
     * Connects all four edges of view to the matching edges of parentView inside constraintSet,
     * using the two views' ids.
     */
    private fun match(constraintSet: ConstraintSet, view: View, parentView: View) {
        constraintSet.connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        constraintSet.connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        constraintSet.connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    private fun bindView() {
        // Stays disabled until the text watcher accepts the input.
        findViewById<MaterialButton>(R.id.validate_password).isEnabled = false
        val passwordField = findViewById<TextInputEditText>(R.id.pwd)
        passwordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The button is enabled only for exactly 6 characters that the user model's
            // validatePassword accepts. For example, 5 characters keep it disabled without calling
            // validatePassword at all, because && short-circuits.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { findViewById<MaterialButton>(R.id.validate_password).isEnabled = it.length == 6 && SPMModel.instance.user.validatePassword(it.toString()) }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<ImageButton>(R.id.help_password).setOnClickListener {
            // Defaults to the SMP help texts. The PIN texts replace them only when allowedApp
            // equals "SPM_PI" ignoring case, and the title is uppercased in both cases.
            var messageId = context.resources.getString(R.string.access_labels_old_password_help_smp)
            var titleId = context.resources.getString(R.string.access_labels_old_password_help_title_smp).toUpperCase()
            if(SPMModel.instance.user.authenticationType != null
                    && SPMModel.instance.user.authenticationType.allowedApp != null
                    && SPMModel.instance.user.authenticationType.allowedApp.equals("SPM_PI", true)) {
                messageId = context.resources.getString(R.string.access_labels_old_password_help_pin)
                titleId = context.resources.getString(R.string.access_labels_old_password_help_title_pin).toUpperCase()
            }
            viewInterface?.showDialog(titleId, messageId)
        }

        findViewById<MaterialButton>(R.id.validate_password).setOnClickListener {
            // Sends the field's text as it is at the moment of the tap.
            viewInterface?.loginPassword(findViewById<TextInputEditText>(R.id.pwd).text.toString())
        }

        // The button and the fingerprint image both start the same biometric login.
        findViewById<MaterialButton>(R.id.fingerprint_button).setOnClickListener {
            viewInterface?.loginBiometric()
        }

        findViewById<ImageView>(R.id.fingerprint_image).setOnClickListener{
            viewInterface?.loginBiometric()
        }
    }

    /**
     * Asks BiometricSignature through a callback. When it reports true, the area is shown and a
     * biometric login starts without any tap; otherwise the area is hidden.
     */
    private fun biometricVerificationIfEnabled() {
        BiometricSignature.isBiometryEnable(context) { status ->
            if (status) {
                findViewById<ConstraintLayout>(R.id.biometric_view).visibility = View.VISIBLE
                viewInterface?.loginBiometric()
            } else {
                findViewById<ConstraintLayout>(R.id.biometric_view).visibility = View.GONE
            }
        }
    }
}
