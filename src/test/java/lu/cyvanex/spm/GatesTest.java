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
 * Start-up gates: the login screen asks featureFlip/status, and the answer decides between
 * the login buttons, the maintenance screen (flag login off, or the Maintenance error) and the forced
 * upgrade (UPGRADE_REQUIRED for an app older than the back end's minimum version).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class GatesTest {
  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    bank.reset();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }

  /** Fresh install: the consent accepted, the login screen as the gate leaves it. */
  private String loginScreen() {
    host.startBackend();
    host.launch();
    host.run("click:cookies_accepte_btn");
    assertEquals("LoginActivityImpl", host.top().getClass().getSimpleName());
    assertTrue(bank.calls().contains("GET /logon/wlo-war/rpc/featureFlip/status"));
    return host.describe();
  }

  @Test
  public void openGateShowsTheLogin() {
    String screen = loginScreen();
    assertTrue(screen, screen.contains("[button #connexionButton2] Log in"));
    assertFalse(screen, screen.contains("#maintenanceTitleTextView"));
  }

  @Test
  public void loginFlagOffShowsTheMaintenanceScreen() {
    bank.set("featureFlags.login.login", "false");
    String screen = loginScreen();
    assertTrue(screen, screen.contains("#maintenanceTitleTextView This service is currently unavailable."));
    assertFalse(screen, screen.contains("#connexionButton2"));
  }

  @Test
  public void maintenanceErrorShowsTheMaintenanceScreen() {
    bank.set("settings.maintenance", "true");
    String screen = loginScreen();
    assertTrue(screen, screen.contains("#maintenanceTitleTextView This service is currently unavailable."));
    assertFalse(screen, screen.contains("#connexionButton2"));
  }

  @Test
  public void olderAppThanRequiredMustUpgrade() {
    bank.set("settings.minAppVersion", "99.0.0");
    String screen = loginScreen();
    assertTrue(screen, screen.contains("#title Update required"));
    assertTrue(screen, screen.contains("#content_msg A new version of the app is required to log in."));
  }
}
