/*
 * Maps a payment periodicity value to its localized label.
 */
package lu.cyvanex.spm.core.utils.helpers;

import android.content.res.Resources;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.models.transfer.SPMPeriodicity;

public class SPMPeriodicityHelper {
    public static String getPeriodicityString(SPMPeriodicity periodicity, Resources resources) {
        // A null periodicity returns this empty string and never reads resources.
        String periodicityString = "";

        if (periodicity != null) {
            switch (periodicity) {
                case BI_MONTHLY:
                    periodicityString = resources.getString(R.string.payment_new_periodicity_bi_monthly);
                    break;
                case QUARTERLY:
                    periodicityString = resources.getString(R.string.payment_new_periodicity_quarterly);
                    break;
                case BI_ANNUAL:
                    periodicityString = resources.getString(R.string.payment_new_periodicity_bi_annual);
                    break;
                case ANNUAL:
                    periodicityString = resources.getString(R.string.payment_new_periodicity_annual);
                    break;
                // Any value not matched above, MONTHLY included, gets the monthly label.
                default:
                    periodicityString = resources.getString(R.string.payment_new_periodicity_monthly);
                    break;
            }
        }

        return periodicityString;
    }
}
