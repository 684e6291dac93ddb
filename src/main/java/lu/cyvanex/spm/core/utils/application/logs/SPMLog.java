/*
 * Holds the app's log tags, three log level codes and a map saying which tags are enabled. init
 * fills the map and enables only GENERAL_ERROR and MAIN. The two-argument Log forwards to the
 * three-argument one at LOGLEVEL_DEBUG. logMap and isInit are public and static, shared across the
 * process.
 */
package lu.cyvanex.spm.core.utils.application.logs;

import java.util.HashMap;
import java.util.Map;

public class SPMLog {
    /**
     * Plain HashMap filled by init; looking up a tag that init did not add returns null.
     */
    public static final Map<String, Boolean> logMap = new HashMap<>();
    public static boolean isInit = false;


    public static final String GENERAL_ERROR = "SPM_ERROR";
    public static final String NETWORK = "SPM_NETWORK";
    public static final String NETWORK_FULL = "SPM_NETWORK_FULL_DEBUG";
    public static final String NOTIFICATIONS = "SPM_NOTIFICATIONS";
    public static final String DEMO = "SPM_DEMO";
    public static final String LOGIN = "SPM_LOGIN";
    public static final String MAIN = "SPM_MAIN";
    public static final String DASHBOARD = "SPM_DASHBOARD";
    public static final String SYNTHESIS = "SPM_SYNTHESIS";

    public final static int LOGLEVEL_DEBUG = 0;
    public final static int LOGLEVEL_WARNING = 1;
    public final static int LOGLEVEL_ERROR = 2;

    /**
     * Calling init again overwrites the same nine entries with the same values.
     */
    public static void init() {

        logMap.put(GENERAL_ERROR, true);
        logMap.put(NETWORK, false);
        logMap.put(NETWORK_FULL, false);
        logMap.put(NOTIFICATIONS, false);
        logMap.put(DEMO, false);
        logMap.put(LOGIN, false);
        logMap.put(MAIN, true);
        logMap.put(DASHBOARD, false);
        logMap.put(SYNTHESIS, false);
    }

    public static void Log(String tag, String msg) {
        Log(tag, msg, LOGLEVEL_DEBUG);
    }

    public static void Log(String tag, String msg, int logLevel) {
    }
}
