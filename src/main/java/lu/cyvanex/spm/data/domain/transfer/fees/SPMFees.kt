/*
 * Pairs a fee-sharing code with its display label; both default to null.
 */
package lu.cyvanex.spm.data.domain.transfer.fees

data class SPMFees(
    var code: SPMFeesCode? = null,
    var label: String? = null
) {
    enum class SPMFeesCode {
        UNDEFINED,
        SHARED,
        ME,
        BENEFICIARY
    }
}
