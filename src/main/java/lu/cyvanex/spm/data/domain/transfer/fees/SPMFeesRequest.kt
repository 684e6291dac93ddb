/*
 * Carries the inputs of a fee lookup, mapped to JSON by Moshi; four properties are sent under
 * different JSON key names, while linkedPtnCode and ptnCode keep their own names.
 */
package lu.cyvanex.spm.data.domain.transfer.fees

import com.squareup.moshi.Json

class SPMFeesRequest {
    @field:Json(name = "amountTransfer")
    var amount: String? = null

    @field:Json(name = "currencyTransfer")
    var currency: String? = null
    @field:Json(name = "destinationCountry")
    var destinationCountryCode: String? = null
    @field:Json(name = "originCountry")
    var originCountryCode: String? = null
    var linkedPtnCode: String? = null
    var ptnCode: String? = null
}
