/*
 * Eleven switches for mail and card-subscription features, all true by default; as a mutable data
 * class, any flag can be changed after construction.
 */
package lu.cyvanex.spm.data.domain.features

data class MailFeaturesFlipping (
    var feedback: Boolean = true,
    var mailing: Boolean = true,
    var contact: Boolean = true,
    var openAccount: Boolean = true,
    var card_subscription_visible: Boolean = true,
    var card_subscription_credit_visible: Boolean = true,
    var card_subscription_enabled: Boolean = true,
    var card_subscription_credit_visa_classic_visible: Boolean = true,
    var card_subscription_credit_mc_gold_visible: Boolean = true,
    var card_subscription_credit_mc_elite_visible: Boolean = true,
    var card_subscription_credit_mc_platinium_visible: Boolean = true
)
