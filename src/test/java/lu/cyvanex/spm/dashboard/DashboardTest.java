/*
 * Logs in against a reset back end and checks the dashboard cards, the alerts and the account icon
 * picker. The icon test reads the saved config back from the back end after each pick, so it
 * checks what was sent and not only what the screen shows. The rekey test changes the customer
 * data before login, because the dashboard loads its alerts with that data.
 */
package lu.cyvanex.spm.dashboard;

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
 * Dashboard: the cards built from the customer's data after login, the alerts the back end
 * raises, and the account icon chosen with a long press on the account's picture, saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class DashboardTest {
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

  @Test
  public void cardsShowTheCustomersDataAndTheChosenIconIsSaved() {
    host.loginToDashboard();
    String screen = host.describe();
    assertTrue(screen, screen.contains("Your investor profile (MiFID) expires soon."));
    assertTrue(screen, screen.contains("3,521.47 EUR") && screen.contains("1,240.00 USD") && screen.contains("18,250.00 EUR"));
    assertTrue(screen, screen.contains("VISA CLASSIC") && screen.contains("Spent: -298.58 EUR") && screen.contains("MASTERCARD GOLD"));
    // The rekey alert is off in the reset data, so its absence here is the baseline for the second
    // test.
    assertFalse("no rekey alert for this customer: " + screen, screen.contains("Your token must be renewed"));

    // A long press on the account picture opens the icon chooser; clicking an icon closes it and
    // returns to the dashboard fragment.
    host.run("hold:icon_account");
    assertTrue(host.describe(), host.describe().contains("CHOOSE AN ICON"));
    host.run("click:voyage");
    assertTrue(host.describe(), host.describe().contains("fragment: DashboardFragment"));
    String saved = bank.get("primaryContracts.0.dashboardAccountConfig");
    // The saved config must tie the chosen icon to account 0091234567-001.
    assertTrue(saved, saved.contains("\"icon\":\"voyage\"") && saved.contains("0091234567-001"));

    // The server names the icons with dashes (credit-immo for the picture credit_immo).
    host.run("hold:icon_account");
    // Picking credit_immo must be saved as credit-immo, so the underscore is turned into a dash on
    // the way to the server.
    host.run("click:credit_immo");
    saved = bank.get("primaryContracts.0.dashboardAccountConfig");
    assertTrue(saved, saved.contains("\"icon\":\"credit-immo\""));
  }

  @Test
  public void rekeyAlertShowsWhenTheTokenMustBeRenewed() {
    // The flag is set before login so that it is part of the data the dashboard loads.
    bank.set("customers.0.rekeyAlert", "true");
    host.loginToDashboard();
    String screen = host.describe();
    assertTrue(screen, screen.contains("Your token must be renewed."));
  }
}
