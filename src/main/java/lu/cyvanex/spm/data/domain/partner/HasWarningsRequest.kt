/*
 * Request carrying one nullable IBAN, compared by value as a data class.
 */
package lu.cyvanex.spm.data.domain.partner

data class HasWarningsRequest(var iban: String?)
