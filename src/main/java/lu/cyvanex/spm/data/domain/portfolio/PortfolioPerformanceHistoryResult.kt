/*
 * Holds a performance history answer: start, end and net values plus graph points, with both
 * decimals starting at zero, not null.
 */
package lu.cyvanex.spm.data.domain.portfolio

import java.math.BigDecimal

class PortfolioPerformanceHistoryResult {
    var finalMarketValue: PortfolioValue? = null
    var graphValues: List<GraphValue>? = null
    var initialMarketValue: PortfolioValue? = null
    var netReturn: PortfolioValue? = null
    var returnWithoutDeb: BigDecimal? = BigDecimal.ZERO
    var cumulatedPercentage: BigDecimal? = BigDecimal.ZERO
}
