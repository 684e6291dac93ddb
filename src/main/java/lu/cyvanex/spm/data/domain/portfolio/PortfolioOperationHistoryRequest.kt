/*
 * Request filter holding a list of contract ids and a language. It also holds a start and end
 * status and a start and end extraction period, all as nullable Strings with no format checked.
 */
package lu.cyvanex.spm.data.domain.portfolio

class PortfolioOperationHistoryRequest {
    var primaryContractIds: List<Int>? = null
    var language: String? = null
    var startStatus: String? = null
    var endStatus: String? = null
    var startExtractionPeriod: String? = null
    var endExtractionPeriod: String? = null
}
