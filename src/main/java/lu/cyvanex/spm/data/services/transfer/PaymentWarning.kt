/*
 * Warning tied to an operation reference; its type is a plain String, which nothing checks against
 * the nested enum.
 */
package lu.cyvanex.spm.data.services.transfer

data class PaymentWarning(
        val operationReference: String? = null,
        val paymentWarningType: String? = null) {

    enum class PaymentWarningsType {
        POTENTIAL_DUPLICATE
    }
}
