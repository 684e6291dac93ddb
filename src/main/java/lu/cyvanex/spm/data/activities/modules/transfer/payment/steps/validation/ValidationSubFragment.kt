/*
 * View contract for the payment validation step: enables validation, advances to the next screen,
 * binds views and redraws with estimated fees, which may be null.
 */
package lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.validation

import lu.cyvanex.spm.data.services.transfer.SPMEstimateFeesResult
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface

interface ValidationSubFragment : SPMActivityInterface {

	fun activateValidateButton()

	fun goToNextScreen()

	fun bindView()

	fun refreshWithEstimatedFees(spmEstimateFeesResult: SPMEstimateFeesResult?)
}
