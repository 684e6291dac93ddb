/*
 * Callback through which CreditCardPeriodView reports a period picked in its bottom sheet.
 */
package lu.cyvanex.spm.core.utils.cardView.credit_card

import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod

/*
Interface class pour Period
 */
interface CreditCardPeriodViewInterface {
    fun periodSelected(period: SPMCreditCardsPeriod)
}
