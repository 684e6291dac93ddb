/*
 * Holds a nullable error code and try count; the count starts at 0 rather than null.
 */
package lu.cyvanex.spm.data.services.payment.requests

data class CardActivationResponse(var errorCode : String? = null, var tryCount : Int? = 0)
