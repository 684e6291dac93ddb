/*
 * Contract for a payment-history controller. Its lifecycle hooks follow the screen's, and the
 * fetch methods load the transfer and standing-order history that the two list getters expose. The
 * cancel methods act on a single history entry, given the shared SPMContext.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.history

import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory
import lu.cyvanex.spm.data.utils.context.SPMContext

interface PaymentHistoryController {
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onLoadMore(): Boolean
    fun fetchTransferHistory(forceRefresh: Boolean)
    fun fetchStandingOrderHistory()
    fun getTransferHistoryList(): List<SPMTransferHistory>
    fun getStandingOrderHistoryList(): List<SPMStandingOrderHistory>
    fun cancelTransfer(spmContext: SPMContext, transferHistory: SPMTransferHistory)
    fun cancelTransferStandingOrder(spmContext: SPMContext, transferHistory: SPMStandingOrderHistory)
}
