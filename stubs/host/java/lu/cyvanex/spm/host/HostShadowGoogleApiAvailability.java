// Host harness (not the app's code): Google Play services as a device that has them installed and up to
// date answers (ConnectionResult.SUCCESS). Robolectric's host has no com.google.android.gms package, so
// the library would report it missing and offer its install dialog.
package lu.cyvanex.spm.host;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class HostShadowGoogleApiAvailability {

  @Implementation
  public int isGooglePlayServicesAvailable(Context context) {
    return ConnectionResult.SUCCESS;
  }

  @Implementation
  public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
    return ConnectionResult.SUCCESS;
  }
}
