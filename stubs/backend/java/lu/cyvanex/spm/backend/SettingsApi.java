package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: what the settings screens change. Push-notification terms (signed
 * acceptance) and alert thresholds, the change of the secret code through its WLO challenge, LuxTrust
 * Mobile activation SMS (order to resend, SMS sent), and the account-opening request sent to the bank.
 */
final class SettingsApi {
    /** The rule of the app's LuxTrust phone form (Utilities.phonePattern), spaces removed. */
    private static final Pattern PHONE = Pattern.compile("^\\+[0-9]{1,3}[0-9]{4,14}$");
    /** notificationsConfig/notifications: list → kind of its entries (account, movement, card). */
    private static final String[][] ALERT_LISTS = {
            {"accountThresholdNotifications", "account", "minThreshold", "maxThreshold"},
            {"accountMovementNotifications", "account", "inThreshold", "outThreshold"},
            {"creditCardThresholdNotifications", "card", "threshold"},
            {"creditCardMovementNotifications", "card", "threshold"}};

    private final Bank bank;
    private final AuthApi auth;

    SettingsApi(Bank bank, AuthApi auth) {
        this.bank = bank;
        this.auth = auth;
    }

    void routes(Router r) {
        r.post(Router.DATA + "notificationsConfig/conditionsAccepted", SESSION, this::acceptConditions)
                .get(Router.DATA + "notificationsConfig/notifications", SESSION, c -> Reply.json(alerts(c)))
                .post(Router.DATA + "notificationsConfig/notifications", SESSION, this::saveAlerts)
                .post(Router.WLO + "wlo/getPwdChangeChallenge", SESSION, this::passwordChallenge)
                .post(Router.WLO + "wlo/validateChangePassword", SESSION, this::changePassword)
                .post(Router.GCL + "orderNumberForSmsResend", SESSION, this::ltmOrder)
                .post(Router.GCL + "requestLuxTrustSms", SESSION, this::ltmSms)
                .post(Router.MSG + "sendOpenAccount", SESSION, this::openAccount);
    }

    // ------------------------------------------------------------------ notifications

    /**
     * SPMNotificationsConditionsRequest: accepting the terms of a contract needs a valid signature; revoking
     * does not. The app reads a refused signature from a 200 body (SPMServerError BAD_SIGNATURE).
     */
    private Reply acceptConditions(Call c) {
        ObjectNode pc = bank.contract(c, c.need("primaryContract"));
        boolean accept = c.json().path("notificationConditionsAccepted").asBoolean();
        if (accept && !auth.signatureValid(c, c.json().get("signatureRequest"))) return Reply.json(Json.obj("errorCode", "BAD_SIGNATURE"));
        pc.put("notificationsConditionsAccepted", accept);
        return Reply.json(Json.obj("accepted", accept));
    }

    /** The customer's SPMNotificationsPreferences (data: notificationSettings), empty lists when none. */
    private ObjectNode alerts(Call c) {
        ObjectNode saved = bank.find("notificationSettings", "customer", c.session.userId);
        ObjectNode out = Json.obj("mailNotification", saved != null && saved.path("mailNotification").asBoolean());
        for (String[] l : ALERT_LISTS) out.set(l[0], saved == null ? Json.arr(new ArrayList<>()) : Json.array(saved, l[0]).deepCopy());
        return out;
    }

    /**
     * SPMNotificationsPreferences: replaces the customer's alerts. Needs the terms accepted on one of the
     * customer's contracts; every entry must name an account (or card) of one of them; a threshold that is
     * set has a known currency, movement and card thresholds are positive, a balance minimum is below the
     * maximum.
     */
    private Reply saveAlerts(Call c) {
        boolean active = false;
        for (ObjectNode pc : bank.contracts(c)) active |= pc.path("notificationsConditionsAccepted").asBoolean();
        if (!active) return Reply.error(403, "NOTIFICATIONS_CONDITIONS_NOT_ACCEPTED");
        ObjectNode saved = Json.obj("customer", c.session.userId, "mailNotification", c.json().path("mailNotification").asBoolean());
        for (String[] l : ALERT_LISTS) {
            List<ObjectNode> entries = new ArrayList<>();
            for (ObjectNode e : Json.list(c.json(), l[0])) {
                String pcRef = Json.text(bank.contract(c, Json.text(e, "primaryContractReference")), "primaryContractReference");
                ObjectNode kept = "card".equals(l[1]) ? cardEntry(e, pcRef) : accountEntry(e, pcRef);
                for (int i = 2; i < l.length; i++) kept.set(l[i], threshold(e.get(l[i]), !"minThreshold".equals(l[i]) && !"maxThreshold".equals(l[i])));
                BigDecimal min = number(kept.get("minThreshold")), max = number(kept.get("maxThreshold"));
                if (min != null && max != null && min.compareTo(max) >= 0) return Reply.error(400, "INVALID_THRESHOLDS");
                entries.add(kept);
            }
            saved.set(l[0], Json.arr(entries));
        }
        ArrayNode table = Json.array(bank.db, "notificationSettings");
        for (int i = table.size() - 1; i >= 0; i--) if (c.session.userId.equals(Json.text(table.get(i), "customer"))) table.remove(i);
        table.add(saved);
        return Reply.json(alerts(c));
    }

    private ObjectNode accountEntry(ObjectNode e, String pcRef) {
        ObjectNode account = bank.find("accounts", "reference", Json.text(e, "accountReference"));
        if (account == null || !pcRef.equals(Json.text(account, "primaryContract"))) throw new Reply.Failure(Reply.error(400, "UNKNOWN_ACCOUNT"));
        return Json.obj("accountReference", account.get("reference"), "primaryContractReference", pcRef);
    }

    private ObjectNode cardEntry(ObjectNode e, String pcRef) {
        ObjectNode card = bank.find("cards", "cardNumber", Json.text(e, "creditCardReference"));
        if (card == null || !pcRef.equals(Json.text(card, "primaryContract"))) throw new Reply.Failure(Reply.error(400, "UNKNOWN_CARD"));
        return Json.obj("accountReference", card.get("reference"), "primaryContractReference", pcRef, "creditCardReference", card.get("cardNumber"));
    }

    /** SPMThreshold: unset (no number) stays unset; a set one needs a known currency (and a positive amount). */
    private JsonNode threshold(JsonNode t, boolean positive) {
        BigDecimal n = number(t);
        if (n == null) return Json.obj("number", null, "currency", null);
        String currency = Json.text(t, "currency");
        boolean known = false;
        for (JsonNode cur : bank.db.path("currencies")) known |= cur.asText().equalsIgnoreCase(currency);
        if (!known) throw new Reply.Failure(Reply.error(400, "UNKNOWN_CURRENCY"));
        if (positive && n.signum() <= 0) throw new Reply.Failure(Reply.error(400, "INVALID_THRESHOLD"));
        return Json.obj("number", n, "currency", currency.toUpperCase());
    }

    private static BigDecimal number(JsonNode t) {
        JsonNode n = t == null ? null : t.get("number");
        return n == null || !n.isNumber() ? null : n.decimalValue();
    }

    // ------------------------------------------------------------------ secret code

    /** WLOChallengeResponse for SPMChangePwdChallengeRequest: the answer is encrypted with pubKey. */
    private Reply passwordChallenge(Call c) {
        ObjectNode ch = bank.newChallenge("PWD_CHANGE", c.session.userId);
        return Reply.json(Json.obj("challengeId", ch.get("challengeId"), "pubKey", bank.publicKeyPem, "deviceId", ch.get("deviceId")));
    }

    /**
     * SPMChangePwdRequest: answer = {passwords:[{deviceId, password, newPassword}]} encrypted. A wrong
     * current code counts as a failed attempt (the customer is locked after settings.maxPasswordAttempts);
     * a new code must keep the rules of the bank's secret code. Errors are SPMWloChangePasswordError.
     */
    private Reply changePassword(Call c) {
        ObjectNode ch = bank.takeChallenge(Json.text(c.json(), "challengeId"), "PWD_CHANGE");
        if (ch == null || !c.session.userId.equals(Json.text(ch, "userId"))) return pwdError("CHALLENGE_EXPIRED");
        String answer = Json.text(c.json(), "answer");
        String clear = answer == null ? null : bank.decrypt(answer);
        JsonNode pwd = clear == null ? null : Json.parse(clear).path("passwords").path(0);
        if (pwd == null || !Json.text(ch, "deviceId").equals(Json.text(pwd, "deviceId"))) return pwdError("INVALID_ANSWER");
        ObjectNode cust = bank.customer(c);
        if (!Json.text(cust, "password").equals(Json.text(pwd, "password"))) {
            int failed = cust.path("failedAttempts").asInt() + 1;
            cust.put("failedAttempts", failed);
            if (failed < bank.setting("maxPasswordAttempts").asInt(5)) return pwdError("WRONG_OLD_PASSWORD");
            cust.put("blocked", true);
            return pwdError("LOCKED");
        }
        cust.put("failedAttempts", 0);
        String broken = codeRuleBroken(c.session.userId, Json.text(cust, "password"), Json.text(pwd, "newPassword"));
        if (broken != null) return pwdError(broken);
        cust.put("password", Json.text(pwd, "newPassword"));
        return Reply.json(Json.obj("content", "ok"));
    }

    /** The secret code's rules (errors as DrawerActivity.showMessageFromServer maps them), or null when kept. */
    static String codeRuleBroken(String userId, String oldCode, String code) {
        if (code == null || !code.matches("[0-9]*")) return "NO_NUMBER";
        if (code.length() < 6) return "TOO_SMALL";
        if (code.length() > 6) return "TOO_LONG";
        if (code.equals(oldCode)) return "NEW_PASSWORD_MATCHES_OLD";
        if (userId.contains(code)) return "CONTAINS_PART_ID";
        if ("0123456789".contains(code) || "9876543210".contains(code) || code.matches("^(\\d)\\1+$")) return "TOO_WEAK";
        return null;
    }

    private static Reply pwdError(String code) {
        return Reply.json(400, Json.obj("errorCode", code, "error", code));
    }

    // ------------------------------------------------------------------ LuxTrust Mobile

    /**
     * LTOrderNumberSMSResponse, after a step-up: the customer's LuxTrust Mobile order and phone number;
     * orderNewCertificate when there is no order left to resend (none, expired, or its SMS all used).
     */
    private Reply ltmOrder(Call c) {
        if (!c.session.stepUp) return Reply.error(403, "STEP_UP_REQUIRED");
        ObjectNode cust = bank.customer(c);
        ObjectNode order = ltmOrderOf(cust);
        return Reply.json(Json.obj("orderNumber", order == null ? null : order.get("orderNumber"),
                "phoneNumber", Json.text(cust, "mobilePhoneNumberPrefix") + Json.text(cust, "mobilePhoneNumber"),
                "orderNewCertificate", order == null || Json.list(order, "smsSent").size() >= order.path("maxSms").asInt(3)));
    }

    /** RequestLuxTrustSms: the activation SMS of the customer's order goes to the phone number given. */
    private Reply ltmSms(Call c) {
        if (!c.session.stepUp) return Reply.error(403, "STEP_UP_REQUIRED");
        String phone = c.need("phoneNumber").replace(" ", "");
        if (!PHONE.matcher(phone).matches()) return Reply.error(400, "INVALID_PHONE");
        ObjectNode order = ltmOrderOf(bank.customer(c));
        if (order == null) return Reply.error(404, "NO_LUXTRUST_ORDER");
        ArrayNode sent = Json.array(order, "smsSent");
        if (sent.size() >= order.path("maxSms").asInt(3)) return Reply.error(429, "SMS_LIMIT_REACHED");
        sent.add(Json.obj("phoneNumber", phone, "at", Bank.now()));
        return Reply.json(Json.obj("orderNumber", order.get("orderNumber"), "phoneNumber", phone, "smsLeft", order.path("maxSms").asInt(3) - sent.size()));
    }

    /** The customer's LuxTrust Mobile order still in its validity, or null. */
    private static ObjectNode ltmOrderOf(ObjectNode cust) {
        JsonNode o = cust.path("luxTrustMobileOrder");
        if (!o.isObject() || Json.text(o, "orderedOn") == null) return null;
        boolean valid = !LocalDate.parse(Json.text(o, "orderedOn")).plusDays(o.path("validityDays").asInt(30)).isBefore(LocalDate.now());
        return valid ? (ObjectNode) o : null;
    }

    // ------------------------------------------------------------------ account opening

    /**
     * SPMOpenAccountRequest (signed): a request to open an account of a type of accountOpening.types, in
     * one of its currencies, for an eligible customer, with an optional first transfer from an account of
     * the contract that holds the amount. It is kept (accountOpeningRequests) and sent to the bank as a mail
     * of the customer's sent items. 204 when taken.
     */
    private Reply openAccount(Call c) {
        ObjectNode req = c.json();
        ObjectNode pc = bank.contract(c, c.need("contract"));
        String pcRef = Json.text(pc, "primaryContractReference");
        JsonNode type = bank.db.path("accountOpening").path("types").path(c.need("accountType"));
        if (!type.isObject()) return Reply.error(400, "UNKNOWN_ACCOUNT_TYPE");
        ObjectNode cust = bank.customer(c);
        boolean eligible = false;
        for (JsonNode f : cust.path("eligibility")) eligible |= f.asText().equals(Json.text(type, "eligibility"));
        if (!eligible) return Reply.error(403, "NOT_ELIGIBLE");
        String currency = c.need("currency");
        boolean known = false;
        for (JsonNode cur : type.path("currencies")) known |= cur.asText().equals(currency);
        if (!known) return Reply.error(400, "CURRENCY_NOT_OFFERED");
        if (type.path("reasonRequired").asBoolean() && (Json.text(req, "reason") == null || Json.text(req, "reason").trim().isEmpty())) return Reply.error(400, "MISSING_REASON");
        String initiator = c.need("initiatorName");
        ObjectNode transfer = null;
        if (req.path("transfer").asBoolean()) {
            if (!type.path("transfer").asBoolean()) return Reply.error(400, "TRANSFER_NOT_OFFERED");
            BigDecimal amount = Json.dec(req, "transferAmount");
            ObjectNode from = bank.find("accounts", "reference", Json.text(req.path("transferSelectedAccount"), "reference"));
            if (from == null || !pcRef.equals(Json.text(from, "primaryContract"))) return Reply.error(400, "UNKNOWN_ACCOUNT");
            if (amount.signum() <= 0) return Reply.error(400, "INVALID_AMOUNT");
            String trCur = Json.text(req, "transferCurrency") == null ? currency : Json.text(req, "transferCurrency");
            if (bank.convert(amount, trCur, Json.text(from, "currency")).compareTo(Json.dec(from, "balance")) > 0) return Reply.error(400, "INSUFFICIENT_FUNDS");
            transfer = Json.obj("fromAccount", from.get("reference"), "amount", Json.amount(amount, trCur));
        }
        if (!auth.signatureValid(c, req.get("signatureRequest"))) return Reply.error(403, "BAD_SIGNATURE");
        ArrayNode requests = Json.array(cust, "accountOpeningRequests");
        String id = String.format("AOR-%03d", requests.size() + 1);
        requests.add(Json.obj("id", id, "primaryContract", pcRef, "accountType", c.need("accountType"), "type", req.get("type"),
                "currency", currency, "reason", req.get("reason"), "reasonOther", req.get("reasonOther"), "transfer", transfer,
                "initiatorName", initiator, "status", "RECEIVED", "at", Bank.now()));
        if (Boolean.getBoolean("spm.backend.verbose")) System.err.println("[bank-backend] account opening request " + requests.get(requests.size() - 1));
        int max = 0;
        for (ObjectNode m : Json.list(bank.db, "messages")) {
            String mid = Json.text(m, "id");
            if (mid != null && mid.matches("MSG-\\d+")) max = Math.max(max, Integer.parseInt(mid.substring(4)));
        }
        String body = Json.text(type, "label") + " (" + currency + ") for contract " + pcRef + ", requested by " + initiator
                + (Json.text(req, "reason") == null ? "" : "<br/>Reason: " + Json.text(req, "reason"))
                + (Json.text(req, "reasonOther") == null ? "" : " - " + Json.text(req, "reasonOther"))
                + (transfer == null ? "" : "<br/>First transfer: " + transfer.path("amount").path("number").asText() + " "
                + transfer.path("amount").path("currency").asText() + " from " + transfer.path("fromAccount").asText());
        Json.array(bank.db, "messages").add(Json.obj("id", String.format("MSG-%03d", max + 1), "customer", c.session.userId, "box", "SentItems",
                "subject", "Account opening request " + id, "from", Json.text(cust, "firstName") + " " + Json.text(cust, "lastName"),
                "to", Json.arr(java.util.Collections.singletonList(bank.db.path("mailbox").path("defaultRecipient").asText("Bank"))),
                "date", Bank.now(), "read", true, "body", body, "attachments", Json.arr(new ArrayList<>()), "primaryContract", pcRef));
        return Reply.empty(204);
    }
}
