/*
 * Requests the credit or debit advice of an account movement as a PDF response body through the
 * payment TransferApi. Each method builds a TransferApi from the given SPMContext and reads its
 * identifiers from the request object. It issues the call only when all of those identifiers are
 * non-null. It then hands the caller's success and failure callbacks to RetrofitClient.call.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.movements

import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.transfer.TransferApi
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferCreditAdviceFromMovementRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferDebitAdviceFromMovementRequest
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import okhttp3.ResponseBody

class MovementDetailsController {
    fun getCreditAdviceFromMovement(spmContext: SPMContext, transferCreditAdviceFromMovementRequest: SPMTransferCreditAdviceFromMovementRequest, success: (body: ResponseBody) -> Unit, failure: (throwable: Throwable) -> Unit) {
        // This is published before the null checks, so the IN_PROGRESS state goes out even when no
        // request is sent.
        SPMEventBus.getInstance().pushNotification("CREDIT_DOWNLOAD_PDF_STATE_CHANGE", SPMDataState.IN_PROGRESS)

        val transferApi: TransferApi = RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java)
        val primaryContract = transferCreditAdviceFromMovementRequest.primaryContract
        val movementId = transferCreditAdviceFromMovementRequest.movementId
        val contractReference = transferCreditAdviceFromMovementRequest.contractReference

        // If any of the three identifiers is null, the method returns without calling success or
        // failure; the movement id has surrounding whitespace trimmed before it is sent.
        if (primaryContract != null && movementId != null && contractReference != null) {
            RetrofitClient.call(transferApi.getCreditAdviceFromMovementAsPDF(primaryContract, movementId.trim(), contractReference), success, failure)
        }
    }

    fun getDebitAdviceFromMovement(spmContext: SPMContext, transferDebitAdviceFromMovementRequest: SPMTransferDebitAdviceFromMovementRequest, success: (body: ResponseBody) -> Unit, failure: (throwable: Throwable) -> Unit) {
        val transferApi: TransferApi = RetrofitClient.buildPaymentApi(spmContext, TransferApi::class.java)
        val primaryContract = transferDebitAdviceFromMovementRequest.primaryContract
        val movementId = transferDebitAdviceFromMovementRequest.movementId

        // Unlike the credit variant, this method pushes no event and needs no contract reference;
        // a null identifier again means neither callback runs.
        if (primaryContract != null && movementId != null) {
            RetrofitClient.call(transferApi.getDebitAdviceFromMovementAsPDF(primaryContract, movementId.trim()), success, failure)
        }
    }
}
