/*
 * Wraps a nullable PayerAccount list, which defaults to null rather than empty.
 */
package lu.cyvanex.spm.data.domain.creditcards

data class PayerAccountList(

    var payerAccountList: List<PayerAccount>? = null
)
