package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static lu.cyvanex.spm.backend.Router.Access.OPEN;
import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: investments. The portfolios of a contract (retail instrument list,
 * wealth-management overview with positions, performance history and operations), the instrument
 * catalogue (data: instruments) with its asset information, the MiFID checks, the client orders
 * (validate, sign, create, list, history, detail, cancel), the KIID documents and the Infofin market
 * pages. Orders wait in the order book (status CREATED) until the market executes them, which the
 * stand-in does not do; a cancelled order leaves the book for the history.
 */
final class InvestApi {
    private static final DateTimeFormatter DAY = Bank.FR_DATE;
    private static final DateTimeFormatter LIST_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DETAIL_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final List<String> OPEN_STATUSES = Arrays.asList("CREATED", "IN_EXECUTION", "CANCEL_REQUESTED");
    /** Overview sub-category (asset class) → its category type and the two labels. */
    private static final String[][] ASSET_CLASSES = {
            {"CURRENT_ACCOUNTS", "CASH", "Cash", "Current accounts"},
            {"BONDS", "BONDS", "Bonds", "Bonds"},
            {"BONDS_FUNDS", "BONDS", "Bonds", "Bond funds"},
            {"EQUITIES", "EQUITIES", "Equities", "Equities"},
            {"EQUITIES_FUNDS", "EQUITIES", "Equities", "Equity funds"},
            {"NON_GUARANTEED_CAPITAL_STRUCTURED_PRODUCTS", "ALTERNATIVE", "Alternative investments", "Structured products"},
            {"OTHERS", "OTHER", "Other", "Other"}};
    /** Operation type → operation category code (the app's list filters on these) and nature label. */
    private static final String[][] OPERATION_TYPES = {
            {"BUY", "SECURITIES_BUY_SELL", "Purchase"}, {"SELL", "SECURITIES_BUY_SELL", "Sale"},
            {"DIVIDEND", "INCOME", "Dividend"}, {"COUPON", "INCOME", "Coupon"}, {"INTEREST", "INCOME", "Interest"},
            {"FEES", "MANAGEMENT_FEES", "Fees"}, {"DEPOSIT", "CASH_INVEST_WITHDRAW", "Cash deposit"},
            {"WITHDRAWAL", "CASH_INVEST_WITHDRAW", "Cash withdrawal"}};
    private static final String[][] MARKET_LABELS = {
            {"en", "Markets", "Last price", "Buy", "Sell", "No instrument matches", "Risk class"},
            {"fr", "Marchés", "Dernier cours", "Acheter", "Vendre", "Aucun instrument ne correspond", "Classe de risque"},
            {"de", "Märkte", "Letzter Kurs", "Kaufen", "Verkaufen", "Kein Instrument gefunden", "Risikoklasse"}};

    private final Bank bank;
    private final AuthApi auth;
    private final ContractApi contracts;

    InvestApi(Bank bank, AuthApi auth) {
        this.bank = bank;
        this.auth = auth;
        this.contracts = new ContractApi(bank);
    }

    void routes(Router r) {
        String o = Router.INV + "api/orders/";
        r.post(Router.CTR + "primaryContract/list", SESSION, this::portfolioContracts)
                .post(Router.PF + "portfolio/get", SESSION, this::portfolioList)
                .post(Router.PF + "portfolio/overview/get", SESSION, this::overview)
                .post(Router.PF + "portfolio/performance-history/get", SESSION, this::performance)
                .post(Router.PF + "operation/list/get", SESSION, this::operations)
                .get(Router.DATA + "trading/instruments", SESSION, this::instruments)
                .post(o + "assetInformations", SESSION, this::assetInformations)
                .post(o + "assetCategory", SESSION, c -> Reply.json(Json.obj("category", instrument(c.json(), "isin", "currency").get("category"))))
                .post(o + "clientOrderAccounts", SESSION, this::orderAccounts)
                .post(o + "mifidConditionsAccepted", SESSION, this::mifidConditions)
                .post(o + "mifidConditionsAcceptance", SESSION, this::acceptMifidConditions)
                .post(o + "checkMifid2Data", SESSION, this::mifid2Data)
                .post(o + "signatureRequired", SESSION, c -> Reply.json(Json.obj("signatureRequired", signatureRequired(evaluate(c)))))
                .post(o + "validateOrder", SESSION, this::validateOrder)
                .post(o + "createOrder", SESSION, this::createOrder)
                .post(o + "getBasketOrderList", SESSION, c -> orderList(c, true))
                .post(o + "getBasketOrderHistoryList", SESSION, c -> orderList(c, false))
                .post(o + "getBasketOrderDetail", SESSION, this::orderDetail)
                .post(o + "cancelOrder", SESSION, this::cancelOrder)
                .get(Router.INV + "api/documents/kiid/{isin}", OPEN, this::kiid);
        // Infofin research site: /ProxyId{Bdel|Pi|Wm}[-smartphone][-show]/…
        for (String site : new String[]{"Bdel", "Pi", "Wm"}) {
            for (String device : new String[]{"", "-smartphone"}) {
                for (String debug : new String[]{"", "-show"}) {
                    String base = "/ProxyId" + site + device + debug;
                    r.get(base, OPEN, this::marketPage).get(base + "/{page*}", OPEN, this::marketPage);
                }
            }
        }
    }

    // ------------------------------------------------------------------ contracts and portfolios

    /** A contract of the customer named by its number, with or without leading zeros (else 403). */
    private ObjectNode contractByNumber(Call c, String number) {
        try {
            long n = Long.parseLong(number.trim());
            for (ObjectNode pc : bank.contracts(c)) if (Long.parseLong(Json.text(pc, "primaryContractReference")) == n) return pc;
        } catch (RuntimeException e) {
            // not a number: not one of the customer's contracts
        }
        throw new Reply.Failure(Reply.error(403, "PRIMARY_CONTRACT_NOT_ALLOWED"));
    }

    private List<ObjectNode> deposits(ObjectNode pc) {
        return bank.all("portfolios", "primaryContract", Json.text(pc, "primaryContractReference"));
    }

    private static boolean tradingEnabled(ObjectNode pc) {
        String t = Json.text(pc, "authenticationTypeDef");
        return "FULL".equals(t) || "TRAD".equals(t);
    }

    /** PrimaryContractListResponse: the customer's contracts that hold a securities deposit. */
    private Reply portfolioContracts(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode pc : bank.contracts(c)) {
            if (!deposits(pc).isEmpty()) out.add(Json.pick(pc, "primaryContractReference", "principal", "authenticationTypeDef"));
        }
        return Reply.json(Json.obj("primaryContractList", Json.arr(out)));
    }

    /** PortfolioListResponse: one Portfolio per securities deposit of the customer's contracts. */
    private Reply portfolioList(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode pc : bank.contracts(c)) {
            for (ObjectNode p : deposits(pc)) {
                out.add(Json.obj("portfolioCode", p.get("reference"), "currencyCode", p.get("currency"), "language", c.language().toUpperCase(),
                        "primaryContractId", Long.parseLong(Json.text(pc, "primaryContractReference")),
                        "accountManagerCode", p.path("accountManager").get("code"), "accountManagerName", p.path("accountManager").get("name")));
            }
        }
        return Reply.json(Json.obj("portfolioList", Json.arr(out)));
    }

    /** The currency asked for, else the default one. */
    private static String currency(String asked, String fallback) {
        return asked == null || asked.isEmpty() || "null".equals(asked) || "default".equalsIgnoreCase(asked) ? fallback : asked.toUpperCase();
    }

    /** A position's value in its currency: quantity × price (a bond's price is the fraction of the nominal). */
    private static BigDecimal positionValue(JsonNode pos) {
        return Json.dec(pos, "quantity").multiply(Json.dec(pos, "price"));
    }

    private ObjectNode catalogue(String isin) {
        return bank.find("instruments", "isin", isin);
    }

    /** The price shown for a position: per unit, or in percent of the nominal for a nominal-quoted one. */
    private BigDecimal shownPrice(JsonNode pos, String field) {
        ObjectNode i = catalogue(Json.text(pos, "isin"));
        BigDecimal p = Json.dec(pos, field);
        return i != null && "NOML".equals(Json.text(i, "quotationMode")) ? plain(p.multiply(BigDecimal.valueOf(100))) : p;
    }

    /** Without trailing zeros, never in exponent form. */
    private static BigDecimal plain(BigDecimal v) {
        BigDecimal s = v.stripTrailingZeros();
        return s.scale() < 0 ? s.setScale(0) : s;
    }

    /** The object without its null fields (the wealth-management DTOs leave them unset). */
    private static ObjectNode dropNulls(ObjectNode o) {
        List<String> empty = new ArrayList<>();
        o.fields().forEachRemaining(e -> {
            if (e.getValue().isNull()) empty.add(e.getKey());
            else if (e.getValue().isObject()) dropNulls((ObjectNode) e.getValue());
        });
        o.remove(empty);
        return o;
    }

    /** SPMInstrumentsFamilyList: the deposit's positions by family (ACT, OBL, PFC …), valued in ?currency. */
    private Reply instruments(Call c) {
        ObjectNode pc = bank.contract(c, c.q("reference"));
        ObjectNode deposit = null;
        for (ObjectNode p : deposits(pc)) if (Json.text(p, "reference").equals(c.q("depositRef") == null ? null : c.q("depositRef").trim())) deposit = p;
        if (deposit == null) return Reply.error(404, "PORTFOLIO_NOT_FOUND");
        String ref = currency(c.q("currency"), Json.text(deposit, "currency"));
        Map<String, List<ObjectNode>> families = new LinkedHashMap<>();
        for (String f : new String[]{"ACT", "OBL", "PFC", "BCA"}) families.put(f, new ArrayList<>());
        for (ObjectNode pos : Json.list(deposit, "positions")) {
            String family = Json.text(pos, "category");
            if (!families.containsKey(family)) families.put(family, new ArrayList<>());
            families.get(family).add(pos);
        }
        List<ObjectNode> out = new ArrayList<>();
        for (Map.Entry<String, List<ObjectNode>> f : families.entrySet()) {
            if (f.getValue().isEmpty()) continue;
            BigDecimal total = BigDecimal.ZERO;
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode pos : f.getValue()) {
                String cur = Json.text(pos, "currency");
                BigDecimal value = positionValue(pos);
                BigDecimal inRef = bank.convert(value, cur, ref);
                total = total.add(inRef);
                ObjectNode i = catalogue(Json.text(pos, "isin"));
                BigDecimal price = shownPrice(pos, "price");
                list.add(Json.obj("reference", pos.get("label"), "isin", pos.get("isin"), "category", f.getKey(), "depositRef", deposit.get("reference"),
                        "position", Json.text(pos, "quantity"), "positionBD", pos.get("quantity"),
                        "estimatedPosition", Json.text(pos, "quantity"), "estimatedPositionBD", pos.get("quantity"),
                        "price", price.toPlainString(), "priceBD", price, "refCurrency", ref, "valueCurrency", cur,
                        "pmAmount", shownPrice(pos, "purchasePrice").toPlainString() + " " + cur, "mntPma", Json.amount(shownPrice(pos, "purchasePrice"), cur),
                        "estimatedAmount", Json.money(value).toPlainString() + " " + cur, "mntEstimatedAmount", Json.amount(value, cur),
                        "estimatedAmountInRefCurrency", Json.money(inRef).toPlainString() + " " + ref, "mntEstimatedAmountInRefCurrency", Json.amount(inRef, ref),
                        "market", i == null ? null : i.get("micName"), "priceNature", i == null ? null : i.get("priceNature")));
            }
            out.add(Json.obj("name", f.getKey(), "mntValue", Json.amount(total, ref), "instrumentList", Json.arr(list)));
        }
        return Reply.json(Json.obj("instrumentFamilyList", Json.arr(out)));
    }

    // ------------------------------------------------------------------ wealth-management overview

    private static String[] assetClass(String type) {
        for (String[] a : ASSET_CLASSES) if (a[0].equals(type)) return a;
        return ASSET_CLASSES[ASSET_CLASSES.length - 1];
    }

    private static BigDecimal percent(BigDecimal part, BigDecimal total) {
        return total.signum() == 0 ? BigDecimal.ZERO : part.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP);
    }

    /**
     * PortfolioOverviewAndPositionsResponse for a contract in the asked currency: categories (CASH, BONDS,
     * EQUITIES …) with their totals, shares and per-currency subtotals, each split into sub-categories
     * holding the positions (PortfolioAssets); the deposit's cash is a current-account position.
     */
    private Reply overview(Call c) {
        ObjectNode pc = contractByNumber(c, c.need("primaryContractId"));
        String ref = currency(Json.text(c.json(), "currency"), Json.text(pc, "currency"));
        Map<String, List<ObjectNode>> bySub = new LinkedHashMap<>();
        for (String[] a : ASSET_CLASSES) bySub.put(a[0], new ArrayList<>());
        BigDecimal total = BigDecimal.ZERO;
        for (ObjectNode p : deposits(pc)) {
            String cur = Json.text(p, "currency");
            BigDecimal cash = Json.dec(p, "cash");
            if (cash.signum() != 0) {
                ObjectNode a = asset(p, Json.obj("label", "Cash account " + cur, "currency", cur), cash, bank.convert(cash, cur, ref), null, ref);
                bySub.get("CURRENT_ACCOUNTS").add(a);
                total = total.add(bank.convert(cash, cur, ref));
            }
            for (ObjectNode pos : Json.list(p, "positions")) {
                ObjectNode i = catalogue(Json.text(pos, "isin"));
                String type = i == null ? "OTHERS" : assetClass(Json.text(i, "assetClass"))[0];
                BigDecimal value = positionValue(pos);
                BigDecimal inRef = bank.convert(value, Json.text(pos, "currency"), ref);
                bySub.get(type).add(asset(p, pos, value, inRef, i, ref));
                total = total.add(inRef);
            }
        }
        Map<String, ObjectNode> categories = new LinkedHashMap<>();
        for (Map.Entry<String, List<ObjectNode>> e : bySub.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            String[] cls = assetClass(e.getKey());
            for (ObjectNode a : e.getValue()) a.put("marketValuePerc", percent(a.get("marketValueinRefCur").decimalValue(), total));
            ObjectNode cat = categories.get(cls[1]);
            if (cat == null) categories.put(cls[1], cat = Json.obj("type", cls[1], "name", cls[2], "subcategories", Json.arr(new ArrayList<>())));
            Json.array(cat, "subcategories").add(Json.obj("type", e.getKey(), "name", cls[3], "assets", Json.arr(e.getValue())));
        }
        List<ObjectNode> positions = new ArrayList<>();
        for (ObjectNode cat : categories.values()) {
            List<ObjectNode> all = new ArrayList<>();
            for (ObjectNode sub : Json.list(cat, "subcategories")) {
                List<ObjectNode> assets = Json.list(sub, "assets");
                sub.setAll(totals(assets, total));
                all.addAll(assets);
            }
            cat.setAll(totals(all, total));
            positions.addAll(all);
        }
        // the portfolio's total (the dashboard card and the positions page read it): a category of type TOTAL
        categories.put("TOTAL", Json.obj("type", "TOTAL", "name", "Total", "subcategories", Json.arr(new ArrayList<>())));
        categories.get("TOTAL").setAll(totals(positions, total));
        List<String> currencies = new ArrayList<>();
        for (JsonNode cur : bank.db.path("currencies")) currencies.add(cur.asText());
        return Reply.json(Json.obj("referenceCurrency", ref, "currencies", Json.arr(currencies), "categories", Json.arr(categories.values())));
    }

    /** total {number, percentage} and subtotals per position currency of a set of assets. */
    private static ObjectNode totals(List<ObjectNode> assets, BigDecimal grand) {
        BigDecimal sum = BigDecimal.ZERO;
        Map<String, BigDecimal> byCurrency = new LinkedHashMap<>();
        for (ObjectNode a : assets) {
            BigDecimal v = a.get("marketValueinRefCur").decimalValue();
            sum = sum.add(v);
            byCurrency.merge(Json.text(a, "currency"), v, BigDecimal::add);
        }
        List<ObjectNode> subtotals = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : byCurrency.entrySet()) {
            subtotals.add(Json.obj("number", Json.money(e.getValue()), "percentage", percent(e.getValue(), grand), "currency", e.getKey()));
        }
        return Json.obj("total", Json.obj("number", Json.money(sum), "percentage", percent(sum, grand)), "subtotals", Json.arr(subtotals));
    }

    /** PortfolioAssets of a position (or of the deposit's cash when instrument is null and pos has no isin). */
    private ObjectNode asset(ObjectNode deposit, JsonNode pos, BigDecimal value, BigDecimal inRef, ObjectNode i, String ref) {
        String cur = Json.text(pos, "currency");
        BigDecimal cost = Json.dec(pos, "quantity").multiply(Json.dec(pos, "purchasePrice"));
        boolean security = pos.has("isin");
        BigDecimal pl = security ? value.subtract(cost) : BigDecimal.ZERO;
        ObjectNode a = Json.obj("instrument", Json.obj("accountReference", deposit.get("reference"), "name", pos.get("label"), "isin", pos.get("isin")),
                "currency", cur, "marketValueinPosCur", Json.money(value), "marketValueinRefCur", Json.money(inRef));
        if (!security) return dropNulls(a);
        a.put("quantity", Json.dec(pos, "quantity"));
        a.put("costPrice", shownPrice(pos, "purchasePrice"));
        a.put("actualPrice", shownPrice(pos, "price"));
        a.put("plPosCurr", Json.money(pl));
        a.put("plRefCurr", Json.money(bank.convert(pl, cur, ref)));
        a.put("pandLPerc", percent(pl, cost));
        if (i != null) {
            a.set("rating", i.get("rating"));
            a.set("emitterName", i.get("issuer"));
            a.set("industrySector", i.get("sector"));
            a.set("region", i.get("region"));
            if (i.has("bondMaturity")) {
                LocalDate maturity = LocalDate.parse(Json.text(i, "bondMaturity"));
                a.put("maturity", maturity.toString());
                a.set("ytm", i.get("bondReturn"));
                a.set("interestRate", i.get("bondCoupon"));
                a.put("duration", BigDecimal.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), maturity)).divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP));
            }
        }
        return dropNulls(a);
    }

    // ------------------------------------------------------------------ performance and operations

    /** The contract's value on a day: each deposit's valuations (data: performance) joined by straight lines up to today's value. */
    private BigDecimal valueOn(ObjectNode pc, LocalDate day, String ref) {
        BigDecimal total = BigDecimal.ZERO;
        for (ObjectNode p : deposits(pc)) {
            String cur = Json.text(p, "currency");
            List<ObjectNode> points = new ArrayList<>(Json.list(p, "performance"));
            points.sort(Comparator.comparing(o -> Json.text(o, "date")));
            points.add(Json.obj("date", LocalDate.now().toString(), "value", contracts.portfolioValue(p, cur)));
            BigDecimal v = Json.dec(points.get(0), "value");
            for (int k = 1; k < points.size(); k++) {
                LocalDate d0 = LocalDate.parse(Json.text(points.get(k - 1), "date")), d1 = LocalDate.parse(Json.text(points.get(k), "date"));
                if (day.isBefore(d0)) break;
                BigDecimal v0 = Json.dec(points.get(k - 1), "value"), v1 = Json.dec(points.get(k), "value");
                long span = ChronoUnit.DAYS.between(d0, d1);
                v = !day.isBefore(d1) || span == 0 ? v1 : v0.add(v1.subtract(v0).multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(d0, day))).divide(BigDecimal.valueOf(span), 6, RoundingMode.HALF_UP));
            }
            total = total.add(bank.convert(v, cur, ref));
        }
        return total;
    }

    /**
     * PortfolioPerformanceHistoryResult from dateFrom to dateTo: values at both ends, the net return and the
     * cumulated return in percent, and one graph point per step from dateFrom, the step the app titles its bar chart
     * by (whole months from dateFrom to dateTo: up to 6 a month, up to 12 a quarter, beyond half a year; the last
     * step ends at dateTo) (cumul = value as an index, 100 at dateFrom; monthlyPerformance = the step's return in percent).
     */
    private Reply performance(Call c) {
        ObjectNode pc = contractByNumber(c, c.need("primaryContractId"));
        String ref = currency(Json.text(c.json(), "currency"), Json.text(pc, "currency"));
        LocalDate from = LocalDate.parse(c.need("dateFrom")), to = LocalDate.parse(c.need("dateTo"));
        if (to.isAfter(LocalDate.now())) to = LocalDate.now();
        if (from.isAfter(to)) return Reply.error(400, "INVALID_PERIOD");
        BigDecimal start = valueOn(pc, from, ref), end = valueOn(pc, to, ref), prev = start;
        List<ObjectNode> graph = new ArrayList<>();
        long months = ChronoUnit.MONTHS.between(from, to), step = months <= 6 ? 1 : months <= 12 ? 3 : 6;
        for (long k = 1; ; k++) {
            LocalDate m = from.plusMonths(k * step);
            LocalDate day = m.isAfter(to) ? to : m;
            BigDecimal v = valueOn(pc, day, ref);
            graph.add(Json.obj("month", day.toString(), "cumul", percent(v, start), "monthlyPerformance", percent(v.subtract(prev), prev)));
            prev = v;
            if (!m.isBefore(to)) break;
        }
        BigDecimal cumulated = percent(end.subtract(start), start);
        return Reply.json(Json.obj("initialMarketValue", Json.obj("date", from.toString(), "amount", Json.money(start), "currency", ref),
                "finalMarketValue", Json.obj("date", to.toString(), "amount", Json.money(end), "currency", ref),
                "netReturn", Json.obj("date", to.toString(), "amount", Json.money(end).subtract(Json.money(start)), "currency", ref),
                "cumulatedPercentage", cumulated, "returnWithoutDeb", cumulated, "graphValues", Json.arr(graph)));
    }

    /** PortfolioOperationHistoryResult: the accounted operations of the contracts' deposits within the extraction period. */
    private Reply operations(Call c) {
        LocalDate from = LocalDate.parse(c.need("startExtractionPeriod"), DAY), to = LocalDate.parse(c.need("endExtractionPeriod"), DAY);
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode id : c.json().path("primaryContractIds")) {
            for (ObjectNode p : deposits(contractByNumber(c, id.asText()))) {
                List<ObjectNode> ops = new ArrayList<>();
                for (ObjectNode op : Json.list(p, "operations")) {
                    LocalDate d = LocalDate.parse(Json.text(op, "date"));
                    if (!d.isBefore(from) && !d.isAfter(to)) ops.add(operation(p, op));
                }
                ops.sort(Comparator.comparing((ObjectNode o) -> LocalDate.parse(Json.text(o, "executionDate"), DAY)).reversed());
                out.add(Json.obj("portfolio", p.get("reference"), "operations", Json.arr(ops)));
            }
        }
        return Reply.json(Json.obj("operationsByPortfolios", Json.arr(out)));
    }

    private ObjectNode operation(ObjectNode deposit, ObjectNode op) {
        String type = Json.text(op, "type"), cur = Json.text(op, "currency");
        String[] kind = {type, "OTHERS", type};
        for (String[] k : OPERATION_TYPES) if (k[0].equals(type)) kind = k;
        BigDecimal amount = op.has("quantity") ? Json.dec(op, "quantity").multiply(Json.dec(op, "price")) : Json.dec(op, "amount");
        if ("BUY".equals(type)) amount = amount.negate();
        String day = LocalDate.parse(Json.text(op, "date")).format(DAY);
        ObjectNode i = catalogue(Json.text(op, "isin"));
        return dropNulls(Json.obj("portfolioCode", deposit.get("reference"), "operationAccount", deposit.get("reference"), "operationType", type,
                "code", op.get("id"), "operationNature", kind[2], "instrumentDenomination", op.get("label"), "isinAccount", op.get("isin"),
                "quantity", op.get("quantity"), "price", op.has("price") ? Json.amount(Json.dec(op, "price"), cur) : null,
                "amount", Json.obj("number", Json.money(amount), "currency", cur), "executionDate", day, "valueDate", day,
                "category", Json.obj("code", kind[1], "label", kind[2]), "instrumentType", i == null ? null : i.get("category"),
                "status", Json.obj("code", "ACCOUNTED", "label", "Accounted")));
    }

    // ------------------------------------------------------------------ instruments and MiFID

    /** The catalogue instrument of the body's ISIN (and currency when given), else 404. */
    private ObjectNode instrument(JsonNode body, String isinField, String currencyField) {
        ObjectNode i = catalogue(Json.text(body, isinField));
        String cur = Json.text(body, currencyField);
        if (i == null || (cur != null && !cur.isEmpty() && !cur.equalsIgnoreCase(Json.text(i, "currency")))) {
            throw new Reply.Failure(Reply.error(404, "UNKNOWN_INSTRUMENT"));
        }
        return i;
    }

    private static boolean nominal(ObjectNode i) {
        return "NOML".equals(Json.text(i, "quotationMode"));
    }

    /** SPMAssetInformationsResult of an instrument of the catalogue. */
    private Reply assetInformations(Call c) {
        ObjectNode i = instrument(c.json(), "isin", "currency");
        ObjectNode out = Json.pick(i, "currency", "quotationMode", "rateWarning", "limitAllowed", "stoplossAllowed", "micName", "lastPrice",
                "bondReturn", "rating", "bondCoupon");
        out.set("instrumentCategory", i.get("category"));
        out.put("timestamp", LocalDateTime.now().withNano(0).toString());
        out.put("fundNegotiationAllowedDecimalNumber", i.path("decimals").asInt());
        out.set("minimumTradingLot", i.has("minimumTradingLot") ? i.get("minimumTradingLot") : Json.node(1));
        out.set("oddLot", i.has("oddLot") ? i.get("oddLot") : Json.node(1));
        if (!out.has("rating")) out.put("rating", "");
        if (i.has("bondMaturity")) out.put("bondMaturity", LocalDate.parse(Json.text(i, "bondMaturity")).format(DAY));
        return Reply.json(out);
    }

    private ObjectNode tradingSettings() {
        return (ObjectNode) bank.db.path("trading");
    }

    /** SPMMifidConditionsAcceptedDetail: whether the contract accepted the investment-services conditions, and their text. */
    private Reply mifidConditions(Call c) {
        ObjectNode pc = bank.contract(c, c.need("primaryContract"));
        JsonNode texts = tradingSettings().path("mifidConditions");
        JsonNode t = texts.has(c.language()) ? texts.get(c.language()) : texts.path("en");
        return Reply.json(Json.obj("mifidConditionsAccepted", pc.path("mifidConditionsAccepted").asBoolean(),
                "mifidTitle", t.get("title"), "mifidMessage", t.get("message")));
    }

    private Reply acceptMifidConditions(Call c) {
        ObjectNode pc = bank.contract(c, c.need("primaryContract"));
        pc.put("mifidConditionsAccepted", true);
        pc.put("mifidConditionsAcceptedOn", Bank.now());
        return Reply.json(Json.obj("mifidConditionsAccepted", true));
    }

    /**
     * SPMMifid2MandatoryData of the contract for an order: MiFID id, knowledge of the instrument's category,
     * risk class within the profile, target market, profile survey still valid (a sale is always allowed),
     * and the appropriateness warning for a complex product.
     */
    private ObjectNode mifid2(ObjectNode pc, ObjectNode i, boolean buy) {
        JsonNode m = pc.path("mifid2");
        String end = Json.text(pc, "mifidProfileEnd");
        boolean surveyValid = end != null && !LocalDate.parse(end).isBefore(LocalDate.now());
        boolean known = false;
        for (JsonNode k : m.path("knowledge")) known |= k.asText().equals(Json.text(i, "category"));
        boolean target = false;
        for (JsonNode t : i.path("targetMarket")) target |= t.asText().equalsIgnoreCase(pc.path("infofin").asText("RETAIL"));
        boolean risky = i.path("riskClass").asInt(7) > m.path("riskProfile").asInt(0);
        return Json.obj("codeLEIOrIdMifid", m.hasNonNull("mifidId") ? "OK" : "NOT_OK_MIFID_ID_MISSING",
                "knowledgeAndExperience", !buy || known ? "OK" : "NOT_OK",
                "riskProfile", !buy || (surveyValid && !risky) ? "OK" : surveyValid ? "NOT_OK" : "NOT_OK_SURVEY_EXPIRED",
                "targetMarket", !buy || target ? "OK" : "NOT_OK",
                "surveyStatus", surveyValid ? "OK" : buy ? "SURVEY_EXPIRED_BUY_NOT_ALLOWED" : "SURVEY_EXPIRED",
                "appropriateness", buy && i.path("complex").asBoolean() ? tradingSettings().path("appropriatenessWarning").asText() : null);
    }

    private Reply mifid2Data(Call c) {
        ObjectNode pc = bank.contract(c, c.need("primaryContract"));
        return Reply.json(mifid2(pc, instrument(c.json(), "isinCode", "securityCurrency"), !"SELL".equals(Json.text(c.json(), "transactionType"))));
    }

    /** The contract's current accounts, which pay for purchases and receive the proceeds of sales. */
    private List<ObjectNode> cashAccounts(ObjectNode pc) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode a : bank.all("accounts", "primaryContract", Json.text(pc, "primaryContractReference"))) {
            if ("ViewAccount".equals(Json.text(a, "family"))) out.add(a);
        }
        return out;
    }

    /** SPMClientOrderAccounts: the contract's deposits and the cash accounts for purchases and sales. */
    private Reply orderAccounts(Call c) {
        ObjectNode pc = bank.contract(c, c.need("primaryContract"));
        List<ObjectNode> portfolios = new ArrayList<>(), cash = new ArrayList<>();
        if (tradingEnabled(pc)) {
            for (ObjectNode p : deposits(pc)) portfolios.add(Json.obj("portfolioReference", p.get("reference")));
            for (ObjectNode a : cashAccounts(pc)) cash.add(Json.pick(a, "reference", "ibanAccount"));
        }
        return Reply.json(Json.obj("portfolios", Json.arr(portfolios), "purchaseCashAccounts", Json.arr(cash), "saleCashAccounts", Json.arr(cash)));
    }

    // ------------------------------------------------------------------ orders

    /** An order request as the bank reads it, valued, and the first rule it breaks (null when none). */
    private static final class Order {
        ObjectNode body, pc, instrument, deposit, account;
        String side, type, reason, newDeposit;
        BigDecimal quantity, price, gross = BigDecimal.ZERO, fees = BigDecimal.ZERO, limit;
        LocalDate expiry;
        final List<String> warnings = new ArrayList<>();
    }

    private BigDecimal eur(BigDecimal amount, String currency) {
        return bank.convert(amount, currency, "EUR");
    }

    private BigDecimal fees(String category, BigDecimal gross) {
        JsonNode f = tradingSettings().path("fees").path(category);
        if (f.isMissingNode()) f = tradingSettings().path("fees").path("OTHER");
        return Json.money(Json.dec(f, "rate").multiply(gross).max(Json.dec(f, "min")));
    }

    /** What an open order holds back: a purchase its cost on the paying account, a sale its quantity in the deposit. */
    private List<ObjectNode> openOrders(String field, String value) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : bank.all("orders", field, value)) if (OPEN_STATUSES.contains(Json.text(o, "status"))) out.add(o);
        return out;
    }

    private Order evaluate(Call c) {
        Order o = new Order();
        o.body = c.json();
        o.pc = bank.contract(c, c.need("primaryContract"));
        o.instrument = catalogue(Json.text(o.body, "isinCode"));
        o.side = Json.text(o.body, "transactionType");
        o.type = o.body.path("orderType").asText("BEST");
        o.quantity = o.body.hasNonNull("orderedQuantity") ? o.body.get("orderedQuantity").decimalValue() : null;
        o.limit = o.body.hasNonNull("limitValue") ? o.body.get("limitValue").decimalValue() : null;
        o.reason = check(c, o);
        return o;
    }

    private String check(Call c, Order o) {
        ObjectNode i = o.instrument;
        JsonNode t = tradingSettings();
        if (!tradingEnabled(o.pc)) return "TRADING_NOT_ALLOWED";
        if (i == null || (o.body.hasNonNull("securityCurrency") && !Json.text(o.body, "securityCurrency").equalsIgnoreCase(Json.text(i, "currency")))) return "UNKNOWN_INSTRUMENT";
        if (!"BUY".equals(o.side) && !"SELL".equals(o.side)) return "INVALID_TRANSACTION_TYPE";
        boolean buy = "BUY".equals(o.side);
        if (!o.pc.path("mifidConditionsAccepted").asBoolean()) return "MIFID_CONDITIONS_NOT_ACCEPTED";
        ObjectNode m = mifid2(o.pc, i, buy);
        for (String f : new String[]{"knowledgeAndExperience", "riskProfile", "targetMarket"}) if (!"OK".equals(Json.text(m, f))) return "MIFID_PROFILE_NOT_COMPLIANT";
        if (("LIMIT".equals(o.type) && !i.path("limitAllowed").asBoolean()) || ("STOP".equals(o.type) && (buy || !i.path("stoplossAllowed").asBoolean()))
                || !Arrays.asList("BEST", "LIMIT", "STOP").contains(o.type)) return "ORDER_TYPE_NOT_ALLOWED";
        // quantity: positive, no more decimals than the instrument allows, whole lots of a nominal-quoted one
        if (o.quantity == null || o.quantity.signum() <= 0 || o.quantity.stripTrailingZeros().scale() > i.path("decimals").asInt()) return "INVALID_QUANTITY";
        BigDecimal lot = Json.dec(i, "minimumTradingLot");
        if (nominal(i) && (o.quantity.remainder(lot).signum() != 0 || o.quantity.compareTo(Json.dec(i, "oddLot")) < 0)) return "QUANTITY_NOT_MULTIPLE_OF_LOT";
        // price: the market price, or the limit / stop within the band around it
        BigDecimal last = Json.dec(i, "lastPrice");
        o.price = last;
        if (!"BEST".equals(o.type)) {
            if (o.limit == null || o.limit.signum() <= 0) return "INVALID_LIMIT_PRICE";
            BigDecimal gap = o.limit.subtract(last).abs().divide(last, 6, RoundingMode.HALF_UP);
            if (gap.compareTo(Json.dec(t, "limitBand")) > 0) return "LIMIT_PRICE_OUT_OF_RANGE";
            if ("STOP".equals(o.type) && o.limit.compareTo(last) >= 0) return "INVALID_STOP_PRICE";
            if (gap.compareTo(Json.dec(t, "limitWarningBand")) > 0) o.warnings.add("LIMIT_FAR_FROM_MARKET");
            o.price = o.limit;
            try {
                o.expiry = LocalDate.parse(Json.text(o.body, "expirationDate"), DAY);
            } catch (RuntimeException e) {
                return "INVALID_EXPIRATION_DATE";
            }
            if (o.expiry.isBefore(LocalDate.now()) || o.expiry.getYear() > LocalDate.now().getYear()) return "INVALID_EXPIRATION_DATE";
        }
        String cur = Json.text(i, "currency");
        o.gross = Json.money(nominal(i) ? o.quantity.multiply(o.price).divide(BigDecimal.valueOf(100), 6, RoundingMode.HALF_UP) : o.quantity.multiply(o.price));
        o.fees = fees(Json.text(i, "category"), o.gross);
        BigDecimal inEur = eur(o.gross, cur);
        if (inEur.compareTo(Json.dec(t, "maxOrderAmountEur")) > 0 || inEur.compareTo(Json.dec(t, "minOrderAmountEur")) < 0) return "AMOUNT_NOT_IN_RANGE";
        // the deposit and the cash account must be the contract's
        String iban = Json.text(o.body, "account") == null ? "" : Json.text(o.body, "account").replace(" ", "");
        for (ObjectNode a : cashAccounts(o.pc)) if (Json.text(a, "ibanAccount").equals(iban)) o.account = a;
        for (ObjectNode p : deposits(o.pc)) if (Json.text(p, "reference").equals(Json.text(o.body, "securityDeposit"))) o.deposit = p;
        if (o.account == null) return "ACCOUNT_NOT_ALLOWED";
        if (buy) {
            // no deposit yet: the one the bank opens with the first purchase (validateOrder tells its reference)
            if (o.deposit == null) o.newDeposit = nextDepositReference(o.pc);
            if (o.deposit == null && o.body.hasNonNull("securityDeposit") && !o.newDeposit.equals(Json.text(o.body, "securityDeposit"))) return "PORTFOLIO_NOT_ALLOWED";
            String accCur = Json.text(o.account, "currency");
            BigDecimal held = BigDecimal.ZERO;
            for (ObjectNode open : openOrders("account", iban)) {
                if ("BUY".equals(Json.text(open, "transactionType"))) held = held.add(bank.convert(reserved(open), instrumentCurrency(open), accCur));
            }
            BigDecimal cost = bank.convert(o.gross.add(o.fees), cur, accCur);
            if (cost.add(held).compareTo(Json.dec(o.account, "balance").add(Json.dec(o.account, "creditLine"))) > 0) return "INSUFFICIENT_FUNDS";
        } else {
            if (o.deposit == null) return "PORTFOLIO_NOT_ALLOWED";
            BigDecimal available = BigDecimal.ZERO;
            for (ObjectNode pos : Json.list(o.deposit, "positions")) if (Json.text(i, "isin").equals(Json.text(pos, "isin"))) available = available.add(Json.dec(pos, "quantity"));
            for (ObjectNode open : openOrders("securityDeposit", Json.text(o.deposit, "reference"))) {
                if ("SELL".equals(Json.text(open, "transactionType")) && Json.text(i, "isin").equals(Json.text(open, "isin"))) available = available.subtract(Json.dec(open, "quantity"));
            }
            if (o.quantity.compareTo(available) > 0) return "INSUFFICIENT_POSITION";
        }
        return null;
    }

    private String instrumentCurrency(ObjectNode order) {
        ObjectNode i = catalogue(Json.text(order, "isin"));
        return i == null ? "EUR" : Json.text(i, "currency");
    }

    /** The cost an open purchase holds back: its amount and fees. */
    private BigDecimal reserved(ObjectNode order) {
        ObjectNode i = catalogue(Json.text(order, "isin"));
        return Json.dec(order, "amount").add(fees(i == null ? "OTHER" : Json.text(i, "category"), Json.dec(order, "amount")));
    }

    private String nextDepositReference(ObjectNode pc) {
        String ref = Json.text(pc, "primaryContractReference");
        int n = 1;
        while (bank.find("portfolios", "reference", String.format("%s-P%02d", ref, n)) != null) n++;
        return String.format("%s-P%02d", ref, n);
    }

    private boolean signatureRequired(Order o) {
        return o.reason == null && eur(o.gross, Json.text(o.instrument, "currency")).compareTo(Json.dec(tradingSettings(), "signatureThresholdEur")) > 0;
    }

    /** The range the order amount must lie in, in the instrument's currency. */
    private ObjectNode range(ObjectNode out, Order o) {
        String cur = o.instrument == null ? "EUR" : Json.text(o.instrument, "currency");
        out.set("minAmountRange", Json.amount(bank.convert(Json.dec(tradingSettings(), "minOrderAmountEur"), "EUR", cur), cur));
        out.set("maxAmountRange", Json.amount(bank.convert(Json.dec(tradingSettings(), "maxOrderAmountEur"), "EUR", cur), cur));
        return out;
    }

    /**
     * SPMOrderValidate: code OK with the warnings, the risk notice, the KIID (funds) and the order statement
     * (a PDF, base64) and the deposit that will be opened when there is none; else code KO and the reason.
     */
    private Reply validateOrder(Call c) {
        Order o = evaluate(c);
        if (o.reason != null) return Reply.json(range(Json.obj("code", "KO", "reason", o.reason), o));
        JsonNode t = tradingSettings();
        ObjectNode i = o.instrument;
        ObjectNode out = range(Json.obj("code", "OK", "warnings", Json.arr(o.warnings), "advertRisk", t.get("advertRisk"), "idmsLinkLabel", t.get("advertRiskLinkLabel"),
                "suitabilityStatementMessage", t.get("suitabilityStatementMessage"), "newSecuritiesDeposit", o.newDeposit), o);
        if (i.path("kiid").asBoolean()) {
            out.put("kiidMessage", String.format(t.path("kiidMessage").asText(), Json.text(i, "name")));
            out.put("kiidLink", "https://" + (c.header("Host") == null ? "mobileservices1.bank.example" : c.header("Host")) + Router.INV + "api/documents/kiid/" + Json.text(i, "isin") + "?lang=" + c.language());
        }
        String cur = Json.text(i, "currency");
        List<String> lines = new ArrayList<>(Arrays.asList(
                "Contract: " + Json.text(o.pc, "primaryContractReference") + "    Date: " + LocalDate.now().format(DAY),
                "Order: " + o.side + " " + o.quantity.toPlainString() + (nominal(i) ? " " + cur + " nominal" : "") + " " + Json.text(i, "name") + " (" + Json.text(i, "isin") + ")",
                "Order type: " + o.type + ("BEST".equals(o.type) ? "" : " at " + o.limit.toPlainString() + (nominal(i) ? " %" : " " + cur) + ", valid until " + o.expiry.format(DAY)),
                "Market: " + Json.text(i, "micName") + "    Price used: " + o.price.toPlainString() + (nominal(i) ? " %" : " " + cur),
                "Estimated amount: " + o.gross.toPlainString() + " " + cur,
                "Estimated costs and charges: " + o.fees.toPlainString() + " " + cur + " (" + percent(o.fees, o.gross).toPlainString() + " %)",
                "Securities deposit: " + (o.deposit != null ? Json.text(o.deposit, "reference") : o.newDeposit + " (to be opened)"),
                "Cash account: " + Json.text(o.account, "ibanAccount"),
                "Instrument risk class: " + i.path("riskClass").asInt() + " / 7    Your risk profile: " + o.pc.path("mifid2").path("riskProfile").asInt() + " / 7",
                "This order is executed without investment advice (execution only)."));
        out.put("suitabilityStatementPDF", Base64.getEncoder().encodeToString(pdf("Order statement", lines)));
        return Reply.json(out);
    }

    /**
     * SPMOrderResult: the order checked again, its signature checked when its amount needs one
     * (INVALID_SIGNATURE otherwise), then put in the order book; a purchase without deposit opens one.
     */
    private Reply createOrder(Call c) {
        Order o = evaluate(c);
        if (o.reason != null) return Reply.json(range(Json.obj("code", "KO", "reason", o.reason), o));
        if (signatureRequired(o) && !auth.signatureValid(c, o.body.get("signatureRequest"))) return Reply.json(Json.obj("code", "KO", "reason", "INVALID_SIGNATURE"));
        String depositRef = o.deposit != null ? Json.text(o.deposit, "reference") : o.newDeposit;
        if (o.deposit == null) {
            Json.array(bank.db, "portfolios").add(Json.obj("reference", depositRef, "primaryContract", o.pc.get("primaryContractReference"), "label", "Securities deposit",
                    "currency", o.pc.path("currency").asText("EUR"), "cash", 0, "positions", Json.arr(new ArrayList<>()), "performance", Json.arr(new ArrayList<>()),
                    "operations", Json.arr(new ArrayList<>())));
        }
        int n = 0;
        for (ObjectNode old : Json.list(bank.db, "orders")) n = Math.max(n, Integer.parseInt(Json.text(old, "orderNumber").replaceAll("\\D", "")));
        String number = String.format("ORD-%04d", n + 1);
        Json.array(bank.db, "orders").add(Json.obj("orderNumber", number, "primaryContract", o.pc.get("primaryContractReference"), "securityDeposit", depositRef,
                "account", o.account.get("ibanAccount"), "isin", o.instrument.get("isin"), "transactionType", o.side, "orderType", o.type, "quantity", o.quantity,
                "amount", o.gross, "limit", o.limit, "expirationDate", o.expiry == null ? null : o.expiry.toString(), "status", "CREATED",
                "createdOn", LocalDateTime.now().withNano(0).toString(), "signed", signatureRequired(o)));
        return Reply.json(Json.obj("code", "OK", "refOpe", number));
    }

    /** The customer's order of a contract by its number, else 404. */
    private ObjectNode order(Call c) {
        ObjectNode pc = bank.contract(c, c.need("primaryContract"));
        for (ObjectNode o : bank.all("orders", "orderNumber", c.need("orderNumber"))) {
            if (Json.text(o, "primaryContract").equals(Json.text(pc, "primaryContractReference"))) return o;
        }
        throw new Reply.Failure(Reply.error(404, "ORDER_NOT_FOUND"));
    }

    /** SPMClientOrderTradingList: the open orders of the contract, or the closed ones of the last numberOfDays days; newest first. */
    private Reply orderList(Call c, boolean open) {
        ObjectNode pc = bank.contract(c, c.need("primaryContract"));
        int days = c.json().path("numberOfDays").asInt(tradingSettings().path("historyDays").asInt(90));
        LocalDateTime since = LocalDate.now().minusDays(days).atStartOfDay();
        List<ObjectNode> orders = new ArrayList<>();
        for (ObjectNode o : bank.all("orders", "primaryContract", Json.text(pc, "primaryContractReference"))) {
            boolean isOpen = OPEN_STATUSES.contains(Json.text(o, "status"));
            if (open ? isOpen : !isOpen && !LocalDateTime.parse(Json.text(o, "createdOn")).isBefore(since)) orders.add(o);
        }
        orders.sort(Comparator.comparing((ObjectNode o) -> Json.text(o, "createdOn")).reversed());
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : orders) {
            ObjectNode i = catalogue(Json.text(o, "isin"));
            String cur = Json.text(i, "currency");
            ObjectNode row = Json.obj("securityDeposit", o.get("securityDeposit"), "orderNumber", o.get("orderNumber"), "orderName", i.get("name"),
                    "isinCode", o.get("isin"), "currencyCode", cur, "orderCategory", i.get("category"), "transactionType", o.get("transactionType"),
                    "orderStatus", o.get("status"), "orderedQuantity", o.get("quantity"), "orderedAmount", Json.amount(Json.dec(o, "amount"), cur),
                    "creationDate", LocalDateTime.parse(Json.text(o, "createdOn")).format(LIST_TIME), "cancellable", "CREATED".equals(Json.text(o, "status")),
                    "nominal", nominal(i));
            // This stub never executes an order: only cancelOrder changes a status, and nothing
            // sets executedQuantity, so the executed fields appear only on orders seeded with
            // them. In the bank's order book, the market fills the orders and these fields follow.
            if (o.has("executedQuantity")) {
                row.set("executedQuantity", o.get("executedQuantity"));
                row.set("executedAmount", Json.amount(executedAmount(o, i), cur));
            }
            out.add(row);
        }
        return Reply.json(Json.obj("orderList", Json.arr(out)));
    }

    private static BigDecimal executedAmount(ObjectNode o, ObjectNode i) {
        BigDecimal a = Json.dec(o, "executedQuantity").multiply(Json.dec(o, "executionPrice"));
        return nominal(i) ? a.divide(BigDecimal.valueOf(100), 6, RoundingMode.HALF_UP) : a;
    }

    /** SPMClientOrderDetail: the order, its execution and its (estimated or charged) fees. */
    private Reply orderDetail(Call c) {
        ObjectNode o = order(c), i = catalogue(Json.text(o, "isin"));
        String cur = Json.text(i, "currency"), type = Json.text(o, "orderType");
        boolean executed = o.has("executedQuantity");
        ObjectNode detail = Json.obj("orderNumber", o.get("orderNumber"), "orderCategory", i.get("category"), "orderName", i.get("name"), "isinCode", o.get("isin"),
                "currencyCode", cur, "stockRef", i.get("micName"), "transactionType", o.get("transactionType"), "orderedQuantity", o.get("quantity"),
                "orderedAmount", Json.amount(Json.dec(o, "amount"), cur), "rating", i.get("rating"), "bondCoupon", i.get("bondCoupon"),
                "bondReturn", i.has("bondReturn") ? Json.text(i, "bondReturn") : null,
                "bondMaturity", i.has("bondMaturity") ? LocalDate.parse(Json.text(i, "bondMaturity")).format(DAY) : null,
                "minimumTradingLot", i.get("minimumTradingLot"), "oddLot", i.get("oddLot"), "orderType", type,
                "expirationDate", o.hasNonNull("expirationDate") ? LocalDate.parse(Json.text(o, "expirationDate")).format(DAY) : null,
                "securityDeposit", o.get("securityDeposit"), "account", o.get("account"), "nominal", nominal(i));
        if ("LIMIT".equals(type)) detail.set("limitAmount", Json.amount(Json.dec(o, "limit"), cur));
        if ("STOP".equals(type)) detail.set("stopLossAmount", Json.amount(Json.dec(o, "limit"), cur));
        ObjectNode execution = Json.obj("creationDate", LocalDateTime.parse(Json.text(o, "createdOn")).format(DETAIL_TIME), "orderStatus", o.get("status"),
                "orderCategory", i.get("category"), "currencyCode", cur, "cancellable", "CREATED".equals(Json.text(o, "status")), "stockExchange", i.get("micName"),
                "nominal", nominal(i));
        BigDecimal gross = Json.dec(o, "amount");
        // This branch runs only for orders seeded with executedQuantity, executedOn and
        // executionPrice, because this stub never executes an order itself. Every other order
        // keeps its estimated gross amount, and its fees are computed from that amount.
        if (executed) {
            LocalDateTime at = LocalDateTime.parse(Json.text(o, "executedOn"));
            gross = executedAmount(o, i);
            execution.put("executionDate", at.format(DETAIL_TIME));
            execution.put("valueDate", at.toLocalDate().plusDays(2).format(DAY));
            execution.set("executionPriceAmount", Json.amount(Json.dec(o, "executionPrice"), cur));
            execution.set("executionPriceQuantity", o.get("executionPrice"));
            execution.set("executedQuantity", o.get("executedQuantity"));
            execution.set("executedAmount", Json.amount(gross, cur));
        }
        BigDecimal fee = fees(Json.text(i, "category"), gross);
        BigDecimal net = "SELL".equals(Json.text(o, "transactionType")) ? gross.subtract(fee) : gross.add(fee);
        ObjectNode fees = Json.obj("orderGrossAmount", Json.amount(gross, cur), "brokerageCommission", Json.amount(fee, cur), "totalFees", Json.amount(fee, cur),
                "orderNetAmount", Json.amount(net, cur), "withHoldingTax", Json.amount(BigDecimal.ZERO, cur), "stampDuty", Json.amount(BigDecimal.ZERO, cur));
        return Reply.json(Json.obj("orderDetail", detail, "executionDetail", execution, "feesDetail", fees));
    }

    /** SPMOrderResult: an order still in the book is cancelled and moves to the history; any other is refused. */
    private Reply cancelOrder(Call c) {
        ObjectNode o = order(c);
        if (!"CREATED".equals(Json.text(o, "status"))) return Reply.json(Json.obj("code", "KO", "reason", "ORDER_NOT_CANCELLABLE", "refOpe", o.get("orderNumber")));
        o.put("status", "CANCELED");
        o.put("cancelledOn", Bank.now());
        return Reply.json(Json.obj("code", "OK", "refOpe", o.get("orderNumber")));
    }

    // ------------------------------------------------------------------ documents and market pages

    /** The KIID of a fund of the catalogue, as a PDF. */
    private Reply kiid(Call c) {
        ObjectNode i = catalogue(c.var("isin").replaceAll("\\.pdf$", ""));
        if (i == null || !i.path("kiid").asBoolean()) return Reply.error(404, "DOCUMENT_NOT_FOUND");
        // Each line of this KIID is fixed text or a catalogue field, not the fund's own key
        // investor document. A real KIID is published by the fund's management company and states
        // actual figures for charges and past performance, where this one only refers to the
        // prospectus.
        List<String> lines = Arrays.asList("Key Investor Information", Json.text(i, "name") + " (" + Json.text(i, "isin") + "), share class in " + Json.text(i, "currency"),
                "Management company: " + Json.text(i, "issuer"), "Objectives and investment policy: " + Json.text(i, "sector") + ", " + Json.text(i, "region"),
                "Risk and reward profile: category " + i.path("riskClass").asInt() + " on a scale of 1 (lower risk) to 7 (higher risk).",
                "Charges: ongoing charges and entry charges are described in the prospectus.",
                "Past performance is not a reliable indicator of future results.", "Document date: " + LocalDate.now().format(DAY));
        return Reply.bytes("application/pdf", pdf("KIID - " + Json.text(i, "name"), lines)).header("Content-Disposition", "inline; filename=\"" + Json.text(i, "isin") + ".pdf\"");
    }

    /** A one-page PDF (Helvetica) with a title and lines of text. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 15 Tf 50 790 Td (").append(pdfText(title)).append(") Tj /F1 10 Tf 0 -10 Td");
        for (String l : lines) text.append(" 0 -16 Td (").append(pdfText(l)).append(") Tj");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int k = 0; k < objects.length; k++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (k + 1) + " 0 obj\n" + objects[k] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) b.append(ch == '(' || ch == ')' || ch == '\\' ? "\\" + ch : ch < 256 ? String.valueOf(ch) : "?");
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String url(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * The Infofin research pages (no session: the web view sends none): the instrument catalogue by
     * category in LANG, filtered by search_value on the search page, each instrument with its last
     * price and, when TRADING=YES, the #buy / #sell links the app turns into an order. The fragment
     * (#equities/details/ISIN …) shows one instrument.
     */
    private Reply marketPage(Call c) {
        String lang = c.q("LANG") == null ? "en" : c.q("LANG").toLowerCase();
        String[] l = MARKET_LABELS[0];
        for (String[] m : MARKET_LABELS) if (m[0].equals(lang)) l = m;
        boolean trading = "YES".equalsIgnoreCase(c.q("TRADING"));
        String search = c.q("search_value") == null ? "" : c.q("search_value").trim().toLowerCase();
        StringBuilder body = new StringBuilder("<h1>" + html(l[1]) + " - " + html(c.q("SITE") == null ? "BDEL" : c.q("SITE")) + "</h1>");
        int shown = 0;
        for (ObjectNode i : Json.list(bank.db, "instruments")) {
            if (!search.isEmpty() && !Json.text(i, "name").toLowerCase().contains(search) && !Json.text(i, "isin").toLowerCase().contains(search)) continue;
            shown++;
            String cur = Json.text(i, "currency"), order = "?assetName=" + url(Json.text(i, "name")) + "&isinCode=" + Json.text(i, "isin") + "&currency=" + cur;
            body.append("<section id=\"").append(Json.text(i, "isin")).append("\"><h2>").append(html(Json.text(i, "name"))).append("</h2><p>")
                    .append(Json.text(i, "isin")).append(" - ").append(html(Json.text(i, "micName"))).append("</p><p>").append(html(l[2])).append(": ")
                    .append(Json.dec(i, "lastPrice").toPlainString()).append(nominal(i) ? " %" : " " + cur).append(" - ").append(html(l[6])).append(" ")
                    .append(i.path("riskClass").asInt()).append("/7</p>");
            if (trading) body.append("<p><a class=\"buy\" href=\"#buy").append(html(order)).append("\">").append(html(l[3]))
                    .append("</a> <a class=\"sell\" href=\"#sell").append(html(order)).append("\">").append(html(l[4])).append("</a></p>");
            body.append("</section>");
        }
        if (shown == 0) body.append("<p id=\"empty\">").append(html(l[5])).append("</p>");
        String script = "function isRotationAllowed(){return 'false';}function rotate(o){document.body.className=o;}"
                + "function show(){var m=location.hash.match(/details\\/([A-Z0-9]{12})/),s=document.getElementsByTagName('section');"
                + "for(var k=0;k<s.length;k++)s[k].style.display=(!m||s[k].id==m[1])?'':'none';}window.onhashchange=show;show();";
        return Reply.text(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html lang=\"" + html(lang) + "\"><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width\"/><title>Infofin</title></head><body>" + body + "<script>" + script + "</script></body></html>");
    }
}
