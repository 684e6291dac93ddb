package lu.cyvanex.spm.data.services.payment.requests

import org.joda.time.LocalDate

/**
 * Data Object that represents the payment card response for change of limit.
 *
 * @property cardLimitEndDate identifies the card Limit End Date.
 * @property code identifies the response code.
 * @property reason identifies the message description in case of failure.
 */
data class SPMChangeLimitResponse(
    var cardLimitEndDate: LocalDate? = null,
    var code: String? = null,
    var reason: String? = null
)
