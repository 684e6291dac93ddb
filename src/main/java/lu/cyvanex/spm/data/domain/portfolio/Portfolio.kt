/*
 * Mutable holder of a portfolio's code, currency, language and manager strings, all null at first.
 */
package lu.cyvanex.spm.data.domain.portfolio

class Portfolio {
    var portfolioCode: String? = null
    var currencyCode: String? = null
    var language: String? = null
    /**
     * Starts at 0 rather than null, unlike every other field here.
     */
    var primaryContractId: Int? = 0
    var accountManagerCode: String? = null
    var accountManagerName: String? = null
}
