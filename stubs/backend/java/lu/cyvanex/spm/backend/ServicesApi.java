package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static lu.cyvanex.spm.backend.Router.Access.OPEN;
import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: the customer services. Loan simulator and calculator (annuity loans:
 * monthly payment, costs and APR computed from amount, duration and rate), e-documents (filter, documents by
 * year, a document's PDF), paperless status and opt-in, the secure mailbox (folders, counts, read, send with
 * attachments, reply, delete, BMD events; it opens only after the LuxTrust step-up of the session), the
 * advisors and the call-me-back request, and the legal documents of the public site as PDFs and its cookie policy page.
 */
final class ServicesApi {
    private static final DateTimeFormatter MAIL_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PHONE = Pattern.compile("Tel:\\s*\\+?[0-9][0-9 ]{5,}");
    private final Bank bank;

    ServicesApi(Bank bank) {
        this.bank = bank;
    }

    void routes(Router r) {
        r.post("/loan-simulator/rest/v1/loan-simulation-default/get", OPEN, this::loanDefaults)
                .post("/loan-calculator/rest/v1/loan-simulation/get", OPEN, this::loanSimulation)
                .get(Router.DOC + "edocuments/documentFilter", SESSION, this::documentFilter)
                .get(Router.DOC + "edocuments/{pc}/documents/{year}", SESSION, this::documents)
                .get(Router.DOC + "edocuments/{pc}/getSelectedDocuments", SESSION, this::selectedDocuments)
                .post(Router.DOC + "dematerialization/status", SESSION, c -> Reply.json(dematStatus(bank.contract(c, c.need("selectedPrimaryContract")))))
                .post(Router.DOC + "dematerialization/primaryContractList", SESSION, this::dematCandidates)
                .post(Router.DOC + "dematerialization/createOperation", SESSION, this::dematerialize)
                .post(Router.MSG + "head/mails", SESSION, this::mailCount)
                .post(Router.MSG + "get/mails", SESSION, this::mailList)
                .post(Router.MSG + "get/mail", SESSION, this::mail)
                .post(Router.MSG + "mails", SESSION, this::sendMail)
                .get(Router.MSG + "mails/{mail}/attachments/{attachment}", SESSION, this::attachment)
                .post(Router.MSG + "delete/mails", SESSION, c -> {
                    deleteMails(c, Arrays.asList(c.need("id")));
                    return Reply.json(Json.obj("deleted", c.json().get("id")));
                })
                .post(Router.MSG + "delete/mailList", SESSION, this::deleteMailList)
                .post(Router.MSG + "bmd/messagerieConsultationEvent/send", SESSION, this::consultationEvent)
                .post(Router.MSG + "bmd/messagerieCanalReturnInterestedEvent/send", SESSION, this::interestedEvent)
                .post(Router.MSG + "mobileContactMail", SESSION, this::callMeBack)
                .post(Router.DATA + "advisor/advisors", SESSION, this::advisors)
                .post(Router.PF + "advisor/advisors", SESSION, this::advisors)
                .get("/content/dam/{brand}/common/documents/{doc*}", OPEN, this::legalDocument)
                .get("/content/dam/publicsite/pdf/{doc*}", OPEN, this::legalDocument)
                .get("/{lang}/documents-officiels/{page}", OPEN, this::publicPage)
                .get("/{lang}/offizielle-dokumente/{page}", OPEN, this::publicPage);
    }

    // ------------------------------------------------------------------ loan simulator

    private JsonNode loanType(String type) {
        JsonNode t = bank.db.path("loanSimulator").path("types").path(type == null ? "" : type);
        if (!t.isObject()) throw new Reply.Failure(Reply.error(400, "UNKNOWN_LOAN_TYPE"));
        return t;
    }

    /** LoanSimulatorResponse: the type's bounds and rates, APR and costs of the default loan, the legal text with its example. */
    private Reply loanDefaults(Call c) {
        JsonNode t = loanType(c.need("loanType"));
        Loan loan = new Loan(t, t.path("amountDefault").asInt(), t.path("durationDefault").asInt(), t.path("rateDefault").asDouble());
        ObjectNode out = Json.pick(t, "amountMin", "amountMax", "amountStep", "amountDefault", "durationMin", "durationMax", "durationStep",
                "durationDefault", "durationType", "rateDefault", "bestRate", "isBestRateEnabled", "greenMobilityRate");
        out.put("taeg", round(loan.apr * 100));
        out.set("costs", loan.costs());
        out.put("legal", legal(t, Json.text(c.json(), "language"), loan));
        return Reply.json(out);
    }

    /**
     * LoanCalculatorRequest → LoanCalculatorResponse for the amount, duration and rate asked. The rate must be
     * one the bank grants for the type: the default rate, the green mobility rate, or the young customers'
     * rate (default minus best rate) for a signed-in customer under the type's age limit.
     */
    private Reply loanSimulation(Call c) {
        JsonNode t = loanType(Json.text(c.json(), "loanType"));
        int amount = c.json().path("amount").asInt(-1);
        int duration = c.json().path("duration").asInt(-1);
        double rate = c.json().path("rate").asDouble(-1);
        if (amount < t.path("amountMin").asInt() || amount > t.path("amountMax").asInt()) return Reply.error(400, "AMOUNT_OUT_OF_RANGE");
        if (duration < t.path("durationMin").asInt() || duration > t.path("durationMax").asInt()) return Reply.error(400, "DURATION_OUT_OF_RANGE");
        String durationType = Json.text(c.json(), "durationType");
        if (durationType != null && !durationType.equalsIgnoreCase(Json.text(t, "durationType"))) return Reply.error(400, "INVALID_DURATION_TYPE");
        if (!rateGranted(c, t, rate)) return Reply.error(400, "INVALID_RATE");
        Loan loan = new Loan(t, amount, duration, rate);
        return Reply.json(Json.obj("amount", amount, "duration", duration, "rate", round(rate), "taeg", round(loan.apr * 100),
                "monthlyPayments", round(loan.payment), "costs", loan.costs()));
    }

    private boolean rateGranted(Call c, JsonNode t, double rate) {
        double base = t.path("rateDefault").asDouble();
        if (Math.abs(rate - base) < 1e-4) return true;
        if (t.has("greenMobilityRate") && Math.abs(rate - t.path("greenMobilityRate").asDouble()) < 1e-4) return true;
        if (!t.path("isBestRateEnabled").asBoolean() || Math.abs(rate - (base - t.path("bestRate").asDouble())) >= 1e-4) return false;
        String birth = c.session == null ? null : Json.text(bank.customer(c), "birthDate");
        return birth != null && Period.between(LocalDate.parse(birth), LocalDate.now()).getYears() < t.path("youngAgeLimit").asInt(30);
    }

    /** The legal HTML the app cuts up: the representative examples (exempleHypo/Perso/GreenMobility) and the disclaimer grid. */
    private String legal(JsonNode t, String language, Loan loan) {
        JsonNode texts = bank.db.path("loanSimulator").path("legal");
        String lang = language != null && texts.has(language.toLowerCase()) ? language.toLowerCase() : "en";
        JsonNode l = texts.path(lang);
        boolean hypo = "year".equalsIgnoreCase(Json.text(t, "durationType"));
        StringBuilder html = new StringBuilder();
        html.append(exampleDiv(hypo ? "exempleHypo" : "exemplePerso", l, t, lang, loan));
        if (t.has("greenMobilityRate")) {
            Loan green = new Loan(t, loan.amount, loan.duration, t.path("greenMobilityRate").asDouble());
            html.append(exampleDiv("exempleGreenMobility", l, t, lang, green));
        }
        html.append("<div class=\"aem-Grid aem-Grid--12 aem-Grid--default--12 \">");
        for (JsonNode p : l.path("disclaimer")) html.append("<p>").append(p.asText()).append("</p>");
        return html.append("</div>").toString();
    }

    private static String exampleDiv(String cls, JsonNode l, JsonNode t, String lang, Loan loan) {
        Locale locale = Locale.forLanguageTag(lang);
        String text = l.path("example").asText()
                .replace("{amount}", String.format(locale, "%,d", loan.amount))
                .replace("{duration}", String.valueOf(loan.duration))
                .replace("{unit}", l.path("units").path(Json.text(t, "durationType")).asText())
                .replace("{rate}", String.format(locale, "%.2f", loan.rate))
                .replace("{taeg}", String.format(locale, "%.2f", loan.apr * 100))
                .replace("{count}", String.valueOf(loan.months))
                .replace("{monthly}", String.format(locale, "%,.2f", loan.payment))
                .replace("{total}", String.format(locale, "%,.2f", loan.payment * loan.months + loan.commission + loan.fees + loan.insurance));
        return "<div class=\"text parbase " + cls + " aem-GridColumn aem-GridColumn--default--12\"><p>" + text + "</p></div>";
    }

    /**
     * An annuity loan: a fixed monthly payment at the borrowing rate, plus the type's commission (a share of the
     * amount, at least commissionMin), monthly account fee and insurance on the outstanding balance. The APR is
     * the yearly rate at which the payments, discounted, equal the amount received (EU consumer-credit formula).
     */
    private static final class Loan {
        final int amount;
        final int duration;
        final int months;
        final double rate;
        final double payment;
        final double commission;
        final double monthlyFee;
        final double fees;
        final double insurance;
        final double apr;

        Loan(JsonNode t, int amount, int duration, double rate) {
            this.amount = amount;
            this.duration = duration;
            this.rate = rate;
            months = "year".equalsIgnoreCase(Json.text(t, "durationType")) ? duration * 12 : duration;
            double r = rate / 1200;
            payment = r == 0 ? amount / (double) months : amount * r / (1 - Math.pow(1 + r, -months));
            double share = amount * t.path("commissionRate").asDouble() / 100;
            commission = share > 0 ? Math.max(t.path("commissionMin").asDouble(), share) : 0;
            monthlyFee = t.path("monthlyAccountFee").asDouble();
            double insuranceRate = t.path("insuranceRate").asDouble() / 1200;
            double balance = amount;
            double ins = 0;
            double[] flows = new double[months];
            for (int k = 0; k < months; k++) {
                double premium = balance * insuranceRate;
                ins += premium;
                balance -= payment - balance * r;
                flows[k] = payment + monthlyFee + premium;
            }
            insurance = ins;
            fees = monthlyFee * months;
            apr = apr(amount - commission, flows);
        }

        private static double apr(double received, double[] flows) {
            double lo = 0;
            double hi = 1;
            for (int i = 0; i < 100; i++) {
                double mid = (lo + hi) / 2;
                double value = 0;
                for (int k = 0; k < flows.length; k++) value += flows[k] / Math.pow(1 + mid, (k + 1) / 12.0);
                if (value > received) lo = mid;
                else hi = mid;
            }
            return (lo + hi) / 2;
        }

        /** LoanSimulationCost. */
        ObjectNode costs() {
            double interest = payment * months - amount;
            return Json.obj("totalLoanCost", round(interest + commission + fees + insurance), "totalInsuranceCost", round(insurance),
                    "commission", round(commission), "totalAccountManagingCost", round(fees), "accountManagingCost", round(monthlyFee),
                    "interest", round(interest), "totalOtherCost", round(insurance));
        }
    }

    private static BigDecimal round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    // ------------------------------------------------------------------ e-documents

    /** SPMDocumentFilter: the document categories (in the caller's language) and the document codes of each. */
    private Reply documentFilter(Call c) {
        ObjectNode map = Json.obj();
        for (ObjectNode cat : Json.list(bank.db, "documentCategories")) {
            JsonNode labels = cat.path("label");
            String label = labels.has(c.language()) ? labels.get(c.language()).asText() : labels.path("en").asText();
            map.set(Json.text(cat, "categoryCode"), Json.obj("categoryCode", cat.get("categoryCode"), "categoryLabel", label,
                    "priority", cat.path("priority").asInt(), "documents", cat.path("documents")));
        }
        return Reply.json(Json.obj("documentsByCategories", map));
    }

    /** SPMDocuments: the contract's documents issued in that year, newest first. */
    private Reply documents(Call c) {
        String ref = Json.text(bank.contract(c, c.var("pc")), "primaryContractReference");
        String year = c.var("year");
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode d : contractDocuments(ref)) if (Json.text(d, "date").startsWith(year + "-")) out.add(documentJson(c, d));
        return Reply.json(Json.obj("documentList", Json.arr(out)));
    }

    private List<ObjectNode> contractDocuments(String ref) {
        List<ObjectNode> docs = bank.all("documents", "primaryContract", ref);
        docs.sort(Comparator.comparing((ObjectNode d) -> Json.text(d, "date")).reversed());
        return docs;
    }

    /** SPMDocument: a statement's reference is its number in the account's year; the account is shown by IBAN, else the contract. */
    private ObjectNode documentJson(Call c, ObjectNode d) {
        String code = bank.db.path("documentTypes").path(Json.text(d, "type")).asText("");
        ObjectNode account = bank.find("accounts", "reference", Json.text(d, "account"));
        String group = null;
        for (ObjectNode cat : Json.list(bank.db, "documentCategories")) {
            for (JsonNode doc : cat.path("documents")) if (doc.asText().equals(code)) group = Json.text(cat, "categoryCode");
        }
        return Json.obj("documentId", d.get("id"), "emissionDate", d.get("date"), "documentReference", String.valueOf(statementNumber(d)),
                "categoryCode", code, "documentType", d.get("type"), "documentNameLabel", d.get("label"),
                "ibanAccount", account == null ? d.get("primaryContract") : account.get("ibanAccount"),
                "downloadToken", bank.sign(Json.obj("documentId", d.get("id"))), "groupId", group,
                "size", documentPdf(d).length, "customerId", c.session.userId, "viewed", d.path("read").asBoolean());
    }

    /** 1 for the first document of that type and account in its year, 2 for the next ... */
    private int statementNumber(ObjectNode d) {
        String date = Json.text(d, "date");
        int n = 0;
        for (ObjectNode o : contractDocuments(Json.text(d, "primaryContract"))) {
            String od = Json.text(o, "date");
            if (Json.text(d, "type").equals(Json.text(o, "type")) && String.valueOf(Json.text(d, "account")).equals(String.valueOf(Json.text(o, "account")))
                    && od.substring(0, 4).equals(date.substring(0, 4)) && od.compareTo(date) <= 0) n++;
        }
        return n;
    }

    /** The PDF of the listed documents (documentList: ids separated by commas); they count as read from then on. */
    private Reply selectedDocuments(Call c) {
        String ref = Json.text(bank.contract(c, c.var("pc")), "primaryContractReference");
        String list = c.q("documentList");
        if (list == null || list.trim().isEmpty()) return Reply.error(400, "MISSING_DOCUMENTLIST");
        List<ObjectNode> docs = new ArrayList<>();
        for (String id : list.split("[,;]")) {
            ObjectNode d = bank.find("documents", "id", id.trim());
            if (d == null || !ref.equals(Json.text(d, "primaryContract"))) return Reply.error(404, "DOCUMENT_NOT_FOUND");
            docs.add(d);
        }
        List<String> lines = new ArrayList<>();
        for (ObjectNode d : docs) {
            d.put("read", true);
            if (docs.size() > 1) lines.add("--- " + Json.text(d, "label") + " " + Bank.frDate(Json.text(d, "date")) + " ---");
            lines.addAll(documentLines(d));
        }
        String title = docs.size() == 1 ? Json.text(docs.get(0), "label") : "Documents";
        return Reply.bytes("application/pdf", Pdf.of(title, lines)).header("Content-Disposition", "attachment; filename=\"documents.pdf\"");
    }

    private byte[] documentPdf(ObjectNode d) {
        return Pdf.of(Json.text(d, "label"), documentLines(d));
    }

    /** A document's text; a statement lists the account's movements since the previous statement with the balances. */
    private List<String> documentLines(ObjectNode d) {
        ObjectNode pc = bank.find("primaryContracts", "primaryContractReference", Json.text(d, "primaryContract"));
        ObjectNode account = bank.find("accounts", "reference", Json.text(d, "account"));
        List<String> lines = new ArrayList<>(Arrays.asList("Bank", "Primary contract " + Json.text(d, "primaryContract") + " - " + Json.text(pc, "label"),
                "Date: " + Bank.frDate(Json.text(d, "date")), ""));
        if (account == null || !"STATEMENT".equals(Json.text(d, "type"))) {
            lines.add(Json.text(d, "text"));
            return lines;
        }
        String cur = Json.text(account, "currency");
        LocalDate end = LocalDate.parse(Json.text(d, "date"));
        LocalDate start = null;
        for (ObjectNode o : contractDocuments(Json.text(d, "primaryContract"))) {
            LocalDate od = LocalDate.parse(Json.text(o, "date"));
            boolean previous = "STATEMENT".equals(Json.text(o, "type")) && Json.text(d, "account").equals(Json.text(o, "account")) && od.isBefore(end);
            if (previous && (start == null || od.isAfter(start))) start = od;
        }
        if (start == null) start = end.minusMonths(1);
        BigDecimal closing = Json.dec(account, "balance");
        List<ObjectNode> in = new ArrayList<>();
        for (ObjectNode m : Json.list(account, "movements")) {
            LocalDate md = LocalDate.parse(Json.text(m, "bookingDate").substring(0, 10));
            if (md.isAfter(end)) closing = closing.subtract(Json.dec(m, "amount"));
            else if (md.isAfter(start)) in.add(m);
        }
        in.sort(Comparator.comparing((ObjectNode m) -> Json.text(m, "bookingDate")));
        BigDecimal opening = closing;
        for (ObjectNode m : in) opening = opening.subtract(Json.dec(m, "amount"));
        lines.add(Json.text(account, "label") + "  " + Json.text(account, "ibanAccount") + "  (" + cur + ")");
        lines.add("Period " + start.plusDays(1).format(Bank.FR_DATE) + " - " + end.format(Bank.FR_DATE));
        lines.add("Opening balance: " + Json.money(opening).toPlainString() + " " + cur);
        for (ObjectNode m : in) {
            lines.add(Bank.frDate(Json.text(m, "bookingDate")) + "   " + Json.text(m, "label") + "   " + Json.money(Json.dec(m, "amount")).toPlainString());
        }
        if (in.isEmpty()) lines.add("No movement in the period.");
        lines.add("Closing balance: " + Json.money(closing).toPlainString() + " " + cur);
        return lines;
    }

    // ------------------------------------------------------------------ paperless

    /** SPMDocumentDematResponse: DEMAT when the contract's documents are only issued electronically. */
    private static ObjectNode dematStatus(ObjectNode pc) {
        return Json.obj("primaryContract", pc.get("primaryContractReference"), "status", pc.path("dematerialized").asBoolean() ? "DEMAT" : "NOTDEMAT");
    }

    /** The customer's contracts that still get paper documents. */
    private Reply dematCandidates(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode pc : bank.contracts(c)) if (!pc.path("dematerialized").asBoolean()) out.add(dematStatus(pc));
        return Reply.json(Json.arr(out));
    }

    /** SPMDematerializationRequest → SPMDematerializationOperationResponse: each of the customer's contracts asked goes paperless. */
    private Reply dematerialize(Call c) {
        bank.contract(c, c.need("selectedPrimaryContract"));
        List<String> refs = new ArrayList<>();
        for (JsonNode r : c.json().path("primaryContractDematRequests")) refs.add(r.asText());
        if (refs.isEmpty()) return Reply.error(400, "MISSING_PRIMARYCONTRACTDEMATREQUESTS");
        List<ObjectNode> results = new ArrayList<>();
        for (String ref : refs) {
            ObjectNode pc = null;
            for (ObjectNode o : bank.contracts(c)) if (ref.equals(Json.text(o, "primaryContractReference"))) pc = o;
            if (pc != null) {
                if (!pc.path("dematerialized").asBoolean()) pc.put("dematerializedOn", Bank.now());
                pc.put("dematerialized", true);
            }
            boolean numeric = ref.matches("\\d{1,18}") && Long.parseLong(ref) <= Integer.MAX_VALUE;
            results.add(Json.obj("primaryContractId", numeric ? Json.obj("id", Long.parseLong(ref)) : null,
                    "dematerializationResult", pc == null ? "NOT_ALLOWED" : "SUCCESS",
                    "exceptionCreationDematerializationStatus", pc == null ? "Primary contract not accessible" : null));
        }
        return Reply.json(Json.obj("createDematerializationStatusList", Json.arr(results)));
    }

    // ------------------------------------------------------------------ mailbox

    /** The mailbox opens once the session has stepped up (LuxTrust). */
    private static void needStepUp(Call c) {
        if (!c.session.stepUp) throw new Reply.Failure(Reply.error(403, "STEP_UP_REQUIRED"));
    }

    /** The customer's mails of a folder (Inbox, SentItems), newest first. */
    private List<ObjectNode> folder(Call c, String name) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode m : bank.all("messages", "customer", c.session.userId)) if (name.equalsIgnoreCase(Json.text(m, "box"))) out.add(m);
        out.sort(Comparator.comparing((ObjectNode m) -> Json.text(m, "date")).reversed());
        return out;
    }

    private ObjectNode ownMail(Call c, String id) {
        ObjectNode m = bank.find("messages", "id", id);
        if (m == null || !c.session.userId.equals(Json.text(m, "customer"))) throw new Reply.Failure(Reply.error(404, "MAIL_NOT_FOUND"));
        return m;
    }

    /** SPMMailDetails. */
    private static ObjectNode mailJson(ObjectNode m) {
        List<ObjectNode> attachments = new ArrayList<>();
        for (ObjectNode a : Json.list(m, "attachments")) attachments.add(Json.pick(a, "id", "name"));
        ObjectNode o = Json.pick(m, "id", "subject", "from", "to", "read", "body");
        o.put("dateTimeReceived", Json.text(m, "date").replace('T', ' '));
        o.set("attachments", Json.arr(attachments));
        o.put("hasAttachments", !attachments.isEmpty());
        return o;
    }

    /** SPMMailBoxSize: the folder's mails, or its unread ones. */
    private Reply mailCount(Call c) {
        needStepUp(c);
        boolean unreadOnly = c.json().path("unreadOnly").asBoolean();
        int n = 0;
        for (ObjectNode m : folder(c, c.need("folder"))) if (!unreadOnly || !m.path("read").asBoolean()) n++;
        return Reply.json(Json.obj("totalCount", n));
    }

    /** SPMMailListResponse: one page (0-based, limit mails) of the folder. */
    private Reply mailList(Call c) {
        needStepUp(c);
        int limit = c.json().path("limit").asInt(15);
        int page = c.json().path("page").asInt(0);
        if (limit <= 0 || page < 0) return Reply.error(400, "INVALID_PAGE");
        List<ObjectNode> all = folder(c, c.need("folder"));
        List<ObjectNode> out = new ArrayList<>();
        for (int i = page * limit; i < Math.min(all.size(), (page + 1) * limit); i++) out.add(mailJson(all.get(i)));
        return Reply.json(Json.obj("messages", Json.arr(out)));
    }

    /** The body is the mail id (a JSON string); the mail counts as read from then on. */
    private Reply mail(Call c) {
        needStepUp(c);
        String id = c.json().has("value") ? c.json().get("value").asText() : c.body.trim();
        ObjectNode m = ownMail(c, id);
        m.put("read", true);
        return Reply.json(mailJson(m));
    }

    /**
     * A new mail or a reply (multipart: subject, body, selectedRoot, replyToMsgId, attachments): it goes to the
     * contract's advisor and lands in the customer's SentItems. The body must not be empty, the root must be one
     * of the customer's contracts, a reply must answer one of the customer's mails, attachments stay under the
     * size limit.
     */
    private Reply sendMail(Call c) {
        needStepUp(c);
        List<Part> parts = multipart(c);
        String subject = field(parts, "subject");
        String body = field(parts, "body");
        String root = field(parts, "selectedRoot");
        String replyTo = field(parts, "replyToMsgId");
        if (body == null || body.trim().isEmpty()) return Reply.error(400, "EMPTY_BODY");
        if (root == null || root.isEmpty()) return Reply.error(400, "MISSING_SELECTEDROOT");
        bank.contract(c, root);
        if (replyTo != null && !replyTo.isEmpty()) ownMail(c, replyTo);
        long size = 0;
        ArrayNode attachments = Json.arr(new ArrayList<>());
        int n = 0;
        for (Part p : parts) {
            if (!"attachments".equals(p.name)) continue;
            size += p.data.length;
            attachments.add(Json.obj("id", "ATT-" + bank.newId(6) + "-" + (++n), "name", p.filename == null ? "attachment" + n : p.filename,
                    "contentType", p.contentType == null ? "application/octet-stream" : p.contentType, "data", Base64.getEncoder().encodeToString(p.data)));
        }
        if (size >= bank.db.path("mailbox").path("attachmentMaxBytes").asLong(10240000)) return Reply.error(413, "ATTACHMENTS_TOO_LARGE");
        ObjectNode cust = bank.customer(c);
        String id = nextMailId();
        ObjectNode mail = Json.obj("id", id, "customer", c.session.userId, "box", "SentItems", "subject", subject == null ? "" : subject,
                "from", Json.text(cust, "firstName") + " " + Json.text(cust, "lastName"), "to", Json.arr(Arrays.asList(recipient(root))),
                "date", LocalDateTime.now().withNano(0).toString(), "read", true, "body", html(body), "attachments", attachments,
                "primaryContract", root, "replyTo", replyTo == null || replyTo.isEmpty() ? null : replyTo);
        Json.array(bank.db, "messages").add(mail);
        return Reply.json(201, Json.obj("id", id));
    }

    private String nextMailId() {
        int max = 0;
        for (ObjectNode m : Json.list(bank.db, "messages")) {
            String id = Json.text(m, "id");
            if (id != null && id.matches("MSG-\\d+")) max = Math.max(max, Integer.parseInt(id.substring(4)));
        }
        return String.format("MSG-%03d", max + 1);
    }

    /** The contract's commercial advisor, else the bank's default recipient. */
    private String recipient(String root) {
        JsonNode a = advisorsOf(root).path("COMMERCIAL_ADVISOR");
        return a.isObject() ? Json.text(a, "firstName") + " " + Json.text(a, "lastName") : bank.db.path("mailbox").path("defaultRecipient").asText("Bank");
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r\n", "\n").replace("\n", "<br/>");
    }

    /** An attachment's bytes: an uploaded file as sent, a bank document as its PDF. */
    private Reply attachment(Call c) {
        needStepUp(c);
        ObjectNode m = ownMail(c, c.var("mail"));
        for (ObjectNode a : Json.list(m, "attachments")) {
            if (!c.var("attachment").equals(Json.text(a, "id"))) continue;
            String disposition = "attachment; filename=\"" + Json.text(a, "name") + "\"";
            if (a.has("data")) return Reply.bytes(Json.text(a, "contentType"), Base64.getDecoder().decode(Json.text(a, "data"))).header("Content-Disposition", disposition);
            return Reply.bytes("application/pdf", Pdf.of(Json.text(a, "name"), Arrays.asList(Json.text(m, "subject"), "", Json.text(a, "text"))))
                    .header("Content-Disposition", disposition);
        }
        return Reply.error(404, "ATTACHMENT_NOT_FOUND");
    }

    /** SPMDeleteMessageRequest: all the mails named, or none when one is unknown; 204 (what the app waits for). */
    private Reply deleteMailList(Call c) {
        List<String> ids = new ArrayList<>();
        for (JsonNode m : c.json().path("messageIds")) if (Json.text(m, "id") != null) ids.add(Json.text(m, "id"));
        if (ids.isEmpty()) return Reply.error(400, "MISSING_MESSAGEIDS");
        deleteMails(c, ids);
        return Reply.empty(204);
    }

    /** Removes the customer's mails (delete/mails answers a body: the app's RetrofitClient.call takes an empty one as a failure). */
    private void deleteMails(Call c, List<String> ids) {
        needStepUp(c);
        for (String id : ids) ownMail(c, id);
        ArrayNode all = Json.array(bank.db, "messages");
        for (int i = all.size() - 1; i >= 0; i--) if (ids.contains(Json.text(all.get(i), "id"))) all.remove(i);
    }

    /** The customer opened the mailbox (for the bank's follow-up): kept with the contract and time. */
    private Reply consultationEvent(Call c) {
        String pc = Json.text(c.json(), "primaryContractId");
        if (pc != null) bank.contract(c, pc);
        Json.array(bank.customer(c), "mailboxEvents").add(Json.obj("type", "CONSULTATION", "primaryContract", pc, "at", Bank.now()));
        return Reply.empty(204);
    }

    /** The customer showed interest in a mail's offer. */
    private Reply interestedEvent(Call c) {
        String id = c.need("mailId");
        ownMail(c, id);
        Json.array(bank.customer(c), "mailboxEvents").add(Json.obj("type", "CANAL_RETURN_INTERESTED", "mailId", id, "at", Bank.now()));
        return Reply.empty(204);
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    private static String field(List<Part> parts, String name) {
        for (Part p : parts) if (name.equals(p.name) && p.filename == null) return new String(p.data, StandardCharsets.UTF_8);
        return null;
    }

    private static List<Part> multipart(Call c) {
        String type = c.header("Content-Type");
        Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (b == null || !type.startsWith("multipart/") || !b.find()) throw new Reply.Failure(Reply.error(415, "MULTIPART_EXPECTED"));
        byte[] raw = c.raw;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2;
            int next = indexOf(raw, delimiter, start);
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) throw new Reply.Failure(Reply.error(400, "INVALID_MULTIPART"));
            Part p = new Part();
            for (String h : new String(raw, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    p.name = param(h, "name");
                    p.filename = param(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = h.substring(h.indexOf(':') + 1).trim();
                }
            }
            p.data = Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String param(String header, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ contact

    private JsonNode advisorsOf(String contract) {
        ObjectNode a = bank.find("advisors", "primaryContract", contract);
        return a == null ? Json.obj() : a;
    }

    /** AdvisorsRequest (the contract reference as a number) → AdvisorList of the contract's advisors. */
    private Reply advisors(Call c) {
        long id = c.json().path("primaryContract").asLong(-1);
        for (ObjectNode pc : bank.contracts(c)) {
            String ref = Json.text(pc, "primaryContractReference");
            if (ref.matches("\\d+") && Long.parseLong(ref) == id) {
                return Reply.json(Json.obj("advisors", Json.pick(advisorsOf(ref), "COMMERCIAL_ADVISOR", "ADMINISTRATIVE_ADVISOR")));
            }
        }
        return Reply.error(403, "PRIMARY_CONTRACT_NOT_ALLOWED");
    }

    /**
     * SPMContactRequest: a call-me-back request ("Tel:...\nFrom:..\nTo:..\nComment:...") for the contract's
     * advisor; it needs a phone number and a comment. 204 when taken.
     */
    private Reply callMeBack(Call c) {
        String pc = Json.text(bank.contract(c, c.need("primaryContractReference")), "primaryContractReference");
        String body = c.need("body");
        Matcher phone = PHONE.matcher(body);
        if (!phone.find()) return Reply.error(400, "INVALID_PHONE");
        String comment = body.contains("Comment:") ? body.substring(body.indexOf("Comment:") + 8).trim() : "";
        if (comment.isEmpty()) return Reply.error(400, "EMPTY_COMMENT");
        Json.array(bank.customer(c), "callBackRequests").add(Json.obj("primaryContract", pc, "advisor", recipient(pc),
                "phone", phone.group().substring(4).trim(), "request", body, "at", Bank.now()));
        return Reply.empty(204);
    }

    // ------------------------------------------------------------------ legal documents (public site)

    /** The PDF of a legal document the app links to (CMSManager paths under /content/dam), in the language of its file name. */
    private Reply legalDocument(Call c) {
        String path = c.path.substring("/content/dam/".length()).trim();
        for (ObjectNode d : Json.list(bank.db, "legalDocuments")) {
            Matcher m = Pattern.compile(Json.text(d, "match")).matcher(path);
            if (!m.matches()) continue;
            String lang = group(m, "lang");
            if (lang == null) lang = group(m, "lang2");
            if (lang == null && group(m, "name") != null) lang = d.path("names").path(group(m, "name")).asText(null);
            if (lang == null) lang = d.path("defaultLang").asText("en");
            lang = lang.toLowerCase(Locale.ROOT);
            String title = d.path("title").has(lang) ? d.path("title").get(lang).asText() : d.path("title").path("en").asText();
            JsonNode text = d.path("text").has(lang) ? d.path("text").get(lang) : d.path("text").path("en");
            List<String> lines = new ArrayList<>();
            for (JsonNode l : text) lines.add(l.asText());
            return Reply.bytes("application/pdf", Pdf.of(title, lines));
        }
        return Reply.error(404, "NOT_FOUND");
    }

    /** A page of the public site the app hands to the browser (the cookie policy), from the data's "publicPages". */
    private Reply publicPage(Call c) {
        JsonNode html = bank.db.path("publicPages").get(c.path.substring(1));
        return html == null ? Reply.error(404, "NOT_FOUND") : Reply.text(200, "text/html;charset=UTF-8", html.asText());
    }

    private static String group(Matcher m, String name) {
        try {
            return m.group(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
