/*
 * Tests the card screens from the dashboard, each after a back-end reset and login in setUp.
 * manage builds the path to a card's management tab, and SIGN answers the web signature with the
 * seeded code; operations that need a signature append SIGN to their steps. play runs the steps
 * one at a time and returns the screen dump. The tests read cards.N fields of the back end, where,
 * as they use them, index 0 is the VISA CLASSIC, 1 the VISA DEBIT and 2 the MASTERCARD GOLD. Some
 * tests add recreate or home steps to check that a sheet or a signature survives the screen being
 * rebuilt.
 */
package lu.cyvanex.spm.cards;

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
 * Cards: movements of a billing period and characteristics, the signed limit increase,
 * lock and signed unlock, e-commerce activation, card activation with the card's last digits, the signed card order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class CardsTest {
  /** From the dashboard to the management tab of a card of the synthesis. */
  private static String manage(String card) {
    // The card is clicked by its displayed label, so the argument must match the synthesis row
    // text.
    return "click:My accounts;click:CREDIT CARDS;click:" + card + ";click:Management";
  }

  /** The signature on the Orely pages with the seeded LuxTrust Mobile code. */
  private static final String SIGN = "click:sign_lt_token_validate_button;web:otp=246810;web:submit;web:continue";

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

  private String play(String steps) {
    for (String step : Host.parseSteps(steps)) host.run(step);
    return host.describe();
  }

  @Test
  public void movementsOfThePeriodAndCharacteristics() {
    String screen = play("click:My accounts;click:CREDIT CARDS;click:VISA CLASSIC");
    assertTrue(screen, screen.contains("CardMovement") && screen.contains("Spent: -298.58 EUR"));
    // A foreign-currency movement shows the EUR amount, then the original USD amount and the
    // country.
    assertTrue(screen, screen.contains("-35.90 EUR | LU | AMAZON EU SARL") && screen.contains("-92.18 EUR | -99.90 USD | US | APPLE.COM/BILL"));
    assertTrue(screen, screen.contains("#tx_date 31/05/27"));

    screen = play("click:Management;click:Card details");
    assertTrue(screen, screen.contains("CreditCardCharacteristicFragment") && screen.contains("31/05/2027"));
    assertTrue(screen, screen.contains("2,201.42 EUR") && screen.contains("2,500.00 EUR"));
  }

  @Test
  public void onThePeriodsFirstDayItsSpendingIsShownLive() {
    // The bank closed the last period yesterday; the periods are loaded at login, so log in again.
    bank.set("cardPeriods.closingDay", String.valueOf(java.time.LocalDate.now().minusDays(1).getDayOfMonth()));
    // Logs out and in again so the periods reload with yesterday as closing day; only the password
    // is typed, because the login id is still filled.
    String screen = play("click:actionbar_on_off_icon;click:buttonLogout;click:connexionButton2;type:pwd=" + Host.PASSWORD
        + ";click:validLogin;click:My accounts;click:CREDIT CARDS;click:VISA CLASSIC");
    // On the period's first day nothing is spent yet: 0.00 EUR, and the past-period label is
    // absent.
    assertTrue(screen, screen.contains("Spent: 0.00 EUR | Spending limit") && !screen.contains("Spent in the period"));
  }

  @Test
  public void signedLimitIncreaseChangesTheCardLimit() {
    // The tap lands at 10% of the dial's width and half its height, which sets the new limit to
    // 3,000 EUR.
    String screen = play(manage("VISA CLASSIC") + ";click:Spending limit;tap:change_credit_card_limit_croller=0.1,0.5");
    assertTrue(screen, screen.contains("#change_credit_card_limit_value_edittext 3,000 EUR"));

    screen = play("click:change_credit_card_limit_validate_button;" + SIGN);
    assertTrue(screen, screen.contains("Your limit has been raised to 3,000 EUR"));
    // The limit is stored as a number with two decimals, raised here from 2500.00 to 3000.00.
    assertEquals("3000.00", bank.get("cards.0.limit"));
  }

  @Test
  public void limitAboveTheCardMaximumIsRefused() {
    // A maximum of 2800 is below the 3,000 the dial picks, so the signed request is refused and
    // the limit stays 2500.00.
    bank.set("cards.0.maxLimit", "2800");
    String screen = play(manage("VISA CLASSIC") + ";click:Spending limit;tap:change_credit_card_limit_croller=0.1,0.5;"
        + "click:change_credit_card_limit_validate_button;" + SIGN);
    assertTrue(screen, screen.contains("The amount entered is not valid."));
    assertEquals("2500.00", bank.get("cards.0.limit"));
  }

  @Test
  public void lockThenSignedUnlock() {
    String screen = play(manage("VISA CLASSIC") + ";click:Block my card");
    // The confirmation sheet shows Yes, No and the warning in one dump line.
    assertTrue(screen, screen.contains("Yes | No | Payments and withdrawals will be refused"));
    screen = play("click:button_validate_locked");
    assertTrue(screen, screen.contains("Card blocked"));
    assertEquals("true", bank.get("cards.0.locked"));

    // materialButton leaves the result screen; unblocking asks for a signature, blocking did not.
    screen = play("click:materialButton;click:Management;click:Unblock my card;click:button_validate_locked;" + SIGN);
    assertTrue(screen, screen.contains("Card unblocked"));
    assertEquals("false", bank.get("cards.0.locked"));
  }

  @Test
  public void unblockSignedAfterAReturnFromHomeWhileTheCardScreenIsRecreated() {
    // home backgrounds the app at the management tab, and recreate below rebuilds the card screen
    // between the confirmation and the signature.
    play(manage("VISA CLASSIC") + ";click:Block my card;click:button_validate_locked;click:materialButton;click:Management;home");
    String screen = play("click:Unblock my card;click:button_validate_locked;recreate;" + SIGN);
    assertTrue(screen, screen.contains("Card unblocked"));
    assertEquals("false", bank.get("cards.0.locked"));
  }

  @Test
  public void signedECommerceActivation() {
    String screen = play(manage("VISA DEBIT") + ";click:Online payments");
    // Confirm stays disabled until the conditions are accepted.
    assertTrue(screen, screen.contains("[button #button_validate (disabled)] Confirm"));
    screen = play("click:Accept;click:button_validate;" + SIGN);
    assertTrue(screen, screen.contains("Online payments are now enabled for this card."));
    assertEquals("true", bank.get("cards.1.ecommerceActive"));
  }

  @Test
  public void signedCardOrderIsSent() {
    String screen = play("click:My accounts;click:CREDIT CARDS;click:Discover our payment cards;click:Visa Classic;click:subscribe_button");
    assertTrue(screen, screen.contains("DiscoverCreditcardFormFragment") && screen.contains("Current account - LU28 0019 4006 4475 0000"));
    // The conditions link opens a dialog closed by android:button1; the checkbox then enables
    // sending.
    screen = play("click:link_conditions_generales_textview;click:android:button1;check:check_conditions;click:button_send;" + SIGN);
    assertTrue(screen, screen.contains("Your card order has been received."));
    String sent = bank.get("cardSubscriptions.0");
    // The stored order must carry the card type and the customer's primary contract.
    assertTrue(sent, sent.contains("\"cardType\":\"VISA_CLASSIC\"") && sent.contains("\"primaryContract\":\"91234567\""));
  }

  @Test
  public void activationCountsWrongDigitsThenActivates() {
    String screen = play("click:My accounts;click:CREDIT CARDS;click:MASTERCARD GOLD;click:button_activation;"
        + "click:link_button_help");
    assertTrue(screen, screen.contains("CardActivationHelpBottomSheet") && screen.contains("#help_description The digits to enter"));

    screen = play("click:button_help_close;type:credit_card_input_edittext=11112222;click:button_activation");
    // One wrong entry leaves 2 attempts, so three errors are allowed in all: 1 used + 2 left.
    assertTrue(screen, screen.contains("Incorrect digits (2 attempts left)"));
    assertEquals("1", bank.get("cards.2.activationErrors"));

    screen = play("type:credit_card_input_edittext=34569876;click:button_activation");
    assertTrue(screen, screen.contains("CardActivationValidation"));
    // The right digits change the card state, which comes back as a quoted JSON string.
    assertEquals("\"ACTI\"", bank.get("cards.2.state"));
  }

  @Test
  public void keyboardActionWithTooFewDigitsSendsNoActivation() {
    String screen = play("click:My accounts;click:CREDIT CARDS;click:MASTERCARD GOLD;click:button_activation;"
        + "type:credit_card_input_edittext=1111;done:credit_card_input_edittext");
    assertTrue(screen, screen.contains("[button #button_activation (disabled)]"));
    // null means no error counter was written for this card, so no activation request was counted.
    assertEquals(null, bank.get("cards.2.activationErrors"));
  }

  @Test
  public void lostCardSheetStaysUsableWhenTheScreenIsRecreated() {
    // recreate rebuilds the activity while the lost-card sheet is open; the sheet and its phone
    // button must still be there.
    String screen = play("click:My accounts;click:CREDIT CARDS;click:VISA CLASSIC;click:warning_lost_card_layout;recreate");
    assertTrue(screen, screen.contains("SixPhoneNumberBottomSheet") && screen.contains("#phone_number_button"));
    screen = play("click:validateButton");
    // validateButton closes the sheet and returns to the card's movements.
    assertTrue(screen, screen.contains("CardMovement") && !screen.contains("SixPhoneNumberBottomSheet"));
  }
}
