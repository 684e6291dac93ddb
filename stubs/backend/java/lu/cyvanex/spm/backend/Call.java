package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank's back end: one request as the handlers see it (path relative to the host,
 * decoded query and form, cookies, the caller's session if it has a live one).
 */
final class Call {
    final String method;
    final String host;
    final String path;
    final Map<String, String> query;
    final Map<String, List<String>> headers;
    final String body;
    /** The body's bytes as received (multipart uploads carry binary files). */
    byte[] raw = new byte[0];
    final Map<String, String> cookies = new HashMap<>();
    Map<String, String> vars = new HashMap<>();
    Bank.Session session;
    private ObjectNode json;

    Call(String method, String host, String path, String rawQuery, Map<String, List<String>> headers, String body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = decodePairs(rawQuery);
        this.headers = headers;
        this.body = body == null ? "" : body;
        List<String> cookieHeaders = headers.get("Cookie");
        if (cookieHeaders != null) {
            for (String h : cookieHeaders) {
                for (String part : h.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim().replace("\"", ""));
                }
            }
        }
    }

    /** The body as a JSON object (an empty object when there is none). */
    ObjectNode json() {
        if (json == null) json = Json.parse(body);
        return json;
    }

    /** The body as an application/x-www-form-urlencoded map. */
    Map<String, String> form() {
        return decodePairs(body);
    }

    String q(String name) {
        return query.get(name);
    }

    String var(String name) {
        return vars.get(name);
    }

    String header(String name) {
        List<String> v = headers.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The language the app sends (Content-Language), "en" by default. */
    String language() {
        String l = header("Content-Language");
        return l == null || l.length() < 2 ? "en" : l.substring(0, 2).toLowerCase();
    }

    /** A required JSON field of the body, else a 400. */
    String need(String field) {
        String v = Json.text(json(), field);
        if (v == null || v.isEmpty()) throw new Reply.Failure(Reply.error(400, "MISSING_" + field.toUpperCase()));
        return v;
    }

    static Map<String, String> decodePairs(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
