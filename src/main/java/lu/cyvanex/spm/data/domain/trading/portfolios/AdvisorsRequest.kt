/*
 * Pairs a primary contract number with a contact string; both are mutable.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios

class AdvisorsRequest(var primaryContract: Int, var contact: String)
