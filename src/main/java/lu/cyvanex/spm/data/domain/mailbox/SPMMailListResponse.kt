/*
 * Wraps a mail list that is reassignable and starts empty when omitted.
 */
package lu.cyvanex.spm.data.domain.mailbox

data class SPMMailListResponse(var messages: List<SPMMailDetails> = arrayListOf())
