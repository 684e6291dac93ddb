// Stand-in for the Medallia Digital SDK API this app calls (not the SDK): answer of a call.
package com.medallia.digital.mobilesdk;

public interface MDResultCallback {
    void onSuccess();

    void onError(MDExternalError error);
}
