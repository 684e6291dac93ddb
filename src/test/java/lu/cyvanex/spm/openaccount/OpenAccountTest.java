package lu.cyvanex.spm.openaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
 * Open an account: My accounts, the open-account card, the type (eligibility decides the
 * Fin4Good offer), the marketing page, the savings form with the holder's data, the LuxTrust signature
 * and the request sent (sendOpenAccount, 204) to the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class OpenAccountTest {
  /** From the dashboard to the type selection, savings type chosen. */
  private static final String TO_SAVINGS_TYPES = "click:My accounts;click:Open a new account;click:account_type_edit;"
      + "pick:picker=Savings account;click:validateButton";
  /** The Fin4Good card, its marketing page, the form in USD, sent and signed with the LuxTrust Mobile code. */
  private static final String FIN4GOOD_IN_USD = "click:white_bottom_view_saving;click:last_block_subscribe_button;"
      + "click:account_currency_edit;pick:picker=USD - US dollar;click:validateButton;click:button_send;"
      + "click:sign_lt_token_validate_button;web:otp=246810;web:submit;web:continue";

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

  private String play(String steps) {
    for (String step : Host.parseSteps(steps)) host.run(step);
    return host.describe();
  }

  @Test
  public void fin4GoodSavingsAccountIsRequestedInUsdAfterTheSignature() {
    host.loginToDashboard();
    String screen = play(TO_SAVINGS_TYPES);
    assertTrue(screen, screen.contains("Fin4Good account"));
    screen = play(FIN4GOOD_IN_USD);
    assertTrue(screen, screen.contains("OpenAccountConfirmationFragment"));
    assertEquals("\"CPTEPAR_FIN4GOOD\"", bank.get("customers.0.accountOpeningRequests.0.accountType"));
    assertEquals("\"USD\"", bank.get("customers.0.accountOpeningRequests.0.currency"));
    assertEquals("\"Weber Claire\"", bank.get("customers.0.accountOpeningRequests.0.initiatorName"));

    // then a current account in USD, for another reason, with a first transfer from the USD current account
    screen = play("click:button_back;click:My accounts;click:Open a new account;click:button_open;click:last_block_subscribe_button;"
        + "pick:currency_dropdown=USD;pick:reason_dropdown=Other;type:edittext_other_reason=Travel abroad;"
        + "check:switch_init_virement;keys:how_much_text=250;pick:debitable_account_dropdown=1;click:button_send;"
        + "click:sign_lt_token_validate_button;web:otp=246810;web:submit;web:continue");
    assertTrue(screen, screen.contains("Your request to open a Current account in USD has been sent."));
    assertEquals("\"USD\"", bank.get("customers.0.accountOpeningRequests.1.currency"));
    assertEquals("\"Other\"", bank.get("customers.0.accountOpeningRequests.1.reason"));
    assertEquals("\"Travel abroad\"", bank.get("customers.0.accountOpeningRequests.1.reasonOther"));
    assertEquals("\"0091234567-003\"", bank.get("customers.0.accountOpeningRequests.1.transfer.fromAccount"));
  }

  @Test
  public void withoutFin4GoodEligibilityOnlyTheSavingsAccountIsOffered() {
    bank.set("customers.0.eligibility", "[\"OPEN_ACCOUNT\"]");
    host.loginToDashboard();
    String screen = play(TO_SAVINGS_TYPES);
    assertTrue(screen, screen.contains("Find out more | Savings account") && !screen.contains("Fin4Good account"));
  }

  @Test
  public void aRequestTheBankRefusesShowsTheSendingError() {
    host.loginToDashboard();
    play(TO_SAVINGS_TYPES);
    // the bank withdraws the customer's Fin4Good eligibility while the form is open: 403 NOT_ELIGIBLE
    bank.set("customers.0.eligibility", "[\"OPEN_ACCOUNT\"]");
    String screen = play(FIN4GOOD_IN_USD);
    assertTrue(screen, screen.contains("OpenAccountSavingFormFragment") && screen.contains("Error"));
    assertNull(bank.get("customers.0.accountOpeningRequests.0"));
  }
}
