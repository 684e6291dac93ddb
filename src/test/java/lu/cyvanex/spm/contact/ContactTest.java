/*
 * Drives the contact screen with scripted host steps against the back-end double. Each test checks
 * both what the screen shows and what the back end recorded. Every test starts from a fresh host
 * and a reset back end, already logged in and on the contact screen, so no state is shared between
 * tests.
 */
package lu.cyvanex.spm.contact;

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

/** Contact: the call-me-back request of the contact screen (after a number the app refuses); a number the back end refuses shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class ContactTest {
  private Host host;
  private BankBackend bank;

  /**
   * The back end is reset before login, so the login and the drawer navigation run against the
   * default customer data, and every test begins on the contact screen.
   */
  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    bank.reset();
    host.loginToDashboard();
    host.play("click:Open navigation drawer;click:Contact");
  }

  @After
  public void tearDown() {
    host.tearDown();
  }


  @Test
  public void callMeBackRequestReachesTheAdvisor() {
    // A number as short as "+33 1" is rejected on the device: the message is shown, and the call
    // log proves that no mail request reached the back end.
    host.play("type:tel_number_edit=+33 1;type:contact_me_msg_edit=About a car loan;click:button_send");
    String screen = host.describe();
    assertTrue(screen, screen.contains("Please enter a valid phone number."));
    assertFalse(String.join("\n", bank.calls()).contains("POST /business_webmsg/rest/v1/mobileContactMail"));
    // Only the number is typed again; the message typed before must still be in its field, since
    // the saved request has to contain it.
    host.play("type:tel_number_edit=+352 621 123 456;click:button_send");

    screen = host.describe();
    assertTrue(screen, screen.contains("Thank you, your request has been sent."));
    String requests = bank.get("customers.0.callBackRequests");
    // The number is stored without its spaces: "+352 621 123 456" is saved as "+352621123456".
    assertTrue(requests, requests != null && requests.contains("About a car loan") && requests.contains("+352621123456"));
  }

  @Test
  public void numberTheBackEndRefusesShowsTheTechnicalError() {
    // This number passes the app's own check, because the mail request is sent, but the back end
    // refuses it and the generic technical error is shown.
    host.play("type:tel_number_edit=+352 62;type:contact_me_msg_edit=About a car loan;click:button_send");

    String screen = host.describe();
    assertTrue(screen, screen.contains("A technical error occurred. Please try again later."));
    assertTrue(String.join("\n", bank.calls()).contains("POST /business_webmsg/rest/v1/mobileContactMail"));
  }

  @Test
  public void hoursSheetClosesWhenTheScreenIsRecreated() {
    host.play("click:contact_me_from_edit");
    String screen = host.describe();
    assertTrue(screen, screen.contains("HoursContactBottomSheet"));
    // The reconfigure step recreates the screen; afterwards the contact fragment must be back and
    // the hours sheet opened before must be gone.
    host.play("reconfigure");
    screen = host.describe();
    assertTrue(screen, screen.contains("ContactFragment") && !screen.contains("HoursContactBottomSheet"));
  }
}
