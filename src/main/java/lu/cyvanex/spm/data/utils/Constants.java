package lu.cyvanex.spm.data.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Constants {

    /**
     * Account family names, lower case. The index of a family is its colour index in
     * SPMColor.getFamilyColor, so the order must match it.
     */
    public static final List<String> TAGS = Collections.unmodifiableList(Arrays.asList(
            "viewaccount", "credit", "savings", "termdeposit", "surety", "creditcard", "lifeinsurance", "securitiesdpt"));

    /**
     * Card icon names drawn with the V PAY picture.
     */
    public static final List<String> V_PAY = Collections.unmodifiableList(Arrays.asList("vpay", "v-pay"));

    /**
     * Languages the app is translated into; any other device language falls back to English.
     */
    public static final List<String> SUPPORTED_LANGUAGES = Collections.unmodifiableList(Arrays.asList("fr", "de", "en"));

    /**
     * Extra network tracing; off in the release build.
     */
    public static boolean debug = false;

    private Constants() {
    }
}
