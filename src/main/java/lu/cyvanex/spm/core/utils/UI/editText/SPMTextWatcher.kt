/*
 * Watches one text field, found by id in the parent activity. Before each change it sets the
 * field's maximum length, and after each change it enables the validation button only while the
 * text is non-empty. For the login field it also runs the optional back task on the UI thread
 * whenever the controller's login state is not SPMLoginStateLogin.
 */
package lu.cyvanex.spm.core.utils.UI.editText

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.data.controllers.login.LoginController
import lu.cyvanex.spm.data.controllers.login.LoginControllerImpl
import lu.cyvanex.spm.data.utils.async.SPMTask
import lu.cyvanex.spm.data.utils.context.SPMContext

class SPMTextWatcher(
    private val textfieldId: Int,
    private val parentActivity: Activity,
    private val controller: LoginController,
    @Suppress("KotlinRedundantDiagnosticSuppress") private val spmContext: SPMContext,
    private val validationButton: MaterialButton,
    private val backTask: SPMTask?
) :
    TextWatcher {
    /**
     * Runs before every edit, so the filters are set again on each keystroke. Unlisted ids do
     * nothing, and a view that is not found is skipped by the safe call.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        val text = parentActivity.findViewById<TextInputEditText>(textfieldId)
        when (textfieldId) {
            R.id.confPwd,
            R.id.newPwd,
            lu.cyvanex.spm.retail.R.id.pwd -> {
                text?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
            }

            R.id.login -> {
                text?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                // This re-runs the back task on every keystroke while the state differs. A null
                // backTask does nothing.
                if (controller.loginState != LoginControllerImpl.SPMState.SPMLoginStateLogin) {
                    backTask?.runOnUIThread()
                }
            }
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Reads the text after the change: deleting the last character disables the button, and
        // typing one enables it.
        validationButton.isEnabled = charSequence.isNotEmpty()
    }

    override fun afterTextChanged(editable: Editable) {}
}
