/*
 * Holds a status, a try count and a digit count; tryCount defaults to 0 and digitsToValidate to 8.
 */
package lu.cyvanex.spm.data.services.payment.requests

data class IsCardActivableResponse(var status: String? = "", var tryCount: Int? = 0, var digitsToValidate: Int? = 8)
