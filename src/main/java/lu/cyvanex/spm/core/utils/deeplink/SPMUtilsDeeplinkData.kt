/*
 * Pairs each deeplink tag, which SPMUtilsDeeplink looks for as a substring of the incoming URL,
 * with a navigation action resource id.
 */
package lu.cyvanex.spm.core.utils.deeplink

import lu.cyvanex.spm.core.R

enum class SPMUtilsDeeplinkData(val tag: String, val navId: Int) {
    /**
     * INFO_LTM_TAG and INFO_BIOMETRIC_TAG share one action, as do the green mobility loan and loan
     * simulator tags, so navId alone does not tell which tag matched.
     */
    INFO_LTM_TAG("INFO_LTM", R.id.action_global_nav_parametres),
    INFO_DISCOVER_CREDIT_CARDS_TAG("INFO_DISCOVER_CREDIT_CARDS", R.id.action_global_nav_discover_credit_cards),
    /**
     * Only this tag string keeps the _TAG suffix, so a URL must contain INFO_BIOMETRIC_TAG in full
     * to match.
     */
    INFO_BIOMETRIC_TAG("INFO_BIOMETRIC_TAG", R.id.action_global_nav_parametres),
    INFO_DISCOVER_GREEN_MOBILITY_LOAN_TAG("INFO_DISCOVER_GREEN_MOBILITY_LOAN", R.id.action_nav_dashboard_to_nav_credit),
    INFO_LOAN_SIMULATOR_TAG("INFO_LOAN_SIMULATOR", R.id.action_nav_dashboard_to_nav_credit),
    INFO_INVEST_TAG("INFO_INVEST", R.id.action_nav_dashboard_to_nav_investir),
    INFO_GENIUS_TAG("INFO_GENIUS", R.id.action_nav_dashboard_to_nav_genius),
    INFO_TRANSFER_TAG("INFO_TRANSFER", R.id.action_nav_dashboard_to_nav_paiements),
    INFO_CONTACT_TAG("INFO_CONTACT", R.id.action_nav_dashboard_to_nav_contact),
    INFO_MESSAGE_TAG("INFO_MESSAGE", R.id.action_nav_dashboard_to_nav_mailbox),
    INFO_DOCUMENT_TAG("INFO_DOCUMENT", R.id.action_nav_dashboard_to_nav_documents),
    INFO_CARD_TAG("INFO_CARD", R.id.action_nav_dashboard_to_nav_mes_comptes),
}
