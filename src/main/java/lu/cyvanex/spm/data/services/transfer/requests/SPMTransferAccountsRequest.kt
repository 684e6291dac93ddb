/*
 * Data class pairing an optional currency with an optional primary contract, both null by default.
 */
package lu.cyvanex.spm.data.services.transfer.requests

data class SPMTransferAccountsRequest(
        var currency : String? = null,
        var primaryContract : String? = null
)
