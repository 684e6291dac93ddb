package lu.cyvanex.spm.data.services.subscription_card

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature

/**
 * Body of sendCardSubscription: the card ordered for a primary contract, the V PAY card it
 * replaces and the account it is linked to, if any, and the signature of the order.
 */
data class CardSubscriptionRequest(
    var contract: String? = null,
    var cardType: String? = null,
    var canceledCardReference: String? = null,
    var refAccountToLink: String? = null,
    var signatureRequest: SPMSignature? = null
)
