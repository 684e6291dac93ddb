/*
 * Response holding a nullable list of payment warnings, compared by value.
 */
package lu.cyvanex.spm.data.domain.partner

import lu.cyvanex.spm.data.services.transfer.PaymentWarning

data class PaymentWarningsResponse(var paymentWarnings: List<PaymentWarning>? = null)
