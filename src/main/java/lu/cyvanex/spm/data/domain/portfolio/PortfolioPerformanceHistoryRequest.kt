/*
 * Carries a performance history query's currency, date range and contract id, each nullable.
 */
package lu.cyvanex.spm.data.domain.portfolio

import org.joda.time.LocalDate

class PortfolioPerformanceHistoryRequest {
    var currency: String? = null
    var dateFrom: LocalDate? = null
    var dateTo: LocalDate? = null
    var primaryContractId: String? = null
}
