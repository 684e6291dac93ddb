/*
 * Retrofit endpoint that posts an account-opening request relative to the base URL and returns the
 * raw, unparsed response body.
 */
package lu.cyvanex.spm.data.services.openingAccount

import lu.cyvanex.spm.data.domain.openingAccount.SPMOpenAccountRequest

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SPMOpenAccountApi {
    @POST("sendOpenAccount")
    fun sendOpenAccount(@Body openAccountRequest: SPMOpenAccountRequest): Call<ResponseBody>
}
