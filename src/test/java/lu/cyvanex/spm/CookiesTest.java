package lu.cyvanex.spm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cookie consent: on the first launch the consent screen comes before login; the choice
 * (accepted, or set in the cookie settings) is stored, so the next launch goes straight to login; the
 * cookie policy opens outside the app after the app's warning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class CookiesTest {
  private Host host;

  @Before
  public void setUp() {
    host = Host.install();
    host.startBackend();
    host.launch();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }

  private String top() {
    return host.top().getClass().getSimpleName();
  }

  @Test
  public void acceptedConsentIsNotAskedAgain() {
    host.run("click:cookies_accepte_btn");
    assertEquals("LoginActivityImpl", top());

    host.relaunch();

    assertEquals("LoginActivityImpl", top());
  }

  @Test
  public void cookieSettingsConfirmedGoOnToLogin() {
    host.run("click:cookies_management_btn");
    String screen = host.describe();
    assertTrue(screen, screen.contains("Functional cookies") && screen.contains("Audience measurement cookies"));

    host.run("click:cookies_management_confirmation_btn");
    assertEquals("LoginActivityImpl", top());

    host.relaunch();
    assertEquals("LoginActivityImpl", top());
  }

  @Test
  public void cookiePolicyOpensInTheBrowserAfterTheWarning() {
    host.run("click:cookies_text3");
    String screen = host.describe();
    assertTrue(screen, screen.contains("#title Leaving the app"));

    host.run("click:android:button1");

    assertTrue(host.transcript(), host.transcript().contains("-> leaves the app"));
    assertEquals("CookiesManagementActivity", top());
  }
}
