/*
 * Shows the cookie settings screen and casts its host to CookiesManagementActivity throughout, so
 * it works only inside that activity. onStart sets up the view: it hides the header on the params
 * and info paths and links both cookie cards to the shared scroll view. It opens the policy page
 * after a redirect confirmation. On confirm it stores the measurement choice with a timestamp in
 * secure preferences, then hands control back to the activity's goToNextScreen.
 */
package lu.cyvanex.spm.core.activities.cookies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import java.util.Date
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.cookies.FunctionalCookiesCardView
import lu.cyvanex.spm.core.utils.cardView.cookies.MeasurementCookiesCardView
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.cms.CMSController
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class CookiesManagementConfigurationFragment : SPMFragment() {

    private val cmsController = CMSController()
    private var measurementCookiesCardView: MeasurementCookiesCardView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reports the page state each time the view is created, which includes recreation after
        // rotation.
        trackState()
        return inflater.inflate(R.layout.cookies_managment_configuration_layout, container, false)
    }

    override fun onStart() {
        super.onStart()
        val activity = (activity as CookiesManagementActivity)
        // The header is hidden when either flag is set, so it stays visible only in the flow with
        // neither flag.
        if (!activity.comeFromParams) {
            if (activity.comeFromInfo)
                requireView().findViewById<ConstraintLayout>(R.id.cookies_header_container).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cookies_header_container).visibility = View.GONE
        }

        activity.setStartAndEndMargins(
                arrayListOf(
                        requireView().findViewById(R.id.cookies_text1),
                        requireView().findViewById(R.id.cookies_text2),
                        requireView().findViewById(R.id.cookies_text3),
                        requireView().findViewById(R.id.functional_cardview),
                        requireView().findViewById(R.id.measurement_cardview),
                        requireView().findViewById(R.id.cookies_management_confirmation_btn)
                )
        )

        requireView().findViewById<FunctionalCookiesCardView>(R.id.functional_cardview)?.nestedScrollView = requireView().findViewById(R.id.scrollView_cookies)
        requireView().findViewById<MeasurementCookiesCardView>(R.id.measurement_cardview)?.nestedScrollView = requireView().findViewById(R.id.scrollView_cookies)
        requireView().findViewById<ImageView>(R.id.cookies_back_button)?.setOnClickListener {
            (getActivity() as CookiesManagementActivity).onBackPressed()
        }

        // Read once here, so the link uses the language in effect when the screen started.
        val cookiePolicyUrl = activity.getCookiePolicyUrl()
        requireView().findViewById<DashedUnderlinedTextView>(R.id.cookies_text4)?.setOnClickListener {
            // The link opens only if the user accepts the redirect dialog; getDialog can return
            // null, which is why show uses a safe call.
            val dialog = AlertDialog.getDialog(
                    getActivity() as CookiesManagementActivity,
                    AlertDialog.Type.REDIRECT_NAVIGATOR,
                    positiveListener = { _, _ ->
                        SPMUtils.launchLink((getActivity() as CookiesManagementActivity), (getActivity() as CookiesManagementActivity).getContext(), cookiePolicyUrl)
                    })
            dialog?.show()
        }

        measurementCookiesCardView = requireView().findViewById<MeasurementCookiesCardView>(R.id.measurement_cardview)
        // The card is refreshed from the activity before the confirm button later reads its
        // actviated value.
        measurementCookiesCardView?.refreshStatus(activity)
        requireView().findViewById<MaterialButton>(R.id.cookies_management_confirmation_btn).setOnClickListener {
            val isMeasurementCookiesEnabled = measurementCookiesCardView?.actviated
            // If the card is missing or its value is null, nothing is tracked or stored and the
            // screen stays. Only the measurement card's value is saved as GDPR_CONSENT; the
            // functional card is not read.
            isMeasurementCookiesEnabled?.let {
                val hs = HashMap<String, String>()
                hs.put("button.name", "phone_contact")
                val atdc = AdobeTrackingDataClass("cookie_settings",
                        null,
                        null,
                        "click_phone_contact",
                        hs,
                        BusinessLineToTrack.WM)
                AdobeTracking.trackAction("Click on confirm button", atdc)
                SPMSecureSharedPreferences.storeBooleanWithKeyToSecureSharedPreferences("GDPR_CONSENT", it, spmContext)
                // The time is saved as epoch milliseconds next to the consent. Both keys are
                // written before goToNextScreen, which may finish the activity.
                val now = Date().time
                SPMSecureSharedPreferences.storeLongWithKeyToSecureSharedPreferences("GDPR_CONSENT_DATE", now, requireContext())
                (getActivity() as CookiesManagementActivity).goToNextScreen()
            }
        }
    }

    private fun trackState() {
        // The state is tracked under the BOTH business line, while the confirm click is tracked
        // under WM.
        val atdc = AdobeTrackingDataClass("cookie_settings",
                null,
                null,
                null,
                businessLineToTrack = BusinessLineToTrack.BOTH)
        AdobeTracking.trackState(atdc)
    }
}
