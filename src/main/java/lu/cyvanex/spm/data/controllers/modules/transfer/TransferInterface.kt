/*
 * Callbacks a transfer screen implements so transfer logic can drive its UI: error modals and
 * alerts, step changes, loader visibility, view refresh, back navigation and clearing of App2App
 * state.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer

import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment

interface TransferInterface {
    fun showGenericError()
    fun showTransferInstErrorModal()
    fun changeStep(step: PaymentFragment.SPMTransferState?)
    fun showDisabledForReadOnlyAlert()
    fun showCantMakeTransferAlert()
    fun refreshView()
    fun showLoader()
    fun hideLoader()
    fun cleanApp2AppState()
    fun onBackPressed()
    fun registerToTransferErrorNotification(errorCode: String?)
}
