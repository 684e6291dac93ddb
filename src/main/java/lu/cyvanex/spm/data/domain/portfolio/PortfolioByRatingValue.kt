package lu.cyvanex.spm.data.domain.portfolio

/**
 * One rating of the breakdown and the amount invested in it.
 */
class PortfolioByRatingValue {
    var rating: String? = null
    var amount: PortfolioAmount? = null
}
