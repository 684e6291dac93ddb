/*
 * Same shape as the other breakdowns: a nullable list of per-duration values plus a nullable
 * total.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioByDuration {
    var values: List<PortfolioByDurationValue>? = null
    var total: PortfolioAmount? = null
}
