/*
 * Collects four optional breakdowns, by currency, duration, rating and geography, and each stays
 * null until it is set.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioBond {
    var byCurrency: PortfolioByCurrency? = null
    var byDuration: PortfolioByDuration? = null
    var byRating: PortfolioByRating? = null
    var byGeographical: PortfolioByGeographical? = null
}
