package lu.cyvanex.spm.data.domain.portfolio

/**
 * One region of the breakdown and the amount invested in it.
 */
class PortfolioByGeographicalValue {
    var region: String? = null
    var amount: PortfolioAmount? = null
}
