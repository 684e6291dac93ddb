// Host harness (not the app's code): the parts of a device around the app that Robolectric leaves to its
// caller. A fingerprint sensor with a finger enrolled (BiometricManager answers BIOMETRIC_STRONG) and the
// user's finger on it when the system's biometric prompt asks (recognised, not recognised, or the prompt
// cancelled); FCM delivering a push message to the app's messaging service (on a worker thread, as
// Play services does) and the user tapping the notification the app posted (its PendingIntent is sent).
// Host steps: finger[:ok|wrong|cancel], push:<key>=<value>&<key>=<value>..., notification.
package lu.cyvanex.spm.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

public final class Device {
  /** The sender id FCM puts in a message's "from". */
  static final String FCM_SENDER = "104857600123";

  private Device() {}

  /** A phone with a strong fingerprint sensor and a finger enrolled. */
  public static void fingerprintSensor(Application app) {
    ShadowBiometricManager sensor = Shadow.extract(app.getSystemService(BiometricManager.class));
    sensor.setCanAuthenticate(true);
    sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
  }

  /** The biometric prompt the system shows, or null. */
  public static String prompt() {
    BiometricPrompt p = ShadowBiometricPrompt.getCurrentPrompt();
    if (p == null) return null;
    CharSequence title = p.getTitle();
    CharSequence subtitle = p.getSubtitle();
    CharSequence negative = p.getNegativeButtonText();
    return (title == null ? "" : title) + (subtitle == null ? "" : " / " + subtitle)
        + (negative == null ? "" : "  [" + negative + "]");
  }

  /** The user's finger on the sensor while the prompt is shown: "ok", "wrong" (not recognised) or "cancel". */
  public static void finger(String how) {
    if (ShadowBiometricPrompt.getCurrentPrompt() == null) throw new IllegalStateException("no biometric prompt shown");
    switch (how.isEmpty() ? "ok" : how) {
      case "ok":
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        break;
      case "wrong":
        ShadowBiometricPrompt.failCurrentSessionOnce();
        break;
      case "cancel":
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        break;
      default:
        throw new IllegalArgumentException("finger[:ok|wrong|cancel], got " + how);
    }
  }

  /**
   * FCM delivers a data message (key=value pairs joined by '&') to the service of the manifest that
   * handles com.google.firebase.MESSAGING_EVENT. Returns what the notification shade shows after it.
   */
  public static String push(Application app, String data) throws Exception {
    Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
    if (found.isEmpty()) throw new IllegalStateException("no service for com.google.firebase.MESSAGING_EVENT in the manifest");
    Class<? extends Service> cls = Class.forName(found.get(0).serviceInfo.name, true, Device.class.getClassLoader())
        .asSubclass(Service.class);
    Bundle bundle = new Bundle();
    bundle.putString("from", FCM_SENDER);
    for (String pair : data.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) bundle.putString(pair.substring(0, eq).trim(), pair.substring(eq + 1));
    }
    Service service = Robolectric.buildService(cls, event).create().get();
    Object message = Class.forName("com.google.firebase.messaging.RemoteMessage", true, Device.class.getClassLoader())
        .getConstructor(Bundle.class).newInstance(bundle);
    Throwable[] failure = new Throwable[1];
    Thread worker = new Thread(() -> {
      try {
        cls.getMethod("onMessageReceived", message.getClass()).invoke(service, message);
      } catch (Throwable t) {
        failure[0] = t.getCause() != null ? t.getCause() : t;
      }
    }, "Firebase-Messaging-Intent-Handle");
    worker.start();
    worker.join();
    service.onDestroy();
    if (failure[0] instanceof Exception) throw (Exception) failure[0];
    if (failure[0] != null) throw new IllegalStateException(failure[0]);
    return shade(app);
  }

  /** The notifications the app has posted, newest last. */
  public static String shade(Application app) {
    StringBuilder out = new StringBuilder();
    for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
      out.append("  notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" - ")
          .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
    }
    return out.length() == 0 ? "  (no notification)\n" : out.toString();
  }

  /** The user taps the newest notification: its content intent is sent, and it goes if auto-cancel. */
  public static void tapNotification(Application app) throws PendingIntent.CanceledException {
    NotificationManager nm = app.getSystemService(NotificationManager.class);
    StatusBarNotification newest = null;
    for (StatusBarNotification s : nm.getActiveNotifications()) {
      if (newest == null || s.getNotification().when >= newest.getNotification().when) newest = s;
    }
    if (newest == null) throw new IllegalStateException("no notification to tap");
    Notification n = newest.getNotification();
    if (n.contentIntent == null) throw new IllegalStateException("the notification opens nothing");
    n.contentIntent.send();
    if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(newest.getTag(), newest.getId());
  }
}
