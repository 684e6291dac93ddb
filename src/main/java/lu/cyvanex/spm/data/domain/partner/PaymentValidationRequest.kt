/*
 * Builds the payment-validation request, either field by field or from a chosen account, payment
 * details, a challenge answer and its challenge.
 */
package lu.cyvanex.spm.data.domain.partner

class PaymentValidationRequest(var account: AccountDebit? = null, var amount: Amount? = null, var date: String? = null, var isProPayment: Boolean = false, var market: String? = null, var paymentReference: String? = null, var periodicity: String? = null, var signatureRequired: Boolean? = null, var type: String? = null, var signatureRequest: PaymentSignature? = null) {
    constructor(
        selectedDebitAccount: AccountDebit,
        paymentDetails: PaymentDetailResponse,
        answer: String,
        challenge: ChallengeResponse
    ) : this() {
        // The account comes from the caller, not paymentDetails.account; isProPayment and
        // paymentReference keep their defaults.
        this.account = selectedDebitAccount
        this.amount = paymentDetails.amount
        this.date = paymentDetails.date
        this.market = paymentDetails.market
        this.periodicity = paymentDetails.periodicity
        this.signatureRequired = paymentDetails.signatureRequired
        this.type = paymentDetails.type
        // Only challengeId is taken from the challenge; the signature type stays at its default.
        this.signatureRequest = PaymentSignature(
            answer = answer,
            challengeId = challenge.challengeId
        )
    }
}
