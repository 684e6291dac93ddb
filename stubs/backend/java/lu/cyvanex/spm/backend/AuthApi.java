/*
 * Serves the sign-in and session endpoints of a bank back end from the customer records that Bank
 * holds, and registers each handler with the router as either open or session-bound. Sign-in works
 * through one-time challenges. A SIGNIN or BIOMETRIC challenge is issued first. When the encrypted
 * answer arrives, the challenge is claimed with takeChallenge and the answer is checked against
 * the customer's stored password, captcha and device id, or against an enrolled device's RSA key.
 * A correct answer opens a session and redirects with the session cookies. Step-up, signature and
 * device-assignation challenges are answered on identity-provider HTML pages served by the same
 * router, where a correct token code yields a signed result that is then matched to the pending
 * challenge and the session's user. Each wrong sign-in raises the customer's failure count until
 * maxPasswordAttempts blocks the customer, and the last twenty connection records are kept for the
 * last-connection answer.
 */
package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static lu.cyvanex.spm.backend.Router.Access.OPEN;
import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: sign-in and session. WLO logon (anonymous challenge with the RSA-encrypted
 * password answer, new-password phase, biometric challenge), LuxTrust devices, step-up, the Orely (LuxTrust)
 * identity-provider pages and the signature check that signed operations use, ping, logout, last connection
 * and the security preferences. Plain stand-ins: they accept the seeded customer's password, token code or
 * enrolled device key and refuse anything else.
 */
final class AuthApi {
    private final Bank bank;

    AuthApi(Bank bank) {
        this.bank = bank;
    }

    void routes(Router r) {
        r.get(Router.WLO + "featureFlip/status", OPEN, this::featureFlip)
                .post(Router.WLO + "wlo/allowedApp", OPEN, this::allowedApp)
                .post(Router.WLO + "wlo/getSignInChallenge", OPEN, this::signInChallenge)
                .post(Router.WLO + "wlo/getBiometricChallenge", OPEN, this::biometricChallenge)
                .post(Router.WLO + "wlo/signIn.auth", OPEN, this::signIn)
                .get(Router.WLO + "wlo/getDevices", SESSION, this::devices)
                .get(Router.WLO + "wlo/getDevicesForSignature", SESSION, this::devicesForSignature)
                .post(Router.WLO + "wlo/tokenMobile", SESSION, c -> Reply.json(Json.obj("access", bank.customer(c).path("tokenMobile").asBoolean())))
                .get(Router.WLO + "wlo/redirect", SESSION, c -> Reply.json(Json.obj("content", "ok")))
                .get(Router.WLO + "wlo/doAuthentUp", SESSION, this::doAuthentUp)
                .get(Router.WLO + "wlo/logout.out", OPEN, this::logout)
                .post(Router.WLO + "wlo/getStepUpChallenge", SESSION, c -> orelyChallenge(c, "STEP_UP"))
                .post(Router.WLO + "wlo/getSignatureChallenge", SESSION, c -> orelyChallenge(c, "SIGNATURE"))
                .post(Router.WLO + "wlo/validateStepUpChallenge.auth", SESSION, this::validateStepUp)
                .post(Router.WLO + "wlo/getSmartDeviceChallenge", SESSION, c -> orelyChallenge(c, "ASSIGNATION"))
                .post(Router.PROF + "biometrics/enrollment", SESSION, this::enrolDevice)
                .post(Router.PROF + "biometrics/desenrollment", SESSION, this::removeDevice)
                .post("/orely/sso", OPEN, this::orelyLoginPage)
                .get("/orely/sso", OPEN, this::orelyLoginPage)
                .post("/orely/sso/authenticate", OPEN, this::orelyAuthenticate)
                .post(Router.WLO + "orely/return", OPEN, c -> orelyPage("LuxTrust", "<p>OK</p>" + samlField(c.form().get("SAMLResponse"))))
                .get(Router.DATA + "stepUp/status", SESSION, c -> Reply.json(Json.obj("active", c.session.stepUp)))
                .post(Router.DATA + "stepUp/status.auth", SESSION, this::postStepUpStatus)
                .get(Router.DATA + "authentication/webbankingPreferences", SESSION, c -> Reply.json(bank.customer(c).path("securityPreference")))
                .post(Router.DATA + "authentication/webbankingPreferences", SESSION, this::savePreferences)
                .get(Router.DATA + "authentication/ping/{userId}", SESSION, this::ping)
                .get(Router.DATA + "profile/lastconnect", SESSION, this::lastConnection);
    }

    // ------------------------------------------------------------------ start gate

    /**
     * FeatureFlippingStatusResponse; an app older than settings.minAppVersion gets UPGRADE_REQUIRED, and every app
     * the Maintenance error while settings.maintenance is on.
     */
    private Reply featureFlip(Call c) {
        if (bank.setting("maintenance").asBoolean()) return Reply.wloError(400, "Maintenance"); // the app reads the error of 4xx answers only
        String min = bank.setting("minAppVersion").asText("");
        String ident = c.header("X-App-Ident");
        String version = ident != null && ident.contains("-") ? ident.substring(ident.lastIndexOf('-') + 1) : null;
        if (version != null && !min.isEmpty() && compareVersions(version, min) < 0) return Reply.wloError(400, "UPGRADE_REQUIRED");
        return Reply.json(Json.pick(bank.db.path("featureFlags").path("login"), "login", "psd2", "forceThreeSteps"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** SPMAllowedAppRequest (userName, appCode): the application the user may sign in to. */
    private Reply allowedApp(Call c) {
        ObjectNode cust = bank.customer(Json.text(c.json(), "userName"));
        if (cust == null) return Reply.wloError(401, "UNAUTHORIZED");
        if (!appAllowed(cust, Json.text(c.json(), "appCode"))) return Reply.wloError(403, "BAD_APPLICATION");
        return Reply.json(Json.obj("allowedApp", Json.text(cust, "allowedApp")));
    }

    /** The retail app (SPM_ANDROID_*) serves SPM and SPM_PI users, the wealth app (SPM_WM_*) SPM_WM users. */
    private static boolean appAllowed(ObjectNode cust, String caller) {
        boolean wmApp = caller != null && caller.startsWith("SPM_WM");
        boolean wmUser = "SPM_WM".equalsIgnoreCase(Json.text(cust, "allowedApp"));
        return wmApp == wmUser;
    }

    // ------------------------------------------------------------------ sign-in

    /** WLOChallengeResponse: a one-time challenge and the key the app encrypts its answer with. */
    private Reply signInChallenge(Call c) {
        return Reply.json(challengeAnswer(bank.newChallenge("SIGNIN", null)));
    }

    private ObjectNode challengeAnswer(ObjectNode ch) {
        return Json.obj("challengeId", ch.get("challengeId"), "pubKey", bank.publicKeyPem, "deviceId", ch.get("deviceId"), "captcha", ch.get("captcha"));
    }

    /** BiometricChallengeResponse for an enrolled device (BiometricChallengeLoginRequest.deviceId). */
    private Reply biometricChallenge(Call c) {
        String deviceId = c.need("deviceId");
        for (ObjectNode cust : Json.list(bank.db, "customers")) {
            for (ObjectNode dev : Json.list(cust, "biometricDevices")) {
                if (!deviceId.equals(Json.text(dev, "deviceId"))) continue;
                if (!"ACTIVE".equalsIgnoreCase(Json.text(dev, "status"))) return Reply.wloError(403, "SMART_DEVICE_SUSPENDED");
                ObjectNode ch = bank.newChallenge("BIOMETRIC", Json.text(cust, "userId"));
                ch.put("transactionData", bank.newId(16));
                ch.put("deviceId", deviceId);
                return Reply.json(Json.obj("challengeId", ch.get("challengeId"), "pubKey", bank.publicKeyPem,
                        "deviceId", deviceId, "transactionData", ch.get("transactionData")));
            }
        }
        return Reply.wloError(403, "SMART_DEVICE_SUSPENDED");
    }

    /**
     * SPMLoginRequest. Right answer: 302 to LOGIN_OK (or to doAuthentUp when the customer must step up) with
     * the session cookies. Wrong: 401 UNAUTHORIZED; after settings.maxPasswordAttempts wrong ones in a row the
     * customer is blocked (DEVICE_BLOCKED). A customer who must change the password first gets the
     * new-password phase (a new challenge in the error), then signs in with the new one.
     */
    private Reply signIn(Call c) {
        String userId = c.need("userId");
        ObjectNode ch = bank.takeChallenge(Json.text(c.json(), "challengeId"), "SIGNIN");
        boolean biometric = false;
        if (ch == null) {
            ch = bank.takeChallenge(Json.text(c.json(), "challengeId"), "BIOMETRIC");
            biometric = ch != null;
        }
        if (ch == null) return Reply.wloError(401, "CHALLENGE_EXPIRED");
        ObjectNode cust = bank.customer(userId);
        if (cust == null) return Reply.wloError(401, "UNAUTHORIZED");
        if (cust.path("blocked").asBoolean()) return Reply.wloError(403, "DEVICE_BLOCKED");
        if (!appAllowed(cust, Json.text(c.json(), "applicationCaller"))) return Reply.wloError(403, "BAD_APPLICATION");
        String answer = Json.text(c.json(), "answer");
        String clear = answer == null ? null : bank.decrypt(answer);
        ObjectNode decoded = clear == null ? null : Json.parse(clear);
        String newPassword = null;
        boolean right;
        if (biometric) {
            right = userId.equals(Json.text(ch, "userId")) && biometricAnswerValid(cust, ch, decoded);
        } else {
            JsonNode pwd = decoded == null ? null : decoded.path("passwords").path(0);
            right = pwd != null && Json.text(ch, "deviceId").equals(Json.text(pwd, "deviceId"))
                    && Json.text(ch, "captcha").equals(decoded.path("captchas").path(0).asText(null))
                    && Json.text(cust, "password").equals(Json.text(pwd, "password"));
            newPassword = pwd == null ? null : Json.text(pwd, "newPassword");
        }
        if (!right) {
            int failed = cust.path("failedAttempts").asInt() + 1;
            cust.put("failedAttempts", failed);
            logConnection(cust, false, "Wrong credentials");
            if (failed >= bank.setting("maxPasswordAttempts").asInt(5)) {
                cust.put("blocked", true);
                return Reply.wloError(403, "DEVICE_BLOCKED");
            }
            return Reply.wloError(401, "UNAUTHORIZED");
        }
        cust.put("failedAttempts", 0);
        if (newPassword != null) {
            if (!newPassword.matches("\\d{6}") || newPassword.equals(Json.text(cust, "password"))) return Reply.wloError(400, "INVALID_NEW_PASSWORD");
            cust.put("password", newPassword);
            cust.put("mustChangePassword", false);
        } else if (cust.path("mustChangePassword").asBoolean() && !biometric) {
            ObjectNode next = bank.newChallenge("SIGNIN", userId);
            ObjectNode err = Json.obj("errorCode", "NEW_PASSWORD_NEEDED", "hasNextPhaseAuthentication", true, "newPasswordNeeded", true);
            err.setAll(challengeAnswer(next));
            return Reply.json(401, err);
        }
        Bank.Session s = bank.open(userId);
        List<ObjectNode> history = Json.list(cust, "connections");
        s.previousConnection = history.isEmpty() ? null : history.get(history.size() - 1);
        logConnection(cust, true, biometric ? "Biometric sign-in" : "Sign-in");
        boolean stepUp = cust.path("stepUpAtLogin").asBoolean() || ninetyDaysExpired(cust);
        return bank.withSessionCookies(Reply.redirect(stepUp ? "doAuthentUp" : "LOGIN_OK"), s);
    }

    /** BiometricChallengeAuthent: the device signed "challengeId;transactionData" with its enrolled key (NONEwithRSA). */
    private boolean biometricAnswerValid(ObjectNode cust, ObjectNode ch, ObjectNode decoded) {
        if (decoded == null) return false;
        for (JsonNode sd : decoded.path("smartDevices")) {
            if (!Json.text(ch, "deviceId").equals(Json.text(sd, "deviceId"))) continue;
            for (ObjectNode dev : Json.list(cust, "biometricDevices")) {
                if (Json.text(ch, "deviceId").equals(Json.text(dev, "deviceId"))
                        && verifyDevice(Json.text(dev, "publicKey"), Json.text(ch, "challengeId") + ";" + Json.text(ch, "transactionData"), Json.text(sd, "smartSecret"))) return true;
            }
        }
        return false;
    }

    static boolean verifyDevice(String publicKeyB64, String data, String signatureB64) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKeyB64)));
            Signature sig = Signature.getInstance("NONEwithRSA");
            sig.initVerify(key);
            sig.update(data.getBytes("UTF-8"));
            return sig.verify(Base64.getMimeDecoder().decode(signatureB64));
        } catch (Exception e) {
            return false;
        }
    }

    private void logConnection(ObjectNode cust, boolean success, String message) {
        ArrayNode history = Json.array(cust, "connections");
        history.add(Json.obj("dateTimeLastLogin", Bank.now(), "success", success, "message", message));
        while (history.size() > 20) history.remove(0);
    }

    /** PSD2: a strong authentication is due every 90 days. */
    private static boolean ninetyDaysExpired(ObjectNode cust) {
        String last = Json.text(cust, "lastStrongAuthentication");
        return last != null && LocalDate.parse(last.substring(0, 10)).plusDays(90).isBefore(LocalDate.now());
    }

    // ------------------------------------------------------------------ devices and step-up

    /** LuxTrustToken as the app's class declares it. */
    private static ObjectNode token(ObjectNode t) {
        return Json.pick(t, "subjectSerialNumber", "type", "state", "lastKnownEndValidityDate", "alias", "daysEnabled", "acceptationReason", "lastKnownStatus");
    }

    private List<ObjectNode> tokens(Call c, boolean smartCards, boolean affectedOnly) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode t : Json.list(bank.customer(c), "luxTrustTokens")) {
            if ("SMARTCARD".equals(Json.text(t, "type")) != smartCards) continue;
            if (affectedOnly && !"AFFECTED".equals(Json.text(t, "state"))) continue;
            out.add(token(t));
        }
        return out;
    }

    /** CardCodeStatusResponse: the customer's LuxTrust tokens (the login needs at least one). */
    private Reply devices(Call c) {
        List<ObjectNode> tokens = tokens(c, false, false);
        String end = null;
        for (ObjectNode t : tokens) {
            String d = Json.text(t, "lastKnownEndValidityDate");
            if (d != null && (end == null || d.compareTo(end) < 0)) end = d;
        }
        ObjectNode out = Json.obj("luxTrustsTokens", Json.arr(tokens), "luxTrustsSmartCards", Json.arr(tokens(c, true, false)),
                "ssnUsedForConnexion", tokens.isEmpty() ? null : Json.text(tokens.get(0), "subjectSerialNumber"));
        if (end != null) {
            out.put("cardCodeEndValidityDate", end);
            out.put("cardCodeDiffDays", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end.substring(0, 10))));
        }
        return Reply.json(out);
    }

    /** SPMGetDevicesResponse: the tokens that can sign. */
    private Reply devicesForSignature(Call c) {
        return Reply.json(Json.obj("luxTrustsTokens", Json.arr(tokens(c, false, true))));
    }

    /** DoStepUpResponse (Retrofit/Moshi): the tokens, and whether the step-up may be skipped. */
    private Reply doAuthentUp(Call c) {
        ObjectNode cust = bank.customer(c);
        boolean expired90 = ninetyDaysExpired(cust);
        boolean soon = false;
        for (ObjectNode t : tokens(c, false, true)) {
            String d = Json.text(t, "lastKnownEndValidityDate");
            if (d != null && LocalDate.parse(d.substring(0, 10)).isBefore(LocalDate.now().plusDays(30))) soon = true;
        }
        return Reply.json(Json.obj("tokens", Json.arr(tokens(c, false, false)), "certificateSoonExpired", soon,
                "skipStepupAllowed", !expired90 && !cust.path("stepUpAtLogin").asBoolean(), "check90DaysExpired", expired90));
    }

    /**
     * SPMOrelyChallenge: a challenge for the token the request names (ssn = serial number or alias), to be
     * answered on the Orely pages (identityProviderURL) with the token's code.
     */
    private Reply orelyChallenge(Call c, String kind) {
        ObjectNode t = tokenOf(bank.customer(c), Json.text(c.json(), "ssn"));
        if (t == null) return Reply.wloError(400, "NO_DEVICES");
        ObjectNode ch = bank.newChallenge(kind, c.session.userId);
        ch.put("ssn", Json.text(t, "subjectSerialNumber"));
        ch.set("context", c.json().path("challengeContext"));
        ch.put("callUsage", c.json().path("callUsage").asInt());
        String base = "https://" + (c.host == null ? "mobileservices1.bank.example" : c.host);
        return Reply.json(Json.obj("challengeId", ch.get("challengeId"), "pubKey", bank.publicKeyPem,
                // SPMOrelyChallenge's getSAMLRequest names the property "samlrequest" (Jackson)
                "samlrequest", bank.sign(Json.obj("challengeId", ch.get("challengeId"), "ssn", ch.get("ssn"), "alias", t.get("alias"),
                        "returnUrl", base + Router.WLO + "orely/return")),
                "identityProviderURL", "https://orely.luxtrust.com/orely/sso",
                "redirectUrl", base + Router.WLO + "orely/return"));
    }

    private static ObjectNode tokenOf(ObjectNode cust, String ssnOrAlias) {
        for (ObjectNode t : Json.list(cust, "luxTrustTokens")) {
            if (!"AFFECTED".equals(Json.text(t, "state"))) continue;
            if (ssnOrAlias == null || ssnOrAlias.equals(Json.text(t, "subjectSerialNumber")) || ssnOrAlias.equals(Json.text(t, "alias"))) return t;
        }
        return null;
    }

    /** OrelyValidateStepUpRequest: 302 to stepUpSuccess (and the session cookies again) when the Orely answer holds. */
    private Reply validateStepUp(Call c) {
        ObjectNode ch = bank.takeChallenge(Json.text(c.json(), "challengeId"), "STEP_UP");
        if (ch == null || !orelyAnswerValid(c, ch, Json.text(c.json(), "answer"))) return Reply.wloError(400, "INVALID_SIGNATURE_ORELY");
        c.session.stepUp = true;
        bank.customer(c).put("lastStrongAuthentication", LocalDate.now().toString());
        return bank.withSessionCookies(Reply.redirect("stepUpSuccess"), c.session);
    }

    /**
     * OrelyValidateStepUpForBio: after an Orely assignation challenge (and the password), the device's
     * public key (smartDevices[0].newSmartSecret) is enrolled for biometric sign-in.
     */
    private Reply enrolDevice(Call c) {
        ObjectNode ch = bank.takeChallenge(Json.text(c.json(), "challengeId"), "ASSIGNATION");
        String answer = Json.text(c.json(), "answer");
        if (ch == null || !orelyAnswerValid(c, ch, answer) || !Json.parse(answer).path("passwords").path(0).has("passwordEnvelope")) {
            return Reply.error(400, "INVALID_SIGNATURE_ORELY");
        }
        JsonNode device = Json.parse(answer).path("smartDevices").path(0);
        String deviceId = Json.text(device, "deviceId");
        if (deviceId == null || Json.text(device, "newSmartSecret") == null) return Reply.error(400, "MISSING_DEVICE");
        removeDevice(bank.customer(c), deviceId);
        Json.array(bank.customer(c), "biometricDevices").add(Json.obj("deviceId", deviceId, "publicKey", device.get("newSmartSecret"),
                "status", "ACTIVE", "enrolledOn", Bank.now()));
        return Reply.empty(204);
    }

    /** BiometricDeviceRequest: the device no longer signs in by biometry. */
    private Reply removeDevice(Call c) {
        removeDevice(bank.customer(c), c.need("deviceId"));
        return Reply.json(Json.obj("content", "ok"));
    }

    private static void removeDevice(ObjectNode cust, String deviceId) {
        ArrayNode devices = Json.array(cust, "biometricDevices");
        for (int i = devices.size() - 1; i >= 0; i--) if (deviceId.equals(Json.text(devices.get(i), "deviceId"))) devices.remove(i);
    }

    /** stepUp/status.auth (form: active, ssn, otp, answer, type): 302 to OK when the signature holds, else KO. */
    private Reply postStepUpStatus(Call c) {
        String answer = c.form().get("answer");
        ObjectNode saml = answer == null ? null : samlOf(answer);
        ObjectNode ch = saml == null ? null : bank.takeChallenge(Json.text(saml, "challengeId"), "STEP_UP");
        boolean ok = ch != null && orelyAnswerValid(c, ch, answer);
        if (ok) c.session.stepUp = true;
        return bank.withSessionCookies(Reply.redirect(ok ? "OK" : "KO"), c.session);
    }

    /**
     * The signature of a signed operation (SPMSignature sent as signatureRequest): its challenge must be a
     * pending signature challenge of the session's customer, answered on the Orely pages. Handlers of signed
     * operations call this before they change anything.
     */
    boolean signatureValid(Call c, JsonNode signatureRequest) {
        if (signatureRequest == null || signatureRequest.isNull()) return false;
        String answer = Json.text(signatureRequest, "answer");
        String challengeId = Json.text(signatureRequest, "challengeId");
        ObjectNode saml = answer == null ? null : samlOf(answer);
        if (challengeId == null && saml != null) challengeId = Json.text(saml, "challengeId");
        ObjectNode ch = bank.takeChallenge(challengeId, "SIGNATURE");
        return ch != null && orelyAnswerValid(c, ch, answer);
    }

    /** OrelyChallengeAnswer: tokens[0].securityToken is the SAMLResponse the Orely pages gave for this challenge. */
    private boolean orelyAnswerValid(Call c, ObjectNode ch, String answer) {
        if (!c.session.userId.equals(Json.text(ch, "userId"))) return false;
        ObjectNode saml = answer == null ? null : samlOf(answer);
        if (saml == null || !"OK".equals(Json.text(saml, "result"))) return false;
        if (!Json.text(ch, "challengeId").equals(Json.text(saml, "challengeId"))) return false;
        ObjectNode a = Json.parse(answer);
        JsonNode pwd = a.path("passwords").path(0).path("passwordEnvelope");
        if (pwd.isTextual()) return Json.text(bank.customer(c), "password").equals(bank.decrypt(pwd.asText()));
        return true;
    }

    /** The verified SAMLResponse inside an Orely answer (JSON with tokens[].securityToken), or null. */
    private ObjectNode samlOf(String answer) {
        try {
            JsonNode a = Json.M.readTree(answer);
            return bank.unsign(a.path("tokens").path(0).path("securityToken").asText(""));
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ Orely identity-provider pages (orely.luxtrust.com)

    private Reply orelyLoginPage(Call c) {
        String req = c.method.equals("GET") ? c.q("SAMLRequest") : c.form().get("SAMLRequest");
        ObjectNode r = req == null ? null : bank.unsign(req);
        if (r == null) return orelyPage("LuxTrust", "<p id=\"error\">Invalid request</p>");
        return orelyForm(req, r, null);
    }

    private Reply orelyForm(String req, ObjectNode r, String error) {
        return orelyPage("LuxTrust", (error == null ? "" : "<p id=\"error\">" + error + "</p>")
                + "<p>Token " + Json.text(r, "alias") + "</p>"
                + "<form method=\"post\" action=\"/orely/sso/authenticate\">"
                + "<input type=\"hidden\" name=\"SAMLRequest\" value=\"" + req + "\"/>"
                + "<input id=\"otp\" name=\"otp\" type=\"password\" autocomplete=\"off\"/>"
                + "<button id=\"submit\" type=\"submit\">OK</button></form>");
    }

    /** The token code (data: luxTrustTokens[].otp) gives the SAMLResponse form posting back to the bank (the request's returnUrl, else WLO). */
    private Reply orelyAuthenticate(Call c) {
        String req = c.form().get("SAMLRequest");
        ObjectNode r = req == null ? null : bank.unsign(req);
        if (r == null) return orelyPage("LuxTrust", "<p id=\"error\">Invalid request</p>");
        ObjectNode token = null;
        for (ObjectNode cust : Json.list(bank.db, "customers")) if (token == null) token = tokenOf(cust, Json.text(r, "ssn"));
        if (token == null || !Json.text(token, "otp").equals(c.form().get("otp"))) return orelyForm(req, r, "Wrong code");
        String saml = bank.sign(Json.obj("challengeId", r.get("challengeId"), "ssn", r.get("ssn"), "result", "OK", "at", Bank.now()));
        String back = r.hasNonNull("returnUrl") ? Json.text(r, "returnUrl") : Router.WLO + "orely/return";
        return orelyPage("LuxTrust", "<form method=\"post\" action=\"" + back + "\">" + samlField(saml)
                + "<button id=\"continue\" type=\"submit\">Continue</button></form>");
    }

    private static String samlField(String saml) {
        return saml == null ? "" : "<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + saml + "\"/>";
    }

    private static Reply orelyPage(String title, String body) {
        return Reply.text(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><title>" + title
                + "</title></head><body>" + body + "</body></html>");
    }

    // ------------------------------------------------------------------ session

    /** Keeps the session alive (the dispatcher already touched it); only for the session's own user. */
    private Reply ping(Call c) {
        if (!c.session.userId.equals(c.var("userId"))) return Reply.error(403, "FORBIDDEN");
        return Reply.json(Json.obj("userId", c.session.userId, "alive", true));
    }

    private Reply logout(Call c) {
        bank.close(c.session);
        return Reply.json(Json.obj("content", "ok"))
                .header("Set-Cookie", Bank.SESSION_COOKIE + "=; Path=/; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
    }

    /** SPMLastConnectionInfo: the connection (or failed attempt) before this session; 204 when none. */
    private Reply lastConnection(Call c) {
        ObjectNode prev = c.session.previousConnection;
        if (prev == null) return Reply.empty(204);
        ObjectNode out = Json.pick(prev, "dateTimeLastLogin", "success", "message");
        out.put("openned", false);
        return Reply.json(out);
    }

    /** SPMAuthenticationSecurityPreference: 2- or 3-step sign-in. */
    private Reply savePreferences(Call c) {
        String type = c.need("authenticationType");
        ObjectNode pref = Json.obj("authenticationType", type, "layeredSecurityEnabled", c.json().path("layeredSecurityEnabled").asBoolean());
        bank.customer(c).set("securityPreference", pref);
        return Reply.json(pref);
    }
}
