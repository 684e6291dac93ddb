/*
 * Shows a settings screen with a single switch for the user's authentication security preference,
 * and saves changes to it through the host activity's access client. The fragment hides the switch
 * widgets on creation, subscribes to the "SECURITY_PREFERENCE" event bus key in onStart and
 * unsubscribes in onStop. onResume asks the host SettingsActivity to load the preference, and the
 * receiver then swaps between a loader, the switch and a hidden state as notifications arrive. A
 * failed save flips the switch back under the isResetSwitchSecurityPref flag. The host must be
 * castable to both SettingsActivity and DrawerActivity.
 */
package lu.cyvanex.spm.core.activities.modules.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.switchmaterial.SwitchMaterial

import java.util.HashMap

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.authentication.SPMAuthenticationSecurityPreference
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class SecurityFragment(): SPMFragment(), View.OnClickListener{

    /**
     * Created once on first start and reused, so onStop unregisters the same instance that onStart
     * registered.
     */
    private var notificationReceiverSecurityPreference: SPMNotificationReceiver? = null
    /**
     * Filled only on the token branch of onResume; otherwise it keeps its earlier value, which
     * starts as null.
     */
    private var introLabel: String? = null

    // Set when the switch is reverted programmatically, so the listener skips that change
    private var isResetSwitchSecurityPref: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.security, container, false)
        rootView.findViewById<ImageButton>(R.id.securityInfoBtn).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.connexionSecurityWidget).setVisibility(View.GONE)
        rootView.findViewById<RelativeLayout>(R.id.relativeLayout_security).setVisibility(View.GONE)
        // Every user toggle runs tracking and a save, unless the flag marks a programmatic revert
        // or the value already matches the stored preference.
        rootView.findViewById<SwitchMaterial>(R.id.switchSecurityPref).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!isResetSwitchSecurityPref) {

                spmContext.model.authenticationPreference?.let {
                    // Stops both when setSecurityPref applies a loaded value and when the cancel
                    // callback flips the switch back, because in both cases the switch equals the
                    // model.
                    if(isChecked == it.authenticationTypeBoolean) return@setOnCheckedChangeListener
                }

                trackSwitchCheckedChange(isChecked)
                // Turning the switch off needs confirmation; cancelling sets it back to true,
                // which re-enters this listener and normally ends at the model check above.
                if(!isChecked) {
                    AlertDialog
                        .getDialog(
                            activity as DrawerActivity,
                            AlertDialog.Type.SETTINGS_DISABLE_TOKEN,
                            null,
                            null,
                            {_,_ -> saveAuthenticationSecurityPreferenceForType(isChecked)  },
                            {_,_ -> rootView.findViewById<SwitchMaterial>(R.id.switchSecurityPref).isChecked = !isChecked }
                        )
                        ?.show()
                }
                else {
                    saveAuthenticationSecurityPreferenceForType(isChecked)
                }
            }
            else {
                isResetSwitchSecurityPref = false
            }
        }

        trackScreenState()

        return rootView
    }

    override fun onStart() {
        super.onStart()

        registerToSecurityPreference()
    }

    override fun onResume() {
        super.onResume()

        if(spmContext.model.user.authenticationType.isLtasToken) {
                // Skips starting a second load while one is already running for this key.
                if(spmContext.eventBus.getCurrentStatOfKey("SECURITY_PREFERENCE") != SPMDataState.IN_PROGRESS)
                    (activity as SettingsActivity).loadAuthenticationSecurityPreference()

                if(spmContext.model.user.authenticationType.isLtasToken) {
                    // The `!!` throws if the view is gone, so this relies on onResume running
                    // after onCreateView.
                    view?.findViewById<ImageView>(R.id.securityImg)!!.setImageResource(R.drawable.luxtrust_token)
                    introLabel = (activity as SettingsActivity).getString(R.string.access_security_pref_intro_token)
                }

        }
        else {
            hideSecurityPref()
        }

        // For a user without a token the label is normally null, which leaves the intro text
        // empty.
        view?.findViewById<TextView>(R.id.text_intropref)!!.text = introLabel
    }

    override fun onStop() {
        super.onStop()

        // Pairs with the registration in onStart, so a stopped fragment gets no notifications that
        // touch its views.
        spmContext.eventBus.unregisterOn("SECURITY_PREFERENCE", notificationReceiverSecurityPreference)
    }

    private fun loadSecurityPref() {
        view?.findViewById<RelativeLayout>(R.id.connexionSecurityWidget)!!.setVisibility(View.GONE)
        view?.findViewById<RelativeLayout>(R.id.relativeLayout_security)!!.setVisibility(View.GONE)
        view?.findViewById<RelativeLayout>(R.id.loaderSecurityPref)!!.setVisibility(View.VISIBLE)
    }

    /**
     * Shows a progress dialog until one of the two callbacks hides it.
     */
    private fun saveAuthenticationSecurityPreferenceForType(switchValue: Boolean?) {

        spmContext.applicativeConstants.showProgressDialog()

        // Updates the activity's step before the server answers; the failure callback below
        // applies the opposite value.
        switchValue?.let { (activity as SettingsActivity).setAuthenticationSecurityStep(it) }

        val successCallBack = SPMCallBack<Any> { _: SPMServerResponse<Any>? ->
            spmContext.applicativeConstants.hideProgressDialog()
        }
        val failureCallBack = SPMCallBack<Any> { _: SPMServerResponse<Any>? ->
            spmContext.applicativeConstants.hideProgressDialog()
            AlertDialog
                .getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.
                show()
            // Raised before the switch changes so the listener clears it instead of saving the
            // reverted value. For example, a failed save of true sets the switch back to false,
            // and the listener consumes the flag.
            isResetSwitchSecurityPref = true
            setSecurityPref(!switchValue!!)
            (activity as SettingsActivity).setAuthenticationSecurityStep(!switchValue)
        }

       (activity as DrawerActivity).accessClient.saveSecurityPreference(
            spmContext,
            spmContext.model.authenticationPreference,
            successCallBack,
            failureCallBack
        )
    }

    private fun hideSecurityPref() {
        view?.findViewById<RelativeLayout>(R.id.connexionSecurityWidget)!!.setVisibility(View.GONE)
        view?.findViewById<RelativeLayout>(R.id.relativeLayout_security)!!.setVisibility(View.GONE)
        view?.findViewById<RelativeLayout>(R.id.loaderSecurityPref)!!.setVisibility(View.GONE)
    }

    /**
     * A null value leaves the switch as it is but still reveals the widgets and hides the loader.
     */
    private fun setSecurityPref(value: Boolean?) {
        value?.let { view?.findViewById<SwitchMaterial>(R.id.switchSecurityPref)!!.isChecked = it }
        view?.findViewById<RelativeLayout>(R.id.connexionSecurityWidget)!!.setVisibility(View.VISIBLE)
        view?.findViewById<RelativeLayout>(R.id.relativeLayout_security)!!.setVisibility(View.VISIBLE)
        view?.findViewById<RelativeLayout>(R.id.loaderSecurityPref)!!.setVisibility(View.GONE)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.securityInfoBtn -> {

                AlertDialog
                    .getDialog(activity as SettingsActivity, AlertDialog.Type.SETTINGS_HELP_TOKEN)
                    ?.show()
            }
        }
    }

    /**
     * IN_PROGRESS shows the loader, READY shows the switch with the model's value, ERROR hides all
     * three views, and any other state changes nothing.
     */
    private fun registerToSecurityPreference() {
        if(notificationReceiverSecurityPreference == null) {
            notificationReceiverSecurityPreference = SPMNotificationReceiver { receivedNotification ->
                when ( receivedNotification.dataState) {
                    SPMDataState.IN_PROGRESS -> {
                        loadSecurityPref()
                    }
                    SPMDataState.READY -> {
                        val currentAuthPref: SPMAuthenticationSecurityPreference? = spmContext.model.authenticationPreference
                        setSecurityPref(currentAuthPref?.authenticationTypeBoolean)
                    }
                    SPMDataState.ERROR -> hideSecurityPref()
                    else -> {}
                }
            }
        }

        // Runs on every onStart with the same receiver object.
        spmContext.eventBus.registerOnceOn("SECURITY_PREFERENCE", notificationReceiverSecurityPreference)
    }

    private fun trackScreenState() {
        val atdc = AdobeTrackingDataClass(
            "login_settings",
            null,
            null,
            null,
            businessLineToTrack = BusinessLineToTrack.BOTH,
        )

        AdobeTracking.trackState(atdc)
    }

    private fun trackSwitchCheckedChange(activated: Boolean) {
        val interactionData: HashMap<String, String> = HashMap();
        interactionData["button.name"] = "my_login_toggle";
        // A checked switch is reported as THREE_STEPS and an unchecked one as TWO_STEPS.
        interactionData["option.name"] = if (activated) "THREE_STEPS" else "TWO_STEPS";
        val atdc = AdobeTrackingDataClass(
            "login_settings",
            null,
            null,
            "switch_my_login_toggle",
            interactionData,
            BusinessLineToTrack.BOTH
        )
        // The action label is the same for both directions; only option.name tells them apart.
        AdobeTracking.trackAction("Switch on the MY LOGIN toggle button", atdc)
    }

}
