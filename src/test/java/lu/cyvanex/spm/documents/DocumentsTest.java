/*
 * Exercises the documents screens against a reset back end: the list by month and opening one
 * document, the filter screen when the server fails, and the paperless opt-in. Each test first
 * logs in and then moves through the drawer with scripted steps. It checks the screen together
 * with the call log or the stored contracts.
 */
package lu.cyvanex.spm.documents;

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

/** e-Documents and paperless: the documents by month of the year, one opened as PDF; the paperless screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class DocumentsTest {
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
  public void documentsOfTheYearAreListedAndOneOpensAsPdf() {
    host.play("click:Open navigation drawer;click:Documents");
    String screen = host.describe();
    assertTrue(screen, screen.contains("Account statement 3") && screen.contains("Account statement 1"));

    // Opening a document fetches it through getSelectedDocuments, and the documents activity must
    // still be in front.
    host.play("click:Account statement 3");
    String calls = String.join("\n", bank.calls());
    assertTrue(calls, calls.contains("/getSelectedDocuments"));
    assertTrue(host.describe(), host.top().getClass().getSimpleName().equals("DocumentsActivity"));
  }

  @Test
  public void filtersTheServerFailsTwiceShowTheError() {
    // A null category code makes the filter request fail. The test expects exactly two
    // documentFilter calls, so the request is tried once more before the error is shown.
    bank.set("documentCategories.0.categoryCode", "null"); // the filter request fails
    host.play("click:Open navigation drawer;click:Documents;click:documentListHeader_filterButton");
    String screen = host.describe();
    assertTrue(screen, screen.contains("DocumentsFilterFragmentImpl") && screen.contains("A technical error occurred."));
    assertEquals(String.join("\n", bank.calls()), 2, bank.calls().stream().filter(c -> c.endsWith("edocuments/documentFilter")).count());
  }

  @Test
  public void paperlessOptInDematerializesTheChosenContract() {
    // Contract 1 starts as not dematerialized, so both contracts are offered.
    bank.set("primaryContracts.1.dematerialized", "false"); // both contracts offered
    host.play("click:Open navigation drawer;click:Documents;click:demat_doc_button");
    // The root switch must be shown on, and no unchecked root switch may appear.
    assertTrue(host.describe(), host.describe().contains("[x] #activate_root_switch") && !host.describe().contains("[ ] #activate_root_switch"));

    // With both contracts ticked by the root switch, checking 91234567 leaves only 91234599
    // chosen. The confirmation names 91234599; contract 0 stays not dematerialized and contract 1
    // becomes dematerialized.
    host.play("check:91234567;click:paperless_validate_button");
    String screen = host.describe();
    assertTrue(screen, screen.contains("PaperlessConfirmFragmentImpl") && screen.contains("91234599"));
    assertTrue(bank.get("primaryContracts.0"), bank.get("primaryContracts.0").contains("\"dematerialized\":false"));
    assertTrue(bank.get("primaryContracts.1"), bank.get("primaryContracts.1").contains("\"dematerialized\":true"));
  }
}
