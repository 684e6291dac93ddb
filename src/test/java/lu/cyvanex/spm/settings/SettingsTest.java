/*
 * Tests the sign-in and security settings through the UI. setUp signs in and walks
 * Host.TO_SIGN_IN_SETTINGS, so every test starts on that hub. Each test then acts on the hub and
 * checks the screen dump, the backend's stored customer data and its call log. Backend values come
 * back as JSON text, which is why strings are compared with their quotes.
 */
package lu.cyvanex.spm.settings;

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
 * Settings: the sign-in and security hub, the two- or three-step login preference, the
 * change of the secret code through its WLO challenge and its rules, the reset of the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class SettingsTest {
  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    // The backend is reset before login; the tests below rely on the seeded code 135790 and the
    // TWO_STEPS preference as starting values.
    bank.reset();
    host.loginToDashboard();
    for (String step : Host.parseSteps(Host.TO_SIGN_IN_SETTINGS)) host.run(step);
  }

  @After
  public void tearDown() {
    host.tearDown();
  }

  /**
   * Prints the dump to standard output before returning it, so a failing run leaves the screen in
   * the test log.
   */
  private String screen() {
    String s = host.describe();
    System.out.println(s);
    return s;
  }

  @Test
  public void eachEntryOpensItsScreen() {
    String[][] entries = {{"Security preferences", "SecurityFragment"}, {"Biometric sign-in", "FingerPrintFragmentImpl"},
        {"Change password", "AccessFragment"}, {"LuxTrust Mobile", "LuxtrustMobileFragment"}};
    // Each entry is opened and its fragment checked through the "fragment: " line of the dump.
    // Back then returns to the hub, so the next click finds its entry.
    for (String[] e : entries) {
      host.run("click:" + e[0]);
      String s = host.describe();
      assertTrue(e[0] + ":\n" + s, s.contains("fragment: " + e[1]));
      host.run("back");
    }
    host.run("click:Last sign-in");
    assertTrue(screen().contains("#lastConnexionDate"));
  }

  @Test
  public void threeStepLoginPreferenceIsSaved() {
    // Checked before the switch, so the THREE_STEPS below shows a change made by the app and not
    // by the seed data.
    assertEquals("\"TWO_STEPS\"", bank.get("customers.0.securityPreference.authenticationType"));
    host.run("click:Security preferences");
    host.run("check:switchSecurityPref");

    assertEquals("\"THREE_STEPS\"", bank.get("customers.0.securityPreference.authenticationType"));
    assertTrue(bank.calls().contains("POST /business_mobile/restapi/authentication/webbankingPreferences"));
  }

  @Test
  public void secretCodeIsChangedThroughItsChallenge() {
    host.run("click:Change password");
    // Current code, then the new code twice; the seeded current code is 135790.
    host.run("type:access_pwd=135790");
    host.run("type:access_newPwd=975312");
    host.run("type:access_confPwd=975312");
    host.run("click:access_valid");

    assertTrue(screen().contains("Your password has been changed."));
    assertEquals("\"975312\"", bank.get("customers.0.password"));
  }

  @Test
  public void newCodeThatIsASeriesIsRefused() {
    host.run("click:Change password");
    host.run("type:access_pwd=135790");
    host.run("type:access_newPwd=123456");
    host.run("type:access_confPwd=123456");
    host.run("click:access_valid");

    // 123456 is refused on the device: no validateChangePassword call reaches the backend, and the
    // stored code stays 135790.
    assertTrue(screen().contains("must not be a series of digits"));
    assertFalse(String.join("\n", bank.calls()), bank.calls().toString().contains("wlo/validateChangePassword"));
    assertEquals("\"135790\"", bank.get("customers.0.password"));
  }

  @Test
  public void wrongCurrentCodeIsRefusedByTheBank() {
    host.run("click:Change password");
    // 135791 differs from the seeded 135790 in its last digit. The bank counts one failed attempt
    // and keeps the old code.
    host.run("type:access_pwd=135791");
    host.run("type:access_newPwd=975312");
    host.run("type:access_confPwd=975312");
    host.run("click:access_valid");

    String s = screen();
    assertFalse(s, s.contains("Your password has been changed."));
    assertEquals("1", bank.get("customers.0.failedAttempts"));
    assertEquals("\"135790\"", bank.get("customers.0.password"));
  }

  @Test
  public void resetOfTheAppLeadsBackToLogin() {
    host.run("click:Reset the app");
    // alertButton1 confirms the reset dialog. The app must then call logout.out on the backend and
    // end on LoginActivityImpl.
    host.run("click:alertButton1");

    assertEquals("LoginActivityImpl", host.top().getClass().getSimpleName());
    assertTrue(bank.calls().toString(), bank.calls().toString().contains("logout.out"));
  }
}
