/*
 * Declares one GET for step-up authentication that returns a DoStepUpResponse.
 */
package lu.cyvanex.spm.data.services.authentification

import lu.cyvanex.spm.data.domain.authentication.login.DoStepUpResponse

import retrofit2.Call
import retrofit2.http.GET

interface WloApi {

    @GET(value = "wlo/doAuthentUp")
    fun doAuthentUp(): Call<DoStepUpResponse>

}
