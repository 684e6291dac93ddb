package com.talvira.module.push;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talvira.module.Utils.Constants;
import com.talvira.module.Utils.PLoggerFactory;

import java.io.IOException;

/**
 * Started by Talvira when the push init answer says isActive: gets a push token for
 * TALVIRA_SENDER_ID and broadcasts it (extra gcmToken) to Talvira's TokenReceiver, which sends
 * the push settings request. No broadcast when no token could be had.
 */
public class TalviraRegistrationIntentService extends IntentService {

    private PLoggerFactory.Logger LOGGER = PLoggerFactory.getLogger(TalviraRegistrationIntentService.class);

    public TalviraRegistrationIntentService() {
        super("TalviraRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Blocking call: runs on the IntentService worker thread.
            String token = FirebaseInstanceId.getInstance()
                    .getToken(Constants.TALVIRA_SENDER_ID, FirebaseMessaging.INSTANCE_ID_SCOPE);
            if (token == null || token.isEmpty()) {
                LOGGER.warn("no push token received");
                return;
            }
            Intent tokenIntent = new Intent(Constants.Keys.TOKEN_RECEIVER_INTENT_FILTER);
            tokenIntent.setPackage(getPackageName());
            tokenIntent.putExtra(Constants.Keys.GCM_TOKEN, token);
            sendBroadcast(tokenIntent);
            LOGGER.debug("push token broadcast");
        } catch (IOException | RuntimeException e) {
            LOGGER.error("push token registration failed", e);
        }
    }
}
