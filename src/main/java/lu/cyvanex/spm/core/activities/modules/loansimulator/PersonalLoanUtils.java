/*
 * Helpers for loan screens. They read the shared calculator data, build localized month and year
 * texts from string resources, bold the contact details in the confirmation message, and format
 * amounts with no decimals. getMonthAndYearForNumberOfMonth builds its result in one static
 * StringBuilder that it clears on entry. The confirmation screen uses these helpers to fill its
 * summary.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.loansimulator.LoanCalculatorData;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class PersonalLoanUtils {

    /**
     * Country dialing codes are stored without a leading plus sign.
     */
    public static final String lu_dialCode = "352";
    public static final String de_dialCode = "49";
    public static final String fr_dialCode = "33";
    public static final String be_dialCode = "32";

    /**
     * Shared by all calls to getMonthAndYearForNumberOfMonth. The returned text is copied out by
     * toString, so the next call can clear the builder.
     */
    private static StringBuilder loanBuilder = new StringBuilder();

    public static LoanCalculatorData getCalculatorData() {
        return SPMMainModelBusLine.Companion.getInstance().getLoanCalculatordata();
    }

    public static String getMonthAndYearForNumberOfMonth(Context context, int numberOfMonth) {
        if (numberOfMonth > 0) {
            loanBuilder.setLength(0);

            // Splits months into whole years and leftover months. For 30, years is 2 and months is
            // 6; for 12, years is 1 and months is 0.
            int years = numberOfMonth / 12;
            int months = numberOfMonth % 12;

            if (years > 0) {
                if (years <= 1)
                    loanBuilder.append(years).append(" ").append(context.getResources().getString(R.string.personalLoan_details_loan_year));
                else
                    loanBuilder.append(years).append(" ").append(context.getResources().getString(R.string.personalLoan_details_loan_years_plural));
            }

            // The joining word is added only when both parts are non-zero. So 30 gives "2 years
            // and 6 months", while 12 gives just "1 year", because getMonthString returns an empty
            // string for 0.
            if (years != 0 && months != 0)
                loanBuilder.append(" ").append(context.getResources().getString(R.string.personalLoan_details_loan_and)).append(" ");

            loanBuilder.append(getMonthString(context, months));
        }

        return loanBuilder.toString();
    }

    public static String getMonthString(Context context, int numberOfMonth) {
        // The singular form is used for 1 and the plural for anything larger; zero or a negative
        // count gives an empty string.
        if (numberOfMonth > 0) {
            if (numberOfMonth <= 1)
                return numberOfMonth + " " + context.getResources().getString(R.string.personalLoan_details_loan_month);
            else
                return numberOfMonth + " " + context.getResources().getString(R.string.personalLoan_details_loan_months_plural);
        }
        return "";
    }

    public static String getYearString(Context context, int numberOfYear) {
        // This follows the same rule as getMonthString: singular for 1, plural above, and an empty
        // string for zero or below.
        if (numberOfYear > 0) {
            if (numberOfYear <= 1)
                return numberOfYear + " " + context.getResources().getString(R.string.personalLoan_details_loan_year);
            else
                return numberOfYear + " " + context.getResources().getString(R.string.personalLoan_details_loan_years_plural);
        }
        return "";
    }


    /**
     * Format the Text used in confirmationFragment. Basically, put in Bold the phone number and the preferred time contact
     * @return the spannable text
     */
    public static SpannableString getFormattedText(Context context) {
        // A plus sign is put before the prefix, and a space separates the prefix from the number;
        // for example, prefix "352" gives "+352 " followed by the number.
        String phoneNumberText = "+" + getCalculatorData().getPhoneNumberPrefix().concat(" " + getCalculatorData().getPhoneNumber());
        String timeContact = getCalculatorData().getTimeContact();
        String message = String.format(context.getResources().getString(R.string.personalLoan_loan_sent_message), phoneNumberText, timeContact);

        SpannableString formattedText = new SpannableString (message);
        // The bold span starts where the phone text begins and ends one character past the end of
        // the time contact. It relies on the message template placing the phone number before the
        // time contact.
        formattedText.setSpan(new StyleSpan (Typeface.BOLD), message.indexOf(phoneNumberText), message.indexOf(timeContact) + timeContact.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return formattedText;
    }

    /**
     * Formats the amount for the local locale with zero decimal places and no currency symbol.
     */
    public static String formatAmountForEditText(int amount) {

        return AmountFormatter.formatAmountWithoutCurrencyForLocal(amount,0);



    }



}
