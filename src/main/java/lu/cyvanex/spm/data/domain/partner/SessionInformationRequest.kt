/*
 * Gson request body holding one nullable session identifier, serialized as sessionId.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class SessionInformationRequest (

    @SerializedName("sessionId")
    var sessionId: String? = null
)
