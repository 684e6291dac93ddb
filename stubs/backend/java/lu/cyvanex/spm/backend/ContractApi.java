package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: the customer's primary contracts and what loads with one (contract
 * profile, account families with their accounts, cards and deposits, card billing periods, portfolios,
 * Global Invest flag, dashboard account settings). Balances are the stored ones; totals are converted
 * into the asked currency with the data's fxRates.
 */
final class ContractApi {
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
    /** A card's brand in the data → the card type the app draws it by (SPMPictures icon names). */
    private static final Map<String, String> CARD_TYPES = new HashMap<>();

    static {
        String[][] types = {{"VISA_CLASSIC", "visa-classic"}, {"VISA_DEBIT", "visa-debit"}, {"VPAY", "vpay"}, {"MC_GOLD", "mastercard-gold"},
                {"MASTERCARD_GOLD", "world-mastercard-gold"}, {"MASTERCARD_PLATINUM", "mastercard-platinum"}, {"MASTERCARD_ELITE", "mastercard-elite"}};
        for (String[] t : types) CARD_TYPES.put(t[0], t[1]);
    }
    private final Bank bank;

    ContractApi(Bank bank) {
        this.bank = bank;
    }

    void routes(Router r) {
        r.get(Router.DATA + "synthesis/primaryContracts", SESSION, this::primaryContracts)
                .post(Router.PROF + "customerinformation/getPrimaryContractProfile", SESSION, this::contractProfile)
                .get(Router.DATA + "synthesis/families/{reference}", SESSION, this::families)
                .get(Router.DATA + "synthesis/customerHasGlobalInvest", SESSION, c -> Reply.json(Json.obj("customerHasGlobalInvest",
                        bank.contract(c, c.q("reference")).path("globalInvest").asBoolean())))
                .get(Router.DATA + "trading/portfolios", SESSION, this::portfolios)
                .get(Router.DATA + "creditCards/periods/list", SESSION, c -> Reply.json(Json.obj("creditCardPeriodList", Json.arr(periods()))))
                .post(Router.DATA + "dashboard/accountConfig", SESSION, this::saveAccountConfig);
    }

    /** SPMPrimaryContractList. */
    private Reply primaryContracts(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode pc : bank.contracts(c)) {
            out.add(Json.pick(pc, "primaryContractReference", "thirdpartyUser", "principal", "thirdpartyPersonalInvestor",
                    "thirdpartyRetail", "thirdpartyPrivate", "thirdpartyBPD", "authenticationTypeDef"));
        }
        return Reply.json(Json.obj("primaryContractList", Json.arr(out), "smidMigration", false,
                "beAdvisedUser", bank.customer(c).path("beAdvised").path("hasConsent").asBoolean()));
    }

    /** SPMPrimaryContractProfileModel (Retrofit/Moshi): sub business line, offer and Infofin profile. */
    private Reply contractProfile(Call c) {
        ObjectNode pc = bank.contract(c, c.need("primaryContract"));
        return Reply.json(Json.obj("contentFeatureResponse", Json.obj("subBusinessLine", pc.path("subBusinessLine").asText("DEFAULT")),
                "offer", pc.get("offer"), "typeFeature", Json.obj("infofin", pc.path("infofin").asText("RETAIL"))));
    }

    /** SPMFamilyList: the contract's families in the data's order, each with its accounts and total in ?currency. */
    private Reply families(Call c) {
        ObjectNode pc = bank.contract(c, c.var("reference"));
        String ref = Json.text(pc, "primaryContractReference");
        String currency = c.q("currency") == null || "default".equalsIgnoreCase(c.q("currency")) ? "EUR" : c.q("currency").toUpperCase();
        boolean debitCards = "true".equals(c.q("withDebitCards"));
        boolean visaDebitCards = "true".equals(c.q("withVisaDebitCards"));
        List<ObjectNode> families = new ArrayList<>();
        for (ObjectNode fam : Json.list(bank.db, "families")) {
            String name = Json.text(fam, "name");
            List<ObjectNode> accounts = new ArrayList<>();
            for (ObjectNode a : bank.all("accounts", "primaryContract", ref)) if (name.equals(Json.text(a, "family"))) accounts.add(account(a, currency));
            if ("CreditCard".equals(name)) {
                for (ObjectNode card : bank.all("cards", "primaryContract", ref)) {
                    boolean debit = card.path("debit").asBoolean();
                    boolean visaDebit = "VISA_DEBIT".equals(Json.text(card, "brand"));
                    if (!debit || (visaDebit ? visaDebitCards : debitCards)) accounts.add(card(card, currency));
                }
            }
            if ("SecuritiesDpt".equals(name)) for (ObjectNode p : bank.all("portfolios", "primaryContract", ref)) accounts.add(deposit(p, currency));
            if (accounts.isEmpty()) continue;
            BigDecimal total = BigDecimal.ZERO;
            for (ObjectNode a : accounts) total = total.add(a.path("mntContractValue").path("number").decimalValue());
            int priority = fam.path("priority").asInt();
            families.add(Json.obj("name", name, "mntValue", Json.amount(total, currency), "value", Json.money(total).toPlainString() + " " + currency,
                    "priority", priority, "priorityAsInt", priority, "accountList", Json.arr(accounts)));
        }
        return Reply.json(Json.obj("familyList", Json.arr(families)));
    }

    /** SPMAccount for an account; mntContractValue is its balance in the synthesis currency. */
    ObjectNode account(ObjectNode a, String currency) {
        String cur = Json.text(a, "currency");
        BigDecimal balance = Json.dec(a, "balance");
        ObjectNode o = Json.pick(a, "reference", "ibanAccount", "nufAccount", "currency", "label", "typeAccount", "type");
        if (a.hasNonNull("ibanAccount")) o.put("ibanAccount", AccountCardApi.iban(Json.text(a, "ibanAccount"))); // grouped by four, as the bank shows it
        o.put("referenceNoTrim", Json.text(a, "reference"));
        o.put("account", Json.text(a, "ibanAccount"));
        o.put("bankId", "BANK");
        o.put("balance", Json.money(balance).toPlainString() + " " + cur);
        o.set("mntBalance", Json.amount(balance, cur));
        o.put("onlineBalance", Json.money(balance).toPlainString() + " " + cur);
        o.set("mntOnlineBalance", Json.amount(balance, cur));
        BigDecimal converted = bank.convert(balance, cur, currency);
        o.put("contractValue", Json.money(converted).toPlainString() + " " + currency);
        o.set("mntContractValue", Json.amount(converted, currency));
        if (Json.dec(a, "creditLine").signum() > 0) o.set("mntLigneCredit", Json.amount(Json.dec(a, "creditLine"), cur));
        o.put("lastUpdate", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        return o;
    }

    /** SPMAccount for a card: spending of the current billing period against its limit, its state in codeEtatSupport (a temporary lock is not a block). */
    ObjectNode card(ObjectNode card, String currency) {
        String cur = Json.text(card, "currency");
        BigDecimal spent = spentNow(card);
        ObjectNode linked = bank.find("accounts", "reference", Json.text(card, "account"));
        String number = Json.text(card, "cardNumber");
        ObjectNode o = Json.pick(card, "reference", "currency", "label", "debit");
        o.put("referenceNoTrim", Json.text(card, "reference"));
        o.put("creditCardReference", number);
        o.put("getCreditCardName", Json.text(card, "label"));
        o.put("typeAccount", 3);
        o.put("type", CARD_TYPES.getOrDefault(Json.text(card, "brand"), "visa-classic"));
        o.put("bankId", "BANK");
        o.put("supportReference", number.substring(0, 4) + " " + number.substring(4, 6) + "XX XXXX " + number.substring(number.length() - 4));
        o.put("nomPorteurSupport", Json.text(card, "holder"));
        o.put("expiryDate", LocalDate.parse(Json.text(card, "expiry")).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
        o.put("codeEtatSupport", Json.text(card, "state"));
        if (linked != null) {
            o.put("account", Json.text(linked, "ibanAccount"));
            o.put("ibanAccount", Json.text(linked, "ibanAccount"));
        }
        o.put("balance", Json.money(spent.negate()).toPlainString() + " " + cur);
        o.set("mntBalance", Json.amount(spent.negate(), cur));
        o.put("onlineBalance", Json.money(spent.negate()).toPlainString() + " " + cur);
        o.set("mntOnlineBalance", Json.amount(spent.negate(), cur));
        o.set("mntCardMaxUsage", Json.amount(Json.dec(card, "limit"), cur));
        BigDecimal converted = bank.convert(spent.negate(), cur, currency);
        o.put("contractValue", Json.money(converted).toPlainString() + " " + currency);
        o.set("mntContractValue", Json.amount(converted, currency));
        o.put("lastUpdate", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        return o;
    }

    /** SPMAccount for a securities deposit: its market value (positions at their price, plus cash). */
    ObjectNode deposit(ObjectNode p, String currency) {
        String cur = Json.text(p, "currency");
        BigDecimal value = portfolioValue(p, cur);
        ObjectNode o = Json.pick(p, "reference", "label", "currency");
        o.put("referenceNoTrim", Json.text(p, "reference"));
        o.put("ibanAccount", Json.text(p, "reference")); // a deposit's account number is its reference (as TradingFragmentImpl sets it)
        o.put("typeAccount", 5);
        o.put("type", "DEPOT");
        o.put("bankId", "BANK");
        o.put("balance", Json.money(value).toPlainString() + " " + cur);
        o.set("mntBalance", Json.amount(value, cur));
        o.set("mntOnlineBalance", Json.amount(value, cur));
        BigDecimal converted = bank.convert(value, cur, currency);
        o.put("contractValue", Json.money(converted).toPlainString() + " " + currency);
        o.set("mntContractValue", Json.amount(converted, currency));
        return o;
    }

    BigDecimal portfolioValue(ObjectNode p, String currency) {
        BigDecimal total = bank.convert(Json.dec(p, "cash"), Json.text(p, "currency"), currency);
        for (ObjectNode pos : Json.list(p, "positions")) {
            total = total.add(bank.convert(Json.dec(pos, "quantity").multiply(Json.dec(pos, "price")), Json.text(pos, "currency"), currency));
        }
        return total;
    }

    /** SPMPortfolioList for ?reference in ?currency (the deposit's own currency when none is chosen). */
    private Reply portfolios(Call c) {
        String ref = Json.text(bank.contract(c, c.q("reference")), "primaryContractReference");
        String asked = c.q("currency");
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode p : bank.all("portfolios", "primaryContract", ref)) {
            String cur = asked == null || asked.isEmpty() || "null".equals(asked) || "default".equalsIgnoreCase(asked) ? Json.text(p, "currency") : asked.toUpperCase();
            out.add(Json.obj("portfolioLabel", p.get("label"), "portfolioReference", p.get("reference"), "portfolioAmount", Json.amount(portfolioValue(p, cur), cur)));
        }
        return Reply.json(Json.obj("portfolioList", Json.arr(out)));
    }

    /**
     * SPMCreditCardsPeriod list, newest first: monthly billing periods closing on cardPeriods.closingDay,
     * debited withdrawalDelayDays later (dates dd/MM/yyyy). The first one is the running period.
     */
    List<ObjectNode> periods() {
        JsonNode cfg = bank.db.path("cardPeriods");
        int closingDay = cfg.path("closingDay").asInt(25);
        LocalDate today = LocalDate.now();
        LocalDate end = today.withDayOfMonth(Math.min(closingDay, today.lengthOfMonth()));
        if (end.isBefore(today)) end = end.plusMonths(1).withDayOfMonth(Math.min(closingDay, end.plusMonths(1).lengthOfMonth()));
        List<ObjectNode> out = new ArrayList<>();
        for (int i = 0; i < cfg.path("count").asInt(6); i++) {
            LocalDate e = end.minusMonths(i);
            e = e.withDayOfMonth(Math.min(closingDay, e.lengthOfMonth()));
            LocalDate prev = e.minusMonths(1);
            LocalDate start = prev.withDayOfMonth(Math.min(closingDay, prev.lengthOfMonth())).plusDays(1);
            out.add(Json.obj("label", e.format(MONTH), "startDate", start.format(Bank.FR_DATE), "endDate", e.format(Bank.FR_DATE),
                    "withdrawalDate", e.plusDays(cfg.path("withdrawalDelayDays").asInt(5)).format(Bank.FR_DATE)));
        }
        return out;
    }

    /** Spending of the running billing period; nothing while the bank lists no period. */
    BigDecimal spentNow(ObjectNode card) {
        List<ObjectNode> periods = periods();
        return periods.isEmpty() ? BigDecimal.ZERO : spentInPeriod(card, periods.get(0));
    }

    /** The card's spending (a positive amount) within a period. */
    static BigDecimal spentInPeriod(ObjectNode card, ObjectNode period) {
        LocalDate start = LocalDate.parse(Json.text(period, "startDate"), Bank.FR_DATE);
        LocalDate end = LocalDate.parse(Json.text(period, "endDate"), Bank.FR_DATE);
        BigDecimal spent = BigDecimal.ZERO;
        for (ObjectNode m : Json.list(card, "movements")) {
            LocalDate d = LocalDate.parse(Json.text(m, "date").substring(0, 10));
            if (!d.isBefore(start) && !d.isAfter(end)) spent = spent.subtract(Json.dec(m, "amount"));
        }
        return spent;
    }

    /** SPMDashboardAccountConfig: the icon and visibility the customer chose for an account on the dashboard. */
    private Reply saveAccountConfig(Call c) {
        ObjectNode pc = bank.contract(c, c.need("primaryContractReference"));
        String account = c.need("accountReference");
        ArrayNode configs = Json.array(pc, "dashboardAccountConfig");
        for (int i = configs.size() - 1; i >= 0; i--) if (account.equals(Json.text(configs.get(i), "accountReference"))) configs.remove(i);
        configs.add(Json.pick(c.json(), "accountReference", "activated", "type", "icon", "linkedAccount", "primaryContractReference"));
        return Reply.json(Json.obj("content", "ok"));
    }
}
