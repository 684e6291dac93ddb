package lu.cyvanex.spm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lu.cyvanex.spm.backend.BankBackend;
import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Session: the ping keeps the session once the dashboard is in front; the log-out button
 * asks, then logs out (wlo/logout.out) and leaves the connected screens; ten minutes without a touch log
 * out by themselves; settings show the previous connection the back end keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class SessionTest {
  private static final String LOGOUT = "GET /logon/wlo-war/rpc/wlo/logout.out";

  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    bank.reset();
    host.loginToDashboard();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }


  private String top() {
    return host.top().getClass().getSimpleName();
  }

  @Test
  public void logOutAsksThenEndsTheSession() {
    assertTrue(bank.calls().contains("GET /business_mobile/restapi/authentication/ping/" + Host.USER_ID));

    host.run("click:actionbar_on_off_icon");
    assertTrue(host.describe(), host.describe().contains("#alertLogoutContent Do you want to log out?"));
    host.run("click:buttonLogout");

    assertTrue(bank.calls().contains(LOGOUT));
    assertEquals("LoginActivityImpl", top());
  }

  @Test
  public void cancelledLogOutKeepsTheSession() {
    host.play("click:actionbar_on_off_icon;click:buttonCancelLogout");

    assertFalse(bank.calls().contains(LOGOUT));
    assertEquals("DashboardActivity", top());
  }

  @Test
  public void tenMinutesWithoutATouchLogOut() {
    host.run("idle:540");
    assertFalse(bank.calls().contains(LOGOUT));
    assertEquals("DashboardActivity", top());

    host.run("idle:61");

    assertTrue(bank.calls().contains(LOGOUT));
    assertEquals("LoginActivityImpl", top());
  }

  @Test
  public void settingsShowTheLastConnection() {
    host.play("drawer;click:Settings;click:Sign-in and security;click:Last sign-in");

    String screen = host.describe();
    assertTrue(bank.calls().contains("GET /business_mobile/restapi/profile/lastconnect"));
    // the seeded connection before this one: two days ago at 18:42, successful
    String day = java.time.LocalDate.now().minusDays(2).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    assertTrue(screen, screen.contains("#lastConnexionDate " + day + " at 18:42"));
    assertTrue(screen, screen.contains("#lastConnexionState Sign-in"));
  }
}
