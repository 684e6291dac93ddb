/*
 * Drives the authentication filter over HTTP through the running example in three ways: a direct
 * credential post, the login page whose own scripts are run under Node to produce the encrypted
 * password, and a wrong password. One example is started for the whole class and stopped after it.
 * The service's call counts therefore build up across tests, which is why counts are compared
 * before and after a request rather than as absolute values.
 */
package lu.jalvovo.rsa.icc.security.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lu.jalvovo.rsa.accessvalidator.AccessValidator;
import lu.jalvovo.rsa.example.RunningExample;
import lu.jalvovo.rsa.example.RunningExample.Reply;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;

/** IccAuthenticationFilter in front of the example's page, against the AccessValidator stand-in. */
public class IccAuthenticationFilterTest {
    /**
     * Shared by every test of the class, so its service counters keep the calls of earlier tests.
     */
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
    public void signsInThroughTheChallengeAndSetsTheTokenCookie() throws Exception {
        Reply reply = example.request("/hello",
                "USER_ID=" + AccessValidator.EMPLOYEE_ID + "&PASSWORD=" + AccessValidator.EMPLOYEE_PASSWORD, null, null);

        assertEquals(200, reply.status);
        assertEquals("Hello " + AccessValidator.EMPLOYEE_ID, reply.body);
        // The token set by the sign-in decodes back to the employee's id.
        assertEquals(AccessValidator.EMPLOYEE_ID, SecurityTokenHelper.getInstance().getUserId(reply.token, true));
        assertTrue(example.service.getCalls().containsAll(Arrays.asList(
                "EmployeeChallengeFacade.retrieveEmployeeChallenge", "EmployeeValidationFacade.signCredentialsWithLdapMapping")));
        // the cookie alone lets the next request in, without signing in again
        int signIns = example.service.count("EmployeeValidationFacade.signCredentialsWithLdapMapping");
        assertEquals(200, example.request("/hello", null, reply.token, null).status);
        assertEquals(signIns, example.service.count("EmployeeValidationFacade.signCredentialsWithLdapMapping"));
    }

    @Test
    public void withoutCredentialsServesTheLoginPageWhoseScriptEncryptsThePassword() throws Exception {
        Reply page = example.request("/hello", null, null, null);

        assertEquals(200, page.status);
        assertTrue(page.body.contains("name='USER_ID'"));
        // These texts show up in the page when a script or image could not be read and embedded.
        assertFalse("scripts embedded", page.body.contains("InputStream is null"));
        assertFalse("images embedded", page.body.contains("base64,null"));

        // what the browser does on "Valider": the page's scripts encrypt the password and post the form back
        StringBuilder script = new StringBuilder("var document = { myform: { diplayedPassword: { value: '"
                + AccessValidator.EMPLOYEE_PASSWORD + "' }, PASSWORD: { value: '' },"
                + " submit: function () { console.log(this.PASSWORD.value); } } };\n");
        // (?s) lets the dot match line ends, and the lazy .*? stops at the first closing tag, so
        // each script block is captured on its own.
        Matcher scripts = Pattern.compile("(?s)<script[^>]*>(.*?)</script>").matcher(page.body);
        while (scripts.find()) script.append(scripts.group(1)).append('\n');
        // Calls the page's submit function as the "Valider" button would. Through the fake
        // document, this prints the encrypted PASSWORD value.
        script.append("submitMyForm();\n");
        // Needs node on the path. stderr is merged into stdout so that a script error becomes the
        // assertion message below.
        Process node = new ProcessBuilder("node").redirectErrorStream(true).start();
        // Closing Node's stdin ends its input, so it runs the whole script.
        try (OutputStream in = node.getOutputStream()) {
            in.write(script.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter reads all of the output as one token.
        String encrypted = new Scanner(node.getInputStream(), "UTF-8").useDelimiter("\\A").next().trim();
        // The exit code is checked after the output is read, and the output is shown as the
        // message if the check fails.
        assertEquals(encrypted, 0, node.waitFor());

        // The encrypted value is URL-encoded so that characters such as + or & survive in the
        // form.
        Reply signedIn = example.request("/hello", "autoLoginPage=true&USER_ID=" + AccessValidator.EMPLOYEE_ID
                + "&PASSWORD=" + URLEncoder.encode(encrypted, "UTF-8"), null, null);
        assertEquals(200, signedIn.status);
        assertEquals("Hello " + AccessValidator.EMPLOYEE_ID, signedIn.body);
        assertNotNull(signedIn.token);
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        Reply reply = example.request("/hello", "USER_ID=" + AccessValidator.EMPLOYEE_ID + "&PASSWORD=Winter2024", null, null);

        // A refused sign-in answers 401 and sets no token cookie.
        assertEquals(401, reply.status);
        assertNull(reply.token);
    }
}
