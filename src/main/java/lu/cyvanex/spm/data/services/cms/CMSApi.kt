/*
 * Fetches the raw body of whatever URL is passed on each call.
 */
package lu.cyvanex.spm.data.services.cms

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface CMSApi {

    @GET
    fun getUrlContent(@Url url: String): Call<ResponseBody>

}
