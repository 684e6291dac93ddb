/*
 * Requests the customer's information from the customer API for the given context and passes the
 * resulting model or error to the caller's callbacks.
 */
package lu.cyvanex.spm.data.controllers.customer

import lu.cyvanex.spm.data.models.customer.CustomerModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.customer.CustomerApi
import lu.cyvanex.spm.data.utils.context.SPMContext

internal class CustomerController {

    fun fetchCustomerInformations(
        spmContext: SPMContext,
        success: (customerInformation: CustomerModel) -> Unit,
        failure: (t: Throwable) -> Unit
    ) {
        // The API is built on each call from the supplied context, and the request is then handed
        // to RetrofitClient.call with both callbacks.
        val customerInformations = RetrofitClient.buildCustomerApi(spmContext, CustomerApi::class.java)
            .getCustomerInformation()

        RetrofitClient.call(customerInformations, success, failure)
    }

}
