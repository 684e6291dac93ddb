/*
 * Receives Firebase Cloud Messaging messages, turns certain event types into an in-app broadcast
 * and posts a system notification when the data payload has a body. onMessageReceived stores the
 * payload's url in the customURLToOpen field before calling sendNotification, which reads that
 * field, so the two steps must happen in that order for each message. The notification opens
 * SplashActivity, carrying the url as an extra when one is present, and is posted on the "default"
 * channel that initChannels creates on Android O and later.
 */
package lu.cyvanex.spm.core.utils.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.SplashActivity;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";

    private static final int REQUEST_CODE = 0;
    private String customURLToOpen;
    /**
     * Starts from the current time truncated to int and grows by one for each notification that
     * carries a url, giving each such PendingIntent its own request code.
     */
    private static int REQUEST_CODE_WITH_URL = (int) System.currentTimeMillis();

    public static final String EXTRA_ARG_URL = "EXTRA_ARG_URL";

    @Override
    public void onMessageReceived(RemoteMessage message) {

        customURLToOpen = null;

        String from = message.getFrom();
        Map<String, String> data = message.getData();
        String bodyForNotif = data.get("body");
        String env = data.get("env");
        String saEvent = data.get("saEvent");
        customURLToOpen = data.get("url");

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        } else {
            // normal downstream message.
        }

        // Only these three event names trigger the refresh broadcast, and this happens even when
        // the message has no body.
        if (saEvent != null) {
            if (saEvent.equals("PUBLISH_RECO") || saEvent.equals("RECALL_RECO") || saEvent.equals("NEW_MESSAGE")) {
                triggerBeAdvisedNotification(saEvent);
            }
        }

        // Handle the received message
        if (bodyForNotif != null) sendNotification(bodyForNotif, env);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param body FCM message body received.
     */
    private void sendNotification(String body, String env) {
        Intent requestIntent = new Intent(this, SplashActivity.class);
        int requestCode = REQUEST_CODE;
        // Messages without a url share request code 0, so FLAG_UPDATE_CURRENT makes them reuse one
        // PendingIntent; with a url, a fresh code keeps each notification's extra from overwriting
        // another's, e.g. a starting value of 1000 gives codes 1001, then 1002.
        if (customURLToOpen != null && !customURLToOpen.isEmpty()) {
            requestIntent.putExtra(EXTRA_ARG_URL, customURLToOpen);
            requestCode = REQUEST_CODE_WITH_URL + 1;
            REQUEST_CODE_WITH_URL = requestCode;
        }
        requestIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, requestIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String title = getString(R.string.generique_label_app_name);

        RemoteViews expandedView = new RemoteViews(getPackageName(),
                R.layout.notif_big);
        expandedView.setTextViewText(R.id.text_view_expanded, body);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.mipmap.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.notificationColor))
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(expandedView)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(contentIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before notify because on Android O and later a notification
        // posted to a channel that was never created is not shown.
        initChannels(this, notificationManager);
        // Using the current time as the id lets each message appear as a separate notification
        // instead of replacing the previous one, unless two arrive within the same millisecond.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    public void initChannels(Context context,NotificationManager mNotificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }


        // The id must match the "default" id passed to the builder in sendNotification; the
        // visible name comes from the notification settings string.
        NotificationChannel notificationChannel = new NotificationChannel("default",  context.getString(R.string.notifications_settings_app_title),
                NotificationManager.IMPORTANCE_HIGH);
        mNotificationManager.createNotificationChannel(notificationChannel);
    }

    private void triggerBeAdvisedNotification(String action) {
        // Sends an implicit broadcast with the event name in the "action" extra; receivers
        // registered for "BEADVISED_REFRESH" decide what to refresh.
        Intent intent = new Intent("BEADVISED_REFRESH");
        intent.putExtra("action", action);
        sendBroadcast(intent);
    }
}
