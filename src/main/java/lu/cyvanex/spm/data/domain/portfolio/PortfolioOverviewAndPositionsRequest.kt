package lu.cyvanex.spm.data.domain.portfolio

class PortfolioOverviewAndPositionsRequest {
    var currency: String? = null
    /**
     * The valuation date as text, yyyy-MM-dd.
     */
    var date: String? = null
    var language: String? = null
    var primaryContractId: String? = null
}
