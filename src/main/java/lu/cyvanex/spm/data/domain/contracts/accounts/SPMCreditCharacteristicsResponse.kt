/*
 * Holds a credit contract's characteristics in a mutable data class, every field nullable and null
 * by default, with one string key constant per field.
 */
package lu.cyvanex.spm.data.domain.contracts.accounts

import java.math.BigDecimal

import org.joda.time.LocalDate

/**
 * Defaults on every parameter allow construction with no arguments and filling fields one by one;
 * equals covers all twelve properties, so annualRate 1.5 versus 1.50 makes instances unequal.
 */
data class SPMCreditCharacteristicsResponse(
    var contractType: String? = null,
    var iban: String? = null,
    var externalCreditContractReference: String? = null,
    var primaryContractId: Int? = null,
    var currency: String? = null,
    var rateType: String? = null,
    var annualRate: BigDecimal? = null,
    var firstRepaymentDeadlineDate: LocalDate? = null,
    var periodicity: Int? = null,
    var operationalAmount: BigDecimal? = null,
    var monthlyPayment: BigDecimal? = null,
    var endValidity: LocalDate? = null
) {
    /**
     * Each value is its property name in upper snake case.
     */
    companion object {
        const val ARG_CONTRACT_TYPE = "CONTRACT_TYPE"
        const val ARG_IBAN = "IBAN"
        const val ARG_EXTERNAL_CREDIT_CONTRACT_REFERENCE = "EXTERNAL_CREDIT_CONTRACT_REFERENCE"
        const val ARG_PRIMARY_CONTRACT_ID = "PRIMARY_CONTRACT_ID"
        const val ARG_CURRENCY = "CURRENCY"
        const val ARG_RATE_TYPE = "RATE_TYPE"
        const val ARG_ANNUAL_RATE = "ANNUAL_RATE"
        const val ARG_FIRST_REPAYMENT_DEADLINE_DATE = "FIRST_REPAYMENT_DEADLINE_DATE"
        const val ARG_PERIODICITY = "PERIODICITY"
        const val ARG_OPERATIONAL_AMOUNT = "OPERATIONAL_AMOUNT"
        const val ARG_MONTHLY_PAYMENT = "MONTHLY_PAYMENT"
        const val ARG_END_VALIDITY = "END_VALIDITY"
    }
}
