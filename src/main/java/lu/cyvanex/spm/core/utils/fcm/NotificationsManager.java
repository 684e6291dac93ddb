/*
 * Obtains, stores and deletes the Firebase instance token used for push notifications.
 * getNotificationsToken first checks Google Play services on the caller's thread, then requests
 * the instance id; a successful result goes through saveToken into shared preferences under the
 * "token" key, which removeNotificationsToken clears to an empty string after deleting the
 * instance id.
 */
package lu.cyvanex.spm.core.utils.fcm;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;

import timber.log.Timber;

public class NotificationsManager {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static void getNotificationsToken(final Activity activity) {
        // Without available Play services no token is requested; a resolvable problem also shows a
        // dialog, so this needs a live Activity on the UI thread.
        if (checkGooglePlayServices(activity)) {
            new Thread(() -> {
                try {
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(task -> {
                                // A failed task is dropped silently: nothing is stored and any
                                // previously saved token stays.
                                if (!task.isSuccessful()) {
                                    return;
                                }

                                // Get new Instance ID token
                                String token = task.getResult().getToken();
                                saveToken(activity, token);
                            });

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }).start();

        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private static boolean checkGooglePlayServices(final Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);

        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // The request code identifies the dialog's result when the user resolves the
                // problem.
                googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }

        return true;
    }

    public static void removeNotificationsToken(final Context context) {
        new Thread(() -> {
            try {
                // deleteInstanceId blocks and may throw IOException, hence the background thread;
                // the stored token is cleared only when the delete succeeds.
                FirebaseInstanceId.getInstance().deleteInstanceId();

                SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(context).edit().putString("token", "").apply();

            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }).start();

    }

    public static void saveToken(final Context context, final String token) {
        SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(context).edit().putString("token", token).apply();

        Timber.d("refreshedToken saved");
    }

}
