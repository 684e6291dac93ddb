package lu.cyvanex.spm.mailbox;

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

/** Secure mailbox (issue 16): opened after the LuxTrust step-up; list, read, write; an empty message is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class MailboxTest {
  /** The drawer's Mailbox and the step-up it asks for, answered with the LuxTrust Mobile code. */
  static final String OPEN_MAILBOX = "click:Open navigation drawer;click:Mailbox;click:sign_lt_token_validate_button;"
      + "web:otp=246810;web:submit;web:continue";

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

  private void play(String steps) {
    for (String step : Host.parseSteps(steps)) host.run(step);
  }

  @Test
  public void messageIsReadThenANewOneIsSent() {
    play(OPEN_MAILBOX);
    String screen = host.describe();
    assertTrue(screen, screen.contains("Your new Mastercard Gold") && screen.contains("Annual account statement"));
    assertTrue(screen, screen.contains("#mailBox_unreadNb 1"));

    play("click:Your new Mastercard Gold");
    screen = host.describe();
    assertTrue(screen, screen.contains("#msg_subject Your new Mastercard Gold") && screen.contains("#msg_from Your advisor"));
    assertTrue(bank.get("messages.0.read"), bank.get("messages.0.read").contains("true"));

    play("back;click:mailBox_newMessage;pick:subject_newMsg=1;type:content_newMsg=Please call me about my card.;click:send_newMsg");
    screen = host.describe();
    assertTrue(screen, screen.contains("Your message has been sent."));
    String mails = bank.get("messages");
    assertTrue(mails, mails.contains("Please call me about my card."));
  }

  @Test
  public void emptyMessageCannotBeSent() {
    play(OPEN_MAILBOX + ";click:mailBox_newMessage;pick:subject_newMsg=1");
    assertTrue(host.describe(), host.describe().contains("[button #send_newMsg (disabled)] Send"));
    play("type:content_newMsg=Hello;type:content_newMsg=");
    assertTrue(host.describe(), host.describe().contains("[button #send_newMsg (disabled)] Send"));
    assertFalse(String.join("\n", bank.calls()).contains("POST /business_webmsg/rest/v1/mails"));
  }
}
