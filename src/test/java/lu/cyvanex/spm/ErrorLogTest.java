/*
 * Robolectric tests that drive the app through Host and read back BankBackend's recorded calls and
 * stored values. Each test starts from a reset back end, logs in to the dashboard and follows the
 * same click path to the card. The first test empties the card periods and expects one ERROR log
 * sent after a client session id request. The second keeps the default periods and expects no log
 * at all.
 */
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
 * Client error logging: a card opened while the bank lists no billing period is logged by
 * the card screen (LogError): the app fetches a client session id, then sends the log line with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class ErrorLogTest {
  /**
   * A semicolon-joined click path that Host.parseSteps splits into steps, which openCard runs one
   * by one.
   */
  private static final String OPEN_CARD = "click:My accounts;click:CREDIT CARDS;click:VISA CLASSIC";
  private static final String PREFIX = "POST /business_webprofile/rest/v1/pewrapper/";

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

  private String openCard() {
    host.loginToDashboard();
    for (String step : Host.parseSteps(OPEN_CARD)) host.run(step);
    return host.describe();
  }

  @Test
  public void cardWithoutBillingPeriodLogsTheErrorWithTheClientSessionId() {
    bank.set("cardPeriods.count", "0");
    String screen = openCard();
    assertTrue(screen, screen.contains("CardMovement") && screen.contains("[list #cardsMovementsRecyclerView] 0 items"));

    String logs = bank.get("clientLogs");
    assertTrue(logs, logs != null && logs.contains("\"logLevel\":\"ERROR\"")
        && logs.contains("CardMovement, Function: onResume - Card Period List is empty"));
    // Comparing the two indexOf positions checks the order of the calls. A missing call gives -1
    // and fails the check, and the log must come after the session id request.
    int id = bank.calls().indexOf(PREFIX + "client-session-id/get");
    int log = bank.calls().indexOf(PREFIX + "log");
    assertTrue(bank.calls().toString(), id >= 0 && log > id);
    // An empty clientSessionId in the stored log would mean the line went out without the id that
    // was fetched.
    assertFalse(logs, logs.contains("\"clientSessionId\":\"\""));
  }

  @Test
  public void cardWithItsPeriodsLogsNothing() {
    String screen = openCard();
    assertTrue(screen, screen.contains("Spent: -298.58 EUR"));
    // null means the back end stored no client log line at all.
    assertEquals(null, bank.get("clientLogs"));
    assertFalse(bank.calls().toString(), bank.calls().contains(PREFIX + "log"));
  }
}
