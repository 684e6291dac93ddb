// Stand-in for the AccessValidator service's remoting endpoint (not the service): reads the
// Java-serialized Spring RemoteInvocation that the light client POSTs to
// /AccessValidator/remoting/<FacadeName>, runs it on the AccessValidator stand-in when the named
// facade declares the method, and answers the serialized RemoteInvocationResult.
package lu.jalvovo.rsa.accessvalidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.remoting.support.RemoteInvocation;
import org.springframework.remoting.support.RemoteInvocationResult;

import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerChallengeFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeChallengeFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade;

public class AccessValidatorServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    private static final Map<String, Class<?>> FACADES = new HashMap<String, Class<?>>();

    static {
        for (Class<?> facade : new Class<?>[]{SecurityTokenValidationFacade.class, SecurityTokenProfileFacade.class,
                EmployeeChallengeFacade.class, EmployeeValidationFacade.class, EmployeeProfileFacade.class,
                CustomerChallengeFacade.class, CustomerValidationFacade.class, CustomerProfileFacade.class}) {
            FACADES.put(facade.getSimpleName(), facade);
        }
    }

    private final transient AccessValidator service;

    public AccessValidatorServlet(AccessValidator service) {
        this.service = service;
    }

    /** Serves the stand-in on 127.0.0.1 (port 0: a free one); the port is {@link #port(Server)}. */
    public static Server start(AccessValidator service, int port) throws Exception {
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/AccessValidator");
        context.addServlet(new ServletHolder(new AccessValidatorServlet(service)), "/remoting/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    public static int port(Server server) {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String facadeName = request.getPathInfo() == null ? "" : request.getPathInfo().substring(1);
        Class<?> facade = FACADES.get(facadeName);
        RemoteInvocation invocation;
        try {
            invocation = (RemoteInvocation) new ObjectInputStream(request.getInputStream()).readObject();
        } catch (ClassNotFoundException | ClassCastException e) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Not a RemoteInvocation: " + e.getMessage());
            return;
        }
        if (facade == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No facade " + facadeName);
            return;
        }
        service.getCalls().add(facadeName + "." + invocation.getMethodName());
        RemoteInvocationResult result;
        try {
            // The method is looked up on the facade interface only to decide whether the call is
            // offered, and invoke then runs it by reflection on AccessValidator itself. Spring's
            // HttpInvokerServiceExporter, for a method its service interface lacks, sends the
            // NoSuchMethodException back inside the result, while this stub sends an
            // UnsupportedOperationException instead.
            facade.getMethod(invocation.getMethodName(), invocation.getParameterTypes());
            result = new RemoteInvocationResult(invocation.invoke(service));
        } catch (InvocationTargetException e) {
            result = new RemoteInvocationResult(e.getTargetException());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            result = new RemoteInvocationResult(new UnsupportedOperationException(
                    facadeName + "." + invocation.getMethodName() + " is not offered by the AccessValidator stand-in"));
        }
        response.setContentType("application/x-java-serialized-object");
        ObjectOutputStream out = new ObjectOutputStream(response.getOutputStream());
        out.writeObject(result);
        out.flush();
    }
}
