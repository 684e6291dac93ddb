/*
 * Pairs a nullable list of per-currency values with one nullable PortfolioAmount total.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioByCurrency {
    var values: List<PortfolioByCurrencyValue>? = null
    var total: PortfolioAmount? = null
}
