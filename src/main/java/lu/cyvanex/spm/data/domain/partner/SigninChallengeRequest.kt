/*
 * Gson request body that asks for a sign-in challenge, sending the calling application and the
 * connection type as nullable strings.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class SigninChallengeRequest(
        @field:SerializedName("applicationCaller")
        var applicationCaller: String? = null,
        @field:SerializedName("connectionType")
        var connectionType: String? = null
)
