/*
 * Holds one account's characteristics as mutable, nullable properties that all default to null, so
 * any subset can be filled. Amounts use SPMAmount, rates use BigDecimal, and dates use Joda
 * LocalDate, which has no time of day or zone. The companion object gives each of the eleven
 * properties its own fixed string key.
 */
package lu.cyvanex.spm.data.domain.contracts.accounts

import java.math.BigDecimal
import org.joda.time.LocalDate

data class SPMAccountCharacteristicsResponse(
        var label: String? = null,
        var typeAccount: Int? = null,
        var ibanAccount: String? = null,
        var contractValue: SPMAmount? = null,
        var available: SPMAmount? = null,
        var creditLine: SPMAmount? = null,
        var reserveMonthly: SPMAmount? = null,
        var debitRate: BigDecimal? = null,
        var creditRate: BigDecimal? = null,
        var reserveLastRefundDate: LocalDate? = null,
        var dataRefreshDate: LocalDate? = null
) {
    /**
     * Being const, these keys are inlined where they are used, so changing one means recompiling
     * its callers.
     */
    companion object {
        const val ARG_LABEL = "LABEL"
        const val ARG_TYPE_ACCOUNT = "TYPE_ACCOUNT"
        const val ARG_IBAN = "IBAN"
        const val ARG_CONTRACT_VALUE = "CONTRACT_VALUE"
        const val ARG_AVAILABLE = "AVAILABLE"
        const val ARG_CREDIT_LINE = "CREDIT_LINE"
        const val ARG_RESERVE_MONTHLY = "RESERVE_MONTHLY"
        const val ARG_DEBIT_RATE = "DEBIT_RATE"
        const val ARG_CREDIT_RATE = "CREDIT_DATE"
        const val ARG_RESERVE_LAST_REFUND_DATE = "RESERVE_LAST_REFUND_DATE"
        const val ARG_DATA_REFRESH_DATE = "DATA_REFRESH_DATE"
    }
}
