package lu.cyvanex.spm.core.utils.UI.pictures;

import android.content.Context;
import android.graphics.drawable.Drawable;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.utils.Constants;

/**
 * This class permit to returns an int values for each credit card
 */

public class SPMPictures {

    /**
     * return the drawable according to the credit card got
     *
     * @param context a Context of the app
     * @param iconSet an iconSet name
     * @return the correcly drawable to show
     */
    public static Drawable getCreditCardDrawableFromIcon(Context context, String iconSet) {
        int idDrawable = getCreditCardPicturesIntFromIconName(iconSet);
        if (idDrawable != -1) {
            return context.getResources().getDrawable(idDrawable);
        } else {
            return context.getResources().getDrawable(R.drawable.visa_classic);
        }
    }

    /**
     * return the drawable according to the credit card got
     *
     * @param iconSet an iconSet name
     * @return the int of the correcly drawable to show
     */
    public static int getCreditCardPicturesIntFromIconName(String iconSet) {
        // Null and every unmatched name fall back to visa_classic. Names match exactly and
        // case-sensitively. Every name above the Constants.V_PAY test resolves before that lookup.
        // Several names share one drawable.
        if (iconSet == null)
            return R.drawable.visa_classic;
        else if (iconSet.equals("mastercard-blue"))
            return R.drawable.mastercard_blue;
        else if (iconSet.equals("mastercard-elite"))
            return R.drawable.mastercard_elite;
        else if (iconSet.equals("mastercard-gold"))
            return R.drawable.mastercard_gold;
        else if (iconSet.equals("mastercard-platinum"))
            return R.drawable.mastercard_platinium;
        else if (iconSet.equals("mastercard-silver"))
            return R.drawable.mastercard_business;
        else if (iconSet.equals("startin-jeunes"))
            return R.drawable.startin_jeunes;
        else if (iconSet.equals("startin-lyceens"))
            return R.drawable.startin_lyceens;
        else if (iconSet.equals("visa-business"))
            return R.drawable.visa_business;
        else if (iconSet.equals("visa-classic"))
            return R.drawable.visa_classic;
        else if (iconSet.equals("visa-debit"))
            return R.drawable.visa_debit;
        else if (iconSet.equals("visa-premier"))
            return R.drawable.visa_premier;
        else if (iconSet.equals("visa-premium-pi"))
            return R.drawable.visa_premier;
        else if (Constants.V_PAY.contains(iconSet))
            return R.drawable.vpay;
        else if (iconSet.equals("web-credit-card"))
            return R.drawable.web_credit_card;
        else if (iconSet.equals("world-mastercard-gold"))
            return R.drawable.mastercard_gold_priority;
        else if (iconSet.equals("discover_cards"))
            return R.drawable.ic_discover_cards;
        // by default show the visa classic
        return R.drawable.visa_classic;
    }

    /**
     * Give the % for a part of a total page
     *
     * @return value in % (int)
     */
    public static int getScale(int allSize, int partialSize) {
        // Truncates, not rounds. Example: getScale(3, 2) gives 66. With allSize 0 the double
        // division throws nothing: a positive part gives Integer.MAX_VALUE, a negative part
        // Integer.MIN_VALUE, and 0/0 gives 0.
        Double doubleDividend = new Double(partialSize);
        Double doubleDivisor = new Double(allSize);
        Double result = doubleDividend / doubleDivisor;
        // Converting from a ratio to a percentage
        result = result * 100;
        // Truncating to an int percentage
        return result.intValue();
    }

}
