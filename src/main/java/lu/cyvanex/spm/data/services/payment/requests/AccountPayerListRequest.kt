/*
 * Holds one nullable primary contract value, which stays null unless set.
 */
package lu.cyvanex.spm.data.services.payment.requests

data class AccountPayerListRequest(
    var primaryContract: String? = null,
)
