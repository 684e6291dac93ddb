/*
 * Mutable holder for one exchange rate; rate and multiplier are BigDecimal values, while the
 * fixing time stays an unparsed string.
 */
package lu.cyvanex.spm.data.services.transfer

import java.math.BigDecimal

class SPMExchangeRate(
    var currencyCode: String? = null,
    var rate: BigDecimal? = null,
    var multiplier: BigDecimal? = null,
    var fixingDateTime: String? = null
)
