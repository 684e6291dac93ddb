/*
 * Robolectric tests of the Notifications settings, each starting on that screen after the login.
 * Activating notifications, signed through the LuxTrust step-up, accepts the terms and stores the
 * device's push token. Thresholds typed in a dialog are saved, or leave the stored values
 * unchanged when they are invalid. A push message's notification opens the URL carried in its
 * data.
 */
package lu.cyvanex.spm.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lu.cyvanex.spm.backend.BankBackend;
import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import lu.cyvanex.spm.host.HostShadowFirebaseInstanceId;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Notifications: the activation signed with LuxTrust registers the device's push token and
 * accepts the terms, the alert thresholds are saved (and refused when the minimum is not below the
 * maximum), a push message opens the link its data carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class NotificationsTest {
  static final String TO_NOTIFICATIONS = "click:Open navigation drawer;click:Settings;click:Notifications";
  /** Switch on, accept the terms, sign on the Orely pages with the seeded LuxTrust Mobile code. */
  static final String ACTIVATE = "check:switch_activate_notifications;click:android:button1;"
      + "click:sign_lt_token_validate_button;web:otp=246810;web:submit;web:continue";
  /**
   * Path prefix of the first account threshold alert in the backend's notification settings.
   */
  private static final String ALERTS = "notificationSettings.0.accountThresholdNotifications.0.";

  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    bank.reset();
    host.loginToDashboard();
    steps(TO_NOTIFICATIONS);
  }

  @After
  public void tearDown() {
    host.tearDown();
  }

  private void steps(String steps) {
    for (String step : Host.parseSteps(steps)) host.run(step);
  }

  /**
   * Prints each described screen to standard output before returning it, so the test log holds
   * every screen checked.
   */
  private String screen() {
    String s = host.describe();
    System.out.println(s);
    return s;
  }

  @Test
  public void signedActivationRegistersTheDeviceAndShowsTheAlerts() {
    assertEquals("false", bank.get("primaryContracts.0.notificationsConditionsAccepted"));
    steps(ACTIVATE);

    String s = screen();
    assertTrue(s, s.contains("[x] #switch_activate_notifications"));
    assertTrue(s, s.contains("#textView_balance_lower_amount 500.00 EUR"));
    assertEquals("true", bank.get("primaryContracts.0.notificationsConditionsAccepted"));
    // The stored token is the shadow's token, read back as a quoted string.
    assertEquals("\"" + HostShadowFirebaseInstanceId.token() + "\"", bank.get("customers.0.notificationDevices.0.deviceToken"));
  }

  @Test
  public void balanceThresholdIsSaved() {
    steps(ACTIVATE);
    steps("click:Balance below;type:=250;click:android:button1");

    String s = screen();
    assertTrue(s, s.contains("#textView_balance_lower_amount 250.00 EUR"));
    // Typed as 250, the threshold is stored as the number 250.0, while the seeded value reads
    // 500.00.
    assertEquals("250.0", bank.get(ALERTS + "minThreshold.number"));
    // At least one POST ending in notificationsConfig/notifications must have reached the backend.
    assertTrue(bank.calls().toString(), bank.calls().stream()
        .anyMatch(c -> c.startsWith("POST") && c.endsWith("notificationsConfig/notifications")));
  }

  @Test
  public void minimumNotBelowTheMaximumIsRefused() {
    steps(ACTIVATE);
    // A maximum of 400 against the minimum of 500 breaks the rule that the minimum stays below the
    // maximum.
    steps("click:Balance above;type:=400;click:android:button1");

    String s = screen();
    assertFalse(s, s.contains("[x] #switch_activate_notifications"));
    assertEquals("500.00", bank.get(ALERTS + "minThreshold.number"));
    // The minimum keeps its seeded 500.00, and the maximum stays null.
    assertEquals("null", bank.get(ALERTS + "maxThreshold.number"));
  }

  @Test
  public void amountOfOnlyASignIsIgnored() {
    steps(ACTIVATE);
    // A lone minus sign is no amount, so confirming it changes neither the screen nor the stored
    // minimum.
    steps("click:Balance below;type:=-;click:android:button1");

    String s = screen();
    assertTrue(s, s.contains("#textView_balance_lower_amount 500.00 EUR"));
    assertEquals("500.00", bank.get(ALERTS + "minThreshold.number"));
  }

  @Test
  public void pushMessageOpensTheLinkOfItsData() {
    // No activation comes before the push: the data carries the body and the URL, and the
    // notification step opens the notification that is shown.
    steps("push:body=Your salary has arrived&url=https://www.bank.example/offers;notification");

    String said = host.transcript();
    assertTrue(said, said.contains("notification: SPM - Your salary has arrived"));
    assertTrue(said, said.contains("the browser opens it and lands on https://www.bank.example/offers"));
  }
}
