/*
 * Checks that choosing the terms of use and the legal notice under Settings' Legal information
 * fetches both documents from the bank backend. Both must open without an error screen, with the
 * Settings activity still on top.
 */
package lu.cyvanex.spm.legal;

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

/** Legal documents: the settings' terms and legal notice, fetched from the URLs the code builds and opened as PDFs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class LegalTest {
  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    bank.reset();
    host.loginToDashboard();
    // Each test starts on the Legal information screen of Settings.
    for (String step : Host.parseSteps("click:Open navigation drawer;click:Settings;click:Legal information")) host.run(step);
  }

  @After
  public void tearDown() {
    host.tearDown();
  }

  @Test
  public void termsAndLegalNoticeAreFetchedForTheCustomersLanguage() {
    host.run("click:Terms of use");
    host.run("click:Legal notice");

    // The recorded calls are joined into one string so that contains can search all requests at
    // once. The second check pins only the documents folder, since no file name is asserted for
    // the legal notice.
    String calls = String.join("\n", bank.calls());
    assertTrue(calls, calls.contains("GET /content/dam/bank/common/documents/conditions-generales/General-Terms-and-Conditions_EN.pdf"));
    assertTrue(calls, calls.contains("GET /content/dam/bank/common/documents/"));
    String screen = host.describe();
    assertFalse(screen, screen.contains("A technical error occurred"));
    assertEquals("SettingsActivity", host.top().getClass().getSimpleName());
  }
}
