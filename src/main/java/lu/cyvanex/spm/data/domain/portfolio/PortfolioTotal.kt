/*
 * Holds a total's amount and percentage, both zero until assigned.
 */
package lu.cyvanex.spm.data.domain.portfolio

import java.math.BigDecimal

class PortfolioTotal {
    var number: BigDecimal? = BigDecimal.ZERO
    var percentage: BigDecimal? = BigDecimal.ZERO
}
