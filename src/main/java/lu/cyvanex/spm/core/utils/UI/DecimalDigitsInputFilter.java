/*
 * Restricts an edit field to a decimal number with bounded integer and fraction digits, using
 * separators chosen from the default locale's language at construction. Each edit is applied to
 * the current text, grouping separators are removed, and the result must match a pattern built
 * once in the constructor.
 */
package lu.cyvanex.spm.core.utils.UI;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

    private Pattern mPattern;
    private String decimalSeparator, groupingSeparator;

    public DecimalDigitsInputFilter(int digitsBeforeSeparator, int digitsAfterSeparator) {
        if (Locale.getDefault ( ).getLanguage ( ).equalsIgnoreCase ( "en" )) {
            decimalSeparator = ".";
            groupingSeparator = ",";
        } else if (Locale.getDefault ( ).getLanguage ( ).equalsIgnoreCase ( "de" )) {
            decimalSeparator = ",";
            groupingSeparator = ".";
        }else{
            decimalSeparator = ",";
            groupingSeparator = " ";
        }

        // The first argument is the total digit count, so (10, 2) allows up to 8 digits before the
        // separator and 2 after.
        digitsBeforeSeparator=digitsBeforeSeparator-digitsAfterSeparator;

        mPattern = Pattern.compile ( "^(\\d{0," + digitsBeforeSeparator + "}|\\d{0," + digitsBeforeSeparator + "}[" + decimalSeparator + "]\\d{0," + digitsAfterSeparator + "})$" );
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Deletions bring no new characters and fall through to accept.
        if (end > start) {

//#######################################################################################
            boolean replaced = false;
            // Outside English and German, a typed "." is swapped for the "," decimal separator.
            if ((!Locale.getDefault ( ).getLanguage ( ).equalsIgnoreCase ( "en" )
                    && !Locale.getDefault ( ).getLanguage ( ).equalsIgnoreCase ( "de" ))
                    && source.equals ( "." )) {
                source = decimalSeparator;
                replaced = true;
            }

            // Blocks a second decimal separator.
            if (decimalSeparator.equals ( source ) && dest.toString ( ).contains ( decimalSeparator )) {
                return "";
            }

//#######################################################################################

            String destString = dest.toString ( );
            String result = destString.substring ( 0, dstart )
                    + source.subSequence ( start, end )
                    + destString.substring ( dend );

            // Grouping separators are dropped so that grouped text can still match.
            result = result.replace (groupingSeparator, "" );

            Matcher matcher = mPattern.matcher ( result );

            if (!matcher.matches ( ))
                return "";
            // Returns the substituted separator so that it is inserted in place of the typed ".".
            if (replaced)
                return source.subSequence ( start, end );
        }

        // Null keeps the change as typed.
        return null;
    }

}
