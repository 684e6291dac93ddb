/*
 * Gson response body returned after step-up validation. jwtToken is the only constructor parameter
 * without a default, so code that builds this class directly must pass it, even if only as null.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class StepupValidationChallengeResponse(
        @SerializedName("LH_token")
        var LH_token:String?=null,
        @SerializedName("callback")
        var callback:String?=null,
        @SerializedName("redirectType")
        var redirectType:String?=null,
        @SerializedName("jwtToken")
        var jwtToken:String?
)
