package lu.cyvanex.spm.data.domain.aggregation

import java.math.BigDecimal

/**
 * An amount of an aggregated account movement with its currency.
 */
data class MovementAmount(
    val number: BigDecimal?,
    val currency: String?
)
