package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static lu.cyvanex.spm.backend.Router.Access.OPEN;
import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: the express view. A device subscribes to a long session token (LGST)
 * after a full sign-in; at the next start the app signs in with it (wlo/spmlogin.auth, which renews the token,
 * the renewal confirmed by wlo/spmloginack) into a session that reads the "ltwo" (light) calls: the customer's
 * id and the express-view configuration, whose accounts and cards carry their current balances and latest
 * movements. The configuration (per primary contract: accounts and cards shown, order, icons) is saved with
 * dashboard/dashboardConfigEx; the icons chosen on the dashboard (dashboard/accountConfig, ContractApi) are
 * the same settings. Also the pictures of the express-view discover screen.
 */
final class ExpressViewApi {
    private static final Pattern DISCOVER_IMAGE = Pattern.compile("img(\\d+)_([A-Za-z]{2})\\.png");
    private static final int VIEW_ACCOUNT = 0;
    private static final int CREDIT_CARD = 1;
    private final Bank bank;
    private final ContractApi contracts;
    /** Sessions opened with a long session token (not a full sign-in). */
    private final Set<String> tokenSessions = new HashSet<>();

    ExpressViewApi(Bank bank) {
        this.bank = bank;
        this.contracts = new ContractApi(bank);
    }

    void routes(Router r) {
        r.post(Router.DATA + "lgst/subscribe", SESSION, this::subscribe)
                .post(Router.DATA + "ltwo/lgst/unsubscribe", SESSION, this::unsubscribe)
                .get(Router.DATA + "ltwo/lgst/user", SESSION, c -> Reply.json(Json.obj("userId", c.session.userId)))
                .post(Router.WLO + "wlo/spmlogin.auth", OPEN, this::loginWithToken)
                .post(Router.WLO + "wlo/spmloginack", OPEN, this::acknowledge)
                .get(Router.DATA + "ltwo/dashboard/dashboardConfigEx", SESSION, this::config)
                .post(Router.DATA + "dashboard/dashboardConfigEx", SESSION, this::saveConfig)
                .get("/content/dam/bank/mobile/images/express-view/phone/{image}", OPEN, this::discoverImage);
    }

    // ------------------------------------------------------------------ long session token

    /** SPMLongSessionTokenSubscription (deviceId, deviceName) → SPMLgstSuscribeResponse: one token per device. */
    private Reply subscribe(Call c) {
        if (tokenSessions.contains(c.session.id)) return Reply.error(403, "FULL_AUTHENTICATION_REQUIRED");
        String deviceId = c.need("deviceId");
        dropTokens(c.session.userId, deviceId);
        String token = bank.newId(24);
        Json.array(bank.db, "longSessionTokens").add(Json.obj("token", token, "userId", c.session.userId, "deviceId", deviceId,
                "deviceName", Json.text(c.json(), "deviceName"), "issuedOn", LocalDate.now().toString()));
        return Reply.json(Json.obj("token", token));
    }

    /** SPMLongSessionTokenUnsubscription: the device's token no longer signs in. */
    private Reply unsubscribe(Call c) {
        return dropTokens(c.session.userId, c.need("deviceId")) ? Reply.empty(204) : Reply.error(404, "LGST_NOT_FOUND");
    }

    private boolean dropTokens(String userId, String deviceId) {
        ArrayNode tokens = Json.array(bank.db, "longSessionTokens");
        boolean dropped = false;
        for (int i = tokens.size() - 1; i >= 0; i--) {
            if (userId.equals(Json.text(tokens.get(i), "userId")) && deviceId.equals(Json.text(tokens.get(i), "deviceId"))) {
                tokens.remove(i);
                dropped = true;
            }
        }
        return dropped;
    }

    /**
     * SPMLoginWithLGSTRequest (app, deviceId, lgsToken, withAck): the device's token (or its renewal not yet
     * acknowledged) within settings.lgstValidityDays opens a session. Answer: 302 whose Location carries the
     * renewed token (lgst=), with the session cookies; withAck keeps the old token valid until spmloginack.
     * An unknown, expired or other device's token: 400 (the app forgets it).
     */
    private Reply loginWithToken(Call c) {
        String deviceId = Json.text(c.json(), "deviceId");
        String given = Json.text(c.json(), "lgsToken");
        ObjectNode t = token(deviceId, given);
        if (t == null) return Reply.wloError(400, "INVALID_LGST");
        ObjectNode cust = bank.customer(Json.text(t, "userId"));
        if (cust == null) return Reply.wloError(400, "INVALID_LGST");
        if (cust.path("blocked").asBoolean()) return Reply.wloError(403, "DEVICE_BLOCKED");
        String app = Json.text(c.json(), "app");
        if (app != null && app.startsWith("SPM_WM") != "SPM_WM".equalsIgnoreCase(Json.text(cust, "allowedApp"))) {
            return Reply.wloError(403, "BAD_APPLICATION");
        }
        if (given.equals(Json.text(t, "pendingToken"))) promote(t);
        String renewed = bank.newId(24);
        if ("true".equalsIgnoreCase(Json.text(c.json(), "withAck"))) {
            t.put("pendingToken", renewed);
        } else {
            t.put("token", renewed);
            t.put("issuedOn", LocalDate.now().toString());
        }
        Bank.Session s = bank.open(Json.text(t, "userId"));
        tokenSessions.add(s.id);
        try {
            return bank.withSessionCookies(Reply.redirect("LOGIN_OK?lgst=" + URLEncoder.encode(renewed, "UTF-8")), s);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same request with oldToken: the renewed token (lgsToken) replaces the old one. */
    private Reply acknowledge(Call c) {
        ObjectNode t = token(Json.text(c.json(), "deviceId"), Json.text(c.json(), "oldToken"));
        String renewed = Json.text(c.json(), "lgsToken");
        if (t == null || renewed == null || !renewed.equals(Json.text(t, "pendingToken"))) return Reply.wloError(400, "INVALID_LGST");
        promote(t);
        return Reply.json(Json.obj("content", "ok"));
    }

    private static void promote(ObjectNode t) {
        t.put("token", Json.text(t, "pendingToken"));
        t.remove("pendingToken");
        t.put("issuedOn", LocalDate.now().toString());
    }

    /** The live token record of the device that the value names (current or pending renewal). */
    private ObjectNode token(String deviceId, String value) {
        if (deviceId == null || value == null) return null;
        long validity = bank.setting("lgstValidityDays").asLong(365);
        for (ObjectNode t : Json.list(bank.db, "longSessionTokens")) {
            if (!deviceId.equals(Json.text(t, "deviceId"))) continue;
            if (!value.equals(Json.text(t, "token")) && !value.equals(Json.text(t, "pendingToken"))) continue;
            return LocalDate.parse(Json.text(t, "issuedOn")).plusDays(validity).isBefore(LocalDate.now()) ? null : t;
        }
        return null;
    }

    // ------------------------------------------------------------------ configuration

    /**
     * SPMDashboardConfig with the saved accounts and cards of each contract, their current balances
     * (linkedAccount) and latest movements. 403 when the last full sign-in is older than
     * settings.expressViewMaxDaysSinceLogin; 404 when the customer has configured nothing yet.
     */
    private Reply config(Call c) {
        ObjectNode cust = bank.customer(c);
        LocalDate last = lastFullSignIn(cust);
        if (last == null || last.plusDays(bank.setting("expressViewMaxDaysSinceLogin").asLong(90)).isBefore(LocalDate.now())) {
            return Reply.error(403, "LAST_CONNECTION_TOO_OLD");
        }
        JsonNode saved = cust.path("expressView");
        boolean debitCards = "true".equals(c.q("withDebitCards"));
        boolean visaDebitCards = "true".equals(c.q("withVisaDebitCards"));
        List<ObjectNode> prefs = new ArrayList<>();
        for (ObjectNode pc : bank.contracts(c)) {
            String ref = Json.text(pc, "primaryContractReference");
            ObjectNode stored = null;
            for (ObjectNode p : Json.list(saved, "dashboardPreferencesForPrimCtr")) if (ref.equals(Json.text(p, "primaryContractReference"))) stored = p;
            List<ObjectNode> accounts = items(pc, stored, "viewAccounts", VIEW_ACCOUNT, true, true);
            List<ObjectNode> cards = items(pc, stored, "creditCards", CREDIT_CARD, debitCards, visaDebitCards);
            if (stored != null || !accounts.isEmpty() || !cards.isEmpty()) {
                prefs.add(Json.obj("primaryContractReference", ref, "viewAccounts", Json.arr(accounts), "creditCards", Json.arr(cards)));
            }
        }
        if (!saved.isObject() && prefs.isEmpty()) return Reply.error(404, "NO_DASHBOARD_CONFIG");
        String selected = Json.text(saved, "selectedPrimaryContractReference");
        return Reply.json(Json.obj("userId", c.session.userId, "activated", saved.path("activated").asBoolean(),
                "selectedPrimaryContractReference", selected != null ? selected : Json.text(bank.principalContract(c), "primaryContractReference"),
                "dashboardPreferencesForPrimCtr", Json.arr(prefs)));
    }

    /** The date of the last successful full sign-in (AuthApi logs them in connections). */
    private static LocalDate lastFullSignIn(ObjectNode cust) {
        LocalDate last = null;
        for (ObjectNode con : Json.list(cust, "connections")) {
            String d = Json.text(con, "dateTimeLastLogin");
            if (con.path("success").asBoolean() && d != null) last = LocalDate.parse(d.substring(0, 10));
        }
        return last;
    }

    /**
     * SPMDashboardConfigItem list of one kind for a contract: the saved items in their order, then accounts
     * that only have a dashboard icon, each with its icon and visibility from dashboard/accountConfig; items of
     * accounts or cards that no longer exist are left out.
     */
    private List<ObjectNode> items(ObjectNode pc, ObjectNode stored, String list, int type, boolean debitCards, boolean visaDebitCards) {
        String ref = Json.text(pc, "primaryContractReference");
        List<ObjectNode> out = new ArrayList<>();
        List<ObjectNode> wanted = new ArrayList<>();
        for (ObjectNode w : Json.list(stored, list)) wanted.add(w.deepCopy());
        for (ObjectNode ac : Json.list(pc, "dashboardAccountConfig")) {
            if (("CREDIT_CARD".equals(Json.text(ac, "type")) ? CREDIT_CARD : VIEW_ACCOUNT) != type) continue;
            ObjectNode item = null;
            for (ObjectNode w : wanted) if (same(w, Json.text(ac, "accountReference"))) item = w;
            if (item == null) {
                item = Json.obj("accountReference", Json.text(ac, "accountReference"), "position", Integer.MAX_VALUE);
                wanted.add(item);
            }
            item.set("icon", ac.get("icon"));
            item.set("activated", ac.get("activated"));
        }
        wanted.sort(Comparator.comparingInt(w -> w.path("position").asInt()));
        for (ObjectNode w : wanted) {
            ObjectNode linked;
            List<ObjectNode> movements = new ArrayList<>();
            ObjectNode a = type == VIEW_ACCOUNT ? owned("accounts", ref, w) : owned("cards", ref, w);
            if (a == null) continue;
            if (type == VIEW_ACCOUNT) {
                linked = contracts.account(a, Json.text(a, "currency"));
                for (ObjectNode m : latest(a, "bookingDate")) {
                    String date = m.has("valueDate") ? Json.text(m, "valueDate") : Json.text(m, "bookingDate");
                    movements.add(Json.obj("dateValeur", date.substring(0, 10), "debit", Json.dec(m, "amount").signum() < 0,
                            "mntAmount", Json.amount(Json.dec(m, "amount").abs(), Json.text(a, "currency"))));
                }
            } else {
                boolean debit = a.path("debit").asBoolean();
                if (debit && !("VISA_DEBIT".equals(Json.text(a, "brand")) ? visaDebitCards : debitCards)) continue;
                linked = contracts.card(a, Json.text(a, "currency"));
                for (ObjectNode m : latest(a, "date")) {
                    // as the card's movement list: signed, in the currency of the operation
                    boolean foreign = m.has("originalCurrency");
                    BigDecimal amount = Json.dec(m, foreign ? "originalAmount" : "amount");
                    String cur = foreign ? Json.text(m, "originalCurrency") : m.has("currency") ? Json.text(m, "currency") : Json.text(a, "currency");
                    movements.add(Json.obj("operationDate", Json.text(m, "date").substring(0, 10), "debit", amount.signum() < 0,
                            "mntOperationAmount", Json.amount(amount, cur)));
                }
            }
            out.add(Json.obj("accountReference", Json.text(a, "reference"), "typeAccount", type, "position", out.size(),
                    "activated", w.path("activated").asBoolean(), "icon", w.get("icon"),
                    "linkedAccount", Json.pick(linked, "reference", "ibanAccount", "label", "mntOnlineBalance", "mntCardMaxUsage", "debit"),
                    type == VIEW_ACCOUNT ? "assetHistoryList" : "creditCardMovementList", Json.arr(movements)));
        }
        return out;
    }

    private static boolean same(JsonNode item, String reference) {
        String r = Json.text(item, "accountReference");
        return r != null && reference != null && r.replace(" ", "").equalsIgnoreCase(reference.replace(" ", ""));
    }

    /** The contract's account (or card) the item names, or null. */
    private ObjectNode owned(String list, String contractRef, JsonNode item) {
        for (ObjectNode a : bank.all(list, "primaryContract", contractRef)) if (same(item, Json.text(a, "reference"))) return a;
        return null;
    }

    /** The newest movements, settings.expressViewMovements of them. */
    private List<ObjectNode> latest(ObjectNode account, String dateField) {
        List<ObjectNode> all = Json.list(account, "movements");
        all.sort(Comparator.comparing((ObjectNode m) -> Json.text(m, dateField)).reversed());
        return all.subList(0, Math.min(all.size(), bank.setting("expressViewMovements").asInt(3)));
    }

    /**
     * SPMDashboardConfig as the app saves it: whether the express view is on, the contract it shows and, per
     * contract, the accounts and cards in their order; their visibility and icon are kept where
     * dashboard/accountConfig keeps them (the dashboard's icons). Contracts and accounts must be the customer's.
     */
    private Reply saveConfig(Call c) {
        ObjectNode body = c.json();
        String user = Json.text(body, "userId");
        if (user != null && !user.equals(c.session.userId)) return Reply.error(403, "FORBIDDEN");
        String selected = Json.text(body, "selectedPrimaryContractReference");
        if (selected != null) selected = Json.text(bank.contract(c, selected), "primaryContractReference");
        List<ObjectNode> prefs = new ArrayList<>();
        List<ObjectNode[]> icons = new ArrayList<>();
        for (ObjectNode p : Json.list(body, "dashboardPreferencesForPrimCtr")) {
            ObjectNode pc = bank.contract(c, Json.text(p, "primaryContractReference"));
            String ref = Json.text(pc, "primaryContractReference");
            ObjectNode kept = Json.obj("primaryContractReference", ref);
            for (String list : new String[]{"viewAccounts", "creditCards"}) {
                String type = "creditCards".equals(list) ? "CREDIT_CARD" : "VIEW_ACCOUNT";
                List<ObjectNode> items = new ArrayList<>();
                for (ObjectNode item : Json.list(p, list)) {
                    ObjectNode a = owned("creditCards".equals(list) ? "cards" : "accounts", ref, item);
                    if (a == null) return Reply.error(400, "UNKNOWN_ACCOUNT");
                    String account = Json.text(a, "reference");
                    items.add(Json.obj("accountReference", account, "position", item.path("position").asInt()));
                    icons.add(new ObjectNode[]{pc, Json.obj("accountReference", account, "activated", item.path("activated").asBoolean(),
                            "type", type, "icon", item.get("icon"), "primaryContractReference", ref)});
                }
                kept.set(list, Json.arr(items));
            }
            prefs.add(kept);
        }
        for (ObjectNode[] icon : icons) {
            ArrayNode configs = Json.array(icon[0], "dashboardAccountConfig");
            for (int i = configs.size() - 1; i >= 0; i--) if (same(configs.get(i), Json.text(icon[1], "accountReference"))) configs.remove(i);
            configs.add(icon[1]);
        }
        bank.customer(c).set("expressView", Json.obj("activated", body.path("activated").asBoolean(),
                "selectedPrimaryContractReference", selected, "dashboardPreferencesForPrimCtr", Json.arr(prefs)));
        return Reply.json(Json.obj("content", "ok"));
    }

    // ------------------------------------------------------------------ discover pictures

    /** img{n}_{LANG}.png: picture n of the discover screen, its caption from expressViewDiscover.{LANG}. */
    private Reply discoverImage(Call c) throws Exception {
        Matcher m = DISCOVER_IMAGE.matcher(c.var("image"));
        if (!m.matches()) return Reply.error(404, "NOT_FOUND");
        JsonNode captions = bank.db.path("expressViewDiscover").path(m.group(2).toUpperCase());
        int n = Integer.parseInt(m.group(1));
        if (n < 1 || n > captions.size()) return Reply.error(404, "NOT_FOUND");
        BufferedImage img = new BufferedImage(720, 1080, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0, 61, 120));
        g.fillRect(0, 0, 720, 1080);
        g.setColor(Color.WHITE);
        g.fillRoundRect(210, 420, 300, 560, 40, 40);
        g.setColor(new Color(0, 61, 120));
        for (int i = 0; i < n; i++) g.fillRoundRect(240, 470 + i * 120, 240, 90, 16, 16);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 44));
        int y = 140;
        StringBuilder line = new StringBuilder();
        for (String word : captions.get(n - 1).asText().split(" ")) {
            if (line.length() > 0 && g.getFontMetrics().stringWidth(line + " " + word) > 640) {
                g.drawString(line.toString(), 40, y);
                y += 60;
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        g.drawString(line.toString(), 40, y);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }
}
