/*
 * Groups the alternative, bond and equity statistics, each nullable until set.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioStatistics {
    var alternative: PortfolioAlternative? = null
    var bonds: PortfolioBond? = null
    var equities: PortfolioEquity? = null
}
