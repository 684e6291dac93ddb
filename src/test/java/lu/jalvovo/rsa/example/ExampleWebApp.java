package lu.jalvovo.rsa.example;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.Principal;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.Holder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import lu.jalvovo.rsa.accessvalidator.AccessValidator;
import lu.jalvovo.rsa.accessvalidator.AccessValidatorServlet;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelperFactory;
import lu.jalvovo.rsa.icc.invocation.shared.employeeprofile.RTPUserProfile;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;
import lu.jalvovo.rsa.icc.security.filter.IccAuthenticationFilter;
import lu.jalvovo.rsa.icc.security.filter.IccSecurityFilter;
import lu.jalvovo.rsa.icc.security.filter.IccSecurityServlet;
import lu.jalvovo.rsa.icc.security.securitymanager.ThreadLocalIccSecurityHelper;

/**
 * The example: a web app (context /app) whose trivial page sits behind lu.jalvovo's filters and
 * servlet, in embedded Jetty, with the AccessValidator stand-in as the identity and access service.
 * <ul>
 * <li>/app/hello: IccAuthenticationFilter signs in with USER_ID and PASSWORD (challenge, encryption,
 * signed credentials, SEC_TOKEN cookie), or shows its login page when there are neither;</li>
 * <li>/app/guarded/*: IccSecurityFilter lets a valid SEC_TOKEN (cookie or header) through;</li>
 * <li>/app/admin/*: the same, for users with the right EXECUTE on Admin;</li>
 * <li>/app/reports: ReportServlet, an IccSecurityServlet for users with the right READ on Reports.</li>
 * </ul>
 * Run it: {@code mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=lu.jalvovo.rsa.example.ExampleWebApp [-Dexample.port=8080]}, then open
 * http://127.0.0.1:8080/app/hello and sign in as B1234A / Summer2024.
 */
public final class ExampleWebApp {
    public static final String CONTEXT = "/app";
    private static final String APPLICATION_ID = "EXAMPLE";

    private ExampleWebApp() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("example.port", 8080);
        Server accessValidator = AccessValidatorServlet.start(new AccessValidator(), 0);
        Server app = start(port, AccessValidatorServlet.port(accessValidator));
        System.out.println("Open http://127.0.0.1:" + port + CONTEXT + "/hello and sign in as "
                + AccessValidator.EMPLOYEE_ID + " / " + AccessValidator.EMPLOYEE_PASSWORD + " (Ctrl-C stops)");
        app.join();
    }

    /** Starts the web app on 127.0.0.1:port (0: a free one), its filters using the service at accessValidatorPort. */
    public static Server start(int port, int accessValidatorPort) throws Exception {
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath(CONTEXT);

        FilterHolder authentication = filter(IccAuthenticationFilter.class, accessValidatorPort);
        authentication.setInitParameter(IccAuthenticationFilter.APPLICATION_ID, APPLICATION_ID);
        // the filter fetches the challenge and encrypts the password of a plain form post itself
        authentication.setInitParameter(IccAuthenticationFilter.PASSWORD_CRYPTED, "false");
        authentication.setInitParameter(IccAuthenticationFilter.AUTO_LOGIN_PAGE, "true");
        context.addFilter(authentication, "/hello", EnumSet.of(DispatcherType.REQUEST));

        FilterHolder guard = filter(IccSecurityFilter.class, accessValidatorPort);
        guard.setInitParameter(IccSecurityFilter.REGISTER_PROFILE, "true");
        context.addFilter(guard, "/guarded/*", EnumSet.of(DispatcherType.REQUEST));

        FilterHolder adminGuard = filter(IccSecurityFilter.class, accessValidatorPort);
        adminGuard.setInitParameter(IccSecurityFilter.RESTRICTION_ROLE, "Admin|EXECUTE");
        context.addFilter(adminGuard, "/admin/*", EnumSet.of(DispatcherType.REQUEST));

        ServletHolder hello = new ServletHolder(HelloPage.class);
        context.addServlet(hello, "/hello");
        context.addServlet(hello, "/guarded/*");
        context.addServlet(hello, "/admin/*");

        ServletHolder reports = new ServletHolder(ReportServlet.class);
        setInvocationHelper(reports, accessValidatorPort);
        reports.setInitParameter(IccSecurityServlet.RESTRICTION_ROLE, AccessValidator.EMPLOYEE_RESOURCE + "|READ");
        context.addServlet(reports, "/reports");

        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        server.setHandler(context);
        server.start();
        return server;
    }

    private static FilterHolder filter(Class<? extends Filter> type, int accessValidatorPort) {
        FilterHolder holder = new FilterHolder(type);
        setInvocationHelper(holder, accessValidatorPort);
        return holder;
    }

    /** Where the library finds the service: the init-params LightFilter/ServletConfigInvocationHelperFactory read. */
    private static void setInvocationHelper(Holder<?> holder, int accessValidatorPort) {
        holder.setInitParameter(IccInvocationHelperFactory.HOST, "127.0.0.1");
        holder.setInitParameter(IccInvocationHelperFactory.PORT, String.valueOf(accessValidatorPort));
        holder.setInitParameter(IccInvocationHelperFactory.READ_TIMEOUT, "10000");
        holder.setInitParameter(IccInvocationHelperFactory.CONNECT_TIMEOUT, "5000");
        holder.setInitParameter(IccInvocationHelperFactory.APPLICATION_ID, APPLICATION_ID);
    }

    /** The trivial page: greets the user the filter in front of it registered for this thread. */
    public static class HelloPage extends HttpServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            ThreadLocalIccSecurityHelper security = ThreadLocalIccSecurityHelper.getInstance();
            Principal profile = security.getCurrentUserProfile();
            String user = profile != null ? profile.getName()
                    : SecurityTokenHelper.getInstance().getUserId(security.getCurrentSecurityToken(), true);
            response.setContentType("text/plain;charset=UTF-8");
            response.getWriter().println("Hello " + user);
        }

        @Override
        protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
            doGet(request, response);
        }
    }

    /** A servlet as a caller of the library writes it: the token check runs before doGet. */
    public static class ReportServlet extends IccSecurityServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            RTPUserProfile user = getIccSecurityHelper().getCurrentRTPUserProfile();
            response.setContentType("text/plain;charset=UTF-8");
            response.getWriter().println("Reports for " + user.getName() + ": "
                    + user.getRights(AccessValidator.EMPLOYEE_RESOURCE).keySet());
        }
    }
}
