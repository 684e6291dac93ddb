/*
 * Checks that picking another primary contract in the top spinner replaces the dashboard's
 * accounts and cards with that contract's own, and that the contract's data is fetched again from
 * the back end. The back end is reset before each test and the host is closed after it.
 */
package lu.cyvanex.spm.contract;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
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
 * Switching the primary contract in the top spinner of the drawer screens: the contract's
 * families, portfolios, card periods and signature devices are loaded again and the dashboard shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class PrimaryContractTest {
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
  public void anotherContractShowsItsOwnAccountsAndCards() {
    host.loginToDashboard();
    // This is the size of the call log before the switch, so only the calls the switch makes are
    // inspected below.
    int before = bank.calls().size();

    // Entry 1 of the spinner is the second contract; the first contract's balance and gold card
    // must then no longer be shown.
    host.run("pick:spinnerRacineSmartphone=1");
    String screen = host.describe();
    assertTrue(screen, screen.contains("91234599") && screen.contains("2,210.18 EUR") && screen.contains("Joint savings"));
    assertTrue(screen, screen.contains("Limit: 1,500.00 EUR") && screen.contains("V PAY"));
    assertFalse(screen, screen.contains("3,521.47 EUR") || screen.contains("MASTERCARD GOLD"));
    // Each of the three reloads must appear after the switch: the families of 91234599, the card
    // periods and the signature devices. Their order is not checked.
    List<String> calls = bank.calls().subList(before, bank.calls().size());
    assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.contains("synthesis/families/91234599")));
    assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.contains("creditCards/periods/list")));
    assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.contains("wlo/getDevicesForSignature")));
  }
}
