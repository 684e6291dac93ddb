/*
 * Mutable holder for validating a partner payment: biometric flag, password or SAML response,
 * device, partner scope and app, debit account, payment details and challenge.
 */
package lu.cyvanex.spm.data.models.partner

import lu.cyvanex.spm.data.domain.partner.AccountDebit
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse
import lu.cyvanex.spm.data.domain.partner.PaymentDetailResponse

/**
 * Every property is nullable and defaults to null, so an instance can be created empty and filled
 * in later.
 */
class PartnerUtilsValidatePaymentModel(

        var isBiometric: Boolean? = null,
        var password: String? = null,
        var samlResponse: String? = null,
        var deviceId: String? = null,
        var tppScope: PartnerModel.PartnerScope? = null,
        var tppAppId: String? = null,
        var selectedDebitAccount: AccountDebit? = null,
        var paymentDetails: PaymentDetailResponse? = null,
        var challenge: ChallengeResponse? = null
)
