/*
 * Starts the access-validation service and the example web app on free ports, with the app pointed
 * at the service's port, and sends HTTP requests to the app for the tests. The constructor starts
 * the service first because the app needs its port, and stop shuts them down in the reverse order.
 * request sends one GET or form POST and collects the status, any SEC_TOKEN cookie and the trimmed
 * body. signIn is that call made with the employee's credentials.
 */
package lu.jalvovo.rsa.example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.jetty.server.Server;

import lu.jalvovo.rsa.accessvalidator.AccessValidator;
import lu.jalvovo.rsa.accessvalidator.AccessValidatorServlet;

/** For the tests: the example web app and the AccessValidator stand-in, started on free ports, and a small HTTP client. */
public final class RunningExample {
    /**
     * Public so that tests can read the calls the service has recorded, through getCalls and
     * count.
     */
    public final AccessValidator service = new AccessValidator();
    private final Server accessValidator;
    private final Server app;
    public final int accessValidatorPort;
    public final int appPort;

    private RunningExample() throws Exception {
        // Port 0 lets Jetty choose a free port, and port() reads back the real one before the app
        // is started with it.
        accessValidator = AccessValidatorServlet.start(service, 0);
        accessValidatorPort = AccessValidatorServlet.port(accessValidator);
        app = ExampleWebApp.start(0, accessValidatorPort);
        // The same helper reads the port of any Jetty Server, not only the service's.
        appPort = AccessValidatorServlet.port(app);
    }

    public static RunningExample start() throws Exception {
        return new RunningExample();
    }

    public void stop() throws Exception {
        // The app is stopped before the service it calls.
        app.stop();
        accessValidator.stop();
    }

    /** GET (form null) or POST of a form to the app's path, the token sent as SEC_TOKEN cookie or header. */
    public Reply request(String path, String form, String cookieToken, String headerToken) throws IOException {
        HttpURLConnection connection = (HttpURLConnection)
                new URL("http://127.0.0.1:" + appPort + ExampleWebApp.CONTEXT + path).openConnection();
        // Either the cookie or the header can carry the token, so tests can send it by either
        // route or leave it out.
        if (cookieToken != null) connection.setRequestProperty("Cookie", "SEC_TOKEN=" + cookieToken);
        if (headerToken != null) connection.setRequestProperty("SEC_TOKEN", headerToken);
        // setDoOutput makes HttpURLConnection send a POST with the form as its body.
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        Reply reply = new Reply();
        // getResponseCode sends the request and waits for the reply, so the headers below are read
        // only after this step.
        reply.status = connection.getResponseCode();
        List<String> cookies = connection.getHeaderFields().get("Set-Cookie");
        if (cookies != null) {
            for (String cookie : cookies) {
                // substring(10) skips "SEC_TOKEN=" and the split drops the cookie's attributes.
                // For example, "SEC_TOKEN=abc; Path=/" gives "abc". When several SEC_TOKEN cookies
                // are set, the last one wins.
                if (cookie.startsWith("SEC_TOKEN=")) reply.token = cookie.substring(10).split(";", 2)[0];
            }
        }
        // For a status of 400 or more, getInputStream throws, so the error stream is read instead.
        // It may be null, which is why the next step checks for it.
        InputStream in = reply.status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            in.close();
        }
        // ISO-8859-1 maps each byte to one char, so decoding cannot fail. trim removes line ends
        // so that tests can compare the exact text.
        reply.body = new String(body.toByteArray(), StandardCharsets.ISO_8859_1).trim();
        return reply;
    }

    /** The employee's sign-in through the authentication filter; gives the SEC_TOKEN it set. */
    public String signIn() throws IOException {
        // Gives null when the reply set no SEC_TOKEN cookie, for example after a refused sign-in.
        return request("/hello", "USER_ID=" + AccessValidator.EMPLOYEE_ID + "&PASSWORD=" + AccessValidator.EMPLOYEE_PASSWORD,
                null, null).token;
    }

    public static final class Reply {
        public int status;
        public String body;
        /** The SEC_TOKEN cookie the answer set, if any. */
        public String token;
    }
}
