/*
 * Checks token-guarded pages of the example. A signed-in token reaches /guarded/page by cookie and
 * /reports by header. A missing or altered token, or a page that needs a role the employee lacks,
 * gets 401. The example and its call counters are shared by all tests of the class, so counts are
 * read right before the requests they measure.
 */
package lu.jalvovo.rsa.icc.security.filter;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lu.jalvovo.rsa.accessvalidator.AccessValidator;
import lu.jalvovo.rsa.example.RunningExample;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;

/** IccSecurityFilter and an IccSecurityServlet subclass guarding the example's pages with a token. */
public class IccSecurityFilterTest {
    /**
     * Names under which the service records token validations and profile lookups.
     */
    private static final String VALIDATIONS = "SecurityTokenValidationFacade.validateToken";
    private static final String PROFILES = "SecurityTokenProfileFacade.getPrincipalProfile";
    private static RunningExample example;

    @BeforeClass
    public static void start() throws Exception {
        example = RunningExample.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        example.stop();
    }

    @Test
    public void aValidTokenPassesWithItsUserKnownToTheThread() throws Exception {
        String token = example.signIn();
        // Baseline counts taken after the sign-in, so only the three guarded requests below are
        // measured.
        int validations = example.service.count(VALIDATIONS);
        int profiles = example.service.count(PROFILES);

        assertEquals("Hello " + AccessValidator.EMPLOYEE_ID, example.request("/guarded/page", null, token, null).body);
        // Here the token travels as the SEC_TOKEN header instead of the cookie, and the page shows
        // the user's rights.
        assertEquals("Reports for " + AccessValidator.EMPLOYEE_ID + ": [READ, VIEW]",
                example.request("/reports", null, null, token).body);
        assertEquals(200, example.request("/guarded/page", null, token, null).status);
        // the sign-in's validation is cached for the token; the profile is fetched once, then cached
        assertEquals(validations, example.service.count(VALIDATIONS));
        // Over three guarded requests the profile is fetched exactly once.
        assertEquals(profiles + 1, example.service.count(PROFILES));

        assertEquals(401, example.request("/guarded/page", null, null, null).status);
    }

    @Test
    public void aForgedTokenAnswers401() throws Exception {
        SecurityTokenHelper tokens = SecurityTokenHelper.getInstance();
        // Only the user id in the decoded token text is changed before it is encoded again. The
        // test expects the filter to reject the result.
        String forged = tokens.encode(tokens.decode(example.signIn())
                .replace("ID=" + AccessValidator.EMPLOYEE_ID, "ID=B7777A"));

        assertEquals(401, example.request("/guarded/page", null, forged, null).status);
    }

    @Test
    public void aRoleTheUserLacksAnswers401() throws Exception {
        assertEquals(401, example.request("/admin/page", null, example.signIn(), null).status);
    }
}
