/*
 * Tests order entry and the order book through the UI. Each test starts signed in to the dashboard
 * with a reset backend, builds a step list, replays it with play() and checks the returned screen
 * dump or the orders stored in the backend. buyForm builds the steps to the buy form of a
 * position. Expected amount fields are quantity times the position's price.
 */
package lu.cyvanex.spm.trading;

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
 * Trading: an order placed from a position of the securities account (account, quantity,
 * validation, creation), the quantity rule of a bond's trading lot, and the order book (detail, cancel).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class TradingTest {
  /** From the dashboard to the buy form of a position, MiFID conditions accepted, current account chosen. */
  static String buyForm(String position) {
    // Swiping the position row left reveals its Buy action. android:button1 is the dialog's
    // positive button; it accepts the MiFID conditions, which the first test then finds stored as
    // true.
    return "click:Open navigation drawer;click:Invest;click:Securities accounts;swipe:" + position + "=left;click:Buy;"
        + "click:android:button1;click:Select an account;click:LU28 0019 4006 4475 0000";
  }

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

  /**
   * Splits the ';'-separated steps with Host.parseSteps, runs them in order and returns the dump
   * of the screen they end on.
   */
  private String play(String steps) {
    for (String step : Host.parseSteps(steps)) host.run(step);
    return host.describe();
  }

  @Test
  public void buyOrderIsValidatedThenCreated() {
    String screen = play(buyForm("APPLE INC.") + ";type:quantityField=10");
    // 10 shares at 189.40 give 1,894 in the amount field.
    assertTrue(screen, screen.contains("[field #amountField] \"1,894\""));
    screen = play("click:client_order_trading_next_button;check:suitabilityStatementSwitch;"
        + "check:client_order_trading_confirmation_switch;click:client_order_trading_next_button");
    assertTrue(screen, screen.contains("Your order has been sent."));
    // The new order is expected at index 3 of the backend's orders, with Apple's ISIN, quantity
    // 10, BUY and CREATED.
    String order = bank.get("orders.3");
    assertTrue(order, order.contains("\"isin\":\"US0378331005\"") && order.contains("\"quantity\":10")
        && order.contains("\"transactionType\":\"BUY\"") && order.contains("\"status\":\"CREATED\""));
    assertEquals("true", bank.get("primaryContracts.0.mifidConditionsAccepted"));
  }

  @Test
  public void quantityStartingWithTheDecimalSeparatorKeepsIt() {
    String screen = play(buyForm("BANK EQUITY EUROPE FUND") + ";keys:quantityField=.5");
    // The leading separator must stay in the field, and .5 × 148.35 = 74.175 fills the amount.
    assertTrue(screen, screen.contains("[field #quantityField] \".5\"") && screen.contains("[field #amountField] \"74.175\""));
  }

  @Test
  public void loneDecimalSeparatorInAWholeQuantityIsKept() {
    String screen = play(buyForm("APPLE INC.") + ";keys:quantityField=.");
    // A lone "." is kept as typed, even in a share quantity.
    assertTrue(screen, screen.contains("[field #quantityField] \".\""));
  }

  @Test
  public void bondQuantityOutsideTheTradingLotIsRefused() {
    // 1,500 is refused as not a multiple of the bond's minimum trading lot: the message shows and
    // Next stays disabled.
    String screen = play(buyForm("LUXEMBOURG 1.5% 2030") + ";type:quantityField=1500");
    assertTrue(screen, screen.contains("The quantity must be a multiple of the minimum trading lot."));
    assertTrue(screen, screen.contains("[button #client_order_trading_next_button (disabled)]"));
  }

  @Test
  public void openOrderIsShownThenCancelled() {
    String screen = play("click:Open navigation drawer;click:Invest;click:Order book;click:Bank Equity Europe Fund");
    assertTrue(screen, screen.contains("ClientOrderDetailFragmentImpl") && screen.contains("ORD-0001"));
    // The swipe reveals the row's cancel button, and android:button1 confirms. The bond order
    // leaves the list while the fund order stays, and orders.1 becomes CANCELED in the backend.
    screen = play("back;swipe:Luxembourg 1.5% 2030=left;click:client_order_trading_row_cancel_button;click:android:button1");
    assertFalse(screen, screen.contains("Luxembourg 1.5% 2030"));
    assertTrue(screen, screen.contains("Bank Equity Europe Fund"));
    assertEquals("\"CANCELED\"", bank.get("orders.1.status"));
  }

  @Test
  public void orderDetailStaysShownAfterTheAppComesBack() {
    // The home step is the last in the list; after it, the order detail fragment and ORD-0001 must
    // still be on screen.
    String screen = play("click:Open navigation drawer;click:Invest;click:Order book;click:Bank Equity Europe Fund;home");
    assertTrue(screen, screen.contains("ClientOrderDetailFragmentImpl") && screen.contains("ORD-0001"));
  }
}
