package lu.cyvanex.spm.data.domain.portfolio

/**
 * Category of an operation, e.g. INCOME or SECURITIES_BUY_SELL, with its label.
 */
class PortfolioCategory {
    var code: String? = null
    var label: String? = null
}
