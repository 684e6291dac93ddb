/*
 * Runs the express view flow end to end. A first login stops at the offer, the feature is
 * activated with chosen accounts and cards, and a relaunch must then open the express view or fall
 * back to the login screen. Most tests share the TO_OFFER and ACTIVATE steps, and some change the
 * back-end data between the first run and the relaunch to force a refusal. The checks read the
 * saved preference, the token list and the call log from the back end, and top() reports which
 * activity is in front.
 */
package lu.cyvanex.spm.expressview;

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
 * Express view: after the first login the device subscribes to a long session token and the
 * user switches the express view on with the accounts and cards chosen in Edit; at the next start the
 * token opens a light session that shows those balances without a full login. Left off, or refused by
 * the server (token unknown, last full sign-in too old), the login is asked with the reason shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class ExpressViewTest {
  /** The first login up to the express view offer (the login steps without its Confirm and OK). */
  private static final String TO_OFFER =
      Host.loginSteps(Host.USER_ID, Host.PASSWORD).replace(";click:button_save;click:android:button1", "");
  /** Switch on, preview, Edit: the USD account and the Visa Classic card, Confirm, back, save. */
  private static final String ACTIVATE = "click:switch_activate_expressview;click:relativeLayout_go_to_config;"
      + "click:button_edit_xpv;check:Current account USD;check:Visa Classic;click:button_valid_xpv;back;click:button_save";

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


  /**
   * Returns the simple class name of the front activity, or "-" when none is in front, so a failed
   * assertEquals shows a readable value instead of hitting a null.
   */
  private String top() {
    return host.top() == null ? "-" : host.top().getClass().getSimpleName();
  }

  @Test
  public void chosenBalancesShowAtTheNextStartWithoutLogin() {
    // launch starts the app without logging in, because the scripted steps do the login themselves
    // and stop at the offer.
    host.launch();
    host.play(TO_OFFER + ";" + ACTIVATE);
    String screen = host.describe();
    assertTrue(screen, screen.contains("Express View has been activated."));
    // Dismisses the activation dialog, which must land on the dashboard.
    host.run("click:android:button1");
    assertEquals("DashboardActivity", top());
    String saved = bank.get("customers.0.expressView");
    // The saved preference must be activated and must hold the account and card references chosen
    // in ACTIVATE; the token list must name the user.
    assertTrue(saved, saved.contains("\"activated\":true") && saved.contains("0091234567-003") && saved.contains("0091234567-C01"));
    assertTrue(bank.get("longSessionTokens"), bank.get("longSessionTokens").contains(Host.USER_ID));

    // relaunch starts the app again with the token kept. The express view must be in front,
    // showing the chosen USD balance but not the other account, after a light-session login call.
    host.relaunch();
    screen = host.describe();
    assertEquals(screen, "ExpressViewActivityImpl", top());
    assertTrue(screen, screen.contains("1,240.00 USD"));
    assertFalse("an account not chosen stays hidden: " + screen, screen.contains("3,521.47 EUR"));
    assertTrue(bank.calls().stream().anyMatch(c -> c.endsWith("wlo/spmlogin.auth")));
  }

  @Test
  public void savedOrderOtherThanTheAccountsKeepsEachBalance() {
    // Preloads a saved order where the USD account 003 has position 0 and account 001 has position
    // 1. The balance shown must then follow the account reference rather than the position in the
    // list.
    bank.set("customers.0.expressView", "{\"activated\":false,\"dashboardPreferencesForPrimCtr\":[{\"primaryContractReference\":\"91234567\","
        + "\"viewAccounts\":[{\"accountReference\":\"0091234567-003\",\"position\":0},{\"accountReference\":\"0091234567-001\",\"position\":1}],\"creditCards\":[]}]}");
    host.launch();
    host.play(TO_OFFER + ";" + ACTIVATE + ";click:android:button1");

    host.relaunch();
    String screen = host.describe();
    assertEquals(screen, "ExpressViewActivityImpl", top());
    assertTrue(screen, screen.contains("1,240.00 USD"));
    assertFalse("an account not chosen stays hidden: " + screen, screen.contains("3,521.47 EUR"));
  }

  @Test
  public void expressViewLeftOffAsksThePasswordAtTheNextStart() {
    host.loginToDashboard();
    // Without activation, the saved preference stays switched off.
    assertTrue(bank.get("customers.0.expressView"), bank.get("customers.0.expressView").contains("\"activated\":false"));

    host.relaunch();
    String screen = host.describe();
    assertEquals(screen, "LoginActivityImpl", top());
    host.run("click:connexionButton2");
    screen = host.describe();
    // The password field must be shown but not the login field; the closing bracket in "#login]"
    // keeps the match off other ids that only begin with login.
    assertTrue("the token names the user, only the password is asked: " + screen,
        screen.contains("#pwd") && !screen.contains("#login]"));
  }

  @Test
  public void tooOldFullLoginRefusesTheExpressView() {
    host.launch();
    host.play(TO_OFFER + ";" + ACTIVATE + ";click:android:button1");
    // A limit of -1 days makes any last sign-in too old, so the relaunch falls back to the login
    // screen with the 90-day message.
    bank.set("settings.expressViewMaxDaysSinceLogin", "-1");

    host.relaunch();
    String screen = host.describe();
    assertEquals(screen, "LoginActivityImpl", top());
    assertTrue(screen, screen.contains("Express View needs a full sign-in at least every 90 days"));
    assertFalse(screen, screen.contains("1,240.00 USD"));
  }

  @Test
  public void refusedTokenIsDroppedAndTheErrorShown() {
    host.launch();
    host.play(TO_OFFER + ";" + ACTIVATE + ";click:android:button1");
    // Emptying the token list makes the server refuse the stored token at the relaunch.
    bank.set("longSessionTokens", "[]");

    host.relaunch();
    String screen = host.describe();
    assertEquals(screen, "LoginActivityImpl", top());
    assertTrue(screen, screen.contains("A technical error occurred."));
    // Only the calls after the first refusal are checked; the second relaunch must not try the
    // light-session login again.
    int before = bank.calls().size();
    host.relaunch();
    assertEquals("LoginActivityImpl", top());
    assertFalse("the dropped token is not tried again", bank.calls().subList(before, bank.calls().size()).stream()
        .anyMatch(c -> c.endsWith("wlo/spmlogin.auth")));
  }

  @Test
  public void logOutWithARefusedTokenShowsTheError() {
    host.launch();
    host.play(TO_OFFER + ";" + ACTIVATE + ";click:android:button1");
    bank.set("longSessionTokens", "[]");

    // The logout runs while the server refuses the token, and the error must stay visible on the
    // one login screen.
    host.play("click:actionbar_on_off_icon;click:buttonLogout");
    String screen = host.describe();
    assertEquals(screen, "LoginActivityImpl", top());
    assertTrue("the error is not hidden under a second login screen: " + screen, screen.contains("A technical error occurred."));
  }

  @Test
  public void iconChosenAfterHomeIsApplied() {
    host.launch();
    // Presses home while the icon chooser is open and picks the icon only after coming back; the
    // choice must still reach the saved config of account 001.
    host.play(TO_OFFER + ";click:switch_activate_expressview;click:relativeLayout_go_to_config;click:button_edit_xpv;"
        + "click:account_widget_customization_card_choose_icon_layout;home;click:voyage;click:button_valid_xpv;back;click:button_save");
    String saved = bank.get("primaryContracts.0.dashboardAccountConfig");
    assertTrue(saved, saved.contains("\"accountReference\":\"0091234567-001\"") && saved.contains("\"icon\":\"voyage\""));
  }

  @Test
  public void cardWithoutLimitShowsInThePreview() {
    // A card limit of 0 must not stop the preview from completing the activation.
    bank.set("cards.0.limit", "0");
    host.launch();
    host.play(TO_OFFER + ";" + ACTIVATE);
    String screen = host.describe();
    assertTrue(screen, screen.contains("Express View has been activated."));
  }
}
