/*
 * Settings screen where a switch turns biometric login on or off and an info button opens a
 * dialog. On every resume the switch is resynced from isBiometryEnable, and its change listener
 * drives switchChangeState. Turning it on checks the BIOMETRY_ENABLED preference and strong
 * biometric availability before calling promptBiometric. Turning it off asks for confirmation
 * before removeBiometricEnrollment. The fragment is also the FingerPrintCaptureCallBack, whose
 * cancel unchecks the switch, and it starts FingerPrintControllerImpl in onStart.
 */
package lu.cyvanex.spm.core.activities.modules.access

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.biometric.BiometricManager
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.HashMap
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.access.FingerPrintFragment
import lu.cyvanex.spm.data.controllers.modules.access.FingerPrintControllerImpl
import lu.cyvanex.spm.data.utils.security.isBiometryEnable
import lu.cyvanex.spm.data.utils.security.promptBiometric
import lu.cyvanex.spm.data.utils.security.removeBiometricEnrollment
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class FingerPrintFragmentImpl : SPMFragment(), FingerPrintFragment, FingerPrintCaptureCallBack {
    //region Attributes
    private var myView: View? = null
    /**
     * Receives this fragment; its onCreate is called from onStart, so it runs again each time the
     * fragment restarts.
     */
    private val controller = FingerPrintControllerImpl(this)
    //endregion

    //region Override
    override fun initView() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myView = inflater.inflate(R.layout.fragment_finger_print, container, false)
        // Tracked on inflation, so a re-created view is counted again.
        trackScreenState()
        return myView
    }

    override fun onStart() {
        super.onStart()
        controller.onCreate()
    }

    override fun onResume() {
        super.onResume()
        (activity as SettingsActivity).removeOverlapTop()
        // Resyncs the switch with the stored biometric state on each resume; the cast above
        // requires a SettingsActivity host.
        initSwitchFingerprint()
    }

    //endregion

    //region Setup

    override fun bindView() {
        requireView().findViewById<ImageButton>(R.id.fingerprintInfoBtn).setOnClickListener {
            infoButtonIsClicked()
        }
        // Also fires when code sets isChecked, as in initSwitchFingerprint and
        // cancelButtonClicked, so those resets are tracked and passed to switchChangeState too.
        requireView().findViewById<SwitchMaterial>(R.id.switchFingerprintPref)
            .setOnCheckedChangeListener { _, isChecked ->
                trackSwitchAction(isChecked)
                switchChangeState(isChecked)
            }
    }

    //endregion

    //region Custom functions
    private fun initSwitchFingerprint() {
        // Overwrites whatever the user toggled with the state isBiometryEnable reports, going
        // through the bindView listener when the value changes.
        requireContext().isBiometryEnable { state ->
            requireView().findViewById<SwitchMaterial>(R.id.switchFingerprintPref).isChecked = state
        }
    }

    private fun switchChangeState(isChecked: Boolean) {
        if (isChecked) {
            val sharedPref =
                context?.getSharedPreferences("SPM_Preferences", Context.MODE_PRIVATE)
            sharedPref?.let {
                //Enrolling user
                if (!it.getBoolean("BIOMETRY_ENABLED", false)) {
                    // Any result other than BIOMETRIC_SUCCESS, such as no hardware or nothing
                    // enrolled, unchecks the switch and shows the not-activated alert instead of
                    // prompting.
                    if (context?.let { ctx -> BiometricManager.from(ctx) }
                            ?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS
                    ) {
                        // Unchecking re-enters switchChangeState with false, which offers removal
                        // only when isBiometryEnable reports biometry on.
                        cancelButtonClicked()
                        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.TOUCH_ID_NOT_ACTIVATED)
                            ?.show()

                        return
                    }
                } else return
            }

            // The three lambdas, in order, open the password screen, resync the switch and show an
            // error text in a dialog.
            requireActivity().promptBiometric(
                requireContext(),
                null,
                requireContext().resources.getString(R.string.biometric_login_connection_long),
                requireContext().resources.getString(R.string.biometric_login_title),
                requireContext().resources.getString(R.string.generique_bouton_cancel),
                { navigateToPasswordFragment() },
                { initSwitchFingerprint() },
                {
                    // The error is either a string resource name or a raw message
                    val id = resources.getIdentifier(it, "string", "lu.cyvanex.spm.retail")

                    // getIdentifier returns 0 when that package has no string of that name, so a
                    // text naming an existing resource shows the resource's string and any other
                    // text is shown as it is.
                    if (id != 0) {
                        AlertDialog.getDialog(
                            requireActivity(),
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                            message = SpannableString(getString(id))
                        )
                            ?.show()
                    } else {
                        AlertDialog.getDialog(
                            requireActivity(),
                            AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                            message = SpannableString(it)
                        )?.show()
                    }
                }
            )
        } else {
            // Turning off asks for confirmation only while biometry is enabled; confirming removes
            // the enrolment, and either answer ends with a resync, which turns the switch back on
            // when biometry is still enabled.
            requireContext().isBiometryEnable { enable ->
                if (enable) {
                    AlertDialog.getRemoveFingerprintDialog(requireActivity()) { positiveButtonClicked ->
                        if (positiveButtonClicked) requireContext().removeBiometricEnrollment(
                            spmContext
                        ) { initSwitchFingerprint() }
                        else initSwitchFingerprint()
                    }.show()
                }
            }
        }
    }

    /**
     * Also called by the capture sheet's cancel button; unchecking triggers the switch listener
     * like a user toggle.
     */
    override fun cancelButtonClicked() {
        requireView().findViewById<SwitchMaterial>(R.id.switchFingerprintPref).apply {
            isChecked = false
        }
    }


    private fun infoButtonIsClicked() {
        val textView = TextView(view?.context)
        textView.textSize = 15F
        val title = view?.context?.getString(R.string.biometric_login_title)
        val secretCode = view?.context?.getString(R.string.biometric_login_secret_code)
        textView.text = secretCode
        // Shows the biometric login title with the secret-code text as message.
        AlertDialog.getDialog(
            requireActivity(), AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, title,
            SpannableString(secretCode)
        )
            ?.show()
    }

    override fun navigateToPasswordFragment() {
        // A null navController makes this a no-op.
        val navController = (activity as SettingsActivity).navController
        navController?.navigate(R.id.action_nav_settings_fingerprint_to_nav_settings_fingerprint_password)
    }
    //endregion

    //region Tracking

    private fun trackScreenState() {
        val customMap = AdobeTrackingDataClass("face_id_settings", null, null, null,
            businessLineToTrack = BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackState(customMap)
    }

    private fun trackSwitchAction(activation: Boolean) {
        // Only option.name differs between on and off; the action label below is the same for
        // both.
        val details = HashMap<String, Any>()
        details["button.name"] = "face_id_toggle"
        details["option.name"] = if (activation) "activated" else "deactivated"
        val customMap = AdobeTrackingDataClass(
            "face_id_settings",
            null,
            null,
            "switch_face_id_toggle",
            details,
            BusinessLineToTrack.BOTH
        )

        AdobeTracking.trackAction("Switch on the FACE ID toggle button", customMap)
    }

    // endregion
}
