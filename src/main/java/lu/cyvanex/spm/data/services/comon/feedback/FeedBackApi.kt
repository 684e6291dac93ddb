/*
 * Declares one Retrofit POST whose converted feedback request becomes the body; the reply stays a
 * raw ResponseBody.
 */
package lu.cyvanex.spm.data.services.comon.feedback

import lu.cyvanex.spm.data.domain.feedback.SPMFeedBackRequest

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Feedback api
 */
interface FeedBackApi {

    @POST("sendFeedback")
    fun sendFeedBack(@Body feedbackRequet: SPMFeedBackRequest): Call<ResponseBody>
}
