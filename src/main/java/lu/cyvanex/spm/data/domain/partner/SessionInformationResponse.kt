/*
 * Gson response body with three nullable strings, tppAppId, tppName and tppScope, each left null
 * when the JSON lacks it.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class SessionInformationResponse (

    @SerializedName("tppAppId")
    var tppAppId: String? = null,

    @SerializedName("tppName")
    var tppName: String? = null,

    @SerializedName("tppScope")
    var tppScope: String? = null
)
