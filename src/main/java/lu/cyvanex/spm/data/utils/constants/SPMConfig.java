/*
 * Builds per-environment endpoint settings for a mobile client: each of five static factories
 * (ASM, QA, Bugfix, Prod, Info fin) fills a fresh SPMConfig with host URLs, path fragments, API
 * keys and chat settings. selectConfigForEnvironment maps an integer code to one factory and
 * installs the result through SPMModel's singleton. Every factory also writes the shared static
 * currentEnvCode, so that value follows the last factory run, whether or not its result was
 * installed. Most path fragments are static strings shared by all environments, while hosts,
 * partner endpoints, keys and chat domains vary. The nested Paths class keeps the same fragments
 * without their leading slash.
 */
package lu.cyvanex.spm.data.utils.constants;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import lu.cyvanex.spm.data.models.SPMModel;

/**
 * Instances hold one environment's settings and are created only by the static factories below,
 * which set fields directly; the getters then expose them and the few setters let a caller
 * override selected values on that one instance.
 */
public class SPMConfig {
    /**
     * Host and path for the logon RPC service; every factory pairs its own host with the shared
     * authWloBasePathStr fragment.
     */
    private String authBaseURL;
    private String authWloBasePath;

    /**
     * Short suffixes per environment, looked up by code through codeToEnvShort.
     */
    public static final String ENV_PROD_SHORT = "";
    public static final String ENV_QA_SHORT = "Q";
    public static final String ENV_BUGFIX_SHORT = "B";
    public static final String ENV_ASM_SHORT = "T";
    public static final String ENV_FAKE_SHORT = "F";
    public static final String ENV_INFOFIN_SHORT = "I";

    /**
     * Display names per environment, stored in each config's environment field and in codeToEnv.
     */
    public static final String ENV_PROD = "Production";
    public static final String ENV_QA = "QA";
    public static final String ENV_BUGFIX = "Bugfix";
    public static final String ENV_ASM = "ASM";
    public static final String ENV_INFOFIN = "Info fin";

    /**
     * Integer codes that select an environment; selectConfigForEnvironment switches on them and
     * the two maps and getEnvironmentList are keyed by them.
     */
    public static final int ENV_CODE_ASM = 0;
    public static final int ENV_CODE_QA = 1;
    public static final int ENV_CODE_BUGFIX = 2;
    public static final int ENV_CODE_PROD = 3;
    public static final int ENV_CODE_FAKE = 4;
    public static final int ENV_CODE_INFOFIN = 5;

    /**
     * Maps a code to its display name, filled once by the static block that follows; it is public
     * and mutable, so any class may add or replace entries at run time.
     */
    public static HashMap<Integer, String> codeToEnv = new HashMap<>();
    static {
        codeToEnv.put(ENV_CODE_ASM, ENV_ASM);
        codeToEnv.put(ENV_CODE_QA, ENV_QA);
        codeToEnv.put(ENV_CODE_BUGFIX, ENV_BUGFIX);
        codeToEnv.put(ENV_CODE_PROD, ENV_PROD);
        codeToEnv.put(ENV_CODE_INFOFIN, ENV_INFOFIN);
    }
    /**
     * Parallel to codeToEnv, mapping the same five codes to the short suffix constants instead of
     * the display names.
     */
    public static HashMap<Integer, String> codeToEnvShort = new HashMap<>();
    static {
        codeToEnvShort.put(ENV_CODE_ASM, ENV_ASM_SHORT);
        codeToEnvShort.put(ENV_CODE_QA, ENV_QA_SHORT);
        codeToEnvShort.put(ENV_CODE_BUGFIX, ENV_BUGFIX_SHORT);
        codeToEnvShort.put(ENV_CODE_PROD, ENV_PROD_SHORT);
        codeToEnvShort.put(ENV_CODE_INFOFIN, ENV_INFOFIN_SHORT);
    }

    /**
     * Per-instance settings; each factory assigns them on a new object, so two configs never share
     * field state, though the String values themselves are shared constants.
     */
    private String environmentShort;
    private String environment;
    private String dataBaseURL;
    private String dataBasePath;
    private String partnerPublicAuthBaseURL;
    private String partnerPublicAuthBasePath;
    private String partnerIdentAuthBaseURL;
    private String partnerIdentAuthBasePath;
    private String partnerPaymentBaseURL;
    private String partnerPaymentBasePath;
    private String davvBasePath;
    private String investBasePath;
    private String paymentBasePath;
    private String msgBasePath;
    private String gclBasePath;
    private String cmsBasePath;
    private String cmsDamBasePath;
    private String dematerializationStatusBasePath;
    private String contractInformationPath;
    private String portfolioPath;
    private String customerProfilesBasePath;
    private String aggregationBasePath;
    private String loanSimulatorBasePath;
    private String loanSimulatorTabletAPIKey;
    private String loanSimulatorSmartphoneAPIKey;
    private String newAccountBasePath;
    private String orelyAPIUrl;
    private String beAdvisedBasePath;
    private String beAdvisedChatDomain;
    private String beAdvisedApplicationId;
    private String beAdvisedStayAdvisedApiUrl;

    /**
     * Code of the environment whose factory ran last; it starts at ASM before any factory call and
     * is read through getCurrentEnvironmentCode.
     */
    private static int currentEnvCode = ENV_CODE_ASM;

    /**
     * Path fragments shared by all environments, each beginning with a slash so it can follow a
     * bare host; the factories copy them into the instance fields unchanged.
     */
    private static String dataBasePathStr = "/business_mobile/restapi/";
    private static String davvBasePathStr = "/business_davv/davv/";
    private static String authWloBasePathStr = "/logon/wlo-war/rpc/";
    private static String investBasePathStr = "/business_webinvest/invest/";
    private static String paymentBasePathStr = "/business_webpayment/payment/rest/v1/";
    private static String msgBasePathStr = "/business_webmsg/rest/v1/";
    private static String gclBasePathStr = "/business_web/gcl-war/gcl/context/";
    private static String cmsBasePathStr = "/content/mobile/";
    private static String cmsDamBasePathStr = "/dam/newwebbanking/mobile";
    /**
     * Holds the same text as contractInformationPathStr below and is exposed only through the
     * static getPersonecticsPath, so it never varies by environment.
     */
    private static String personecticsPathStr = "/business_webctrinfo/rest/v1/";
    private static String customerProfilesBasePathStr = "/business_webprofile/rest/v1/";
    private static String aggBasePathStr = "/business_webbaccagg/rest/v1/";
    private static String dematBasePathStr = "/business_webdocacc/rest/v1/";
    private static String beAdvisedBasePathStr = "/cce/cce/api/";
    private static String beAdvisedStayAdvisedApiUrlStr ="/stayadvised/stayadvised-business/api/";
    private static String contractInformationPathStr = "/business_webctrinfo/rest/v1/";
    private static String portfolioPathStr = "/business_webportfoliomgt/rest/v1/";
    /**
     * Default chat domain used by the ASM, Info fin and Bugfix factories; QA and Prod assign their
     * own literal instead.
     */
    private static String beAdvisedChatDomainStr = "chat-tst.bank.example";
    /**
     * Application id used unchanged by every factory.
     */
    private static String beAdvisedApplicationIdStr = "1";

    /**
     * Returns a new TreeMap on each call, so entries iterate in code order 0, 1, 2, 3, 5 (ASM, QA,
     * BugFix, Prod, Info fin) and a caller may edit its copy freely; its labels for Bugfix and
     * Prod are literals that differ from ENV_BUGFIX and ENV_PROD.
     */
    public static Map<Integer, String> getEnvironmentList() {
        Map<Integer, String> map = new TreeMap<>();
        map.put(ENV_CODE_ASM, ENV_ASM);
        map.put(ENV_CODE_QA, "QA");
        map.put(ENV_CODE_BUGFIX, "BugFix");
        map.put(ENV_CODE_PROD, "Prod");
        map.put(ENV_CODE_INFOFIN, ENV_INFOFIN);
        return map;
    }

    /**
     * Reflects the last configForX call, which can differ from the config held by SPMModel when a
     * factory was called only to inspect its result.
     */
    public static int getCurrentEnvironmentCode(){
        return currentEnvCode;
    }

    /**
     * Each case runs the factory first, which updates currentEnvCode, then hands the new config to
     * the model; for example code 2 runs configForBugFix, sets currentEnvCode to 2 and installs
     * that config. Any other code, ENV_CODE_FAKE included, hits default and changes neither the
     * model nor currentEnvCode.
     */
    public static void selectConfigForEnvironment(int code) {
        switch (code) {
            case ENV_CODE_ASM:
                SPMModel.Companion.getInstance().setCurrentConfig(SPMConfig.configForASM());
                break;
            case ENV_CODE_QA:
                SPMModel.Companion.getInstance().setCurrentConfig(SPMConfig.configForQA());
                break;
            case ENV_CODE_PROD:
                SPMModel.Companion.getInstance().setCurrentConfig(SPMConfig.configForProd());
                break;
            case ENV_CODE_INFOFIN:
                SPMModel.Companion.getInstance().setCurrentConfig(SPMConfig.configForInfofin());
                break;
            case ENV_CODE_BUGFIX:
                SPMModel.Companion.getInstance().setCurrentConfig(SPMConfig.configForBugFix());
                break;
            default:
                break;
        }
    }

    /**
     * The auth, data and partner hosts all use one host string here, and the partner paths use the
     * logon_ident fragment that the Paths partner constants also hold.
     */
    public static SPMConfig configForASM() {
        // Set before the object is built, so it changes even if the caller discards the returned
        // config.
        currentEnvCode = ENV_CODE_ASM;
        SPMConfig config = new SPMConfig();

        config.authBaseURL = "https://mobileservices1-tst.bank.example";
        config.authWloBasePath = authWloBasePathStr;
        config.dataBaseURL = "https://mobileservices1-tst.bank.example";
        config.dataBasePath = dataBasePathStr;
        config.davvBasePath = davvBasePathStr;
        config.investBasePath = investBasePathStr;
        config.paymentBasePath = paymentBasePathStr;
        config.msgBasePath = msgBasePathStr;
        config.gclBasePath = gclBasePathStr;
        config.contractInformationPath = contractInformationPathStr;
        config.portfolioPath = portfolioPathStr;

        config.partnerPublicAuthBaseURL = "https://mobileservices1-tst.bank.example";
        config.partnerPublicAuthBasePath = "/logon_ident/rest/v1/";
        config.partnerIdentAuthBaseURL = "https://mobileservices1-tst.bank.example";
        config.partnerIdentAuthBasePath = "/logon_ident/rest/v1/";
        config.partnerPaymentBaseURL = "https://mobileservices1-tst.bank.example";
        config.partnerPaymentBasePath = "/logon_ident/rest/v1/";
        config.customerProfilesBasePath = customerProfilesBasePathStr;

        config.environmentShort = ENV_ASM_SHORT;
        config.environment = ENV_ASM;
        config.cmsBasePath = cmsBasePathStr;
        config.cmsDamBasePath = cmsDamBasePathStr;

        // Loan simulator and new-account services use a different host from the data host; the
        // keys are the same strings configForQA and configForBugFix use.
        config.loanSimulatorBasePath = "https://api-qa.bank.example";
        config.loanSimulatorTabletAPIKey = "<loan-simulator-tablet-api-key-test>";
        config.loanSimulatorSmartphoneAPIKey = "<loan-simulator-smartphone-api-key-test>";

        config.newAccountBasePath = "https://api-qa.bank.example";

        // This value differs from the one that QA, Bugfix and Prod share.
        config.orelyAPIUrl = "https://orely.test.luxtrust.com/";

        config.dematerializationStatusBasePath = dematBasePathStr;

        config.aggregationBasePath = aggBasePathStr;

        config.beAdvisedBasePath = beAdvisedBasePathStr;
        config.beAdvisedChatDomain = beAdvisedChatDomainStr;
        config.beAdvisedApplicationId = beAdvisedApplicationIdStr;
        config.beAdvisedStayAdvisedApiUrl = beAdvisedStayAdvisedApiUrlStr;

        return config;
    }

    /**
     * Mixes settings: auth and data hosts match configForProd, partner hosts and paths match
     * configForASM, loan simulator keys match configForProd, and the loan simulator and
     * new-account hosts match configForQA.
     */
    public static SPMConfig configForInfofin() {
        currentEnvCode = ENV_CODE_INFOFIN;
        SPMConfig config = new SPMConfig();

        config.authBaseURL = "https://mobileservices1.bank.example";
        config.authWloBasePath = authWloBasePathStr;
        config.dataBaseURL = "https://mobileservices1.bank.example";
        config.dataBasePath = dataBasePathStr;
        config.davvBasePath = davvBasePathStr;
        config.investBasePath = investBasePathStr;
        config.paymentBasePath = paymentBasePathStr;
        config.msgBasePath = msgBasePathStr;
        config.gclBasePath = gclBasePathStr;
        config.contractInformationPath = contractInformationPathStr;
        config.portfolioPath = portfolioPathStr;

        config.partnerPublicAuthBaseURL = "https://mobileservices1-tst.bank.example";
        config.partnerPublicAuthBasePath = "/logon_ident/rest/v1/";
        config.partnerIdentAuthBaseURL = "https://mobileservices1-tst.bank.example";
        config.partnerIdentAuthBasePath = "/logon_ident/rest/v1/";
        config.partnerPaymentBaseURL = "https://mobileservices1-tst.bank.example";
        config.partnerPaymentBasePath = "/logon_ident/rest/v1/";
        config.customerProfilesBasePath = customerProfilesBasePathStr;

        config.environmentShort = ENV_INFOFIN_SHORT;
        config.environment = ENV_INFOFIN;
        config.cmsBasePath = cmsBasePathStr;
        config.cmsDamBasePath = cmsDamBasePathStr;

        config.loanSimulatorBasePath = "https://api-qa.bank.example";
        config.loanSimulatorTabletAPIKey = "<loan-simulator-tablet-api-key-prod>";
        config.loanSimulatorSmartphoneAPIKey = "<loan-simulator-smartphone-api-key-prod>";

        config.newAccountBasePath = "https://api-qa.bank.example";

        config.dematerializationStatusBasePath = dematBasePathStr;

        config.beAdvisedBasePath = beAdvisedBasePathStr;
        config.beAdvisedChatDomain = beAdvisedChatDomainStr;
        config.beAdvisedApplicationId = beAdvisedApplicationIdStr;
        config.beAdvisedStayAdvisedApiUrl = beAdvisedStayAdvisedApiUrlStr;

        return config;
    }

    /**
     * Unlike ASM, the partner endpoints move to the loan simulator's host with a "/rest/v1/" path,
     * and the chat domain is a literal specific to this factory.
     */
    public static SPMConfig configForQA() {
        currentEnvCode = ENV_CODE_QA;
        SPMConfig config = new SPMConfig();

        config.authBaseURL = "https://mobileservices1-qa.bank.example";
        config.authWloBasePath = authWloBasePathStr;
        config.dataBaseURL = "https://mobileservices1-qa.bank.example";
        config.dataBasePath = dataBasePathStr;
        config.davvBasePath = davvBasePathStr;
        config.investBasePath = investBasePathStr;
        config.paymentBasePath = paymentBasePathStr;
        config.msgBasePath = msgBasePathStr;
        config.gclBasePath = gclBasePathStr;
        config.contractInformationPath = contractInformationPathStr;
        config.portfolioPath = portfolioPathStr;
        // The three partner endpoints share one host and one path, so changing one here without
        // the others splits them across hosts.
        config.partnerPublicAuthBaseURL = "https://api-qa.bank.example";
        config.partnerPublicAuthBasePath = "/rest/v1/";
        config.partnerIdentAuthBaseURL = "https://api-qa.bank.example";
        config.partnerIdentAuthBasePath = "/rest/v1/";
        config.partnerPaymentBaseURL = "https://api-qa.bank.example";
        config.partnerPaymentBasePath = "/rest/v1/";
        config.customerProfilesBasePath = customerProfilesBasePathStr;
        config.environmentShort = ENV_QA_SHORT;
        config.environment = ENV_QA;
        config.cmsBasePath = cmsBasePathStr;
        config.cmsDamBasePath = cmsDamBasePathStr;

        config.loanSimulatorBasePath = "https://api-qa.bank.example";
        config.loanSimulatorTabletAPIKey = "<loan-simulator-tablet-api-key-test>";
        config.loanSimulatorSmartphoneAPIKey = "<loan-simulator-smartphone-api-key-test>";

        config.newAccountBasePath = "https://api-qa.bank.example";

        config.orelyAPIUrl = "https://orely.luxtrust.com/";

        config.dematerializationStatusBasePath = dematBasePathStr;

        config.aggregationBasePath = aggBasePathStr;

        config.beAdvisedBasePath = beAdvisedBasePathStr;
        config.beAdvisedChatDomain = "chat-qa.bank.example";
        config.beAdvisedApplicationId = beAdvisedApplicationIdStr;
        config.beAdvisedStayAdvisedApiUrl = beAdvisedStayAdvisedApiUrlStr;

        return config;
    }

    /**
     * Matches configForQA for partner, loan simulator and new-account settings; it differs in auth
     * and data host, environment labels and the chat domain, which falls back to the shared
     * default.
     */
    public static SPMConfig configForBugFix() {
        currentEnvCode = ENV_CODE_BUGFIX;
        SPMConfig config = new SPMConfig();

        config.authBaseURL = "https://mobileservices1-bfx.bank.example";
        config.authWloBasePath = authWloBasePathStr;
        config.dataBaseURL = "https://mobileservices1-bfx.bank.example";
        config.dataBasePath = dataBasePathStr;
        config.davvBasePath = davvBasePathStr;
        config.investBasePath = investBasePathStr;
        config.paymentBasePath = paymentBasePathStr;
        config.msgBasePath = msgBasePathStr;
        config.gclBasePath = gclBasePathStr;
        config.contractInformationPath = contractInformationPathStr;
        config.portfolioPath = portfolioPathStr;
        config.partnerPublicAuthBaseURL = "https://api-qa.bank.example";
        config.partnerPublicAuthBasePath = "/rest/v1/";
        config.partnerIdentAuthBaseURL = "https://api-qa.bank.example";
        config.partnerIdentAuthBasePath = "/rest/v1/";
        config.partnerPaymentBaseURL = "https://api-qa.bank.example";
        config.partnerPaymentBasePath = "/rest/v1/";
        config.customerProfilesBasePath = customerProfilesBasePathStr;
        config.environmentShort = ENV_BUGFIX_SHORT;
        config.environment = ENV_BUGFIX;
        config.cmsBasePath = cmsBasePathStr;
        config.cmsDamBasePath = cmsDamBasePathStr;

        config.loanSimulatorBasePath = "https://api-qa.bank.example";
        config.loanSimulatorTabletAPIKey = "<loan-simulator-tablet-api-key-test>";
        config.loanSimulatorSmartphoneAPIKey = "<loan-simulator-smartphone-api-key-test>";

        config.newAccountBasePath = "https://api-qa.bank.example";

        config.orelyAPIUrl = "https://orely.luxtrust.com/";

        config.dematerializationStatusBasePath = dematBasePathStr;

        config.beAdvisedBasePath = beAdvisedBasePathStr;
        config.beAdvisedChatDomain = beAdvisedChatDomainStr;
        config.beAdvisedApplicationId = beAdvisedApplicationIdStr;
        config.beAdvisedStayAdvisedApiUrl = beAdvisedStayAdvisedApiUrlStr;

        return config;
    }

    /**
     * Partner, loan simulator and new-account endpoints all sit on a single API host here, with
     * "/rest/v1/" partner paths and a chat domain literal specific to this factory.
     */
    public static SPMConfig configForProd() {
        currentEnvCode = ENV_CODE_PROD;
        SPMConfig config = new SPMConfig();

        config.authBaseURL = "https://mobileservices1.bank.example";
        config.authWloBasePath = authWloBasePathStr;
        config.dataBaseURL = "https://mobileservices1.bank.example";
        config.dataBasePath = dataBasePathStr;
        config.davvBasePath = davvBasePathStr;
        config.investBasePath = investBasePathStr;
        config.paymentBasePath = paymentBasePathStr;
        config.msgBasePath = msgBasePathStr;
        config.gclBasePath = gclBasePathStr;
        config.contractInformationPath = contractInformationPathStr;
        config.portfolioPath = portfolioPathStr;
        config.partnerPublicAuthBaseURL = "https://api.bank.example";
        config.partnerPublicAuthBasePath = "/rest/v1/";
        config.partnerIdentAuthBaseURL = "https://api.bank.example";
        config.partnerIdentAuthBasePath = "/rest/v1/";
        config.partnerPaymentBaseURL = "https://api.bank.example";
        config.partnerPaymentBasePath = "/rest/v1/";
        config.customerProfilesBasePath = customerProfilesBasePathStr;
        config.environmentShort = ENV_PROD_SHORT;
        config.environment = ENV_PROD;
        config.cmsBasePath = cmsBasePathStr;
        config.cmsDamBasePath = cmsDamBasePathStr;

        config.loanSimulatorBasePath = "https://api.bank.example";
        config.loanSimulatorTabletAPIKey = "<loan-simulator-tablet-api-key-prod>";
        config.loanSimulatorSmartphoneAPIKey = "<loan-simulator-smartphone-api-key-prod>";

        config.newAccountBasePath = "https://api.bank.example";

        config.orelyAPIUrl = "https://orely.luxtrust.com/";

        config.dematerializationStatusBasePath = dematBasePathStr;

        config.beAdvisedBasePath = beAdvisedBasePathStr;
        config.beAdvisedChatDomain = "chat.bank.example";
        config.beAdvisedApplicationId = beAdvisedApplicationIdStr;
        config.beAdvisedStayAdvisedApiUrl = beAdvisedStayAdvisedApiUrlStr;

        return config;
    }

    public String getAuthBaseURL() {
        return authBaseURL;
    }
    public String getAuthWloBasePath() {
        return authWloBasePath;
    }
    public String getPartnerPublicAuthBaseURL() {
        return partnerPublicAuthBaseURL;
    }
    public String getPartnerPublicAuthBasePath() {
        return partnerPublicAuthBasePath;
    }
    public String getPartnerIdentAuthBaseURL() {
        return partnerIdentAuthBaseURL;
    }
    public String getPartnerIdentAuthBasePath() {
        return partnerIdentAuthBasePath;
    }
    public String getPartnerPaymentBaseURL() {
        return partnerPaymentBaseURL;
    }
    public String getPartnerPaymentBasePath() {
        return partnerPaymentBasePath;
    }
    public String getDataBaseURL() {
        return dataBaseURL;
    }
    public String getDataBasePath() {
        return dataBasePath;
    }
    public String getEnvironmentShort() {
        return environmentShort;
    }
    /**
     * Changes only this instance; codeToEnv, codeToEnvShort and currentEnvCode are not updated, so
     * they can disagree with it afterward.
     */
    public void setEnvironmentShort(String environmentShort) {
        this.environmentShort = environmentShort;
    }
    public String getEnvironment() {
        return environment;
    }
    public void setEnvironment(String environment) {
        this.environment = environment;
    }
    public String getDavvBasePath() {
        return davvBasePath;
    }
    public String getInvestBasePath() {
        return investBasePath;
    }
    public String getPaymentBasePath() {
        return paymentBasePath;
    }
    public String getMsgBasePath() {
        return msgBasePath;
    }
    public String getGclBasePath() {
        return gclBasePath;
    }
    public String getCmsBasePath() {
        return cmsBasePath;
    }
    /**
     * Returns the smartphone key chosen by the factory that built this instance, so its value
     * tracks that environment.
     */
    public String getLoanSimulatorSmartphoneAPIKey() {
        return loanSimulatorSmartphoneAPIKey;
    }
    /**
     * Static, unlike the other getters, so it returns the same fragment for every environment
     * regardless of which config is current.
     */
    public static String getPersonecticsPath() {
        return personecticsPathStr;
    }

    public String getContractInformationPath() {
        return contractInformationPath;
    }
    public String getPortfolioPath() {
        return portfolioPath;
    }
    public String getCustomerProfilesBasePath() {
        return customerProfilesBasePath;
    }
    public String getOrelyAPIUrl() {
        return orelyAPIUrl;
    }
    public String getDematerializationStatusBasePath() {
        return dematerializationStatusBasePath;
    }
    public String getAggregationBasePath() {
        return aggregationBasePath;
    }
    public String getLoanSimulatorBasePath() {
        return loanSimulatorBasePath;
    }
    public String getBeAdvisedBasePath() {
        return beAdvisedBasePath;
    }
    public String getBeAdvisedStayAdvisedApiUrl() {
        return beAdvisedStayAdvisedApiUrl;
    }
    /**
     * These three setters let a caller override paths after construction; they affect only this
     * instance and leave the shared static fragments unchanged.
     */
    public void setBeAdvisedStayAdvisedApiUrl(String beAdvisedStayAdvisedApiUrl) {
        this.beAdvisedStayAdvisedApiUrl = beAdvisedStayAdvisedApiUrl;
    }
    public void setContractInformationPath(String contractInformationPath) {
        this.contractInformationPath = contractInformationPath;
    }
    public void setPortfolioPath(String portfolioPath) {
        this.portfolioPath = portfolioPath;
    }

    /**
     * Paths of the Retrofit services, relative to dataBaseURL: RetrofitClient builds
     * "dataBaseURL/" + path. They are the path fragments above without their leading slash; dav,
     * customerProfileApi, contractInformationApi and portfolioApi also drop the trailing slash,
     * which RetrofitClient appends itself. The loan simulator calls use host-absolute paths, so
     * its base is the host alone.
     */
    public static final class Paths {
        public static final String customerApi = "business_mobile/restapi/";
        /**
         * documentsApi and dematerializationApi hold the same fragment, which is dematBasePathStr
         * without its leading slash.
         */
        public static final String documentsApi = "business_webdocacc/rest/v1/";
        /**
         * The davvBasePathStr fragment with both its leading and trailing slash removed.
         */
        public static final String dav = "business_davv/davv";
        public static final String dematerializationApi = "business_webdocacc/rest/v1/";
        public static final String loanSimulatorApi = "";
        public static final String paymentApi = "business_webpayment/payment/rest/v1/";
        public static final String cmsApi = "content/mobile/";
        public static final String gclApi = "business_web/gcl-war/gcl/context/";
        public static final String wloApi = "logon/wlo-war/rpc/";
        /**
         * These three partner constants share the logon_ident fragment that ASM and Info fin use;
         * QA, Bugfix and Prod set "/rest/v1/" in their partner path fields instead.
         */
        public static final String publicPartnerAuth = "logon_ident/rest/v1/";
        public static final String identPartnerAuth = "logon_ident/rest/v1/";
        public static final String paymentPartnerApi = "logon_ident/rest/v1/";
        /**
         * The same fragment as contractInformationApi but keeping its trailing slash, and the same
         * text as personecticsPathStr minus the leading slash.
         */
        public static final String talviraApi = "business_webctrinfo/rest/v1/";
        public static final String customerProfileApi = "business_webprofile/rest/v1";
        public static final String reportingApi = "business_webbaccagg/rest/v1/";
        public static final String messageApi = "business_webmsg/rest/v1/";
        public static final String investApi = "business_webinvest/invest/";
        public static final String stayAdvisedApi = "stayadvised/stayadvised-business/api/";
        public static final String contractInformationApi = "business_webctrinfo/rest/v1";
        public static final String portfolioApi = "business_webportfoliomgt/rest/v1";

        /**
         * Private so the class only serves as a holder for the constants and cannot be
         * instantiated.
         */
        private Paths() {
        }
    }
}
