/*
 * Robolectric tests of partner access, started from a deep link with a session id instead of a
 * login. They go through the partner's consent or payment page, the sign-in with user id and
 * password, and the LuxTrust answer on the Orely pages. They then check the resulting state of the
 * partner session and the customer in the bank backend. As the assertions show, the AISP session
 * is index 0 in partnerSessions, PISP-MONEYPAL-0001 is index 2 and PISP-BUDGETLY-0001 is index 3.
 */
package lu.cyvanex.spm.partner;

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
 * Partner access: a third party's link opens the app; the customer signs in, steps up on the
 * Orely pages and consents to the accounts (AISP), or signs the partner's payment (PISP); a wrong password,
 * an account that can't pay instantly and a refused payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class PartnerTest {
  /**
   * Each link is completed by the session id that a test appends to it.
   */
  private static final String LINK = "open:https://api.bank.example/partner/consent?sessionId=";
  private static final String PAY_LINK = "open:https://api.bank.example/partner/validate-payment?sessionId=";
  private static final String SMID = "type:smidTextInput=" + Host.USER_ID + ";click:btn_validate";
  /** The seeded customer's user id and password on the partner sign-in screens. */
  private static final String SIGN_IN = SMID + ";type:pwd=" + Host.PASSWORD + ";click:btn_validate";
  /** The first LuxTrust token (LuxTrust Mobile) answered on the Orely pages. */
  private static final String ORELY = "click:sign_lt_token_validate_button;web:otp=246810;web:submit;web:continue";

  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    bank.reset();
    // There is no login here: the backend is started and the app launched, and the partner link
    // leads to the sign-in.
    host.startBackend();
    host.launch();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }


  /**
   * Returns the first word after "fragment: " in the description; when there is no such text the
   * regex does not match and the whole description comes back.
   */
  private String fragment() {
    return host.describe().replaceFirst("(?s)^.*?fragment: (\\w+).*$", "$1");
  }

  @Test
  public void aispConsentGivenAndTheCustomerReturnedToThePartner() {
    host.play(LINK + "AISP-MONEYPAL-0001;" + SIGN_IN + ";" + ORELY);

    // The flow ends on the cookies management activity, after the sign-in callback.
    assertEquals("CookiesManagementActivity", host.top().getClass().getSimpleName());
    assertTrue(bank.calls().contains("GET /logon_ident/rest/v1/signin/callback"));
    assertEquals("\"AUTHORISED\"", bank.get("partnerSessions.0.status"));
    String consent = bank.get("customers.0.partnerConsents.0");
    // The consent names the partner's identifier and the account consented to.
    assertTrue(consent, consent.contains("PSDLU-CSSF-MONEYPAL") && consent.contains("LU280019400644750000"));
  }

  @Test
  public void pispWithThePartnersDebitAccountSignedLight() {
    // The payment is shown before any sign-in, with its amount and the account that comes from the
    // partner.
    host.play(PAY_LINK + "PISP-MONEYPAL-0001");
    assertTrue(host.describe(), host.describe().contains("89.90 EUR") && host.describe().contains("DE89370400440532013000"));

    host.play("click:partner_payment_validButton;" + SIGN_IN + ";" + ORELY);

    assertEquals("\"EXECUTED\"", bank.get("partnerSessions.2.status"));
    assertEquals("true", bank.get("partnerSessions.2.light"));
    assertTrue(bank.calls().contains("POST /logon_ident/rest/v1/payment/validate"));
    // A light signature means the payment is validated without any step-up challenge call.
    assertFalse(bank.calls().contains("POST /logon_ident/rest/v1/stepup/challenge/get"));
  }

  @Test
  public void pispWithoutAccountChosenAfterTheStepUpThenSignedInstant() {
    // This payment comes with no debit account, so one is chosen after the step-up, and the
    // instant transfer warning follows.
    host.play(PAY_LINK + "PISP-BUDGETLY-0001;" + SIGN_IN + ";" + ORELY + ";click:LU280019400644750000");
    assertTrue(host.describe(), host.describe().contains("An instant transfer cannot be cancelled."));

    // Validating asks for the password again, without the user id, followed by a second Orely
    // answer.
    host.play("click:partner_payment_validButton;type:pwd=" + Host.PASSWORD + ";click:btn_validate;" + ORELY);

    assertEquals("\"PROCESSED\"", bank.get("partnerSessions.3.executionStatus"));
    assertEquals("\"EXECUTED\"", bank.get("partnerSessions.3.status"));
  }

  @Test
  public void accountThatCannotPayInstantlyIsRefused() {
    // The second account cannot pay instantly.
    host.play(PAY_LINK + "PISP-BUDGETLY-0001;" + SIGN_IN + ";" + ORELY + ";click:LU710019400644750002");

    assertTrue(host.describe(), host.describe().contains(host.top().getString(lu.cyvanex.spm.core.R.string.payment_instant_payment_account_not_available)));
    // After the refusal, the customer stays on the account choice.
    assertEquals("PartnerAccountFragment", fragment());
  }

  @Test
  public void wrongPasswordSendsBackToTheUserIdWithTheError() {
    host.play(LINK + "AISP-MONEYPAL-0001;" + SMID + ";type:pwd=111111;click:btn_validate");

    assertEquals("PartnerSmidFragment", fragment());
    assertTrue(host.describe(), host.describe().contains("You are not authorised to carry out this operation."));
    // One failed attempt is counted, and the session has not moved past STARTED.
    assertEquals("1", bank.get("customers.0.failedAttempts"));
    assertEquals("\"STARTED\"", bank.get("partnerSessions.0.status"));
  }

  @Test
  public void paymentRefusedOnTheConfirmation() {
    host.play(PAY_LINK + "PISP-MONEYPAL-0001;click:button_cancel_right");

    // Cancelling on the confirmation rejects the session without any validation call.
    assertEquals("\"REJECTED\"", bank.get("partnerSessions.2.status"));
    assertFalse(bank.calls().contains("POST /logon_ident/rest/v1/payment/validate"));
  }
}
