/*
 * Robolectric tests that drive the login flow through Host step strings and check both the screen
 * and the BankBackend state. Each test resets the back end in setUp, then seeds customer fields
 * with bank.set before host.startBackend and host.launch, so the app meets the changed customer
 * from its first request. TO_PASSWORD carries the shared steps up to the password field, and each
 * test appends its own password and later steps. Assertions read the front activity's simple name
 * through top(), the text dump from describe(), the logged request lines from calls(), and
 * JSON-encoded customer fields from get, where strings come back quoted and booleans and counts do
 * not.
 */
package lu.cyvanex.spm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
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
 * Log in: user id then password, with the answer encrypted for the back end's challenge;
 * the wrong password and its counter; the forced new password; the LuxTrust step-up answered on the
 * Orely pages; the device-list gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class LoginTest {
  /** From the launcher to the password step of the seeded customer. */
  private static final String TO_PASSWORD = "click:cookies_accepte_btn;click:connexionButton2;click:android:button1;"
      + "type:login=" + Host.USER_ID + ";click:validLogin";

  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    // Every test starts from this reset, and expectations such as the failure counter going to 1
    // after one wrong password depend on it.
    bank.reset();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }


  private String top() {
    // Returns "-" when no activity is in front, so assertEquals fails on a readable value instead
    // of a NullPointerException.
    return host.top() == null ? "-" : host.top().getClass().getSimpleName();
  }

  @Test
  public void seededCustomerLogsInToTheDashboard() {
    host.loginToDashboard();

    String screen = host.describe();
    // The dump is the failure message, so a missing balance or IBAN shows what the dashboard
    // displayed instead.
    assertTrue(screen, screen.contains("3,521.47 EUR") && screen.contains("LU280019400644750000"));
    assertTrue(bank.calls().contains("POST /logon/wlo-war/rpc/wlo/signIn.auth"));
    // The sign-in is expected at index 1 of the customer's connection log; get returns that entry
    // as JSON text, hence the substring check on "success".
    String last = bank.get("customers.0.connections.1");
    assertTrue("the back end logged the successful sign-in: " + last, last.contains("\"success\":true"));
  }

  @Test
  public void wrongPasswordShowsTheErrorAndCounts() {
    host.startBackend();
    host.launch();
    // Any password other than Host.PASSWORD is wrong; 111111 is used here.
    host.play(TO_PASSWORD + ";type:pwd=111111;click:validLogin");

    String screen = host.describe();
    assertTrue(screen, screen.contains("Incorrect login ID or password."));
    assertEquals("LoginActivityImpl", top());
    // One wrong password raises the counter from 0 to 1 and leaves the customer unblocked.
    assertEquals("1", bank.get("customers.0.failedAttempts"));
    assertEquals("false", bank.get("customers.0.blocked"));
  }

  @Test
  public void lastAllowedWrongPasswordBlocksTheAccess() {
    // Seeding 4 earlier failures makes this wrong password the fifth, which the back end answers
    // by blocking, with a different error text from the single failure.
    bank.set("customers.0.failedAttempts", "4");
    host.startBackend();
    host.launch();
    host.play(TO_PASSWORD + ";type:pwd=111111;click:validLogin");

    assertTrue(host.describe(), host.describe().contains("Your access is blocked."));
    assertEquals("true", bank.get("customers.0.blocked"));
  }

  @Test
  public void firstLoginIsForcedToANewPassword() {
    // With mustChangePassword set, the correct password leads to the new-password form (#newPwd)
    // instead of the dashboard.
    bank.set("customers.0.mustChangePassword", "true");
    host.startBackend();
    host.launch();
    host.play(TO_PASSWORD + ";type:pwd=" + Host.PASSWORD + ";click:validLogin");
    assertTrue(host.describe(), host.describe().contains("#newPwd"));

    // Both fields carry the same value, so the change is accepted and the flag is cleared.
    host.play("type:newPwd=246813;type:confPwd=246813;click:validLogin");

    assertEquals("ExpressViewActivityImpl", top());
    // The stored password is a JSON string, so get returns it with quotes.
    assertEquals("\"246813\"", bank.get("customers.0.password"));
    assertEquals("false", bank.get("customers.0.mustChangePassword"));
  }

  @Test
  public void newPasswordsThatDifferAreRefused() {
    bank.set("customers.0.mustChangePassword", "true");
    host.startBackend();
    host.launch();
    // 246813 and 246831 differ only in their last two digits, which is enough for the refusal; the
    // stored password stays Host.PASSWORD.
    host.play(TO_PASSWORD + ";type:pwd=" + Host.PASSWORD + ";click:validLogin;type:newPwd=246813;type:confPwd=246831;click:validLogin");

    assertTrue(host.describe(), host.describe().contains("The two passwords do not match."));
    assertEquals("\"" + Host.PASSWORD + "\"", bank.get("customers.0.password"));
  }

  @Test
  public void stepUpIsAnsweredOnTheOrelyPages() {
    // stepUpAtLogin makes the back end ask for a step-up after the password, which opens
    // GenericSignatureActivity.
    bank.set("customers.0.stepUpAtLogin", "true");
    host.startBackend();
    host.launch();
    host.play(TO_PASSWORD + ";type:pwd=" + Host.PASSWORD + ";click:validLogin");
    assertEquals("GenericSignatureActivity", top());

    // Validates the token choice, types the one-time code on the web pages, submits it, then
    // continues back into the app.
    host.play("click:sign_lt_token_validate_button;web:otp=246810;web:submit;web:continue");

    assertEquals("ExpressViewActivityImpl", top());
    assertTrue(bank.calls().contains("POST /logon/wlo-war/rpc/wlo/validateStepUpChallenge.auth"));
    // The back end stamps today's date, so the expectation is built from LocalDate.now() and
    // quoted as JSON.
    assertEquals("\"" + LocalDate.now() + "\"", bank.get("customers.0.lastStrongAuthentication"));
  }

  @Test
  public void wrongTokenCodeIsRefusedByOrely() {
    bank.set("customers.0.stepUpAtLogin", "true");
    host.startBackend();
    host.launch();
    // 000000 is a code the web page rejects, so the flow stops there.
    host.play(TO_PASSWORD + ";type:pwd=" + Host.PASSWORD + ";click:validLogin;click:sign_lt_token_validate_button;web:otp=000000;web:submit");

    String screen = host.describe();
    assertTrue(screen, screen.contains("Wrong code"));
    assertEquals("GenericSignatureActivity", top());
    // The validation request is absent because the rejection happens on the web page before the
    // app calls the bank.
    assertFalse(bank.calls().contains("POST /logon/wlo-war/rpc/wlo/validateStepUpChallenge.auth"));
  }

  @Test
  public void customerWithoutLuxTrustDeviceDoesNotGetIn() {
    // An empty token list: the login stops after the device query and the redirect is never
    // requested.
    bank.set("customers.0.luxTrustTokens", "[]");
    host.startBackend();
    host.launch();
    host.play(TO_PASSWORD + ";type:pwd=" + Host.PASSWORD + ";click:validLogin");

    assertEquals("LoginActivityImpl", top());
    assertTrue(bank.calls().contains("GET /logon/wlo-war/rpc/wlo/getDevices"));
    assertFalse(bank.calls().contains("GET /logon/wlo-war/rpc/wlo/redirect"));
  }
}
