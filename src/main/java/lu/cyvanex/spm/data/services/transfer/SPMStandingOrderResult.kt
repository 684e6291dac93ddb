/*
 * Result of a standing-order request with an optional list of per-item results;
 * isInvalidDeleteDate reports whether any of those items carries the invalid delete date reason.
 */
package lu.cyvanex.spm.data.services.transfer

class SPMStandingOrderResult(
        var message: String? = null,
        var operationReference: String? = null,
        var status: String? = null,
        var errors: List<SPMTransferResult>? = null) {

    /**
     * Scans errors in order and returns at the first matching reason; a null or empty list gives
     * false.
     */
    val isInvalidDeleteDate: Boolean
        get() {
            // Copying to a local val lets the mutable property be smart-cast to non-null and reads
            // it only once.
            val errors = this.errors
            if (errors != null) {
                for (result in errors) {
                    if (result.reason == "standingOrder.error.Invalid_DeleteDate") {
                        return true
                    }
                }
            }
            return false
        }
}
