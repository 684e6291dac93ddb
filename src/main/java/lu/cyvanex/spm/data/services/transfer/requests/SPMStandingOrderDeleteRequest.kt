/*
 * Data class holding two optional reference strings, refCtrPmr and refOp, both null by default.
 */
package lu.cyvanex.spm.data.services.transfer.requests

data class SPMStandingOrderDeleteRequest(
        var refCtrPmr : String? = null,
        var refOp : String? = null
)
