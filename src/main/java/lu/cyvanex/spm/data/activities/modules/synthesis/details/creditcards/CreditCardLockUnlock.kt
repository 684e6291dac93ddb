/*
 * Success and error callbacks for locking and for unlocking a credit card.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards

interface CreditCardLockUnlock {

	fun onCardLockSuccess()

	fun onCardLockError()

	fun onCardUnLockSuccess()

	fun onCardUnLockError()

}
