/*
 * Gson request body that answers a step-up challenge. Every field is non-null, with the strings
 * defaulting to empty and connectionEvent to false, so every key appears in the JSON even when
 * unset.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class StepupValidationChallengeRequest(
        @SerializedName("answer")
        var answer:String="",
        @SerializedName("applicationCaller")
        var applicationCaller:String="",
        @SerializedName("challengeId")
        var challengeId:String="",
        @SerializedName("connectionEvent")
        var connectionEvent:Boolean=false,
        @SerializedName("connectionType")
        var connectionType:String=""
)
