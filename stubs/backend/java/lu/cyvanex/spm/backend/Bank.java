package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Stand-in for the bank's back end: the bank's state. It is a JSON tree seeded from
 * stubs/backend/data/bank.json (dates there may be written "@-3" = three days before today, "@-3T10:15:00"
 * with a time, "@+4>15" = the first 15th of a month from four days after today on), plus the live sessions
 * and the pending sign-in/signature challenges. The RSA key pair
 * whose public half the sign-in challenges hand out is made at start; the bank decrypts the answers
 * with its private half. Handlers run one at a time (BankBackend locks on this object).
 */
final class Bank {
    static final String SESSION_COOKIE = "JSESSIONID";
    static final String SSO_COOKIE = "enc_ck";
    static final DateTimeFormatter FR_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final Pattern RELATIVE_DATE = Pattern.compile("@([+-]?\\d+)(?:>(\\d{1,2}))?(T\\S+)?");

    private final ObjectNode seed;
    ObjectNode db;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, ObjectNode> challenges = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair loginKeys;
    /** The public key as the app's EncryptUtils reads it (PEM). */
    final String publicKeyPem;

    /** A signed-in customer's session (the JSESSIONID cookie; enc_ck is the WLO sign-on cookie). */
    static final class Session {
        final String id;
        final String sso;
        final String userId;
        long lastSeen = System.currentTimeMillis();
        /** LuxTrust step-up done in this session. */
        boolean stepUp;
        /** The connection before this one (profile/lastconnect). */
        ObjectNode previousConnection;

        Session(String id, String sso, String userId) {
            this.id = id;
            this.sso = sso;
            this.userId = userId;
        }
    }

    Bank(ObjectNode seed) {
        this.seed = seed;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048, random);
            loginKeys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String b64 = Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(loginKeys.getPublic().getEncoded());
        publicKeyPem = "-----BEGIN PUBLIC KEY-----\n" + b64 + "\n-----END PUBLIC KEY-----";
        reset();
    }

    /**
     * Changes the state (tests, and -Dspm.backend.set=path=value;... for a run): the path is dot-separated
     * (array elements by index, e.g. customers.0.stepUpAtLogin; the index one past the end appends); the value is JSON when it is true, false,
     * null, a number, an object or an array, else a string (relative dates "@-3" allowed).
     */
    synchronized void set(String path, String value) {
        set(db, path, value);
    }

    synchronized String get(String path) {
        JsonNode n = db;
        for (String key : path.split("\\.")) n = n == null ? null : n.isArray() ? n.get(Integer.parseInt(key)) : n.get(key);
        return n == null ? null : n.toString();
    }

    static void set(ObjectNode root, String path, String value) {
        JsonNode v;
        String t = value.trim();
        try {
            v = t.matches("true|false|null|-?\\d+(\\.\\d+)?|[\\[{].*") ? Json.M.readTree(t) : new TextNode(resolveDate(value));
        } catch (Exception e) {
            throw new IllegalArgumentException("not JSON: " + value, e);
        }
        String[] keys = path.split("\\.");
        JsonNode n = root;
        for (int i = 0; i < keys.length - 1 && n != null; i++) n = n.isArray() ? n.get(Integer.parseInt(keys[i])) : n.get(keys[i]);
        if (n == null || !n.isContainerNode()) throw new IllegalArgumentException("no such place in the bank data: " + path);
        String last = keys[keys.length - 1];
        if (n.isArray() && Integer.parseInt(last) == n.size()) ((ArrayNode) n).add(v); // one past the end: appended
        else if (n.isArray()) ((ArrayNode) n).set(Integer.parseInt(last), v);
        else ((ObjectNode) n).set(last, v);
    }

    /** Back to the seeded data: no sessions, no challenges. */
    synchronized void reset() {
        db = seed.deepCopy();
        sessions.clear();
        challenges.clear();
    }

    // ------------------------------------------------------------------ data file

    /** Reads the data file: -Dspm.backend.data, else stubs/backend/data/bank.json above the working or class directory. */
    static ObjectNode load() {
        File f = null;
        String prop = System.getProperty("spm.backend.data");
        if (prop != null) f = new File(prop);
        for (String start : new String[]{System.getProperty("user.dir"), codeDir()}) {
            for (File d = start == null ? null : new File(start).getAbsoluteFile(); f == null && d != null; d = d.getParentFile()) {
                File candidate = new File(d, "stubs/backend/data/bank.json");
                if (candidate.isFile()) f = candidate;
            }
        }
        if (f == null || !f.isFile()) throw new IllegalStateException("bank data file not found (stubs/backend/data/bank.json)");
        try {
            ObjectNode root = (ObjectNode) Json.M.readTree(f);
            resolveDates(root);
            for (String change : System.getProperty("spm.backend.set", "").split(";")) {
                int eq = change.indexOf('=');
                if (eq > 0) set(root, change.substring(0, eq).trim(), change.substring(eq + 1));
            }
            return root;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    private static String codeDir() {
        try {
            return new File(Bank.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private static void resolveDates(JsonNode n) {
        if (n.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> it = n.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> e = it.next();
                if (e.getValue().isTextual()) e.setValue(new TextNode(resolveDate(e.getValue().asText())));
                else resolveDates(e.getValue());
            }
        } else if (n.isArray()) {
            ArrayNode a = (ArrayNode) n;
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i).isTextual()) a.set(i, new TextNode(resolveDate(a.get(i).asText())));
                else resolveDates(a.get(i));
            }
        }
    }

    private static String resolveDate(String s) {
        Matcher m = RELATIVE_DATE.matcher(s);
        if (!m.matches()) return s;
        LocalDate d = LocalDate.now().plusDays(Long.parseLong(m.group(1)));
        while (m.group(2) != null && d.getDayOfMonth() != Integer.parseInt(m.group(2))) d = d.plusDays(1);
        return d + (m.group(3) == null ? "" : m.group(3));
    }

    // ------------------------------------------------------------------ lookups

    JsonNode setting(String name) {
        return db.path("settings").path(name);
    }

    /** The object of the named list whose field equals value (ignoring case), or null. */
    ObjectNode find(String list, String field, String value) {
        if (value == null) return null;
        for (ObjectNode o : Json.list(db, list)) if (value.trim().equalsIgnoreCase(Json.text(o, field))) return o;
        return null;
    }

    /** The objects of the named list whose field equals value. */
    List<ObjectNode> all(String list, String field, String value) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : Json.list(db, list)) if (value != null && value.trim().equalsIgnoreCase(Json.text(o, field))) out.add(o);
        return out;
    }

    ObjectNode customer(String userId) {
        return find("customers", "userId", userId);
    }

    /** The signed-in customer of the call (the route needs a session). */
    ObjectNode customer(Call c) {
        return customer(c.session.userId);
    }

    /** The primary contracts the signed-in customer may use. */
    List<ObjectNode> contracts(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode ref : customer(c).path("primaryContracts")) {
            ObjectNode pc = find("primaryContracts", "primaryContractReference", ref.asText());
            if (pc != null) out.add(pc);
        }
        return out;
    }

    /** One of the customer's contracts by reference, else 403. */
    ObjectNode contract(Call c, String reference) {
        for (ObjectNode pc : contracts(c)) if (reference != null && reference.trim().equalsIgnoreCase(Json.text(pc, "primaryContractReference"))) return pc;
        throw new Reply.Failure(Reply.error(403, "PRIMARY_CONTRACT_NOT_ALLOWED"));
    }

    /** The customer's principal contract (the first when none is principal). */
    ObjectNode principalContract(Call c) {
        List<ObjectNode> all = contracts(c);
        for (ObjectNode pc : all) if (pc.path("principal").asBoolean()) return pc;
        if (all.isEmpty()) throw new Reply.Failure(Reply.error(404, "NO_PRIMARY_CONTRACT"));
        return all.get(0);
    }

    /** Converts an amount with the rates of the data file (units of each currency for one EUR). */
    BigDecimal convert(BigDecimal amount, String from, String to) {
        if (from == null || to == null || from.equalsIgnoreCase(to)) return amount;
        BigDecimal rateFrom = Json.dec(db.path("fxRates"), from.toUpperCase());
        BigDecimal rateTo = Json.dec(db.path("fxRates"), to.toUpperCase());
        if (rateFrom.signum() == 0 || rateTo.signum() == 0) return amount;
        return amount.multiply(rateTo).divide(rateFrom, 6, java.math.RoundingMode.HALF_UP);
    }

    // ------------------------------------------------------------------ sessions

    String newId(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    Session open(String userId) {
        Session s = new Session(newId(18), newId(24), userId);
        sessions.put(s.id, s);
        return s;
    }

    /** The live session the cookies name; an idle one past settings.sessionTimeoutSeconds is ended. */
    Session live(Map<String, String> cookies) {
        Session s = sessions.get(cookies.get(SESSION_COOKIE));
        if (s == null) return null;
        long timeout = setting("sessionTimeoutSeconds").asLong(900) * 1000L;
        if (System.currentTimeMillis() - s.lastSeen > timeout) {
            sessions.remove(s.id);
            return null;
        }
        s.lastSeen = System.currentTimeMillis();
        return s;
    }

    void close(Session s) {
        if (s != null) sessions.remove(s.id);
    }

    /** The session cookies, sent again by every answer that the app takes as a new cookie list. */
    Reply withSessionCookies(Reply r, Session s) {
        return r.cookie(SESSION_COOKIE, s.id, "/").cookie(SSO_COOKIE, s.sso, "/logon/");
    }

    // ------------------------------------------------------------------ challenges

    /** A one-time challenge of the given kind (kept until answered or expired). */
    ObjectNode newChallenge(String kind, String userId) {
        ObjectNode ch = Json.obj("challengeId", newId(12), "kind", kind, "userId", userId,
                "deviceId", newId(9), "captcha", newId(6), "created", System.currentTimeMillis());
        challenges.put(ch.get("challengeId").asText(), ch);
        return ch;
    }

    /** Takes (and removes) a pending challenge of that kind, or null if unknown or expired. */
    ObjectNode takeChallenge(String challengeId, String kind) {
        ObjectNode ch = challengeId == null ? null : challenges.get(challengeId);
        if (ch == null || !kind.equals(Json.text(ch, "kind"))) return null;
        challenges.remove(challengeId);
        long age = System.currentTimeMillis() - ch.get("created").asLong();
        return age > setting("challengeTimeoutSeconds").asLong(300) * 1000L ? null : ch;
    }

    /** Decrypts what the app encrypted with publicKeyPem: one RSA/PKCS#1 block, or several concatenated. */
    String decrypt(String base64) {
        try {
            byte[] all = Base64.getMimeDecoder().decode(base64.trim());
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, loginKeys.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int block = 256;
            for (int i = 0; i < all.length; i += block) out.write(cipher.doFinal(all, i, Math.min(block, all.length - i)));
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** A bank-signed token (base64url JSON + "." + HMAC): the Orely SAML request and response stand-ins. */
    String sign(ObjectNode payload) {
        try {
            String body = Base64.getUrlEncoder().withoutPadding().encodeToString(Json.M.writeValueAsBytes(payload));
            return body + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(body));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payload of a token made by sign(), or null if it was not made here. */
    ObjectNode unsign(String token) {
        try {
            int dot = token.indexOf('.');
            String body = token.substring(0, dot);
            byte[] mac = Base64.getUrlDecoder().decode(token.substring(dot + 1));
            if (!java.security.MessageDigest.isEqual(mac, hmac(body))) return null;
            return (ObjectNode) Json.M.readTree(Base64.getUrlDecoder().decode(body));
        } catch (Exception e) {
            return null;
        }
    }

    private byte[] hmac(String body) throws Exception {
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        mac.init(new javax.crypto.spec.SecretKeySpec(loginKeys.getPrivate().getEncoded(), "HmacSHA256"));
        return mac.doFinal(body.getBytes("UTF-8"));
    }

    // ------------------------------------------------------------------ dates

    static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    static String frDate(String isoDate) {
        return isoDate == null || isoDate.length() < 10 ? isoDate : LocalDate.parse(isoDate.substring(0, 10)).format(FR_DATE);
    }
}
