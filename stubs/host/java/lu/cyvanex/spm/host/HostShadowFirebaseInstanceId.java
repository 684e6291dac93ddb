// Host harness (not the app's code): the FCM registration that Google Play services does on a device.
// The app's instance gets its push token (getInstanceId(), as Play services answers it: at once when the
// token exists); deleteInstanceId() drops it, and the next request gets a new one. The host has no Play
// services to ask, so the token is made here, the same for the same installation and generation.
package lu.cyvanex.spm.host;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(FirebaseInstanceId.class)
public class HostShadowFirebaseInstanceId {
  private static int generation;
  private static String token;

  @Implementation
  public Task<InstanceIdResult> getInstanceId() {
    final String current = token();
    final String id = current.substring(0, current.indexOf(':'));
    return Tasks.forResult(new InstanceIdResult() {
      @Override
      public String getId() {
        return id;
      }

      @Override
      public String getToken() {
        return current;
      }
    });
  }

  @Implementation
  public void deleteInstanceId() {
    synchronized (HostShadowFirebaseInstanceId.class) {
      token = null;
      generation++;
    }
  }

  /** The push token of this installation (made on first request). */
  public static synchronized String token() {
    if (token == null) {
      String seed = RuntimeEnvironment.getApplication().getPackageName() + "#" + generation;
      String id = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 22);
      token = id + ":APA91b" + UUID.nameUUIDFromBytes((seed + "/token").getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
    return token;
  }

  @Resetter
  public static synchronized void reset() {
    token = null;
    generation = 0;
  }
}
