package lu.cyvanex.spm.portfolio;

import static org.junit.Assert.assertEquals;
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

/** Portfolio (issue 15): the securities account of the contract, its positions by category and their values, in the
 * valuation currency chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class PortfolioTest {
  private Host host;

  @Before
  public void setUp() {
    host = Host.install();
    BankBackend.start().reset();
    host.loginToDashboard();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }

  @Test
  public void positionsAreShownByCategory() {
    for (String step : Host.parseSteps("click:Open navigation drawer;click:Invest;click:Securities accounts")) host.run(step);
    String screen = host.describe();
    assertEquals("PortfolioActivityRetail", host.top().getClass().getSimpleName());
    assertTrue(screen, screen.contains("33,361.36 EUR | Securities deposit | 0091234567-P01"));
    assertTrue(screen, screen.contains("SHARES | 4,364.06 EUR"));
    assertTrue(screen, screen.contains("APPLE INC. | 25 | Price 189.40 USD | 4,364.06 EUR | 4,735.00 USD"));
    assertTrue(screen, screen.contains("LUXEMBOURG 1.5% 2030 | 10,000 | Price 96.75 % | 9,675.00 EUR"));
    assertTrue(screen, screen.contains("FUNDS | 17,802.00 EUR"));

    host.run("pick:spinnerEvaluationPortfolio=1"); // valued in USD
    screen = host.describe();
    assertTrue(screen, screen.contains("36,197.07 USD | Securities deposit | 0091234567-P01"));
    assertTrue(screen, screen.contains("LUXEMBOURG 1.5% 2030 | 10,000 | Price 96.75 % | 10,497.38 USD | 9,675.00 EUR"));
  }
}
