package lu.cyvanex.spm.data.domain.transfer.fees

import com.squareup.moshi.Json

/**
 * The Json names set the wire keys; the two ptn codes use their property names.
 */
class SPMFeesRequest {
    @Json(name = "amountTransfer")
    var amount: String? = null

    @Json(name = "currencyTransfer")
    var currency: String? = null
    @Json(name = "destinationCountry")
    var destinationCountryCode: String? = null
    @Json(name = "originCountry")
    var originCountryCode: String? = null
    var linkedPtnCode: String? = null
    var ptnCode: String? = null
}
