package lu.cyvanex.spm.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the bank's back end (the real servers can't be had here): one HTTPS server on 127.0.0.1:443
 * that answers for every host name of stubs/backend/hosts (mobileservices1.bank.example, api.bank.example,
 * www.bank.example, orely.luxtrust.com ...), so the app's network code and SPMConfig stay unchanged. The JVM
 * maps those names here with -Djdk.net.hosts.file=stubs/backend/hosts and trusts the certificate that
 * android-build.sh makes in target/tls (server.p12, one SAN per host name).
 *
 * <p>Requests are routed by verb and path (Router); each area's handlers (AuthApi, StartApi, ContractApi ...)
 * compute their answers from the state in Bank, seeded from stubs/backend/data/bank.json. A path no handler
 * serves answers 404 and is logged on stderr. Calls that need a session answer 401 SESSION_EXPIRED without
 * a live one.
 *
 * <p>On its own: {@code java -cp <test classes>:<jackson jars> -Dspm.tls.dir=target/tls lu.cyvanex.spm.backend.BankBackend}
 * (-Dspm.backend.port=8443 without the right to bind 443, -Dspm.backend.verbose=true to log every call).
 */
public final class BankBackend {
    /** System properties key of the running server's control: class loaders (Robolectric sandboxes) share one server. */
    private static final String SHARED = BankBackend.class.getName();
    private static BankBackend running;

    private final Function<String, String> control;

    private BankBackend(Function<String, String> control) {
        this.control = control;
    }

    /** Starts the server once per JVM (later calls, from any class loader, return the running one). */
    @SuppressWarnings("unchecked")
    public static synchronized BankBackend start() {
        synchronized (System.getProperties()) {
            Object shared = System.getProperties().get(SHARED);
            if (running != null && running.control == shared) return running;
            if (!(shared instanceof Function)) {
                try {
                    shared = new Server(Integer.getInteger("spm.backend.port", 443)).control;
                } catch (Exception e) {
                    throw new IllegalStateException("bank back end stand-in did not start", e);
                }
                System.getProperties().put(SHARED, shared);
            }
            running = new BankBackend((Function<String, String>) shared);
            return running;
        }
    }

    public void stop() {
        synchronized (BankBackend.class) {
            control.apply("stop");
            if (running == this) running = null;
        }
    }

    /** State back to the seeded data (sessions and challenges dropped). */
    public void reset() {
        control.apply("reset");
    }

    /**
     * Changes the back end's state until the next reset (e.g. set("featureFlags.login", "false"),
     * set("customers.0.stepUpAtLogin", "true")): see Bank.set for the path and value forms.
     */
    public void set(String path, String value) {
        control.apply("set " + path + " " + value);
    }

    /** The calls served since the start or the last reset, oldest first: "METHOD path" (status not included). */
    public java.util.List<String> calls() {
        String all = control.apply("calls");
        return all.isEmpty() ? java.util.Collections.emptyList() : java.util.Arrays.asList(all.split("\n"));
    }

    /** The back end's state at a dot-separated path (as in set), as JSON text; null when there is nothing there. */
    public String get(String path) {
        return control.apply("get " + path);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.err.println("[bank-backend] serving https://" + System.getProperty("spm.backend.address", "127.0.0.1") + ":" + Integer.getInteger("spm.backend.port", 443)
                + " for the hosts of stubs/backend/hosts; Ctrl-C stops it");
        Thread.currentThread().join();
    }

    /** The server itself: routes, state, HTTPS listener. */
    private static final class Server {
        private final Bank bank;
        private final Router router = new Router();
        private final HttpsServer server;
        private final ExecutorService pool;
        private final boolean verbose = Boolean.getBoolean("spm.backend.verbose");
        private final java.util.List<String> calls = new java.util.ArrayList<>();
        final Function<String, String> control = this::command;

        Server(int port) throws Exception {
            bank = new Bank(Bank.load());
            // one handler class per area; signed operations check auth.signatureValid(call, body.signatureRequest)
            AuthApi auth = new AuthApi(bank);
            auth.routes(router);
            new StartApi(bank).routes(router);
            new ContractApi(bank).routes(router);
            new InvestApi(bank, auth).routes(router);
            new ServicesApi(bank).routes(router);
            new AccountCardApi(bank, auth).routes(router);
            new ExpressViewApi(bank).routes(router);
            new TransferApi(bank, auth).routes(router);
            new OpenBankingApi(bank, auth).routes(router);
            new SettingsApi(bank, auth).routes(router);
            new InsightsApi(bank).routes(router);
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("spm.backend.address", "127.0.0.1")), port), 64);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "bank-backend");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(pool);
            server.createContext("/", this::serve);
            server.start();
        }

        private String command(String what) {
            if (what.startsWith("get ")) {
                return bank.get(what.substring(4));
            } else if ("calls".equals(what)) {
                synchronized (calls) {
                    return String.join("\n", calls);
                }
            } else if ("reset".equals(what)) {
                bank.reset();
                synchronized (calls) {
                    calls.clear();
                }
            } else if (what.startsWith("set ")) {
                String[] pathValue = what.substring(4).split(" ", 2);
                bank.set(pathValue[0], pathValue.length > 1 ? pathValue[1] : "");
            } else if ("stop".equals(what)) {
                synchronized (System.getProperties()) {
                    if (System.getProperties().get(SHARED) == control) System.getProperties().remove(SHARED);
                }
                server.stop(0);
                pool.shutdownNow();
            }
            return null;
        }

        private static SSLContext sslContext() throws Exception {
            String dir = System.getProperty("spm.tls.dir", "target/tls");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(dir + "/server.p12")) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        }

        private void serve(HttpExchange ex) {
            Reply reply;
            String line = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI();
            try {
                URI uri = ex.getRequestURI();
                String host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
                byte[] raw = readAll(ex.getRequestBody());
                Call c = new Call(ex.getRequestMethod(), host, uri.getPath(), uri.getRawQuery(), ex.getRequestHeaders(),
                        new String(raw, "UTF-8"));
                c.raw = raw;
                synchronized (calls) {
                    calls.add(c.method + " " + c.path);
                }
                reply = dispatch(c);
            } catch (Throwable t) {
                System.err.println("[bank-backend] 500 " + line + ": " + t);
                t.printStackTrace();
                reply = Reply.error(500, "TECHNICAL_ERROR");
            }
            if (reply.status == 404 || verbose) System.err.println("[bank-backend] " + reply.status + " " + line);
            try {
                for (String[] h : reply.headers) ex.getResponseHeaders().add(h[0], h[1]);
                if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
                ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
                if (reply.body.length > 0) {
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(reply.body);
                    }
                }
            } catch (Exception e) {
                System.err.println("[bank-backend] cannot answer " + line + ": " + e);
            } finally {
                ex.close();
            }
        }

        private Reply dispatch(Call c) throws Exception {
            Router.Match m = router.find(c.method, c.path);
            if (m == null) return Reply.error(404, "NOT_FOUND");
            synchronized (bank) {
                c.vars = m.vars;
                c.session = bank.live(c.cookies);
                if (m.access == Router.Access.SESSION && c.session == null) return Reply.error(401, "SESSION_EXPIRED");
                try {
                    return m.handler.handle(c);
                } catch (Reply.Failure f) {
                    return f.reply;
                }
            }
        }

        private static byte[] readAll(InputStream in) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
