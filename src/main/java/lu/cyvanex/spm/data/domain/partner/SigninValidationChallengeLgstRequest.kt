/*
 * Gson request body that answers a sign-in challenge. Only answer, applicationCaller and
 * challengeId have explicit JSON names. The other properties use Gson's field naming, which by
 * default is the property name. lightAuthent defaults to false.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class SigninValidationChallengeLgstRequest(
        @field:SerializedName("answer")
        var answer: String? = null,
        @field:SerializedName("applicationCaller")
        var applicationCaller: String? = null,
        @field:SerializedName("challengeId")
        var challengeId: String? = null,
        var lgsToken: String? = null,
        var connectionType: String? = null,
        var deviceId: String?= null,
        val lightAuthent: Boolean? = false

) {}
