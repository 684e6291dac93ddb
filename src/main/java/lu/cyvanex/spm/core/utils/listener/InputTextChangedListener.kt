/*
 * Watches one text field and does two things on each edit. Before the edit, it caps the field's
 * length by field id: 6 for the password fields and 10 for the smid field. After the edit, it
 * enables the validate button only while the field is non-empty.
 */
package lu.cyvanex.spm.core.utils.listener

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import lu.cyvanex.spm.core.R

class InputTextChangedListener(
    var textInputEditText: TextInputEditText,
    var validateButton: MaterialButton
) : TextWatcher {

    /**
     * The filter array is replaced on every edit. Fields with any other id keep whatever filters
     * they already had.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (textInputEditText.id) {
            R.id.newPwd,
            R.id.confPwd,
            lu.cyvanex.spm.retail.R.id.pwd,
            -> textInputEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(PASSWORD_LENGHT_FILTER))
            R.id.smidTextInput,
            -> textInputEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(SMID_LENGHT_FILTER))
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        validateButton.isEnabled = s.isNotEmpty()
    }

    override fun afterTextChanged(editable: Editable) {}

    companion object {
        const val PASSWORD_LENGHT_FILTER = 6
        const val SMID_LENGHT_FILTER = 10
    }
}
