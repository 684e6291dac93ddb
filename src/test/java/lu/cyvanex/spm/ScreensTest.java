package lu.cyvanex.spm;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On a phone of 360 by 740 dp, the ways in from the first screen, taken by touch (a finger on
 * the centre of each control): every control each screen shows is usable (not 0 px, not off the screen,
 * not under another view), and each touch reaches its control and opens the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h740dp-xhdpi")
public class ScreensTest {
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
  public void eachScreenFromTheStartIsUsableByTouch() {
    host.startBackend();
    host.launch();
    touch("cookies_accepte_btn", "#connexionButton2");
    touch("connexionButton2", "window over it");
    touch("android:button1", "#login");
    host.run("type:login=" + Host.USER_ID);
    touch("validLogin", "#pwd");
    host.run("type:pwd=" + Host.PASSWORD);
    touch("validLogin", "ExpressViewActivityImpl");
    touch("button_save", "window over it");
    touch("android:button1", "DashboardActivity");
    String[][] menu = {
        {"nav_mes_comptes", "SynthesisActivity"}, {"nav_paiements", "TransferActivity"}, {"nav_credits", "LoanSimulatorActivity"},
        {"nav_investir", "DashboardInvestActivity"}, {"nav_contact", "ContactActivity"}, {"nav_parametres", "SettingsActivity"},
        {"nav_documents", "DocumentsActivity"}}; // last: its toolbar button goes back
    for (String[] item : menu) { // the toolbar's menu button, or on the loan simulator its up arrow, opens the side menu
      touch(host.describe().contains("Open navigation drawer") ? "Open navigation drawer" : "Navigate up", "#design_navigation_view");
      touch(item[0], "activity: " + item[1]);
    }
    usable();
  }

  /** Checks the screen shown, then a finger's tap on the centre of the control; what the screen then shows. */
  private void touch(String control, String next) {
    usable();
    try {
      host.run("tap:" + control + "=0.5,0.5");
    } catch (IllegalArgumentException e) {
      throw new AssertionError(e.getMessage() + " on the screen:\n" + host.describe(), e);
    }
    String screen = host.describe();
    assertTrue(control + " leads to " + next + ", but the screen shows:\n" + screen, screen.contains(next));
  }

  private void usable() {
    List<String> faults = host.unusable();
    if (!faults.isEmpty()) fail(host.describe() + "\n" + String.join("\n", faults));
  }
}
