/*
 * Response carrying a nullable list of Portfolio records, which is null until it is set.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioListResponse {
    var portfolioList: List<Portfolio>? = null
}
