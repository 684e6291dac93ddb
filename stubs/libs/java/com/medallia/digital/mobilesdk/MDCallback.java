// Stand-in for the Medallia Digital SDK API this app calls (not the SDK): answer of a call that
// returns a message.
package com.medallia.digital.mobilesdk;

public interface MDCallback {
    void onSuccess(String message);

    void onError(MDExternalError error);
}
