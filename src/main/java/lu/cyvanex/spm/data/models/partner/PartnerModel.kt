/*
 * Holds the running state of a partner flow: caller and scope details, JWTs, a list of tokens with
 * the chosen one, a challenge, debit accounts with the chosen one, and payment details; the scope
 * defaults to pisp.
 */
package lu.cyvanex.spm.data.models.partner

import lu.cyvanex.spm.data.domain.partner.AccountDebit
import lu.cyvanex.spm.data.domain.partner.AccountDebitForContract
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse
import lu.cyvanex.spm.data.domain.partner.PaymentDetailResponse
import lu.cyvanex.spm.data.domain.partner.TokenLT

class PartnerModel(
        var canTryBiometric: Boolean = true,
        var applicationCaller: String = "",
        var tppAppId: String = "",
        var tppName: String = "",
        var tppScope: PartnerScope = PartnerScope.pisp,
        var callBackUrl: String? = null,
        var jwtToken: String? = null,
        var bglJwtToken: String? = null,
        var smid: String? = null,
        var lgsToken: Boolean = false,
        var tokenList: List<TokenLT>? = null,
        var choosedToken: TokenLT? = null,
        var stepupChallengeId: String? = null,
        var challenge: ChallengeResponse? = null,
        var accounts: Array<AccountDebitForContract>? = null,
        var choosedAccount: AccountDebit? = null,
        var paymentDetails: PaymentDetailResponse? = null,
        var isPaymentBiometric: Boolean = false,
        var password: String? = null
) {
    /**
     * Clears the payment details, account and token choices and smid; caller, scope, JWTs,
     * challenge, stepupChallengeId, flags and password keep their values.
     */
    fun reset() {
        paymentDetails = null
        choosedAccount = null
        accounts = null
        choosedToken = null
        tokenList = null
        smid = null
    }

    /**
     * aisp and pisp are the only two scopes a partner flow can take.
     */
    enum class PartnerScope {
        aisp,
        pisp
    }
}
