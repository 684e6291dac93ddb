package lu.cyvanex.spm.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank's back end: the route table. A route is a verb, a path pattern ("{name}" takes one
 * segment, "{name*}" the rest of the path), whether it needs a live session, and its handler. Paths are those
 * of SPMConfig (the bases below + the client's relative path); every host of stubs/backend/hosts shares them.
 */
final class Router {
    // the bases of SPMConfig / RetrofitClient
    static final String WLO = "/logon/wlo-war/rpc/";
    static final String DATA = "/business_mobile/restapi/";
    static final String INV = "/business_webinvest/invest/";
    static final String GCL = "/business_web/gcl-war/gcl/context/";
    static final String PROF = "/business_webprofile/rest/v1/";
    static final String CTR = "/business_webctrinfo/rest/v1/";
    static final String PAY = "/business_webpayment/payment/rest/v1/";
    static final String MSG = "/business_webmsg/rest/v1/";
    static final String AGG = "/business_webbaccagg/rest/v1/";
    static final String DOC = "/business_webdocacc/rest/v1/";
    static final String PF = "/business_webportfoliomgt/rest/v1/";
    static final String CMS = "/content/mobile/";

    interface Handler {
        Reply handle(Call c) throws Exception;
    }

    enum Access { OPEN, SESSION }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Access access;
        final Handler handler;

        Route(String method, String path, Access access, Handler handler) {
            this.method = method;
            this.pattern = segments(path);
            this.access = access;
            this.handler = handler;
        }
    }

    /** A matched route with the values of its path variables. */
    static final class Match {
        final Access access;
        final Handler handler;
        final Map<String, String> vars;

        Match(Access access, Handler handler, Map<String, String> vars) {
            this.access = access;
            this.handler = handler;
            this.vars = vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    Router get(String path, Access access, Handler h) {
        return add("GET", path, access, h);
    }

    Router post(String path, Access access, Handler h) {
        return add("POST", path, access, h);
    }

    Router add(String method, String path, Access access, Handler h) {
        routes.add(new Route(method, path, access, h));
        return this;
    }

    Match find(String method, String path) {
        String[] segs = segments(path);
        for (Route r : routes) {
            if (!r.method.equals(method)) continue;
            Map<String, String> vars = match(r.pattern, segs);
            if (vars != null) return new Match(r.access, r.handler, vars);
        }
        return null;
    }

    private static Map<String, String> match(String[] pattern, String[] segs) {
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("*}")) {
                if (i >= segs.length) return null;
                vars.put(p.substring(1, p.length() - 2), String.join("/", java.util.Arrays.copyOfRange(segs, i, segs.length)));
                return vars;
            }
            if (i >= segs.length) return null;
            if (p.startsWith("{") && p.endsWith("}")) vars.put(p.substring(1, p.length() - 1), segs[i]);
            else if (!p.equals(segs[i])) return null;
        }
        return pattern.length == segs.length ? vars : null;
    }

    /** Path segments; empty ones (double or trailing slashes) are dropped. */
    static String[] segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }
}
