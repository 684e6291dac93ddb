/*
 * Gson request body that opens a step-up challenge. applicationCaller, luxTrustType and ssn
 * default to empty strings rather than null, so Gson always writes them. tokenType and the nested
 * challengeContext stay null, and are left out of the JSON, until they are set.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class StepUpChallengeRequest (
    @SerializedName("applicationCaller")
    var applicationCaller:String ="",
    @SerializedName("luxTrustType")
    var luxTrustType:String="",
    @SerializedName("ssn")
    var ssn:String="",
    @SerializedName("tokenType")
    var tokenType:String?=null,
    @SerializedName("challengeContext")
    var challengeContext: StepUpContextRequest ?= null
    ){

    /**
     * Context attached to a step-up challenge. operation defaults to CONNECTION, and the three
     * flags default to false. keys and values start as empty lists, so they serialize as [] rather
     * than being omitted, unless a caller sets them to null.
     */
    class StepUpContextRequest (
        @SerializedName("blocking")
        var blocking:Boolean=false,
        @SerializedName("isin")
        var isin:Boolean=false,
        @SerializedName("standing")
        var standing:Boolean=false,
        @SerializedName("operation")
        var operation:String="CONNECTION",
        @SerializedName("keys")
        var keys:List<String>? = ArrayList<String>(),
        @SerializedName("values")
        var values:List<String>? = ArrayList<String>()
    )
}
