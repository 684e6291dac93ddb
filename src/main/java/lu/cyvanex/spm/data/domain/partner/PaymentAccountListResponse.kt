/*
 * Wraps a nullable list of debit accounts grouped per contract.
 */
package lu.cyvanex.spm.data.domain.partner

class PaymentAccountListResponse(
    var accountsByPrimaryContract: List<AccountDebitForContract>? = null
)
