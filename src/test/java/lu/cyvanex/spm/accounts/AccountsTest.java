/*
 * Tests the account screens, each starting from the dashboard after a back-end reset and login in
 * setUp. play runs a step string through Host.parseSteps one step at a time and returns the screen
 * dump, so each assertion checks the text after a batch of steps. pdf reads a file the app wrote
 * to its external pdf directory, and the tests check its %PDF header and a value in its text. One
 * test changes the back end after the synthesis has loaded to check that a screen copes with a
 * list that became empty.
 */
package lu.cyvanex.spm.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import lu.cyvanex.spm.backend.BankBackend;
import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Accounts: the synthesis by family with the aggregated accounts of other banks, the
 * movements of an account (search, detail, debit advice PDF), its characteristics and its RIB.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class AccountsTest {
  /** From the dashboard to the movements of the seeded current account. */
  private static final String TO_MOVEMENTS = "click:My accounts;click:Current account";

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

  private static byte[] pdf(String name) throws Exception {
    // The assertion fails with the path when the file is missing, before readAllBytes would throw.
    File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("pdf"), name);
    assertTrue(f + " written", f.isFile());
    return Files.readAllBytes(f.toPath());
  }

  @Test
  public void synthesisShowsTheAccountsByFamilyWithTheOtherBanks() {
    String screen = play("click:My accounts");
    assertTrue(screen, screen.contains("SynthesisFragmentImpl") && screen.contains("Current accounts"));
    // The dump joins amount, available balance and IBAN with " | "; available exceeds the balance
    // by the 1,500.00 credit line checked later: 3,521.47 + 1,500.00 = 5,021.47.
    assertTrue(screen, screen.contains("3,521.47 EUR | Available balance : 5,021.47 EUR | LU280019400644750000"));
    assertTrue(screen, screen.contains("2,210.18 EUR") && screen.contains("1,240.00 USD"));
    // the aggregated current account of Spuerkeess (valid connection) under its bank
    assertTrue(screen, screen.contains("Spuerkeess") && screen.contains("1,842.35 EUR | Available balance : 2,342.35 EUR | LU730010002345678901"));
    // Either the exact request line or any logged call containing account/getAccounts passes, so
    // the method in the log does not matter.
    assertTrue(bank.calls().contains("POST /business_aggregation/rest/v1/account/getAccounts") || bank.calls().toString().contains("account/getAccounts"));

    screen = play("click:SAVINGS ACCOUNTS");
    // Here the IBAN is expected grouped in blocks of four characters.
    assertTrue(screen, screen.contains("18,250.00 EUR") && screen.contains("LU98 0019 4006 4475 0001"));
  }

  @Test
  @Config(qualifiers = "w360dp-h760dp-xhdpi") // the start command's screen: the search asks for the next page
  public void movementsAreSearchedAndAMovementGivesItsDebitAdvice() throws Exception {
    String screen = play(TO_MOVEMENTS);
    assertTrue(screen, screen.contains("AccountMovementsFragment") && screen.contains("-1,250.00 EUR | STANDING ORDER RENT"));

    // done: fires the search field's keyboard action, which runs the search; only SALARY movements
    // may remain.
    screen = play("type:account_search_edittext=SALARY;done:account_search_edittext");
    assertTrue(screen, screen.contains("3,850.00 EUR | SALARY") && !screen.contains("STANDING ORDER RENT"));

    // An empty search restores the full list so the transfer row can be clicked.
    screen = play("type:account_search_edittext=;done:account_search_edittext;click:TRANSFER TO SAVINGS");
    assertTrue(screen, screen.contains("AccountMovementDetailsFragment") && screen.contains("-200.00 EUR"));
    // Only day and month are compared, since the pattern ends at the second slash.
    assertTrue(screen, screen.contains("Type | SEPA transfer") && screen.contains("Date | " + java.time.LocalDate.now().minusDays(12).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/")))); // booked @-12 in bank.json

    play("click:avis_button");
    assertTrue(bank.calls().toString(), bank.calls().toString().contains("transfer/debitadvice/movement/print"));
    // ISO-8859-1 maps each byte to one char, so binary PDF bytes decode without errors and the
    // header check works.
    String text = new String(pdf("debit credit notice.pdf"), "ISO-8859-1");
    assertTrue(text.startsWith("%PDF") && text.contains("200.00"));
  }

  @Test
  public void characteristicsAndBankDetailsOfTheAccount() throws Exception {
    play(TO_MOVEMENTS);
    String screen = play("click:extended_floating_button;click:account_characteristic_button");
    assertTrue(screen, screen.contains("AccountCharacteristicsFragment"));
    assertTrue(screen, screen.contains("#account_characteristics_creditline_value 1,500.00 EUR"));
    assertTrue(screen, screen.contains("#account_characteristics_available_value 5,021.47 EUR"));
    assertTrue(screen, screen.contains("#account_characteristics_rate1_value 8.50 %"));

    screen = play("back;click:account_rib_account_rib_button");
    assertTrue(screen, screen.contains("AccountRibFragment") && screen.contains("#iban_value LU28 0019 4006 4475 0000"));
    assertTrue(screen, screen.contains("#bic_value BANKLULL") && screen.contains("#holder_value Claire Weber"));

    play("click:open_button");
    String text = new String(pdf("Bank account details.pdf"), "ISO-8859-1");
    assertTrue(text.startsWith("%PDF") && text.contains("LU28 0019 4006 4475 0000"));
  }

  @Test
  public void securitiesAccountWithNoPortfolioLeftOpensItsScreen() {
    play("click:My accounts;click:SECURITIES ACCOUNTS");
    // The portfolio list is emptied after the synthesis is shown, so the click must still open the
    // screen, with a spinner of 0 items.
    bank.set("portfolios", "[]"); // the deposit closed since the synthesis was loaded
    String screen = play("click:Securities deposit");
    assertTrue(screen, screen.contains("PortfoliosImpl") && screen.contains("[choice #spinnerSecurities_dpt] 0 items"));
  }

  @Test
  public void currencySheetClosesWhenTheScreenIsRecreated() {
    // pick selects entry 0 of the spinner before the currency layout is tapped to open the sheet.
    String screen = play("click:My accounts;pick:spinnerRacineSmartphone=0;click:currencyLayout");
    assertTrue(screen, screen.contains("CurrencyBottomSheet"));
    // reconfigure recreates the screen; the sheet must not come back with it.
    screen = play("reconfigure");
    assertTrue(screen, screen.contains("SynthesisFragmentImpl") && !screen.contains("CurrencyBottomSheet"));
  }
}
