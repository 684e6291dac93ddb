/*
 * Drives the payment screen's transfer flow between a UI callback interface and the shared
 * transfer model in SPMMainModelBusLine. On resume, checks decide which blocking alerts to show.
 * Before sending, checkSignatureRequired either routes the user to the signing step or fills and
 * sends the request. sendTransfer reads the requests the model has prepared and picks an execution
 * endpoint by kind and execution type. Every outcome funnels into transferSuccessWithResponse,
 * standingOrderSuccessWithResponse or transferFailedWithResponseCode, which change the UI step and
 * clear the in-flight flag. The request must be filled by prepareTransfer before sendTransfer
 * reads it.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment
import lu.cyvanex.spm.data.domain.authentication.SPMUser
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary
import lu.cyvanex.spm.data.domain.transfer.signature.SPMTransferSignatureRequired
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.moshiconverters.BigDecimalConverter
import lu.cyvanex.spm.data.services.transfer.IpTimeoutResponse
import lu.cyvanex.spm.data.services.transfer.PaymentWarning
import lu.cyvanex.spm.data.services.transfer.SPMStandingOrderResult
import lu.cyvanex.spm.data.services.transfer.SPMTransferResult
import lu.cyvanex.spm.data.services.transfer.TransferApi
import lu.cyvanex.spm.data.services.transfer.TransferEligibilityResponse
import lu.cyvanex.spm.data.services.transfer.TransferErrorResult
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferHistoryRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferWithBeneficiaryExecutionRequest
import lu.cyvanex.spm.data.services.transfer.requests.TransferDemandRequest
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBackWithoutResponse
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver

import retrofit2.HttpException

/**
 * Both activity and spmContext are SPMContext instances. activity is used for logging and for the
 * history and beneficiary fetches. spmContext builds the API clients and owns the event bus.
 */
class TransfertController(var transferActivity: TransferInterface,
                          var activity: SPMContext,
                          var spmContext:SPMContext){

    /**
     * Kept so that the same receiver instance can later be passed to unregisterOn; null means no
     * receiver exists yet.
     */
    private var notificationReceiverTransferNotification: SPMNotificationReceiver? = null
    /**
     * Built once, at construction, with the client's default timeout; getEligibility builds its
     * own client instead of using this one.
     */
    private val transferApi : TransferApi = RetrofitClient.buildTransferApi(spmContext, TransferApi::class.java)
    /**
     * In-flight guard for sendTransfer; set there and cleared only by the completion and failure
     * handlers below.
     */
    private var isSendingAVirement = false

    /**
     * The three checks are independent and none of them returns early, so one call can request
     * several alerts. For example, a user who cannot transfer while the transfer feature flag is
     * off triggers showCantMakeTransferAlert twice.
     */
    fun onResumeChecks(){
        checkIfTransferPossible(SPMModel.instance.user)
        checkIfPrimaryContractIsReadyOnly(SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract)
        if(!SPMMainModelBusLine.instance.featureFlippingModel.paymentFeatureFlipping.transfer){
            transferActivity.showCantMakeTransferAlert()
        }
    }

    private fun checkIfTransferPossible( user: SPMUser) {
        if (!user.canMakeTransfert()) {
            transferActivity.showCantMakeTransferAlert()
        }
    }

    private fun checkIfPrimaryContractIsReadyOnly( primaryContract: SPMPrimaryContract?) {
        // Comparing with true treats a null contract and a null isBankingEnabled the same as
        // false, so each of them shows the read-only alert.
        if (primaryContract?.isBankingEnabled != true) {
            transferActivity.showDisabledForReadOnlyAlert()
        }
    }

    /**
     * Reached from checkSignatureRequired only when the server says no signature is needed; it
     * fills the request immediately before sending it.
     */
    private fun registerToSendTransferNotification() {
        activity.applicativeConstants.log("send", "transfer")
        prepareTransfer()
        sendTransfer()
    }

    /**
     * Chooses which request object the model fills, depending on transferIsUnique. sendTransfer
     * makes the same split, reading transferToSend or transferWithBeneficiaryToSend for unique
     * transfers and standingOrderToSend otherwise.
     */
    fun prepareTransfer(){
        if (SPMMainModelBusLine.instance.newTransferModel.transferIsUnique) {
            SPMMainModelBusLine.instance.newTransferModel.fillTransfer()
        } else {
            SPMMainModelBusLine.instance.newTransferModel.fillStandingOrder()
        }
    }

    fun registerToTransferNotification() {
        // The receiver is created only once and then reused, so every registration passes the same
        // instance to the event bus.
        if (notificationReceiverTransferNotification == null) {
            notificationReceiverTransferNotification = SPMNotificationReceiver { notification ->
                when(notification.dataState){
                    SPMDataState.IN_PROGRESS ->{
                        transferActivity.showLoader()
                    }
                    SPMDataState.READY ->{
                        transferActivity.hideLoader()
                        transferActivity.refreshView()
                    }
                    else -> {
                        transferActivity.hideLoader()
                    }
                }
            }
        }

        // Never null here, because the block above assigns it whenever it is absent.
        spmContext.eventBus.registerOnceOn("TRANSFER_NOTIFICATION", notificationReceiverTransferNotification!!)
    }

    fun unregisterToNotifications() {
        // Does nothing if no receiver was ever created; clearing the field makes the next
        // registerToTransferNotification build a fresh receiver.
        if (notificationReceiverTransferNotification != null) {
            spmContext.eventBus.unregisterOn("TRANSFER_NOTIFICATION", notificationReceiverTransferNotification)
            notificationReceiverTransferNotification = null
        }
    }

    /**
     * Used by the INST paths of sendTransfer, which divide creationTimeout by 1000 to get the
     * polling limit in seconds.
     */
    fun getIpTimeout(success: (IpTimeoutResponse) -> Unit,
                     failure: (Throwable) -> Unit){
        val call = transferApi.getIpTimeout()
        RetrofitClient.call(call, success, failure)
    }


    /**
     * Calls fillTransfer whatever the value of transferIsUnique, and falls back to an empty
     * request when the model holds no matching request. Success and failure go straight to the
     * caller.
     */
    fun getEligibility(eligibilityTimeOut: Long,
                       success: (TransferEligibilityResponse) -> Unit,
                       failure: (Throwable) -> Unit) {
        var transfert = SPMTransferWithBeneficiaryExecutionRequest()
        SPMMainModelBusLine.instance.newTransferModel.fillTransfer()
        // With no credit beneficiary, transferToSend is wrapped in the beneficiary request type.
        // Otherwise transferWithBeneficiaryToSend is sent as it is.
        if (SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary == null) {
            if (SPMMainModelBusLine.instance.newTransferModel.transferToSend != null) {
                transfert = SPMTransferWithBeneficiaryExecutionRequest(SPMMainModelBusLine.instance.newTransferModel.transferToSend!!)
            }
        } else {
            if (SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend != null) {
                transfert = SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend!!
            }
        }
        // A separate client is built so that eligibilityTimeOut applies to this call only; the
        // shared transferApi field keeps its default timeout.
        val _transferApi = RetrofitClient.buildTransferApi(spmContext, TransferApi::class.java, timeout = eligibilityTimeOut)
        val call = _transferApi.getEligibility(transfert)
        RetrofitClient.call(call, success, failure)
    }

    /**
     * Builds the request in the same way as getEligibility. Success reports only whether a
     * POTENTIAL_DUPLICATE warning is present; other warning types do not affect the result. A
     * non-successful HTTP response calls failure with null, so failure must accept null.
     */
    fun getPaymentWarnings(success: (Boolean) -> Unit,
                           failure: (Throwable?) -> Unit) {
        var transfert = SPMTransferWithBeneficiaryExecutionRequest()
        SPMMainModelBusLine.instance.newTransferModel.fillTransfer()
        if (SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary == null) {
            if (SPMMainModelBusLine.instance.newTransferModel.transferToSend != null) {
                transfert = SPMTransferWithBeneficiaryExecutionRequest(SPMMainModelBusLine.instance.newTransferModel.transferToSend!!)
            }
        } else {
            if (SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend != null) {
                transfert = SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend!!
            }
        }
        val call = transferApi.hasWarnings(transfert)
        RetrofitClient.callWithHttpResponse(call, { response ->
            if (response.isSuccessful) {
                val warningsResult = response.body()
                var potentialDuplicateTransfer : PaymentWarning? = null
                // Compares against the enum name as a string. A null body or a null warning list
                // leaves the value null, which gives false.
                warningsResult?.paymentWarnings?.forEach {
                    if(it?.paymentWarningType == PaymentWarning.PaymentWarningsType.POTENTIAL_DUPLICATE.name)
                        potentialDuplicateTransfer = it
                }
                val hasWarnings = potentialDuplicateTransfer != null
                success(hasWarnings)
            } else
                failure(null)
        }, { error ->
            failure(error)
        })
    }

    /**
     * Dispatches on three levels: unique transfer or standing order, then whether a credit
     * beneficiary exists, then whether the execution type is INST. INST transfers are polled for
     * their final status; other unique transfers use the execution response directly.
     */
    fun sendTransfer() {
        transferActivity.showLoader()
        // The loader is shown before this guard, so a repeated call while a send is in flight only
        // re-shows it. The flag is cleared by a completed transfer or standing order, or by a
        // failure.
        if (isSendingAVirement)
            return
        isSendingAVirement = true
        if (SPMMainModelBusLine.instance.newTransferModel.transferIsUnique) {
            if(SPMMainModelBusLine.instance.newTransferModel.creditBeneficiary ==null){
                // The execution type chosen in the model is copied onto the request just before it
                // is sent, so the request carries the model's latest value.
                SPMMainModelBusLine.instance.newTransferModel.transferToSend?.typeOfTransferExecution = SPMMainModelBusLine.instance.newTransferModel.typeOfTransferExecution

                // When fees is unset it is filled with "1"; this default is applied only on this
                // no-beneficiary branch.
                if(SPMMainModelBusLine.instance.newTransferModel.transferToSend?.fees == null){
                    SPMMainModelBusLine.instance.newTransferModel.transferToSend?.fees = "1"
                }
                // Fetches the polling limit first. Integer division turns a creationTimeout of
                // 45500 into a limit of 45 seconds.
                if(SPMMainModelBusLine.instance.newTransferModel.typeOfTransferExecution ==  TransferEligibilityResponse.EligibilityType.INST.name){
                    getIpTimeout(success = { ipTimeoutResponse ->
                        val timeOut = ipTimeoutResponse.creationTimeout / 1000L
                        SPMMainModelBusLine.instance.newTransferModel.transferToSend?.let{ transfert ->
                            val call = transferApi.executeTransfer(transfert)
                            // A successful response starts status polling with the body's
                            // reference. A SocketTimeoutException is reported as completion with
                            // an unknown outcome rather than as a failure.
                            RetrofitClient.callWithHttpResponse(call, { transferResult ->
                                if(transferResult.isSuccessful){
                                    startCheckingTransferStatus(transferResult = transferResult.body(), timeOut = timeOut)
                                }else{
                                    transferFailedWithResponseCode("${transferResult.code()}")
                                }
                            }, { error ->
                                if (error is SocketTimeoutException) {
                                    transferSuccessWithResponse(null)
                                }
                                else {
                                    // HTTP errors pass their status code as a string; any other
                                    // error passes an empty code.
                                    val httpException = if(error is HttpException)
                                        "${error.code()}"
                                    else
                                        ""
                                    transferFailedWithResponseCode(httpException)
                                }
                            })
                        }
                    }, failure = { e->
                        SPMMainModelBusLine.instance.newTransferModel.transferToSend?.let{ transfert ->
                            val call = transferApi.executeTransfer(transfert)
                            // This fallback path runs when the timeout fetch fails. It uses the
                            // plain call variant, which hands over the parsed body, and polls with
                            // a fixed limit of 60 seconds.
                            RetrofitClient.call(call, { transferResult ->
                                startCheckingTransferStatus(transferResult = transferResult, timeOut = 60)
                            }, { error ->
                                if (error is SocketTimeoutException) {
                                    transferSuccessWithResponse(null)
                                }
                                else {
                                    val httpException = if(error is HttpException)
                                        "${error.code()}"
                                    else
                                        ""
                                    transferFailedWithResponseCode(httpException)
                                }
                            })
                        }
                    })
                }else{
                    // Without INST there is no polling. The body goes directly to
                    // transferSuccessWithResponse, which completes only if its code equals
                    // "execution_ok".
                    SPMMainModelBusLine.instance.newTransferModel.transferToSend?.let{ transfert ->
                        val call = transferApi.executeTransfer(transfert)
                        RetrofitClient.callWithHttpResponse(call, { transferResult ->
                            if(transferResult.isSuccessful){
                                transferSuccessWithResponse(transferResult.body())
                            }
                            else {
                                transferFailedWithResponseCode("${transferResult.code()}")
                            }

                        }, { e ->
                            val httpException = if(e is HttpException)
                                "${e.code()}"
                            else
                                ""
                            transferFailedWithResponseCode(httpException)
                        })
                    }
                }
            }else{
                // Same structure as the branch above, but it sends transferWithBeneficiaryToSend
                // through executeTransferWithBeneficiary, and no fees default is applied.
                SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend?.typeOfTransferExecution = SPMMainModelBusLine.instance.newTransferModel.typeOfTransferExecution
                SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend?.let { transfert ->
                    if(SPMMainModelBusLine.instance.newTransferModel.typeOfTransferExecution ==  TransferEligibilityResponse.EligibilityType.INST.name){
                        getIpTimeout(success = { ipTimeoutResponse ->
                            val timeOut = ipTimeoutResponse.creationTimeout / 1000L
                            val call = transferApi.executeTransferWithBeneficiary(transfert)
                            RetrofitClient.callWithHttpResponse(call, {
                                if(it.isSuccessful){
                                    startCheckingTransferStatus(transferResult = it.body(), timeOut = timeOut)
                                }else{
                                    transferFailedWithResponseCode("${it.code()}")
                                }
                            }, { error ->
                                if (error is SocketTimeoutException){
                                    transferSuccessWithResponse(null)
                                }
                                else {
                                    val httpException = if(error is HttpException)
                                        "${error.code()}"
                                    else
                                        ""
                                    transferFailedWithResponseCode(httpException)
                                }
                            })
                        }, failure = { e->
                            val call = transferApi.executeTransferWithBeneficiary(transfert)
                            RetrofitClient.callWithHttpResponse(call, {
                                if(it.isSuccessful){
                                    // If the timeout fetch failed, polling uses the same fixed
                                    // 60-second limit as the branch without a beneficiary.
                                    startCheckingTransferStatus(transferResult = it.body(), timeOut = 60)
                                }else{
                                    transferFailedWithResponseCode("${it.code()}")
                                }
                            }, { error ->
                                if (error is SocketTimeoutException){
                                    transferSuccessWithResponse(null)
                                }
                                else {
                                    val httpException = if(error is HttpException)
                                        "${error.code()}"
                                    else
                                        ""
                                    transferFailedWithResponseCode(httpException)
                                }
                            })
                        })
                    }else{
                        // The non-INST beneficiary transfer also completes directly from the
                        // response body, without polling.
                        val call = transferApi.executeTransferWithBeneficiary(transfert)
                        RetrofitClient.callWithHttpResponse(call, {
                            if(it.isSuccessful){
                                transferSuccessWithResponse(it.body())
                            }
                            else {
                                transferFailedWithResponseCode("${it.code()}")
                            }
                        }, { e ->
                            val httpException = if(e is HttpException)
                                "${e.code()}"
                            else
                                ""
                            transferFailedWithResponseCode(httpException)
                        })
                    }
                }
            }
        } else {
            // Standing orders take saveBeneficiary from the beneficiary request; comparing with
            // true turns a missing request or a null flag into false.
            SPMMainModelBusLine.instance.newTransferModel.standingOrderToSend?.let { transfert ->
                transfert.saveBeneficiary = SPMMainModelBusLine.instance.newTransferModel.transferWithBeneficiaryToSend?.saveBeneficiary == true

                // An update is sent only when toUpdate is true. False or null falls through to
                // executeStandingOrder below.
                transfert.toUpdate?.let { isToUpdate ->
                    if (isToUpdate) {
                        val call = transferApi.updateStandingOrder(transfert)
                        RetrofitClient.callWithHttpResponse(call, { response ->
                            if (response.isSuccessful) {
                                // The raw body is parsed here with a Moshi instance that includes
                                // BigDecimalConverter. If parsing yields null,
                                // standingOrderSuccessWithResponse is not called.
                                val moshi = Moshi.Builder().add(BigDecimalConverter()).build()
                                val jsonTransferAdapter = moshi.adapter(SPMStandingOrderResult::class.java)

                                val standingOrder = jsonTransferAdapter.fromJson(response.body()?.string() ?: "")
                                standingOrder?.let { standingOrderResult ->
                                    standingOrderSuccessWithResponse(standingOrderResult)
                                }
                            } else {

                                // For a 512 response, only an error-body description of exactly
                                // "BAD_SIGNATURE" is passed on as the error code. For example, a
                                // 512 with description "OTHER" is reported as "512".
                                if (response.code() == 512) {

                                    //Check bad signature error code
                                    val moshi = Moshi.Builder().build()
                                    val jsonTransferAdapter = moshi.adapter(TransferErrorResult::class.java)

                                    val error = jsonTransferAdapter.fromJson(response.errorBody()?.string() ?: "")

                                    if (error != null && error.description == "BAD_SIGNATURE")
                                        transferFailedWithResponseCode(error.description ?: "")
                                    else
                                        transferFailedWithResponseCode("${response.code()}")
                                } else {
                                    transferFailedWithResponseCode("${response.code()}")
                                }
                            }
                        }, { e ->
                            val httpException = if (e is HttpException)
                                "${e.code()}"
                            else
                                ""
                            transferFailedWithResponseCode(httpException)
                        })
                        // Returns so that the executeStandingOrder call below is not also issued
                        // for an update.
                        return
                    }
                }
                // Handles responses the same way as the update call above, apart from the
                // endpoint.
                val call = transferApi.executeStandingOrder(transfert)
                RetrofitClient.callWithHttpResponse(call, { response ->
                    if(response.isSuccessful){
                        val moshi = Moshi.Builder().add(BigDecimalConverter()).build()
                        val jsonTransferAdapter = moshi.adapter(SPMStandingOrderResult::class.java)

                        val standingOrder = jsonTransferAdapter.fromJson(response.body()?.string() ?: "")
                        standingOrder?.let{ standingOrderResult ->
                            standingOrderSuccessWithResponse(standingOrderResult)
                        }
                    }else{
                        if(response.code() == 512){

                            //Check bad signature error code
                            val moshi = Moshi.Builder().build()
                            val jsonTransferAdapter = moshi.adapter(TransferErrorResult::class.java)

                            val error = jsonTransferAdapter.fromJson(response.errorBody()?.string() ?: "")

                            if(error != null && error.description == "BAD_SIGNATURE")
                                transferFailedWithResponseCode(error.description ?: "")
                            else
                                transferFailedWithResponseCode("${response.code()}")
                        }else{
                            transferFailedWithResponseCode("${response.code()}")
                        }
                    }
                }, { e ->
                    val httpException = if(e is HttpException)
                        "${e.code()}"
                    else
                        ""
                    transferFailedWithResponseCode(httpException)
                })
            }
        }
    }

    // Polls the transfer status until it is final or the timeout (in seconds) is exceeded
    internal fun startCheckingTransferStatus(transferResult: SPMTransferResult?, timeOut: Long, timeSpent: Long = 0){
        // Each poll measures only its own request time and adds it to timeSpent. With a 30-second
        // limit and polls of 12000 ms each, spent reaches 36000 after the third poll, which
        // exceeds 30000, so the flow completes with an unknown outcome. The next poll is issued as
        // soon as a response arrives, with no pause between polls.
        val start = System.currentTimeMillis()
        val request = TransferDemandRequest()
        // A null result leaves referenceOperation unset on the request.
        transferResult?.let{
            request.referenceOperation = it.referenceOperation
        }
        SPMMainModelBusLine.instance.selectPrimaryContractModel?.let{ primaryContractModel ->
            request.primaryContract = primaryContractModel.currentPrimaryContract.primaryContractReference
        }
        val call = transferApi.getTransferDetails(request)
        RetrofitClient.call(call, { response ->
            if(response.status == null){
                transferSuccessWithResponse(null)
                return@call
            }

            // CREA and INIT keep polling until the limit is reached. POSI completes, ANNU fails
            // with "TRANSFER_ANNU", and any other status fails with "UNKNOWN_TRANSFER_STATUS".
            when(response.status){
                "CREA", "INIT" ->{
                    val spent = timeSpent + (System.currentTimeMillis()-start)
                    if(spent > timeOut * 1000){
                        transferSuccessWithResponse(null)
                    }else{
                        startCheckingTransferStatus(transferResult =  transferResult, timeOut = timeOut, timeSpent = spent)
                    }
                }
                "POSI" ->{
                    // Passes the original execution result, so completion still requires its code
                    // to be "execution_ok"; any other code fails with its reason.
                    transferSuccessWithResponse(transferResult)
                }
                "ANNU" ->{
                    transferFailedWithResponseCode("TRANSFER_ANNU")
                }
                else ->{
                    transferFailedWithResponseCode("UNKNOWN_TRANSFER_STATUS")
                }
            }
        }, {
            // Polling errors are reported as completion with an unknown outcome, not as failures.
            transferSuccessWithResponse(null)
        })
    }

    /**
     * A null result means the outcome is unknown, and it leads to COMPLETED_WITH_TIMEOUT. A result
     * whose code is "execution_ok", compared without regard to case, leads to COMPLETED. Both
     * cases refresh the transfer history and the beneficiaries. Any other code fails with the
     * result's reason, or an empty string when the reason is null.
     */
    internal fun transferSuccessWithResponse(transferResult: SPMTransferResult?) {
        if (transferResult == null || transferResult.code.equals("execution_ok", ignoreCase = true)) {
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.let { primaryContractModel ->

                val parameter = SPMTransferHistoryRequest(
                        25,
                        1,
                        primaryContractModel.currentPrimaryContract.primaryContractReference)

                primaryContractModel.transferModel.fetchTransferHistory(activity, parameter, false)
                primaryContractModel.transferModel.fetchBeneficiaries(activity, true)
            }
            activity.applicativeConstants.log("VIREMENT", "GO TO COMPLETE")

            if (transferResult == null) {
                transferActivity.changeStep(PaymentFragment.SPMTransferState.COMPLETED_WITH_TIMEOUT)
            } else {
                transferActivity.changeStep(PaymentFragment.SPMTransferState.COMPLETED)
            }
            // Cleared only on completion; the other branch clears it through
            // transferFailedWithResponseCode.
            isSendingAVirement = false
        }else{
            val reason = transferResult.reason
            transferFailedWithResponseCode(reason ?: "")
        }
    }

    /**
     * Completion requires the status "execution_ok", compared without regard to case, and it
     * refreshes the standing-order history and the beneficiaries. Any other status fails with a
     * composed code: message "Refused", status "KO" and reference "123" give "Refused - KO: 123".
     * An IOException is reported as "PARSING ERROR".
     */
    private fun standingOrderSuccessWithResponse(standingOrderResult: SPMStandingOrderResult) {
        try {
             if(standingOrderResult.status.equals("execution_ok", ignoreCase = true)){
                SPMMainModelBusLine.instance.selectPrimaryContractModel?.let { primaryContractModel ->

                    primaryContractModel.transferModel.fetchStandingOrderHistory(activity, primaryContractModel)
                    primaryContractModel.transferModel.fetchBeneficiaries(activity, true)
                }

                activity.applicativeConstants.log("VIREMENT", "GO TO COMPLETE")

                isSendingAVirement = false
                transferActivity.changeStep(PaymentFragment.SPMTransferState.COMPLETED)
            }else{
                transferFailedWithResponseCode("${standingOrderResult.message} - ${standingOrderResult.status}: ${standingOrderResult.operationReference}")
            }
        } catch (e: IOException) {
            activity.applicativeConstants.printStackTraceInDebug(e)
            transferFailedWithResponseCode("PARSING ERROR")
        }

    }

    /**
     * The branch depends on the model's current execution type, so standing-order failures follow
     * it as well. On the INST branch errorCode is not passed to the UI.
     */
    internal fun transferFailedWithResponseCode(errorCode: String) {
        // INST failures show the INST modal and reset the sending flag. The app2app state is not
        // cleaned here; only the other branch does that.
        if(SPMMainModelBusLine.instance.newTransferModel.typeOfTransferExecution ==  TransferEligibilityResponse.EligibilityType.INST.name){
            isSendingAVirement = false
            transferActivity.showTransferInstErrorModal()
        }else{
            transferActivity.registerToTransferErrorNotification(errorCode)
            isSendingAVirement = false
            transferActivity.cleanApp2AppState()
        }
    }

    /**
     * A beneficiary whose needSignature() returns true goes straight to the signing step, without
     * a server call. Otherwise the server decides: true marks the beneficiary NOT_SIGNED and goes
     * to signing, and false fills and sends the request. The !! operators make a non-null account,
     * name, amount, currency and needSignature result a precondition; a null throws
     * NullPointerException. Fields that do not apply are sent as empty strings.
     */
    fun checkSignatureRequired() {
        var beneficiaryDetailsAccount = ""
        var beneficiaryDetailsRIB = ""
        var beneficiaryDetailsName = ""
        var beneficiaryTransferAmount = ""
        var beneficiaryTransferCurrencyCode = ""

        val newTransferModel = SPMMainModelBusLine.instance.newTransferModel

        val debitContractReference = newTransferModel.debitPrimaryContract?.primaryContractReference ?: ""

        if (newTransferModel.creditBeneficiary != null) {
            if (newTransferModel.creditBeneficiary?.needSignature()!!) {
                transferActivity.showLoader()
                callSignature()
                return
            } else {
                // Spaces are removed, so "LU12 3456" is sent as "LU123456".
                beneficiaryDetailsAccount = newTransferModel.creditBeneficiary!!.account!!.replace(" ", "")
                beneficiaryDetailsName = newTransferModel.creditBeneficiary!!.name!!
                newTransferModel.transferWithBeneficiaryToSend?.let{
                    beneficiaryTransferAmount = it.amount!!.toString()
                    beneficiaryTransferCurrencyCode = it.currency!!
                }
            }
        } else {
            if (newTransferModel.creditPrimaryContract != null) {
                // referenceTo is filled only for transfers to one of the user's own contracts;
                // otherwise it stays empty.
                beneficiaryDetailsRIB = newTransferModel.creditPrimaryContract?.primaryContractReference!!
            }
            beneficiaryDetailsAccount = newTransferModel.creditAccount?.ibanAccount?.replace(" ", "") ?: ""
            newTransferModel.transferToSend?.let{
                beneficiaryTransferAmount = it.amount?.toString() ?: ""
                beneficiaryTransferCurrencyCode = it.currency!!
            }
        }

        // "DEFAULT" is sent when the model has no execution type.
        val typeOfTransferExecution = newTransferModel.typeOfTransferExecution ?: "DEFAULT"
        val call = transferApi.isSignatureRequired(SPMTransferSignatureRequired(
                referenceFrom = debitContractReference,
                referenceTo = beneficiaryDetailsRIB,
                account = beneficiaryDetailsAccount,
                amount = beneficiaryTransferAmount,
                currency = beneficiaryTransferCurrencyCode,
                name = beneficiaryDetailsName,
                typeOfTransferExecution = typeOfTransferExecution))

        RetrofitClient.call(call, {
            transferActivity.hideLoader()


            // signatureRequired must not be null; a null throws NullPointerException inside the
            // success callback.
            if (it.signatureRequired!!) {
                // For transfers to the user's own accounts there is no beneficiary, so the safe
                // call makes this assignment do nothing.
                newTransferModel.creditBeneficiary?.signStatus = SPMTransferBeneficiary.SignedStatus.NOT_SIGNED
                callSignature()
            } else {
                registerToSendTransferNotification()
            }
        }, { e ->

            transferActivity.showGenericError()
            transferActivity.hideLoader()
            activity.applicativeConstants.log("error signature request  : ", e.toString())
        })
    }

    /**
     * Both the local needSignature check and a server answer of signatureRequired reach the
     * signing step through here.
     */
    private fun callSignature() {
        transferActivity.changeStep(PaymentFragment.SPMTransferState.PASSWORD_SIGN)
    }

    /**
     * The BIC is uppercased with Locale.ROOT, so the result does not depend on the device
     * language, for example on dotted and dotless i. A network error calls the same failure
     * callback as an invalid BIC.
     */
    fun validateBIC(bic: String,
                    success: SPMCallBackWithoutResponse,
                    failure: SPMCallBackWithoutResponse){
        val call = transferApi.validateBIC("${bic.toUpperCase(Locale.ROOT)}")
        RetrofitClient.call(call, { response ->
            if(response.valid){
                success.callBack()
            }else{
                failure.callBack()
            }
        }, {
            failure.callBack()
        })
    }
}
