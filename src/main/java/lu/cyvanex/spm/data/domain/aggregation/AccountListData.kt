/*
 * One account list entry; enabled defaults to false and can change.
 */
package lu.cyvanex.spm.data.domain.aggregation

data class AccountListData (
    val iban:String?,
    val id: String,
    val name:String,
    val type: String,
    var enabled : Boolean? = false
)
