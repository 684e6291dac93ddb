package lu.cyvanex.spm.data.domain.portfolio

/**
 * One currency of the breakdown and the amount invested in it.
 */
class PortfolioByCurrencyValue {
    var currency: String? = null
    var amount: PortfolioAmount? = null
}
