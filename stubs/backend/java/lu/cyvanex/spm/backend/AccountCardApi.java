package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: the customer's accounts and cards. Account movements (recent ones, then the
 * history, in pages) and their debit/credit advices, the account details by family and the bank account
 * identification (RIB, text and PDF), the aggregated accounts of other banks and their movements; card movements
 * of a billing period and card details, the temporary limit increase (signed), lock and unlock (unlock signed),
 * e-commerce (activation signed), card activation with the card's last digits, and the card order (signed).
 */
final class AccountCardApi {
    private static final java.time.format.DateTimeFormatter DOT_DATE = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /** The home bank's id in the aggregated view (the app treats it apart). */
    private static final String HOME_BANK = "BGLLLULL";
    /** Movement type of the data → operation code the app reads (VIRT/VIPT have advices) and the nature shown. */
    private static final Map<String, String[]> KINDS = new HashMap<>();
    private static final List<String> ADVICE_CODES = Arrays.asList("VIRT", "VIPT");
    /** Families of the aggregated view, and the family of an aggregated account by its type (ISO 20022 cash account types). */
    private static final List<String> AGG_FAMILIES = Arrays.asList("ViewAccount", "Savings");
    private static final Map<String, String> AGG_TYPE_FAMILY = new HashMap<>();
    /** Cards the customer may order (Constants.CreditCardType.label_request). */
    private static final List<String> CARD_OFFERS = Arrays.asList("VISA_DEBIT", "MASTERCARD_GOLD", "MASTERCARD_PLATINUM", "MASTERCARD_ELITE", "VISA_CLASSIC");

    static {
        String[][] kinds = {{"TRANSFER", "VIRT", "SEPA transfer"}, {"STANDING_ORDER", "VIPT", "Standing order"}, {"CARD", "CART", "Card payment"},
                {"DIRECT_DEBIT", "DOMI", "Direct debit"}, {"CARD_STATEMENT", "DECA", "Credit card statement"}, {"INTEREST", "INTE", "Interest"},
                {"LOAN", "REMB", "Loan repayment"}};
        for (String[] k : kinds) KINDS.put(k[0], new String[]{k[1], k[2]});
        AGG_TYPE_FAMILY.put("CACC", "ViewAccount");
        AGG_TYPE_FAMILY.put("SVGS", "Savings");
    }

    private final Bank bank;
    private final AuthApi auth;
    private final ContractApi contracts;

    AccountCardApi(Bank bank, AuthApi auth) {
        this.bank = bank;
        this.auth = auth;
        this.contracts = new ContractApi(bank);
    }

    void routes(Router r) {
        r.get(Router.DATA + "assetHistories/movementsWithPagination", SESSION, this::movements)
                .get(Router.PAY + "transfer/debitadvice/movement/print", SESSION, c -> advice(c, true))
                .get(Router.PAY + "transfer/creditadvice/movement/print", SESSION, c -> advice(c, false))
                .post(Router.DATA + "synthesis/details/ViewAccount", SESSION, c -> characteristics(c, "ViewAccount"))
                .post(Router.DATA + "synthesis/details/Savings", SESSION, c -> characteristics(c, "Savings"))
                .post(Router.DATA + "synthesis/details/Credit", SESSION, c -> characteristics(c, "Credit"))
                .post(Router.DATA + "customer/bankaccountidentification", SESSION, this::ribText)
                .get(Router.DATA + "print/rib", SESSION, this::ribPdf)
                .post(Router.AGG + "account/getAccounts", SESSION, this::aggregatedAccounts)
                .post(Router.AGG + "assethistory/getAssetHistoryDetails", SESSION, this::aggregatedMovements)
                .get(Router.DATA + "creditCards/v2/movements/list", SESSION, this::cardMovements)
                .post(Router.DATA + "synthesis/details/CreditCard", SESSION, this::cardCharacteristics)
                .post(Router.PAY + "cards/limit/change", SESSION, this::changeLimit)
                .post(Router.PAY + "cards/isLockCardEligible", SESSION, c -> {
                    ObjectNode card = card(c, c.json(), "contractReference");
                    return Reply.json(Json.obj("cardLocked", card.path("locked").asBoolean(), "eligible", lockEligible(card)));
                })
                .post(Router.PAY + "cards/lockCard", SESSION, c -> lock(c, true))
                .post(Router.PAY + "cards/unlockCard", SESSION, c -> lock(c, false))
                .post(Router.PAY + "cards/isECommerceEligible", SESSION, c -> Reply.json(Json.obj("eligible", eCommerceEligible(card(c, c.json(), "contractReference")))))
                .post(Router.PAY + "cards/isECommerceActivate", SESSION, c -> Reply.json(Json.obj("activate",
                        card(c, c.json(), "contractReference").path("ecommerceActive").asBoolean())))
                .post(Router.PAY + "cards/activateECommerce", SESSION, this::activateECommerce)
                .post(Router.PAY + "cards/isCardActivable", SESSION, this::isCardActivable)
                .post(Router.PAY + "cards/activateCard", SESSION, this::activateCard)
                .post(Router.PAY + "cards/isSubscriptionEligible", SESSION, c -> Reply.json(Json.obj("eligible",
                        subscriptionEligible(c, bank.contract(c, c.json().path("primaryContract").asText(null))))))
                .post(Router.PAY + "cards/listVPayEssential", SESSION, this::vPayCards)
                .post(Router.PAY + "cards/listAccountPayer", SESSION, c -> Reply.json(Json.obj("payerAccountList",
                        Json.arr(payerAccounts(bank.contract(c, c.json().path("primaryContract").asText(null)))))))
                .post(Router.MSG + "sendCardSubscription", SESSION, this::sendCardSubscription);
    }

    // ------------------------------------------------------------------ accounts

    /** One of the customer's accounts by reference (404 unknown, 403 another customer's). */
    private ObjectNode account(Call c, String reference) {
        ObjectNode a = bank.find("accounts", "reference", reference);
        if (a == null) throw new Reply.Failure(Reply.error(404, "ACCOUNT_NOT_FOUND"));
        bank.contract(c, Json.text(a, "primaryContract"));
        return a;
    }

    /** A date field's day (a movement without a value date takes its booking date). */
    private static LocalDate day(JsonNode n, String field) {
        String v = Json.text(n, field);
        return LocalDate.parse((v == null ? Json.text(n, "bookingDate") : v).substring(0, 10));
    }

    /** The movements of an account (or of an aggregated account), newest first. */
    private static List<ObjectNode> newestFirst(JsonNode owner) {
        List<ObjectNode> list = Json.list(owner, "movements");
        list.sort(Comparator.comparing((ObjectNode m) -> Json.text(m, "bookingDate")).thenComparing(m -> Json.text(m, "id")).reversed());
        return list;
    }

    private static String[] kind(ObjectNode m) {
        String type = Json.text(m, "type");
        String[] k = type == null ? null : KINDS.get(type);
        if (Json.text(m, "operationType") != null) return new String[]{Json.text(m, "operationType"), k == null ? Json.text(m, "operationType") : k[1]};
        return k != null ? k : new String[]{type == null ? "DIVE" : type, type == null ? "Other" : type};
    }

    /**
     * SPMAssetHistoryDetailedList: a page of the account's movements, newest first. Booked within the last
     * settings.recentMovementsDays days = the current list (onlyHistory=false), older = the history
     * (onlyHistory=true); the dashboard widget (dashboard=true) takes the newest of all.
     */
    private Reply movements(Call c) {
        String pc = Json.text(bank.contract(c, c.q("primaryContract")), "primaryContractReference");
        ObjectNode a = account(c, c.q("account"));
        if (!pc.equals(Json.text(a, "primaryContract"))) return Reply.error(403, "ACCOUNT_NOT_IN_CONTRACT");
        int size = intQuery(c, "numberMovement", 25);
        int page = intQuery(c, "page", 1);
        if (size < 1 || page < 1) return Reply.error(400, "INVALID_PAGE");
        boolean dashboard = "true".equals(c.q("dashboard"));
        boolean history = "true".equals(c.q("onlyHistory"));
        LocalDate recent = LocalDate.now().minusDays(bank.setting("recentMovementsDays").asInt(30));
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode m : newestFirst(a)) if (dashboard || history == day(m, "bookingDate").isBefore(recent)) list.add(m);
        List<ObjectNode> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            ObjectNode m = list.get(i);
            BigDecimal amount = Json.dec(m, "amount");
            String[] k = kind(m);
            out.add(Json.obj("movementId", m.get("id"), "amount", Json.money(amount).toPlainString(), "mntAmount", Json.amount(amount.abs(), Json.text(a, "currency")),
                    "dateValeur", day(m, "valueDate").toString(), "dateCompta", day(m, "bookingDate").toString(), "debit", amount.signum() < 0,
                    "label", m.get("label"), "operationType", k[0], "mvtDescLabel", k[1], "isLast", false));
        }
        return Reply.json(Json.obj("assetHistoryDetailedList", Json.arr(out)));
    }

    private static int intQuery(Call c, String name, int dflt) {
        try {
            return c.q(name) == null ? dflt : Integer.parseInt(c.q(name));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Reply.error(400, "INVALID_" + name.toUpperCase()));
        }
    }

    /**
     * The debit advice (an outgoing transfer or standing order of the contract) or the credit advice (an incoming
     * transfer of ?account) of one movement, as a PDF; other movements have none (404).
     */
    private Reply advice(Call c, boolean debit) {
        ObjectNode pc = bank.contract(c, c.q("primaryContract"));
        String id = c.q("movementId");
        List<ObjectNode> accounts = debit ? bank.all("accounts", "primaryContract", Json.text(pc, "primaryContractReference"))
                : java.util.Collections.singletonList(account(c, c.q("account")));
        for (ObjectNode a : accounts) {
            if (!Objects.equals(Json.text(a, "primaryContract"), Json.text(pc, "primaryContractReference"))) continue;
            for (ObjectNode m : Json.list(a, "movements")) {
                if (id == null || !id.trim().equals(Json.text(m, "id"))) continue;
                BigDecimal amount = Json.dec(m, "amount");
                String[] k = kind(m);
                if ((amount.signum() < 0) != debit || !ADVICE_CODES.contains(k[0])) return Reply.error(404, "ADVICE_NOT_AVAILABLE");
                List<String> lines = new ArrayList<>(bankLines());
                lines.addAll(Arrays.asList("", "Account holder: " + Json.text(pc, "label"),
                        "Account: " + Json.text(a, "label") + " - " + iban(Json.text(a, "ibanAccount")),
                        "Operation: " + k[1] + " (" + k[0] + "), reference " + id.trim(),
                        "Booking date: " + Bank.frDate(Json.text(m, "bookingDate")) + "    Value date: " + Bank.frDate(Json.text(m, "valueDate")),
                        (debit ? "Amount debited: " : "Amount credited: ") + Json.money(amount.abs()).toPlainString() + " " + Json.text(a, "currency"),
                        (debit ? "Beneficiary: " : "Ordering party: ") + Json.text(m, "counterparty"),
                        (debit ? "Beneficiary IBAN: " : "Ordering party IBAN: ") + iban(Json.text(m, "counterpartyIban")),
                        "Communication: " + Json.text(m, "label"), "", "Issued on " + LocalDate.now().format(Bank.FR_DATE)));
                return Reply.bytes("application/pdf", Pdf.of(debit ? "Debit advice" : "Credit advice", lines));
            }
        }
        return Reply.error(404, "MOVEMENT_NOT_FOUND");
    }

    private List<String> bankLines() {
        JsonNode b = bank.db.path("bankIdentity");
        return Arrays.asList(b.path("name").asText(""), b.path("address").asText(""));
    }

    /** An IBAN in groups of four ("" when none). */
    static String iban(String iban) {
        return iban == null ? "" : iban.replace(" ", "").replaceAll("(.{4})(?!$)", "$1 ");
    }

    /**
     * The details of an account of the endpoint's family: SPMAccountCharacteristicsResponse (current account,
     * rates from accountConditions by type), SPMSavingCharacteristicsResponse or SPMCreditCharacteristicsResponse.
     */
    private Reply characteristics(Call c, String family) {
        ObjectNode a = account(c, c.need("reference"));
        if (!family.equals(Json.text(a, "family"))) return Reply.error(400, "WRONG_ACCOUNT_TYPE");
        String cur = Json.text(a, "currency");
        BigDecimal balance = Json.dec(a, "balance");
        String today = LocalDate.now().toString();
        if ("Credit".equals(family)) {
            String opened = Json.text(a, "openingDate");
            return Reply.json(Json.obj("contractType", a.get("label"), "iban", iban(Json.text(a, "ibanAccount")), "externalCreditContractReference", a.get("nufAccount"),
                    "primaryContractId", Long.parseLong(Json.text(a, "primaryContract")), "currency", cur, "rateType", a.path("rateType").asText("FIXED"),
                    "annualRate", a.get("interestRate"), "firstRepaymentDeadlineDate", opened == null ? null : LocalDate.parse(opened).plusMonths(1).toString(),
                    "periodicity", a.path("periodicity").asInt(1), "operationalAmount", a.get("initialAmount"), "monthlyPayment", a.get("monthlyPayment"),
                    "endValidity", a.get("endDate")));
        }
        BigDecimal creditLine = Json.dec(a, "creditLine");
        ObjectNode o = Json.obj("label", a.get("label"), "typeAccount", a.get("typeAccount"), "ibanAccount", iban(Json.text(a, "ibanAccount")),
                "contractValue", Json.amount(balance, cur), "available", Json.amount(balance.add(creditLine), cur),
                "creditLine", Json.amount(creditLine, cur), "dataRefreshDate", today);
        if ("Savings".equals(family)) {
            o.set("baseRate", a.get("interestRate"));
        } else {
            o.setAll(Json.pick(bank.db.path("accountConditions").path(Json.text(a, "type")), "debitRate", "creditRate"));
        }
        return Reply.json(o);
    }

    /** SPMAccountRibResponse: the account identification (holder = the contract's holders). */
    private Reply ribText(Call c) {
        ObjectNode a = account(c, c.need("reference"));
        return Reply.json(Json.obj("iban", iban(Json.text(a, "ibanAccount")), "currency", a.get("currency"), "bic", bic(a),
                "titulaire", Json.text(bank.contract(c, Json.text(a, "primaryContract")), "label")));
    }

    private String bic(ObjectNode a) {
        return a.path("bic").asText(bank.db.path("bankIdentity").path("bic").asText(""));
    }

    /** The RIB of ?accountReference as a PDF. */
    private Reply ribPdf(Call c) {
        String ref = c.q("accountReference");
        if (ref == null || ref.trim().isEmpty()) return Reply.error(400, "MISSING_ACCOUNTREFERENCE");
        ObjectNode a = account(c, ref);
        List<String> lines = new ArrayList<>(bankLines());
        lines.addAll(Arrays.asList("", "Account holder: " + Json.text(bank.contract(c, Json.text(a, "primaryContract")), "label"),
                "Account: " + Json.text(a, "label"), "IBAN: " + iban(Json.text(a, "ibanAccount")), "BIC: " + bic(a),
                "Currency: " + Json.text(a, "currency"), "", "Issued on " + LocalDate.now().format(Bank.FR_DATE)));
        return Reply.bytes("application/pdf", Pdf.of("Bank account identification (RIB)", lines));
    }

    // ------------------------------------------------------------------ aggregated accounts

    /**
     * AccountListResponse: the accounts of the aggregated view by usage (private, professional) and family, each
     * family grouped by bank: the home bank's accounts first, then the accounts chosen in each connection to
     * another bank (customer.aggregation.connections). A family's total counts the banks whose permission is valid.
     */
    private Reply aggregatedAccounts(Call c) {
        ObjectNode cust = bank.customer(c);
        if (!cust.path("aggregationContract").asBoolean()) return Reply.error(403, "NO_AGGREGATION_CONTRACT");
        // usage -> family -> bank group
        Map<String, Map<String, Map<String, ObjectNode>>> groups = new LinkedHashMap<>();
        ObjectNode home = Json.obj("id", HOME_BANK, "name", bank.db.path("bankIdentity").path("name").asText("Bank"), "country", "LU",
                "featured", true, "media", null, "colors", Json.arr(new ArrayList<>()));
        for (ObjectNode pc : bank.contracts(c)) {
            for (ObjectNode a : bank.all("accounts", "primaryContract", Json.text(pc, "primaryContractReference"))) {
                if (!AGG_FAMILIES.contains(Json.text(a, "family"))) continue;
                ObjectNode data = accountData(Json.text(a, "reference"), "PRIV", HOME_BANK, a.get("ibanAccount"), a.get("label"),
                        Json.dec(a, "balance"), Json.dec(a, "creditLine"), Json.text(a, "currency"));
                data.set("primaryContract", pc.get("primaryContractReference"));
                group(groups, "PRIV", Json.text(a, "family"), HOME_BANK, home, null, "VALID").withArray("accounts").add(data);
            }
        }
        for (ObjectNode cn : Json.list(cust.path("aggregation"), "connections")) {
            ObjectNode other = bank.find("externalBanks", "id", Json.text(cn, "bankId"));
            ObjectNode b = other == null ? Json.obj("id", cn.get("bankId"), "name", cn.get("bankId")) : Json.pick(other, "id", "name", "country", "featured", "colors");
            b.set("media", null);
            for (ObjectNode x : Json.list(cn, "accounts")) {
                String family = AGG_TYPE_FAMILY.get(Json.text(x, "type"));
                if (!x.path("enabled").asBoolean() || family == null) continue;
                group(groups, x.path("usage").asText("PRIV"), family, Json.text(cn, "id"), b, cn.get("permissionId"), Json.text(cn, "permissionStatus"))
                        .withArray("accounts").add(accountData(Json.text(x, "id"), x.path("usage").asText("PRIV"), Json.text(cn, "bankId"), x.get("iban"),
                                x.get("name"), Json.dec(x, "balance"), Json.dec(x, "creditLine"), Json.text(x, "currency")));
            }
        }
        ObjectNode out = Json.obj();
        for (String usage : new String[]{"PRIV", "PRO"}) {
            List<ObjectNode> families = new ArrayList<>();
            for (String family : AGG_FAMILIES) {
                Map<String, ObjectNode> byBank = groups.getOrDefault(usage, new HashMap<>()).get(family);
                if (byBank == null) continue;
                BigDecimal total = BigDecimal.ZERO;
                for (ObjectNode g : byBank.values()) {
                    if (!"VALID".equals(Json.text(g, "permissionStatus"))) continue;
                    for (JsonNode d : g.path("accounts")) total = total.add(bank.convert(d.path("mntOnlineBalance").path("number").decimalValue(),
                            d.path("mntOnlineBalance").path("currency").asText(), "EUR"));
                }
                families.add(Json.obj("name", family, "total", Json.obj("currency", "EUR", "number", Json.money(total)), "bankAccounts", Json.arr(byBank.values())));
            }
            out.set("PRIV".equals(usage) ? "priFamilyList" : "proFamilyList", Json.arr(families));
        }
        return Reply.json(out);
    }

    private static ObjectNode group(Map<String, Map<String, Map<String, ObjectNode>>> groups, String usage, String family, String key,
                                    ObjectNode bankNode, JsonNode permissionId, String permissionStatus) {
        return groups.computeIfAbsent(usage, u -> new LinkedHashMap<>()).computeIfAbsent(family, f -> new LinkedHashMap<>())
                .computeIfAbsent(key, k -> Json.obj("bank", bankNode, "accounts", Json.arr(new ArrayList<>()), "permissionId", permissionId,
                        "permissionStatus", permissionStatus));
    }

    /** AccountData of the aggregated view. */
    private static ObjectNode accountData(String id, String usage, String bankId, JsonNode iban, JsonNode label, BigDecimal balance, BigDecimal creditLine, String cur) {
        ObjectNode o = Json.obj("accountId", id, "accountUsage", usage, "bank", bankId, "ibanAccount", iban, "label", label,
                "mntOnlineBalance", Json.amount(balance, cur), "reference", id);
        if (creditLine.signum() > 0) o.set("mntLigneCredit", Json.amount(creditLine, cur));
        return o;
    }

    /** AssetHistoryDetailResponse: the movements of an aggregated account, read through a valid permission. */
    private Reply aggregatedMovements(Call c) {
        String accountId = c.need("accountId"), bankId = c.need("bankId"), permissionId = c.need("permissionId");
        for (ObjectNode cn : Json.list(bank.customer(c).path("aggregation"), "connections")) {
            if (!permissionId.equals(Json.text(cn, "permissionId")) || !bankId.equals(Json.text(cn, "bankId"))) continue;
            if (!"VALID".equals(Json.text(cn, "permissionStatus"))) return Reply.error(403, "PERMISSION_EXPIRED");
            ObjectNode x = null;
            for (ObjectNode a : Json.list(cn, "accounts")) if (accountId.equals(Json.text(a, "id")) && a.path("enabled").asBoolean()) x = a;
            if (x == null) break;
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode m : newestFirst(x)) {
                BigDecimal amount = Json.dec(m, "amount");
                out.add(Json.obj("movementId", m.get("id"), "dateCompta", day(m, "bookingDate").toString(), "dateValeur", day(m, "valueDate").toString(),
                        "debit", amount.signum() < 0, "label", m.get("label"), "mntAmount", Json.obj("number", Json.money(amount), "currency", x.get("currency")),
                        "cvlMntAmount", Json.obj("number", Json.money(bank.convert(amount, Json.text(x, "currency"), "EUR")), "currency", "EUR")));
            }
            return Reply.json(Json.obj("assetHistoryDetails", Json.arr(out)));
        }
        return Reply.error(404, "ACCOUNT_NOT_FOUND");
    }

    // ------------------------------------------------------------------ cards

    /**
     * One of the customer's cards by the request field named (else the first other reference given): the full
     * number, the data's reference or the masked support reference the synthesis shows. A temporary limit that
     * has ended gives way to the standard one.
     */
    private ObjectNode card(Call c, JsonNode body, String... fields) {
        String ref = null;
        for (String f : fields) if (ref == null || ref.trim().isEmpty()) ref = Json.text(body, f);
        return card(c, ref);
    }

    private ObjectNode card(Call c, String ref) {
        String key = ref == null ? "" : ref.replace(" ", "");
        if (key.isEmpty()) throw new Reply.Failure(Reply.error(400, "MISSING_CARD"));
        for (ObjectNode card : Json.list(bank.db, "cards")) {
            if (key.equalsIgnoreCase(Json.text(card, "cardNumber")) || key.equalsIgnoreCase(Json.text(card, "reference"))
                    || key.equalsIgnoreCase(masked(card).replace(" ", ""))) {
                bank.contract(c, Json.text(card, "primaryContract"));
                String end = Json.text(card, "temporaryLimitEnd");
                if (end != null && LocalDate.parse(end).isBefore(LocalDate.now())) {
                    card.set("limit", card.get("standardLimit"));
                    card.remove(Arrays.asList("standardLimit", "temporaryLimitEnd"));
                }
                return card;
            }
        }
        throw new Reply.Failure(Reply.error(404, "CARD_NOT_FOUND"));
    }

    /** The support reference (masked number) as the synthesis gives it. */
    private String masked(ObjectNode card) {
        return contracts.card(card, Json.text(card, "currency")).path("supportReference").asText("");
    }

    /**
     * SPMCreditCardsMvtList: the card's movements in [startDate, endDate] (dd/MM/yyyy), newest first, in their
     * own currency and in the card's, then the line of the period's total spent.
     */
    private Reply cardMovements(Call c) {
        ObjectNode card = card(c, c.q("cardNumber"));
        if (c.q("primaryContractReference") != null && !c.q("primaryContractReference").equals(Json.text(card, "primaryContract"))) {
            return Reply.error(403, "CARD_NOT_IN_CONTRACT");
        }
        LocalDate start, end;
        try {
            start = LocalDate.parse(c.q("startDate"), Bank.FR_DATE);
            end = LocalDate.parse(c.q("endDate"), Bank.FR_DATE);
        } catch (RuntimeException e) {
            return Reply.error(400, "INVALID_PERIOD");
        }
        String cur = Json.text(card, "currency");
        List<ObjectNode> mvts = Json.list(card, "movements");
        mvts.sort(Comparator.comparing((ObjectNode m) -> Json.text(m, "date")).reversed());
        List<ObjectNode> out = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (ObjectNode m : mvts) {
            LocalDate d = day(m, "date");
            if (d.isBefore(start) || d.isAfter(end)) continue;
            String at = Json.text(m, "date");
            BigDecimal amount = Json.dec(m, "amount");
            total = total.add(amount);
            boolean foreign = m.hasNonNull("originalCurrency");
            out.add(Json.obj("operationDate", d.format(DOT_DATE), "operationTime", at.length() >= 16 ? at.substring(11, 16).replace(':', '.') : "00.00",
                    "description", m.get("label"), "country", m.get("country"),
                    "mntOperationAmount", foreign ? Json.amount(Json.dec(m, "originalAmount"), Json.text(m, "originalCurrency")) : Json.amount(amount, cur),
                    "mntOperationAmountInEur", Json.amount(amount, cur)));
        }
        out.add(Json.obj("operationDate", end.format(DOT_DATE), "operationTime", "", "description", "Total spent",
                "i18ndescription", "mouvements_carte_credit.autre.total_depense", "mntOperationAmount", Json.amount(total, cur), "mntOperationAmountInEur", Json.amount(total, cur)));
        return Reply.json(Json.obj("creditCardMovementList", Json.arr(out)));
    }

    /** The code (CARD_LIMIT_CHANGE_ERROR_n) that refuses a limit change on this card now, or null when it may change. */
    private String limitRefusal(Call c, ObjectNode card) {
        ObjectNode cust = bank.customer(c);
        if (card.path("locked").asBoolean() || Json.text(card, "state").startsWith("BLQ")) return "1";
        if (!"ACTI".equals(Json.text(card, "state")) || card.path("debit").asBoolean()) return "8";
        if (!(Json.text(cust, "firstName") + " " + Json.text(cust, "lastName")).equalsIgnoreCase(Json.text(card, "holder"))) return "7";
        if (card.has("temporaryLimitEnd")) return "6";
        if (Json.dec(card, "limit").compareTo(Json.dec(card, "maxLimit")) >= 0) return "9";
        return null;
    }

    /**
     * CreditCardCharacteristic (read by Moshi and Jackson, hence both names of the editable flag): limits (the
     * standard one, and the temporary one with its end while it runs), spending of the running period, state.
     */
    private Reply cardCharacteristics(Call c) {
        ObjectNode card = card(c, c.json(), "contractReference", "reference");
        String cur = Json.text(card, "currency");
        boolean temporary = card.has("temporaryLimitEnd");
        BigDecimal limit = Json.dec(card, "limit");
        BigDecimal spent = contracts.spentNow(card);
        String refusal = limitRefusal(c, card);
        return Reply.json(Json.obj("applicationTypeLabel", card.get("label"),
                "usageLimitAmount", (temporary ? Json.dec(card, "standardLimit") : limit).longValue(),
                "temporaryUsageLimitAmount", temporary ? limit.intValue() : 0, "endingLimitDate", card.get("temporaryLimitEnd"),
                "isLimitAmountEditable", refusal == null, "limitAmountEditable", refusal == null,
                "messageAmountEditable", refusal == null ? null : "CARD_LIMIT_CHANGE_ERROR_" + refusal,
                "cardNumber", masked(card), "holder", card.get("holder"), "deviseCode", cur,
                "availableAmount", Json.money(limit.subtract(spent)), "positionAmount", Json.money(spent.negate()),
                "expiracyDate", card.get("expiry"), "isc", card.path("ecommerceActive").asBoolean()));
    }

    /**
     * SPMChangeLimitRequest, signed: a temporary limit above the standard one, by steps of 100, at most
     * settings.cardLimitMaxIncrease above it and within the card's maxLimit, for settings.cardTemporaryLimitDays
     * days. Refusals answer NOK with the CARD_LIMIT_CHANGE_ERROR_n code the screen maps (9 = amount out of range).
     */
    private Reply changeLimit(Call c) {
        ObjectNode card = card(c, c.json(), "contractReference", "cardNumber");
        if (!auth.signatureValid(c, c.json().get("signatureRequest"))) return Reply.wloError(403, "INVALID_SIGNATURE_ORELY");
        String refusal = limitRefusal(c, card);
        BigDecimal limit = Json.dec(card, "limit");
        BigDecimal asked = Json.dec(c.json(), "newUsageLimitAmount");
        BigDecimal ceiling = limit.add(BigDecimal.valueOf(bank.setting("cardLimitMaxIncrease").asLong(2500))).min(Json.dec(card, "maxLimit"));
        if (refusal == null && (asked.compareTo(limit) <= 0 || asked.compareTo(ceiling) > 0 || asked.remainder(BigDecimal.valueOf(100)).signum() != 0)) refusal = "9";
        if (refusal != null) return Reply.json(Json.obj("code", "NOK", "reason", "CARD_LIMIT_CHANGE_ERROR_" + refusal));
        LocalDate end = LocalDate.now().plusDays(bank.setting("cardTemporaryLimitDays").asLong(30));
        card.set("standardLimit", card.get("limit"));
        card.put("limit", Json.money(asked));
        card.put("temporaryLimitEnd", end.toString());
        return Reply.json(Json.obj("code", "OK", "cardLimitEndDate", end.toString()));
    }

    private static boolean lockEligible(ObjectNode card) {
        return "ACTI".equals(Json.text(card, "state")) && card.path("lockable").asBoolean(true);
    }

    /** LockAndUnlockRequest / UnlockCardRequest (signed): the card's temporary lock. */
    private Reply lock(Call c, boolean lock) {
        ObjectNode card = card(c, c.json(), "contractReference");
        if (!lockEligible(card)) return Reply.error(400, "CARD_NOT_ELIGIBLE");
        if (!lock && !auth.signatureValid(c, c.json().get("signatureRequest"))) return Reply.wloError(403, "INVALID_SIGNATURE_ORELY");
        if (card.path("locked").asBoolean() == lock) return Reply.error(409, lock ? "CARD_ALREADY_LOCKED" : "CARD_NOT_LOCKED");
        card.put("locked", lock);
        return Reply.json(Json.obj("errorCode", "", "resultCode", "OK"));
    }

    private static boolean eCommerceEligible(ObjectNode card) {
        return card.path("ecommerceEligible").asBoolean() && "ACTI".equals(Json.text(card, "state")) && !card.path("locked").asBoolean();
    }

    /** ActivateECommerceRequest: switching e-commerce (3-D Secure) on needs the signature, off does not. */
    private Reply activateECommerce(Call c) {
        ObjectNode card = card(c, c.json(), "contractReference");
        boolean activate = c.json().path("activate").asBoolean(true);
        if (!eCommerceEligible(card)) return Reply.json(Json.obj("code", "NOK"));
        if (activate && !auth.signatureValid(c, c.json().get("signatureRequest"))) return Reply.wloError(403, "INVALID_SIGNATURE_ORELY");
        card.put("ecommerceActive", activate);
        return Reply.json(Json.obj("code", "OK"));
    }

    /** Digits the holder types to activate: the last 6 of a V PAY card, the last 8 of the others. */
    private static int activationDigits(ObjectNode card) {
        return "VPAY".equals(Json.text(card, "brand")) ? 6 : 8;
    }

    /** IsCardActivableResponse: ACTIVE, ACTIVATION_BLOCKED, ACTIVABLE (with the errors so far) or ERROR (call the bank). */
    private Reply isCardActivable(Call c) {
        ObjectNode card = card(c, c.json(), "supportReference");
        String state = Json.text(card, "state");
        String status = "ACTI".equals(state) ? "ACTIVE" : card.path("activationBlocked").asBoolean() ? "ACTIVATION_BLOCKED"
                : "INAC".equals(state) ? "ACTIVABLE" : "ERROR";
        return Reply.json(Json.obj("status", status, "tryCount", card.path("activationErrors").asInt(), "digitsToValidate", activationDigits(card)));
    }

    /**
     * CardActivationRequest: the typed digits against the card number's last ones. Right: the card is active (OK).
     * Wrong: ERROR_WRONG_NUMBERS with the errors so far; at settings.cardActivationMaxTries the activation is
     * blocked (ERROR_ACTIVATION_BLOCKED).
     */
    private Reply activateCard(Call c) {
        ObjectNode card = card(c, c.json(), "supportReference");
        int errors = card.path("activationErrors").asInt();
        String code;
        if (card.path("activationBlocked").asBoolean()) {
            code = "ERROR_ACTIVATION_BLOCKED";
        } else if (!"INAC".equals(Json.text(card, "state"))) {
            code = "ERROR";
        } else {
            String number = Json.text(card, "cardNumber");
            String typed = c.json().path("cardNumberCheck").asText("").trim();
            if (typed.equals(number.substring(number.length() - activationDigits(card)))) {
                card.put("state", "ACTI");
                errors = 0;
                code = "OK";
            } else {
                errors++;
                boolean blocked = errors >= bank.setting("cardActivationMaxTries").asInt(3);
                card.put("activationBlocked", blocked);
                code = blocked ? "ERROR_ACTIVATION_BLOCKED" : "ERROR_WRONG_NUMBERS";
            }
            card.put("activationErrors", errors);
        }
        return Reply.json(Json.obj("errorCode", code, "tryCount", errors));
    }

    // ------------------------------------------------------------------ card order

    /** PayerAccount: the contract's current accounts in euro, which a new card may be debited from. */
    private List<ObjectNode> payerAccounts(ObjectNode pc) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode a : bank.all("accounts", "primaryContract", Json.text(pc, "primaryContractReference"))) {
            if (!"ViewAccount".equals(Json.text(a, "family")) || !"EUR".equals(Json.text(a, "currency"))) continue;
            out.add(Json.obj("optiflexReferenceId", a.get("nufAccount"), "optiflexExternalReference", a.get("reference"), "optiflexDisplayLabel", a.get("reference"),
                    "optiflexIban", iban(Json.text(a, "ibanAccount")), "currentAmount", Json.money(Json.dec(a, "balance")), "optiflexLabel", a.get("label")));
        }
        return out;
    }

    private boolean subscriptionEligible(Call c, ObjectNode pc) {
        boolean online = false;
        for (JsonNode f : bank.customer(c).path("eligibility")) online |= "CARD_SUBSCRIPTION_ONLINE".equals(f.asText());
        return online && !payerAccounts(pc).isEmpty();
    }

    private List<ObjectNode> vPay(ObjectNode pc) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode card : bank.all("cards", "primaryContract", Json.text(pc, "primaryContractReference"))) {
            if ("VPAY".equals(Json.text(card, "brand")) && !"ORDERED_REPLACEMENT".equals(Json.text(card, "replacement"))) out.add(card);
        }
        return out;
    }

    /** VPayCardList: the contract's V PAY cards a Visa Debit may replace. */
    private Reply vPayCards(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode card : vPay(bank.contract(c, c.json().path("primaryContract").asText(null)))) {
            out.add(Json.obj("cardLabel", card.get("label"), "cardNumber", masked(card), "cardReference", card.get("reference"), "linkedAccount", card.get("account")));
        }
        return Reply.json(Json.obj("vPayCardList", Json.arr(out)));
    }

    /**
     * CardSubscriptionRequest, signed: a card of the offer for an eligible contract (a Visa Debit linked to one of
     * its payer accounts, replacing one of its V PAY cards if any). The order is kept (cardSubscriptions) and sent
     * to the bank as a message (the mailbox's SentItems); 204 as the app expects.
     */
    private Reply sendCardSubscription(Call c) {
        ObjectNode pc = bank.contract(c, c.need("contract"));
        String type = c.need("cardType");
        if (!CARD_OFFERS.contains(type)) return Reply.error(400, "UNKNOWN_CARD_TYPE");
        if (!subscriptionEligible(c, pc)) return Reply.error(403, "NOT_ELIGIBLE");
        String account = c.json().path("refAccountToLink").asText("");
        String replaced = c.json().path("canceledCardReference").asText("");
        ObjectNode replacedCard = null;
        if ("VISA_DEBIT".equals(type)) {
            boolean payer = false;
            for (ObjectNode p : payerAccounts(pc)) payer |= account.equals(Json.text(p, "optiflexDisplayLabel"));
            if (!payer) return Reply.error(400, "INVALID_ACCOUNT_TO_LINK");
            for (ObjectNode v : vPay(pc)) if (replaced.equals(Json.text(v, "reference"))) replacedCard = v;
            if (!replaced.isEmpty() && replacedCard == null) return Reply.error(400, "INVALID_CANCELED_CARD");
        }
        for (ObjectNode s : bank.all("cardSubscriptions", "primaryContract", Json.text(pc, "primaryContractReference"))) {
            if (type.equals(Json.text(s, "cardType")) && "SENT".equals(Json.text(s, "status"))) return Reply.error(409, "REQUEST_ALREADY_SENT");
        }
        if (!auth.signatureValid(c, c.json().get("signatureRequest"))) return Reply.wloError(403, "INVALID_SIGNATURE_ORELY");
        if (replacedCard != null) replacedCard.put("replacement", "ORDERED_REPLACEMENT");
        ObjectNode cust = bank.customer(c);
        String ref = "CS-" + bank.newId(6);
        Json.array(bank.db, "cardSubscriptions").add(Json.obj("reference", ref, "customer", c.session.userId, "primaryContract", pc.get("primaryContractReference"),
                "cardType", type, "accountToLink", account, "canceledCard", replaced, "status", "SENT", "date", Bank.now()));
        String body = "Card order " + ref + ": " + type + " for the contract " + Json.text(pc, "primaryContractReference") + " (" + Json.text(pc, "label") + ")"
                + (account.isEmpty() ? "" : ", debited from " + account) + (replaced.isEmpty() ? "" : ", replacing the card " + replaced) + ".";
        int last = 0;
        for (ObjectNode m : Json.list(bank.db, "messages")) {
            if (Json.text(m, "id") != null && Json.text(m, "id").matches("MSG-\\d+")) last = Math.max(last, Integer.parseInt(Json.text(m, "id").substring(4)));
        }
        Json.array(bank.db, "messages").add(Json.obj("id", String.format("MSG-%03d", last + 1), "customer", c.session.userId, "box", "SentItems",
                "subject", "Card order: " + type, "from", Json.text(cust, "firstName") + " " + Json.text(cust, "lastName"),
                "to", Json.arr(Arrays.asList(bank.db.path("mailbox").path("defaultRecipient").asText("Bank"))), "date", Bank.now(), "read", true,
                "body", body, "attachments", Json.arr(new ArrayList<>()), "primaryContract", pc.get("primaryContractReference")));
        return Reply.empty(204);
    }
}
