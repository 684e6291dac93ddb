/*
 * Holds a contract and a status; the custom toString quotes each, so a null prints as 'null'.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMDocumentDematResponse(
    var primaryContract: String? = null,
    var status: String? = null
) {

    override fun toString(): String {
        return "SPMDocumentDematResponse{primaryContract='$primaryContract', status='$status'}"
    }
}
