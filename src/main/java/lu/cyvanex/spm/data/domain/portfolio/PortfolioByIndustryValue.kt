package lu.cyvanex.spm.data.domain.portfolio

/**
 * One industry of the breakdown and the amount invested in it.
 */
class PortfolioByIndustryValue {
    var industry: String? = null
    var amount: PortfolioAmount? = null
}
