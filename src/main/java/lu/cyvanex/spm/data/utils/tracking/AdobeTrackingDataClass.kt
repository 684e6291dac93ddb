/*
 * Flattens one screen's tracking values into a string map for analytics: set fields become fixed
 * keys, the business line picks the platform name, and extra pairs are merged in last.
 */
package lu.cyvanex.spm.data.utils.tracking

// Build flavor this tracking targets when a screen belongs to both business lines
private const val FLAVOR = "retail"

data class AdobeTrackingDataClass(
    var page: String?,
    var sequence: String? = null,
    var step: String? = null,
    var userAction: String? = null,
   var otherData : MutableMap<in String, in String>? = HashMap<String, String>(),
    var businessLineToTrack: BusinessLineToTrack
){


    fun formatToArray(): HashMap<String, String>{
        val result = HashMap<String, String>()

        if(page != null) result["pagename"] = page!!
        if(sequence != null) result["sequence.name"] = sequence!!
        if(step != null) result["step.name"] = step!!
        if(userAction != null) result["useraction.name"] = userAction!!

        when(businessLineToTrack) {
            BusinessLineToTrack.RETAIL -> result["platform.name"] = "webbanking_app"
            BusinessLineToTrack.WM -> result["platform.name"] = "mywealth_app"
            BusinessLineToTrack.BOTH -> {
                if(FLAVOR == "wm")  result["platform.name"] = "mywealth_app"
                // With FLAVOR fixed to retail, a BOTH screen gets webbanking_app here.
                if(FLAVOR == "retail")  result["platform.name"] = "webbanking_app"
            }
        }

        // Runs after the fixed keys, so an extra pair named pagename or platform.name replaces
        // them; pairs with a null key or value are dropped.
        otherData?.forEach { (key, value) ->
            if (key != null && value != null) result[key.toString()] = value.toString()
        }

        return result
    }


}
