/*
 * Drives the transfer validation screen: on creation it binds the view and asks for a fee
 * estimate, then hands the result, or null, back to the screen. The request comes from the
 * new-transfer model held by SPMMainModelBusLine.getInstance(). After fillTransfer runs, the
 * request uses either the plain transfer payload or the one with a beneficiary. Executing the
 * transfer only moves the screen forward, and onStart and onResume do nothing.
 */
package lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.validation

import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.validation.ValidationSubFragment
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.transfer.SPMEstimateFeesResult
import lu.cyvanex.spm.data.services.transfer.TransferApi
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferWithBeneficiaryExecutionRequest
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver

class ValidationSubFragmentControllerImpl(private val activity: ValidationSubFragment): ValidationSubFragmentController {

    private var notificationReceiverSignatureRequired: SPMNotificationReceiver? = null


    override fun onCreate() {
        // The view is bound first because the fee load may call refreshWithEstimatedFees at once
        // when the amount is missing or zero.
        activity.bindView()
        loadEstimatedFees()
    }

    override fun onStart() {
    }

    override fun onResume() {

    }

    private fun registerToSignatureRequiredError() {
        if (notificationReceiverSignatureRequired == null) {
            notificationReceiverSignatureRequired =
                SPMNotificationReceiver { notification: SPMNotification? ->
                    if (notification!!.dataState == SPMDataState.ERROR) {
                        activity.activateValidateButton()
                    }
                }
        }
        activity.spmContext.eventBus.registerOnceOn("SIGNATURE_REQUIRED", notificationReceiverSignatureRequired!!)
    }

    override fun executeTransfer() {
        activity.goToNextScreen()
    }

    /**
     * Reads the model from SPMMainModelBusLine.getInstance() on each call instead of keeping a
     * copy.
     */
    fun getNewTransferModel(): SPMNewTransferModel {
        return SPMMainModelBusLine.getInstance().newTransferModel
    }

    private fun loadEstimatedFees() {
        // This default request is kept when the chosen payload below is null.
        var request = SPMTransferWithBeneficiaryExecutionRequest()
        // Must run before the branches, which read transferToSend and
        // transferWithBeneficiaryToSend.
        SPMMainModelBusLine.getInstance().newTransferModel.fillTransfer()
        // With no credit beneficiary, transferToSend is wrapped; otherwise
        // transferWithBeneficiaryToSend is used as it is.
        if (SPMMainModelBusLine.getInstance().newTransferModel.creditBeneficiary == null) {
            if (SPMMainModelBusLine.getInstance().newTransferModel.transferToSend != null) {
                request = SPMTransferWithBeneficiaryExecutionRequest(SPMMainModelBusLine.getInstance().newTransferModel.transferToSend!!)
            }
        } else {
            if (SPMMainModelBusLine.getInstance().newTransferModel.transferWithBeneficiaryToSend != null) {
                request = SPMMainModelBusLine.getInstance().newTransferModel.transferWithBeneficiaryToSend!!
            }
        }
        // A null or zero amount skips the network call, so an amount of 0.00 shows null fees; a
        // failed call also gives null.
        if (request.amount == null || request.amount!!.toDouble() == 0.0) {
            activity.refreshWithEstimatedFees(null)
        } else
            RetrofitClient.call(RetrofitClient.buildTransferApi(activity.spmContext, TransferApi::class.java).estimateFees(request),
                { response: SPMEstimateFeesResult -> activity.refreshWithEstimatedFees(response) },
                { exception: Throwable -> activity.refreshWithEstimatedFees(null) })
    }
}
