/*
 * Gson request body that validates a sign-in challenge for a userId. Only connectionType and
 * userId have explicit JSON names. lightAuthent defaults to false and every other field defaults
 * to null.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class SigninValidationChallengeRequest(
        val answer: String? = null,
        val applicationCaller: String? = null,
        val challengeId: String? = null,
        @field:SerializedName("connectionType")
        val connectionType: String? = null,
        @field:SerializedName("userId")
        val userId: String? = null,
        val lightAuthent: Boolean? = false
)
