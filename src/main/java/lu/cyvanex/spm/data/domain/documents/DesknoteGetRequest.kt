/*
 * Request holding a single nullable arbitrageCode, which is null when built with no arguments.
 */
package lu.cyvanex.spm.data.domain.documents

data class DesknoteGetRequest(var arbitrageCode: String? = null)
