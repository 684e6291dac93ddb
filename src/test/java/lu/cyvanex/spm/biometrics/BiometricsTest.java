/*
 * Tests fingerprint enrolment and removal, starting from the dashboard after a back-end reset and
 * login in setUp. ENROL starts from Host.TO_SIGN_IN_SETTINGS and answers the system prompt, the
 * password and the web signature in turn. finger:ok and finger:wrong answer the prompt with a
 * matching or non-matching finger. The tests then read the customer's first biometric device in
 * the back end, where null means none is stored.
 */
package lu.cyvanex.spm.biometrics;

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
 * Biometric sign-in: enrolment (the finger on the sensor, the password, the LuxTrust
 * assignation challenge, then the device key sent to the bank) and its removal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h760dp-xhdpi")
public class BiometricsTest {
  static final String ENROL = Host.TO_SIGN_IN_SETTINGS + ";click:Biometric sign-in;check:switchFingerprintPref;finger:ok;"
      + "type:pwd=" + Host.PASSWORD + ";click:validate_password;click:sign_lt_token_validate_button;web:otp=246810;web:submit;web:continue";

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


  @Test
  public void deviceIsEnrolledThenRemoved() {
    host.play(ENROL);
    String s = host.describe();
    System.out.println(s);
    assertTrue(s, s.contains("[x] #switchFingerprintPref"));
    assertEquals("\"ACTIVE\"", bank.get("customers.0.biometricDevices.0.status"));
    // Only checks that the stored key is longer than 100 characters, not its value.
    assertTrue(bank.get("customers.0.biometricDevices.0.publicKey").length() > 100);

    host.play("check:switchFingerprintPref;click:alertButton1");
    s = host.describe();
    System.out.println(s);
    assertTrue(s, s.contains("[ ] #switchFingerprintPref"));
    // Disabling and confirming removes the device entry itself, so get returns null.
    assertEquals(null, bank.get("customers.0.biometricDevices.0"));
  }

  @Test
  public void enrolledFingerLogsInAfterRelaunchAndWrongFingerDoesNot() {
    // relaunch restarts the app; after connexionButton2 the prompt appears, and a wrong finger
    // must leave the login screen with the prompt still shown.
    host.play(ENROL + ";relaunch;click:connexionButton2;finger:wrong");
    String s = host.describe();
    System.out.println(s);
    assertTrue(s, s.contains("activity: LoginActivityImpl") && s.contains("biometric prompt of the system"));

    host.run("finger:ok");
    s = host.describe();
    System.out.println(s);
    assertTrue(s, s.startsWith("activity: DashboardActivity"));
  }

  @Test
  public void wrongLuxTrustCodeLeavesTheDeviceNotEnrolled() {
    // Swaps only the code steps: the wrong code is submitted and no continue follows, so no device
    // must be stored.
    host.play(ENROL.replace("web:otp=246810;web:submit;web:continue", "web:otp=000000;web:submit"));
    System.out.println(host.describe());
    assertEquals(null, bank.get("customers.0.biometricDevices.0"));
  }
}
