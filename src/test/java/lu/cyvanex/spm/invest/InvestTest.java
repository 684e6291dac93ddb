/*
 * Robolectric tests that log in, drive the app with text steps and check both the described screen
 * and the bank backend's data. Dismissing the MiFID profile reminder hides it and clears the first
 * contract's reminder flag. Opening Markets first asks for the investment services conditions;
 * accepting them loads the trading web page and stores the acceptance on the contract.
 */
package lu.cyvanex.spm.invest;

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

/** Invest: the MiFID profile reminder and its dismissal; the markets after the MiFID conditions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class InvestTest {
  private static final String REMINDER = "Your investor profile (MiFID) expires soon.";

  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    // The backend is reset before the login, so each test starts from the same seeded data.
    host = Host.install();
    bank = BankBackend.start();
    bank.reset();
    host.loginToDashboard();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }

  private String play(String steps) {
    for (String step : Host.parseSteps(steps)) host.run(step);
    return host.describe();
  }

  @Test
  public void mifidProfileReminderIsDismissed() {
    // Checked before the click, so the assertFalse below proves that the dismissal removed a
    // reminder that was really shown.
    assertTrue(host.describe().contains(REMINDER));
    String screen = play("click:Don't remind me");
    assertFalse(screen, screen.contains(REMINDER));
    assertEquals("false", bank.get("primaryContracts.0.mifidUpdateReminder"));
  }

  @Test
  public void marketsOpenAfterTheMifidConditionsAreAccepted() {
    String screen = play("click:Open navigation drawer;click:Invest;click:Markets");
    assertTrue(screen, screen.contains("Investment services conditions"));
    // android:button1 is the dialog's positive button, here the one that accepts the conditions.
    screen = play("click:android:button1");
    assertTrue(screen, screen.contains("[web page #webview] https://mobileservices1.bank.example/ProxyIdBdel-smartphone/index.php"
        + "?SITE=BDEL&LANG=en&REGION=LU&TRADING=YES&source=App"));
    assertEquals("true", bank.get("primaryContracts.0.mifidConditionsAccepted"));
  }
}
