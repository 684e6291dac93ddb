// Stand-in for the Medallia Digital SDK API this app calls (not the SDK): told about the life of a
// survey form; the app overrides what it needs.
package com.medallia.digital.mobilesdk;

public class MDFormListenerV2 {
    public void onFormDisplayed(long formId, String formName, FormTriggerType triggerType, String extra1, String extra2) {
    }
}
