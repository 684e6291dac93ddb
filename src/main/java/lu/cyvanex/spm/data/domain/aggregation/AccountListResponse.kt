/*
 * Account families split into pri and pro lists, either possibly null.
 */
package lu.cyvanex.spm.data.domain.aggregation

data class AccountListResponse(
    val priFamilyList: List<AccountFamily>?,
    val proFamilyList: List<AccountFamily>?
)
