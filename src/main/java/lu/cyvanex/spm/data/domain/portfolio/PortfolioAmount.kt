package lu.cyvanex.spm.data.domain.portfolio

import java.math.BigDecimal

/**
 * An amount with its share of the portfolio, in percent.
 */
class PortfolioAmount {
    var number: BigDecimal? = null
    var currency: String? = null
    var percentage: BigDecimal? = null
}
