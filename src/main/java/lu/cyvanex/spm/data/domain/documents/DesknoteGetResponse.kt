/*
 * A plain class rather than a data class, so equals and toString are the identity-based defaults.
 */
package lu.cyvanex.spm.data.domain.documents

class DesknoteGetResponse (var downloadToken: String? = null)
