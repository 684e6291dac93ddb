/*
 * Exercises the feedback dialog and the insights web view against a reset back end. The page's
 * script does not run, so the tests fetch the JavaScript interface registered as TalviraAndroid on
 * the web view and call its methods by reflection, as the page would. The app answers by loading a
 * handlePServerResponse call whose first argument is a Base64 JSON body and whose second is the
 * request id. The tests read that call back from the last loaded URL. find walks the view tree to
 * locate the web view.
 */
package lu.cyvanex.spm.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.talvira.module.Views.TalviraWebView;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lu.cyvanex.spm.backend.BankBackend;
import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Feedback on the app and the insights: the rating dialog and its feature flag; the dashboard's
 * insights widget, whose page (Robolectric runs no JavaScript) is played by calling the app's bridge as its
 * script would; the story a teaser opens and its rating; the insights switched off in the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class InsightsTest {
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

  @Test
  public void ratingAndCommentAreSent() {
    host.loginToDashboard();
    host.run("click:Feedback");
    host.run("click:star4");
    host.run("type:feedbackText=Clear and quick");
    host.run("click:sendFeedback");

    String screen = host.describe();
    assertTrue(screen, screen.contains("Thank you for your feedback."));
    // The body is stored as JSON text holding the comment, a newline and the rating out of 5; the
    // rate is also stored as a field of its own.
    assertEquals("\"Clear and quick\\n4/5\"", bank.get("customers.0.feedbacks.0.body"));
    assertEquals("4", bank.get("customers.0.feedbacks.0.rate"));
  }

  @Test
  public void feedbackSwitchedOffShowsItUnavailable() {
    String flags = bank.get("featureFlags.mail");
    // Removes the quoted feedback entry and its comma from the mail flags, which switches the
    // feature off; the assertNull then shows that no feedback was stored.
    bank.set("featureFlags.mail", flags.replace("\"feedback\",", ""));
    host.loginToDashboard();
    host.run("click:Feedback");

    String screen = host.describe();
    assertTrue(screen, screen.contains("This service is currently unavailable."));
    assertNull(bank.get("customers.0.feedbacks"));
  }

  @Test
  public void dashboardWidgetGetsTheCustomersInsights() throws Exception {
    host.loginToDashboard();
    // The widget is searched for from the decor view of the front activity; a null result means
    // the dashboard has no insights widget.
    WebView widget = find(host.top().getWindow().getDecorView(), TalviraWebView.class);
    assertNotNull("the insights widget is on the dashboard:\n" + host.describe(), widget);

    // the page asks the app for the inbox through its bridge, as its script would
    Object bridge = shadowOf(widget).getJavascriptInterface("TalviraAndroid");
    // Calls the bridge directly with a JSON request and the id req-7; the wait step then lets the
    // app load its answer.
    bridge.getClass().getMethod("sendRequestToPServer", String.class, String.class)
        .invoke(bridge, "{\"type\":\"getInsights\",\"ctxId\":\"dashboard\"}", "req-7");
    host.run("wait");

    String call = shadowOf(widget).getLastLoadedUrl();
    // The answer has the form handlePServerResponse('<base64>',"req-7"). The group captures
    // everything up to the closing single quote, a character the Base64 alphabet never uses.
    Matcher m = Pattern.compile("handlePServerResponse\\('([^']*)',\"req-7\"\\)").matcher(call);
    assertTrue(call, m.find());
    // Decoded as UTF-8, the JSON must hold the teaser text and an unread count of 2.
    String answer = new String(Base64.getDecoder().decode(m.group(1)), StandardCharsets.UTF_8);
    assertTrue(answer, answer.contains("Your card spending rose this month") && answer.contains("\"unread\":2"));
  }

  @Test
  public void widgetRequestWithANumberIsAnswered() throws Exception {
    host.loginToDashboard();
    WebView widget = find(host.top().getWindow().getDecorView(), TalviraWebView.class);
    Object bridge = shadowOf(widget).getJavascriptInterface("TalviraAndroid");
    // A request carrying a numeric field (page 1) must still be answered under its own id.
    bridge.getClass().getMethod("sendRequestToPServer", String.class, String.class)
        .invoke(bridge, "{\"type\":\"getInsights\",\"ctxId\":\"dashboard\",\"page\":1}", "req-8");
    host.run("wait");

    String call = shadowOf(widget).getLastLoadedUrl();
    assertTrue(call, call.contains("handlePServerResponse(") && call.contains(",\"req-8\")"));
  }

  @Test
  public void twoRequestsInFlightAreEachAnsweredWithTheirOwnId() throws Exception {
    host.loginToDashboard();
    WebView widget = find(host.top().getWindow().getDecorView(), TalviraWebView.class);
    Object bridge = shadowOf(widget).getJavascriptInterface("TalviraAndroid");
    Method ask = bridge.getClass().getMethod("sendRequestToPServer", String.class, String.class);
    // the page asks for a rating before the inbox's answer is back
    ask.invoke(bridge, "{\"type\":\"getInsights\",\"ctxId\":\"dashboard\"}", "req-1");
    // The second request is sent before the first is answered; each answer must come back with its
    // own id.
    ask.invoke(bridge, "{\"type\":\"getInsightRating\",\"id\":\"INS-2\"}", "req-2");

    // the answers the page gets, one main-thread task after another so that none hides another
    Pattern reply = Pattern.compile("handlePServerResponse\\('([^']*)',\"(req-\\d)\"\\)");
    Map<String, String> answers = new HashMap<>();
    // Main-thread tasks run one at a time, and the URL is read after each one, because a later
    // load replaces an earlier one in getLastLoadedUrl. When the looper is idle, the loop sleeps
    // 10 ms so background work can post its answer. It runs at most 1000 rounds and stops once
    // both ids have been seen.
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    for (int i = 0; i < 1000 && answers.size() < 2; i++) {
      if (main.isIdle()) Thread.sleep(10); else main.runOneTask();
      Matcher m = reply.matcher(String.valueOf(shadowOf(widget).getLastLoadedUrl()));
      if (m.find()) answers.put(m.group(2), new String(Base64.getDecoder().decode(m.group(1)), StandardCharsets.UTF_8));
    }
    // Each decoded answer must echo its request type. String.valueOf turns a missing answer into
    // "null", so the assert fails and shows the map instead of throwing.
    assertTrue(answers.toString(), String.valueOf(answers.get("req-1")).contains("\"getInsights\""));
    assertTrue(answers.toString(), String.valueOf(answers.get("req-2")).contains("\"getInsightRating\""));
  }

  @Test
  public void teaserOpensItsStoryAndTheRatingIsSaved() throws Exception {
    host.loginToDashboard();
    WebView widget = find(host.top().getWindow().getDecorView(), TalviraWebView.class);
    Object bridge = shadowOf(widget).getJavascriptInterface("TalviraAndroid");
    // A teaserClick event for INS-2 must open the story in its own activity.
    bridge.getClass().getMethod("talviraEvent", String.class)
        .invoke(bridge, "{\"data\":{\"eventType\":\"teaserClick\",\"insightId\":\"INS-2\"}}");
    host.run("wait");
    assertEquals("TalviraActivity", host.top().getClass().getSimpleName());

    WebView story = find(host.top().getWindow().getDecorView(), TalviraWebView.class);
    Object storyBridge = shadowOf(story).getJavascriptInterface("TalviraAndroid");
    Method ask = storyBridge.getClass().getMethod("sendRequestToPServer", String.class, String.class);
    // Loading the details marks the insight as read, and the rating call stores 4; INS-2 is item 1
    // of the customer's insights.
    ask.invoke(storyBridge, "{\"type\":\"getInsightDetails\",\"insightId\":\"INS-2\"}", "s1");
    ask.invoke(storyBridge, "{\"type\":\"updateInsightRating\",\"id\":\"INS-2\",\"rating\":4}", "s2");
    host.run("wait");

    assertEquals("true", bank.get("customers.0.insights.items.1.read"));
    assertEquals("4", bank.get("customers.0.insights.items.1.rating"));
  }

  @Test
  public void insightsSwitchedOffInSettingsLeaveTheDashboard() {
    host.loginToDashboard();
    host.run("click:Open navigation drawer");
    host.run("click:Settings");
    host.run("click:Talvira");
    // Checking the switch stores the contract status as INACTIVE, and the dashboard reopened from
    // the drawer must then have no insights web view.
    host.run("check:insights_switch");

    assertEquals("\"INACTIVE\"", bank.get("customers.0.insights.contractStatus"));
    host.run("drawer");
    host.run("click:Dashboard");
    assertNull(find(host.top().getWindow().getDecorView(), TalviraWebView.class));
  }

  @Test
  public void activeInsightsShownSwitchedOnWithoutSendingTheActivationAgain() {
    host.loginToDashboard();
    host.run("click:Open navigation drawer");
    host.run("click:Settings");
    host.run("click:Talvira");

    assertTrue(host.describe(), host.describe().contains("[x] #insights_switch"));
    // With insights already active, the settings must show the switch on without sending a
    // contracts/put call.
    assertFalse(bank.calls().toString(), bank.calls().stream().anyMatch(c -> c.endsWith("contracts/put")));
  }

  @Test
  public void objectionToTheAnalysisIsCreated() {
    host.loginToDashboard();
    host.run("click:Open navigation drawer");
    host.run("click:Settings");
    host.run("click:Talvira");
    // The link text opens the objection screen. The button creates the objection, which shows in
    // the stored flag and in the POST call.
    host.run("click:in the settings");
    host.run("click:button_opposition");

    assertEquals("true", bank.get("customers.0.insights.objected"));
    assertTrue(bank.calls().contains("POST /business_webctrinfo/rest/v1/primaryContract/createGeniusObjection"));
  }

  /**
   * Searches the view tree depth first. It returns the view itself if it has the type, otherwise
   * the first match among the children in order, or null if none matches.
   */
  private static <T extends View> T find(View v, Class<T> type) {
    if (type.isInstance(v)) return type.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T found = find(((ViewGroup) v).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
