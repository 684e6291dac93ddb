// Stand-in for the Adobe Experience Platform Mobile SDK API this app calls (not the SDK): the
// visitor identity to append to URLs. With no identity service behind it, the visitor id is made
// on this device once per process. Like the SDK, it answers after the call has returned (posted to
// the main looper, so the answer can never come first).
package com.adobe.marketing.mobile;

import android.os.Handler;
import android.os.Looper;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public final class Identity {
    private static String sVisitorId;

    private Identity() {
    }

    private static synchronized String visitorId() {
        if (sVisitorId == null) sVisitorId = UUID.randomUUID().toString().replace("-", "");
        return sVisitorId;
    }

    /** Answers "adobe_mc=" + the URL-encoded "TS=<seconds>|MCMID=<visitor id>". */
    public static void getUrlVariables(final AdobeCallback<String> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String value = "TS=" + (System.currentTimeMillis() / 1000L) + "|MCMID=" + visitorId();
                try {
                    callback.call("adobe_mc=" + URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
