/*
 * Collects three optional breakdowns, by industry, currency and geography, each null until it is
 * set.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioEquity {
    var byIndustry: PortfolioByIndustry? = null
    var byCurrency: PortfolioByCurrency? = null
    var byGeographical: PortfolioByGeographical? = null
}
