// Stand-in for the Medallia Digital SDK API this app calls (not the SDK): what made a form appear.
package com.medallia.digital.mobilesdk;

public enum FormTriggerType {
    code, invite
}
