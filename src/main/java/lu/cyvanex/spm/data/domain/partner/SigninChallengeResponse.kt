/*
 * Gson response body for a sign-in challenge, carrying a challenge identifier and a public key as
 * nullable strings.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class SigninChallengeResponse(
        @field:SerializedName("challengeId")
        var challengeId: String? = null,
        @field:SerializedName("pubKey")
        var pubKey: String? = null
)
