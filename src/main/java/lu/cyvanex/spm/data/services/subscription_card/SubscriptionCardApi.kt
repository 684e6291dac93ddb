/*
 * Sends a card subscription request and returns the raw response body unparsed, which the caller
 * must read and close.
 */
package lu.cyvanex.spm.data.services.subscription_card

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SubscriptionCardApi {

  @POST("sendCardSubscription")
  fun sendCardSubscription(
    @Body
    openAccountRequest: CardSubscriptionRequest
  ): Call<ResponseBody>
}
