package lu.cyvanex.spm.data.domain.expressview

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount

import org.joda.time.LocalDate

/**
 * One account movement shown on an express view tile: value date, amount and direction.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SPMDashboardElementData {
    var dateValeur: LocalDate? = null
    @get:JvmName("isDebit")
    var debit: Boolean = false
    var mntAmount: SPMAmount? = null
}
