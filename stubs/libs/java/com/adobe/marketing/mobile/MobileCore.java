// Stand-in for the Adobe Experience Platform Mobile SDK API this app calls (not the SDK): keeps the
// application and whether a lifecycle session runs, with the context data it was started with.
// Nothing is sent anywhere.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class MobileCore {
    private static Application sApplication;
    private static boolean sSessionRunning;
    private static Map<String, String> sContextData = new HashMap<>();

    private MobileCore() {
    }

    public static synchronized void setApplication(Application application) {
        sApplication = application;
    }

    /** Starts (or resumes) a lifecycle session; additionalContextData may be null. */
    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        if (sApplication == null) return; // no session before the application is set
        sSessionRunning = true;
        sContextData = additionalContextData == null ? new HashMap<String, String>() : new HashMap<>(additionalContextData);
    }

    public static synchronized void lifecyclePause() {
        sSessionRunning = false;
    }
}
