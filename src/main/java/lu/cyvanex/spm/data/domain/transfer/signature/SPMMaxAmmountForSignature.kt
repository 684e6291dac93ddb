package lu.cyvanex.spm.data.domain.transfer.signature

import java.math.BigDecimal

/**
 * The amount above which a transfer must be signed, with its currency.
 */
class SPMMaxAmmountForSignature(
    var amount: BigDecimal? = null,
    var currency: String? = null
)
