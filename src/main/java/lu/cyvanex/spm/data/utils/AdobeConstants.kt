/*
 * Declares hundreds of String constants on one singleton object so other code can refer to fixed
 * text by name instead of repeating literals. Values take a few shapes set by their group: dotted
 * keys, snake_case identifiers, and plain-text sentences with spaces and capitals. Many groups are
 * linked by text: a click value is often "click_" plus a value from another group, and a step
 * value is often a sequence value plus "_stepN_" plus an action. There is no method, mutable state
 * or required call order; the one rule is that each name maps to a fixed string, and several names
 * map to the same string.
 */
package lu.cyvanex.spm.data.utils

/**
 * Every member is a const val, so the compiler copies each String into the code that reads it, and
 * reading a constant does not initialise this object. After changing a value, rebuild every module
 * that uses it, because compiled callers keep the old text. Since several names share a value,
 * code that compares strings, for example in a `when`, cannot tell those names apart; a repeated
 * branch label there is never reached.
 */
object AdobeConstants {
    //SITE INFOS
    const val SEARCH_PHRASE = "search.phrase"
    /**
     * Every value in this group except COUNTRY ("country") has a dot between its words, for
     * example LOAN_TYPE is "loan.type". No value in any later group has a dot, so these keys
     * cannot equal any of them.
     */
    const val SECTION_NAME = "section.name"
    const val MENU_ITEM_NAME = "menuitem.name"
    const val LINK_NAME = "link.name"
    const val COUNTRY = "country"
    const val FORM_NAME = "form.name"
    const val OPTION_NAME = "option.name"
    const val BUTTON_NAME = "button.name"
    const val LOAN_TYPE = "loan.type"
    const val TRANSACTION_TYPE = "transaction.type"
    const val ACCOUNT_TYPE = "account.type"
    const val CONTACT_TYPE = "contact.type"
    const val DOCUMENT_TYPE = "document.type"
    const val DOCUMENT_FORMAT = "document.format"
    const val DOCUMENT_NAME = "document.name"
    const val LOGIN_METHOD = "login.method"
    const val AGGREGATED_BANK_NAME = "aggregated.bank.name"
    const val LOGOUT_TRIGGER = "logout.trigger"
    const val STARS_NUMBER= "stars.number"
    const val AMOUNT_CATEGORY = "amount.category"

    //PAGE NAMES
    const val LOGIN_CONTACT_TAG = "login_contact"
    /**
     * Most tag values are the constant name in lower case without "_TAG", for example SETTINGS_TAG
     * gives "settings". There are exceptions: ACCOUNT_SUMMARY_TAG is "accounts_summary",
     * ACCOUNTS_EDOCUMENTS_TAG is "account_edocuments" and EXPRESSVIEW_TAG is "express_view". Look
     * up the value itself rather than deriving it from the name.
     */
    const val LOGIN_ENTER_TOKEN_TAG = "login_enter_token"
    const val LOGIN_SECRET_CODE_TAG = "login_secret_code"
    const val LOGIN_USER_NAME_TAG = "login_user_name"
    /**
     * "dashboard" is also the value of DASHBOARD_MENU_ITEM_NAME. In the same way, SETTINGS_TAG
     * equals SETTINGS_MENU_ITEM_NAME, CONTACT_TAG equals CONTACT_MENU_ITEM_NAME and PAYMENTS_TAG
     * equals PAYMENTS_MENU_ITEM_NAME, so a received string cannot show which of the pair was
     * meant.
     */
    const val DASHBOARD_TAG = "dashboard"
    /**
     * "login" begins the values of LOGIN_CONTACT_TAG, LOGIN_ENTER_TOKEN_TAG,
     * LOGIN_SECRET_CODE_TAG, LOGIN_USER_NAME_TAG, LOGIN_SETTINGS_TAG and LOGIN_AND_SECURITY_TAG,
     * as well as every login step value. A startsWith("login") test matches all of them, so use
     * equality when only this tag is meant.
     */
    const val LOGIN_TAG = "login"
    const val LOAN_SIMULATOR_TAG = "loan_simulator"
    const val ACCOUNTS_EDOCUMENTS_TAG = "account_edocuments"
    const val ACCOUNT_DETAILS_TAG = "account_details"
    /**
     * The value is plural ("accounts_summary") even though the name says ACCOUNT_SUMMARY.
     */
    const val ACCOUNT_SUMMARY_TAG = "accounts_summary"
    const val CONTACT_FORM_TAG = "contact_form"
    const val CONTACT_TAG = "contact"
    const val SETTINGS_TAG = "settings"
    const val INFO_TAG = "info"
    const val LEGAL_TAG = "legal"
    const val MY_FEEDBACK_FORM_TAG = "my_feedback_form"
    const val PAYMENTS_TAG = "payments"
    const val MY_OPINION_TAG = "my_opinion"
    const val INSTANT_PAYMENT_TAG = "instant_payment"
    const val INSTANT_PAYMENT_CONFIRMATION_TAG = "instant_payment_confirmation"
    const val INSTANT_PAYMENT_REJECTION_TAG ="instant_payment_rejection"
    const val ACCOUNT_OPENING_TAG = "account_opening"
    const val ACCOUNT_OPENING_FORM_TAG ="account_opening_form"
    const val ACCOUNT_OPENING_MARKETING_TAG ="account_opening_marketing"
    const val SAVING_ACCOUNT_OPENING_TAG = "saving_account_opening"
    const val SAVING_ACCOUNT_OPENING_FORM_TAG ="saving_account_opening_form"
    const val SAVING_ACCOUNT_OPENING_MARKETING_TAG ="saving_account_opening_marketing"
    /**
     * The value is spelled exactly as shown, "account_caracteristics". A name-derived spelling
     * such as "account_characteristics" would not match.
     */
    const val ACCOUNT_CARACTERISTICS_TAG ="account_caracteristics"
    const val SAVING_ACCOUNT_DETAILS_TAG = "saving_account_details"
    const val OPERATION_DETAILS_TAG = "operation_details"
    const val EXPRESSVIEW_TAG = "express_view"
    /**
     * "order_book" is also the value of ORDER_BOOK in the ACTION NAMES group.
     */
    const val ORDER_BOOK_TAG = "order_book"
    const val ORDER_HISTORY_TAG= "order_history"
    const val EXPRESSVIEW_SETTINGS_TAG = "express_view_settings"
    const val GENIUS_SETTINGS_TAG = "genius_settings"
    const val GENIUS_CAROUSEL_TAG = "genius_carousel"
    const val FACE_ID_SETTINGS_TAG = "face_id_settings"
    const val LOGIN_SETTINGS_TAG = "login_settings"
    const val COOKIE_SETTINGS_TAG = "cookie_settings"
    /**
     * MY_OPINION_FORM, BANK_DETAILS_PDF and AGGREGATION_SETTINGS have no _TAG suffix, but they sit
     * in this group and hold the same snake_case form of value.
     */
    const val MY_OPINION_FORM = "my_opinion_form"
    const val LUXTRUST_RECOVERY_TAG = "luxtrust_recovery"
    const val EXPRESSVIEW_CAROUSEL_TAG = "express_view_carousel"
    const val EXPRESSVIEW_SETTINGS_MODIFICATION_TAG = "express_view_settings_modification"
    const val CHANGE_PASSWORD_SETTINGS_TAG = "change_password_settings"
    const val EDOCUMENTS_FILTER_OPTION_TAG = "edoc_filter_options"
    const val NOTIFICATIONS_SETTINGS_TAG = "notifications_settings"
    const val STANDING_ORDER_FORM_TAG = "standing_order_form"
    const val TRANSFER_FORM_TAG = "transfer_form"
    const val GENERAL_BANK_CONDITIONS_TAG = "general_bank_conditions"
    const val BANK_DETAILS_TAG = "bank_details"
    const val LEGAL_INFORMATIONS_TAG = "legal_informations"
    const val LUXTRUST_LANDING_TAG = "luxtrust_landing"
    const val RESET_APP_POPUP_TAG = "reset_app_popup"
    const val LUXTRUST_MOBILE_CONFIRMATION_TAG = "luxtrust_mobile_confirmation"
    const val INVEST_LANDING_PAGE_TAG = "invest_landing_page"
    const val LOGIN_AND_SECURITY_TAG = "login_and_security"
    const val BANK_DETAILS_PDF = "bank_details_pdf"
    const val AGGREGATION_SETTINGS = "aggregation_settings"
    /**
     * Both aggregation tags leave "aggregation" out of their values: this one is
     * "bank_credentials" and the next is "banks_list".
     */
    const val AGGREGATION_BANK_CREDENTIALS_TAG = "bank_credentials"
    const val AGGREGATION_BANKS_LIST_TAG = "banks_list"

    //SECTION NAMES
    const val STRATEGY_LETTER_POPUP ="strategy_letter_popup"
    const val STRATEGY_VIDEO_POPUP = "strategy_video_popup"

    //MENU ITEM NAMES
    const val DASHBOARD_MENU_ITEM_NAME ="dashboard"
    const val ACCOUNT_MENU_ITEM_NAME ="account"
    const val SETTINGS_MENU_ITEM_NAME ="settings"
    const val CREDIT_MENU_ITEM_NAME ="credit"
    const val MARKET_MENU_ITEM_NAME ="infoFin"
    /**
     * PAYMENT_MENU_ITEM_NAME ("payment") and PAYMENTS_MENU_ITEM_NAME ("payments") are two separate
     * values. Each has its own _MENU_ITEM and CLICK_ constant, and only the plural one equals a
     * page tag.
     */
    const val PAYMENT_MENU_ITEM_NAME ="payment"
    const val PAYMENTS_MENU_ITEM_NAME ="payments"
    const val INVEST_MENU_ITEM_NAME ="invest"
    const val CONTACT_MENU_ITEM_NAME="contact"

    //MENU ITEMS
    const val DASHBOARD_MENU_ITEM = "dashboard_menu_item"
    const val ACCOUNT_MENU_ITEM = "account_menu_item"
    const val SETTINGS_MENU_ITEM = "settings_menu_item"
    const val CREDIT_MENU_ITEM = "credit_menu_item"
    const val MARKET_MENU_ITEM = "market_menu_item"
    const val PAYMENT_MENU_ITEM = "payment_menu_item"
    const val PAYMENTS_MENU_ITEM = "payments_menu_item"
    const val INVEST_MENU_ITEM = "invest_menu_item"
    const val CONTACT_MENU_ITEM = "contact_menu_item"

    //ACTIONS WITH TAGS
    const val ACTION_TAG_LAUNCH_BANK_SEARCH = "Launch bank search"
    const val ACTION_TAG_ACTIVATE_AGGREGATION = "Activate aggregation"
    const val ACTION_TAG_DEACTIVATE_AGGREGATION = "Deactivate aggregation"

    // SEQUENCES
    const val SEQUENCE_FEEDBACK = "feedback"
    /**
     * "objection_request" is also the value of OBJECTION_REQUEST in the second PAYMENTS NAMES AND
     * VALUES group.
     */
    const val SEQUENCE_OBJECTION_REQUEST = "objection_request"
    /**
     * The value "card_block_call" is also held by CARD_BLOCKED_CALL in the PAGE CATEGORIES group.
     */
    const val SEQUENCE_CARD_BLOCKED_CALL = "card_block_call"
    const val SEQUENCE_ASSISTANCE_CALL = "assistance_call"
    const val SEQUENCE_OPEN_ACCOUNT = "open_account"
    const val SEQUENCE_OPEN_SAVING_ACCOUNT = "open_saving_account"
    const val SEQUENCE_STANDING_ORDER = "standing_order"
    const val SEQUENCE_TRANSFER = "transfer"
    const val SEQUENCE_LOAN_SIMULATION = "loan_simulation"
    /**
     * No step value begins with "aggregation". The aggregation steps further down start with
     * "step1_", "step2_" and "step3_", or with no step number at all.
     */
    const val SEQUENCE_AGGREGATION = "aggregation"

    // STEPS
    const val STEP_MY_OPINION_STEP1_CLICK_MY_OPINION = "my_opinion_step1_click_my_opinion"
    const val STEP_MY_OPINION_STEP2_SEND_MY_OPINION = "my_opinion_step2_send_my_opinion"
    const val STEP_OBJECTION_REQUEST_STEP1_CLICK = "objection_request_step1_click"
    const val STEP_OBJECTION_REQUEST_STEP2_VALIDATE = "objection_request_step2_validate"
    /**
     * Built as SEQUENCE_CARD_BLOCKED_CALL + "_step1_click_" + CARD_BLOCKED, that is
     * "card_block_call" + "_step1_click_" + "card_block". These names count with ONE and TWO,
     * while the values count with step1 and step2.
     */
    const val STEP_CARD_BLOCKED_ONE = "card_block_call_step1_click_card_block"
    const val STEP_CARD_BLOCKED_TWO = "card_block_call_step2_click_call"
    /**
     * The step 2 value ends in "click_call", which is the whole value of CLICK_ASSISTANCE_CALL.
     */
    const val STEP_ASSISTANCE_CALL_ONE = "assistance_call_step1_click_phone_contact"
    const val STEP_ASSISTANCE_CALL_TWO = "assistance_call_step2_click_call"
    /**
     * The four open-account steps end in action values from later groups:
     * "click_open_account_link", "click_open_account_button", "click_subscribe_button" and
     * "validate_account_opening_form". The first three are full CLICK_ values.
     */
    const val STEP_OPEN_ACCOUNT_STEP1_CLICK_OPEN_ACCOUNT_LINK = "open_account_step1_click_open_account_link"
    const val STEP_OPEN_ACCOUNT_STEP2_CLICK_OPEN_ACCOUNT_BUTTON = "open_account_step2_click_open_account_button"
    const val STEP_OPEN_ACCOUNT_STEP3_CLICK_SUBSCRIBE_BUTTON = "open_account_step3_click_subscribe_button"
    const val STEP_OPEN_ACCOUNT_STEP4_VALIDATE_ACCOUNT_OPENING_FORM = "open_account_step4_validate_account_opening_form"
    /**
     * The four saving-account steps follow the same shape as the open-account steps. Step 2 ends
     * in CLICK_OPEN_SAVING_ACCOUNT_BANNER's value, and step 4 ends in
     * SEND_SAVING_ACCOUNT_OPENING_FORM's value ("send_saving_account_opening_form").
     */
    const val STEP_OPEN_SAVING_ACCOUNT_STEP1_CLICK_OPEN_SAVING_ACCOUNT_LINK = "open_saving_account_step1_click_open_saving_account_link"
    const val STEP_OPEN_SAVING_ACCOUNT_STEP2_CLICK_OPEN_SAVING_ACCOUNT_BANNER = "open_saving_account_step2_click_open_saving_account_banner"
    const val STEP_OPEN_SAVING_ACCOUNT_STEP3_CLICK_SUBSCRIBE_BUTTON = "open_saving_account_step3_click_subscribe_button"
    const val STEP_OPEN_SAVING_ACCOUNT_STEP4_SEND_SAVING_ACCOUNT_OPENING_FORM = "open_saving_account_step4_send_saving_account_opening_form"
    /**
     * Step 2 here and in the transfer sequence ends in SELECT_CREDIT_ACCOUNT's value. The two
     * sequences differ only in their prefix, "standing_order" or "transfer".
     */
    const val STEP_STANDING_ORDER_STEP1_SELECT_DEBIT_ACCOUNT = "standing_order_step1_select_debit_account"
    const val STEP_STANDING_ORDER_STEP2_SELECT_CREDIT_ACCOUNT = "standing_order_step2_select_credit_account"
    /**
     * Despite its name, this value ends in "validate_amount". It does not end in
     * VALIDATE_TRANSFER_AMOUNT or VALIDATE_STANDING_ORDER_AMOUNT, so the step 3 suffix differs
     * between the standing-order and transfer sequences.
     */
    const val STEP_STANDING_ORDER_STEP3_VALIDATE_TRANSFER_AMOUNT = "standing_order_step3_validate_amount"
    const val STEP_STANDING_ORDER_STEP4_VALIDATE_CONFIRMATION_SCREEN = "standing_order_step4_validate_confirmation_screen"
    const val STEP_TRANSFER_STEP1_SELECT_DEBIT_ACCOUNT = "transfer_step1_select_debit_account"
    const val STEP_TRANSFER_STEP2_SELECT_CREDIT_ACCOUNT = "transfer_step2_select_credit_account"
    /**
     * Ends in VALIDATE_TRANSFER_AMOUNT's value: "transfer_step3_" + "validate_transfer_amount".
     */
    const val STEP_TRANSFER_STEP3_VALIDATE_TRANSFER_AMOUNT = "transfer_step3_validate_transfer_amount"
    /**
     * Both step 4 values, this one and the standing-order one, end in
     * VALIDATE_CONFIRMATION_SCREEN's value ("validate_confirmation_screen").
     */
    const val STEP_TRANSFER_STEP4_VALIDATE_CONFIRMATION_SCREEN = "transfer_step4_validate_confirmation_screen"
    /**
     * The prefix "private_banker" is the value of PRIVATE_BANKER. No SEQUENCE_ constant holds it.
     * Step 1 ends in "click_private_banker", the whole value of CLICK_PRIVATE_BANKER.
     */
    const val STEP_PRIVATE_BANKER_STEP1_CLICK_PRIVATE_BANKER = "private_banker_step1_click_private_banker"
    const val STEP_PRIVATE_BANKER_STEP2_CLICK_CALL = "private_banker_step2_click_call"
    /**
     * The four login steps share the prefix "login_step" with numbers 1, 2, 3 and "4bis". Steps 2
     * to 4 end in VALIDATE_USER_NAME, VALIDATE_SECRET_CODE and VALIDATE_TOKEN respectively; for
     * example, "login_step3_" + "validate_secret_code".
     */
    const val STEP_LOGIN_BUTTON = "login_step1_click_to_connect"
    const val STEP_LOGIN_STEP_TWO_VALIDATE_USER_NAME = "login_step2_validate_user_name"
    const val STEP_LOGIN_STEP_THREE_VALIDATE_SECRET_CODE = "login_step3_validate_secret_code"
    const val STEP_LOGIN_STEP_FOUR_VALIDATE_TOKEN = "login_step4bis_validate_token"
    /**
     * Step 1 is "loan_simulation_step1_click_" + MAKE_ME_AN_OFFER. Step 2 ends in
     * SEND_CALLBACK_REQUEST's value ("send_callback_request").
     */
    const val STEP_LOAN_SIMULATION_STEP1_CLICK_MAKE_ME_AN_OFFER = "loan_simulation_step1_click_make_me_an_offer"
    const val STEP_LOAN_SIMULATION_STEP2_SEND_CALLBACK_REQUEST = "loan_simulation_step2_send_callback_request"
    /**
     * Step 2 ends in SEND_FEEDBACK's value ("send_myfeedback"). Step 1 ends in
     * "click_myfeedback_button", which no single constant holds.
     */
    const val STEP_FEEDBACK_STEP_ONE_CLICK_MYFEEDBACK_BUTTON = "feedback_step1_click_myfeedback_button"
    const val STEP_FEEDBACK_STEP2_SEND_MY_FEEDBACK = "feedback_step2_send_myfeedback"
    /**
     * The prefix "send_message" is the value of SEND_MESSAGE. Step 1 ends in CLICK_NEW_MSG's value
     * ("click_new_message") and step 2 ends in CLICK_SEND_MSG's value.
     */
    const val STEP_SEND_MSG_STEP1_CLICK_NEW_MSG = "send_message_step1_click_new_message"
    const val STEP_SEND_MSG_STEP2_SEND_MSG = "send_message_step2_send_message"
    /**
     * These aggregation steps have no sequence prefix. This value is "step1_" +
     * ACTION_CLICK_ADD_ACCOUNT_LINK ("click_add_account_link").
     */
    const val STEP_STEP1_CLICK_ADD_ACCOUNT_LINK = "step1_click_add_account_link"
    /**
     * "step2_" + ACTION_CLICK_ON_BANK_TO_AGGREGATE, which is itself "click_on_" +
     * BANK_TO_AGGREGATE.
     */
    const val STEP_STEP2_CLICK_ON_BANK_TO_AGGREGATE= "step2_click_on_bank_to_aggregate"
    /**
     * "step3_" + VALIDATE_BANK_CREDENTIALS ("validate_bank_credentials").
     */
    const val STEP_STEP3_VALIDATE_BANK_CREDENTIALS ="step3_validate_bank_credentials"
    /**
     * The same value, "activate_aggregation", is held by ACTIVATE_AGGREGATION and
     * ACTION_ACTIVATE_AGGREGATION. Likewise STEP_DEACTIVATE_AGGREGATION equals
     * DEACTIVATE_AGGREGATION and ACTION_DEACTIVATE_AGGREGATION.
     */
    const val STEP_ACTIVATE_AGGREGATION ="activate_aggregation"
    /**
     * Equals ACTION_CLICK_AGGREGATION_SETTINGS_BUTTON in the AGGREGATION group.
     */
    const val STEP_CLICK_AGGREGATION_SETTINGS_BUTTON ="click_aggregation_settings_button"
    const val STEP_DEACTIVATE_AGGREGATION= "deactivate_aggregation"

    // PAGE-ACTIONS TAGS
    const val LAUNCH_BANK_SEARCH = "launch_bank_search"
    /**
     * The value "send_myfeedback" has no underscore between "my" and "feedback".
     * CLICK_SEND_MYFEEDBACK is "click_" + this value.
     */
    const val SEND_FEEDBACK = "send_myfeedback"
    const val VALIDATE_PASSWORD_CHANGE ="validate_password_change"
    const val STEP_LAUNCH_BANK_SEARCH= "launch_bank_search"
    const val ACTIVATE_AGGREGATION = "activate_aggregation"
    const val DEACTIVATE_AGGREGATION = "deactivate_aggregation"
    const val VALIDATE_BANK_CREDENTIALS = "validate_bank_credentials"

    // PAGE CATEGORIES
    const val LOGIN_BUTTON = "login_button"
    const val SUBSCRIBE_BUTTON = "subscribe_button"
    const val OPEN_SAVING_ACCOUNT_LINK ="open_saving_account_link"
    const val OPEN_SAVING_ACCOUNT_BANNER = "open_saving_account_banner"
    const val SEND_SAVING_ACCOUNT_OPENING_FORM ="send_saving_account_opening_form"
    const val CALLBACK_TYPE = "callback"
    const val LOGOUT_BUTTON = "logout_button"
    /**
     * Its click form uses "click_on_" rather than "click_": STEP_CLICK_ON_SEARCH_A_BANK and
     * ACTION_CLICK_ON_SEARCH_A_BANK both hold "click_on_search_a_bank".
     */
    const val SEARCH_A_BANK = "search_a_bank"
    const val CARD_OUTSTANDING_TAB = "card_outstanding_tab"
    const val CARD_ADMIN_TAB = "card_administration_tab"
    const val CURRENT_ACCOUNT_TAB ="current_account_tab"
    const val SAVING_ACCOUNTS_TAB ="saving_accounts_tab"
    const val CREDIT_CARD_TAB ="credit_card_tab"
    const val INSURANCES_TAB ="insurances_tab"
    const val HAMBURGER_MENU="hamburger_menu"
    const val OPERATIONS_TAB="operations_tab"
    const val TRANSFERS_TAB ="transfers_tab"
    /**
     * The value is "standings_orders_tab", and CLICK_STANDING_ORDERS_TAB repeats that spelling
     * with "click_" in front. Build a lookup from the value, not from the name.
     */
    const val STANDING_ORDERS_TAB = "standings_orders_tab"
    const val ADD_ACCOUNT = "add_account"
    const val PERIOD_DROPDOWN_MENU = "period_dropdown_menu"
    const val FEEDBACK_BUTTON = "feedback_button"
    /**
     * The value is just "call", the shortest in this group. CLICK_ASSISTANCE_CALL is "click_call",
     * which differs from CLICK_TO_CALL ("click_to_call").
     */
    const val ASSISTANCE_CALL = "call"
    /**
     * The name says BUTTON but the value is "advice_popup". Its click form is CLICK_ADVICE_POPUP.
     */
    const val ADVICE_BUTTON = "advice_popup"
    /**
     * "card_block" begins "card_block_call" (the next constant, which also equals
     * SEQUENCE_CARD_BLOCKED_CALL) and both card-block step values. A prefix test on this value
     * therefore matches all of them.
     */
    const val CARD_BLOCKED = "card_block"
    const val CARD_BLOCKED_CALL ="card_block_call"
    const val BACK_TO_OPERATIONS_LIST ="back_to_operations_list"
    const val INITIAL_TRANSFER_TOGGLE_BUTTON ="initial_transfer_toggle_button"
    const val CANCEL_TRANSFER = "cancel_transfer"
    const val NEW_TRANSFER = "new_transfer"

    //ACTION NAMES
    const val ACTIVATE_LUXTRUST_MOBILE = "activate_luxtrust_mobile"
    /**
     * "administration_tab" and CARD_ADMIN_TAB's "card_administration_tab" are distinct values with
     * distinct click forms.
     */
    const val ADMINISTRATION_TAB = "administration_tab"
    /**
     * The three cookie values do not follow their names: COOKIE_ACTIVATE is
     * "activate_analytics_cookies", COOKIE_DEACTIVATE is "deactivate_analytics_cookies", and
     * COOKIE_CONFIRM is "confirm_code".
     */
    const val COOKIE_ACTIVATE = "activate_analytics_cookies"
    const val COOKIE_CONFIRM = "confirm_code"
    const val COOKIE_DEACTIVATE = "deactivate_analytics_cookies"
    const val DISCOVER_LUXTRUST_MOBILE = "discover_luxtrust_mobile"
    const val DOWNLOAD_MOBILE_LUXTRUST_APP = "download_mobile_luxtrust_app"
    /**
     * EDOCS, EDOCUMENT, EDOCUMENTS_BUTTON, EDOCUMENTS_FILTER and EDOCUMENT_TITLE are five distinct
     * values. "edocument" begins three of them, so compare whole strings.
     */
    const val EDOCS = "edocs"
    const val EDOCUMENT = "edocument"
    const val EDOCUMENTS_BUTTON = "edocuments_button"
    const val EDOCUMENTS_FILTER = "edocuments_filter"
    const val EDOCUMENT_TITLE = "edocument_title"
    const val EXPAND_MENU = "expand_menu"
    const val EXPAND_ROOTS_LIST = "expand_roots_list"
    const val FACE_ID_TOGGLE = "face_id_toggle"
    const val FLASH_NEWS = "flash_news"
    const val GENIUS_TOGGLE = "genius_toggle"
    const val INBOX = "inbox"
    /**
     * INFO_COOKIES and INFO_GC hold longer words than their names ("info_cookie_policy",
     * "info_general_conditions"). Their click forms repeat those longer words: CLICK_INFO_GC is
     * "click_info_general_conditions".
     */
    const val INFO_COOKIES = "info_cookie_policy"
    const val INFO_GC = "info_general_conditions"
    const val INFO_LEGAL = "info_legal"
    const val INFO_SECURITY = "info_security"
    const val INVEST_BANNER = "invest_banner"
    const val LAST_LOGIN_POPUP = "last_login_popup"
    const val MAKE_A_SIMULATION = "make_a_simulation"
    const val MAKE_A_STANDING_ORDER = "make_a_standing_order"
    const val MAKE_A_TRANSFER = "make_a_transfer"
    const val MAKE_ME_AN_OFFER = "make_me_an_offer"
    const val MARKET_ITEM = "market_item"
    /**
     * MSG is "message". Related values are NEW_MESSAGE "new_message", SEND_MESSAGE "send_message"
     * and CLICK_NEW_MSG "click_new_message", all spelled out in full.
     */
    const val MSG = "message"
    const val MY_LOGIN_TOGGLE = "my_login_toggle"
    const val MY_SERVICE_POPUP = "my_service_popup"
    const val NEW_MAIL_TOGGLE = "new_mail_toggle"
    const val NEW_MESSAGE = "new_message"
    const val NOTIFICATIONS_SETTINGS_TOGGLE = "notifications_settings_toggle"
    /**
     * The NO and YES values differ only in their first word. Each gains "click_" in
     * CLICK_NO_INSTANT_PAYMENT and CLICK_YES_INSTANT_PAYMENT.
     */
    const val NO_INSTANT_PAYMENT = "no_instant_payment"
    const val YES_INSTANT_PAYMENT = "yes_instant_payment"
    const val OPEN_ACCOUNT_BUTTON = "open_account_button"
    const val OPEN_ACCOUNT_LINK = "open_account_link"
    const val OPERATIONS = "operations"
    /**
     * Equals ORDER_BOOK_TAG ("order_book"). CLICK_ORDER_BOOK is "click_" + this value.
     */
    const val ORDER_BOOK = "order_book"
    const val PDF = "pdf"
    const val PHONE_CONTACT = "phone_contact"
    const val POSITIONS = "positions"
    const val PRIVATE_BANKER = "private_banker"
    const val QUIT_BUTTON = "quit_button"
    const val RATE_ON_STORE = "rate_on_store"
    const val REDIRECT_NEWS = "redirect_news"
    const val RESET_APP = "reset_app"
    const val ROOTS_DROPDOWN = "roots_dropdown"
    /**
     * The value uses "express_view", as in EXPRESSVIEW_TAG. CLICK_SAVE_EXPRESSVIEW is
     * "click_save_express_view".
     */
    const val SAVE_EXPRESSVIEW = "save_express_view"
    const val SEARCH_FUNDS = "search_funds"
    const val SECURED_INBOX = "secured_inbox"
    const val SEND_CALLBACK_REQUEST = "send_callback_request"
    const val SEND_MESSAGE = "send_message"
    const val STRATEGY_LETTER = "strategy_letter"
    const val STRATEGY_VIDEO = "strategy_video"
    /**
     * Each SWIPE_..._WIDGET value is its base value + "_widget" for CREDIT_CARD, CUSTOMER_ACCOUNT
     * and GENIUS_INSIGHTS; for example, "swipe_credit_card" gives "swipe_credit_card_widget". The
     * card pair breaks that pattern: "swipe_card_pictures" and "swipe_card_widget".
     */
    const val SWIPE_CARD_PICS = "swipe_card_pictures"
    const val SWIPE_CARD_WIDGET = "swipe_card_widget"
    const val SWIPE_CREDIT_CARD = "swipe_credit_card"
    const val SWIPE_CREDIT_CARD_WIDGET = "swipe_credit_card_widget"
    const val SWIPE_CUSTOMER_ACCOUNT = "swipe_customer_account"
    const val SWIPE_CUSTOMER_ACCOUNT_WIDGET = "swipe_customer_account_widget"
    const val SWIPE_GENIUS_INSIGHTS = "swipe_genius_insights"
    const val SWIPE_GENIUS_INSIGHTS_WIDGET = "swipe_genius_insights_widget"
    /**
     * Each SWITCH_ value is "switch_" + the matching toggle value above. For example,
     * NEW_MAIL_TOGGLE "new_mail_toggle" gives "switch_new_mail_toggle". There are five such pairs.
     */
    const val SWITCH_FACE_ID_TOGGLE = "switch_face_id_toggle"
    const val SWITCH_GENIUS_TOGGLE = "switch_genius_toggle"
    const val SWITCH_MY_LOGIN_TOGGLE = "switch_my_login_toggle"
    const val SWITCH_NEW_MAIL_TOGGLE = "switch_new_mail_toggle"
    const val SWITCH_NOTIFICATIONS_SETTINGS_TOGGLE = "switch_notifications_settings_toggle"
    const val VALIDATE_ACCOUNT_OPENING_FORM_BUTTON = "validate_account_opening_form_button"
    /**
     * The name says VALIDATION but the value is "validate_objection_request", that is "validate_"
     * + OBJECTION_REQUEST.
     */
    const val VALIDATION_OBJECTION_REQUEST = "validate_objection_request"

    //CLICK ACTIONS
    const val CLICK_ACCOUNT_MENU_ITEM = "click_account_menu_item"
    const val CLICK_ACTIVATE_LUXTRUST_MOBILE = "click_activate_luxtrust_mobile"
    const val CLICK_ADMINISTRATION_TAB = "click_administration_tab"
    const val CLICK_ADVICE_POPUP = "click_advice_popup"
    const val CLICK_ASSET_SEARCH = "click_asset_search"
    /**
     * "click_call" is "click_" + ASSISTANCE_CALL, and it is also the end of
     * STEP_ASSISTANCE_CALL_TWO.
     */
    const val CLICK_ASSISTANCE_CALL = "click_call"
    const val CLICK_BACK_TO_OPERATIONS_LIST = "click_back_to_operations_list"
    const val CLICK_CANCEL_TRANSFER = "click_cancel_transfer"
    const val CLICK_CARD_ADMIN_TAB = "click_card_administration_tab"
    const val CLICK_CARD_BLOCKED = "click_card_block"
    /**
     * "click_card_block_call" is "click_" + CARD_BLOCKED_CALL, which also equals
     * SEQUENCE_CARD_BLOCKED_CALL.
     */
    const val CLICK_CARD_BLOCKED_CALL = "click_card_block_call"
    const val CLICK_CARD_OUTSTANDING_TAB = "click_card_outstanding_tab"
    const val CLICK_CONTACT = "click_contact"
    const val CLICK_CONTACT_MENU_ITEM = "click_contact_menu_item"
    const val CLICK_CREDIT_CARD_TAB = "click_credit_card_tab"
    const val CLICK_CREDIT_MENU_ITEM = "click_credit_menu_item"
    const val CLICK_CURRENT_ACCOUNT_TAB = "click_current_account_tab"
    const val CLICK_DASHBOARD_MENU_ITEM = "click_dashboard_menu_item"
    const val CLICK_DISCOVER_LUXTRUST_MOBILE = "click_discover_luxtrust_mobile"
    const val CLICK_DOWNLOAD_MOBILE_LUXTRUST_APP = "click_download_mobile_luxtrust_app"
    const val CLICK_EDOCS = "click_edocs"
    const val CLICK_EDOCUMENTS_BUTTON = "click_edocuments_button"
    const val CLICK_EDOCUMENTS_FILTER = "click_edocuments_filter"
    const val CLICK_EDOCUMENT_TITLE = "click_edocument_title"
    const val CLICK_FEEDBACK_BUTTON = "click_feedback_button"
    const val CLICK_FLASH_NEWS = "click_flash_news"
    const val CLICK_FUND_SELECTION_ITEM = "click_fund_selection_item"
    const val CLICK_INBOX = "click_inbox"
    const val CLICK_INFO_COOKIES = "click_info_cookie_policy"
    const val CLICK_INFO_GC = "click_info_general_conditions"
    const val CLICK_INFO_LEGAL = "click_info_legal"
    const val CLICK_INFO_SECURITY = "click_info_security"
    const val CLICK_INITIAL_TRANSFER_TOGGLE_BUTTON = "click_initial_transfer_toggle_button"
    const val CLICK_INSURANCES_TAB = "click_insurances_tab"
    const val CLICK_INVEST_BANNER = "click_invest_banner"
    const val CLICK_INVEST_MENU_ITEM = "click_invest_menu_item"
    const val CLICK_LAST_LOGIN_POPUP = "click_last_login_popup"
    const val CLICK_LOGIN_BUTTON = "click_login_button"
    const val CLICK_LOGOUT_BUTTON = "click_logout_button"
    const val CLICK_MAKE_A_SIMULATION = "click_make_a_simulation"
    const val CLICK_MAKE_A_STANDING_ORDER = "click_make_a_standing_order"
    const val CLICK_MAKE_A_TRANSFER = "click_make_a_transfer"
    const val CLICK_MAKE_ME_AN_OFFER = "click_make_me_an_offer"
    const val CLICK_MARKET_ITEM = "click_market_item"
    const val CLICK_MARKET_MENU_ITEM = "click_market_menu_item"
    /**
     * "click_my_feebdack" is "click_" + MY_FEEDBACK ("my_feebdack"). It is a different string from
     * CLICK_SEND_MYFEEDBACK and from the "myfeedback" inside the feedback step values.
     */
    const val CLICK_MY_FEEDBACK = "click_my_feebdack"
    const val CLICK_MY_OPINION = "click_my_opinion"
    const val CLICK_MY_SERVICE_POP_UP = "click_my_service_popup"
    const val CLICK_NEW_MSG = "click_new_message"
    const val CLICK_NEW_TRANSFER = "click_new_transfer"
    const val CLICK_NO_INSTANT_PAYMENT = "click_no_instant_payment"
    const val CLICK_OBJECTION_REQUEST = "click_objection_request"
    const val CLICK_OPEN_ACCOUNT_BUTTON = "click_open_account_button"
    const val CLICK_OPEN_ACCOUNT_LINK = "click_open_account_link"
    const val CLICK_OPEN_SAVING_ACCOUNT_BANNER = "click_open_saving_account_banner"
    const val CLICK_OPEN_SAVING_ACCOUNT_LINK = "click_open_saving_account_link"
    const val CLICK_OPERATIONS = "click_operations"
    const val CLICK_OPERATIONS_TAB = "click_operations_tab"
    const val CLICK_ORDER_BOOK = "click_order_book"
    const val CLICK_ORDER_BOOK_ITEM = "click_order_book_item"
    const val CLICK_ORDER_HISTORY_ITEM = "click_order_history_item"
    const val CLICK_PAYMENTS_MENU_ITEM = "click_payments_menu_item"
    const val CLICK_PAYMENT_MENU_ITEM = "click_payment_menu_item"
    const val CLICK_PERFORMANCE_VIEW = "click_performance_view"
    const val CLICK_PERIOD_DROPDOWN_MENU = "click_period_dropdown_menu"
    const val CLICK_PHONE_CONTACT = "click_phone_contact"
    const val CLICK_PORTFOLIO_ITEM = "click_portfolio_item"
    const val CLICK_PORTFOLIO_VIEW = "click_portfolio_view"
    const val CLICK_POSITIONS = "click_positions"
    const val CLICK_PRIVATE_BANKER = "click_private_banker"
    const val CLICK_QUIT_BUTTON = "click_quit_button"
    const val CLICK_RATE_ON_STORE = "click_rate_on_store"
    const val CLICK_RECOVER_LUXTRUST_CREDENTIALS = "click_recover_luxtrust_credentials"
    const val CLICK_REDIRECT_NEWS = "click_redirect_news"
    const val CLICK_RESET_APP = "click_reset_app"
    const val CLICK_SAVE_EXPRESSVIEW = "click_save_express_view"
    const val CLICK_SAVING_ACCOUNTS_TAB = "click_saving_accounts_tab"
    const val CLICK_SEARCH_FUNDS = "click_search_funds"
    const val CLICK_SECURED_INBOX = "click_secured_inbox"
    const val CLICK_SEND_CALLBACK_REQUEST = "click_send_callback_request"
    const val CLICK_SEND_MSG = "click_send_message"
    const val CLICK_SEND_MYFEEDBACK = "click_send_myfeedback"
    /**
     * This value, "send_my_opinion", has no "click_" prefix, unlike its neighbours. A test for
     * values starting with "click_" does not match it.
     */
    const val CLICK_SEND_MY_OPINION = "send_my_opinion"
    const val CLICK_SEND_SAVING_ACCOUNT_OPENING_FORM = "click_send_saving_account_opening_form"
    const val CLICK_SETTINGS_MENU_ITEM = "click_settings_menu_item"
    const val CLICK_STANDING_ORDERS_TAB = "click_standings_orders_tab"
    const val CLICK_STRATEGY_LETTER = "click_strategy_letter"
    const val CLICK_STRATEGY_VIDEO = "click_strategy_video"
    const val CLICK_SUBSCRIBE_BUTTON = "click_subscribe_button"
    /**
     * "click_to_call" is distinct from CLICK_ASSISTANCE_CALL's "click_call".
     */
    const val CLICK_TO_CALL = "click_to_call"
    const val CLICK_TRANSFERS_TAB = "click_transfers_tab"
    const val CLICK_VALIDATE_ACCOUNT_OPENING_FORM_BUTTON = "click_validate_account_opening_form_button"
    const val CLICK_YES_INSTANT_PAYMENT = "click_yes_instant_payment"

    //PAGE ACTIONS
    const val ACTION_CLICK_ON_EDOCUMENTS_BUTTON = "Click on eDOCUMENTS button"
    const val ACTION_CLICK_ON_ANY_EDOCUMENTS_TITLE = "Click on any eDOCUMENT title"
    const val ACTION_CLICK_ON_MENU_ICON = "Click on menu icon"
    const val ACTION_CLICK_ON_RECOVER_LUXTRUST_CREDENTIALS_BUTTON = "Click on RECOVER LUXTRUST CREDENTIALS button"
    const val ACTION_CLICK_ON_VALIDATE_RECOVER_LUXTRUST_CREDENTIALS_BUTTON = "Click on VALIDATE RECOVER LUXTRUST CREDENTIALS button"
    const val ACTION_CLICK_ON_DISCOVER_LUXTRUST_MOBILE_BUTTON = "Click on DISCOVER LUXTRUST MOBILE button"
    const val ACTION_CLICK_ON_ACTIVATE_LUXTRUST_MOBILE_BUTTON = "Click on ACTIVATE LUXTRUST MOBILE button"
    const val ACTION_CLICK_ON_QUIT_BUTTON = "Click on quit button"
    const val ACTION_CLICK_ON_AGGREGATION_SETTINGS_BUTTON = "Click on aggregation settings button"
    const val ACTION_CLICK_ON_SAVE_BUTTON = "Click on SAVE button"
    /**
     * These two values are snake_case, unlike the rest of this group. They equal
     * DEACTIVATE_AGGREGATION and ACTIVATE_AGGREGATION, so a sentence-style lookup will not find
     * them.
     */
    const val ACTION_DEACTIVATE_AGGREGATION = "deactivate_aggregation"
    const val ACTION_ACTIVATE_AGGREGATION = "activate_aggregation"
    const val ACTION_CLICK_ON_A_BANK_TO_AGGREGATE= "Click on a bank to aggregate"
    /**
     * This constant and the next both hold "Click on an ACCOUNT TO CREDIT", so either name gives
     * the same string.
     */
    const val ACTION_CLICK_ON_AN_ACCOUNT_TO_CREDIT="Click on an ACCOUNT TO CREDIT"
    const val ACTION_CLICK_ON_ACCOUNT_TO_CREDIT = "Click on an ACCOUNT TO CREDIT"
    const val ACTION_CLICK_ON_SEARCH_A_BANK_BUTTON ="Click on search a bank button"
    const val ACTION_CLICK_ON_EDOCS_WIDGET= "Click on edocs widget"
    const val ACTION_CLICK_ON_INBOX_WIDGET= "Click on inbox widget"
    const val ACTION_CLICK_ON_OPERATIONS_WIDGET= "Click on operations widget"
    const val ACTION_CLICK_ON_CARD_BLOCKED= "Click on card block widget"
    const val ACTION_CLICK_ON_CONTACT_WIDGET = "Click on contact us widget"
    const val ACTION_SWIPE_ACCOUNT_WIDGET = "Swipe ACCOUNT widget"
    const val ACTION_SWIPE_CARD_PICS ="Swipe CARDS pictures"
    const val ACTION_CLICK_I_ICON ="Click on \"i\" icon"
    const val ACTION_ON_QUESTIONMARK_BUTTON="Click on \"?\" icon"
    const val ACTION_SWIPE_CREDIT_CARD_WIDGET="Swipe CREDIT CARD widget"
    const val ACTION_SWIPE_GENIUS_WIDGET="Swipe GENIUS widget"
    const val ACTION_CLICK_ON_MY_OPINION_WIDGET="Click on my opinion widget"
    const val ACTION_CLICK_ON_MY_SERVICE_ON_CONTACT_WIDGET = "Click on \"my service\" link on contact widget"
    const val ACTION_CLICK_ON_MY_FEEDBACK_WIDGET ="Click on \"my feedback\" widget"
    const val ACTION_CLICK_ON_MY_PRIVATE_BANKER_WIDGET ="Click on my private banker widget"
    const val ACTION_CLICK_ON_ORDER_BOOK_WIDGET = "Click on order book widget"
    const val ACTION_CLICK_ON_STRATEGY_VIDEO_WIDGET = "Click on \"strategy video\" widget"
    const val ACTION_CLICK_STRATEGY_LETTER_WIDGET ="Click on strategy letter widget"
    const val ACTION_CLICK_ON_POSITIONS_WIDGET = "Click on positions widget"
    const val ACTION_CLICK_PERFORMANCE_VIEW_LINK_ON_WIDGET = "Click on performance view link on portfolio widget"
    const val ACTION_CLICK_PORTFOLIO_VIEW_LINK_ON_WIDGET = "Click on portfolio view link on portfolio widget"
    const val ACTION_CLICK_ON_LAST_LOGIN_BUTTON= "Click on LAST LOGIN button"
    const val ACTION_CLICK_ON_SUBSCRIBE_BUTTON ="Click on SUBSCRIBE button"
    const val ACTION_CLICK_VALIDATION_BUTTON_AFTER_FILLING_THE_3_FIELDS = "Click on VALIDATION button after filling the 3 fields"
    const val ACTION_CLICK_ON_CONTACT_LINK ="Click on contact link"
    const val ACTION_CLICK_ON_ORDER_BOOK_BUTTON = "Click on ORDER BOOK button"
    const val ACTION_CLICK_ON_ORDER_HISTORY_BUTTON = "Click on ORDER HISTORY button"
    const val ACTION_CLICK_ON_FUND_SELECTION_BUTTON = "Click on FUND SELECTION button"
    const val ACTION_CLICK_ON_INVEST_ITEM_FROM_THE_MENU = "Click on INVEST item from the menu"
    const val ACTION_CLICK_ON_INVEST_BANNER = "Click on INVEST BANNER"
    const val ACTION_CLICK_ON_OPEN_AN_ACCOUNT_LINK = "Click on OPEN AN ACCOUNT link"
    const val ACTION_CLICK_ON_OPEN_AN_ACCOUNT_BUTTON = "Click on OPEN AN ACCOUNT button"
    const val ACTION_CLICK_ON_OPEN_SAVING_ACCOUNT_LINK = "Click on OPEN A SAVING ACCOUNT link"
    const val ACTION_CLICK_ON_OPEN_SAVING_ACCOUNT_BANNER = "Click on OPEN A SAVING ACCOUNT banner"
    const val ACTION_CLICK_ON_CREDIT_MENU_ITEM = "Click on CREDIT menu item"
    const val ACTION_CLICK_ON_MAKE_A_STANDING_ORDER_BUTTON = "Click on MAKE A STANDING ORDER button"
    const val ACTION_CLICK_ON_VALIDATION_BUTTON  ="Click on VALIDATION button"
    const val ACTION_CLICK_ON_SEARCH_BUTTON = "Click on search button"
    const val ACTION_CLICK_ON_MAKE_A_TRANSFER_BUTTON = "Click on MAKE A TRANSFER button"
    const val ACTION_CLICK_ON_MAKE_MA_AN_OFFER_BUTTON = "Click on MAKE ME AN OFFER button"
    const val ACTION_CLICK_ON_INITIAL_TRANSFER_TOGGLE_BUTTON = "Click on INITIAL TRANSFER toggle button"
    const val ACTION_CLICK_ON_OBJECTION_REQUEST_LINK = "Click on OBJECTION REQUEST link"
    const val ACTION_CLICK_ON_NEW_MSG_BUTTON = "Click on NEW MESSAGE button"
    const val ACTION_CLICK_ON_SEND_BUTTON= "Click on SEND button"
    const val ACTION_CLICK_ON_MARKET_BUTTON= "Click on MARKET button"
    const val ACTION_CLICK_ON_CALL_BUTTON= "Click on call button"
    const val ACTION_CLICK_ON_CARD_OUTSTANDING_TAB= "Click on CARD OUTSTANDING tab"
    const val ACTION_CLICK_ON_ADMINISTRATION_TAB= "Click on ADMINISTRATION tab"
    const val ACTION_CLICK_ON_PORTFOLIO_BUTTON= "Click on PORTFOLIO button"
    const val ACTION_CLICK_ON_I_OBJECT_BUTTON= "Click on I OBJECT button"
    const val ACTION_CLICK_ON_YES_BUTTON= "Click on YES button"
    const val ACTION_CLICK_OK_BUTTON= "Click on ok button"
    const val ACTION_CLICK_ON_OPEN_BUTTON = "Click on OPEN button"
    const val ACTION_CLICK_ON_SECURED_INBOX_BUTTON = "Click on SECURED INBOX button"
    const val ACTION_CLICK_ON_CREDIT_CARD_TAB = "Click on CREDT CARD tab"
    const val ACTION_CLICK_ON_SAVING_ACCOUNTS_TAB = "Click on SAVING ACCOUNTS tab"
    const val ACTION_CLICK_ON_CURRENT_ACCOUNT_TAB = "Click on CURRENT ACCOUNT tab"
    const val ACTION_CLICK_ON_INSURANCES_TAB = "Click on INSURANCES tab"
    const val ACTION_CLICK_VALIDATE_BUTTON = "Click on validate button"
    /**
     * The closing quote here comes after the space, giving: Click on "dashboard "menu item. The
     * five sibling menu-item sentences below place it as: Click on "account" menu item.
     */
    const val ACTION_CLICK_DASHBOARD_MENU_ITEM = "Click on \"dashboard \"menu item"
    const val ACTION_CLICK_ACCOUNT_MENU_ITEM = "Click on \"account\" menu item"
    const val ACTION_CLICK_CONTACT_MENU_ITEM = "Click on \"contact\" menu item"
    const val ACTION_CLICK_MARKET_MENU_ITEM = "Click on \"market\" menu item"
    const val ACTION_CLICK_SETTINGS_MENU_ITEM = "Click on \"settings\" menu item"
    const val ACTION_CLICK_PAYMENT_MENU_ITEM = "Click on \"payment\" menu item"
    const val ACTION_CLICK_ON_TRANSFERS_TAB = "Click on TRANSFERS tab"
    const val ACTION_CLICK_ON_OPERATION_TAB = "Click on OPERATIONS tab"
    const val ACTION_CLICK_ON_STANDING_ORDERS_TAB = "Click on STANDING ORDERS tab"
    const val ACTION_CLICK_ON_CREDIT_BUTTON = "Click on CREDIT button"
    const val ACTION_CLICK_ON_SHARE_BUTTON = "Click on SHARE button"
    /**
     * This value includes the parenthesised text "(root = contract number)" as part of the string
     * itself.
     */
    const val ACTION_CLICK_ON_ROOT_NUMBER_DROPDOWN_MENU = "Click on root number drop down menu (root = contract number)"
    const val ACTION_CLICK_ON_PERIOD_DROP_DOWN_MENU= "Click on PERIOD drop down menu"
    const val ACTION_CLICK_ON_FILTER_ICON = "Click on FILTER icon"
    const val ACTION_SWITCH_ON_THE_FACE_ID_TOGGLE_BUTTON= "Switch on the FACE ID toggle button"
    const val ACTION_SWITCH_ON_NEW_EMAIL_TOGGLE_BUTTON= "Switch on NEW MAIL toggle button"
    const val ACTION_SWITCH_ON_THE_NOTIFICATIONS_TOGGLE_BUTTON = "Switch on the NOTIFICATIONS toggle button"
    const val ACTION_SWITCH_ON_THE_ACTIVATE_GENIUS_TOGGLE_BUTTON="Switch on the ACTIVATE GENIUS toggle button"
    const val ACTION_SWITCH_ON_THE_MY_LOGIN_TOGGLE_BUTTON="Switch on the MY LOGIN toggle button"
    const val ACTION_CLICK_ON_FEEDBACK_BUTTON = "Click on FEEDBACK button"
    const val ACTION_CLICK_LOGIN_BUTTON ="Click on login button"
    const val ACTION_CLICK_LOGOFF_BUTTON_DISPLAY_POPUP = "Click on logoff button"
    const val ACTION_CLICK_LEGAL_INFO = "Click on Legal Informations link"
    const val ACTION_CLICK_SECURITY = "Click on Security advices link"
    const val ACTION_CLICK_ON_PRIVILEGED_CONTACTS_ON_CONTACT_WIDGET= "Click on \"my privileged contacts\" link on contact widget"
    const val ACTION_CLICK_FLASH_NEWS_WIDGET = "Click on flash news widget"
    const val ACTION_CLICK_BANK_GC_LINK ="Click on Bank General Conditions link"
    const val ACTION_CLICK_COOKIES ="Click on Cookies policy link"
    const val ACTION_CLICK_COOKIES_ACTIVATE_BUTTON ="Click on activate button"
    const val ACTION_CLICK_COOKIES_DEACTIVATE_BUTTON ="Click on deactivate button"
    const val ACTION_CLICK_COOKIES_CONFIRM_BUTTON ="Click on confirm button"
    const val ACTION_CLICK_DOWNLOAD_MOBILE_LUXTRUST_APP_BUTTON ="Click on DOWNLOAD MOBILE LUXTRUST APP button"
    const val ACTION_CLICK_RESET_APP_BUTTON = "Click on RESET APP button"
    /**
     * This and ACTION_CLICK_ON_RATE_ON_STORE_BUTTON are two different sentences. Only the second
     * resembles RATE_ON_STORE by wording.
     */
    const val  ACTION_CLICK_ON_RATE_APP_ON_APP_STORE = "Click on \"rate app. on app store\""
    const val ACTION_CLICK_ON_RATE_ON_STORE_BUTTON= "Click on RATE ON STORE button"
    const val ACTION_CLICK_ON_PHONE_NUMBER_LINK ="Click on PHONE NUMBER link"

    //PAYMENTS NAMES AND VALUES
    const val VALIDATE_INSTANT_PAYMENT_SELECTION = "validate_instant_payment_selection"
    const val VALIDATE_REGULAR_TRANSFER ="validate_regular_transfer"
    const val VALIDATE_CONFIRMATION_SCREEN= "validate_confirmation_screen"
    const val SECTION_TRANSFER_AMOUNT= "transfer_amount"
    const val SECTION_TRANSFER_CONFIRMATION_SCREEN ="transfer_confirmation_screen"
    /**
     * "current_account" is also the value of SECTION_CURRENT_ACCOUNT in the second PAYMENTS NAMES
     * AND VALUES group.
     */
    const val CURRENT_ACCOUNT = "current_account"

    //DETAILS NAMES AND VALUES
    const val SHARE_BANKS_DETAILS = "share_bank_details"
    const val SHARE_BANK_DETAILS = "share_bank_details"
    const val OPEN_BANK_DETAILS_PDF = "open_bank_details_pdf"

    //INVEST NAMES AND VALUES
    const val FUND_SELECTION_ITEM = "fund_selection_item"
    const val EXIT_STRATEGY_VIDEO= "exit_strategy_video"
    const val EXIT_STRATEGY_LETTER ="exit_strategy_letter"
    const val ORDER_BOOK_ITEM = "order_book_item"
    const val ORDER_HISTORY_ITEM = "order_history_item"
    const val PORTFOLIO_ITEM="portfolio_item"
    const val ASSET_SEARCH="asset_search"
    const val PERFORMANCE_VIEW= "performance_view"
    const val PORTFOLIO_VIEW="portfolio_view"
    /**
     * Equals ACTION_CLICK_ON_SEARCH_A_BANK, which is "click_on_" + SEARCH_A_BANK.
     */
    const val STEP_CLICK_ON_SEARCH_A_BANK= "click_on_search_a_bank"

    //PAYMENTS NAMES AND VALUES
    const val OBJECTION_REQUEST ="objection_request"
    const val MESSAGE_FORM ="message_form"
    /**
     * CLICK_MY_FEEDBACK is "click_" + this exact value.
     */
    const val MY_FEEDBACK = "my_feebdack"
    const val SECTION_LIST_ACCOUNT_CREDIT = "list_account_credit"
    const val SECTION_CURRENT_ACCOUNT = "current_account"
    const val SECTION_CURRENT_ACCOUNT_LIST ="current_account_list"
    /**
     * "select_credit_account" ends step 2 of both the transfer and standing-order sequences.
     */
    const val SELECT_CREDIT_ACCOUNT = "select_credit_account"
    const val SECTION_TRANSFERS_AND_STANDINGS_ORDERS_LIST= "transfers_and_standings_orders_list"
    const val SECTION_LIST_ACCOUNT_DEBIT = "list_account_debit"
    /**
     * These three validate values end the login step values for steps 2, 3 and 4bis.
     */
    const val VALIDATE_SECRET_CODE = "validate_secret_code"
    const val VALIDATE_TOKEN = "validate_token"
    const val VALIDATE_USER_NAME = "validate_user_name"
    const val VALIDATE_TRANSFER_AMOUNT = "validate_transfer_amount"
    /**
     * No step value ends in "validate_standing_order_amount". The standing-order step 3 value ends
     * in "validate_amount".
     */
    const val VALIDATE_STANDING_ORDER_AMOUNT = "validate_standing_order_amount"
    const val SECTION_STANDING_ORDER_AMOUNT= "standing_order_amount"
    const val SECTION_STANDING_ORDER_CONFIRMATION_SCREEN = "standing_order_confirmation_screen"
    const val SECTION_CALLBACK_FORM="callback_form"
    const val VALIDATE_LIMIT_MODIF= "validate_limit_modification"
    const val SECTION_UNDERSTAND = "understand"
    const val SECTION_COMPARE= "compare"
    const val SECTION_FORECAST= "forecast"
    const val SECTION_ANALYZE= "analyze"
    const val SECTION_EVALUATE = "evaluate"
    const val SECTION_GOOD_TO_KNOW = "good_to_know"
    const val CREDIT_CARD_LIMIT_VALIDATION = "credit_card_limit_validation"
    const val CREDIT_CARD_LIMIT_MODIFICATION = "credit_card_limit_modification"
    const val CREDIT_CARD_CHARACTERISTICS = "credit_card_caracteristics"
    const val CREDIT_CARD_OPERATIONS= "credit_card_operations"
    /**
     * "savings_account" here and SAVING_ACCOUNT's "saving_account" differ by one letter and are
     * distinct values.
     */
    const val SAVINGS_ACCOUNT = "savings_account"
    const val VALIDATE_GBC = "validate_gbc"
    const val VALIDATE_RESET_APP = "validate_reset_app"
    const val LUXTRUST_TOKEN = "luxtrust_token"
    const val VALIDATE_RECOVER_LUXTRUST_CREDENTIALS = "validate_recover_luxtrust_credentials"
    const val SAVING_ACCOUNT = "saving_account"

    // AGGREGATED ACCOUNTS
    const val SECTION_AGGREGATED_SETTING = "aggregated_setting"

    //LUXTRUST RECOVERY
    const val LUXTRUST_CREDENTIALS_RECOVERY = "luxtrust_credentials_recovery"
    /**
     * Prefixed with "click_" this value gives the recovery entry in the CLICK_ group. Prefixed
     * with "validate_" it gives the recovery validate value in the previous group.
     */
    const val RECOVER_LUXTRUST_CREDENTIALS = "recover_luxtrust_credentials"
    /**
     * Its words are in a different order from the discover value in the ACTION NAMES group, so the
     * two are distinct strings.
     */
    const val DISCOVER_MOBILE_LUXTRUST = "discover_mobile_luxtrust"

    //AGGREGATION
    const val ACTION_VALIDATE_AGGREGATED_BANK_CREDENTIALS= "Validate aggregated bank credentials"
    const val ACTION_ADD_ACCOUNT = "Add an account"
    /**
     * The aggregation step 1 value is "step1_" + this value.
     */
    const val ACTION_CLICK_ADD_ACCOUNT_LINK = "click_add_account_link"
    const val ACTION_CLICK_AGGREGATION_SETTINGS_BUTTON = "click_aggregation_settings_button"
    /**
     * "click_on_" + BANK_TO_AGGREGATE. The aggregation step 2 value is "step2_" + this value.
     */
    const val ACTION_CLICK_ON_BANK_TO_AGGREGATE = "click_on_bank_to_aggregate"
    const val ACTION_CLICK_ON_SEARCH_A_BANK = "click_on_search_a_bank"
    /**
     * One of three names holding "launch_bank_search", along with LAUNCH_BANK_SEARCH and
     * STEP_LAUNCH_BANK_SEARCH.
     */
    const val ACTION_LAUNCH_BANK_SEARCH = "launch_bank_search"
    /**
     * Equals VALIDATE_BANK_CREDENTIALS, and it ends the aggregation step 3 value.
     */
    const val ACTION_VALIDATE_BANK_CREDENTIALS = "validate_bank_credentials"
    /**
     * Base text for ACTION_CLICK_ON_BANK_TO_AGGREGATE, which prefixes it with "click_on_".
     */
    const val BANK_TO_AGGREGATE = "bank_to_aggregate"
}
