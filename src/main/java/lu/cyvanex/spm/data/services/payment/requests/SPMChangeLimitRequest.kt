package lu.cyvanex.spm.data.services.payment.requests

import java.math.BigDecimal

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature

/**
 * Data object that represents the payment card request for change of limit.
 *
 * @property cardNumber identifies the Payment Card Number.
 * @property contractReference identifies the contract.
 * @property newUsageLimitAmount identifies the new Usage Limit Amount.
 * @property previousUsageLimitAmount identifies the old Usage Limit Amount.
 * @property primaryContract identifies the Primary Contract.
 * @property signatureRequest the signature.
 */
data class SPMChangeLimitRequest(
    var cardNumber:String? = null,
    var contractReference: String? = null,
    var newUsageLimitAmount: BigDecimal? = null,
    var previousUsageLimitAmount: BigDecimal? = null,
    var primaryContract: String? = null,
    var signatureRequest: SPMSignature? = null
)
