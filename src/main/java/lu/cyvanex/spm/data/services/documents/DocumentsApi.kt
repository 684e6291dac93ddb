/*
 * Declares the Retrofit endpoints for documents: dematerialization operations and status,
 * e-document filters, per-year document lists, unread counts and selected-document downloads, plus
 * desknotes and advice files. Each method returns an unexecuted Call, so the caller decides
 * whether to execute or enqueue it. Paths resolve against the base URL of the Retrofit instance
 * that creates this interface. Endpoints typed ResponseBody hand back the raw stream, which the
 * caller must read and close.
 */
package lu.cyvanex.spm.data.services.documents

import lu.cyvanex.spm.data.domain.documents.DesknoteGetRequest
import lu.cyvanex.spm.data.domain.documents.DesknoteGetResponse
import lu.cyvanex.spm.data.domain.documents.SPMBoxSize
import lu.cyvanex.spm.data.domain.documents.SPMDematerializationOperationResponse
import lu.cyvanex.spm.data.domain.documents.SPMDematerializationRequest
import lu.cyvanex.spm.data.domain.documents.SPMDocumentDemat
import lu.cyvanex.spm.data.domain.documents.SPMDocumentDematResponse
import lu.cyvanex.spm.data.domain.documents.SPMDocumentFilter
import lu.cyvanex.spm.data.domain.documents.SPMDocuments

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This class contains all the api calls about documents.
 */
interface DocumentsApi {

    @POST("dematerialization/createOperation")
    fun createDematerializationOperation(@Body dematerializationRequest: SPMDematerializationRequest): Call<SPMDematerializationOperationResponse>

    /**
     * Retrofit omits a null query parameter, so a null lang sends only the token.
     */
    @GET("Download")
    fun downloadDocument(
        @Query("token") documentRequestToken: String,
        @Query("lang") lang: String?): Call<ResponseBody>

    @GET("edocuments/documentFilter")
    fun fetchDocumentFilter(): Call<SPMDocumentFilter>

    /**
     * Both values are substituted into path segments, and year is written in decimal.
     */
    @GET("edocuments/{primaryContractReference}/documents/{year}")
    fun fetchDocuments(
        @Path("primaryContractReference") primaryContractReference: String,
        @Path("year") year: Int): Call<SPMDocuments>

    @POST("dematerialization/status")
    fun fetchNoPaperPrimaryContract(@Body spmDocumentDemat: SPMDocumentDemat?): Call<SPMDocumentDematResponse>

    @GET("edocuments/{primaryContractReference}/nbUnreadDocuments")
    fun fetchNumberUnreadDocuments(@Path("primaryContractReference") primaryContractReference: String): Call<SPMBoxSize?>

    @POST("dematerialization/primaryContractList")
    fun fetchPrimaryContractList(): Call<List<SPMDocumentDematResponse?>>

    @GET("advices/{id}/file")
    fun getBeAdvisedNewsDocument(@Path("id") id: String): Call<ResponseBody>

    @POST("desknote/get")
    fun getDesknote(@Body desknoteRequest: DesknoteGetRequest): Call<DesknoteGetResponse?>

    /**
     * documentList travels as a single query value, so the caller must join several documents into
     * one string first.
     */
    @GET("edocuments/{primaryContractReference}/getSelectedDocuments")
    fun getSelectedDocuments(
        @Path("primaryContractReference") primaryContractReference: String,
        @Query("documentList") documentList: String): Call<ResponseBody>

}
