/*
 * Drives the payment history screen, acting as the go-between for a PaymentHistoryFragment, the
 * shared event bus and the selected primary contract model in SPMMainModelBusLine. In onStart it
 * registers one receiver per bus key (primary contract, signatures, transfer history, standing
 * order history, PDF download), and in onStop it removes those same instances. When a receiver
 * sees a state change, it either toggles loaders and errors or calls refresh, which reads the
 * lists held by the shared transfer model and hands them to the fragment. Transfer history is
 * paged through the page field, 25 items per request. The two cancel methods call TransferApi
 * through RetrofitClient and report the result back to the fragment.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.history

import lu.cyvanex.spm.data.activities.modules.transfer.history.PaymentHistoryFragment
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.transfer.SPMTransferResultError
import lu.cyvanex.spm.data.services.transfer.TransferApi
import lu.cyvanex.spm.data.services.transfer.requests.SPMStandingOrderDeleteRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferDeleteRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferHistoryRequest
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import org.json.JSONArray
import java.util.Locale

/**
 * The fragment is nullable and is reached through safe calls, so a null activity turns most UI
 * updates into no-ops. Calls that use `spmContext!!` or the `!!` on the selected contract model
 * still throw when those values are missing.
 */
class PaymentHistoryControllerImpl(var activity: PaymentHistoryFragment?): PaymentHistoryController {

    // NotificationReceiver
    private var notificationReceiverOnPrimaryContractChanged: SPMNotificationReceiver? = null
    /**
     * Each receiver is created once and kept in a field, so the instance passed to registerOnceOn
     * in onStart is the same one passed to unregisterOn in onStop.
     */
    private var notificationReceiverOnSignaturesChanged: SPMNotificationReceiver? = null
    private var notificationReceiverOnTransfertHistoryChanged: SPMNotificationReceiver? = null
    private var notificationReceiverOnStandingOrderHistoryChanged: SPMNotificationReceiver? = null
    private var notificationReceiverOnPdfDownloadChanged: SPMNotificationReceiver? = null

    /**
     * The 1-based page index sent in SPMTransferHistoryRequest; resetState sets it back to 1 and
     * onLoadMore increments it, so two load-more calls after a reset request page 3.
     */
    var page = 1

    /**
     * Binds the fragment's views before any receiver can push data into them.
     */
    override fun onCreate() {
        activity?.bindView()
    }
    /**
     * Registers every receiver before the screen resumes, so onResume and later bus events find
     * them in place.
     */
    override fun onStart() {
        registerOnPrimaryContractChanged()
        registerOnSignaturesChanged()
        registerOnTransfertHistoryChanged()
        registerOnStandingOrderHistoryChanged()

        //register downLoadPdfState
        activity?.spmContext?.eventBus?.unregisterAllOn("DEBIT_DOWNLOAD_PDF_STATE_CHANGE")
        // Runs only after unregisterAllOn has been called on the same key, so this receiver is
        // registered on a key that was just cleared.
        registerOnPdfDownloadChanged()
    }

    /**
     * Reloads the transfer list only when both the primary contract and the transfer history
     * report READY; in any other state the receivers registered in onStart do the refresh once the
     * data arrives.
     */
    override fun onResume() {

        val primaryContractEvent = activity?.spmContext?.eventBus?.getCurrentStatOfKey("PRIMARY_CONTRACT_STATE_CHANGE")
        if (primaryContractEvent == SPMDataState.READY) {
            val transferHistoryState = activity?.spmContext?.eventBus?.getCurrentStatOfKey("TRANSFER_HISTORY_STATE_CHANGE")
            if (transferHistoryState == SPMDataState.READY) {
                refresh("TRANSFER_HISTORY_STATE_CHANGE")
            }
        }
    }

    /**
     * Removes the five receivers added in onStart, using the stored instances; onPause does
     * nothing, so the receivers stay active until the screen stops.
     */
    override fun onStop() {

        activity?.spmContext?.eventBus?.unregisterOn("DEBIT_DOWNLOAD_PDF_STATE_CHANGE", notificationReceiverOnPdfDownloadChanged)
        activity?.spmContext?.eventBus?.unregisterOn("SIGNATURES_STATE_CHANGE", notificationReceiverOnSignaturesChanged)
        activity?.spmContext?.eventBus?.unregisterOn("STANDING_ORDER_HISTORY_STATE_CHANGE", notificationReceiverOnStandingOrderHistoryChanged)
        activity?.spmContext?.eventBus?.unregisterOn("TRANSFER_HISTORY_STATE_CHANGE", notificationReceiverOnTransfertHistoryChanged)
        activity?.spmContext?.eventBus?.unregisterOn("PRIMARY_CONTRACT_STATE_CHANGE", notificationReceiverOnPrimaryContractChanged)
    }

    /**
     * Handles the PDF download: IN_PROGRESS shows the loader, READY opens the payload and switches
     * to the unique transfer tab, and ERROR shows a generic error.
     */
    private fun registerOnPdfDownloadChanged(){
        if (notificationReceiverOnPdfDownloadChanged == null) {
            notificationReceiverOnPdfDownloadChanged =
                SPMNotificationReceiver {
                    when (it.dataState) {
                        SPMDataState.IN_PROGRESS -> {
                            activity?.showLoader()
                        }
                        SPMDataState.READY -> {
                            activity?.hideLoader()
                            // The READY payload is cast straight to ByteArray, so any other
                            // notifyObject type throws a ClassCastException here.
                            activity?.openPdf(it.notifyObject as ByteArray)
                            this.activity?.UniqueTransferButtonClick()
                        }
                        SPMDataState.ERROR -> {
                            activity?.hideLoader()
                            activity?.showGenericError()
                        }
                        else -> {}
                    }
                }
        }

        // The `let` only guards against a null field; after the block above, the receiver always
        // exists.
        notificationReceiverOnPdfDownloadChanged?.let {activity?.spmContext?.eventBus?.registerOnceOn("DEBIT_DOWNLOAD_PDF_STATE_CHANGE", it) }
    }

    /**
     * Handles primary contract changes by clearing the screen, showing the loader, or resetting
     * paging and reloading data for the new contract.
     */
    private  fun registerOnPrimaryContractChanged() {
        if (notificationReceiverOnPrimaryContractChanged == null) {
            notificationReceiverOnPrimaryContractChanged =
                SPMNotificationReceiver {
                    when (it.dataState) {
                        // A missing or failed contract leaves nothing to show, so the screen
                        // values are reset and the loader is hidden without loading any list.
                        null,SPMDataState.ERROR,SPMDataState.UNKNOWN,SPMDataState.EMPTY -> {
                            resetActivityValues()
                            activity?.hideLoader()
                        }
                        SPMDataState.IN_PROGRESS,
                        SPMDataState.INIT,
                        SPMDataState.status,
                        SPMDataState.state -> {
                            activity?.showLoader()
                        }
                        SPMDataState.READY -> {
                            // Paging must restart at page 1 for the new contract before any list
                            // is reloaded.
                            resetState()
                            resetActivityValues()

                            // A running transfer history fetch refreshes the view once it completes
                            val transferHistoryState = activity?.spmContext?.eventBus?.getCurrentStatOfKey("TRANSFER_HISTORY_STATE_CHANGE")
                            if (transferHistoryState == SPMDataState.IN_PROGRESS) {
                                return@SPMNotificationReceiver
                            }
                            // This key is neither of the two named branches in refresh, so it
                            // falls through to the else branch and loads the transfer history
                            // list.
                            refresh("PRIMARY_CONTRACT_STATE_CHANGE")
                        }
                        else -> {}
                    }
                }
        }
        notificationReceiverOnPrimaryContractChanged?.let { activity?.spmContext?.eventBus?.registerOnceOn("PRIMARY_CONTRACT_STATE_CHANGE", it) }
    }

    /**
     * On READY, shows the transfer history and marks the end of paging; on ERROR, reports a server
     * error.
     */
    private  fun registerOnTransfertHistoryChanged() {
        if (notificationReceiverOnTransfertHistoryChanged == null) {
            notificationReceiverOnTransfertHistoryChanged =
                SPMNotificationReceiver {
                    when (it.dataState) {
                        SPMDataState.READY -> {
                            refresh("TRANSFER_HISTORY_STATE_CHANGE")
                            // A false fetchNewTransfer on the shared transfer model means there
                            // are no further pages, so the fragment is told to stop asking for
                            // more. The `!!` requires a selected primary contract model at this
                            // point.
                            if (!SPMMainModelBusLine.instance.selectPrimaryContractModel!!.transferModel.fetchNewTransfer) activity?.notifyHasLoadAllItems()
                        }
                        SPMDataState.ERROR -> activity?.onServerError()
                        else -> {}
                    }
                }
        }
        notificationReceiverOnTransfertHistoryChanged?.let { activity?.spmContext?.eventBus?.registerOnceOn("TRANSFER_HISTORY_STATE_CHANGE", it) }
    }

    /**
     * Only READY loads standing orders; every other listed state, IN_PROGRESS included, calls
     * showError.
     */
    private  fun registerOnStandingOrderHistoryChanged() {
        if (notificationReceiverOnStandingOrderHistoryChanged == null) {
            notificationReceiverOnStandingOrderHistoryChanged =
                SPMNotificationReceiver {
                    when (it.dataState) {
                        SPMDataState.READY -> refresh("STANDING_ORDER_HISTORY_STATE_CHANGE")
                        null,
                        SPMDataState.IN_PROGRESS,
                        SPMDataState.INIT,
                        SPMDataState.status,
                        SPMDataState.state,
                        SPMDataState.ERROR,SPMDataState.UNKNOWN,SPMDataState.EMPTY -> activity?.showError()
                        else -> {}
                    }
                }
        }
        notificationReceiverOnStandingOrderHistoryChanged?.let { activity?.spmContext?.eventBus?.registerOnceOn("STANDING_ORDER_HISTORY_STATE_CHANGE", it) }
    }

    /**
     * Keeps the GoToVir loader visible until signatures reach READY; null and every other listed
     * state show it.
     */
    private fun registerOnSignaturesChanged(){
        if (notificationReceiverOnSignaturesChanged == null){
            notificationReceiverOnSignaturesChanged =
                SPMNotificationReceiver {
                    when (it.dataState) {

                        null,
                        SPMDataState.ERROR,SPMDataState.UNKNOWN,SPMDataState.EMPTY,
                        SPMDataState.IN_PROGRESS,
                        SPMDataState.INIT,
                        SPMDataState.status,
                        SPMDataState.state -> activity?.showGoToVirLoader()
                        SPMDataState.READY -> activity?.hideGoToVirLoader()
                        else -> {}

                    }
                }
        }
        notificationReceiverOnSignaturesChanged?.let { activity?.spmContext?.eventBus?.registerOnceOn("SIGNATURES_STATE_CHANGE", it) }
    }

    /**
     * Restarts paging: page goes back to 1, and fetchNewTransfer is set to true so onLoadMore may
     * fetch again. The `!!` needs a selected contract model.
     */
    private fun resetState() {
        this.page = 1
        SPMMainModelBusLine.instance.selectPrimaryContractModel!!.transferModel.fetchNewTransfer = true
        activity?.resetState()
    }

    /**
     * Chooses the tab from the fragment's transferState. Null or true selects standing orders,
     * false selects unique transfers, and the screen values are reset before the tab button is
     * clicked.
     */
    fun resetActivityValues() {

        val route = activity?.transferState
        if (route == null || route) {
            activity?.setLaunchStandingOrderHistory(true)
            activity?.resetScreenValues()
            activity?.StandingOrderButtonClick()

        } else {
            activity?.setLaunchStandingOrderHistory(false)
            activity?.resetScreenValues()
            activity?.UniqueTransferButtonClick()
        }
    }

    /**
     * Picks which list to show by bus key: only the standing order key loads standing orders, and
     * any other string, whether known or not, loads the transfer history.
     */
    fun refresh(screen: String) {
        if (screen == "STANDING_ORDER_HISTORY_STATE_CHANGE") {
            activity?.loadViewWithStandingOrders(getStandingOrderHistoryList())
        } else if (screen == "TRANSFER_HISTORY_STATE_CHANGE") {
            activity?.loadViewWithArray(getTransferHistoryList())
        } else {
            activity?.loadViewWithArray(getTransferHistoryList())
        }
    }

    /**
     * Returns the model's transfer history list, or a new empty list when no primary contract is
     * selected, so callers never receive null.
     */
    override fun getTransferHistoryList(): List<SPMTransferHistory> {
        val contractModel = SPMMainModelBusLine.instance.selectPrimaryContractModel
        if (contractModel == null) return ArrayList<SPMTransferHistory>()
        return contractModel.transferModel.transferHistoryList
    }

    /**
     * Same pattern as getTransferHistoryList, applied to the standing order list.
     */
    override fun getStandingOrderHistoryList(): List<SPMStandingOrderHistory> {
        val contractModel = SPMMainModelBusLine.instance.selectPrimaryContractModel
        if (contractModel == null) return ArrayList<SPMStandingOrderHistory>()
        return contractModel.transferModel.standingOrderList
    }

    /**
     * Increments page before fetching, so a call made while page is 1 requests page 2. It returns
     * fetchNewTransfer as it stands when the method returns.
     */
    override fun onLoadMore(): Boolean {
        page++
        fetchTransferHistory(false)
        return SPMMainModelBusLine.instance.selectPrimaryContractModel!!.transferModel.fetchNewTransfer
    }

    /**
     * Delegates to the transfer model with the current context and the selected contract;
     * `spmContext!!` throws when the fragment or its context is null.
     */
    override fun fetchStandingOrderHistory() {
        SPMMainModelBusLine.instance.selectPrimaryContractModel?.transferModel?.fetchStandingOrderHistory(activity?.spmContext!!, SPMMainModelBusLine.instance.selectPrimaryContractModel!!)
    }

    override fun fetchTransferHistory(forceRefresh: Boolean) {
        // A forced refresh resets page to 1 first, so the request built next asks for the first
        // page of 25 items.
        if (forceRefresh) resetState()
        val request = SPMTransferHistoryRequest(
            25,
            page,
            SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
        )
        SPMMainModelBusLine.instance.selectPrimaryContractModel?.transferModel?.fetchTransferHistory(
                    activity?.spmContext!!,
                    request,forceRefresh
        )
    }

    /**
     * Builds a delete request from the contract reference and the standing order reference, shows
     * the loader, and reports success or an error message to the fragment.
     */
    override fun cancelTransferStandingOrder(spmContext: SPMContext, transferHistory: SPMStandingOrderHistory) {
        val api = RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java)
        val requestData = SPMStandingOrderDeleteRequest()
        requestData.refCtrPmr = SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
        requestData.refOp = transferHistory.reference

        val call = api.deleteStandingOrder(requestData)
        activity?.showLoader()
        RetrofitClient.call(call, {
            activity?.hideLoader()
            // Success is the status "execution_ok", compared ignoring case.
            if ((it.status).equals("execution_ok", true)) {
                val standingOrderList = getStandingOrderHistoryList()
                // Every entry whose reference matches is flagged as deleted, and the updated list
                // is pushed back to the view.
                standingOrderList.forEach { history ->
                    if (history.reference == transferHistory.reference) history.standingOrderDeleted = true
                }

                // Update the UI list
                activity?.loadViewWithStandingOrders(standingOrderList)
            } else {
                // A delete date that is too close gets its own message and passes false as the
                // second argument; every other failure passes true.
                if (it.isInvalidDeleteDate) {
                    activity?.context?.resources?.let {res ->
                        val errorText = (
                            res
                                .getText(res
                                .getIdentifier(
                                                    "payment_error_edition_delete_next_execution_date_too_close",
                                                    "string",
                                                    activity?.context?.packageName
                                                )))
                            .toString()
                        activity?.showTransferDeletionFailure(errorText, false)
                    }
                } else {
                    activity?.context?.resources?.let {res ->
                            val errorText = try {
                                // The status is appended to "payment_error" with no separator. If
                                // no resource has that name, getIdentifier returns 0 and
                                // getText(0) throws, so the catch falls back to the unknown-error
                                // text.
                                res
                                    .getText(res
                                        .getIdentifier(
                                            "payment_error${it.status}",
                                            "string",
                                            activity?.context?.packageName
                                        ))
                                        .toString()
                            } catch (e: Exception) {
                                res
                                    .getText(res
                                        .getIdentifier(
                                            "authentification_error_unknown",
                                            "string",
                                            activity?.context?.packageName
                                        ))
                                    .toString()
                            }
                            activity?.showTransferDeletionFailure(errorText, true)
                        }
                }
            }
        }, {
            // A transport-level failure hides the loader and shows the cancel-failed text, falling
            // back to the unknown-error text if that resource cannot be loaded.
            activity?.hideLoader()

            activity?.context?.resources?.let {res ->
                val errorText = try {

                    res
                        .getText(res
                            .getIdentifier(
                                        "payment_error_cancel_transfer_failed",
                                        "string",
                                        activity?.context?.packageName
                                    )
                        )
                        .toString()
                } catch (e: Exception) {
                    res
                        .getText(res
                            .getIdentifier(
                                        "authentification_error_unknown",
                                        "string",
                                        activity?.context?.packageName
                                    ))
                        .toString()
                }
                activity?.showTransferDeletionFailure(errorText, true)
            }
        })
    }

    /**
     * Builds a delete request from the contract reference and the operation reference, then calls
     * the delete endpoint. On success it updates the item in place; on failure it maps the server
     * error to a message.
     */
    override fun cancelTransfer(spmContext: SPMContext, transferHistory: SPMTransferHistory) {
        val api = RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java)
        val request = SPMTransferDeleteRequest()
        request.primaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
        request.referenceOperation = transferHistory.referenceOperation

        val call = api.deleteTransfer(request)
        RetrofitClient.call(call, {
            // Success is the code "ok", compared ignoring case.
            if ((it.code).equals("ok", true)) {

                // The passed item is changed in place so that it can no longer be deleted and
                // carries the status key, then the model's transfer list is reloaded into the
                // view.
                transferHistory.deletable = false
                transferHistory.status = "mobile_transfer.etats.ANNU"

                activity?.loadViewWithArray(SPMMainModelBusLine.instance.selectPrimaryContractModel!!.transferModel.transferHistoryList)
            } else {
                // Parse the error list returned by the server
                var errorsModel = ArrayList<SPMTransferResultError>()
                // The errors payload is read as a JSON array of objects, each with "code" and
                // "reason" strings.
                val array = JSONArray(it.errors)
                var i = 0
                val size: Int = array.length()
                if (size > 0) {
                    // The size check guards the do-while, which otherwise would read index 0 of an
                    // empty array; the loop visits indices 0 to size-1.
                    do {
                        val j = i++
                        val error = SPMTransferResultError()
                        error.code = array.getJSONObject(j).getString("code")
                        error.reason = array.getJSONObject(j).getString("reason")

                        errorsModel.add(error)
                    } while (i < size)
                }
                // This is the default message, used when no error code maps to its own string
                // resource.
                val errorText = activity?.context?.resources?.getText(
                    activity?.context?.resources!!.getIdentifier(
                        "payment_error_cancel_transfer_failed",
                        "string",
                        activity?.context?.packageName
                    )
                ).toString()
                // A value of 0 means no specific resource was found, because getIdentifier returns
                // 0 for an unknown name. Only the first error counts: code "ABC" looks up
                // "payment_error_abc", and the default text is used if that resource does not
                // exist.
                var stringId = 0
                if (!errorsModel.isEmpty() && errorsModel[0].code != null) {
                    val code = "payment_error_${errorsModel[0].code?.lowercase(Locale.ROOT)}"
                    stringId =
                        activity?.context?.resources!!.getIdentifier(
                            code,
                            "string",
                            activity?.context?.packageName
                        )
                }
                val errorMsg = if (stringId != 0)
                    activity?.context?.resources?.getText(stringId).toString()
                else errorText
                activity?.showTransferDeletionFailure(errorMsg)
            }
        }, {
            // A transport failure hides the loader and shows the cancel-failed text.
            activity?.hideLoader()
            var errorText = (
                activity?.context?.resources?.getText(
                    activity?.context?.resources!!.getIdentifier(
                    "payment_error_cancel_transfer_failed",
                    "string",
                    activity?.context?.packageName
                )
            )).toString()
            activity?.showTransferDeletionFailure(errorText)
        })
    }

    /**
     * Left empty; receivers are removed in onStop.
     */
    override fun onPause() {}
}
