/*
 * Loads an account's movements from the asset history service and reports progress through event
 * bus notifications that are keyed by a string. The screen path runs from onResume or onLoadMore
 * through fetchMovements, fetchMovementsByPage and loadMovementsWithPage. It pages through results
 * 25 at a time and collects them in movementsMap under "MOVEMENTS_STATE_CHANGE_" plus the trimmed
 * account reference, and the receiver registered on that key then drives the AccountMovements
 * screen. The two widget paths fetch only the first 3 movements. All paths share the page,
 * onlyHistory and fetchNewMovements state on the selected contract's movementsModel, so their
 * calls affect each other.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.movements

import lu.cyvanex.spm.data.activities.modules.synthesis.details.account.AccountMovements
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory
import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistoryDetailedList
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardElementData
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.contracts.assets.AssetHistoryModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.assets.AssetHistoryApi
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver

import timber.log.Timber

/**
 * The screen paths cast activity to AccountMovements when they show errors or handle
 * notifications, so they need an activity of that type, or the cast throws.
 */
class MovementsController(private val activity: SPMActivityInterface) {
    private val assetHistoryApi: AssetHistoryApi = RetrofitClient.buildCustomerApi(
        activity.spmContext,
        AssetHistoryApi::class.java
    )

    /**
     * Created once by registerOnMovementChange and then reused, so onStop unregisters the same
     * instance that was registered.
     */
    private var notificationReceiverMovements: SPMNotificationReceiver? = null

    /**
     * Should be set before onResume. While it is null, fetchMovements shows an error and no
     * receiver is registered.
     */
    var account: SPMAccount? = null

    /**
     * Registration comes first so the receiver is on the key before the fetch pushes its first
     * notification.
     */
    fun onResume() {
        registerOnMovementChange()
        fetchMovements(true)
    }

    /**
     * Unregisters on the key built from the current account, which matches the registration only
     * if account has not changed since onResume.
     */
    fun onStop() {
        account?.let {
            SPMEventBus.getInstance().unregisterOn(
                "MOVEMENTS_STATE_CHANGE_" + it.reference.trim(),
                notificationReceiverMovements
            )
        }
    }

    /**
     * Both the first load and onLoadMore go through here, and each call advances
     * movementsModel.page by one in fetchMovementsByPage. With forceRefresh, the model's load
     * state is reset before the page is requested.
     */
    fun fetchMovements(forceRefresh: Boolean) {
        account?.also {
            if (forceRefresh) {
                SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.resetLoad()
            }

            fetchMovementsByPage(
                activity.spmContext,
                it,
                "MOVEMENTS_STATE_CHANGE_" + it.reference.trim()
            )
        } ?: (activity as AccountMovements).showError()
    }


    /**
     * Requests page 1 with 3 movements in dashboard mode, with IN_PROGRESS, READY or ERROR pushed
     * on customKey. Dashboard items are matched against customKey itself, so the key has to equal
     * an item's account reference for anything to be filled.
     */
    fun fetchMovementsForXpv(spmContext: SPMContext, account: SPMAccount,primaryContract: SPMPrimaryContract, customKey: String) {
        spmContext.eventBus.pushNotification(
            customKey,
            SPMDataState.IN_PROGRESS
        )
        // Always 1, so only the first page is requested for the widget.
        var pageNumber = 1
        fetchAssetHistoryListWithPagination( account,primaryContract,true, false,
            pageNumber, DEFAULT_NUMBER_OF_MOVEMENT_FOR_WIDGET,
            success = { mvList ->
                SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsList =
                    mvList.assetHistoryDetailedList as ArrayList<SPMAssetHistory>

                val movements: List<SPMDashboardConfigItem> =
                    SPMMainModelBusLine.instance.expressViewModel.retrieveViewAccountsForPrimaryContract(
                        primaryContract.primaryContractReference
                    )

                for (mvt in movements) {
                    // The match ignores case. assetHistoryList is rebuilt on every call, so
                    // earlier entries are replaced rather than appended to.
                    if (mvt.accountReference.equals(customKey, true)) {
                        // Reads back the list stored at the top of this callback. It is null when
                        // no primary contract model is selected, and the item is then left
                        // unchanged.
                        val mvtList: ArrayList<SPMAssetHistory>? =
                            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsList

                        if (mvtList != null) {
                            mvt.assetHistoryList = ArrayList()
                            for (mvtId in mvtList) {
                                // Only the amount, value date and debit flag are copied into each
                                // dashboard element.
                                val item = SPMDashboardElementData()
                                item.mntAmount = mvtId.mntAmount
                                item.dateValeur = mvtId.dateValeur
                                item.debit = mvtId.debit

                                if (mvt.assetHistoryList == null) {
                                    mvt.assetHistoryList = ArrayList()
                                }
                                mvt.assetHistoryList.add(item)
                            }
                        }
                    }
                }
                spmContext.eventBus.pushNotification(
                    customKey,
                    SPMDataState.READY
                )

            },
            failure = {
                spmContext.eventBus.pushNotification(
                    customKey,
                    SPMDataState.ERROR
                )
            })

    }



    /**
     * Serves the familyModel cache when it holds this account and forceRefresh is false; otherwise
     * it loads page 1 from the server. In both cases the list ends up in movementsList and in
     * movementsMap under the raw account reference, not under customKey, and READY or ERROR is
     * pushed on customKey.
     */
    fun fetchMovements(spmContext: SPMContext, account: SPMAccount, primaryContract: SPMPrimaryContract, customKey: String, forceRefresh: Boolean) {
        spmContext.eventBus.pushNotification(customKey, SPMDataState.IN_PROGRESS)


        val assetHistory: AssetHistoryModel? =
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.getAssetHistory(account)
        if (assetHistory != null && !forceRefresh) {
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsList = assetHistory.assetHistoryList
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsList?.also { mvtList ->
                SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsMap?.put(account.reference, mvtList)
            }
            spmContext.eventBus.pushNotification(customKey, SPMDataState.READY)
        } else {
            loadMovements(spmContext,account,primaryContract,customKey)
        }
    }

    /**
     * Pushes no IN_PROGRESS itself, because fetchMovements has already pushed it on the same key.
     * On success the list is written to movementsList, to movementsMap under account.reference and
     * to the familyModel cache, so a later fetchMovements without forceRefresh serves it from the
     * cache.
     */
    private fun loadMovements(spmContext: SPMContext, account: SPMAccount,primaryContract: SPMPrimaryContract, key: String) {

        var pageNumber = 1
        fetchAssetHistoryListWithPagination(account,primaryContract,true,false,
            pageNumber, DEFAULT_NUMBER_OF_MOVEMENT_FOR_WIDGET,
            success = {
                SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsList = it.assetHistoryDetailedList as ArrayList<SPMAssetHistory>

                SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsList?.also { mvtList ->
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsMap?.put(account.reference, mvtList)
                }

                SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.addAssetHistory(SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsList, account)
                spmContext.eventBus.pushNotification(key, SPMDataState.READY)
            },
            failure = {
                spmContext.eventBus.pushNotification(key, SPMDataState.ERROR)
            }
        )
    }

    /**
     * The page is advanced before the contract is resolved and rolled back if no contract is
     * found, so a failed attempt leaves the page unchanged. Example: with page 2, a call raises it
     * to 3 and requests page 3; if there is no contract, it returns to 2 and ERROR is pushed.
     */
    private fun fetchMovementsByPage(spmContext: SPMContext, account: SPMAccount, key: String) {
        spmContext.eventBus.pushNotification(key, SPMDataState.IN_PROGRESS)

        SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.also {
            it.page = it.page + 1
        }

        var primaryContract: SPMPrimaryContract? = null

        // IF aggregation view
        if (SPMMainModelBusLine.instance.aggregationModel.userIsInAggregationView &&
            SPMMainModelBusLine.instance.aggregationModel.primaryContractNeededForBglAccountMovement != null) {
            // In aggregation view the contract is looked up by reference. If none matches,
            // primaryContract stays null, no request is made and ERROR is pushed.
            for (item in SPMMainModelBusLine.instance.primaryContractList) {
                if (item.primaryContractReference == SPMMainModelBusLine.instance.aggregationModel.primaryContractNeededForBglAccountMovement) {
                    primaryContract = item
                    break
                }
            }
        }
        else {
            // Outside aggregation view the currently selected contract is used, and that can also
            // be null.
            primaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract
        }

        if (primaryContract == null) {
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.also {
                it.page = it.page - 1
            }
            spmContext.eventBus.pushNotification(key, SPMDataState.ERROR)
            return
        }

        loadMovementsWithPage(spmContext, account, primaryContract, key)
    }


    /**
     * Page 1 of the normal list starts from an empty entry under key, while later pages and the
     * history-only phase append to the existing entry. Once the normal list runs out, paging
     * restarts at page 1 with onlyHistory true, so history rows follow the normal rows in the same
     * list.
     */
    private fun loadMovementsWithPage(spmContext: SPMContext, account: SPMAccount?,primaryContract: SPMPrimaryContract?, key: String) {

        if (SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.page == 1 && SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.onlyHistory == false) {
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsMap?.remove(key)
            val movement = ArrayList<SPMAssetHistory>()
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsMap?.put(key, movement)
        }

        if (account != null && primaryContract != null) {
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.also {

                // onlyHistory is sent as the paging flag of the request, and page as the page
                // number.
                val onlyHistory = it.onlyHistory
                val next = it.page

                fetchAssetHistoryListWithPagination(account,primaryContract,false,onlyHistory,
                    next,
                    DEFAULT_NUMBER_OF_MOVEMENT_FOR_PAGINATION,
                    success = {
                        val movementsList = it.assetHistoryDetailedList

                        if(movementsList.isNotEmpty()){
                            for (movement in movementsList) {
                                movement.getCorrectAmount()
                            }
                        }

                        // No movement left on this list: restart from the first page with the history only
                        if (movementsList.isEmpty() && SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.onlyHistory == false) {
                            // After the recursive call returns, this callback carries on. Page is
                            // 1 but onlyHistory is now true, so the page-1 branch is skipped, the
                            // empty list sets fetchNewMovements to false and READY is pushed for
                            // this empty response.
                            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.page = 1
                            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.onlyHistory = true
                            loadMovementsWithPage(spmContext,account,primaryContract,key)
                        }

                        if (SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.page == 1 && SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.onlyHistory == false) {
                            // A non-empty first page replaces whatever the key held, and READY is
                            // pushed. Both branches return early, so the append below is skipped.
                            // If movementsMap is null, READY is still pushed and the receiver then
                            // shows an error.
                            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsMap?.also { mvtMap ->
                                    mvtMap[key] = movementsList as java.util.ArrayList<SPMAssetHistory>
                            } ?: kotlin.run {
                                spmContext.eventBus.pushNotification(key, SPMDataState.READY)
                                return@fetchAssetHistoryListWithPagination
                            }
                            spmContext.eventBus.pushNotification(key, SPMDataState.READY)
                            return@fetchAssetHistoryListWithPagination
                        }

                        if (movementsList.isEmpty()) {
                            // An empty page marks the end of the movements, so onLoadMore reports
                            // that no more are expected.
                            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.fetchNewMovements =
                                false
                        } else {
                            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.fetchNewMovements = true
                            // Appends the page to the list already stored for the key, or to a new
                            // list if none is stored. Example: 25 stored rows plus a page of 10
                            // give 35 rows under the key.
                            var newList: ArrayList<SPMAssetHistory>? = SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsMap?.get(key)
                            if (newList == null) {
                                newList = ArrayList()
                            }

                            newList.addAll(movementsList)

                            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsMap?.remove(key)
                            SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsMap?.put(key, newList)
                        }

                        spmContext.eventBus.pushNotification(key, SPMDataState.READY)
                    },
                    failure = {
                        spmContext.eventBus.pushNotification(key, SPMDataState.ERROR)
                    }
                )
            }
        }
    }


    /**
     * Requests the next page and returns fetchNewMovements as it stands when this returns. The
     * flag changes only inside the success callback of loadMovementsWithPage, and the result is
     * false when no movementsModel is selected.
     */
    fun onLoadMore(): Boolean {
        fetchMovements(false)
        return SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.fetchNewMovements ?: false
    }

    private fun fetchAssetHistoryListWithPagination(
        account: SPMAccount, primaryContract: SPMPrimaryContract,
        isDashboard: Boolean,
        paging: Boolean,
        pagingNumber: Int, nbrMovements : Int,
        success: ((t: SPMAssetHistoryDetailedList) -> Unit),
        failure: ((t: Throwable) -> Unit)
    ) {

        // The account reference is trimmed before it is sent. The paging argument carries
        // onlyHistory on the paged path and false on both widget paths.
        assetHistoryApi.fetchAssetHistoryListWithPagination(primaryContract.primaryContractReference,account.reference.trim(),nbrMovements,pagingNumber,isDashboard,paging).also {
            RetrofitClient.call(it, success, failure)
        }
    }




    /**
     * The receiver is created only on the first call, but registerOnceOn runs on every call while
     * account is set. It uses the same key that fetchMovements pushes on.
     */
    private fun registerOnMovementChange() {
        if (notificationReceiverMovements == null) {
            notificationReceiverMovements = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.IN_PROGRESS -> {
                        (activity as AccountMovements).showLoaders()

                        account?.apply {
                            Timber.tag("NOTIFICATIONS").i("IN_PROGRESS Key: MOVEMENTS_STATE_CHANGE_${reference.trim()}")
                        }
                    }
                    SPMDataState.READY -> {
                        account?.apply {
                            Timber.tag("NOTIFICATIONS").i("READY Key: MOVEMENTS_STATE_CHANGE_${reference.trim()}")
                        }

                        // Shows the list stored under the key that the paged path fills. If
                        // movementsMap is null, the screen shows an error instead.
                        SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.movementsMap?.also {
                            (activity as AccountMovements).loadList(it["MOVEMENTS_STATE_CHANGE_" + account!!.reference.trim()])
                        } ?: (activity as AccountMovements).showError()
                    }
                    SPMDataState.ERROR -> {
                        (activity as AccountMovements).hideLoaders()
                        activity.showError()
                    }
                    else -> {}
                }
            }
        }

        account?.also {
            Timber.tag("NOTIFICATIONS").i("REGISTER: MOVEMENTS_STATE_CHANGE_${it.reference.trim()}")
            SPMEventBus.getInstance().registerOnceOn("MOVEMENTS_STATE_CHANGE_" + it.reference.trim(), notificationReceiverMovements)
        }
    }

    /**
     * The widget paths fetch 3 rows, and the screen path fetches 25 per page.
     */
    companion object {
        const val DEFAULT_NUMBER_OF_MOVEMENT_FOR_WIDGET : Int = 3
        const val DEFAULT_NUMBER_OF_MOVEMENT_FOR_PAGINATION : Int = 25
    }


}
