/*
 * Names the keys that SPMEventBus uses to route notifications. The string value, not the constant
 * name, is the map key under which receivers register and under which the bus records each key's
 * last SPMDataState. Two constants with equal values therefore share one receiver list and one
 * stored state. TRANSFER_NOTIFICATION_GROUP ties five of these keys together: a push on any of
 * them makes the bus derive a combined state and push it on TRANSFER_NOTIFICATION. The class only
 * holds constants, and its private constructor keeps it from being instantiated.
 */
package lu.cyvanex.spm.data.utils.notifications.events;

/**
 * Contains all the constants to be used to identify the SPMEventBus.
 */
@SuppressWarnings("WeakerAccess")
public final class BusConstants {

    /**
     * Receiver lookup in the bus map is exact and case-sensitive, while the group check in
     * shouldCallAGroupNotif compares with equalsIgnoreCase. A push records the key's state even
     * when nothing is registered on it, so getCurrentStatOfKey still reflects pushes made before
     * any receiver registered.
     */
    public static final String ACCEPT_CGU_STATE_CHANGE = "ACCEPT_CGU_STATE_CHANGE";
    public static final String ACCOUNT_CHARACTERISTIC_REFRESH = "ACCOUNT_CHARACTERISTIC_REFRESH";
    public static final String ACCOUNT_CHARACTERISTIC_STATE_CHANGE = "ACCOUNT_CHARACTERISTIC_STATE_CHANGE";
    public static final String ACCOUNT_RIB_REFRESH = "ACCOUNT_RIB_REFRESH";
    /**
     * Receivers match on the value SEND_ACTIVATE_CARD_E_COMMERCE, so code that pushes that literal
     * directly reaches the same receivers as code that uses this constant.
     */
    public static final String ACTIVE_CARD_E_COMMERCE = "SEND_ACTIVATE_CARD_E_COMMERCE";
    public static final String ACTIVE_NOTIFICATIONS = "ACTIVE_NOTIFICATIONS";
    public static final String ADD_DEVICE = "ADD_DEVICE";
    /**
     * The map key is ASSETS_HISTORY_STATE_CHANGE, the value, and not the constant's name.
     */
    public static final String ASSET_HISTORY_STATE_CHANGE = "ASSETS_HISTORY_STATE_CHANGE";
    public static final String BACK_PRESSED = "BACK_PRESSED";
    public static final String BEADVISED_ELIGIBILITY_STAT = "BEADVISED_ELIGIBILITY_STAT";
    /**
     * Member of TRANSFER_NOTIFICATION_GROUP. Each push on this key stores its state first and then
     * triggers the combined TRANSFER_NOTIFICATION push, and only after that are this key's own
     * receivers called.
     */
    public static final String BENEFICIARY_STATE_CHANGE = "BENEFICIARY_STATE_CHANGE";
    public static final String BIOMETRIC_ENROLMENT = "BIOMETRIC_ENROLMENT";
    public static final String CALL_ME_BACK_REQUEST_SUCCESS = "CALL_ME_BACK_REQUEST_SUCCESS";
    public static final String CAMPAIGN_LIST_STATE_CHANGE = "CAMPAIGN_LIST_STATE_CHANGE";
    public static final String CAMPAIGN_SEND_RESPONSE_STATE_CHANGE = "CAMPAIGN_SEND_RESPONSE_STATE_CHANGE";
    public static final String CHANGE_LIMIT = "CHANGE_LIMIT";
    public static final String CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE = "CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE";
    public static final String CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE = "CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE";
    public static final String CLIENTORDER_DETAIL_STATE_CHANGE = "CLIENTORDER_DETAIL_STATE_CHANGE";
    public static final String CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE = "CLIENTORDER_TRADINGHISTORYLIST_STATE_CHANGE";
    public static final String CLIENTORDER_TRADINGLIST_STATE_CHANGE = "CLIENTORDER_TRADINGLIST_STATE_CHANGE";
    public static final String CLIENTORDER_TRADING_STATE_CHANGE = "CLIENTORDER_TRADING_STATE_CHANGE";
    public static final String CLIENT_ORDER_TRADING_ACCOUNT_CHANGED = "CLIENT_ORDER_TRADING_ACCOUNT_CHANGED";
    public static final String CLIENT_ORDER_TRADING_ORDER_TYPE_CHANGED = "CLIENT_ORDER_TRADING_ORDER_TYPE_CHANGED";
    public static final String CLOSE_MY_FEED_BACK_DIALOG = "CLOSE_MY_FEED_BACK_DIALOG";
    /**
     * Member of the transfer group, so its stored state counts toward the combined transfer state.
     */
    public static final String COUNTRY_STATE_CHANGE = "COUNTRY_STATE_CHANGE";
    public static final String CREATE_ACCOUNT = "CREATE_ACCOUNT";
    public static final String CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED = "CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED";
    public static final String CREATE_ORDER = "CREATE_ORDER";
    /**
     * Registered and stored under CHARACTERISTIC_STATE_CHANGE, the value, which is what receivers
     * must use.
     */
    public static final String CREDIT_CARDS_CHARACTERISTIC_STATE_CHANGE = "CHARACTERISTIC_STATE_CHANGE";
    public static final String CREDIT_CARDS_LIMIT_STATE_CHANGE = "CREDIT_CARDS_LIMIT_STATE_CHANGE";
    public static final String CREDIT_CARDS_MVT_STATE_CHANGE = "CREDIT_CARDS_MVT_STATE_CHANGE";
    public static final String CREDIT_CARDS_PERIOD_STATE_CHANGE = "CREDIT_CARDS_PERIOD_STATE_CHANGE";
    public static final String CREDIT_DOWNLOAD_PDF_STATE_CHANGE = "CREDIT_DOWNLOAD_PDF_STATE_CHANGE";
    public static final String CURRENCY_STATE_CHANGE = "CURRENCY_STATE_CHANGE";
    public static final String CUSTOMER_INFORMATION_DATA = "CUSTOMER_INFORMATION_DATA";
    public static final String TALVIRA_STATUS_DID_CHANGE = "CUSTOMER_INFORMATION_DATA";
    public static final String DASHBOARD_READY = "DASHBOARD_READY";
    public static final String DEBIT_DOWNLOAD_PDF_STATE_CHANGE = "DEBIT_DOWNLOAD_PDF_STATE_CHANGE";
    public static final String DOCUMENTS_STATE_CHANGE = "DOCUMENTS_STATE_CHANGE";
    public static final String DOCUMENT_DEMATERIALIZATION_STATUS = "DOCUMENT_DEMATERIALIZATION_STATUS";
    public static final String DOCUMENT_DOWNLOAD_PDF_STATE_CHANGE = "DOCUMENT_DOWNLOAD_PDF_STATE_CHANGE";
    public static final String DOCUMENT_FILTER_STATE_CHANGE = "DOCUMENT_FILTER_STATE_CHANGE";
    public static final String DOCUMENT_UNREAD_DOCUMENTS_SIZE_STATE_CHANGE = "DOCUMENT_UNREAD_DOCUMENTS_SIZE_STATE_CHANGE";
    public static final String EDOCUMENTS_ACCOUNT_REFRESH = "EDOCUMENTS_ACCOUNT_REFRESH";
    public static final String EXPRESSVIEW_ACKNOWLEDGE_SPM_TOKEN = "EXPRESSVIEW_ACKNOWLEDGE_SPM_TOKEN";
    public static final String EXPRESSVIEW_DISCOVER_IMAGES_URL = "EXPRESSVIEW_DISCOVER_IMAGES_URL";
    public static final String EXPRESSVIEW_GET_DASHBOARD_CONFIG = "EXPRESSVIEW_GET_DASHBOARD_CONFIG";
    public static final String EXPRESSVIEW_GET_USER_SMID = "EXPRESSVIEW_GET_USER_SMID";
    public static final String EXPRESSVIEW_LOGIN_WITH_TOKEN = "EXPRESSVIEW_LOGIN_WITH_TOKEN";
    public static final String EXPRESSVIEW_SAVE_DASHBOARD_CONFIG = "EXPRESSVIEW_SAVE_DASHBOARD_CONFIG";
    public static final String EXPRESSVIEW_SUSCRIBE_TO_LGST = "EXPRESSVIEW_SUSCRIBE_TO_LGST";
    public static final String EXPRESSVIEW_UNSUSCRIBE_TO_LGST = "EXPRESSVIEW_UNSUSCRIBE_TO_LGST";
    public static final String FAMILIES_STATE_CHANGE = "FAMILIES_STATE_CHANGE";
    public static final String FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY = "FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY";
    public static final String FEATURES_FLIPPING_STATUS = "FEATURES_FLIPPING_STATUS";
    public static final String FEATURE_DISABLED_TRANSFER = "FEATURE_DISABLED_TRANSFER";
    public static final String GENIUS_STATUS_STATE_CHANGE = "GENIUS_STATUS_STATE_CHANGE";
    public static final String GENIUS_STATUS_STATE_READY = "GENIUS_STATUS_STATE_READY";
    public static final String GET_DEVICES_FOR_SIGNATURE = "GET_DEVICES_FOR_SIGNATURE";
    public static final String GET_NOTIFICATIONS = "GET_NOTIFICATIONS";
    public static final String INSTRUMENTS_STATE_CHANGE = "INSTRUMENTS_STATE_CHANGE";
    public static final String INTRO_INSIGHT_TEASER_VISIBLE_STATE_CHANGE = "INTRO_INSIGHT_TEASER_VISIBLE_STATE_CHANGE";
    public static final String INVEST_FEATURES_FLIPPING_STATUS = "INVEST_FEATURES_FLIPPING_STATUS";
    public static final String LOAN_SEND_SIMULATION = "LOAN_SEND_SIMULATION";
    public static final String LOAN_SIMULATION_CALCULATE_LOAN = "LOAN_SIMULATION_CALCULATE_LOAN";
    public static final String LOAN_SIMULATION_DATA = "LOAN_SIMULATION_DATA";
    public static final String LOGIN_STEP_UP_ACTIVE = "LOGIN_STEP_UP_ACTIVE";
    public static final String LUXTRUST_EXPIRATION_TOKEN_FLAG_READY = "LUXTRUST_EXPIRATION_TOKEN_FLAG_READY";
    public static final String MAILBOX_MSG_SELECTED_CHANGE = "MAILBOX_MSG_SELECTED_CHANGE";
    public static final String MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE = "MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE";
    public static final String MAILBOX_MSG_STATE_CHANGE = "MAILBOX_MSG_STATE_CHANGE";
    public static final String MAIL_FEATURES_FLIPPING_STATUS = "MAIL_FEATURES_FLIPPING_STATUS";
    public static final String MIFID_PROFILE_EXPIRY_FLAG_READY = "MIFID_PROFILE_EXPIRY_FLAG_READY";
    public static final String MOVEMENTS_STATE_CHANGE = "MOVEMENTS_STATE_CHANGE";
    public static final String MY_FEEDBACK_MY_OPINION_PUT = "MY_FEEDBACK_MY_OPINION_PUT";
    public static final String MY_FEEDBACK_QUESTIONS_PUT = "MY_FEEDBACK_QUESTIONS_PUT";
    public static final String NEW_ACCOUNT_DATA = "NEW_ACCOUNT_DATA";
    public static final String NOTIFICATIONS_CONDITIONS_ACCEPTED = "NOTIFICATIONS_CONDITIONS_ACCEPTED";
    public static final String OPEN_ATTACHMENT = "OPEN_ATTACHMENT";
    public static final String PAYMENT_FEATURES_FLIPPING_STATUS = "PAYMENT_FEATURES_FLIPPING_STATUS";
    public static final String PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE = "PORTFOLIO_FRAGMENT_LIST_STATE_CHANGE";
    public static final String PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE = "PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE";
    public static final String PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE = "PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE";
    public static final String PORTFOLIO_FRAGMENT_PRIMARY_CONTRACTS_STATE_CHANGE = "PORTFOLIO_FRAGMENT_PRIMARY_CONTRACTS_STATE_CHANGE";
    public static final String PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE = "PORTFOLIO_OPERATIONS_FRAGMENT_STATE_CHANGE";
    public static final String PORTFOLIO_PERFORMANCE_FRAGMENT_ADVERT_CHANGE = "PORTFOLIO_PERFORMANCE_FRAGMENT_ADVERT_CHANGE";
    public static final String PORTFOLIO_PRIVATE_BANKER_FRAGMENT_STATE_CHANGE = "PORTFOLIO_PRIVATE_BANKER_FRAGMENT_STATE_CHANGE";
    public static final String PORTFOLIO_STATE_CHANGE = "PORTFOLIO_STATE_CHANGE";
    public static final String PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA = "PRIMARY_CONTRACT_MIFID2_MANDATORY_DATA";
    public static final String PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED = "PRIMARY_CONTRACT_MIFID_CONDITIONS_ACCEPTED";
    public static final String PRIMARY_CONTRACT_STATE_CHANGE = "PRIMARY_CONTRACT_STATE_CHANGE";
    public static final String READ_SIZE_STATE_CHANGE = "READ_SIZE_STATE_CHANGE";
    public static final String REKEY_ALERT_FLAG_READY = "REKEY_ALERT_FLAG_READY";
    public static final String REMOVE_NOTIFICATIONS = "REMOVE_NOTIFICATIONS";
    public static final String RESEND_INITIAL_SMS_LUXTRUST = "RESEND_INITIAL_SMS_LUXTRUST";
    public static final String SAVE_NOTIFICATIONS = "SAVE_NOTIFICATIONS";
    public static final String SECURITY_PREFERENCE = "SECURITY_PREFERENCE";
    public static final String SEND_NEW_ACCOUNT = "SEND_NEW_ACCOUNT";
    public static final String SEND_NEW_CARD = "SEND_NEW_CARD";
    public static final String SEND_TRANSFER = "SEND_TRANSFER";
    /**
     * Member of the transfer group; an ERROR pushed here makes the combined transfer state ERROR.
     */
    public static final String SIGNATURES_STATE_CHANGE = "SIGNATURES_STATE_CHANGE";
    public static final String SIGNATURE_REQUIRED = "SIGNATURE_REQUIRED";
    public static final String SPINNER_STATE = "SPINNER_STATE";
    public static final String STANDING_ORDER_HISTORY_STATE_CHANGE = "STANDING_ORDER_HISTORY_STATE_CHANGE";
    public static final String STEP_UP_STATUS_STATE_CHANGE = "STEP_UP_STATUS_STATE_CHANGE";
    public static final String TRANSFER_ERROR = "TRANSFER_ERROR";
    public static final String TRANSFER_HISTORY_STATE_CHANGE = "TRANSFER_HISTORY_STATE_CHANGE";
    /**
     * Member of the transfer group; an IN_PROGRESS pushed here holds the combined state at
     * IN_PROGRESS until no member is in that state.
     */
    public static final String TRANSFER_IBAN_RULES_STATE_CHANGE= "TRANSFER_IBAN_RULES_STATE_CHANGE";
    /**
     * Pushed by the bus itself from shouldCallAGroupNotif, carrying the combined group state and
     * the notifyObject of the push that set it off, with animate false. It is not in the group, so
     * that push does not start another group check.
     */
    public static final String TRANSFER_NOTIFICATION = "TRANSFER_NOTIFICATION";
    /**
     * Member of the transfer group, checked on every push of any member.
     */
    public static final String TRANSFER_RULES_STATE_CHANGE= "TRANSFER_RULES_STATE_CHANGE";
    public static final String UNLOCK_CARD = "UNLOCK_CARD";
    public static final String UNLOCK_MAILBOX = "UNLOCK_MAILBOX";
    public static final String UNREAD_SIZE_STATE_CHANGE = "UNREAD_SIZE_STATE_CHANGE";
    public static final String VALID_BENEFICIARY_LIST_TO_SIGN = "VALID_BENEFICIARY_LIST_TO_SIGN";
    public static final String VALID_TRADING_ORDER = "VALID_TRADING_ORDER";
    /**
     * Receivers match on VIREMENT_STATE_CHANGED, the value.
     */
    public static final String VIREMENT_TAB_CHANGED = "VIREMENT_STATE_CHANGED";

    /**
     * The bus derives the combined state from the last stored state of these five keys. It gives
     * ERROR if any key is ERROR, otherwise IN_PROGRESS if any key is IN_PROGRESS, otherwise READY,
     * so the array order does not change the result. Keys never pushed read as UNKNOWN and, like
     * INIT or EMPTY, lead to READY. Example: with COUNTRY at READY, BENEFICIARY at IN_PROGRESS and
     * the rest UNKNOWN, the result is IN_PROGRESS; a later ERROR push on SIGNATURES gives ERROR at
     * once. Adding a key here makes every push on it also push the group state.
     */
    public static final String[] TRANSFER_NOTIFICATION_GROUP = {
            BENEFICIARY_STATE_CHANGE,
            TRANSFER_IBAN_RULES_STATE_CHANGE,
            TRANSFER_RULES_STATE_CHANGE,
            COUNTRY_STATE_CHANGE,
            SIGNATURES_STATE_CHANGE
    };

    /**
     * private constructor to stop any instantiation other than that of the constants object.
     */
    private BusConstants() {
    }
}
