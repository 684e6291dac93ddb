/*
 * Plain mutable holder for one month date and two decimal figures, all of which start as null.
 */
package lu.cyvanex.spm.data.domain.portfolio

import java.math.BigDecimal

import org.joda.time.LocalDate

class GraphValue {
    var month: LocalDate? = null
    var cumul: BigDecimal? = null
    var monthlyPerformance: BigDecimal? = null
}
