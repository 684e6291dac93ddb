/*
 * View callbacks for credit-card e-commerce activation; callers omitting activate get
 * refreshUI(false).
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards

interface CreditCardECommerce {

	fun showLoader()

	fun hideLoader()

	fun refreshUI(activate: Boolean = false)

	fun confirmActivationECommerce(success: Boolean, activate: Boolean)

	fun showSkeleton()

	fun hideSkeleton()

}
