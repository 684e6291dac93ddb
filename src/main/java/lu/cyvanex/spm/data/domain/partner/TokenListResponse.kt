/*
 * Gson response that pairs the device used for the connection with an optional list of TokenLT
 * entries.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class TokenListResponse(
    @SerializedName("deviceUsedForConnnexion")
    var deviceUsedForConnnexion: String,
    @SerializedName("tokens")
    var tokens: List<TokenLT>?
)
