/*
 * Holds a Joda date window and a remaining-day count that nothing here derives from the dates.
 */
package lu.cyvanex.spm.data.domain.customerprofiles

import org.joda.time.LocalDate

data class TimeboxedCommercialTarget(
    var enddate: LocalDate? = null,
    var remainingDays: Int? = 0,
    var startDate: LocalDate? = null
)
