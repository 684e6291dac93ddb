package lu.cyvanex.spm.data.domain.portfolio

import java.math.BigDecimal

import org.joda.time.LocalDate

/**
 * A portfolio value at a date, e.g. the market value at the start or end of a period.
 */
class PortfolioValue {
    var date: LocalDate? = null
    var amount: BigDecimal? = null
    var currency: String? = null
}
