/*
 * Pairs two non-null strings, an error code and a result code, which have no defaults.
 */
package lu.cyvanex.spm.data.services.payment.requests

data class IsCardLockedResponse(var errorCode : String, var resultCode : String)
