/*
 * Groups a nullable list of PortfolioOperation records under one portfolio string.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioOperationByPortfolio {
    var portfolio: String? = null
    var operations: List<PortfolioOperation>? = null
}
