package lu.cyvanex.spm.data.domain.portfolio

/**
 * Status of an operation, as a code with its label.
 */
class PortfolioStatus {
    var code: String? = null
    var label: String? = null
}
