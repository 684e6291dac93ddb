/*
 * Shows a one-card form for entering a phone number, prefills it from the host activity's phone
 * model, and on a valid tap asks the controller to send an initial SMS before moving to a success
 * or error screen. onCreateView builds the card and adapter, then refreshPhoneNumber fills the
 * card, so the form must exist before its containerView is read. The form instance is the state
 * shared by the loading code and both controller callbacks, which use it to re-enable the send
 * button. The host is cast to SettingsActivity and DrawerActivity, so it has to be both. Adobe
 * tracking records the screen on creation and each valid send tap.
 */
package lu.cyvanex.spm.core.activities.modules.mobileToken

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobileGetIdentifierForm
import lu.cyvanex.spm.core.utils.helpers.phoneadapter.CountryDialCode
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.modules.mobile_token.LuxtrustMobilePhoneController
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class LuxtrustMobileClientPhoneNumberFragment : SPMFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.luxtrust_mobile_phone_fragment, container, false)

        // The card must be built here, before refreshPhoneNumber, because that method reads
        // luxtrustMobileGetIdentifierForm's containerView and casts it, which fails while the form
        // is still null.
        arrayList = getCardview()
        recyclerViewAdapter = RecyclerViewAdapter(
            arrayList, spmContext.applicativeConstants.flavor, activity as DrawerActivity
        )
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = recyclerViewAdapter

        refreshPhoneNumber()
        trackScreenState()

        return view
    }

    override fun onResume() {
        super.onResume()

        // The top bar is redrawn only when the host's navigation flag is set; otherwise it stays
        // as the host left it.
        if ((activity as SettingsActivity).navToLuxtrustFromDashboardWithDelayDepass) {
            (activity as SettingsActivity).refreshTopBar(
                false, false, true, false, false, null, false, false, false, false, null
            )
        }
    }

    /**
     * Holds the views the adapter shows; getCardview puts exactly one card in it.
     */
    var arrayList: ArrayList<View> = ArrayList()
    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    /**
     * Created in getCardview and reused by refreshPhoneNumber and by the controller callbacks,
     * which reach the send button through its containerView.
     */
    var luxtrustMobileGetIdentifierForm: LuxtrustMobileGetIdentifierForm? = null

    // region *** Data loading ***
    private fun getCardview(): ArrayList<View> {
        val views = ArrayList<View>()
        luxtrustMobileGetIdentifierForm =
            LuxtrustMobileGetIdentifierForm(
                CardViewType.LUXTRUSTDISCOVER, getSendSmsClickListener(), activity as SettingsActivity
            )
        luxtrustMobileGetIdentifierForm?.cardViewState = CardViewLayout.DISABLE
        views.add(luxtrustMobileGetIdentifierForm!!)
        return views
    }

    private fun getSendSmsClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val phonePattern = Utilities.getPhonePattern()
            val localView = view
            // Spaces are stripped only for the pattern check, so "12 34 56" is tested as "123456",
            // while the text sent to the controller at the next read keeps the spaces as typed.
            val phoneNumber = localView?.findViewById<TextView>(R.id.luxtrust_phone_number_textview)!!.text.toString().replace(" ","")
            if (phonePattern.matcher(phoneNumber).matches()) {
                trackButtonClick()
                // The button stays disabled while the request runs; only the non-200 and failure
                // branches enable it again, and the 200 branch leaves it disabled because the
                // screen navigates away.
                localView?.findViewById<Button>(R.id.luxtrust_phone_form_send_button)?.isEnabled = false
                localView?.let { (activity as SettingsActivity).hideKeyboard(it) }

                val enteredPhoneNumber = localView?.findViewById<TextView>(R.id.luxtrust_phone_number_textview)?.text.toString()
                // The first lambda handles a received response and the second handles a failed
                // call; each returns early when the fragment is detached, because every later step
                // casts activity.
                controller.askInitialSMS(
                        spmContext, enteredPhoneNumber,
                        { response ->
                            if (activity == null) return@askInitialSMS
                            (activity as SettingsActivity).hideLoader()

                            // The certificate flag is checked before the response code, so when it
                            // is true the error screen opens whatever the code is.
                            if ((activity as SettingsActivity).luxtrustMobilePhoneModel?.hasNeedToOrderNewCertificate == true) {
                                (activity as SettingsActivity).navController?.navigate(
                                    R.id.action_nav_luxtrust_mobile_phone_to_nav_luxtrust_mobile_error
                                )
                            } else {
                                // Only 200 counts as success; any other code shows the generic
                                // technical error with the button usable again.
                                when(response.code()) {
                                    200 ->  {
                                        view?.let {
                                            (activity as SettingsActivity).hideKeyboard(
                                                it
                                            )
                                        }
                                        val bundle = Bundle()
                                        // These two keys are the arguments handed to the success
                                        // destination along with the navigation action.
                                        bundle.putString("label_phone_number", activity?.getString(R.string.luxtrustMobile_label_phone_stayed_phone_number_info))
                                        bundle.putString("phone_number", enteredPhoneNumber)
                                        (activity as SettingsActivity).navController?.navigate(R.id.action_nav_luxtrust_mobile_phone_to_nav_luxtrust_mobile_send_sms_success, bundle)
                                    }
                                    else -> {
                                        (activity as SettingsActivity).hideLoader()
                                        (luxtrustMobileGetIdentifierForm?.containerView as ConstraintLayout).findViewById<Button>(R.id.luxtrust_phone_form_send_button).isEnabled = true
                                        AlertDialog.getDialog(
                                            requireActivity(),
                                            AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
                                            null, null, null, null
                                        )?.show()
                                    }
                                }
                            }
                        }
                    ) { _ ->
                        if (activity == null) return@askInitialSMS
                        (activity as SettingsActivity).hideLoader()
                        (luxtrustMobileGetIdentifierForm?.containerView as ConstraintLayout).findViewById<Button>(R.id.luxtrust_phone_form_send_button).isEnabled = true
                        AlertDialog.getDialog(
                            requireActivity(),
                            AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
                            null, null, null, null
                        )?.show()
                    }
            } else {
                // A number that fails the pattern only opens the wrong-format dialog; no request
                // is made and no click is tracked.
                AlertDialog.getDialog(
                    requireActivity(),
                    AlertDialog.Type.CONTACT_WRONG_PHONE_FORMAT,
                    null, null, null, null
                )?.show()
            }
        }
    }

    private fun refreshPhoneNumber() {
        val phoneNumber = (activity as SettingsActivity).luxtrustMobilePhoneModel?.receivePhone
        // A leading "00" or "+" is removed first, so the dial-code checks below compare against a
        // bare number.
        var adaptedPhoneNumber = phoneNumber?.let { removeInternationPhonePrefix(it) }

        // With no stored phone, the text view is left as it is and the button keeps the state the
        // layout gave it.
        if ((activity as SettingsActivity).luxtrustMobilePhoneModel?.receivePhone != null && adaptedPhoneNumber != null) {
            val countryDialCode: CountryDialCode
            // The checks run in order and the first matching prefix wins; an empty number is
            // counted as Luxembourg so it takes the path that skips the strip below.
            if (adaptedPhoneNumber.startsWith(CountryDialCode.Luxembourg.value) || adaptedPhoneNumber.isEmpty()) {
                countryDialCode = CountryDialCode.Luxembourg
            } else if (adaptedPhoneNumber.startsWith(CountryDialCode.Belgium.value)) {
                countryDialCode = CountryDialCode.Belgium
            } else if (adaptedPhoneNumber.startsWith(CountryDialCode.France.value)) {
                countryDialCode = CountryDialCode.France
            } else if (adaptedPhoneNumber.startsWith(CountryDialCode.Germany.value)) {
                countryDialCode = CountryDialCode.Germany
            } else {
                countryDialCode = CountryDialCode.Other
            }

            // Strip the known dial code so only the local part decides whether sending is allowed
            if (countryDialCode != CountryDialCode.Other && adaptedPhoneNumber.isNotEmpty()) {
                // Removes exactly the dial code's length, so a number made of only a dial code
                // becomes empty and the button below is disabled. The isNotEmpty check keeps
                // substring from running on an empty string, where it would throw. The text view
                // still shows the full stored number; only the button depends on this local part.
                adaptedPhoneNumber = adaptedPhoneNumber.substring(countryDialCode.value.length)
            }

            (luxtrustMobileGetIdentifierForm?.containerView as ConstraintLayout).findViewById<TextView>(R.id.luxtrust_phone_number_textview).text =
                (activity as SettingsActivity).luxtrustMobilePhoneModel?.receivePhone
            (luxtrustMobileGetIdentifierForm?.containerView as ConstraintLayout).findViewById<Button>(R.id.luxtrust_phone_form_send_button).isEnabled =
                adaptedPhoneNumber.isNotEmpty()
        }
    }

    /**
     * "00" is checked before "+", so "0012345" and "+12345" both give "12345", and any other
     * string comes back unchanged.
     */
    private fun removeInternationPhonePrefix(phoneNumber: String): String {
        var number = phoneNumber
        if (phoneNumber.startsWith("00")) {
            number = phoneNumber.subSequence(2, phoneNumber.length).toString()
        } else if (phoneNumber.startsWith("+")) {
            number = phoneNumber.subSequence(1, phoneNumber.length).toString()
        }
        return number
    }
    // endregion

    // region *** Controller ***
    private val controller = LuxtrustMobilePhoneController()
    // endregion

    // region ***  Adobe Tracking ***
    private fun trackScreenState() {
        // The screen state is sent with an empty context map under the luxtrust_recovery page
        // name.
        val map = HashMap<String, String>()
        val atdc = AdobeTrackingDataClass(
            "luxtrust_recovery",
            null,
            null,
            null,
            map,
            BusinessLineToTrack.RETAIL
        )
        AdobeTracking.trackState(atdc)
    }

    private fun trackButtonClick() {
        val map = HashMap<String, String>()
        // The button name goes both into the context map and into the data class's action field.
        map["button.name"] = "validate_recover_luxtrust_credentials"
        val atdc = AdobeTrackingDataClass(
            "luxtrust_recovery", null, null, "validate_recover_luxtrust_credentials", map,
            BusinessLineToTrack.RETAIL
        )
        // The human-readable label is passed separately from the data class that carries the page
        // and button names.
        AdobeTracking.trackAction(
            "Click on VALIDATE RECOVER LUXTRUST CREDENTIALS button",
            atdc
        )
    }
    // endregion

    companion object {
        // region *** Fields ***
        private const val TAG = "LuxtrustMobileTokenPhone"
        // endregion

        @JvmStatic
        fun tag(): String {
            // Returns the fixed TAG constant; no instance is needed to read it.
            return TAG
        }
    }
}
