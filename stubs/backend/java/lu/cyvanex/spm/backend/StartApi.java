package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static lu.cyvanex.spm.backend.Router.Access.OPEN;
import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: what the app reads around the start and the dashboard: CMS pages,
 * feature flags, eligibility, customer information, currencies and countries, campaigns, alerts (LuxTrust
 * re-key and migration, MiFID profile), beneficiaries waiting for a signature, push-notification devices.
 */
final class StartApi {
    private final Bank bank;

    StartApi(Bank bank) {
        this.bank = bank;
    }

    void routes(Router r) {
        r.get(Router.CMS + "{page*}", OPEN, this::cmsPage)
                .get(Router.DATA + "featureFlip/spmstatus", SESSION, c -> Reply.json(bank.db.path("featureFlags").path("spm")))
                .get(Router.INV + "api/featuresflip/status", SESSION, c -> Reply.json(Json.obj("statusMap", bank.db.path("featureFlags").path("invest"))))
                .post(Router.PAY + "pewrapper/active-features/get", SESSION, c -> Reply.json(bank.db.path("featureFlags").path("payment")))
                .post(Router.MSG + "pewrapper/active-features/get", SESSION, c -> Reply.json(bank.db.path("featureFlags").path("mail")))
                .post(Router.AGG + "pewrapper/active-features/get", SESSION, c -> Reply.json(bank.db.path("featureFlags").path("aggregation")))
                .post(Router.AGG + "contract/getAggregationContract", SESSION, this::aggregationContract)
                .post(Router.PROF + "access/getEligibility", SESSION, this::eligibility)
                .post(Router.PROF + "beadvised/isEligible", SESSION, c -> Reply.json(Json.pick(bank.customer(c).path("beAdvised"), "hasConsent", "inWhiteList")))
                .post(Router.PROF + "commercial-targets/targeted/for-ltm", SESSION, this::ltmTarget)
                .post(Router.PROF + "campaigns/list", SESSION, this::campaigns)
                .post(Router.PROF + "campaigns/sendResponse", SESSION, this::campaignResponse)
                .post(Router.PROF + "webconditions/accept", SESSION, c -> {
                    bank.customer(c).put("termsOfUseAccepted", true);
                    return Reply.empty(204);
                })
                .post(Router.PROF + "customerinformation/get", SESSION, this::customerInfos)
                .post(Router.PROF + "pewrapper/client-session-id/get", SESSION, c -> Reply.json(Json.obj("clientSessionId", c.session.id.substring(0, 12),
                        "clientSessionStartupServerTimestamp", String.valueOf(System.currentTimeMillis()))))
                .post(Router.PROF + "pewrapper/log", SESSION, this::clientLog)
                .post(Router.DATA + "customer/informations", SESSION, this::customerInformation)
                .post(Router.DATA + "customer/primaryContractHolder", SESSION, c -> Reply.json(Json.obj("holderName",
                        Json.text(bank.contract(c, c.need("primaryContract")), "label"))))
                .post(Router.PAY + "transfer/currencies/list", SESSION, this::currencies)
                .post(Router.PAY + "transfer/countries/list", SESSION, c -> Reply.json(Json.obj("countries", bank.db.path("countries"))))
                .post(Router.PAY + "beneficiary/tosign/list", SESSION, this::beneficiariesToSign)
                .get(Router.GCL + "rekey-alert/get", SESSION, c -> Reply.json(Json.obj("rekeyAlert", bank.customer(c).path("rekeyAlert").asBoolean())))
                .post(Router.INV + "api/mifid/checkMifidProfileUpdateReminderRequired", SESSION, this::mifidReminder)
                .post(Router.INV + "api/mifid/dismissMifidProfileUpdateReminder", SESSION, this::dismissMifidReminder)
                .post(Router.DATA + "notificationsConfig/addDevice", SESSION, this::addDevice)
                .post(Router.DATA + "notificationsConfig/removeDevice", SESSION, this::removeDevice)
                .get(Router.DATA + "notificationsConfig/conditionsAccepted", SESSION, c -> Reply.json(Json.obj("accepted",
                        bank.contract(c, c.q("primaryContract")).path("notificationsConditionsAccepted").asBoolean())));
    }

    /**
     * CMS pages (CMSManager.resourceUrl: {bank|wealth}/{lang}/{type}/phone.html, campaign pages) from the
     * data's "cms" table; a language without its own page gets the English one.
     */
    private Reply cmsPage(Call c) {
        String page = c.var("page");
        JsonNode cms = bank.db.path("cms");
        JsonNode html = cms.get(page);
        if (html == null) html = cms.get(page.replaceFirst("^(bank|wealth)/[a-z]{2}/", "$1/en/"));
        if (html == null) return Reply.error(404, "NOT_FOUND");
        return Reply.text(200, "text/html;charset=UTF-8", html.asText());
    }

    /** 200 when the customer has an aggregation contract, 206 when not. */
    private Reply aggregationContract(Call c) {
        boolean has = bank.customer(c).path("aggregationContract").asBoolean();
        return Reply.json(has ? 200 : 206, Json.obj("aggregationContract", has));
    }

    /** SPMEligibilityList: the functionalities granted to the customer. */
    private Reply eligibility(Call c) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode f : bank.customer(c).path("eligibility")) list.add(Json.obj("name", f.asText()));
        return Reply.json(Json.obj("functionalityList", Json.arr(list)));
    }

    /** TimeboxedCommercialTarget for a customer targeted by the LuxTrust Mobile migration; 204 otherwise. */
    private Reply ltmTarget(Call c) {
        JsonNode t = bank.customer(c).path("ltmMigration");
        if (!t.isObject()) return Reply.empty(204);
        String end = Json.text(t, "enddate");
        ObjectNode out = Json.pick(t, "startDate", "enddate");
        if (end != null) out.put("remainingDays", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end))));
        return Reply.json(out);
    }

    /** List of SPMCampaignList for the requested channel (teasers "PM" or dashboard banners) and language. */
    private Reply campaigns(Call c) {
        String channel = Json.text(c.json(), "format");
        if (channel == null) channel = Json.text(c.json(), "channel");
        String language = Json.text(c.json(), "language");
        List<ObjectNode> out = new ArrayList<>();
        JsonNode answered = bank.customer(c).path("campaignResponses");
        for (ObjectNode camp : Json.list(bank.db, "campaigns")) {
            if (channel != null && !channel.equalsIgnoreCase(Json.text(camp, "channel"))) continue;
            String lang = Json.text(camp, "language");
            if (lang != null && language != null && !lang.equalsIgnoreCase(language)) continue;
            if (answered.has(Json.text(camp, "leadId"))) continue;
            out.add(Json.pick(camp, "leadId", "channelResponse", "channel", "template"));
        }
        return Reply.json(Json.arr(out));
    }

    /** SPMCampaign: the customer's answer to a campaign (the campaign is not offered again). */
    private Reply campaignResponse(Call c) {
        String lead = c.need("leadId");
        ObjectNode cust = bank.customer(c);
        ObjectNode answers = cust.has("campaignResponses") ? (ObjectNode) cust.get("campaignResponses") : cust.putObject("campaignResponses");
        answers.put(lead, Json.text(c.json(), "channelResponse"));
        return Reply.json(Json.obj("content", "ok"));
    }

    /** SPMCustomerInfosModel (contact data, age and nationality for the surveys). */
    private Reply customerInfos(Call c) {
        ObjectNode cust = bank.customer(c);
        return Reply.json(Json.obj("phoneNumber", cust.get("mobilePhoneNumber"), "phonePrefix", cust.get("mobilePhoneNumberPrefix"),
                "emailAddress", cust.get("email"), "medalliaIdentifier", Integer.toHexString(Json.text(cust, "userId").hashCode()),
                "nationality", cust.get("nationality"), "age", String.valueOf(age(cust))));
    }

    private static int age(ObjectNode cust) {
        String birth = Json.text(cust, "birthDate");
        return birth == null ? 0 : (int) ChronoUnit.YEARS.between(LocalDate.parse(birth), LocalDate.now());
    }

    /** CustomerModel: the customer's name and contact (Retrofit/Moshi). */
    private Reply customerInformation(Call c) {
        ObjectNode cust = bank.customer(c);
        ObjectNode out = Json.pick(cust, "lastName", "firstName", "title", "mobilePhoneNumber", "mobilePhoneNumberPrefix", "employee", "address");
        out.put("contactFullName", Json.text(cust, "firstName") + " " + Json.text(cust, "lastName"));
        // the dial code's digits ("352"): the app adds the "+" itself (loan simulator's contact form and mail)
        if (cust.hasNonNull("mobilePhoneNumberPrefix")) out.put("mobilePhoneNumberPrefix", Json.text(cust, "mobilePhoneNumberPrefix").replaceFirst("^\\+", ""));
        out.put("age", age(cust));
        return Reply.json(out);
    }

    /** SPMClientSessionIdResponse's companion: the app's error log lines, kept and echoed on stderr. */
    private Reply clientLog(Call c) throws Exception {
        JsonNode lines = Json.M.readTree(c.body.isEmpty() ? "[]" : c.body);
        ArrayNode log = Json.array(bank.db, "clientLogs");
        for (JsonNode l : lines) {
            log.add(l);
            System.err.println("[bank-backend] client log: " + Json.text(l, "logLevel") + " " + Json.text(l, "message"));
        }
        return Reply.json(Json.obj("content", "ok"));
    }

    /** SPMCurrencyList: the currencies the bank handles. */
    private Reply currencies(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode cur : bank.db.path("currencies")) out.add(Json.obj("currency", cur.asText()));
        return Reply.json(Json.obj("currencyList", Json.arr(out)));
    }

    /** SPMBeneficiaryToSignList: the customer's new beneficiaries not yet signed. */
    private Reply beneficiariesToSign(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode b : bank.all("beneficiaries", "customer", c.session.userId)) {
            if ("TO_SIGN".equals(Json.text(b, "status"))) out.add(Json.obj("name", b.get("name"), "account", b.get("iban"), "toSign", true));
        }
        return Reply.json(Json.obj("beneficiaryList", Json.obj("beneficiaryList", Json.arr(out)),
                "primaryContract", Json.text(bank.principalContract(c), "primaryContractReference")));
    }

    /** UpdateReminderRequiredResponse: the MiFID profile ends within 30 days and the reminder was not dismissed. */
    private Reply mifidReminder(Call c) {
        ObjectNode pc = contractById(c);
        String end = Json.text(pc, "mifidProfileEnd");
        boolean due = pc.path("mifidUpdateReminder").asBoolean() && end != null && LocalDate.parse(end).isBefore(LocalDate.now().plusDays(31));
        return Reply.json(Json.obj("updateReminderRequired", due));
    }

    private Reply dismissMifidReminder(Call c) {
        contractById(c).put("mifidUpdateReminder", false);
        return Reply.json(Json.obj("content", "ok"));
    }

    /** PrimaryContractIdRequest (or DismissMifidProfileReminderRequest.primaryContract): the contract reference as a number. */
    private ObjectNode contractById(Call c) {
        long id = c.json().path("primaryContractId").asLong(c.json().path("primaryContract").path("primaryContractId").asLong(-1));
        for (ObjectNode pc : bank.contracts(c)) {
            if (Long.parseLong(Json.text(pc, "primaryContractReference")) == id) return pc;
        }
        throw new Reply.Failure(Reply.error(403, "PRIMARY_CONTRACT_NOT_ALLOWED"));
    }

    /** SPMDeviceRequest: registers the device's push token for the customer. */
    private Reply addDevice(Call c) {
        String token = c.need("deviceToken");
        ArrayNode devices = Json.array(bank.customer(c), "notificationDevices");
        for (JsonNode d : devices) if (token.equals(Json.text(d, "deviceToken"))) return Reply.json(Json.obj("content", "ok"));
        ObjectNode d = c.json().deepCopy();
        d.put("registeredOn", Bank.now());
        devices.add(d);
        return Reply.json(Json.obj("content", "ok"));
    }

    private Reply removeDevice(Call c) {
        String token = c.need("deviceToken");
        ArrayNode devices = Json.array(bank.customer(c), "notificationDevices");
        for (int i = devices.size() - 1; i >= 0; i--) if (token.equals(Json.text(devices.get(i), "deviceToken"))) devices.remove(i);
        return Reply.json(Json.obj("content", "ok"));
    }
}
