/*
 * Bundles the inter, intra and other rule sets; isNull returns true if any one of them is missing.
 */
package lu.cyvanex.spm.data.domain.transfer.rules

class SPMAccountsList(
    var inter: SPMAccountsTransferRules?=null,
    var intra: SPMAccountsTransferRules?=null,
    var other: SPMAccountsTransferRules?=null
) {
    fun isNull(): Boolean {
        return  inter == null || intra==null || other==null
    }
}
