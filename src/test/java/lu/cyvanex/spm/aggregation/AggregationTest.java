/*
 * Tests the aggregation of other banks' accounts, reached from the dashboard's settings.
 * CONNECT_BIL builds on MY_OTHER_BANKS to reach a chosen bank's first consent page; web: steps
 * answer the bank's web pages and check: steps toggle controls. After each flow the tests read the
 * back end: the new connection expected at index 2 of the customer's aggregation connections, the
 * connections left after a deletion, or the aggregationContract flag. The qualifiers give every
 * test the same 360 by 760 dp screen.
 */
package lu.cyvanex.spm.aggregation;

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
 * Account aggregation: a bank added through its consent pages, its chosen accounts in the
 * synthesis; a refused consent; the conditions accepted by a customer without the aggregation contract;
 * the configuration (a connection deleted, the contract closed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class AggregationTest {
  /** From the dashboard to the aggregation settings ("My other banks"). */
  private static final String MY_OTHER_BANKS = "click:Open navigation drawer;click:Settings;click:My other banks";
  /** From there, the bank BIL chosen and its first consent page shown. */
  private static final String CONNECT_BIL = MY_OTHER_BANKS + ";click:Add an account from another bank;click:button_validate;"
      + "type:aggreg_search_edittext=BIL;click:aggregation_account_name";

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
   * Assumes an activity is in front; a null top throws here, unlike the LoginTest helper.
   */
  private String top() {
    return host.top().getClass().getSimpleName();
  }

  @Test
  public void bankAddedAndChosenAccountShownInTheSynthesis() {
    host.loginToDashboard();
    // Consent is accepted twice, once before the account choice and once after it; only the
    // checked account is selected.
    host.play(CONNECT_BIL + ";web:accept;check:Compte courant BIL;click:aggreg_choose_account_validate_button;web:accept");
    assertTrue(host.describe(), host.describe().contains("Your bank is connected"));

    host.play("click:aggreg_congratulations_button_bottom");

    assertEquals("SynthesisActivity", top());
    assertTrue(host.describe(), host.describe().contains("LU520020100123456789"));
    assertEquals("\"VALID\"", bank.get("customers.0.aggregation.connections.2.permissionStatus"));
    // Index 0 is the checked account and index 1 the one left unchecked.
    assertEquals("true", bank.get("customers.0.aggregation.connections.2.accounts.0.enabled"));
    assertEquals("false", bank.get("customers.0.aggregation.connections.2.accounts.1.enabled"));
  }

  @Test
  public void bankLoginPageKeptWhenTheUserComesBackToTheApp() {
    host.loginToDashboard();
    // home sends the app to the background on the consent page, which must still be there on
    // return.
    host.play(CONNECT_BIL + ";home");

    assertTrue(host.describe(), host.describe().contains("fragment: ConnectToABankFragment"));
    // Exactly one redirect connection was created, so returning to the app did not restart the
    // connection.
    assertEquals(1, bank.calls().stream().filter(c -> c.endsWith("connection/redirectConnection/create")).count());
    host.play("web:accept;check:Compte courant BIL;click:aggreg_choose_account_validate_button;web:accept");
    assertTrue(host.describe(), host.describe().contains("Your bank is connected"));
  }

  @Test
  public void refusedConsentShowsTheErrorAndGivesNoAccess() {
    host.loginToDashboard();
    host.play(CONNECT_BIL + ";web:refuse");

    // Compares with the app's generic error string resource rather than a literal, so the check
    // follows the app's text.
    assertTrue(host.describe(), host.describe().contains(host.top().getString(lu.cyvanex.spm.core.R.string.generique_error_label)));
    assertTrue(host.describe().contains("fragment: ConnectToABankFragment"));
    // A refusal still records the new connection, with permissionStatus OTHER.
    assertEquals("\"OTHER\"", bank.get("customers.0.aggregation.connections.2.permissionStatus"));
  }

  @Test
  public void connectionDeletedThenContractClosed() {
    host.loginToDashboard();
    // Unchecking the connection switch and confirming deletes that bank's connection.
    host.play(MY_OTHER_BANKS + ";click:Spuerkeess;check:connection_switch;click:android:button1");
    assertTrue(host.describe(), host.describe().contains("fragment: ConfigurationFragment"));
    assertFalse(host.describe(), host.describe().contains("Spuerkeess"));
    // The remaining connection is now at index 0.
    assertEquals("\"CCRALULL\"", bank.get("customers.0.aggregation.connections.0.bankId"));

    // Closing the contract also empties the connection list.
    host.play("check:aggregation_switch;click:android:button1");

    assertEquals("false", bank.get("customers.0.aggregationContract"));
    assertEquals("[]", bank.get("customers.0.aggregation.connections"));
    assertFalse(host.describe(), host.describe().contains("Raiffeisen"));
  }

  @Test
  public void conditionsAcceptedOpenTheChoiceOfBanks() {
    // Without the contract the settings show the discovery teaser; two left swipes reach the page
    // with the green button.
    bank.set("customers.0.aggregationContract", "false");
    host.loginToDashboard();
    host.play(MY_OTHER_BANKS + ";click:button_discover;swipe:viewPager_teaser=left;swipe:viewPager_teaser=left;click:green_button;"
        + "check:aggregation_general_conditions_switch_accept;click:accept_aggregation_btn");

    assertTrue(host.describe(), host.describe().contains("fragment: ChooseBankFragment"));
    assertEquals("true", bank.get("customers.0.aggregationContract"));
  }
}
