/*
 * Maps category keys to grouped documents; unlike the other types here, the map is required and
 * cannot be null.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMDocumentFilter(var documentsByCategories: Map<String, SPMDocumentsByCategory>)
