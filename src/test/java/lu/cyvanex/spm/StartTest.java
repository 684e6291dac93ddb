/*
 * Checks the first launch: the application class, its root check, the single launcher activity,
 * and where launching leads. The manifest side is read through the package manager before anything
 * is launched. After host.launch the test inspects the front activity's class, the whereToGo extra
 * of its intent, and the fragment named in the screen dump. isRooted and the static isInBackground
 * field are reached by reflection on the application class.
 */
package lu.cyvanex.spm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;
import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: on a fresh install, the launcher's SplashActivity leads to the cookie consent, which
 * then leads to login. (Classes named by name: this test compiles whatever part of the app is built.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class StartTest {
  static final String APPLICATION = "lu.cyvanex.spm.SPMApplication";
  static final String SPLASH = "lu.cyvanex.spm.core.utils.application.SplashActivity";
  static final String COOKIE_CONSENT = "lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity";

  private Host host;

  @Before
  public void setUp() {
    host = Host.install();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }

  @Test
  public void splashOnFreshInstallLeadsToCookieConsent() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals(APPLICATION, app.getClass().getName());
    // The reflected result is cast to Boolean and unboxed for assertFalse.
    assertFalse("the host is not a rooted device", (Boolean) app.getClass().getMethod("isRooted").invoke(app));

    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
    // setPackage limits the MAIN/LAUNCHER query to this app, so exactly one match means one
    // launcher entry.
    assertEquals(1, found.size());
    assertEquals(SPLASH, found.get(0).activityInfo.name);

    host.launch();

    Activity shown = host.top();
    assertNotNull("an activity is shown", shown);
    assertEquals(COOKIE_CONSENT, shown.getClass().getName());
    // The default -1 separates a missing extra from 0, the value expected for the login
    // destination.
    assertEquals("next step after the consent: login (GO_TO_LOGIN)", 0, shown.getIntent().getIntExtra("whereToGo", -1));
    // getBoolean(null) reads a static field; the null receiver only works because isInBackground
    // is static.
    assertFalse("in front", app.getClass().getField("isInBackground").getBoolean(null));
    String screen = host.describe();
    System.out.println(screen);
    assertTrue(screen, screen.contains("fragment: CookiesManagementFragment"));
  }
}
