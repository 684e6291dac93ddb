// Stand-in for the Medallia Digital SDK API this app calls (not the SDK): why a call failed.
package com.medallia.digital.mobilesdk;

public class MDExternalError {
    private final String mMessage;

    public MDExternalError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "MDExternalError: " + mMessage;
    }
}
