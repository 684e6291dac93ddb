package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: payments (business_webpayment). Transfer accounts and rules, saved
 * beneficiaries and those waiting for a signature, BIC check, fee options and estimate, eligibility
 * (ONLINE within the bank, INST for instant-reachable SEPA banks, else DEFAULT), duplicate warnings, the
 * signature rule, execution (the account is debited now or on the execution date, and the payment joins
 * the history), transfer details, paged history, cancellation, standing orders (list, create, update,
 * delete, executed on their due dates) and the debit advice PDF. Tables: stubs/backend/data/bank.json
 * "transferSettings" and "bicDirectory". Signed operations check the Orely signature with
 * AuthApi.signatureValid (or the enrolled device's signature for a biometric one) before they change anything.
 */
final class TransferApi {
    private static final String STATE = "mobile_transfer.etats.";
    private static final String ERROR = "mobile_transfer.error.";
    /** Months between two executions, by SPMPeriodicity code. */
    private static final List<String> PERIODS = Arrays.asList("ME", "BI", "TR", "SE", "AN");
    private static final int[] MONTHS = {1, 2, 3, 6, 12};

    private final Bank bank;
    private final AuthApi auth;
    private final ContractApi contracts;

    TransferApi(Bank bank, AuthApi auth) {
        this.bank = bank;
        this.auth = auth;
        this.contracts = new ContractApi(bank);
    }

    void routes(Router r) {
        String p = Router.PAY;
        r.post(p + "transfer/accounts/list", SESSION, due(this::accountsList))
                .post(p + "transfer/rules", SESSION, c -> Reply.json(settings().path("rules")))
                .post(p + "transfer/ipTimeout", SESSION, c -> Reply.json(settings().path("ipTimeout")))
                .post(p + "transfer/validateBicForMobile", SESSION, c -> Reply.json(Json.obj("valid", bicKnown(bodyText(c)))))
                .post(p + "transfer/fee/type/evaluate", SESSION, this::feeTypes)
                .post(p + "transfer/fee/estimate", SESSION, c -> Reply.json(estimate(order(c, c.json()))))
                .post(p + "transfer/eligibility", SESSION, c -> Reply.json(Json.obj("transferEligibility", eligibility(order(c, c.json())))))
                .post(p + "transfer/hasWarnings", SESSION, due(this::warnings))
                .post(p + "transfer/signature/required", SESSION, this::signatureRequired)
                .post(p + "transfer/execute", SESSION, due(this::execute))
                .post(p + "transfer/beneficiary/execute", SESSION, due(this::execute))
                .post(p + "transfer/details", SESSION, due(this::details))
                .post(p + "transfer/history/pagination", SESSION, due(this::history))
                .post(p + "transfer/delete", SESSION, due(this::deleteTransfer))
                .get(p + "transfer/debitadvice/print", SESSION, due(this::debitAdvice))
                .get(p + "standing-order/list", SESSION, due(this::standingOrders))
                .post(p + "standing-order/create", SESSION, due(c -> saveStandingOrder(c, false)))
                .post(p + "standing-order/update", SESSION, due(c -> saveStandingOrder(c, true)))
                .post(p + "standing-order/delete", SESSION, due(this::deleteStandingOrder))
                .post(p + "beneficiary/list", SESSION, this::beneficiaries)
                .post(p + "beneficiary/tosign/update", SESSION, this::updateBeneficiariesToSign)
                .post(Router.WLO + "wlo/getBiometricSignatureChallenge", SESSION, this::biometricChallenge);
    }

    /** Runs the payments and standing orders that fell due before the handler reads or changes them. */
    private Router.Handler due(Router.Handler h) {
        return c -> {
            settle();
            return h.handle(c);
        };
    }

    private JsonNode settings() {
        return bank.db.path("transferSettings");
    }

    // ------------------------------------------------------------------ accounts, beneficiaries, rules

    /** SPMAccountsList: per transfer type the contract's debitable and creditable accounts and the currencies. */
    private Reply accountsList(Call c) {
        ObjectNode pc = bank.contract(c, c.need("primaryContract"));
        String ref = Json.text(pc, "primaryContractReference");
        String currency = Json.text(c.json(), "currency");
        ObjectNode out = Json.obj();
        for (String type : new String[]{"INTRA", "INTER", "OTHER"}) {
            JsonNode fam = settings().path("families").path(type);
            List<ObjectNode> debit = new ArrayList<>(), credit = new ArrayList<>(), currencies = new ArrayList<>();
            for (ObjectNode a : bank.all("accounts", "primaryContract", ref)) {
                if (currency != null && !currency.equalsIgnoreCase(Json.text(a, "currency"))) continue;
                if (bankingEnabled(pc) && has(fam.path("debit"), Json.text(a, "family"))) debit.add(transferAccount(a));
                if (has(fam.path("credit"), Json.text(a, "family"))) credit.add(transferAccount(a));
            }
            List<String> codes = new ArrayList<>();
            if ("OTHER".equals(type)) for (JsonNode cur : bank.db.path("currencies")) codes.add(cur.asText());
            else for (ObjectNode a : credit) if (!codes.contains(Json.text(a, "currency"))) codes.add(Json.text(a, "currency"));
            for (String code : codes) currencies.add(Json.obj("currency", code));
            out.set(type.toLowerCase(Locale.ROOT), Json.obj("debitableAccountList", Json.arr(debit), "creditableAccountList", Json.arr(credit),
                    "currencyList", Json.arr(currencies)));
        }
        return Reply.json(out);
    }

    /** SPMAccount as the synthesis gives it (its own currency), without the update stamp. */
    private ObjectNode transferAccount(ObjectNode a) {
        ObjectNode o = contracts.account(a, Json.text(a, "currency"));
        o.remove("lastUpdate");
        return o;
    }

    /** SPMTransferBeneficiaryList: the customer's signed beneficiaries. */
    private Reply beneficiaries(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode b : bank.all("beneficiaries", "customer", c.session.userId)) {
            if (!"SIGNED".equals(Json.text(b, "status"))) continue;
            String bic = Json.text(b, "bic");
            JsonNode dir = bankOf(bic);
            String bankCountry = dir != null ? Json.text(dir, "country") : Json.text(b, "country");
            boolean iban = b.path("ibanFormat").asBoolean(true);
            out.add(Json.obj("key", b.get("id"), "account", b.get("iban"), "accountNumber", b.get("iban"), "type", iban ? "IBAN" : "BIC",
                    "name", b.get("name"), "street", b.get("street"), "city", b.get("city"), "countryCode", b.get("country"),
                    "country", countryLabel(Json.text(b, "country")), "defaultCommunication", b.get("communication"),
                    "bankCode", bic, "bankSwiftCode", bic, "bankInternationnalCode", bic,
                    "bankName", dir == null ? b.get("bankName") : dir.get("name"), "bankCity", dir == null ? b.get("bankCity") : dir.get("city"),
                    "bankCountryCode", bankCountry == null ? "LU" : bankCountry, "bankCountry", countryLabel(bankCountry),
                    "bankCountryLabel", countryLabel(bankCountry), "notificationRequest", true, "signStatus", "SIGNED",
                    "bic", !iban, "ibanFormat", iban));
        }
        out.sort(Comparator.comparing(o -> Json.text(o, "name").toLowerCase(Locale.ROOT)));
        return Reply.json(Json.obj("beneficiaries", Json.arr(out)));
    }

    /**
     * SPMBeneficiaryToSignList: entries with toSign are signed (they join the beneficiary list), the others
     * deleted. Signing needs a valid signature; the answer is the list still waiting.
     */
    private Reply updateBeneficiariesToSign(Call c) {
        List<ObjectNode> entries = Json.list(c.json().path("beneficiaryList"), "beneficiaryList");
        if (entries.isEmpty()) return Reply.error(400, "MISSING_BENEFICIARYLIST");
        boolean signing = false;
        for (ObjectNode e : entries) signing |= e.path("toSign").asBoolean();
        JsonNode sig = c.json().get("signatureRequest");
        if ((signing || (sig != null && !sig.isNull())) && !signed(c, sig)) return Reply.wloError(400, "INVALID_SIGNATURE_ORELY");
        ArrayNode all = Json.array(bank.db, "beneficiaries");
        for (ObjectNode e : entries) {
            for (int i = all.size() - 1; i >= 0; i--) {
                ObjectNode b = (ObjectNode) all.get(i);
                if (!c.session.userId.equals(Json.text(b, "customer")) || !"TO_SIGN".equals(Json.text(b, "status"))
                        || !clean(Json.text(e, "account")).equals(clean(Json.text(b, "iban")))) continue;
                if (e.path("toSign").asBoolean()) {
                    b.put("status", "SIGNED");
                    b.put("signedOn", Bank.now());
                } else {
                    all.remove(i);
                }
            }
        }
        List<ObjectNode> left = new ArrayList<>();
        for (ObjectNode b : bank.all("beneficiaries", "customer", c.session.userId)) {
            if ("TO_SIGN".equals(Json.text(b, "status"))) left.add(Json.obj("name", b.get("name"), "account", b.get("iban"), "toSign", true));
        }
        return Reply.json(Json.obj("beneficiaryList", Json.obj("beneficiaryList", Json.arr(left)),
                "primaryContract", Json.text(bank.principalContract(c), "primaryContractReference")));
    }

    /** A BIC is valid when well formed and its bank (first 8 characters) is in the directory. */
    private boolean bicKnown(String bic) {
        String b = clean(bic);
        return b.matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?") && bankOf(b) != null;
    }

    /** The bank a BIC names (bicDirectory, by its first 8 characters), or null. */
    private JsonNode bankOf(String bic) {
        String b = clean(bic);
        return b.length() < 8 ? null : bank.db.path("bicDirectory").get(b.substring(0, 8));
    }

    /** The body as text: the JSON string Retrofit/Moshi sends, or the raw text. */
    private static String bodyText(Call c) {
        String b = c.body.trim();
        return b.startsWith("\"") ? Json.text(c.json(), "value") : b;
    }

    /** SPMFeesResult: the fee options for the destination (beneficiary/our only where correspondent fees apply). */
    private Reply feeTypes(Call c) {
        String currency = c.need("currencyTransfer");
        String ptn = Json.text(c.json(), "ptnCode");
        boolean foreign = "VIRSOR".equals(ptn) && (!"EUR".equalsIgnoreCase(currency) || !has(settings().path("sepaCountries"), Json.text(c.json(), "destinationCountry")));
        return Reply.json(Json.obj("resultFeesShare", true, "resultFeesOur", foreign, "resultFeesBen", foreign));
    }

    // ------------------------------------------------------------------ the order as the bank reads a request

    /** A transfer request (SPMTransferWithBeneficiaryExecutionRequest, or the plain execution request) read against the state. */
    private final class Order {
        final Call c;
        final ObjectNode req;
        final ObjectNode pc;
        final ObjectNode from;
        final String fromCurrency;
        final String to;
        /** The bank's account with that IBAN (any customer), else null. */
        final ObjectNode toAccount;
        final boolean own;
        final boolean inBank;
        final boolean ibanFormat;
        final String bic;
        final String country;
        final BigDecimal amount;
        final String currency;
        final LocalDate date;
        final String type;
        final int feeOption;

        Order(Call c, ObjectNode req) {
            this.c = c;
            this.req = req;
            pc = c == null ? bank.find("primaryContracts", "primaryContractReference", Json.text(req, "primaryContract"))
                    : bank.contract(c, Json.text(req, "primaryContract"));
            ObjectNode a = accountByIban(Json.text(req, "accountFrom"));
            from = a != null && Json.text(pc, "primaryContractReference").equals(Json.text(a, "primaryContract")) ? a : null;
            fromCurrency = from == null ? null : Json.text(from, "currency");
            to = clean(Json.text(req, "accountTo"));
            toAccount = accountByIban(to);
            own = toAccount != null && owns(c, toAccount);
            ibanFormat = req.path("ibanFormat").asBoolean(true);
            String b = first(Json.text(req, "bankSwiftCode"), Json.text(req, "bankInternationalCode"), Json.text(req, "bankCode"));
            bic = b == null ? null : clean(b);
            inBank = toAccount != null || settings().path("ownBic").asText().equals(bic);
            String cc = toAccount != null ? "LU" : ibanFormat && to.length() >= 2 ? to.substring(0, 2) : first(Json.text(req, "bankCountryCode"), Json.text(req, "countryCode"));
            country = cc == null ? null : cc.toUpperCase(Locale.ROOT);
            amount = req.hasNonNull("amount") ? new BigDecimal(req.get("amount").asText()) : null;
            currency = first(Json.text(req, "currency"), fromCurrency, "EUR").toUpperCase(Locale.ROOT);
            date = date(Json.text(req, "dateExecution"));
            type = first(Json.text(req, "typeOfTransferExecution"), "DEFAULT");
            int f;
            try {
                f = Integer.parseInt(first(Json.text(req, "fees"), "1"));
            } catch (NumberFormatException e) {
                f = 1;
            }
            feeOption = f < 1 || f > 3 ? 1 : f;
        }

        String transferType() {
            return !own ? "OTHER" : Json.text(toAccount, "primaryContract").equals(Json.text(pc, "primaryContractReference")) ? "INTRA" : "INTER";
        }

        boolean sepa() {
            return "EUR".equals(currency) && has(settings().path("sepaCountries"), country);
        }

        String name() {
            return first(Json.text(req, "name"), Json.text(req, "accountToName"), toAccount == null ? null : Json.text(toAccount, "label"), "");
        }

        /** The fees of this order: [initiator fees in the debit account's currency, beneficiary fees in the transfer currency]. */
        List<List<ObjectNode>> fees() {
            List<ObjectNode> mine = new ArrayList<>(), theirs = new ArrayList<>();
            boolean foreign = !inBank && !sepa();
            boolean change = fromCurrency != null && !fromCurrency.equals(currency);
            for (ObjectNode f : Json.list(settings(), "fees")) {
                String when = Json.text(f, "when");
                if (!("NON_SEPA".equals(when) && foreign) && !("CHANGE".equals(when) && change)) continue;
                String feeCur = Json.text(f, "currency");
                BigDecimal fee = f.has("rate")
                        ? Json.dec(f, "rate").multiply(bank.convert(amount, currency, feeCur)).max(Json.dec(f, "min"))
                        : Json.dec(f, "amount");
                String side = Json.text(f, "side");
                boolean initiator = "INITIATOR".equals(side) || ("SHARED".equals(side) ? feeOption != 3 : feeOption == 2);
                String owner = initiator ? first(fromCurrency, currency) : currency;
                BigDecimal inOwner = Json.money(bank.convert(fee, feeCur, owner));
                (initiator ? mine : theirs).add(Json.obj("feeType", f.get("feeType"), "imputationCode", initiator ? "INITIATOR" : "BENEFICIARY",
                        "standardFeesAmountInOwnerCurrency", Json.amount(inOwner, owner), "effectiveFeesAmountInOwnerCurrency", Json.amount(inOwner, owner),
                        "effectiveAmount", Json.amount(fee, feeCur)));
            }
            return Arrays.asList(mine, theirs);
        }

        /** What leaves the debit account: the amount in its currency plus the initiator's fees. */
        BigDecimal debit() {
            BigDecimal total = Json.money(bank.convert(amount, currency, fromCurrency));
            for (ObjectNode f : fees().get(0)) total = total.add(f.path("effectiveFeesAmountInOwnerCurrency").path("number").decimalValue());
            return total;
        }
    }

    private Order order(Call c, ObjectNode req) {
        return new Order(c, req);
    }

    /** SPMEstimateFeesResult: fees on both sides, the debited and the credited amount, the exchange rates used. */
    private ObjectNode estimate(Order o) {
        if (o.amount == null || o.amount.signum() <= 0) throw new Reply.Failure(Reply.error(400, "MISSING_AMOUNT"));
        if (o.from == null) throw new Reply.Failure(Reply.error(400, "MISSING_ACCOUNTFROM"));
        List<List<ObjectNode>> fees = o.fees();
        BigDecimal mineTotal = BigDecimal.ZERO, theirsTotal = BigDecimal.ZERO;
        for (ObjectNode f : fees.get(0)) mineTotal = mineTotal.add(f.path("effectiveFeesAmountInOwnerCurrency").path("number").decimalValue());
        for (ObjectNode f : fees.get(1)) theirsTotal = theirsTotal.add(f.path("effectiveFeesAmountInOwnerCurrency").path("number").decimalValue());
        boolean foreign = !o.inBank && !o.sepa();
        ObjectNode out = Json.obj("initiatorFees", Json.arr(fees.get(0)), "beneficiaryFees", Json.arr(fees.get(1)),
                "totalInitiatorEffectiveFees", Json.amount(bank.convert(mineTotal, o.fromCurrency, "EUR"), "EUR"),
                "totalInitiatorEffectiveFeesInitiatorAccountCurrency", Json.amount(mineTotal, o.fromCurrency),
                "totalBeneficiaryEffectiveFees", Json.amount(bank.convert(theirsTotal, o.currency, "EUR"), "EUR"),
                "totalBeneficiaryEffectiveFeesInCurrencyTransferedToBeneficiary", Json.amount(theirsTotal, o.currency),
                "debitAmount", Json.amount(o.debit(), o.fromCurrency),
                "beneficiaryTransferAmount", Json.amount(o.amount.subtract(theirsTotal), o.currency),
                "paymentAmount", Json.amount(o.amount, o.currency),
                "initiatorAccountCurrency", o.fromCurrency, "beneficiaryTransferAmountCurrency", o.currency,
                "resultFeesShare", true, "resultFeesOur", foreign, "resultFeesBen", foreign);
        if (!o.fromCurrency.equals(o.currency)) {
            out.set("initiatorAccountCurrencyExchangeRate", rate(o.fromCurrency));
            out.set("beneficiaryTransferAmountCurrencyExchangeRate", rate(o.currency));
        }
        return out;
    }

    /** SPMExchangeRate: units of the currency for one EUR. */
    private ObjectNode rate(String currency) {
        return Json.obj("currencyCode", currency, "rate", Json.dec(bank.db.path("fxRates"), currency), "multiplier", 1,
                "fixingDateTime", LocalDate.now() + "T09:00:00");
    }

    /** ONLINE within the bank, INST for an instant-reachable SEPA bank, else DEFAULT; only today's transfers run at once. */
    private String eligibility(Order o) {
        if (!LocalDate.now().equals(o.date)) return "DEFAULT";
        if (o.inBank) return "ONLINE";
        boolean instant = "EUR".equals(o.currency) && o.ibanFormat && has(settings().path("instantCountries"), o.country)
                && o.amount != null && o.amount.compareTo(Json.dec(settings(), "instantMaxAmount")) <= 0;
        return instant ? "INST" : "DEFAULT";
    }

    /** TransferPaymentWarningsResponse: the same amount to the same account from the same account, recently. */
    private Reply warnings(Call c) {
        Order o = order(c, c.json());
        List<ObjectNode> out = new ArrayList<>();
        LocalDate since = LocalDate.now().minusDays(settings().path("duplicateWindowDays").asInt(3));
        for (ObjectNode p : bank.all("payments", "primaryContract", Json.text(o.pc, "primaryContractReference"))) {
            if ("CANCELLED".equals(Json.text(p, "status")) || o.from == null || o.amount == null) continue;
            if (Json.text(o.from, "reference").equals(Json.text(p, "fromAccount")) && o.to.equals(clean(Json.text(p, "beneficiaryIban")))
                    && o.amount.compareTo(Json.dec(p, "amount")) == 0 && o.currency.equals(Json.text(p, "currency"))
                    && !date(created(p)).isBefore(since)) {
                out.add(Json.obj("operationReference", p.get("reference"), "paymentWarningType", "POTENTIAL_DUPLICATE"));
            }
        }
        return Reply.json(Json.obj("paymentWarnings", Json.arr(out)));
    }

    // ------------------------------------------------------------------ signature

    /** SPMTransferSignatureRequired (amount as "number") → SPMSignatureRequiredResponse. */
    private Reply signatureRequired(Call c) {
        ObjectNode b = c.json();
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.need("number"));
        } catch (NumberFormatException e) {
            return Reply.error(400, "INVALID_NUMBER");
        }
        return Reply.json(Json.obj("signatureRequired", needsSignature(c, Json.text(b, "referenceTo"), Json.text(b, "account"),
                amount, first(Json.text(b, "currency"), "EUR"), Json.text(b, "typeOfTransferExecution"))));
    }

    /**
     * Own accounts never need a signature; instant transfers, beneficiaries not signed yet and amounts above
     * rules.minAmountForSignature (national for LU accounts, foreign otherwise) do.
     */
    private boolean needsSignature(Call c, String contractTo, String iban, BigDecimal amount, String currency, String type) {
        if (contractTo != null && !contractTo.isEmpty()) {
            for (ObjectNode pc : bank.contracts(c)) if (contractTo.equals(Json.text(pc, "primaryContractReference"))) return false;
        }
        ObjectNode a = accountByIban(iban);
        if (a != null && owns(c, a)) return false;
        if ("INST".equals(type) || signedBeneficiary(c, iban) == null) return true;
        String[] limit = settings().path("rules").path("minAmountForSignature").path(clean(iban).startsWith("LU") ? "national" : "foreign").asText("0 EUR").split(" ");
        return bank.convert(amount, currency, limit.length > 1 ? limit[1] : "EUR").compareTo(new BigDecimal(limit[0])) > 0;
    }

    /** The Orely signature (AuthApi), or a biometric one: the answer is then encrypted, not JSON. */
    private boolean signed(Call c, JsonNode sig) {
        if (sig == null || sig.isNull()) return false;
        String answer = Json.text(sig, "answer");
        if (answer == null || answer.trim().startsWith("{")) return auth.signatureValid(c, sig);
        ObjectNode ch = bank.takeChallenge(Json.text(sig, "challengeId"), "BIOMETRIC_SIGNATURE");
        String clear = ch == null || !c.session.userId.equals(Json.text(ch, "userId")) ? null : bank.decrypt(answer);
        if (clear == null || !clear.trim().startsWith("{")) return false;
        for (JsonNode sd : Json.parse(clear).path("smartDevices")) {
            if (!Json.text(ch, "deviceId").equals(Json.text(sd, "deviceId"))) continue;
            for (ObjectNode dev : Json.list(bank.customer(c), "biometricDevices")) {
                if (Json.text(ch, "deviceId").equals(Json.text(dev, "deviceId")) && "ACTIVE".equals(Json.text(dev, "status"))
                        && AuthApi.verifyDevice(Json.text(dev, "publicKey"), Json.text(ch, "challengeId") + ";" + Json.text(ch, "transactionData"),
                        Json.text(sd, "smartSecret"))) return true;
            }
        }
        return false;
    }

    /** BiometricChallengeResponse for a transfer signed on an enrolled device (BiometricChallengeTransfertRequest). */
    private Reply biometricChallenge(Call c) {
        String deviceId = c.need("deviceId");
        for (ObjectNode dev : Json.list(bank.customer(c), "biometricDevices")) {
            if (!deviceId.equals(Json.text(dev, "deviceId"))) continue;
            if (!"ACTIVE".equals(Json.text(dev, "status"))) break;
            ObjectNode ch = bank.newChallenge("BIOMETRIC_SIGNATURE", c.session.userId);
            ch.put("deviceId", deviceId);
            ch.put("transactionData", bank.newId(16));
            return Reply.json(Json.obj("challengeId", ch.get("challengeId"), "pubKey", bank.publicKeyPem, "deviceId", deviceId,
                    "transactionData", ch.get("transactionData")));
        }
        return Reply.wloError(403, "SMART_DEVICE_SUSPENDED");
    }

    // ------------------------------------------------------------------ execution

    /**
     * SPMTransferResult: execution_ok with the operation reference, or execution_ko with the reason the app
     * shows (payment_error_<reason>); an instant transfer is refused with a 512 (TransferErrorResult).
     */
    private Reply execute(Call c) {
        Order o = order(c, c.json());
        String refusal = refusal(o);
        if (refusal == null && needsSignature(c, null, o.to, o.amount, o.currency, o.type) && !signed(c, c.json().get("signatureRequest"))) {
            refusal = "BAD_SIGNATURE";
        }
        if (refusal != null) {
            return "INST".equals(o.type) ? Reply.json(512, Json.obj("errorReference", refusal, "description", refusal))
                    : Reply.json(Json.obj("code", "execution_ko", "reason", refusal, "errors", refusal));
        }
        ObjectNode p = Json.obj("reference", nextRef("payments", "P-"), "primaryContract", o.pc.get("primaryContractReference"),
                "fromAccount", o.from.get("reference"), "beneficiaryName", o.name(), "beneficiaryIban", o.to, "bic", o.bic,
                "amount", Json.money(o.amount), "currency", o.currency, "executionDate", o.date.toString(), "createdOn", Bank.now(),
                "communication", first(Json.text(o.req, "communication"), ""), "type", o.type, "fees", String.valueOf(o.feeOption),
                "notification", o.req.path("notificationRequest").asBoolean(true), "ibanFormat", o.ibanFormat, "country", o.country, "status", "PLANNED");
        Json.array(bank.db, "payments").add(p);
        if (!o.date.isAfter(LocalDate.now())) book(p);
        if (o.req.path("saveBeneficiary").asBoolean() && !o.own && signedBeneficiary(c, o.to) == null) saveBeneficiary(c, o);
        return Reply.json(Json.obj("code", "execution_ok", "referenceOperation", p.get("reference")));
    }

    /** Why the bank refuses the order (a payment_error_ key after mobile_transfer.error.), or null. */
    private String refusal(Order o) {
        if (!bankingEnabled(o.pc)) return ERROR + "read_only";
        if (o.from == null || !has(settings().path("families").path(o.transferType()).path("debit"), Json.text(o.from, "family"))) return ERROR + "account_from_invalid";
        if (o.amount == null || o.amount.signum() <= 0) return ERROR + "amount_invalid";
        if (!has(bank.db.path("currencies"), o.currency)) return ERROR + "currency_invalid";
        if (o.date == null || o.date.isBefore(LocalDate.now())) return ERROR + "date_invalid";
        if (o.to.isEmpty()) return ERROR + (o.ibanFormat ? "iban_required" : "account_number_required");
        if (o.to.equals(clean(Json.text(o.from, "ibanAccount")))) return ERROR + "same_account";
        if (o.toAccount == null && signedBeneficiary(o.c, o.to) == null) {
            if (o.ibanFormat && !validIban(o.to)) return ERROR + "iban_invalid";
            if (!o.ibanFormat && !bicKnown(o.bic)) return ERROR + "bic_invalid";
        }
        if ("INST".equals(o.type) && !"INST".equals(eligibility(o))) return ERROR + "inst_not_eligible";
        if (o.debit().compareTo(Json.dec(o.from, "balance")) > 0) return ERROR + "insufficient_funds";
        return null;
    }

    /** Executes a payment: the debit account loses the debited amount, a bank account on the other side is credited. */
    boolean book(ObjectNode p) {
        ObjectNode from = bank.find("accounts", "reference", Json.text(p, "fromAccount"));
        ObjectNode pseudo = Json.obj("primaryContract", p.get("primaryContract"), "accountFrom", from.get("ibanAccount"), "accountTo", p.get("beneficiaryIban"),
                "amount", p.get("amount"), "currency", p.get("currency"), "fees", p.get("fees"), "bankSwiftCode", p.get("bic"),
                "ibanFormat", p.path("ibanFormat").asBoolean(true), "bankCountryCode", p.get("country"));
        Order o = new Order(null, pseudo);
        BigDecimal debit = o.debit();
        if (debit.compareTo(Json.dec(from, "balance")) > 0) {
            p.put("status", "CANCELLED");
            p.put("rejected", ERROR + "insufficient_funds");
            return false;
        }
        String day = LocalDate.now().toString();
        from.put("balance", Json.dec(from, "balance").subtract(debit));
        String label = ("STANDING_ORDER".equals(Json.text(p, "type")) ? "STANDING ORDER " : "TRANSFER TO ") + Json.text(p, "beneficiaryName").toUpperCase(Locale.ROOT);
        Json.array(from, "movements").insert(0, Json.obj("id", "MV-" + Json.text(p, "reference"), "bookingDate", day, "valueDate", day,
                "amount", debit.negate(), "label", label, "counterparty", p.get("beneficiaryName"), "counterpartyIban", p.get("beneficiaryIban"),
                "type", "STANDING_ORDER".equals(Json.text(p, "type")) ? "STANDING_ORDER" : "TRANSFER", "communication", p.get("communication"),
                "paymentReference", p.get("reference")));
        ObjectNode to = accountByIban(Json.text(p, "beneficiaryIban"));
        if (to != null) {
            BigDecimal credit = Json.money(bank.convert(Json.dec(p, "amount"), Json.text(p, "currency"), Json.text(to, "currency")));
            to.put("balance", Json.dec(to, "balance").add(credit));
            Json.array(to, "movements").insert(0, Json.obj("id", "MV-" + Json.text(p, "reference") + "-C", "bookingDate", day, "valueDate", day,
                    "amount", credit, "label", "TRANSFER FROM " + Json.text(from, "label").toUpperCase(Locale.ROOT), "counterparty", holder(from),
                    "counterpartyIban", from.get("ibanAccount"), "type", "TRANSFER", "communication", p.get("communication")));
        }
        p.put("status", "EXECUTED");
        p.put("debitedAmount", debit);
        p.put("debitCurrency", Json.text(from, "currency"));
        p.put("executedOn", Bank.now());
        return true;
    }

    /** The planned payments and standing orders whose day has come. */
    private void settle() {
        LocalDate today = LocalDate.now();
        for (ObjectNode so : Json.list(bank.db, "standingOrders")) {
            for (int guard = 0; guard < 120 && !so.path("deleted").asBoolean() && !date(Json.text(so, "nextExecutionDate")).isAfter(today); guard++) {
                LocalDate next = date(Json.text(so, "nextExecutionDate"));
                Json.array(bank.db, "payments").add(Json.obj("reference", nextRef("payments", "P-"), "primaryContract", so.get("primaryContract"),
                        "fromAccount", so.get("fromAccount"), "beneficiaryName", so.get("beneficiaryName"), "beneficiaryIban", so.get("beneficiaryIban"),
                        "bic", so.get("bic"), "amount", so.get("amount"), "currency", so.get("currency"), "executionDate", next.toString(),
                        "createdOn", next + "T00:00:00", "communication", so.get("communication"), "type", "STANDING_ORDER",
                        "fees", String.valueOf(Math.max(1, so.path("fees").asInt(1))), "standingOrder", so.get("reference"),
                        "ibanFormat", so.path("ibanFormat").asBoolean(true), "country", so.get("country"), "status", "PLANNED"));
                LocalDate after = next.plusMonths(MONTHS[Math.max(0, PERIODS.indexOf(Json.text(so, "periodicity")))]);
                so.put("nextExecutionDate", after.toString());
                if (so.hasNonNull("endDate") && after.isAfter(date(Json.text(so, "endDate")))) so.put("deleted", true);
            }
        }
        for (ObjectNode p : Json.list(bank.db, "payments")) {
            if ("PLANNED".equals(Json.text(p, "status")) && !date(Json.text(p, "executionDate")).isAfter(today)) book(p);
        }
    }

    /** A new beneficiary given with a signed transfer joins the signed list. */
    private void saveBeneficiary(Call c, Order o) {
        ObjectNode r = o.req;
        Json.array(bank.db, "beneficiaries").add(Json.obj("id", nextRef("beneficiaries", "B-"), "customer", c.session.userId, "name", o.name(),
                "iban", o.to, "bic", o.bic, "country", first(Json.text(r, "countryCode"), o.country), "currency", o.currency, "status", "SIGNED",
                "ibanFormat", o.ibanFormat, "street", r.get("street"), "city", r.get("city"), "bankName", r.get("bankName"),
                "bankCity", r.get("bankCity"), "communication", r.get("communication"), "createdOn", Bank.now()));
    }

    // ------------------------------------------------------------------ history and details

    /** TransferDetails of one operation (status CREA while planned, POSI executed, ANNU cancelled). */
    private Reply details(Call c) {
        ObjectNode p = payment(c, Json.text(c.json(), "primaryContract"), c.need("referenceOperation"));
        ObjectNode h = historyItem(p);
        ObjectNode from = bank.find("accounts", "reference", Json.text(p, "fromAccount"));
        h.put("accountFromCurrency", Json.text(from, "currency"));
        h.put("status", status(p, "CREA", "POSI", "ANNU"));
        h.put("bic", p.hasNonNull("bic") && !validIban(Json.text(p, "beneficiaryIban")));
        h.put("ibanFormat", validIban(Json.text(p, "beneficiaryIban")));
        h.put("debitAdvice", "EXECUTED".equals(Json.text(p, "status")));
        h.put("beneficiarySaved", signedBeneficiary(c, Json.text(p, "beneficiaryIban")) != null);
        if (p.hasNonNull("bic")) h.put("bankCode", Json.text(p, "bic"));
        return Reply.json(h);
    }

    /** SPMTransferHistoryList: the contract's payments, newest execution first, numberMovement per page (pages from 1). */
    private Reply history(Call c) {
        String ref = Json.text(bank.contract(c, c.need("primaryContract")), "primaryContractReference");
        int size = Math.max(1, c.json().path("numberMovement").asInt(25));
        int page = Math.max(1, c.json().path("page").asInt(1));
        List<ObjectNode> all = bank.all("payments", "primaryContract", ref);
        all.sort(Comparator.comparing((ObjectNode p) -> Json.text(p, "executionDate")).thenComparing(p -> Json.text(p, "reference")).reversed());
        List<ObjectNode> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            ObjectNode h = historyItem(all.get(i));
            h.put("isLast", i == all.size() - 1);
            out.add(h);
        }
        return Reply.json(Json.obj("transferHistoryList", Json.arr(out)));
    }

    /** SPMTransferHistory of a payment. */
    private ObjectNode historyItem(ObjectNode p) {
        ObjectNode from = bank.find("accounts", "reference", Json.text(p, "fromAccount"));
        String created = created(p);
        String type = Json.text(p, "type");
        return Json.obj("referenceOperation", p.get("reference"), "accountFrom", from.get("ibanAccount"), "accountFromName", from.get("label"),
                "accountTo", p.get("beneficiaryIban"), "accountToName", p.get("beneficiaryName"), "amount", Json.amount(Json.dec(p, "amount"), Json.text(p, "currency")),
                "currency", p.get("currency"), "communication", p.get("communication"), "creationDate", created.substring(0, 10),
                "dateCreation", created.substring(0, 10), "timeCreation", created.length() > 11 ? created.substring(11) : "00:00:00",
                "dateExecution", p.get("executionDate"), "debit", true, "fees", first(Json.text(p, "fees"), "1"),
                "notificationRequest", p.path("notification").asBoolean(true), "status", STATE + status(p, "CREA", "GCRE", "ANNU"),
                "deletable", cancellable(p), "isLast", false,
                "typeOfTransferExecution", "INST".equals(type) || "ONLINE".equals(type) ? type : "DEFAULT");
    }

    /** transfer/delete: a planned payment not yet due is cancelled (code ok); else code ko with errors E01. */
    private Reply deleteTransfer(Call c) {
        ObjectNode p = payment(c, c.need("primaryContract"), c.need("referenceOperation"));
        if (!cancellable(p)) {
            return Reply.json(Json.obj("code", "ko", "referenceOperation", p.get("reference"),
                    "errors", Json.arr(java.util.Collections.singletonList(Json.obj("code", "E01", "reason", ERROR + "not_cancellable"))).toString()));
        }
        p.put("status", "CANCELLED");
        p.put("cancelledOn", Bank.now());
        return Reply.json(Json.obj("code", "ok", "referenceOperation", p.get("reference")));
    }

    /** The debit advice of an executed payment, as a PDF built from it. */
    private Reply debitAdvice(Call c) {
        ObjectNode p = payment(c, c.q("primaryContract"), c.q("refOp"));
        if (!"EXECUTED".equals(Json.text(p, "status"))) return Reply.error(404, "NO_DEBIT_ADVICE");
        ObjectNode from = bank.find("accounts", "reference", Json.text(p, "fromAccount"));
        String cur = Json.text(p, "currency"), debitCur = first(Json.text(p, "debitCurrency"), Json.text(from, "currency"));
        List<String> lines = new ArrayList<>(Arrays.asList(
                "Reference: " + Json.text(p, "reference"),
                "Execution date: " + Bank.frDate(Json.text(p, "executionDate")),
                "",
                "Ordering customer: " + holder(from),
                "Debited account: " + Json.text(from, "label") + " - " + Json.text(from, "ibanAccount"),
                "",
                "Beneficiary: " + Json.text(p, "beneficiaryName"),
                "Beneficiary account: " + Json.text(p, "beneficiaryIban") + (p.hasNonNull("bic") ? " - BIC " + Json.text(p, "bic") : ""),
                "Communication: " + first(Json.text(p, "communication"), ""),
                "",
                "Amount: " + Json.money(Json.dec(p, "amount")).toPlainString() + " " + cur));
        if (!cur.equals(debitCur)) lines.add("Exchange rate: 1 EUR = " + Json.dec(bank.db.path("fxRates"), cur) + " " + cur + " = " + Json.dec(bank.db.path("fxRates"), debitCur) + " " + debitCur);
        lines.add("Debited amount (fees included): " + Json.money(p.hasNonNull("debitedAmount") ? Json.dec(p, "debitedAmount") : Json.dec(p, "amount")).toPlainString() + " " + debitCur);
        lines.add("Value date: " + Bank.frDate(Json.text(p, "executionDate")));
        return Reply.bytes("application/pdf", Pdf.of("Debit advice", lines))
                .header("Content-Disposition", "attachment; filename=\"debit-advice-" + Json.text(p, "reference") + ".pdf\"");
    }

    private ObjectNode payment(Call c, String contract, String reference) {
        String ref = Json.text(bank.contract(c, contract), "primaryContractReference");
        for (ObjectNode p : bank.all("payments", "primaryContract", ref)) if (Json.text(p, "reference").equalsIgnoreCase(reference == null ? "" : reference.trim())) return p;
        throw new Reply.Failure(Reply.error(404, "OPERATION_NOT_FOUND"));
    }

    private static boolean cancellable(ObjectNode p) {
        return "PLANNED".equals(Json.text(p, "status")) && date(Json.text(p, "executionDate")).isAfter(LocalDate.now());
    }

    private static String status(ObjectNode p, String planned, String executed, String cancelled) {
        String s = Json.text(p, "status");
        return "EXECUTED".equals(s) ? executed : "CANCELLED".equals(s) ? cancelled : planned;
    }

    private static String created(ObjectNode p) {
        return first(Json.text(p, "createdOn"), Json.text(p, "executionDate"));
    }

    // ------------------------------------------------------------------ standing orders

    /** SPMStandingOrderHistoryList: the contract's standing orders (cancelled ones too), next execution first. */
    private Reply standingOrders(Call c) {
        String ref = Json.text(bank.contract(c, c.q("refCtrPmr")), "primaryContractReference");
        int max = c.q("numberMovement") == null ? 100 : Math.max(1, Integer.parseInt(c.q("numberMovement")));
        List<ObjectNode> all = bank.all("standingOrders", "primaryContract", ref);
        all.sort(Comparator.comparing((ObjectNode s) -> s.path("deleted").asBoolean()).thenComparing(s -> Json.text(s, "nextExecutionDate")));
        List<ObjectNode> out = new ArrayList<>();
        for (int i = 0; i < Math.min(max, all.size()); i++) {
            ObjectNode s = all.get(i);
            ObjectNode from = bank.find("accounts", "reference", Json.text(s, "fromAccount"));
            String iban = Json.text(s, "beneficiaryIban");
            String country = iban != null && iban.length() > 2 ? iban.substring(0, 2) : "LU";
            ObjectNode benef = signedBeneficiary(c, iban);
            JsonNode dir = bankOf(first(Json.text(s, "bic"), benef == null ? null : Json.text(benef, "bic")));
            boolean deleted = s.path("deleted").asBoolean();
            out.add(Json.obj("standingOrderReference", s.get("reference"), "amount", s.get("amount"), "currency", s.get("currency"),
                    "standingOrderDeleted", deleted, "initiatorCommunication", s.get("communication"), "initiatorNotification", s.path("notification").asBoolean(),
                    "initiatorAccount", from.get("ibanAccount"), "initiatorName", from.get("label"), "targetCommunication", s.get("communication"),
                    "targetAccount", iban, "targetName", s.get("beneficiaryName"), "lastExecutionDate", s.get("endDate"),
                    "targetBankName", dir == null ? null : dir.get("name"), "targetCountryCode", country, "targetBankCountryCode", country, "bankTypeCode", country,
                    "beneficiarySaved", benef != null, "transferType", accountByIban(iban) != null ? "VIRINTRA" : "VIRSOR",
                    "tarification", s.path("fees").asInt(0), "firstExecutionDate", s.get("firstExecutionDate"), "nextExecutionDate", s.get("nextExecutionDate"),
                    "periodicity", s.get("periodicity"), "isLast", i == Math.min(max, all.size()) - 1, "deletable", !deleted));
        }
        return Reply.json(Json.obj("standingOrderHistoryList", Json.arr(out)));
    }

    /**
     * SPMStandingOrder → SPMStandingOrderResult (status execution_ok and the reference); a missing or wrong
     * signature where one is needed answers 512 BAD_SIGNATURE (TransferErrorResult).
     */
    private Reply saveStandingOrder(Call c, boolean update) {
        ObjectNode r = c.json();
        ObjectNode req = Json.obj("primaryContract", r.get("primaryContractReference"), "accountFrom", r.get("initiatorAccount"),
                "accountTo", r.get("targetAccount"), "name", first(Json.text(r, "name"), Json.text(r, "targetName")), "amount", r.get("amount"),
                "currency", r.get("currency"), "dateExecution", r.get("firstExecutionDate"), "fees", String.valueOf(r.path("tarification").asInt(1)),
                "ibanFormat", r.path("ibanFormat").asBoolean(true) || accountByIban(Json.text(r, "targetAccount")) != null,
                "bankSwiftCode", first(Json.text(r, "bankSwiftCode"), Json.text(r, "bankInternationalCode"), Json.text(r, "bankCode")));
        Order o = order(c, req);
        ObjectNode existing = null;
        if (update) {
            for (ObjectNode s : bank.all("standingOrders", "primaryContract", Json.text(o.pc, "primaryContractReference"))) {
                if (s.path("deleted").asBoolean()) continue;
                if (Json.text(s, "reference").equalsIgnoreCase(first(Json.text(r, "standingOrderNumber"), ""))) existing = s;
            }
        }
        String refusal = update && existing == null ? ERROR + "standing_order_unknown" : refusal(o);
        String periodicity = Json.text(r, "periodicity");
        if (refusal == null && !PERIODS.contains(periodicity)) refusal = ERROR + "periodicity_invalid";
        LocalDate end = date(Json.text(r, "lastExecutionDate"));
        if (refusal == null && (!o.date.isAfter(LocalDate.now()) || (r.hasNonNull("lastExecutionDate") && (end == null || !end.isAfter(o.date))))) {
            refusal = ERROR + "date_invalid";
        }
        if (refusal != null && refusal.endsWith("insufficient_funds")) refusal = null; // funds are checked on each execution day
        if (refusal != null) {
            return Reply.json(Json.obj("status", "execution_ko", "message", refusal, "operationReference", existing == null ? null : existing.get("reference"),
                    "errors", Json.arr(java.util.Collections.singletonList(Json.obj("code", "execution_ko", "reason", refusal)))));
        }
        if (needsSignature(c, null, o.to, o.amount, o.currency, "DEFAULT") && !signed(c, r.get("signatureRequest"))) {
            return Reply.json(512, Json.obj("errorReference", "BAD_SIGNATURE", "description", "BAD_SIGNATURE"));
        }
        ObjectNode s = existing != null ? existing : Json.obj("reference", nextRef("standingOrders", "SO-"), "primaryContract", o.pc.get("primaryContractReference"),
                "firstExecutionDate", o.date.toString(), "createdOn", Bank.now(), "deleted", false);
        s.setAll(Json.obj("fromAccount", o.from.get("reference"), "beneficiaryName", o.name(), "beneficiaryIban", o.to, "bic", o.bic,
                "amount", Json.money(o.amount), "currency", o.currency, "periodicity", periodicity, "nextExecutionDate", o.date.toString(),
                "ibanFormat", o.ibanFormat, "country", o.country,
                "endDate", r.hasNonNull("lastExecutionDate") ? end.toString() : null, "fees", r.path("tarification").asInt(0),
                "notification", r.path("initiatorNotification").asBoolean(),
                "communication", first(blank(Json.text(r, "targetCommunication")), blank(Json.text(r, "initiatorCommunication")), "")));
        if (existing == null) Json.array(bank.db, "standingOrders").add(s);
        if (r.path("saveBeneficiary").asBoolean() && !o.own && signedBeneficiary(c, o.to) == null) saveBeneficiary(c, o);
        return Reply.json(Json.obj("status", "execution_ok", "operationReference", s.get("reference"), "message", update ? "updated" : "created"));
    }

    /** standing-order/delete: cancelled unless its next execution is closer than standingOrderDeleteMinDays. */
    private Reply deleteStandingOrder(Call c) {
        String ref = Json.text(bank.contract(c, c.need("refCtrPmr")), "primaryContractReference");
        String op = c.need("refOp");
        for (ObjectNode s : bank.all("standingOrders", "primaryContract", ref)) {
            if (!op.trim().equalsIgnoreCase(Json.text(s, "reference"))) continue;
            String reason = s.path("deleted").asBoolean() ? "standingOrder.error.Already_Deleted"
                    : date(Json.text(s, "nextExecutionDate")).isAfter(LocalDate.now().plusDays(settings().path("standingOrderDeleteMinDays").asInt(2)))
                    ? null : "standingOrder.error.Invalid_DeleteDate";
            if (reason != null) {
                return Reply.json(Json.obj("status", "execution_ko", "message", reason, "operationReference", s.get("reference"),
                        "errors", Json.arr(java.util.Collections.singletonList(Json.obj("code", "E02", "reason", reason)))));
            }
            s.put("deleted", true);
            s.put("deletedOn", Bank.now());
            return Reply.json(Json.obj("status", "execution_ok", "operationReference", s.get("reference")));
        }
        return Reply.error(404, "STANDING_ORDER_NOT_FOUND");
    }

    // ------------------------------------------------------------------ small helpers

    private boolean owns(Call c, ObjectNode account) {
        if (c == null) return true;
        for (ObjectNode pc : bank.contracts(c)) if (Json.text(pc, "primaryContractReference").equals(Json.text(account, "primaryContract"))) return true;
        return false;
    }

    private ObjectNode accountByIban(String iban) {
        String i = clean(iban);
        if (i.isEmpty()) return null;
        for (ObjectNode a : Json.list(bank.db, "accounts")) if (i.equals(clean(Json.text(a, "ibanAccount")))) return a;
        return null;
    }

    private ObjectNode signedBeneficiary(Call c, String iban) {
        if (c == null) return null;
        for (ObjectNode b : bank.all("beneficiaries", "customer", c.session.userId)) {
            if ("SIGNED".equals(Json.text(b, "status")) && !clean(iban).isEmpty() && clean(iban).equals(clean(Json.text(b, "iban")))) return b;
        }
        return null;
    }

    /** The IBAN check: the country's length (rules.ibanLength) and the ISO 13616 mod-97 check digits. */
    private boolean validIban(String iban) {
        String i = clean(iban);
        if (!i.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{8,30}")) return false;
        JsonNode len = settings().path("rules").path("ibanLength").get(i.substring(0, 2));
        if (len != null && len.asInt() != i.length()) return false;
        StringBuilder digits = new StringBuilder();
        for (char ch : (i.substring(4) + i.substring(0, 4)).toCharArray()) digits.append(Character.digit(ch, 36));
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    private String holder(ObjectNode account) {
        ObjectNode pc = bank.find("primaryContracts", "primaryContractReference", Json.text(account, "primaryContract"));
        return pc == null ? "" : Json.text(pc, "label");
    }

    private String countryLabel(String code) {
        ObjectNode c = bank.find("countries", "value", code);
        return c == null ? code : Json.text(c, "label");
    }

    private static boolean bankingEnabled(ObjectNode pc) {
        String def = Json.text(pc, "authenticationTypeDef");
        return "FULL".equals(def) || "BANK".equals(def);
    }

    /** The next reference of a list: prefix + one more than the highest number in use (4 digits). */
    String nextRef(String list, String prefix) {
        int max = 0;
        for (ObjectNode o : Json.list(bank.db, list)) {
            String ref = first(Json.text(o, "reference"), Json.text(o, "id"), "");
            if (ref.startsWith(prefix) && ref.substring(prefix.length()).matches("\\d+")) max = Math.max(max, Integer.parseInt(ref.substring(prefix.length())));
        }
        return prefix + String.format("%0" + ("B-".equals(prefix) ? 2 : 4) + "d", max + 1);
    }

    private static boolean has(JsonNode array, String value) {
        if (value == null) return false;
        for (JsonNode v : array) if (value.equalsIgnoreCase(v.asText())) return true;
        return false;
    }

    static String clean(String iban) {
        return iban == null ? "" : iban.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    /** A date yyyy-MM-dd (time part ignored); null or empty is today, unreadable is null. */
    private static LocalDate date(String s) {
        if (s == null || s.trim().isEmpty()) return LocalDate.now();
        try {
            return LocalDate.parse(s.trim().substring(0, Math.min(10, s.trim().length())));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String blank(String s) {
        return s == null || s.trim().isEmpty() ? null : s;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }
}
