package lu.cyvanex.spm.luxtrust;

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
 * LuxTrust Mobile activation: after a LuxTrust step-up the bank names the customer's order
 * and phone number, and the activation SMS is sent to it; the SMS limit of the order; the rekey alert
 * of the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class LuxtrustMobileTest {
  /** From the dashboard to the phone number of the order, through the step-up signed with LuxTrust Mobile. */
  static final String TO_PHONE_NUMBER = Host.TO_SIGN_IN_SETTINGS + ";click:LuxTrust Mobile;click:getInfoButton;"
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


  private String screen() {
    String s = host.describe();
    System.out.println(s);
    return s;
  }

  @Test
  public void activationSmsIsSentToTheOrdersPhone() {
    host.loginToDashboard();
    host.play(TO_PHONE_NUMBER);
    assertTrue(screen().contains("+352621123456"));
    host.run("click:luxtrust_phone_form_send_button");

    String s = screen();
    assertTrue(s, s.contains("LuxtrustMobileSmsSendSuccessFragment") && s.contains("An SMS with your activation code has been sent"));
    assertEquals("\"+352621123456\"", bank.get("customers.0.luxTrustMobileOrder.smsSent.0.phoneNumber"));
  }

  @Test
  public void resendPastTheOrdersSmsLimitIsRefused() {
    bank.set("customers.0.luxTrustMobileOrder.maxSms", "1");
    host.loginToDashboard();
    host.play(TO_PHONE_NUMBER + ";click:luxtrust_phone_form_send_button;back;click:LuxTrust Mobile;click:getInfoButton");
    assertTrue(screen().contains("+352621123456"));
    host.run("click:luxtrust_phone_form_send_button");

    String s = screen();
    assertTrue(s, s.contains("LuxtrustMobileErrorFragment"));
    assertEquals(null, bank.get("customers.0.luxTrustMobileOrder.smsSent.1"));
  }

  @Test
  public void rekeyAlertIsShownOnTheDashboard() {
    bank.set("customers.0.rekeyAlert", "true");
    host.loginToDashboard();

    assertTrue(screen().contains("Your token must be renewed."));
  }
}
