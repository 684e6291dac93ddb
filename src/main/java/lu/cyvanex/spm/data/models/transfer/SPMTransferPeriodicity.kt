/*
 * Holds a repeating transfer's schedule: a first due date, an optional last due date and an
 * interval. All three are nullable and mutable, and the object is built empty or through one of
 * the two filling constructors.
 */
package lu.cyvanex.spm.data.models.transfer

import org.joda.time.LocalDate

class SPMTransferPeriodicity {
    var firstDueDate:LocalDate? = null
    var lastDueDate:LocalDate? = null
    var periodicity: SPMPeriodicity? = null

    constructor()

    constructor(firstDueDate: LocalDate?, periodicity: SPMPeriodicity?) {
        this.firstDueDate = firstDueDate
        this.periodicity = periodicity
    }

    constructor(firstDueDate: LocalDate?, lastDueDate: LocalDate?, periodicity: SPMPeriodicity?) {
        this.firstDueDate = firstDueDate
        this.lastDueDate = lastDueDate
        this.periodicity = periodicity
    }
}
