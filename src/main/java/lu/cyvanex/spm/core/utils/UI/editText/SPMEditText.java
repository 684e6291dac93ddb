/*
 * An EditText that keeps the Context it was built with, so that focusMe can look up the input
 * method service, take focus and ask for the soft keyboard.
 */
package lu.cyvanex.spm.core.utils.UI.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SPMEditText extends EditText {

    /**
     * Set by every constructor before anything else, and focusMe depends on it being non-null.
     */
    Context context;

    public SPMEditText(Context context) {
        super(context);
        this.context = context;
        setInputType(getInputType());
    }

    public SPMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setInputType(getInputType());
    }

    public SPMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setInputType(getInputType());
    }

    public void focusMe() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service lookup gives null, the view still takes focus but no keyboard is
        // requested.
        if (imm != null)
            imm.showSoftInput(SPMEditText.this, InputMethodManager.SHOW_IMPLICIT);
    }
}
