package lu.cyvanex.spm.data.models.partner

import lu.cyvanex.spm.data.domain.partner.AccountDebit
import lu.cyvanex.spm.data.domain.partner.PaymentDetailResponse
import lu.cyvanex.spm.data.domain.partner.TokenLT

/**
 * Data model holding the details of a partner payment.
 */

class PartnerUtilsPaymentModel(
        var deviceId: String = "",
        var securityToken: String = "",
        var applicationCaller: String? = null,
        var tppScope: PartnerModel.PartnerScope? = null,
        var tppAppId: String? = null,
        var choosedToken: TokenLT? = null,
        var paymentDetails: PaymentDetailResponse? = null,
        var selectedAccount: AccountDebit? = null,

        var challengeId: String = "",
        var connectionType: String = "",
        var connectionEvent: Boolean = false){
}
