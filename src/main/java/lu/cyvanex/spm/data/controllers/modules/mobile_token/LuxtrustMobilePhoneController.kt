/*
 * Wraps two authentication requests for the SMS flow: fetching an order number for an SMS resend,
 * and requesting the first SMS for a phone number. Each call builds an AuthentAPIClient with
 * RetrofitClient.buildGclApi from the given context and passes the outcome to the caller's
 * callbacks.
 */
package lu.cyvanex.spm.data.controllers.modules.mobile_token

import lu.cyvanex.spm.data.domain.luxtrustmobilesms.LTOrderNumberSMSResponse
import lu.cyvanex.spm.data.domain.luxtrustmobilesms.RequestLuxTrustSms
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.authentification.AuthentAPIClient
import lu.cyvanex.spm.data.utils.context.SPMContext
import okhttp3.ResponseBody
import retrofit2.Response

class LuxtrustMobilePhoneController {

    fun getOrderNumberForSMSResend(
        spmContext: SPMContext,
        success: (LTOrderNumberSMSResponse) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        RetrofitClient.call(RetrofitClient.buildGclApi(spmContext, AuthentAPIClient::class.java)
            .getOrderNumberForSMSResend(), success, failure)
    }

    fun askInitialSMS(spmContext: SPMContext,
                      phoneNumber: String,
                      success: (Response<ResponseBody>) -> Unit,
                      failure: (Throwable) -> Unit) {
        // callWithHttpResponse gives success the raw Response, so the caller can read the status
        // code instead of a parsed body.
        RetrofitClient.callWithHttpResponse(RetrofitClient.buildGclApi(spmContext, AuthentAPIClient::class.java)
            .requestLuxTrustSms(RequestLuxTrustSms(phoneNumber)), success, failure)
    }
}
