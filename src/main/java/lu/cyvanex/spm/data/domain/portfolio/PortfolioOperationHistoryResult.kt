/*
 * Result holding a nullable list of per-portfolio operation groups.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioOperationHistoryResult {
    var operationsByPortfolios: List<PortfolioOperationByPortfolio>? = null
}
