/*
 * Loads the asset history for the selected primary contract from the customer API and reports
 * progress on the shared model's notification bus. fetchAssetHistory sends IN_PROGRESS, then picks
 * an account and requests the first page in dashboard mode through the private paginated helper.
 * On success it replaces the list held in the shared selected model and sends READY; on failure it
 * sends ERROR. The results and notifications go through the singleton `instance` rather than being
 * returned.
 */
package lu.cyvanex.spm.data.controllers.modules.contact.assets

import lu.cyvanex.spm.data.controllers.modules.synthesis.details.movements.MovementsController.Companion.DEFAULT_NUMBER_OF_MOVEMENT_FOR_PAGINATION
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistoryDetailedList
import lu.cyvanex.spm.data.models.SPMMainModelBusLine.Companion.instance
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.assets.AssetHistoryApi
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState.ERROR
import lu.cyvanex.spm.data.utils.notifications.SPMDataState.IN_PROGRESS
import lu.cyvanex.spm.data.utils.notifications.SPMDataState.READY

class AssetHistoryControllerImpl(val spmContext: SPMContext) {

    fun fetchAssetHistory(spmContext: SPMContext, primaryContractModel: SPMPrimaryContractModel) {
        spmContext.eventBus.pushNotification(instance.selectPrimaryContractModel?.assetHistoryModel?.notificationBus, IN_PROGRESS)
        var account: SPMAccount? = null
        // An account is only looked up when a contract model is selected; otherwise `account`
        // stays null and no request is made.
        if (instance.selectPrimaryContractModel != null) {
            account = primaryContractModel.firstAccountForLastMvtsWidget()
            // No account to show the history for: nothing left to load
            if (account == null) {
                spmContext.eventBus.pushNotification(instance.selectPrimaryContractModel?.assetHistoryModel?.notificationBus, READY)
                return
            }
        }
        val primaryContractReference = primaryContractModel.currentPrimaryContract.primaryContractReference
        if (account != null) {
            fetchAssetHistoryListWithPagination(account, primaryContractModel.currentPrimaryContract, true, false, 1, {
                // Drops the response if the selection no longer has a current contract by the time
                // the callback runs.
                if (instance.selectPrimaryContractModel?.currentPrimaryContract == null) return@fetchAssetHistoryListWithPagination
                // Clearing before adding makes the list hold exactly the fetched first page rather
                // than appending to earlier results.
                instance.selectPrimaryContractModel?.assetHistoryModel?.assetHistoryList?.clear()
                instance.selectPrimaryContractModel?.assetHistoryModel?.assetHistoryList?.addAll(it.assetHistoryDetailedList)
                // The reference was read before the call, so listeners learn which contract this
                // data was requested for.
                spmContext.eventBus.pushNotification(instance.selectPrimaryContractModel?.assetHistoryModel?.notificationBus, READY, primaryContractReference)
            }, {
                spmContext.eventBus.pushNotification(instance.selectPrimaryContractModel?.assetHistoryModel?.notificationBus, ERROR)
            })
        }
    }

    private fun fetchAssetHistoryListWithPagination(account: SPMAccount, primaryContract: SPMPrimaryContract, isDashboard: Boolean, isOnlyHistory: Boolean, page: Int, success: (SPMAssetHistoryDetailedList) -> Unit, failure: (error: Throwable) -> Unit) {
        val api = RetrofitClient.buildCustomerApi(spmContext, AssetHistoryApi::class.java)
        // The account reference is trimmed of leading and trailing characters at or below space.
        // The page size reuses the movements pagination constant.
        val call = api.fetchAssetHistoryListWithPagination(primaryContract.primaryContractReference, account.reference.trim { it <= ' ' }, DEFAULT_NUMBER_OF_MOVEMENT_FOR_PAGINATION, page, isDashboard, isOnlyHistory)
        RetrofitClient.call(call, success, failure)
    }

}
