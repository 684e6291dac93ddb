/*
 * Pairs a signature answer with its challenge id; type cannot change after construction.
 */
package lu.cyvanex.spm.data.domain.partner

class PaymentSignature(
    var answer: String? = null,
    var challengeId: String? = null,
    val type: String = "signatureRequestOrely"
)
