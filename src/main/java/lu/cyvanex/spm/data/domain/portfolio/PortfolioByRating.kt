/*
 * Holds a nullable list of per-rating values and one nullable PortfolioAmount total.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioByRating {
    var values: List<PortfolioByRatingValue>? = null
    var total: PortfolioAmount? = null
}
