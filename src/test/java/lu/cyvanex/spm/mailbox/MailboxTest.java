/*
 * Robolectric tests of the secure mailbox, opened from the drawer after the LuxTrust step-up, that
 * check the described screen against the bank backend's messages. Reading marks a message read,
 * and new messages and replies are stored. A message with no text keeps Send disabled. Deleting
 * from edit mode or from an open message removes only the chosen messages, and the server's
 * refusal to delete is shown. An attachment whose copy fails is dropped from the message sent,
 * with PickedDocument acting as the other app's provider whose stream breaks off.
 */
package lu.cyvanex.spm.mailbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import lu.cyvanex.spm.backend.BankBackend;
import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Secure mailbox: opened after the LuxTrust step-up; list, read, write, reply, delete; an empty message is not sent. */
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


  @Test
  public void messageIsReadThenANewOneIsSent() {
    host.play(OPEN_MAILBOX);
    String screen = host.describe();
    assertTrue(screen, screen.contains("Your new Mastercard Gold") && screen.contains("Annual account statement"));
    // Of the two listed messages, only one is unread.
    assertTrue(screen, screen.contains("#mailBox_unreadNb 1"));

    host.play("click:Your new Mastercard Gold");
    screen = host.describe();
    assertTrue(screen, screen.contains("#msg_subject Your new Mastercard Gold") && screen.contains("#msg_from Your advisor"));
    // messages.0 is the Mastercard message, and the text returned for its read field holds true
    // once it has been opened.
    assertTrue(bank.get("messages.0.read"), bank.get("messages.0.read").contains("true"));

    // Back returns to the list, where a new message with subject 1 and a typed text is sent.
    host.play("back;click:mailBox_newMessage;pick:subject_newMsg=1;type:content_newMsg=Please call me about my card.;click:send_newMsg");
    screen = host.describe();
    assertTrue(screen, screen.contains("Your message has been sent."));
    String mails = bank.get("messages");
    assertTrue(mails, mails.contains("Please call me about my card."));
  }

  @Test
  public void emptyMessageCannotBeSent() {
    host.play(OPEN_MAILBOX + ";click:mailBox_newMessage;pick:subject_newMsg=1");
    // A subject alone does not enable Send, and typing a text and then clearing it must disable
    // Send again.
    assertTrue(host.describe(), host.describe().contains("[button #send_newMsg (disabled)] Send"));
    host.play("type:content_newMsg=Hello;type:content_newMsg=");
    assertTrue(host.describe(), host.describe().contains("[button #send_newMsg (disabled)] Send"));
    assertFalse(String.join("\n", bank.calls()).contains("POST /business_webmsg/rest/v1/mails"));
  }

  @Test
  public void receivedMessageIsAnswered() {
    host.play(OPEN_MAILBOX + ";click:Your new Mastercard Gold;click:msg_reply");
    String screen = host.describe();
    assertTrue(screen, screen.contains("[field #editText_subject_newMsg] \"Your new Mastercard Gold\"") && screen.contains("#reply_from Your advisor"));

    host.play("type:content_newMsg=Thank you, it has arrived.;click:send_newMsg");
    assertTrue(host.describe(), host.describe().contains("Your message has been sent."));
    // Index 3 is where the first message past the seeded ones lands, here the reply, which names
    // MSG-003, the message answered, as replyTo.
    String reply = bank.get("messages.3");
    assertTrue(reply, reply.contains("\"replyTo\":\"MSG-003\"") && reply.contains("Thank you, it has arrived.")
        && reply.contains("\"subject\":\"Your new Mastercard Gold\"") && reply.contains("\"box\":\"SentItems\""));
  }

  @Test
  public void messagesAreDeletedInEditModeAndFromTheMessage() {
    // The message_check clicked selects the Mastercard message, as the list shows once the
    // deletion is confirmed.
    host.play(OPEN_MAILBOX + ";click:mailBox_editButton;click:message_check;click:mailBox_deleteButton;click:android:button1");
    String screen = host.describe();
    assertTrue(screen, !screen.contains("Your new Mastercard Gold") && screen.contains("Annual account statement"));

    host.play("click:Annual account statement;click:msg_delete;click:android:button1");
    assertTrue(host.describe(), host.describe().contains("You have no messages."));
    String mails = bank.get("messages");
    // MSG-001 is never listed yet remains in the backend, so only the two messages shown were
    // deleted.
    assertTrue(mails, !mails.contains("MSG-003") && !mails.contains("MSG-002") && mails.contains("MSG-001"));
  }

  @Test
  public void deleteRefusedByTheServerIsShown() {
    host.play(OPEN_MAILBOX + ";click:Annual account statement");
    // messages.1 is the annual statement opened just before, so changing its owner makes the
    // server refuse its deletion.
    bank.set("messages.1.customer", "someone else"); // gone from the customer's mailbox meanwhile
    host.play("click:msg_delete;click:android:button1");
    assertTrue(host.describe(), host.describe().contains("The messages could not be deleted."));
  }

  @Test
  public void bulkDeleteRefusedByTheServerIsShown() {
    host.play(OPEN_MAILBOX + ";click:mailBox_editButton;click:message_check");
    // messages.0 is the Mastercard message, the one selected in edit mode, as the first test
    // shows.
    bank.set("messages.0.customer", "someone else"); // gone from the customer's mailbox meanwhile
    host.play("click:mailBox_deleteButton;click:android:button1");
    assertTrue(host.describe(), host.describe().contains("The messages could not be deleted."));
  }

  @Test
  public void attachmentWhoseCopyBreaksOffIsLeftOut() throws Exception {
    // The provider is registered under its authority, and the resolver is told to serve the
    // document's URI with the stream that breaks off.
    Robolectric.setupContentProvider(PickedDocument.class, PickedDocument.AUTHORITY);
    shadowOf(host.top().getContentResolver()).registerInputStreamSupplier(PickedDocument.URI, PickedDocument::breaksOff);
    host.play(OPEN_MAILBOX + ";click:mailBox_newMessage;pick:subject_newMsg=1;type:content_newMsg=See my statement.;click:attachmentAddBlock");
    String said = host.transcript(), left = "-> leaves the app (another app would handle it): "; // the picker's intent
    // The app's picker intent only appears in the transcript. It is rebuilt from the text after
    // the last marker, up to the end of that line, and answered with RESULT_OK and the document's
    // URI as if the document had been picked.
    Intent picker = Intent.parseUri(said.substring(said.lastIndexOf(left) + left.length()).split("\n")[0], 0);
    shadowOf(host.top()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PickedDocument.URI));
    host.settle();
    // The failed copy leaves no statement.pdf among the attachments.
    assertFalse(host.describe(), host.describe().contains("statement.pdf"));

    host.play("click:send_newMsg");
    String mail = bank.get("messages.3");
    // The message is still sent, with its text and an empty attachments array.
    assertTrue(mail, mail.contains("See my statement.") && mail.contains("\"attachments\":[]"));
  }

  /** Another app's document, picked in the system's picker: its stream breaks off after the first kilobyte. */
  public static class PickedDocument extends ContentProvider {
    static final String AUTHORITY = "com.example.documents";
    static final Uri URI = Uri.parse("content://" + AUTHORITY + "/document/statement.pdf");

    /**
     * Joins 1,024 zero bytes with a stream whose first read throws, so a reader gets one kilobyte
     * and then an IOException.
     */
    static InputStream breaksOff() {
      return new SequenceInputStream(new ByteArrayInputStream(new byte[1024]), new InputStream() {
        @Override
        public int read() throws IOException {
          throw new IOException("connection lost");
        }
      });
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
      // Every query, whatever the URI or projection, reports the name and a size of 4,096 bytes,
      // more than the 1,024 bytes the stream yields.
      cursor.addRow(new Object[] {"statement.pdf", 4096});
      return cursor;
    }

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public String getType(Uri uri) {
      return "application/pdf";
    }

    /**
     * Writes have no part in the scenario: insert gives no URI, and delete and update change no
     * rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }
}
