/*
 * Walks each item of the side menu after a single login and checks which activity is in front
 * afterwards. Each step opens the drawer again from the screen the previous item opened, not from
 * the dashboard.
 */
package lu.cyvanex.spm.drawer;

import static org.junit.Assert.assertEquals;

import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The side menu: each item opens its screen, from whichever drawer screen is in front. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class DrawerTest {
  private Host host;

  @Before
  public void setUp() {
    host = Host.install();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }

  @Test
  public void eachMenuItemOpensItsScreen() {
    host.loginToDashboard();
    // Each pair is a menu label and the simple class name of the activity it must bring to the
    // front. The order matters, because each item is opened from the previous item's screen.
    String[][] items = {
        {"My accounts", "SynthesisActivity"}, {"Payments", "TransferActivity"}, {"Loans", "LoanSimulatorActivity"},
        {"Invest", "DashboardInvestActivity"}, {"Documents", "DocumentsActivity"}, {"Contact", "ContactActivity"},
        {"Settings", "SettingsActivity"}, {"Dashboard", "DashboardActivity"},
        {"Mailbox", "GenericSignatureActivity"}, {"Cookies", "CookiesManagementActivity"}};
    for (String[] item : items) {
      host.run("drawer");
      host.run("click:" + item[0]);
      assertEquals(item[0] + ":\n" + host.describe(), item[1], host.top().getClass().getSimpleName());
      // The mailbox screen has no drawer, so back returns to a screen where the next drawer step
      // can work.
      if (item[0].equals("Mailbox")) host.run("back"); // the step-up screen over the dashboard, without a menu
    }
  }
}
