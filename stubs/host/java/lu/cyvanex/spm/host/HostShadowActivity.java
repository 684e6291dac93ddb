// Host harness (not the app's code): Robolectric's ShadowActivity, plus what the device's activity
// manager does on finishAffinity()/finishAndRemoveTask(): the activities below in the task go too.
// Robolectric finishes only the calling activity; Host reads the calls recorded here. getCurrentFocus: the window's.
package lu.cyvanex.spm.host;

import android.app.Activity;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class HostShadowActivity extends ShadowActivity {
  static final Set<Activity> TASK_FINISHERS = Collections.newSetFromMap(new WeakHashMap<>());

  @RealObject private Activity realActivity;

  @Implementation
  @Override
  protected void finishAffinity() {
    super.finishAffinity();
    TASK_FINISHERS.add(realActivity);
  }

  /** On a device the focus is the window's focused view; ShadowActivity answers only what setCurrentFocus set. */
  @Implementation
  @Override
  protected android.view.View getCurrentFocus() {
    android.view.View focus = realActivity.getWindow() == null ? null : realActivity.getWindow().getCurrentFocus();
    return focus != null ? focus : super.getCurrentFocus();
  }

  @Implementation
  @Override
  protected void finishAndRemoveTask() {
    super.finishAndRemoveTask();
    TASK_FINISHERS.add(realActivity);
  }
}
