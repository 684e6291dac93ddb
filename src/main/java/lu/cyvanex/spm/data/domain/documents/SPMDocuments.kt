/*
 * Wraps a mutable list of document metadata records, each held in the nested data class below.
 */
package lu.cyvanex.spm.data.domain.documents

import org.joda.time.LocalDate

data class SPMDocuments(
    var documentList: List<SPMDocument>
) {
    /**
     * Every field except viewed is nullable and defaults to null, so a record can be built with no
     * arguments; viewed starts as false.
     */
    data class SPMDocument(
        var documentId: String? = null,
        var emissionDate: LocalDate? = null,
        var documentReference: String? = null,
        var categoryCode: String? = null,
        var documentType: String? = null,
        var documentNameLabel: String? = null,
        var ibanAccount: String? = null,
        var downloadToken: String? = null,
        var groupId: String? = null,
        var size:Long? = null,
        var customerId:String? = null,
        var viewed:Boolean = false
    )
}
