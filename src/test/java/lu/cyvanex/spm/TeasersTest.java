/*
 * Seeds one campaign at index 1 of the back end's campaign list, logs in step by step, and checks
 * that the introduction activity appears in front instead of the dashboard. The campaign is
 * written before startBackend and launch, so the dashboard's campaign request already sees it.
 * Each test then closes the introduction in a different way and checks the activity left in front
 * and what the back end stored.
 */
package lu.cyvanex.spm;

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
 * Teasers and campaigns: after login the dashboard asks campaigns/list for the "PM" channel;
 * an informational campaign the server lists opens the introduction screen with its page, and closing
 * it sends the customer's answer (campaigns/sendResponse), so the campaign is not offered again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class TeasersTest {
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
  public void listedCampaignShowsAndItsAnswerIsSent() {
    // The channel PM matches what the dashboard asks for, and the template names the page that
    // later appears in the dump as savings-teaser.html.
    bank.set("campaigns.1", "{\"leadId\":\"L-3001\",\"channel\":\"PM\",\"language\":null,\"template\":\"savings-teaser\","
        + "\"channelResponse\":{\"code\":\"PM\",\"value\":\"Savings\"}}");
    host.startBackend();
    host.launch();
    // Login runs from the Host.loginSteps list one step at a time; the first screen it reaches is
    // the introduction, not the dashboard.
    for (String step : Host.parseSteps(Host.loginSteps(Host.USER_ID, Host.PASSWORD))) host.run(step);
    String screen = host.describe();
    assertEquals(screen, "ActivityMainIntroductionImpl", host.top().getClass().getSimpleName());
    assertTrue(screen, screen.contains("/content/mobile/bank/en/campagnes/savings-teaser.html"));

    host.run("click:textView_closed"); // "Close": the customer is not interested

    assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
    assertTrue(bank.calls().contains("POST /business_webprofile/rest/v1/campaigns/sendResponse"));
    // The answer is stored keyed by the campaign's leadId, with the code the close button sends.
    assertEquals("{\"L-3001\":\"P03\"}", bank.get("customers.0.campaignResponses"));
  }

  @Test
  public void insightsTeaserPutOffDoesNotActivateTheService() {
    bank.set("campaigns.1", "{\"leadId\":\"L-3002\",\"channel\":\"PM\",\"language\":null,\"template\":\"PM_TALVIRA_TARGET\","
        + "\"channelResponse\":{\"code\":\"PM\",\"value\":\"Insights\"}}");
    // Starting from INACTIVE lets the final assertion show that putting the teaser off leaves the
    // contract unchanged.
    bank.set("customers.0.insights.contractStatus", "INACTIVE");
    host.startBackend();
    host.launch();
    for (String step : Host.parseSteps(Host.loginSteps(Host.USER_ID, Host.PASSWORD))) host.run(step);
    assertEquals(host.describe(), "ActivityMainIntroductionImpl", host.top().getClass().getSimpleName());

    // Later dismisses the introduction and returns to the dashboard.
    host.run("click:button_later");

    assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
    assertEquals("\"INACTIVE\"", bank.get("customers.0.insights.contractStatus"));
  }
}
