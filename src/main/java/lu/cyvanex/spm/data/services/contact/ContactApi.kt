/*
 * Declares one Retrofit POST that sends a contact request as its body and returns the raw
 * ResponseBody.
 */
package lu.cyvanex.spm.data.services.contact

import lu.cyvanex.spm.data.domain.contact.SPMContactRequest

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Contact api
 */
interface ContactApi {

    @POST("mobileContactMail")
    fun sendContact(@Body contactRequest: SPMContactRequest): Call<ResponseBody>
}
