/*
 * Declares two Retrofit POST endpoints: one sends a request model and reads the status, and the
 * other sends no body and returns the raw response.
 */
package lu.cyvanex.spm.data.services.genius

import lu.cyvanex.spm.data.domain.genius.GeniusRootEligibility
import lu.cyvanex.spm.data.models.genius.GeniusRequestModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * This class contains all the api calls about genius.
 */
interface GeniusApi {

    @POST("primaryContract/geniusStatus/get")
    fun getGeniusStatus(@Body geniusRequestModel: GeniusRequestModel): Call<GeniusRootEligibility>

    @POST("primaryContract/createGeniusObjection")
    fun createGeniusobjection(): Call<ResponseBody>
}
