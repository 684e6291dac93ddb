package lu.cyvanex.spm.data.domain.aggregation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Account To Aggregate Data Response
 *
 * @property connectionId
 * @property redirectUri
 * @property url
 */
@Keep
data class AccountToAggregateDataResponse(
    var connectionId: String? = null,
    @SerializedName("redirectUri")
    val redirectUri: String? = null,
    var url:String? = null
)
