/*
 * Holds one credit card's limits, balances, dates and holder data as read from JSON, with string
 * keys kept in the companion.
 */
package lu.cyvanex.spm.data.domain.contracts

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.joda.time.LocalDate

/**
 * Unknown JSON properties are skipped instead of failing the read, and because every constructor
 * parameter has a default, the class also gets a no-argument constructor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditCardCharacteristic(
        var applicationTypeLabel: String? = null,
        var usageLimitAmount: Long? = 0L,
        var temporaryUsageLimitAmount: Int? = 0,
        var endingLimitDate: LocalDate? = null,
        var isLimitAmountEditable: Boolean? = false,
        var messageAmountEditable: String? = null,
        var cardNumber: String? = null,
        var holder: String? = null,
        var deviseCode: String? = null,
        var availableAmount: Double? = 0.0,
        var positionAmount: Double? = 0.0,
        var expiracyDate: LocalDate? = null,
        var isc: Boolean? = false
        ) {
    /**
     * Upper-snake-case keys named after the properties; IS_SECURED is the only one not spelled
     * after a property name, and the two editable-limit fields have no key.
     */
    companion object {
        const val ARG_CARD_NUMBER = "CARD_NUMBER"
        const val ARG_HOLDER = "HOLDER"
        const val ARG_AVAILABLE_AMOUNT = "AVAILABLE_AMOUNT"
        const val ARG_POSITION_AMOUNT = "POSITION_AMOUNT"
        const val ARG_ENDING_LIMIT_DATE = "ENDING_LIMIT_DATE"
        const val ARG_USAGE_LIMIT_AMOUNT = "USAGE_LIMIT_AMOUNT"
        const val ARG_TEMPORARY_USAGE_LIMIT_AMOUNT = "TEMPORARY_USAGE_LIMIT_AMOUNT"
        const val ARG_DEVISE_CODE = "DEVISE_CODE"
        const val ARG_EXPIRACY_DATE = "EXPIRACY_DATE"
        const val ARG_APPLICATION_TYPE_LABEL = "APPLICATION_TYPE_LABEL"
        const val ARG_IS_SECURED = "IS_SECURED"
    }
}
