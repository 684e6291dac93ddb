/*
 * Wraps one nullable PortfolioByCurrency breakdown, which stays null until it is set.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioAlternative {
    var byCurrency: PortfolioByCurrency? = null
}
