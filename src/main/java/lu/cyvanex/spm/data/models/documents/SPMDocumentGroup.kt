package lu.cyvanex.spm.data.models.documents

import lu.cyvanex.spm.data.domain.documents.SPMDocuments

/**
 * One month-block of documents.
 */
data class SPMDocumentGroup(
    var month: Int? = null,
    var documents: List<SPMDocuments.SPMDocument> = arrayListOf()
)
