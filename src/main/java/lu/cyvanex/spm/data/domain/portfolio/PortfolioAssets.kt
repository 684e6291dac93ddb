/*
 * Serializable mutable record of one held position: its instrument, many decimal amounts and
 * descriptive strings. Every BigDecimal field starts at BigDecimal.ZERO, while the instrument and
 * every String start at null. So an amount that is never set reads as zero, but text that is never
 * set reads as null. All fields are still nullable types, so a caller can assign null to an
 * amount, and readers cannot rely on the zero default.
 */
package lu.cyvanex.spm.data.domain.portfolio

import java.io.Serializable
import java.math.BigDecimal

class PortfolioAssets : Serializable {
    /**
     * PortfolioInstrument also implements Serializable, so Java serialization of a position can
     * include its instrument.
     */
    var instrument: PortfolioInstrument? = null
    var currency: String? = null
    var quantity: BigDecimal? = BigDecimal.ZERO
    var costPrice: BigDecimal? = BigDecimal.ZERO
    var marketValueinPosCur: BigDecimal? = BigDecimal.ZERO
    var marketValueinRefCur: BigDecimal? = BigDecimal.ZERO
    var marketValuePerc: BigDecimal? = BigDecimal.ZERO
    var plPosCurr: BigDecimal? = BigDecimal.ZERO
    var plRefCurr: BigDecimal? = BigDecimal.ZERO
    var pandLPerc: BigDecimal? = BigDecimal.ZERO
    var rating: String? = null
    var ytm: BigDecimal? = BigDecimal.ZERO
    var duration: BigDecimal? = BigDecimal.ZERO
    var interestRate: BigDecimal? = BigDecimal.ZERO
    /**
     * Dates are kept as plain Strings here, so no date format is parsed or checked.
     */
    var maturity: String? = null
    var beginDate: String? = null
    var buyAmount: BigDecimal? = BigDecimal.ZERO
    var buyCurrency: String? = null
    var buyDate: String? = null
    var sellAmount: BigDecimal? = BigDecimal.ZERO
    var sellCurrency: String? = null
    var accruedInterest: BigDecimal? = BigDecimal.ZERO
    var underlyingIsin: String? = null
    var emitterName: String? = null
    var industrySector: String? = null
    var region: String? = null
    var actualPrice: BigDecimal? = BigDecimal.ZERO
}
