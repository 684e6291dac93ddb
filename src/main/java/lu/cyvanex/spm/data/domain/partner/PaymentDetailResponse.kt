/*
 * Payment details in which all fields are nullable; PaymentValidationRequest copies amount, date,
 * market, periodicity, signatureRequired and type from it.
 */
package lu.cyvanex.spm.data.domain.partner

class PaymentDetailResponse (
    var date: String? = null,
    var isOnline: Boolean? = null,
    var isInstant: Boolean? = null,
    var market: String? = null,
    var periodicity: String? = null,
    var signatureRequired: Boolean? = null,
    var type: String? = null,
    var account: AccountDebit? = null,
    var amount: Amount? = null,
    var instantPaymentExecutionStatus: String? = null
)
