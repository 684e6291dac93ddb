/*
 * Holds a nullable list of per-industry values and one nullable PortfolioAmount total.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioByIndustry {
    var values: List<PortfolioByIndustryValue>? = null
    var total: PortfolioAmount? = null
}
