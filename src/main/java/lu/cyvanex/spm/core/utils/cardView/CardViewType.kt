/*
 * Declares a fixed catalogue of card kinds, each bundling the data a card is built from: an icon
 * name, a title string resource, an optional bold title fragment and a sub-label string resource.
 * SettingsCardView, for example, receives one entry and hands it to the CardViewLayout base
 * constructor together with its context and click listener. Entries follow two patterns. Some
 * reference real resources. The rest carry an empty icon name and 0 for title and sublabel and act
 * only as identifiers. All four properties are read-only vals, so an entry's data is fixed once
 * the enum class is loaded.
 */
package lu.cyvanex.spm.core.utils.cardView

import androidx.annotation.StringRes
import lu.cyvanex.spm.core.R

enum class CardViewType(
    val iconName: String,
    @StringRes val title: Int,
    @StringRes val titleBoldPart: Int?,
    @StringRes val sublabel: Int
) {
    /**
     * Ordinals follow declaration order. SYNTHESIS has ordinal 0, TRANSFERT 1 and FEEDBACK 2.
     * Inserting a new entry above FEEDBACK would make its ordinal 3 and shift every later entry by
     * one, which matters wherever ordinals are stored or compared.
     */
    SYNTHESIS(
        iconName = "ic_card_mes_comptes",
        title = R.string.payment_new_my_accounts,
        titleBoldPart = null,
        sublabel = R.string.widget_accounts_sublabel
    ),
    /**
     * name and valueOf use the constant identifiers exactly as written, so renaming TRANSFERT or
     * any other entry makes valueOf with the old string throw IllegalArgumentException. values()
     * returns entries in this declaration order.
     */
    TRANSFERT(
        iconName = "ic_card_paiement",
        title = R.string.payment_new_widget_title,
        titleBoldPart = null,
        sublabel = R.string.widget_transfert_sublabel

    ),
    /**
     * FEEDBACK and MYFEEDBACK further down are separate entries with different icon names, titles
     * and sublabels, so changing one leaves the other untouched.
     */
    FEEDBACK(
        iconName = "ic_card_mon_avis",
        title = R.string.widget_feedback_title_short,
        titleBoldPart = null,
        sublabel = R.string.widget_feedback_sublabel
    ),
    /**
     * BASKETORDER, BASKETORDERHISTORY, POSITION, OPERATION, BEADVISED, DEPOTSTITRES, MARKET and
     * SELECTFUNDS all share the generic go-to sublabel resource, so editing that one string
     * changes the sub-label of all eight.
     */
    BASKETORDER(
        iconName = "ic_card_operations_en_cours",
        title = R.string.widget_carnet_ordres_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to
    ),
    BASKETORDERHISTORY(
        iconName = "ic_card_historique_ordres",
        title = R.string.widget_historiques_ordres_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to
    ),
    POSITION(
        iconName = "ic_card_position",
        title = R.string.portfolio_header_positions,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to
    ),
    OPERATION(
        iconName = "ic_card_operations",
        title = R.string.portfolio_header_operations,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to
    ),

    /**
     * This is the first tag-only entry, with an empty iconName and 0 for both IDs. 0 is never a
     * valid Android resource ID, so passing these IDs to Resources.getString would throw
     * Resources.NotFoundException. These entries carry only their identity.
     */
    PERSONALLOAN(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * MAILBOX uses the same ic_card_messagerie icon name as MAIL in the contact group. The two
     * differ in title and sublabel.
     */
    MAILBOX(
        iconName = "ic_card_messagerie",
        title = R.string.contact_mailbox_widget_title,
        titleBoldPart = null,
        sublabel = R.string.widget_mailbox_sublabel
    ),
    /**
     * EDOCUMENT has the same iconName and title as EDOCUMENTACCESS. The two entries' data differ
     * only in the sublabel resource.
     */
    EDOCUMENT(
        iconName = "ic_card_edoc",
        title = R.string.edocuments_header_title,
        titleBoldPart = null,
        sublabel = R.string.widget_edoc_sublabel
    ),
    /**
     * ADVERTTOP, ADVERTMIDDLE and ADVERTBOTTOM hold identical tag-only values, so only the enum
     * constant itself, its name or ordinal, tells them apart.
     */
    ADVERTTOP(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    ADVERTMIDDLE(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    ADVERTBOTTOM(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * Every entry from REKEY through ADVERTINVESTDASHBOARD is tag-only, with an empty iconName and
     * 0 for title and sublabel.
     */
    REKEY(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    PROFILEXPIRY(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    EXPIRATIONTOKEN(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    PORTFOLIO(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    INSIGHT(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    INVEST(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * CREDITCARDCAROUSSEL and ACCOUNTCAROUSSEL have no link to CarouselType in this enum. Nothing
     * here maps one type to the other.
     */
    CREDITCARDCAROUSSEL(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    ACCOUNTCAROUSSEL(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    ACCOUNT(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    ADVERTEXPRESSVIEW(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    ADVERTINVESTDASHBOARD(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * BEADVISED has the same iconName and title as PARAMBEADVISED. BEADVISED uses the generic
     * go-to sublabel, while PARAMBEADVISED uses the go-to-settings one.
     */
    BEADVISED(
        iconName = "ic_card_beadvised",
        title = R.string.beAdvised_advice_widget_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to
    ),
    MYFEEDBACK(
        iconName = "ic_card_my_feedback",
        title = R.string.portfolio_header_myfeedback,
        titleBoldPart = null,
        sublabel = R.string.portfolio_myfeedback_my_opinion
    ),
    /**
     * PRIVATEBANKER is tag-only. MYPRIVATEBANKER in the contact group is a different entry that
     * does have a title.
     */
    PRIVATEBANKER(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    DEPOTSTITRES(
        iconName = "ic_card_d_titres",
        title = R.string.widget_depots_titres_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to
    ),
    MARKET(
        iconName = "ic_card_marche",
        title = R.string.widget_marches_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to
    ),
    SELECTFUNDS(
        iconName = "ic_card_fonds",
        title = R.string.widget_select_funds_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to
    ),
    /**
     * RIBACCESS through CREDITCARDLIMITACCESS each use a sublabel specific to that entry instead
     * of one of the shared generic sublabels.
     */
    RIBACCESS(
        iconName = "ic_card_rib",
        title = R.string.account_menu_rib,
        titleBoldPart = null,
        sublabel = R.string.account_account_movement_access_rib_action
    ),
    /**
     * The ic_card_info icon name is shared by ACCOUNTCHARACTERISTICSACCESS,
     * CREDITCARDCHARACTERISTICS and PARAMLEGALINFORMATION.
     */
    ACCOUNTCHARACTERISTICSACCESS(
        iconName = "ic_card_info",
        title = R.string.account_menu_features,
        titleBoldPart = null,
        sublabel = R.string.account_account_movement_access_account_characteristic
    ),
    EDOCUMENTACCESS(
        iconName = "ic_card_edoc",
        title = R.string.edocuments_header_title,
        titleBoldPart = null,
        sublabel = R.string.account_account_movement_access_edocument
    ),
    CREDITCARDCHARACTERISTICS(
        iconName = "ic_card_info",
        title = R.string.account_card_movement_details,
        titleBoldPart = null,
        sublabel = R.string.account_card_movement_detail_access
    ),
    CREDITCARDLIMITACCESS(
        iconName = "ic_card_limite",
        title = R.string.account_card_movement_limit_set,
        titleBoldPart = null,
        sublabel = R.string.account_card_movement_limit_set_for_card
    ),
    /**
     * CREDITCARDECOMMERCE has an icon name and a title but sublabel 0. Resolving that sublabel
     * would fail just like the IDs of the tag-only entries.
     */
    CREDITCARDECOMMERCE(
        iconName = "ic_card_e_commerce",
        title = R.string.ecommerce_widget_title,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * CREDITCARDUNLOCK and CREDITCARDLOCK share the icon name and the sublabel. Only the title
     * differs: the unlocked form title for UNLOCK and the locked one for LOCK.
     */
    CREDITCARDUNLOCK(
        iconName = "ic_locked",
        title = R.string.creditCard_locked_card_form_title_2_unlocked,
        titleBoldPart = null,
        sublabel = R.string.creditCard_locked_card_cardview_subtitle
    ),
    CREDITCARDLOCK(
        iconName = "ic_locked",
        title= R.string.creditCard_locked_card_form_title_2_locked,
        titleBoldPart= null,
        sublabel=R.string.creditCard_locked_card_cardview_subtitle
    ),
    /**
     * PARAMETERSTITLE uses ic_header_param, the same icon name as the two
     * AGGREGATION_HEADER_SETTINGS entries. Most of the PARAM entries that follow use the
     * go-to-settings sublabel.
     */
    PARAMETERSTITLE(
        iconName = "ic_header_param",
        title = R.string.widget_card_sticky_setting_title,
        titleBoldPart = null,
        sublabel = R.string.widget_card_sticky_setting_sublabel
    ),
    PARAMCONNECTSECU(
        iconName = "ic_card_param_secu",
        title = R.string.widget_espace_connexion_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    /**
     * PARAMAGGREG uses the same title resource as AGGREGATION_HEADER_SETTINGS_CONNECTION and
     * AGGREGATION_HEADER_SETTINGS_ACTIVATED_CONNECTION.
     */
    PARAMAGGREG(
        iconName = "ic_card_agreg",
        title = R.string.aggregation_settings_button_main_label,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    PARAMEXPRESSVIEW(
        iconName = "ic_card_express_view",
        title = R.string.express_view_main_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    PARAMNOTIF(
        iconName = "ic_card_notif",
        title = R.string.notifications_main_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    PARAMGENIUS(
        iconName = "ic_card_genius",
        title = R.string.talvira_header_label,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    PARAMBEADVISED(
        iconName = "ic_card_beadvised",
        title = R.string.beAdvised_advice_widget_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    /**
     * PARAMLEGAL, PARAMCGU and PARAMLEGALINFORMATION use the consult sublabel instead of
     * go-to-settings.
     */
    PARAMLEGAL(
        iconName = "ic_card_legal",
        title = R.string.widget_legal_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_consult
    ),
    PARAMCONNECTPREF(
        iconName = "ic_card_connexion",
        title = R.string.access_security_pref_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    PARAMFINGERPRINT(
        iconName = "ic_card_fingerprint",
        title = R.string.biometric_main_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    PARAMCHANGEPASSWORD(
        iconName = "ic_card_chgt_mdp",
        title = R.string.access_labels_change_password_title_smp,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    PARAMLUXTRUST(
        iconName = "ic_card_token_mobile",
        title = R.string.luxtrustMobile_header_titel,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    /**
     * PARAMLASTCONNECTION is the only PARAM entry whose sublabel comes from neither generic
     * sublabel resource.
     */
    PARAMLASTCONNECTION(
        iconName = "ic_card_last_connexion",
        title = R.string.rootContainer_info_last_connection,
        titleBoldPart = null,
        sublabel = R.string.widget_donut_information_button_accounts
    ),
    PARAMRESETCONNECTION(
        iconName = "ic_card_app_reset",
        title = R.string.generique_full_reset_button,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    PARAMCGU(
        iconName = "ic_card_cgu",
        title = R.string.rootContainer_info_terms_of_service,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_consult
    ),
    PARAMLEGALINFORMATION(
        iconName = "ic_card_info",
        title = R.string.rootContainer_info_legal_notice,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_consult
    ),
    LUXTRUSTDISCOVER(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    LUXTRUSTPASSWORDFORGOTTEN(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * CONTACTTITLE uses the ic_header_contact icon name. The contact entries after it mix fully
     * populated entries with tag-only ones.
     */
    CONTACTTITLE(
        iconName = "ic_header_contact",
        title = R.string.contact_card_sticky_label,
        titleBoldPart = null,
        sublabel = R.string.contact_card_sticky_sublabel
    ),
    USEFULLNUMBERS(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * Like CREDITCARDECOMMERCE, CALLMEBACK has an icon name and a title but sublabel 0.
     * CARDBLOCKEDWM reuses its icon name.
     */
    CALLMEBACK(
        iconName = "ic_card_contactez_nous",
        title = R.string.contact_contact_me_widget_title,
        titleBoldPart = null,
        sublabel = 0
    ),
    CALLCENTER(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    BLOCKCARD(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * MYPRIVATEBANKER and MYINVESTMANAGER set only a title. Their iconName is empty and their
     * sublabel is 0.
     */
    MYPRIVATEBANKER(
        iconName = "",
        title = R.string.contact_recipients_wm_supportwebbanking,
        titleBoldPart = null,
        sublabel = 0
    ),
    MYINVESTMANAGER(
        iconName = "",
        title = R.string.portfolio_global_advisor_title,
        titleBoldPart = null,
        sublabel = 0
    ),
    MAIL(
        iconName = "ic_card_messagerie",
        title = R.string.contact_login_widget_mail,
        titleBoldPart = null,
        sublabel = R.string.authentification_buttons_contact_us
    ),
    /**
     * PHONE and PHONEWM hold identical values in all four fields. Comparing their properties
     * cannot tell them apart; only a comparison of the enum constants can.
     */
    PHONE(
        iconName = "ic_card_device",
        title = R.string.contact_login_widget_phone,
        titleBoldPart = null,
        sublabel = R.string.authentification_buttons_contact_us
    ),
    AGENCY(
        iconName = "ic_card_agence",
        title = R.string.contact_login_widget_agency,
        titleBoldPart = null,
        sublabel = R.string.account_rib_open
    ),
    PHONEWM(
        iconName = "ic_card_device",
        title = R.string.contact_login_widget_phone,
        titleBoldPart = null,
        sublabel = R.string.authentification_buttons_contact_us
    ),
    CARDBLOCKEDWM(
        iconName = "ic_card_contactez_nous",
        title = R.string.contact_numbers_widget_card_blocked_title,
        titleBoldPart = null,
        sublabel = R.string.contact_numbers_widget_call_cetrel
    ),
    ADVISOR(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0

    ),
    PROFILE(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    OPEN_SAVING_ACCOUNT(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * OPEN_SAVING_ACCOUNT_MORE_BLUE_LINK, OPEN_ACCOUNT_MORE_BLUE_LINK and
     * DISCOVER_DEBIT_CARD_MORE_BLUE_LINK each set only a title, with an empty iconName and
     * sublabel 0.
     */
    OPEN_SAVING_ACCOUNT_MORE_BLUE_LINK(
        iconName = "",
        title = R.string.account_new_saving_account_action_button,
        titleBoldPart = null,
        sublabel = 0

    ),
    /**
     * OPEN_ACCOUNT_MORE_BLUE_LINK holds the same values as AGGREGATION_OPEN_ACCOUNT in every
     * field.
     */
    OPEN_ACCOUNT_MORE_BLUE_LINK(
        iconName = "",
        title = R.string.account_new_account_action_button,
        titleBoldPart = null,
        sublabel = 0
    ),
    OPEN_FIN4GOOD_ACCOUNT(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * OPEN_ACCOUNT_STICKY, OPEN_ACCOUNT_MARKETING_STICKY, OPEN_ACCOUNT_OPEN_SAVINGS_FORM_STICKY
     * and OPEN_ACCOUNT_OPEN_FORM_STICKY share the ic_header_subscription icon name and one title
     * resource. They differ only in sublabel.
     */
    OPEN_ACCOUNT_STICKY(
        iconName = "ic_header_subscription",
        title = R.string.account_new_account_screen_title,
        titleBoldPart = null,
        sublabel = R.string.account_new_account_first_screen_description

    ),
    OPEN_ACCOUNT_MARKETING_STICKY(
        iconName = "ic_header_subscription",
        title = R.string.account_new_account_screen_title,
        titleBoldPart = null,
        sublabel = R.string.account_account_opening_presentation_title

    ),
    OPEN_ACCOUNT_OPEN_SAVINGS_FORM_STICKY(
        iconName = "ic_header_subscription",
        title = R.string.account_new_account_screen_title,
        titleBoldPart = null,
        sublabel = R.string.account_new_account_second_screen_description

    ),
    OPEN_ACCOUNT_OPEN_FORM_STICKY(
        iconName = "ic_header_subscription",
        title = R.string.account_new_account_screen_title,
        titleBoldPart = null,
        sublabel = R.string.account_account_opening_opening_form_title

    ),
    /**
     * OPEN_ACCOUNT_MARKETING, OPEN_ACCOUNT_SELECTION, OPEN_ACCOUNT_FORM and
     * OPEN_ACCOUNT_SAVING_FORM are tag-only, unlike the STICKY entries above that share parts of
     * their names.
     */
    OPEN_ACCOUNT_MARKETING(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    OPEN_ACCOUNT_SELECTION(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    OPEN_ACCOUNT_FORM(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    OPEN_ACCOUNT_SAVING_FORM(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),

    /**
     * Discover credit cards stuff
     */
    SELECTION_CREDIT_CARDS(
        iconName = "ic_loupe",
        title = R.string.creditCard_discover_cards_discover_sticky_label,
        titleBoldPart = null,
        sublabel = R.string.creditCard_discover_cards_discover_sticky_sub_label
    ),
    // Credit cards stuff
    DISCOVER_CREDIT_CARDS(
        iconName = "ic_synthese",
        title = R.string.creditCard_discover_cards_cardview_title,
        titleBoldPart = R.string.creditCard_discover_cards_cardview_title_bold_part,
        sublabel = R.string.creditCard_discover_cards_discover_label
    ),

    //Debit card stuff
    DISCOVER_DEBIT_CARD(
        iconName = "visa_debit",
        title = R.string.creditCard_discover_cards_select_cardview_visa_deb_label,
        titleBoldPart = R.string.creditCard_discover_cards_select_cardview_visa_deb_label_part_bold,
        sublabel = R.string.account_account_opening_find_more
    ),
    /**
     * Its title is the same discover label resource that DISCOVER_CREDIT_CARDS uses as its
     * sublabel.
     */
    DISCOVER_DEBIT_CARD_MORE_BLUE_LINK(
        iconName = "",
        title = R.string.creditCard_discover_cards_discover_label,
        titleBoldPart = null,
        sublabel = 0
    ),

    // MASTER CARD GOLD
    DISCOVER_CREDIT_CARDS_MC_GOLD(
        iconName = "ic_master_gold",
        title = R.string.creditCard_discover_cards_select_cardview_mc_gold_label,
        titleBoldPart = R.string.creditCard_discover_cards_select_cardview_mc_gold_label_part_bold,
        sublabel = R.string.account_account_opening_find_more
    ),
    /**
     * DISCOVER_CREDIT_CARDS, DISCOVER_DEBIT_CARD and the four DISCOVER_CREDIT_CARDS entries with
     * card-specific icon names are the only entries with a non-null titleBoldPart. All of them
     * except DISCOVER_CREDIT_CARDS use the find-more sublabel.
     */
    DISCOVER_CREDIT_CARDS_MC_PLATINIUM(
        iconName = "ic_master_plat",
        title = R.string.creditCard_discover_cards_select_cardview_mc_plat_label,
        titleBoldPart = R.string.creditCard_discover_cards_select_cardview_mc_plat_label_part_bold,
        sublabel = R.string.account_account_opening_find_more
    ),
    DISCOVER_CREDIT_CARDS_MC_ELITE(
        iconName = "ic_master_infinite",
        title = R.string.creditCard_discover_cards_select_cardview_mc_elite_label,
        titleBoldPart = R.string.creditCard_discover_cards_select_cardview_mc_elite_label_part_bold,
        sublabel = R.string.account_account_opening_find_more
    ),

    // VISA CLASSIC
    DISCOVER_CREDIT_CARDS_VISA_CLASSIC(
        iconName = "visa_classic",
        title = R.string.creditCard_discover_cards_select_cardview_visa_class_label,
        titleBoldPart = R.string.creditCard_discover_cards_select_cardview_visa_class_label_part_bold,
        sublabel = R.string.account_account_opening_find_more
    ),
    /**
     * DISCOVER_CREDIT_CARDS_CONTACT, DISCOVER_CREDIT_CARDS_PRESENTATION_MARKETING and
     * DISCOVER_CREDIT_CARDS_FORM are tag-only. DISCOVER_CREDIT_CARDS_FORM_STICKY between them
     * carries its own data.
     */
    DISCOVER_CREDIT_CARDS_CONTACT(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    DISCOVER_CREDIT_CARDS_PRESENTATION_MARKETING(
        iconName = "",
        title= 0,
        titleBoldPart= null,
        sublabel= 0
    ),
    /**
     * DISCOVER_CREDIT_CARDS_FORM_STICKY reuses ic_header_subscription from the OPEN_ACCOUNT STICKY
     * entries but has its own title and sublabel.
     */
    DISCOVER_CREDIT_CARDS_FORM_STICKY(
        iconName = "ic_header_subscription",
        title= R.string.creditCard_discover_cards_form_sticky_cardview_title,
        titleBoldPart= null,
        sublabel= R.string.creditCard_discover_cards_form_sticky_cardview_subtitle
    ),
    DISCOVER_CREDIT_CARDS_FORM(
        iconName = "",
        title= 0,
        titleBoldPart= null,
        sublabel=0
    ),
    /**
     * Every entry from ECOMMERCE_CARD_CHOICE_ACTIVATION through DEBIT_CARD_LOST_OR_STOLEN is
     * tag-only.
     */
    ECOMMERCE_CARD_CHOICE_ACTIVATION(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    CREDIT_CARD_DISABLED(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    CREDIT_CARD_TO_ACTIVATE(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    CREDIT_CARD_BLOCKED(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * CREDIT_CARD_LOCKED is a tag-only entry separate from CREDITCARDLOCK, which carries an icon,
     * a title and a sublabel.
     */
    CREDIT_CARD_LOCKED(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    DEBIT_CARD_LOST_OR_STOLEN(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * COOKIES and FUNCTIONAL_COOKIES share the ic_icon_cookie icon name, and MEASURABLE_COOKIES
     * uses a different one. FUNCTIONAL_COOKIES and MEASURABLE_COOKIES differ in sublabel: the
     * not-editable string for one, the editable string for the other.
     */
    COOKIES(
        iconName = "ic_icon_cookie",
        title = R.string.cookies_policy_main_title,
        titleBoldPart = null,
        sublabel = R.string.generique_sublabel_cardview_go_to_settings
    ),
    FUNCTIONAL_COOKIES(
        iconName = "ic_icon_cookie",
        title= R.string.cookies_policy_management_fonctional_cookies_title,
        titleBoldPart= null,
        sublabel= R.string.cookies_policy_management_no_editable
    ),
    MEASURABLE_COOKIES(
        iconName = "ic_cookie_mesure",
        title= R.string.cookies_policy_management_tracking_cookie_title,
        titleBoldPart= null,
        sublabel= R.string.cookies_policy_management_editable
    ),
    /**
     * AGGREGATION_HEADER_SETTINGS_CONNECTION and AGGREGATION_HEADER_SETTINGS_ACTIVATED_CONNECTION
     * differ only in their sublabel resource.
     */
    AGGREGATION_HEADER_SETTINGS_CONNECTION(
        iconName = "ic_header_param",
        title= R.string.aggregation_settings_button_main_label,
        titleBoldPart= null,
        sublabel= R.string.aggregation_settings_cardview_sticky_label
    ),
    AGGREGATION_HEADER_SETTINGS_ACTIVATED_CONNECTION(
        iconName = "ic_header_param",
        title= R.string.aggregation_settings_button_main_label,
        titleBoldPart= null,
        sublabel= R.string.aggregation_settings_cardview_sticky_activated_label
    ),
    AGGREGATION_SETTINGS_ACTIVATED_CONNECTION(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    AGGREGATION_SETTINGS_CONNECTION_BANK(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    AGGREGATION_SETTINGS_CONNECTION_BANK_ACCOUNT(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    AGGREGATION_SETTINGS_CONNECTION_BANK_ACCOUNT_ERROR(
        iconName = "",
        title= R.string.aggregation_settings_cardview_connection_error_title,
        titleBoldPart= null,
        sublabel= R.string.aggregation_settings_cardview_connection_bank_label
    ),
    AGGREGATION_HEADER_TYPE(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * AGGREGATION_OPEN_ACCOUNT, AGGREGATION_NEW_EXTERNAL_ACCOUNT, AGGREGATION_NEW_ACCOUNT and
     * AGGREGATION_SETTINGS_MANAGE_ACCOUNT each set only a title.
     */
    AGGREGATION_OPEN_ACCOUNT(
        iconName = "",
        title = R.string.account_new_account_action_button,
        titleBoldPart = null,
        sublabel = 0
    ),
    AGGREGATION_NEW_EXTERNAL_ACCOUNT(
        iconName = "",
        title = R.string.aggregation_synthesis_import_external_account_button,
        titleBoldPart = null,
        sublabel = 0
    ),
    AGGREGATION_NEW_ACCOUNT(
        iconName = "",
        title= R.string.aggregation_settings_add_account_button,
        titleBoldPart= null,
        sublabel=0
    ),
    AGGREGATION_DISCOVER(
        iconName = "",
        title = 0,
        titleBoldPart = null,
        sublabel = 0
    ),
    /**
     * AGGREGATION_ACCOUNT_ERROR shares the connection error title with the two settings error
     * entries but uses the bank link sublabel instead of the bank label.
     */
    AGGREGATION_ACCOUNT_ERROR(
        iconName = "",
        title= R.string.aggregation_settings_cardview_connection_error_title,
        titleBoldPart= null,
        sublabel= R.string.aggregation_settings_cardview_connection_bank_link
    ),
    AGGREGATION_SETTINGS_MANAGE_ACCOUNT(
        iconName = "",
        title= R.string.aggregation_settings_manage_accounts,
        titleBoldPart= null,
        sublabel=0
    ),
    /**
     * AGGREGATION_SETTINGS_CONNECTION_ERROR has the same title and sublabel as
     * AGGREGATION_SETTINGS_CONNECTION_BANK_ACCOUNT_ERROR. Only this entry has an icon name, while
     * the other's is empty.
     */
    AGGREGATION_SETTINGS_CONNECTION_ERROR(
        iconName = "ic_white_round_exclamation",
        title= R.string.aggregation_settings_cardview_connection_error_title,
        titleBoldPart= null,
        sublabel= R.string.aggregation_settings_cardview_connection_bank_label
    ),
    /**
     * AGGREGATION_PRO_SWITCH is the last entry. Its trailing comma is allowed, and no semicolon
     * follows because the enum has no body members. Adding properties or functions to the enum
     * body would require a semicolon after this entry.
     */
    AGGREGATION_PRO_SWITCH(
        iconName = "",
        title= 0,
        titleBoldPart= null,
        sublabel=0
    ),
}
