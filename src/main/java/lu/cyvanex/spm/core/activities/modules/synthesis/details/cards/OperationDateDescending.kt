/*
 * Orders credit card movements newest first by swapping the arguments passed to compareValues.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import kotlin.comparisons.compareValues

import lu.cyvanex.spm.data.domain.creditcards.movements.SPMCreditCardsMvt

class OperationDateDescending : Comparator<SPMCreditCardsMvt> {

    /**
     * compareValues ranks null below any date, so undated movements sort last.
     */
    override fun compare(o1: SPMCreditCardsMvt, o2: SPMCreditCardsMvt): Int =
            compareValues(o2.operationDate, o1.operationDate)
}
