package lu.cyvanex.spm.core.utils.UI.editText;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SPMPhoneEditText extends SPMEditText {

    /*------------------------------------------------------------------------------------Constructor------------------------------------------------------------------------------------*/
    public SPMPhoneEditText(Context context) {
        super(context);
        // Replaces every filter set from attributes, such as a maxLength.
        setFilters(new InputFilter[]{new PhoneInputFilter()});
    }

    public SPMPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new PhoneInputFilter()});
    }

    public SPMPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new PhoneInputFilter()});
    }

    /*------------------------------------------------------------------------------------PRIVATE FUNCTION------------------------------------------------------------------------------------*/

    /**
     * <p>Text filter for EditText fields to only allow phone numbers to be input.
     * This class doesn't prevent people from inputting invalid numbers,
     * but rather prevents them from inputting letters and other characters.</p>
     *
     * <p>A leading "+" is added when the resulting text doesn't start with one.</p>
     */
    private class PhoneInputFilter implements InputFilter {
        private final Pattern phonePattern;

        PhoneInputFilter() {
            // Optional leading '+' followed by at most 17 digits or whitespace characters. The
            // whole text must match.
            this.phonePattern = Pattern.compile("\\+?[\\d\\s]{0,17}");
        }

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rebuilds the text as it would be after the edit, so the full result is checked, not
            // just the inserted part.
            StringBuilder sb = new StringBuilder();
            sb.append(dest.subSequence(0, dstart));
            sb.append(source.subSequence(start, end));
            sb.append(dest.subSequence(dend, dest.length()));

            Matcher m = phonePattern.matcher(sb);

            // An empty result, such as after deleting everything, gets no '+'.
            boolean addPlus = !sb.toString().startsWith("+") && sb.length() != 0 && dstart == 0;

            // The match is tested before the '+' is added. Example: typing '3' into an empty field
            // yields '+3'.
            if (m.matches())
                return addPlus ? "+" + source : source;

            // Rejects the whole edit, so a paste containing one letter inserts nothing.
            return "";
        }
    }

}
