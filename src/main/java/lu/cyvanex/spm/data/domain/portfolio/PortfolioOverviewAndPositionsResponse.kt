/*
 * Response combining a reference currency, a list of currency strings, statistics and a list of
 * PortfolioCategories trees, all nullable.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioOverviewAndPositionsResponse {
    var referenceCurrency: String? = null
    var currencies: List<String>? = null
    var statistics: PortfolioStatistics? = null
    var categories: List<PortfolioCategories>? = null
}
