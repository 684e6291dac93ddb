/*
 * Gates analytics logging on a stored consent flag and on the app flavor. init must run first: it
 * keeps the context and reads GDPR_CONSENT once. Until then, and whenever that consent was false
 * at init, trackState and trackAction return without doing anything. Each tracked call first
 * stamps the app name into the data's otherData, then logs through Timber when the business line
 * is BOTH or matches the current flavor.
 */
package lu.cyvanex.spm.core.utils.tracking

import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import timber.log.Timber

object AdobeTracking {

    private var spmContext: SPMContext? = null
    /**
     * Read only in init, so a later consent change takes effect only after init is called again.
     */
    private var userHasCookiesConsent: Boolean = false

    fun init(spmContext: SPMContext) {
        this.spmContext = spmContext

        userHasCookiesConsent =
            SPMSecureSharedPreferences.getBooleanValueFromSecureSharedPreferences(
                "GDPR_CONSENT", spmContext.context
            )
    }

    fun trackState(contextData: AdobeTrackingDataClass) {
        if (!userHasCookiesConsent) {
            return
        }

        addContextData(contextData)

        // RETAIL logs only under the retail flavor and WM only under wm. Under any other flavor
        // nothing is logged, though addContextData has already changed contextData.
        when (contextData.businessLineToTrack) {
            BusinessLineToTrack.BOTH -> {
                Timber.tag("AdobeTracking")
                    .d("State : %s \ncontextData : %s", contextData.page, contextData.formatToArray())
            }
            BusinessLineToTrack.RETAIL -> {
                if (spmContext?.applicativeConstants?.flavor == "retail") {
                    Timber.tag("AdobeTracking")
                        .d("State : %s \ncontextData : %s", contextData.page, contextData.formatToArray())
                }
            }
            BusinessLineToTrack.WM -> {
                if (spmContext?.applicativeConstants?.flavor == "wm") {
                    Timber.tag("AdobeTracking")
                        .d("State : %s \ncontextData : %s", contextData.page, contextData.formatToArray())
                }
            }
        }
    }

    /**
     * Same consent gate and flavor rules as trackState, but it logs the action name instead of the
     * page.
     */
    fun trackAction(action: String, contextData: AdobeTrackingDataClass) {
        if (!userHasCookiesConsent) {
            return
        }

        addContextData(contextData)
        when (contextData.businessLineToTrack) {
            BusinessLineToTrack.BOTH -> {
                Timber.tag("AdobeTracking").d("Action : %s \ncontextData : %s", action, contextData.formatToArray())
            }
            BusinessLineToTrack.RETAIL -> {
                if (spmContext?.applicativeConstants?.flavor == "retail") {
                    Timber.tag("AdobeTracking").d("Action : %s \ncontextData : %s", action, contextData.formatToArray())
                }
            }
            BusinessLineToTrack.WM -> {
                if (spmContext?.applicativeConstants?.flavor == "wm") {
                    Timber.tag("AdobeTracking").d("Action : %s \ncontextData : %s", action, contextData.formatToArray())
                }
            }
        }
    }

    private fun addContextData(contextData: AdobeTrackingDataClass) {
        // Writes into the caller's otherData map (a new one when it is null), replacing any
        // existing value under this key.
        val otherData: MutableMap<in String, in String> =
            contextData.otherData ?: HashMap<String, String>().also { contextData.otherData = it }
        otherData["myapp.defaut.nomApp"] = this.getAppName()
    }

    /**
     * Returns myWealth only for the wm flavor. A null context or any other flavor, retail
     * included, yields Webbanking.
     */
    private fun getAppName(): String {
        val appName: String
        if ((spmContext?.applicativeConstants?.flavor).equals("wm")) {
            appName = "myWealth"
        } else {
            appName = "Webbanking"
        }
        return appName
    }
}
