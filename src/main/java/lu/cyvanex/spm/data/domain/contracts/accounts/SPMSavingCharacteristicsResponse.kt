/*
 * Holds a savings account's characteristics, amounts as SPMAmount, in the same nullable,
 * null-defaulted mutable data class form.
 */
package lu.cyvanex.spm.data.domain.contracts.accounts

import java.math.BigDecimal

import org.joda.time.LocalDate

/**
 * Equality delegates to SPMAmount's equals for the three amount fields.
 */
data class SPMSavingCharacteristicsResponse(
    var label: String? = null,
    var typeAccount: Int? = null,
    var ibanAccount: String? = null,
    var contractValue: SPMAmount? = null,
    var available: SPMAmount? = null,
    var creditLine: SPMAmount? = null,
    var baseRate: BigDecimal? = null,
    var dataRefreshDate: LocalDate? = null
) {
    /**
     * ARG_IBAN holds IBAN, not the ibanAccount property name.
     */
    companion object {
        const val ARG_LABEL = "LABEL"
        const val ARG_TYPE_ACCOUNT = "TYPE_ACCOUNT"
        const val ARG_IBAN = "IBAN"
        const val ARG_CONTRACT_VALUE = "CONTRACT_VALUE"
        const val ARG_AVAILABLE = "AVAILABLE"
        const val ARG_CREDIT_LINE = "CREDIT_LINE"
        const val ARG_BASE_RATE = "BASE_RATE"
        const val ARG_DATA_REFRESH_DATE = "DATA_REFRESH_DATE"
    }
}
