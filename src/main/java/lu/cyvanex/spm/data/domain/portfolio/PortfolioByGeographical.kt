/*
 * Holds a nullable list of per-region values and one nullable PortfolioAmount total.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioByGeographical {
    var values: List<PortfolioByGeographicalValue>? = null
    var total: PortfolioAmount? = null
}
