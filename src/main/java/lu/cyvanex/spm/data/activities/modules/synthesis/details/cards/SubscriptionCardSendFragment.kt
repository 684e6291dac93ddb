/*
 * View contract for sending a card subscription: toggles a loader and reports whether the send
 * succeeded, with its context accessor re-declared.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.cards

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface
import lu.cyvanex.spm.data.utils.context.SPMContext

interface SubscriptionCardSendFragment : SPMActivityInterface {

	override fun getSPMContext(): SPMContext?

	fun showLoader()

	fun hideLoader()

	fun confirmSendSubscription(success: Boolean)

}
