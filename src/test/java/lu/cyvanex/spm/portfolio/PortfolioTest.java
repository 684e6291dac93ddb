/*
 * Drives the app's portfolio screens end to end in Robolectric. Each test gets a fresh Host and a
 * reset BankBackend, signs in to the dashboard, replays UI steps, then checks the text dump from
 * describe() or the backend data. Retail contracts reach PortfolioActivityRetail through the
 * drawer. Setting the first primary contract's sub business line to BPL switches the dashboard
 * cards to the PortfolioActivityWM screens instead. Every asserted amount comes from the same
 * seeded account, so a change to the seed data moves figures in several tests at once.
 */
package lu.cyvanex.spm.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

/** Portfolio: the securities account of the contract, its positions by category and their values, in the
 * valuation currency chosen; for a private-banking contract (sub business line BPL) the dashboard's portfolio cards
 * open the overview (PortfolioActivityWM), its operations and the positions by category down to level 2. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class PortfolioTest {
  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    // reset() runs before any bank.set call in the tests, so each test changes the seeded data
    // rather than what an earlier test left.
    bank.reset();
  }

  @After
  public void tearDown() {
    // JUnit runs this after each test, whether it passed or failed, so the Host set up by
    // install() is always torn down.
    host.tearDown();
  }

  @Test
  public void positionsAreShownByCategory() {
    host.loginToDashboard();
    for (String step : Host.parseSteps("click:Open navigation drawer;click:Invest;click:Securities accounts")) host.run(step);
    String screen = host.describe();
    assertEquals("PortfolioActivityRetail", host.top().getClass().getSimpleName());
    // Worked check of the seeded figures: 25 Apple shares at 189.40 USD give 4,735.00 USD. That is
    // shown as 4,364.06 EUR, which fits a rate of 1.085 USD per EUR (4,735 / 1.085 = 4,364.055).
    assertTrue(screen, screen.contains("33,361.36 EUR | Securities deposit | 0091234567-P01"));
    assertTrue(screen, screen.contains("SHARES | 4,364.06 EUR"));
    assertTrue(screen, screen.contains("APPLE INC. | 25 | Price 189.40 USD | 4,364.06 EUR | 4,735.00 USD"));
    // Bond prices are a percentage of nominal: 10,000 × 96.75 % = 9,675.00 EUR.
    assertTrue(screen, screen.contains("LUXEMBOURG 1.5% 2030 | 10,000 | Price 96.75 % | 9,675.00 EUR"));
    assertTrue(screen, screen.contains("FUNDS | 17,802.00 EUR"));

    // The total moves by the same factor, 33,361.36 × 1.085 = 36,197.07, and the bond line then
    // shows 9,675 × 1.085 = 10,497.38 USD beside its EUR value.
    host.run("pick:spinnerEvaluationPortfolio=1"); // valued in USD
    screen = host.describe();
    assertTrue(screen, screen.contains("36,197.07 USD | Securities deposit | 0091234567-P01"));
    assertTrue(screen, screen.contains("LUXEMBOURG 1.5% 2030 | 10,000 | Price 96.75 % | 10,497.38 USD | 9,675.00 EUR"));
  }

  @Test
  public void withTwoSecuritiesAccountsTheFirstIsShown() {
    // Adds a second securities account to the same primary contract, holding 10 units of a fund.
    // The assertions below still find P01 and its Apple line, so the screen shows the first
    // account of the list.
    bank.set("portfolios.1", "{\"reference\":\"0091234567-P02\",\"primaryContract\":\"91234567\",\"label\":\"Pension deposit\","
        + "\"currency\":\"EUR\",\"cash\":0,\"positions\":[{\"isin\":\"LU0123456789\",\"label\":\"Bank Equity Europe Fund\","
        + "\"category\":\"PFC\",\"quantity\":10,\"price\":148.35,\"purchasePrice\":131.2,\"currency\":\"EUR\"}],"
        + "\"performance\":[],\"operations\":[]}");
    host.loginToDashboard();
    for (String step : Host.parseSteps("click:Open navigation drawer;click:Invest;click:Securities accounts")) host.run(step);
    String screen = host.describe();
    assertTrue(screen, screen.contains("Securities deposit | 0091234567-P01"));
    assertTrue(screen, screen.contains("APPLE INC. | 25 | Price 189.40 USD"));
  }

  @Test
  public void privateBankingOverviewAndOperations() {
    // With BPL on the first primary contract, the dashboard offers the private-banking portfolio
    // cards clicked below.
    bank.set("primaryContracts.0.subBusinessLine", "BPL");
    host.loginToDashboard();
    host.run("click:button_portfolio_view");
    String screen = host.describe();
    assertEquals("PortfolioActivityWM", host.top().getClass().getSimpleName());
    assertTrue(screen, screen.contains("#textview_portfolio_balance 33,361.36 EUR"));
    // Amounts are rounded to whole euros here and weighted against the total: 9,675 / 33,361.36 =
    // 29.00 %. Equities are the Apple 4,364.06 plus the 17,802 of funds, 22,166, which is 66.44 %
    // of the total.
    assertTrue(screen, screen.contains("Bonds | 29.00 % | 9,675 EUR"));
    assertTrue(screen, screen.contains("Equities | 66.44 % | 22,166 EUR"));

    host.run("click:button_go_operation"); // purchases and sales only, as the type filter starts
    screen = host.describe();
    assertTrue(screen, screen.contains("Apple Inc. | 5 / 172.30 | Purchase"));
    assertTrue(screen, screen.contains("Apple Inc. | 10 / 165.80 | Sale"));
    // Custody fees are not a purchase or a sale, so their absence shows the starting type filter
    // at work.
    assertTrue(screen, !screen.contains("Custody fees"));
  }

  @Test
  public void privateBankingPositionsLevel2() {
    bank.set("primaryContracts.0.subBusinessLine", "BPL");
    host.loginToDashboard();
    host.run("click:Positions");
    String screen = host.describe();
    assertTrue(screen, screen.contains("9,675 EUR | Bonds | 29.00 %"));
    // 17,802 / 33,361.36 = 53.36 %. The total at the bottom is the same 33,361.36 rounded to
    // 33,361 EUR.
    assertTrue(screen, screen.contains("17,802 EUR | Equity funds | 53.36 %"));
    assertTrue(screen, screen.contains("#portfolio_positions_total_balance_textview 33,361 EUR"));

    host.run("click:Equity funds");
    screen = host.describe();
    assertTrue(screen, screen.contains("#position_level2_category_amount 17,802 EUR"));
    assertTrue(screen, screen.contains("53.36 % | 17,802 | Bank Equity Europe Fund | EUR"));
  }

  @Test
  public void privateBankingPerformanceAndPositionLevel3() {
    bank.set("primaryContracts.0.subBusinessLine", "BPL");
    host.loginToDashboard();
    host.run("click:button_performance_view"); // year to date
    String ytd = host.describe();
    assertTrue(ytd, ytd.contains("#textView_market_value_endDate_balance 33,361.36 EUR"));
    host.run("pick:perf_period_dropdown=2"); // 1 year
    String year = host.describe();
    // With the 1 year period, the start date is today minus one year in LocalDate's ISO form, so
    // this check follows the clock of the run.
    assertTrue(year, year.contains("- 1 year") && year.contains("#textView_market_value_startDate " + java.time.LocalDate.now().minusYears(1)));
    // Start balance and cumulative performance must differ between year to date and 1 year. They
    // are read by id through line() because their values depend on the date of the run.
    assertNotEquals(line(ytd, "#textView_market_value_startDate_balance"), line(year, "#textView_market_value_startDate_balance"));
    assertNotEquals(line(ytd, "#textView_performance_summary_cumulate_percent"), line(year, "#textView_performance_summary_cumulate_percent"));

    // play() runs a whole step list: back to the dashboard, then down through the categories to
    // the fund's level 3 detail.
    host.play("back;click:Positions;click:Equity funds;click:Bank Equity Europe Fund");
    String screen = host.describe();
    // 17,802 / 120 = 148.35 per unit, the price behind the market value.
    assertTrue(screen, screen.contains("Quantity | 120") && screen.contains("Market value (EUR) | 17,802"));
    // Two backs lead from the fund detail to the category list before the bond is opened.
    host.play("back;back;click:Bonds;click:Luxembourg 1.5% 2030");
    screen = host.describe();
    assertTrue(screen, screen.contains("Quantity | 10,000") && screen.contains("Market value (EUR) | 9,675")
        && screen.contains("Maturity date | 15/06/2030"));
  }

  /**
   * Returns the first line of the dump whose trimmed text starts with the id and a space. The
   * space keeps #textView_market_value_startDate from matching the longer
   * #textView_market_value_startDate_balance. A missing id throws an AssertionError carrying the
   * whole dump, so the failure shows the screen.
   */
  private static String line(String screen, String id) {
    for (String l : screen.split("\n")) if (l.trim().startsWith(id + " ")) return l.trim();
    throw new AssertionError(id + " not in " + screen);
  }
}
