package lu.cyvanex.spm.data.domain.portfolio

/**
 * One duration of the breakdown and the amount invested in it.
 */
class PortfolioByDurationValue {
    var duration: String? = null
    var amount: PortfolioAmount? = null
}
