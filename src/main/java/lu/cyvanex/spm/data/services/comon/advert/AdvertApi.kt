/*
 * Fetches advert content from a caller-supplied path. With encoded=true its slashes stay
 * unescaped, os=and is always sent, and extra query pairs are optional.
 */
package lu.cyvanex.spm.data.services.comon.advert

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AdvertApi {

    @GET ("{url}?os=and")
    fun getAdvertCustom(
        @Path(value = "url", encoded = true) url: String,
        @QueryMap args: Map<String, String>?
    ): Call<ResponseBody>

}
