/*
 * Turns the singleton's sub-business line into four static flags that are computed lazily once.
 * Every isX getter calls loadProperties on first use, and the result is then cached until
 * loadProperties is called again. At most one flag is set per load, and all of them stay false
 * when the sub-business line is null.
 */
package lu.cyvanex.spm.data.utils.constants;

import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public final class ApplicationTypeUtils {

    private static boolean isThirdPartyPersonnalInverstor;
    private static boolean isThirdPartyPrivate;
    private static boolean bpd;
    private static boolean bdel;
    /**
     * Set at the start of loadProperties, so the getters load only once.
     */
    private static boolean propertiesLoaded;


    private ApplicationTypeUtils() {

    }

    public static String values() {
        return "isThirdPartyPersonnalInverstor : " + isThirdPartyPersonnalInverstor + "isThirdPartyPrivate : " + isThirdPartyPrivate + "isBPD : " + bpd + "isBDEL : " + bdel;
    }

    public static void loadProperties() {
        propertiesLoaded = true;
        // All flags are reset first, so calling this again reflects only the current sub-business
        // line.
        isThirdPartyPersonnalInverstor = false;
        isThirdPartyPrivate = false;
        bpd = false;
        bdel = false;
        if (SPMMainModelBusLine.Companion.getInstance().getSubBusinessLine() != null) {
            switch (SPMMainModelBusLine.Companion.getInstance().getSubBusinessLine()) {
                case BPL: {
                    bpd = true;
                    break;
                }
                case BEL: {
                    bdel = true;
                    break;
                }
                // BDL, DEFAULT and UNKNOWN set the same flag as BEL, so isBDEL is true for all
                // four.
                case BDL:
                case DEFAULT:
                case UNKNOWN: {
                    bdel = true;
                    break;
                }
                case DI: {
                    isThirdPartyPersonnalInverstor = true;
                    break;
                }
                case WM: {
                    isThirdPartyPrivate = true;
                    break;
                }
            }
        }
    }

    public static boolean isPersonnalInvestor() {
        if (!propertiesLoaded)
            loadProperties();
        return isThirdPartyPersonnalInverstor;
    }

    public static boolean isPrivate() {
        if (!propertiesLoaded)
            loadProperties();
        return isThirdPartyPrivate;
    }

    public static boolean isBPD() {
        if (!propertiesLoaded)
            loadProperties();
        return bpd;
    }

    public static boolean isBDEL() {
        if (!propertiesLoaded)
            loadProperties();
        // Also requires bpd and the personal-investor flag to be false. Because a load sets only
        // one flag, this returns the same value as bdel.
        return bdel && !bpd && !isThirdPartyPersonnalInverstor;
    }
}
