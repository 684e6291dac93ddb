package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static lu.cyvanex.spm.backend.Router.Access.OPEN;
import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: open banking, both ways.
 *
 * <p>Account aggregation (AGG): under the aggregation contract (its conditions accepted) the customer links
 * other banks (externalBanks). A connection takes the accounts the customer holds there
 * (externalBankAccounts); the other bank's consent pages (HUB, answered in the app's web view) validate the
 * connection and then the accounts chosen for the aggregated view, and redirect to redirectUri (with error=
 * when refused). Deleting a connection or closing the contract gives the accounts back to their bank.
 *
 * <p>Partner access (PSD2, PARTNER): a third party (tpps) opens a session (partnerSessions, or POST
 * /psd2/v1/sessions); the app's partner link carries its id. session-info hands the TPP data out as cookies;
 * the customer signs in (password, long session token or enrolled device), then steps up with a LuxTrust token
 * on the Orely pages: an AISP session records the consent (customer.partnerConsents), a PISP session lets the
 * customer choose the debit account and sign the payment, which is then booked like a transfer. The app's
 * sign-in calls carry no partner cookie, so they are tied to the TPP's latest open session (X-Bgl-Tpp-App-Id).
 * Partner errors: 400 = session expired (the app's cookiesExpired), 401/403 = refused.
 */
final class OpenBankingApi {
    static final String PARTNER = "/logon_ident/rest/v1/";
    private static final String HUB = "/psd2-hub/";
    private static final String PARTNER_COOKIE = "Lh-session";
    private static final String IDP = "https://orely.luxtrust.com/orely/sso";
    private static final List<String> OPEN_STATES = Arrays.asList("RECEIVED", "STARTED", "SIGNED_IN", "AUTHENTICATED");
    private final Bank bank;
    private final TransferApi transfers;

    OpenBankingApi(Bank bank, AuthApi auth) {
        this.bank = bank;
        this.transfers = new TransferApi(bank, auth);
    }

    void routes(Router r) {
        String a = Router.AGG, p = PARTNER;
        r.post(a + "connection/getConditionsOfUse", SESSION, this::conditions)
                .post(a + "connection/acceptConditions", SESSION, this::acceptConditions)
                .post(a + "bank/getBanks", SESSION, this::banks)
                .post(a + "connection/redirectConnection/create", SESSION, this::createConnection)
                .post(a + "account/getAccountsByConnection", SESSION, this::accountsByConnection)
                .post(a + "account/selectAccountsToAggregate", SESSION, this::selectAccounts)
                .post(a + "connection/all", SESSION, this::connections)
                .post(a + "connection/deleteConnection", SESSION, this::deleteConnection)
                .post(a + "contract/closeAggregationContract", SESSION, this::closeContract)
                .get(HUB + "authorize", OPEN, this::consentPage)
                .post(HUB + "authorize", OPEN, this::consentDecision)
                .get(a + "connection/callback", OPEN, c -> page("Connection", "<p id=\"result\">" + (c.q("error") == null ? "OK" : c.q("error")) + "</p>"))
                .post("/psd2/v1/sessions", OPEN, this::startSession)
                .get(p + "session-info/get", OPEN, this::sessionInfo)
                .post(p + "signin/challenge/get", OPEN, c -> signInChallenge(c, false))
                .post(p + "signin/biometricchallenge/get", OPEN, c -> signInChallenge(c, true))
                .post(p + "signin/challenge/validate.auth", OPEN, c -> signIn(c, false))
                .post(p + "signin/lgstchallenge/validate.auth", OPEN, c -> signIn(c, true))
                .get(p + "devices/get", OPEN, this::devices)
                .get(p + "stepup/connection/success", OPEN, this::lightConnection)
                .post(p + "stepup/challenge/get", OPEN, c -> orelyChallenge(c, "STEP_UP", false))
                .post(p + "stepup/challenge/validate.auth", OPEN, this::validateStepUp)
                .post(p + "orely-callback", OPEN, c -> page("LuxTrust", "<input type=\"hidden\" name=\"SAMLResponse\" value=\""
                        + c.form().getOrDefault("SAMLResponse", "") + "\"/>"))
                .post(p + "account/list", OPEN, this::debitAccounts)
                .post(p + "payment/details/get", OPEN, this::paymentDetails)
                .post(p + "payment/hasWarnings", OPEN, this::paymentWarnings)
                .post(p + "signature/challenge/get", OPEN, c -> orelyChallenge(c, "SIGNATURE", false))
                .post(p + "signature/biometricchallenge/get", OPEN, c -> orelyChallenge(c, "SIGNATURE", true))
                .post(p + "payment/validate", OPEN, this::validatePayment)
                .post(p + "payment/reject", OPEN, this::rejectPayment)
                .get(p + "signin/callback", OPEN, this::returnToPartner);
    }

    // ------------------------------------------------------------------ aggregation

    /** ConditionOfUse in the app's language (English when there is none). */
    private Reply conditions(Call c) {
        JsonNode all = bank.db.path("aggregationConditions");
        return Reply.json(Json.pick(all.has(c.language()) ? all.get(c.language()) : all.path("en"), "body", "psd2"));
    }

    /** The conditions accepted: the customer has the aggregation contract. */
    private Reply acceptConditions(Call c) {
        ObjectNode cust = bank.customer(c);
        cust.put("aggregationContract", true);
        cust.put("aggregationConditionsAcceptedOn", Bank.now());
        if (!cust.has("aggregation")) cust.set("aggregation", Json.obj("connections", Json.arr(new ArrayList<>())));
        return Reply.json(Json.obj("accepted", true));
    }

    /** The customer's connections to other banks; 403 without the aggregation contract. */
    private ArrayNode links(Call c) {
        ObjectNode cust = bank.customer(c);
        if (!cust.path("aggregationContract").asBoolean()) throw fail(403, "NO_AGGREGATION_CONTRACT");
        if (!cust.has("aggregation")) cust.set("aggregation", Json.obj());
        return Json.array((ObjectNode) cust.get("aggregation"), "connections");
    }

    private static ObjectNode link(ArrayNode links, String field, String value) {
        for (JsonNode cn : links) if (value != null && value.equals(Json.text(cn, field))) return (ObjectNode) cn;
        return null;
    }

    /** BanksResponse: the banks that can be linked. */
    private Reply banks(Call c) {
        links(c);
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode b : Json.list(bank.db, "externalBanks")) out.add(bankOf(b));
        return Reply.json(Json.obj("bankList", Json.arr(out)));
    }

    private static ObjectNode bankOf(ObjectNode b) {
        ObjectNode o = Json.pick(b, "id", "name", "country", "featured", "colors");
        o.set("media", null);
        return o;
    }

    /**
     * RedirectConnectionCreateRequest (bankId) → RedirectConnectionResponse: the customer's connection to that
     * bank (a new one takes the accounts held there, none chosen yet) and the bank's consent page.
     */
    private Reply createConnection(Call c) {
        ArrayNode links = links(c);
        String bankId = c.need("bankId");
        if (bank.find("externalBanks", "id", bankId) == null) return Reply.error(404, "BANK_NOT_FOUND");
        ObjectNode cn = link(links, "bankId", bankId);
        if (cn == null) {
            List<ObjectNode> accounts = new ArrayList<>();
            for (ObjectNode x : holdings(c.session.userId, bankId, true)) accounts.add(x.put("enabled", false));
            cn = Json.obj("id", "CNX-" + bank.newId(6), "bankId", bankId, "permissionId", null, "permissionStatus", "OTHER",
                    "createdOn", LocalDate.now().toString(), "accounts", Json.arr(accounts));
            links.add(cn);
        }
        return Reply.json(consentRequest(c, cn, "connection"));
    }

    /** The other bank's consent page for one step of a connection, and where it sends the customer back. */
    private ObjectNode consentRequest(Call c, ObjectNode cn, String step) {
        String nonce = bank.newId(9);
        cn.put("consentRequest", nonce);
        String base = "https://" + (c.host == null ? "mobileservices1.bank.example" : c.host);
        String redirectUri = base + Router.AGG + "connection/callback";
        String request = bank.sign(Json.obj("connectionId", cn.get("id"), "userId", c.session.userId, "step", step,
                "nonce", nonce, "redirectUri", redirectUri));
        return Json.obj("connectionId", cn.get("id"), "redirectUri", redirectUri, "url", base + HUB + "authorize?request=" + request);
    }

    /** The accounts the customer holds at a bank and has not linked (taken out when take). */
    private List<ObjectNode> holdings(String userId, String bankId, boolean take) {
        ArrayNode all = Json.array(bank.db, "externalBankAccounts");
        List<ObjectNode> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonNode h = all.get(i);
            if (!userId.equals(Json.text(h, "userId")) || !bankId.equals(Json.text(h, "bankId"))) continue;
            out.addAll(0, Json.list(h, "accounts"));
            if (take) all.remove(i);
        }
        return out;
    }

    /** A connection ends: its accounts go back to the bank that holds them. */
    private void unlink(String userId, ObjectNode cn) {
        for (ObjectNode x : Json.list(cn, "accounts")) x.remove("enabled");
        Json.array(bank.db, "externalBankAccounts").add(Json.obj("bankId", cn.get("bankId"), "userId", userId, "accounts", cn.get("accounts")));
    }

    /** The consent request a page carries (one use), or null. */
    private ObjectNode[] consent(String token) {
        ObjectNode req = token == null ? null : bank.unsign(token);
        ObjectNode cust = req == null ? null : bank.customer(Json.text(req, "userId"));
        if (cust == null || !cust.path("aggregationContract").asBoolean()) return null;
        ObjectNode cn = null;
        for (ObjectNode o : Json.list(cust.path("aggregation"), "connections")) if (Json.text(o, "id").equals(Json.text(req, "connectionId"))) cn = o;
        return cn == null || !Json.text(req, "nonce").equals(Json.text(cn, "consentRequest")) ? null : new ObjectNode[]{req, cn};
    }

    /** The other bank's page: authorise the connection, or the accounts chosen for the aggregated view. */
    private Reply consentPage(Call c) {
        String token = c.q("request");
        ObjectNode[] rc = consent(token);
        if (rc == null) return page("Consent", "<p id=\"error\">This request is no longer valid.</p>");
        ObjectNode other = bank.find("externalBanks", "id", Json.text(rc[1], "bankId"));
        StringBuilder what = new StringBuilder();
        if ("accounts".equals(Json.text(rc[0], "step"))) {
            what.append("<p>Share these accounts:</p><ul>");
            for (ObjectNode x : Json.list(rc[1], "accounts")) {
                if (has(rc[1].path("pendingIbans"), Json.text(x, "iban"))) what.append("<li>").append(Json.text(x, "name")).append(" ").append(Json.text(x, "iban")).append("</li>");
            }
            what.append("</ul>");
        } else {
            what.append("<p>Allow ").append(bank.db.path("bankIdentity").path("name").asText("Bank")).append(" to see the list of your accounts.</p>");
        }
        return page(Json.text(other, "name"), "<h3>" + Json.text(other, "name") + "</h3>" + what
                + "<form method=\"post\" action=\"" + HUB + "authorize\"><input type=\"hidden\" name=\"request\" value=\"" + token + "\"/>"
                + "<button id=\"accept\" name=\"decision\" value=\"accept\">Authorise</button>"
                + "<button id=\"refuse\" name=\"decision\" value=\"refuse\">Refuse</button></form>");
    }

    /** The customer's answer on the other bank's page: 302 to redirectUri with a code, or with error= when refused. */
    private Reply consentDecision(Call c) {
        ObjectNode[] rc = consent(c.form().get("request"));
        if (rc == null) return page("Consent", "<p id=\"error\">This request is no longer valid.</p>");
        ObjectNode cn = rc[1];
        cn.remove("consentRequest");
        String back = Json.text(rc[0], "redirectUri") + "?state=" + Json.text(cn, "id");
        if (!"accept".equals(c.form().get("decision"))) {
            cn.remove("pendingIbans");
            return Reply.redirect(back + "&error=access_denied&error_description=consent_refused");
        }
        if ("accounts".equals(Json.text(rc[0], "step"))) {
            for (ObjectNode x : Json.list(cn, "accounts")) x.put("enabled", has(cn.path("pendingIbans"), Json.text(x, "iban")));
            cn.remove("pendingIbans");
        } else {
            cn.put("permissionId", "PRM-" + bank.newId(6));
            cn.put("permissionStatus", "VALID");
            cn.put("consentOn", LocalDate.now().toString());
        }
        return Reply.redirect(back + "&code=" + bank.newId(12));
    }

    /** A connection of the customer (GetAccountsByConnectionRequest / bankId only), with a valid permission when valid. */
    private ObjectNode validLink(Call c, String connectionId, String bankId, boolean valid) {
        ObjectNode cn = link(links(c), connectionId == null ? "bankId" : "id", connectionId == null ? bankId : connectionId);
        if (cn == null || !bankId.equals(Json.text(cn, "bankId"))) throw fail(404, "CONNECTION_NOT_FOUND");
        if (valid && !"VALID".equals(Json.text(cn, "permissionStatus"))) throw fail(403, "PERMISSION_NOT_VALID");
        return cn;
    }

    /** AccountsByConnection: the accounts the connection reaches (none while its permission isn't valid), enabled = in the aggregated view. */
    private Reply accountsByConnection(Call c) {
        ObjectNode cn = validLink(c, c.need("connectionId"), c.need("bankId"), false);
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode x : "VALID".equals(Json.text(cn, "permissionStatus")) ? Json.list(cn, "accounts") : new ArrayList<ObjectNode>()) {
            out.add(Json.obj("iban", x.get("iban"), "id", x.get("id"), "name", x.get("name"), "type", x.get("type"), "enabled", x.path("enabled").asBoolean()));
        }
        return Reply.json(Json.obj("accountList", Json.arr(out)));
    }

    /**
     * AccountToAggregateDataRequest → AccountToAggregateDataResponse. Accounts not shared yet need the other
     * bank's consent (url to its page); otherwise the choice applies at once (no url).
     */
    private Reply selectAccounts(Call c) {
        ObjectNode cn = validLink(c, null, c.need("bankId"), true);
        JsonNode ibans = c.json().path("ibanList");
        if (ibans.size() == 0) return Reply.error(400, "NO_ACCOUNT_SELECTED");
        boolean newOnes = false;
        for (JsonNode iban : ibans) {
            ObjectNode x = null;
            for (ObjectNode a : Json.list(cn, "accounts")) if (iban.asText().equals(Json.text(a, "iban"))) x = a;
            if (x == null) return Reply.error(400, "UNKNOWN_ACCOUNT");
            newOnes |= !x.path("enabled").asBoolean();
        }
        if (newOnes) {
            cn.set("pendingIbans", ibans.deepCopy());
            return Reply.json(consentRequest(c, cn, "accounts"));
        }
        for (ObjectNode x : Json.list(cn, "accounts")) x.put("enabled", has(ibans, Json.text(x, "iban")));
        return Reply.json(Json.obj("connectionId", cn.get("id"), "redirectUri", null, "url", null));
    }

    /** ConnectionsResponse. */
    private Reply connections(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode cn : links(c)) {
            ObjectNode b = bank.find("externalBanks", "id", Json.text(cn, "bankId"));
            out.add(Json.obj("bankCountry", b == null ? null : b.get("country"), "bankName", b == null ? cn.get("bankId") : b.get("name"),
                    "colors", b == null ? Json.arr(new ArrayList<>()) : b.get("colors"), "id", cn.get("id"), "idBank", cn.get("bankId"),
                    "media", null, "permissionStatus", cn.get("permissionStatus")));
        }
        return Reply.json(Json.obj("connectionList", Json.arr(out)));
    }

    private Reply deleteConnection(Call c) {
        ArrayNode links = links(c);
        String id = c.need("connectionId");
        for (int i = 0; i < links.size(); i++) {
            if (!id.equals(Json.text(links.get(i), "id"))) continue;
            unlink(c.session.userId, (ObjectNode) links.remove(i));
            return Reply.json(Json.obj("connectionId", id, "deleted", true));
        }
        return Reply.error(404, "CONNECTION_NOT_FOUND");
    }

    /** The aggregation contract ends with all its connections. */
    private Reply closeContract(Call c) {
        ArrayNode links = links(c);
        for (JsonNode cn : links) unlink(c.session.userId, (ObjectNode) cn);
        links.removeAll();
        bank.customer(c).put("aggregationContract", false);
        return Reply.json(Json.obj("closed", true));
    }

    // ------------------------------------------------------------------ partner sessions

    /** The TPP's side: a new session (scope aisp, or pisp with its payment) and the link that opens the app. */
    private Reply startSession(Call c) {
        ObjectNode tpp = bank.find("tpps", "appId", c.header("X-Bgl-Tpp-App-Id"));
        if (tpp == null) return Reply.error(401, "UNKNOWN_TPP");
        String scope = c.need("scope");
        JsonNode pay = c.json().path("payment");
        if (!"aisp".equals(scope) && !"pisp".equals(scope)) return Reply.error(400, "INVALID_SCOPE");
        if ("pisp".equals(scope) && (Json.dec(pay, "amount").signum() <= 0 || !TransferApi.clean(Json.text(pay, "creditorIban")).matches("[A-Z]{2}\\d{2}[A-Z0-9]{8,30}"))) {
            return Reply.error(400, "INVALID_PAYMENT");
        }
        String id = scope.toUpperCase() + "-" + bank.newId(9);
        ObjectNode s = Json.obj("sessionId", id, "tppAppId", tpp.get("appId"), "scope", scope, "status", "RECEIVED");
        if ("pisp".equals(scope)) {
            ObjectNode p = (ObjectNode) pay.deepCopy();
            if (!p.hasNonNull("currency")) p.put("currency", "EUR");
            s.set("payment", p);
        }
        Json.array(bank.db, "partnerSessions").add(s);
        return Reply.json(Json.obj("sessionId", id, "link", "https://" + (c.host == null ? "mobileservices1.bank.example" : c.host)
                + "/partner/" + ("pisp".equals(scope) ? "validate-payment" : "consent") + "?sessionId=" + id));
    }

    /** Not past settings.sessionTimeoutSeconds since the app opened it. */
    private boolean live(JsonNode s) {
        return System.currentTimeMillis() - s.path("opened").asLong(System.currentTimeMillis()) <= bank.setting("sessionTimeoutSeconds").asLong(900) * 1000L;
    }

    /** Live and not finished (consent given, payment signed or refused, left). */
    private boolean open(JsonNode s) {
        return live(s) && OPEN_STATES.contains(Json.text(s, "status"));
    }

    /**
     * The partner session of the call: the one its Lh-session cookie names, else the latest one the TPP of
     * X-Bgl-Tpp-App-Id has open in the app. 400 when there is none or it has ended (finished allows a
     * finished one that is still live: the app reads the signed payment's status).
     */
    private ObjectNode session(Call c) {
        return session(c, false);
    }

    private ObjectNode session(Call c, boolean finished) {
        String tpp = c.header("X-Bgl-Tpp-App-Id");
        ObjectNode s = bank.find("partnerSessions", "cookie", c.cookies.get(PARTNER_COOKIE));
        if (s == null && tpp != null) {
            for (ObjectNode o : bank.all("partnerSessions", "tppAppId", tpp)) {
                if (o.has("cookie") && open(o) && (s == null || o.path("touched").asLong() > s.path("touched").asLong())) s = o;
            }
        }
        if (s == null || !(finished ? live(s) : open(s)) || (tpp != null && !tpp.equals(Json.text(s, "tppAppId")))) throw fail(400, "PARTNER_SESSION_EXPIRED");
        s.put("touched", System.currentTimeMillis());
        return s;
    }

    /** A session past sign-in (and past the step-up unless light); its customer. */
    private ObjectNode customer(ObjectNode s, boolean stepUp) {
        String st = Json.text(s, "status");
        boolean ok = "AUTHENTICATED".equals(st) || ("SIGNED_IN".equals(st) && (!stepUp || s.path("light").asBoolean()));
        if (!ok) throw fail(401, "NOT_AUTHENTICATED");
        return bank.customer(Json.text(s, "userId"));
    }

    /** GET session-info/get?sessionId=: the TPP data as cookies (tppAppId, tppName, tppScope, Lh-callback-url, Lh-bgl-jwt). */
    private Reply sessionInfo(Call c) {
        ObjectNode s = bank.find("partnerSessions", "sessionId", c.q("sessionId"));
        if (s == null) return Reply.error(404, "UNKNOWN_SESSION");
        if (!open(s)) return Reply.error(400, "PARTNER_SESSION_EXPIRED");
        ObjectNode tpp = bank.find("tpps", "appId", Json.text(s, "tppAppId"));
        String cookie = bank.newId(18);
        s.put("cookie", cookie);
        s.put("status", "STARTED");
        s.remove("userId");
        if (!s.has("opened")) s.put("opened", System.currentTimeMillis());
        s.put("touched", System.currentTimeMillis());
        return Reply.json(Json.obj("tppAppId", tpp.get("appId"), "tppName", tpp.get("name"), "tppScope", s.get("scope")))
                .cookie("tppAppId", Json.text(tpp, "appId"), "/").cookie("tppName", Json.text(tpp, "name"), "/")
                .cookie("tppScope", Json.text(s, "scope"), "/").cookie("Lh-callback-url", Json.text(tpp, "callbackUrl"), "/")
                .cookie("Lh-bgl-jwt", bank.sign(Json.obj("sessionId", s.get("sessionId"))), "/").cookie(PARTNER_COOKIE, cookie, "/");
    }

    /** SigninChallengeResponse, or for an enrolled device (deviceId) BiometricSigninChallengeResponse. */
    private Reply signInChallenge(Call c, boolean biometric) {
        ObjectNode s = session(c);
        ObjectNode ch;
        if (biometric) {
            String deviceId = c.need("deviceId");
            ObjectNode owner = deviceOwner(deviceId);
            if (owner == null) return Reply.error(403, "SMART_DEVICE_SUSPENDED");
            ch = bank.newChallenge("PARTNER_BIOMETRIC", Json.text(owner, "userId"));
            ch.put("deviceId", deviceId);
            ch.put("transactionData", bank.newId(16));
        } else {
            ch = bank.newChallenge("PARTNER_SIGNIN", null);
        }
        ch.set("sessionId", s.get("sessionId"));
        return Reply.json(Json.obj("challengeId", ch.get("challengeId"), "pubKey", bank.publicKeyPem, "transactionData", ch.get("transactionData")));
    }

    private ObjectNode deviceOwner(String deviceId) {
        for (ObjectNode cust : Json.list(bank.db, "customers")) {
            for (ObjectNode d : Json.list(cust, "biometricDevices")) {
                if (deviceId.equals(Json.text(d, "deviceId")) && "ACTIVE".equalsIgnoreCase(Json.text(d, "status"))) return cust;
            }
        }
        return null;
    }

    /** The device signed "challengeId;transactionData" with its enrolled key (SmartDevice.smartSecret). */
    private static boolean deviceSigned(ObjectNode cust, ObjectNode ch, JsonNode smartDevices) {
        for (JsonNode sd : smartDevices) {
            for (ObjectNode d : Json.list(cust, "biometricDevices")) {
                if (Json.text(d, "deviceId").equals(Json.text(sd, "deviceId")) && Json.text(d, "deviceId").equals(Json.text(ch, "deviceId"))
                        && AuthApi.verifyDevice(Json.text(d, "publicKey"), Json.text(ch, "challengeId") + ";" + Json.text(ch, "transactionData"), Json.text(sd, "smartSecret"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * SigninValidationChallenge[Lgst]Request: the password (or the device's signature) answers the challenge
     * for the user (SMID, or the owner of the long session token). Wrong answers count towards the
     * customer's lockout like the app's own sign-in. A light sign-in (PISP with the TPP's debit account) must
     * be by the account's holder and answers 302 to stepup/connection/success.
     */
    private Reply signIn(Call c, boolean lgst) {
        ObjectNode s = session(c);
        String challengeId = Json.text(c.json(), "challengeId");
        ObjectNode ch = bank.takeChallenge(challengeId, "PARTNER_SIGNIN");
        boolean biometric = ch == null;
        if (biometric) ch = bank.takeChallenge(challengeId, "PARTNER_BIOMETRIC");
        if (ch == null || !Json.text(s, "sessionId").equals(Json.text(ch, "sessionId"))) return Reply.error(401, "CHALLENGE_EXPIRED");
        String userId = lgst ? lgstOwner(Json.text(c.json(), "deviceId"), Json.text(c.json(), "lgsToken")) : Json.text(c.json(), "userId");
        ObjectNode cust = userId == null ? null : bank.customer(userId.trim());
        if (cust == null) return Reply.error(401, "UNAUTHORIZED");
        if (cust.path("blocked").asBoolean()) return Reply.error(403, "DEVICE_BLOCKED");
        String clear = Json.text(c.json(), "answer") == null ? null : bank.decrypt(Json.text(c.json(), "answer"));
        JsonNode answer = parse(clear);
        boolean right = biometric ? Json.text(cust, "userId").equals(Json.text(ch, "userId")) && deviceSigned(cust, ch, answer.path("smartDevices"))
                : Json.text(cust, "password").equals(answer.path("passwords").path(0).path("password").asText(null));
        if (!right) {
            int failed = cust.path("failedAttempts").asInt() + 1;
            cust.put("failedAttempts", failed);
            if (failed >= bank.setting("maxPasswordAttempts").asInt(5)) cust.put("blocked", true);
            return Reply.error(failed >= bank.setting("maxPasswordAttempts").asInt(5) ? 403 : 401, "UNAUTHORIZED");
        }
        cust.put("failedAttempts", 0);
        boolean light = c.json().path("lightAuthent").asBoolean() && "pisp".equals(Json.text(s, "scope"));
        if (light && ownAccount(cust, Json.text(s.path("payment"), "debtorIban"), s.path("payment")) == null) return Reply.error(403, "DEBTOR_ACCOUNT_NOT_ALLOWED");
        s.put("userId", Json.text(cust, "userId"));
        s.put("status", "SIGNED_IN");
        s.put("light", light);
        return light ? Reply.redirect(PARTNER + "stepup/connection/success") : Reply.json(Json.obj("result", "OK"));
    }

    /** The user of a live long session token of the device (longSessionTokens, within settings.lgstValidityDays). */
    private String lgstOwner(String deviceId, String token) {
        for (ObjectNode t : Json.list(bank.db, "longSessionTokens")) {
            if (deviceId == null || token == null || !deviceId.equals(Json.text(t, "deviceId"))) continue;
            if (!token.equals(Json.text(t, "token")) && !token.equals(Json.text(t, "pendingToken"))) continue;
            if (!LocalDate.parse(Json.text(t, "issuedOn")).plusDays(bank.setting("lgstValidityDays").asLong(365)).isBefore(LocalDate.now())) return Json.text(t, "userId");
        }
        return null;
    }

    /** TokenListResponse: the signed-in customer's usable LuxTrust tokens. */
    private Reply devices(Call c) {
        ObjectNode cust = customer(session(c), false);
        List<ObjectNode> tokens = new ArrayList<>();
        for (ObjectNode t : Json.list(cust, "luxTrustTokens")) {
            if ("AFFECTED".equals(Json.text(t, "state"))) tokens.add(Json.pick(t, "subjectSerialNumber", "alias", "type", "state",
                    "lastKnownEndValidityDate", "lastKnownStatus", "acceptationReason"));
        }
        return Reply.json(Json.obj("deviceUsedForConnnexion", tokens.isEmpty() ? null : tokens.get(0).get("subjectSerialNumber"), "tokens", Json.arr(tokens)));
    }

    /** After a light sign-in: go on to the payment's signature (no step-up). */
    private Reply lightConnection(Call c) {
        ObjectNode s = session(c);
        if (!"SIGNED_IN".equals(Json.text(s, "status")) || !s.path("light").asBoolean()) return Reply.error(401, "NOT_AUTHENTICATED");
        return Reply.json(Json.obj("redirectType", "REDIRECT"));
    }

    /**
     * ChallengeResponse for the token ssn names, answered on the Orely pages (which post back to
     * PARTNER/orely-callback): the step-up after sign-in, or the payment's signature (light when the sign-in
     * was; tokenTypeList restricts the token; the biometric one also gives transactionData for the device).
     */
    private Reply orelyChallenge(Call c, String kind, boolean biometric) {
        ObjectNode s = session(c);
        boolean signature = "SIGNATURE".equals(kind);
        if (signature && !"pisp".equals(Json.text(s, "scope"))) return Reply.error(403, "NOT_A_PAYMENT");
        ObjectNode cust = customer(s, signature);
        String ssn = c.need("ssn");
        ObjectNode token = null;
        for (ObjectNode t : Json.list(cust, "luxTrustTokens")) if ("AFFECTED".equals(Json.text(t, "state")) && ssn.equals(Json.text(t, "subjectSerialNumber"))) token = t;
        if (token == null) return Reply.error(403, "NO_DEVICES");
        JsonNode types = c.json().path("tokenTypeList");
        if (types.isArray() && !has(types, Json.text(token, "tokenType"))) return Reply.error(403, "TOKEN_TYPE_NOT_ALLOWED");
        ObjectNode ch = bank.newChallenge("PARTNER_" + kind, Json.text(cust, "userId"));
        ch.set("sessionId", s.get("sessionId"));
        ch.put("ssn", ssn);
        ch.set("alias", token.get("alias"));
        ch.put("light", signature && c.json().path("lightSignature").asBoolean() && s.path("light").asBoolean());
        if (biometric) {
            JsonNode pay = s.path("payment");
            if (!TransferApi.clean(Json.text(pay, "creditorIban")).equals(TransferApi.clean(Json.text(c.json(), "to")))
                    || Json.dec(pay, "amount").compareTo(Json.dec(c.json().path("amount"), "value")) != 0) return Reply.error(403, "PAYMENT_ALTERED");
            ch.put("deviceId", c.need("deviceId"));
            ch.put("transactionData", bank.newId(16));
        }
        String returnUrl = "https://" + (c.host == null ? "mobileservices1.bank.example" : c.host) + PARTNER + "orely-callback";
        return Reply.json(Json.obj("challengeId", ch.get("challengeId"), "identityProviderURL", IDP, "pubKey", bank.publicKeyPem,
                "samlRequest", bank.sign(Json.obj("challengeId", ch.get("challengeId"), "ssn", ssn, "alias", token.get("alias"), "returnUrl", returnUrl)),
                "samlRequestId", ch.get("challengeId"), "transactionData", ch.get("transactionData")));
    }

    /** The Orely part of an answer: tokens[0] is the challenge's token with the SAMLResponse given for this challenge. */
    private boolean orelyAnswered(ObjectNode ch, JsonNode answer) {
        JsonNode t = answer.path("tokens").path(0);
        ObjectNode saml = bank.unsign(t.path("securityToken").asText(""));
        return saml != null && "OK".equals(Json.text(saml, "result")) && Json.text(ch, "challengeId").equals(Json.text(saml, "challengeId"))
                && Json.text(ch, "ssn").equals(Json.text(saml, "ssn")) && Json.text(ch, "alias").equals(Json.text(t, "deviceId"));
    }

    /**
     * StepupValidationChallengeRequest → StepupValidationChallengeResponse. AISP: the consent is recorded and
     * the app returns to the TPP with LH_token (FORM); PISP: the payment flow goes on (REDIRECT).
     */
    private Reply validateStepUp(Call c) {
        ObjectNode s = session(c);
        ObjectNode cust = customer(s, false);
        ObjectNode ch = bank.takeChallenge(Json.text(c.json(), "challengeId"), "PARTNER_STEP_UP");
        if (ch == null || !Json.text(s, "sessionId").equals(Json.text(ch, "sessionId")) || !orelyAnswered(ch, parse(Json.text(c.json(), "answer")))) {
            return Reply.error(401, "INVALID_SIGNATURE_ORELY");
        }
        cust.put("lastStrongAuthentication", LocalDate.now().toString());
        s.put("status", "AUTHENTICATED");
        if (!"aisp".equals(Json.text(s, "scope"))) return Reply.json(Json.obj("redirectType", "REDIRECT"));
        List<String> ibans = new ArrayList<>();
        for (ObjectNode a : payableAccounts(cust, false)) ibans.add(Json.text(a, "ibanAccount"));
        String consentId = "CNS-" + bank.newId(9);
        Json.array(cust, "partnerConsents").add(Json.obj("consentId", consentId, "tppAppId", s.get("tppAppId"), "accounts", Json.arr(ibans),
                "grantedOn", Bank.now(), "validUntil", LocalDate.now().plusDays(90).toString()));
        s.put("status", "AUTHORISED");
        s.put("consentId", consentId);
        String token = bank.sign(Json.obj("sessionId", s.get("sessionId"), "consentId", consentId));
        return Reply.json(Json.obj("LH_token", token, "callback", bank.find("tpps", "appId", Json.text(s, "tppAppId")).get("callbackUrl"),
                "redirectType", "FORM", "jwtToken", token));
    }

    // ------------------------------------------------------------------ partner payment

    /** The customer's accounts that can pay (transferSettings.families: INTER within the bank, else OTHER). */
    private List<ObjectNode> payableAccounts(ObjectNode cust, boolean inBank) {
        JsonNode families = bank.db.path("transferSettings").path("families").path(inBank ? "INTER" : "OTHER").path("debit");
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode ref : cust.path("primaryContracts")) {
            for (ObjectNode a : bank.all("accounts", "primaryContract", ref.asText())) if (has(families, Json.text(a, "family"))) out.add(a);
        }
        return out;
    }

    /** The customer's account of that IBAN that can pay this payment, or null. */
    private ObjectNode ownAccount(ObjectNode cust, String iban, JsonNode pay) {
        for (ObjectNode a : payableAccounts(cust, inBank(pay))) {
            if (!TransferApi.clean(iban).isEmpty() && TransferApi.clean(iban).equals(TransferApi.clean(Json.text(a, "ibanAccount")))) return a;
        }
        return null;
    }

    /** The payment is to an account of this bank (an online payment). */
    private boolean inBank(JsonNode pay) {
        return bank.find("accounts", "ibanAccount", TransferApi.clean(Json.text(pay, "creditorIban"))) != null;
    }

    /** Instant when the TPP asked for it and transferSettings allow it (EUR, country, amount). */
    private boolean instant(JsonNode pay) {
        JsonNode t = bank.db.path("transferSettings");
        String iban = TransferApi.clean(Json.text(pay, "creditorIban"));
        return pay.path("instant").asBoolean() && "EUR".equals(Json.text(pay, "currency")) && iban.length() > 2
                && has(t.path("instantCountries"), iban.substring(0, 2)) && Json.dec(pay, "amount").compareTo(Json.dec(t, "instantMaxAmount")) <= 0;
    }

    /** AccountDebit; eligibility for this payment (INST_PAY / ONLINE for EUR accounts, else CLASSIC). */
    private ObjectNode accountDebit(ObjectNode a, JsonNode pay) {
        boolean eur = "EUR".equals(Json.text(a, "currency"));
        String eligibility = eur && instant(pay) ? "INST_PAY" : eur && inBank(pay) ? "ONLINE" : "CLASSIC";
        ObjectNode pc = bank.find("primaryContracts", "primaryContractReference", Json.text(a, "primaryContract"));
        ObjectNode balance = Json.obj("currency", a.get("currency"), "value", Json.money(Json.dec(a, "balance")));
        return Json.obj("codeLabel", a.get("type"), "eligibility", eligibility, "iban", a.get("ibanAccount"), "label", a.get("label"),
                "offerCode", pc == null ? null : pc.get("offer"), "productCode", a.get("type"), "targetCode", null, "balance", balance, "onlineBalance", balance);
    }

    /** PaymentAccountListResponse: the accounts that can pay this payment, by primary contract. */
    private Reply debitAccounts(Call c) {
        ObjectNode s = session(c);
        ObjectNode cust = customer(s, true);
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode ref : cust.path("primaryContracts")) {
            List<ObjectNode> accounts = new ArrayList<>();
            for (ObjectNode a : payableAccounts(cust, inBank(s.path("payment")))) {
                if (ref.asText().equals(Json.text(a, "primaryContract"))) accounts.add(accountDebit(a, s.path("payment")));
            }
            out.add(Json.obj("primaryContract", ref, "accounts", Json.arr(accounts)));
        }
        return Reply.json(Json.obj("accountsByPrimaryContract", Json.arr(out)));
    }

    /**
     * PaymentDetailResponse. account: before sign-in only the TPP's debit IBAN ("" when it named none); after
     * it the customer's account of that IBAN, or none (the customer chooses). An instant payment handed to the
     * scheme is IN_PROGRESS until the scheme's answer is due, then booked; meanwhile a check is held up to a
     * second for it (a long poll: the app checks again at once).
     */
    private Reply paymentDetails(Call c) {
        ObjectNode s = session(c, true);
        JsonNode pay = s.path("payment");
        ObjectNode sent = bank.find("payments", "reference", Json.text(s, "paymentReference"));
        long due = sent == null || !"PENDING".equals(Json.text(sent, "status")) ? 0 : sent.path("schemeAnswerAt").asLong() - System.currentTimeMillis();
        try {
            if (due > 0) bank.wait(Math.min(due, 1000)); // the calls' lock on the bank is let go meanwhile
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (sent != null && "PENDING".equals(Json.text(sent, "status")) && System.currentTimeMillis() >= sent.path("schemeAnswerAt").asLong()) {
            sent.put("status", "PLANNED");
            boolean paid = transfers.book(sent);
            s.put("status", paid ? "EXECUTED" : "REJECTED");
            s.put("executionStatus", paid ? "PROCESSED" : "REJECTED");
        }
        if (!"pisp".equals(Json.text(s, "scope"))) return Reply.error(403, "NOT_A_PAYMENT");
        String debtor = Json.text(pay, "debtorIban");
        ObjectNode account;
        if (s.hasNonNull("userId")) {
            ObjectNode own = ownAccount(bank.customer(Json.text(s, "userId")), debtor, pay);
            account = own == null ? null : accountDebit(own, pay);
        } else {
            account = Json.obj("iban", debtor == null ? "" : debtor);
        }
        boolean so = "STANDINGORDER".equals(Json.text(pay, "type"));
        return Reply.json(Json.obj("date", Json.text(pay, "date") == null ? LocalDate.now().toString() : Json.text(pay, "date"),
                "isOnline", inBank(pay), "isInstant", instant(pay), "market", TransferApi.clean(Json.text(pay, "creditorIban")),
                "periodicity", so ? pay.path("periodicity").asText("1") : null, "signatureRequired", true, "type", so ? "STANDINGORDER" : "TRANSFER",
                "account", account, "amount", Json.obj("currency", pay.get("currency"), "value", Json.money(Json.dec(pay, "amount"))),
                "instantPaymentExecutionStatus", s.get("executionStatus")));
    }

    /** PaymentWarningsResponse: the same amount to the same account from this account within transferSettings.duplicateWindowDays. */
    private Reply paymentWarnings(Call c) {
        ObjectNode s = session(c);
        JsonNode pay = s.path("payment");
        String iban = Json.text(c.json(), "iban");
        ObjectNode a = null;
        if (s.hasNonNull("userId")) a = ownAccount(bank.customer(Json.text(s, "userId")), iban, pay);
        else if (iban != null && TransferApi.clean(iban).equals(TransferApi.clean(Json.text(pay, "debtorIban")))) a = bank.find("accounts", "ibanAccount", TransferApi.clean(iban));
        List<ObjectNode> out = new ArrayList<>();
        LocalDate since = LocalDate.now().minusDays(bank.db.path("transferSettings").path("duplicateWindowDays").asInt(3));
        for (ObjectNode p : Json.list(bank.db, "payments")) {
            String created = Json.text(p, "createdOn") == null ? Json.text(p, "executionDate") : Json.text(p, "createdOn");
            if (a != null && Json.text(a, "reference").equals(Json.text(p, "fromAccount")) && !"CANCELLED".equals(Json.text(p, "status"))
                    && TransferApi.clean(Json.text(pay, "creditorIban")).equals(TransferApi.clean(Json.text(p, "beneficiaryIban")))
                    && Json.dec(pay, "amount").compareTo(Json.dec(p, "amount")) == 0 && Json.text(pay, "currency").equals(Json.text(p, "currency"))
                    && !LocalDate.parse(created.substring(0, 10)).isBefore(since)) {
                out.add(Json.obj("operationReference", p.get("reference"), "paymentWarningType", "POTENTIAL_DUPLICATE"));
            }
        }
        return Reply.json(Json.obj("paymentWarnings", Json.arr(out)));
    }

    /**
     * PaymentValidationRequest: signed with the session's signature challenge (light: the Orely answer alone;
     * else with the password, or the device's signature), the TPP's payment from an account of the customer.
     * It is booked like a transfer (a standing order is set up); the bgl-lh-jwt cookie carries the outcome
     * back to the TPP. instantPaymentExecutionStatus: PROCESSED, or REJECTED when the account can't pay; IN_PROGRESS
     * while the instant payments scheme has not answered (transferSettings.instantSchemeAnswerSeconds after the signature).
     */
    private Reply validatePayment(Call c) {
        ObjectNode s = session(c);
        ObjectNode cust = customer(s, true);
        JsonNode req = c.json(), sig = req.path("signatureRequest"), pay = s.path("payment");
        ObjectNode ch = bank.takeChallenge(Json.text(sig, "challengeId"), "PARTNER_SIGNATURE");
        String raw = Json.text(sig, "answer");
        String clear = raw == null ? null : raw.trim().startsWith("{") ? raw : bank.decrypt(raw);
        JsonNode answer = parse(clear);
        boolean signed = ch != null && Json.text(s, "sessionId").equals(Json.text(ch, "sessionId")) && orelyAnswered(ch, answer);
        if (signed && answer.has("smartDevices")) signed = ch.has("transactionData") && deviceSigned(cust, ch, answer.path("smartDevices"));
        else if (signed && answer.has("passwords")) signed = Json.text(cust, "password").equals(bank.decrypt(answer.path("passwords").path(0).path("passwordEnvelope").asText("")));
        else if (signed) signed = ch.path("light").asBoolean();
        if (!signed) return Reply.error(401, "INVALID_SIGNATURE");
        ObjectNode from = ownAccount(cust, Json.text(req.path("account"), "iban"), pay);
        String debtor = Json.text(pay, "debtorIban");
        if (from == null || (debtor != null && !TransferApi.clean(debtor).equals(Json.text(from, "ibanAccount")))) return Reply.error(403, "DEBTOR_ACCOUNT_NOT_ALLOWED");
        if (Json.dec(pay, "amount").compareTo(Json.dec(req.path("amount"), "value")) != 0 || !Json.text(pay, "currency").equals(Json.text(req.path("amount"), "currency"))
                || !TransferApi.clean(Json.text(pay, "creditorIban")).equals(TransferApi.clean(Json.text(req, "market")))) return Reply.error(403, "PAYMENT_ALTERED");
        String ref = book(s, from, pay);
        s.put("paymentReference", ref);
        String token = bank.sign(Json.obj("sessionId", s.get("sessionId"), "paymentReference", ref));
        return Reply.json(Json.obj("paymentReference", ref, "status", s.get("status"))).cookie("bgl-lh-jwt", token, "/");
    }

    /** The signed payment: a transfer booked today (or planned for its date), or a standing order. */
    private String book(ObjectNode s, ObjectNode from, JsonNode pay) {
        String iban = TransferApi.clean(Json.text(pay, "creditorIban"));
        String date = Json.text(pay, "date") == null ? LocalDate.now().toString() : Json.text(pay, "date");
        ObjectNode p = Json.obj("primaryContract", from.get("primaryContract"), "fromAccount", from.get("reference"), "beneficiaryName", pay.get("creditorName"),
                "beneficiaryIban", iban, "amount", Json.money(Json.dec(pay, "amount")), "currency", pay.get("currency"), "communication", pay.get("reference"),
                "fees", "1", "ibanFormat", true, "country", iban.substring(0, 2), "partner", s.get("tppAppId"));
        String ref;
        if ("STANDINGORDER".equals(Json.text(pay, "type"))) {
            int months = pay.path("periodicity").asInt(1);
            ref = transfers.nextRef("standingOrders", "SO-");
            p.put("reference", ref);
            p.put("periodicity", months == 2 ? "BI" : months == 3 ? "TR" : months == 6 ? "SE" : months == 12 ? "AN" : "ME");
            p.put("firstExecutionDate", date);
            p.put("nextExecutionDate", date);
            p.putNull("endDate");
            p.put("deleted", false);
            Json.array(bank.db, "standingOrders").add(p);
            s.put("status", "ACCEPTED");
            return ref;
        }
        ref = transfers.nextRef("payments", "P-");
        p.put("reference", ref);
        p.put("executionDate", date);
        p.put("createdOn", Bank.now());
        p.put("type", instant(pay) ? "INST" : "SEPA");
        p.put("status", "PLANNED");
        Json.array(bank.db, "payments").add(p);
        long schemeDelay = bank.db.path("transferSettings").path("instantSchemeAnswerSeconds").asLong(0) * 1000L;
        if (instant(pay) && schemeDelay > 0 && !LocalDate.parse(date.substring(0, 10)).isAfter(LocalDate.now())) { // the scheme answers later
            p.put("status", "PENDING");
            p.put("schemeAnswerAt", System.currentTimeMillis() + schemeDelay);
            s.put("status", "PENDING");
            s.put("executionStatus", "IN_PROGRESS");
            return ref;
        }
        boolean paid = LocalDate.parse(date.substring(0, 10)).isAfter(LocalDate.now()) || transfers.book(p);
        s.put("status", paid ? "EXECUTED" : "REJECTED");
        if (instant(pay)) s.put("executionStatus", paid ? "PROCESSED" : "REJECTED");
        return ref;
    }

    /** PaymentRejectResponse: the customer refused the payment; the link back to the TPP. */
    private Reply rejectPayment(Call c) {
        ObjectNode s = session(c);
        s.put("status", "REJECTED");
        return Reply.json(Json.obj("_links", Json.obj("consentApproval", Json.obj("href", callback(s, Json.text(bank.find("tpps", "appId", Json.text(s, "tppAppId")), "callbackUrl")))),
                "appliedAuthenticationApproach", "REDIRECT"));
    }

    private static String callback(ObjectNode s, String uri) {
        try {
            StringBuilder b = new StringBuilder(uri).append(uri.contains("?") ? "&" : "?").append("sessionId=").append(URLEncoder.encode(Json.text(s, "sessionId"), "UTF-8"))
                    .append("&status=").append(Json.text(s, "status"));
            for (String f : new String[]{"consentId", "paymentReference"}) if (s.hasNonNull(f)) b.append('&').append(f).append('=').append(URLEncoder.encode(Json.text(s, f), "UTF-8"));
            return b.toString();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * GET signin/callback?callbackUri=&lhToken=: the app hands the customer back to the TPP (302 to its
     * registered callback with the session's outcome). A session still open there was left: CANCELLED.
     */
    private Reply returnToPartner(Call c) {
        ObjectNode t = c.q("lhToken") == null ? null : bank.unsign(c.q("lhToken"));
        ObjectNode s = t == null ? null : bank.find("partnerSessions", "sessionId", Json.text(t, "sessionId"));
        ObjectNode tpp = s == null ? null : bank.find("tpps", "appId", Json.text(s, "tppAppId"));
        if (tpp == null || !Json.text(tpp, "callbackUrl").equals(c.q("callbackUri"))) return Reply.error(400, "INVALID_CALLBACK");
        if (open(s)) s.put("status", "CANCELLED");
        return Reply.redirect(callback(s, Json.text(tpp, "callbackUrl")));
    }

    // ------------------------------------------------------------------ helpers

    private static JsonNode parse(String s) {
        try {
            return s == null ? Json.obj() : Json.M.readTree(s);
        } catch (Exception e) {
            return Json.obj();
        }
    }

    private static Reply.Failure fail(int status, String code) {
        return new Reply.Failure(Reply.error(status, code));
    }

    private static boolean has(JsonNode array, String value) {
        if (value == null) return false;
        for (JsonNode v : array) if (value.equals(v.asText())) return true;
        return false;
    }

    private static Reply page(String title, String body) {
        return Reply.text(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><title>" + title
                + "</title></head><body>" + body + "</body></html>");
    }
}
