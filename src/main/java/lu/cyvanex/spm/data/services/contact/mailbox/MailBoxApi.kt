/*
 * Declares the mailbox calls as Retrofit endpoints relative to the base URL. Most are POSTs that
 * carry a request object through the configured converter, and the one GET takes path segments
 * instead. Each method only builds a Call, so nothing reaches the network until the caller runs
 * execute or enqueue. Calls returning ResponseBody hand over the raw stream, which the reader must
 * close.
 */
package lu.cyvanex.spm.data.services.contact.mailbox

import lu.cyvanex.spm.data.domain.contact.mailbox.SPMMailBoxSize
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.CanalReturnEventRequest
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMDeleteMessageRequest
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMMailBoxSizeRequest
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMMessageRequest
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMSendBmdEventrequest
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.domain.mailbox.SPMMailListRequest
import lu.cyvanex.spm.data.domain.mailbox.SPMMailListResponse

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MailBoxApi {

    /**
     * The caller builds the RequestBody itself, so the converter is skipped and the caller sets
     * the content type.
     */
    @POST("mails")
    fun postMessage(@Body body: RequestBody): Call<ResponseBody>

    @POST("delete/mailList")
    fun deleteMailList(@Body deleteMessageRequest: SPMDeleteMessageRequest): Call<ResponseBody>

    /**
     * Unlike the list and detail calls, this returns only a size object, built from a separate
     * request.
     */
    @POST("head/mails")
    fun fetchMailBoxSize(@Body mailboxSizeRequest: SPMMailBoxSizeRequest): Call<SPMMailBoxSize>

    @POST("get/mails")
    fun getMailList(@Body mailListRequest: SPMMailListRequest): Call<SPMMailListResponse>

    /**
     * The bare id string is the whole request body, encoded by the configured converter rather
     * than wrapped in an object.
     */
    @POST("get/mail")
    fun getMail(@Body id: String): Call<SPMMailDetails>

    @POST("delete/mails")
    fun deleteMail(@Body messageRequest: SPMMessageRequest): Call<ResponseBody>

    @POST("pewrapper/active-features/get")
    fun getMailPeFeatureFlipping(): Call<List<String>>

    /**
     * Both ids fill path segments and are URL-encoded by Retrofit; the attachment comes back as
     * raw bytes in ResponseBody.
     */
    @GET("mails/{idMail}/attachments/{idAttachment}")
    fun retrieveAttachment(
        @Path("idMail") idMail: String,
        @Path("idAttachment") idAttachment: String
    ): Call<ResponseBody>

    @POST("bmd/messagerieConsultationEvent/send")
    fun sendBmdEvent(@Body sendBmdEventrequest: SPMSendBmdEventrequest): Call<ResponseBody>

    @POST("bmd/messagerieCanalReturnInterestedEvent/send")
    fun sendCanalReturnInterestedEvent(@Body canalReturnEventRequest: CanalReturnEventRequest): Call<ResponseBody>
}
