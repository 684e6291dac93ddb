/*
 * Retrofit client for the MIFID profile reminder: one call asks whether an update reminder is
 * required for a primary contract, the other dismisses it.
 */
package lu.cyvanex.spm.data.services.mifid

import lu.cyvanex.spm.data.domain.mifid.DismissMifidProfileReminderRequest
import lu.cyvanex.spm.data.domain.mifid.PrimaryContractIdRequest
import lu.cyvanex.spm.data.domain.mifid.UpdateReminderRequiredResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface MifidAPIClient {
      @POST("api/mifid/checkMifidProfileUpdateReminderRequired")
      fun checkMifidProfileUpdateReminderRequired(@Body primCtrId: PrimaryContractIdRequest): Call<UpdateReminderRequiredResponse>

      /**
       * The reply stays an unparsed ResponseBody, which OkHttp requires the caller to close.
       */
      @POST("api/mifid/dismissMifidProfileUpdateReminder")
      fun dismissMifidProfileUpdateReminder(@Body dismissMifidProfileReminderRequest: DismissMifidProfileReminderRequest): Call<ResponseBody>
}
