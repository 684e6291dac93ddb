/*
 * Tests payments through the UI against a reset backend. Transfers are built step by step: debit
 * account, beneficiary, amount, recap and validation. Beneficiaries and foreign transfers are
 * signed with the token sequence SIGN. The payment history lists payments and standing orders,
 * which can be cancelled or changed from their details. Most tests first set beneficiaries.2, the
 * one awaiting signature, to SIGNED; otherwise the Transfers card opens the beneficiary validation
 * steps before the debit step. Checks read the fragment names through fragments(), plus the
 * backend's balances, payments and standing orders.
 */
package lu.cyvanex.spm.transfer;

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

/**
 * Payments: a new transfer to a saved beneficiary, executed and debited; no amount, no next step; the new beneficiary awaiting signature signed with the LuxTrust token; the history, a pending payment cancelled from its details, a standing order cancelled and one due too soon refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class TransferTest {
  /** From the dashboard's Transfers card to the infos step of a transfer to the saved beneficiary Marc Schmit. */
  private static final String TO_MARC = "click:Transfers;click:Current account;pick:spinner_payment_credit=My beneficiaries;"
      + "click:Marc Schmit;click:payment_other_nextButton";
  /** The LuxTrust Mobile token answers the Orely challenge. */
  private static final String SIGN = "click:sign_lt_token_validate_button;web:otp=246810;web:submit;web:continue";

  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    // reset() runs before any bank.set call, so each test changes the seeded data rather than what
    // an earlier test left.
    bank.reset();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }


  /**
   * The first line of describe() names the fragments on screen. Checking that line matches a
   * fragment name without catching the same word elsewhere in the screen's text.
   */
  private String fragments() {
    return host.describe().split("\n")[0];
  }

  @Test
  public void transferToSavedBeneficiaryIsExecutedAndDebited() {
    // beneficiaries.2 is the beneficiary awaiting signature. Once it is marked SIGNED, the
    // Transfers card goes straight to choosing the debit account.
    bank.set("beneficiaries.2.status", "SIGNED");
    host.loginToDashboard();
    host.play(TO_MARC + ";keys:payment_infos_amount=120;type:payment_infos_comment=Lunch;click:payment_infos_nextButton");
    String recap = host.describe();
    // The recap shows the amount as 120.00 EUR together with Marc Schmit's IBAN.
    assertTrue(recap, recap.contains("120.00 EUR") && recap.contains("LU150019400688120001"));

    host.run("click:payment_infos_validButton");

    String screen = host.describe();
    assertTrue(screen, fragments().contains("CompletedSubFragmentImpl"));
    assertTrue(screen, screen.contains("Your online transfer has been sent."));
    // The current account drops from the seeded 3,521.47 by 120, to 3,401.47.
    assertEquals("3401.47", bank.get("accounts.0.balance"));
    String payments = bank.get("payments");
    assertTrue(payments, payments.contains("LU150019400688120001") && payments.contains("Lunch"));
  }

  @Test
  public void transferWithoutAmountCannotGoOn() {
    bank.set("beneficiaries.2.status", "SIGNED");
    host.loginToDashboard();
    // No amount is entered, so Next stays disabled, the flow stays on the infos step and the
    // balance is untouched.
    host.play(TO_MARC + ";type:payment_infos_comment=Lunch;click:payment_infos_nextButton");

    String screen = host.describe();
    assertTrue(screen, fragments().contains("InfosSubFragmentImpl"));
    assertTrue(screen, screen.contains("#payment_infos_nextButton (disabled)"));
    assertEquals("3521.47", bank.get("accounts.0.balance"));
  }

  @Test
  public void newBeneficiaryIsSignedWithTheToken() {
    host.loginToDashboard();
    host.run("click:Transfers");
    // Without a bank.set on beneficiaries.2, Transfers first opens the beneficiary validation
    // steps.
    assertTrue(host.describe(), fragments().contains("BeneficiariesValidationStep0FragmentImpl"));
    // Two validate clicks lead to the count of beneficiaries still to sign.
    host.play("click:validate_button;click:validate_button");
    assertTrue(host.describe(), host.describe().contains("Beneficiaries to validate: 1"));

    // The third validate starts the signature that SIGN completes with the token. The beneficiary
    // is then SIGNED and the flow moves on to the debit step.
    host.play("click:validate_button;" + SIGN);

    assertEquals("\"SIGNED\"", bank.get("beneficiaries.2.status"));
    assertTrue(host.describe(), fragments().contains("DebitSubFragmentImpl"));
    host.play("click:Current account;pick:spinner_payment_credit=My beneficiaries");
    // Sophie Weber, now signed, appears among the saved beneficiaries with her IBAN.
    assertTrue(host.describe(), host.describe().contains("Sophie Weber | BE68 5390 0754 7034"));
  }

  @Test
  public void historyListsThePaymentsAndStandingOrders() {
    bank.set("beneficiaries.2.status", "SIGNED");
    host.loginToDashboard();
    host.play("drawer;click:Payments");

    String screen = host.describe();
    assertTrue(screen, fragments().contains("PaymentHistoryFragmentImpl"));
    assertTrue(screen, screen.contains("Sophie Weber"));
  }

  /** From the dashboard to the payments history, the beneficiary awaiting signature already signed. */
  private void openHistory() {
    bank.set("beneficiaries.2.status", "SIGNED");
    host.loginToDashboard();
    host.play("drawer;click:Payments");
  }

  @Test
  public void pendingPaymentIsCancelledFromItsDetails() {
    openHistory();
    // Sophie Weber's row is payments.1: P-0002 for 150.00 EUR, in state Created.
    host.run("click:Sophie Weber");
    String screen = host.describe();
    assertTrue(screen, fragments().contains("TransfertHistoryRowDetailFragment"));
    assertTrue(screen, screen.contains("P-0002") && screen.contains("150.00 EUR") && screen.contains("payment_state Created"));

    // android:button1 confirms the cancellation dialog.
    host.play("click:payment_history_row_detail_cancel_transfer_button;click:android:button1");

    screen = host.describe();
    // After cancelling, the state reads Cancelled and the cancel action is no longer offered.
    assertTrue(screen, screen.contains("payment_state Cancelled") && !screen.contains("Cancel the transfer"));
    assertEquals("\"CANCELLED\"", bank.get("payments.1.status"));
  }

  @Test
  public void debitAdviceWithoutReferenceShowsAnError() {
    // Clears the reference of payments.0, Claire Weber's payment. Asking for its debit advice must
    // show the generic error and stay on the detail.
    bank.set("payments.0.reference", "null");
    openHistory();
    host.play("click:Claire Weber;click:payment_history_row_detail_notification_request_pdf");

    String screen = host.describe();
    assertTrue(screen, fragments().contains("TransfertHistoryRowDetailFragment"));
    assertTrue(screen, screen.contains("A technical error occurred. Please try again later."));
  }

  /** Opens the history's standing orders and checks that Marc Schmit's is listed. */
  private void assertStandingOrdersListed() {
    openHistory();
    host.run("click:Standing order");

    String screen = host.describe();
    assertTrue(screen, fragments().contains("PaymentHistoryFragmentImpl"));
    assertTrue(screen, screen.contains("Marc Schmit"));
  }

  @Test
  public void cancelledStandingOrderWithoutNextExecutionIsListed() {
    // standingOrders.0, Immo Kirchberg Sàrl's order, is marked deleted and given no next execution
    // date. The list must still load and show Marc Schmit's order.
    bank.set("standingOrders.0.deleted", "true");
    bank.set("standingOrders.0.nextExecutionDate", "null");
    assertStandingOrdersListed();
  }

  @Test
  public void paymentWithoutBeneficiaryKeepsTheHistory() {
    // payments.1 loses its beneficiary name and IBAN; the history must still open and list the
    // standing orders.
    bank.set("payments.1.beneficiaryName", "null");
    bank.set("payments.1.beneficiaryIban", "null");
    assertStandingOrdersListed();
  }

  @Test
  public void changedStandingOrderKeepsItsAmount() {
    // 100.1 has one decimal. The update form must show it as stored and leave Next enabled.
    bank.set("standingOrders.1.amount", "100.1");
    openHistory();
    host.play("click:Standing order;click:Marc Schmit;click:payment_history_row_detail_update_transfer_button");

    String screen = host.describe();
    assertTrue(screen, fragments().contains("InfosSubFragmentImpl"));
    assertTrue(screen, screen.contains("100.1") && !screen.contains("#payment_infos_nextButton (disabled)"));
  }

  @Test
  public void standingOrderIsCancelled() {
    openHistory();
    // Cancelling Immo Kirchberg Sàrl's order must set standingOrders.0.deleted in the backend.
    host.play("click:Standing order;click:Immo Kirchberg Sàrl;click:payment_history_row_detail_cancel_transfer_button;click:android:button1");

    assertEquals(host.describe(), "true", bank.get("standingOrders.0.deleted"));
  }

  @Test
  public void standingOrderDueTooSoonIsNotCancelled() {
    // With this next execution date, the cancellation is refused with the too-close message and
    // standingOrders.1 keeps deleted false.
    bank.set("standingOrders.1.nextExecutionDate", "@+1");
    openHistory();
    host.play("click:Standing order;click:Marc Schmit;click:payment_history_row_detail_cancel_transfer_button;click:android:button1");

    String screen = host.describe();
    assertTrue(screen, screen.contains("The next execution is too close to be cancelled or changed."));
    assertEquals("false", bank.get("standingOrders.1.deleted"));
  }

  @Test
  public void transferToForeignBankHasItsBicCheckedByTheBank() {
    bank.set("beneficiaries.2.status", "SIGNED");
    host.loginToDashboard();
    // A Swiss beneficiary with IBAN and BIC typed by hand. UBSWCHZZ is refused, and tapping the
    // BIC field shows the error while the flow stays on the credit step.
    host.play("click:Transfers;click:Current account;pick:spinner_payment_credit=Other account;type:payment_other_beneficiary_name=Hans Keller;"
        + "pick:spinner_payment_other_bank_country=Switzerland;pick:spinner_payment_other_bank_IBAN=Other;"
        + "type:payment_other_bank_account_nb=CH9300762011623852957;pick:spinner_payment_other_bank_BIC=BIC;"
        + "type:payment_other_bank_code=UBSWCHZZ;type:payment_other_bank_name=UBS Switzerland;type:payment_other_bank_city=Zurich;"
        + "click:payment_other_nextButton;tap:payment_other_bank_code=0.5,0.5");
    assertTrue(host.describe(), host.describe().contains("The BIC is not valid.") && fragments().contains("CreditSubFragmentImpl"));

    // With UBSWCHZH and the city retyped, the transfer of 80 goes on through the recap, the secret
    // code 135790 and the token signature.
    host.play("type:payment_other_bank_code=UBSWCHZH;type:payment_other_bank_city=Zurich;click:payment_other_nextButton;"
        + "keys:payment_infos_amount=80;click:payment_infos_nextButton;click:payment_infos_validButton;"
        + "type:pwd=135790;click:validate_password;" + SIGN);

    assertTrue(host.describe(), fragments().contains("CompletedSubFragmentImpl"));
    // 3,521.47 − 80 = 3,441.47.
    assertEquals("3441.47", bank.get("accounts.0.balance"));
    String payments = bank.get("payments");
    assertTrue(payments, payments.contains("CH9300762011623852957") && payments.contains("UBSWCHZH"));
  }
}
