/*
 * Wraps the list of banks; the list itself may be null.
 */
package lu.cyvanex.spm.data.domain.aggregation

data class BanksResponse(val bankList: List<Bank>?)
