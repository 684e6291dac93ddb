// Stand-in for the Medallia Digital SDK API this app calls (not the SDK): keeps the locale, custom
// parameters and form listener the app sets and answers through the callbacks passed. It has no
// survey service behind it: nothing is sent, and showForm answers that no form can be shown (so
// no onFormDisplayed is heard).
package com.medallia.digital.mobilesdk;

import java.util.HashMap;
import java.util.Map;

public final class MedalliaDigital {
    private static String sLocale;
    private static final Map<String, Object> sCustomParameters = new HashMap<>();
    private static MDFormListenerV2 sFormListener;

    private MedalliaDigital() {
    }

    public static synchronized void updateCustomLocale(String locale, MDCallback callback) {
        if (locale == null || locale.trim().isEmpty()) {
            if (callback != null) callback.onError(new MDExternalError("Locale is empty"));
            return;
        }
        sLocale = locale;
        if (callback != null) callback.onSuccess(locale);
    }

    /** Adds the parameters to those already set (same name: the new value wins). */
    public static synchronized void setCustomParameters(Map<String, Object> parameters) {
        if (parameters != null) sCustomParameters.putAll(parameters);
    }

    public static synchronized void setFormListener(MDFormListenerV2 listener) {
        sFormListener = listener;
    }

    public static synchronized void showForm(String formId, MDResultCallback callback) {
        if (callback == null) return;
        if (formId == null || formId.isEmpty()) callback.onError(new MDExternalError("Form id is empty"));
        else callback.onError(new MDExternalError("Form " + formId + " is not available: no survey service in this build"));
    }

}
