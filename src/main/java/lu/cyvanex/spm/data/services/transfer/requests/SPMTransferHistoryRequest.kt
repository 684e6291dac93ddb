/*
 * Data class with a page, numberMovement and contract; the counts default to zero.
 */
package lu.cyvanex.spm.data.services.transfer.requests

data class SPMTransferHistoryRequest (
    var numberMovement : Int = 0,
    var page : Int = 0,
    var primaryContract : String? = null
){}
