/*
 * Builds a TransferApi through RetrofitClient from the activity's spmContext and calls back into
 * its GenericInterface; withStandardParam forwards directly to doSomething.
 */
package lu.cyvanex.spm.core.genericDocumentation

import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.transfer.TransferApi

class GenericController(var fragment: GenericInterface, activity: GenericActivity) {
    val api: TransferApi = RetrofitClient.buildPaymentApi(
        activity.spmContext,
        TransferApi::class.java
    )

    fun withStandardParam() {
        fragment.doSomething()
    }

    fun funWithSuccessAndErrorInParams(onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
    }
}
