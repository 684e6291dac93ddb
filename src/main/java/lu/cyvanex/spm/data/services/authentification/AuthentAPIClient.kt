/*
 * Declares authentication calls that request an SMS, fetch the order number used when resending
 * it, and read a rekey alert. Paths are relative to the Retrofit base URL, and raw ResponseBody
 * results are not converted.
 */
package lu.cyvanex.spm.data.services.authentification

import lu.cyvanex.spm.data.domain.authentication.RekeyAlertResponse
import lu.cyvanex.spm.data.domain.luxtrustmobilesms.LTOrderNumberSMSResponse
import lu.cyvanex.spm.data.domain.luxtrustmobilesms.RequestLuxTrustSms

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthentAPIClient {

    @POST(value = "requestLuxTrustSms")
    fun requestLuxTrustSms(
        @Body requestLTSMS: RequestLuxTrustSms
    ): Call<ResponseBody>

    @POST(value = "orderNumberForSmsResend")
    fun getOrderNumberForSMSResend(): Call<LTOrderNumberSMSResponse>

    @GET("rekey-alert/get")
    fun getRekeyAlert():Call<RekeyAlertResponse>
}
