/*
 * Builds a settings screen where the user changes their password and, if they use an LTAS token,
 * toggles an authentication security preference. Three watched password fields enable the validate
 * button only when all of them hold text. Validation runs through PasswordUtil, then a two-call
 * challenge exchange sends the encrypted passwords. The security switch saves through the
 * activity's access client and rolls back on error. Texts loaded in onResume are shared with the
 * info button's dialog, and the code casts its host activity to SettingsActivity and
 * DrawerActivity, so any other host fails with a ClassCastException.
 */
package lu.cyvanex.spm.core.activities.modules.access

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import java.io.IOException
import java.util.HashMap
import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.context.SPMContextImpl
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.authentication.SPMChangePwdRequest
import lu.cyvanex.spm.data.domain.authentication.login.WLOChallengeResponse
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.login.PasswordUtil
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import lu.cyvanex.spm.data.utils.network.errors.SPMServerError
import lu.cyvanex.spm.data.utils.network.errors.SPMWloChangePasswordError
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

/**
 * Listens for clicks on the validate and security-info buttons and for focus changes on the three
 * password fields.
 */
class AccessFragment : SPMFragment(), View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Set to true when saving the security preference fails and the switch is rolled back to its
     * previous value.
     */
    private var isResetSwitchSecurityPref = false

    /**
     * Filled in onResume only for LTAS token users and left null otherwise; the intro TextView and
     * the security info dialog read these three values.
     */
    private var introLabel: String? = null
    private var msg: String? = null
    private var boldPart: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false because the fragment returns the view itself and the
        // framework attaches it.
        val view: View = inflater.inflate(R.layout.access, container, false)

        view.findViewById<MaterialButton>(R.id.access_valid).setOnClickListener(this)
        // Stays disabled until SPMTextWatcher.afterTextChanged finds all three fields non-empty.
        view.findViewById<MaterialButton>(R.id.access_valid).isEnabled = false

        view.findViewById<ImageButton>(R.id.securityInfoBtn).setOnClickListener(this)

       // Both security blocks start hidden; only setSecurityPref makes them visible again.
       view.findViewById<RelativeLayout>(R.id.connexionSecurityWidget).visibility = View.GONE
       view.findViewById<RelativeLayout>(R.id.relativeLayout_security).visibility = View.GONE
        view.findViewById<SwitchMaterial>(R.id.switchSecurityPref).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            val pref = spmContext.model.authenticationPreference
            // Returns early when the switch already matches the stored authenticationTypeBoolean,
            // so a setChecked call that brings the switch back in line with the model does not
            // start another save.
            if (pref != null && (isChecked == pref.authenticationTypeBoolean)) {
                return@setOnCheckedChangeListener
            }
            // Turning the preference off needs confirmation, while turning it on saves at once.
            if (!isChecked) {
                var infoMessage = resources.getString(R.string.access_security_pref_conf_message_card_code)

                // LTAS token users get the token-specific warning; all other users keep the
                // card-code message.
                if (spmContext.model.user.authenticationType.isLtasToken) {
                    infoMessage = resources.getString(R.string.access_security_pref_conf_message)
                }
                // A positive answer saves the unchecked state. Cancel sets the switch back to
                // checked, which calls this listener again with true; it returns early if the
                // stored preference is still true.
                AlertDialog.getDialog(
                    requireActivity(),
                    AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE_WITH_CANCEL_BUTTON,
                    null,
                    SpannableString(infoMessage),
                    { _: DialogInterface?, _: Int -> this.saveAuthenticationSecurityPreferenceForType(isChecked) },
                    { _: DialogInterface?, _: Int -> view.findViewById<SwitchMaterial>(R.id.switchSecurityPref).setChecked(!isChecked) }
                )?.show()
            } else {
                saveAuthenticationSecurityPreferenceForType(isChecked)
            }
        }
        cleanView()
        // Throws a ClassCastException if the context is not SPMContextImpl; each watcher below
        // receives this instance to read the app flavor.
        val spmContextImpl = spmContext as SPMContextImpl
        // Each watcher gets its own field id and clear-button id but the same root view, so it can
        // look up all three fields when deciding whether the validate button is enabled.
        view.findViewById<SPMEditText>(R.id.access_pwd).addTextChangedListener(
            SPMTextWatcher(
                lu.cyvanex.spm.retail.R.id.access_pwd,
                lu.cyvanex.spm.retail.R.id.access_clear_pwd,
                view,
                spmContextImpl
            )
        )

        view.findViewById<SPMEditText>(R.id.access_newPwd).addTextChangedListener(
            SPMTextWatcher(
                lu.cyvanex.spm.retail.R.id.access_newPwd,
                lu.cyvanex.spm.retail.R.id.access_clear_newPwd,
                view,
                spmContextImpl
            )
        )
        view.findViewById<SPMEditText>(R.id.access_confPwd).addTextChangedListener(
            SPMTextWatcher(
                lu.cyvanex.spm.retail.R.id.access_confPwd,
                lu.cyvanex.spm.retail.R.id.access_clear_confPwd,
                view,
                spmContextImpl
            )
        )

        // All three fields share onFocusChange, which uses the field id to pick the matching help
        // icon.
        view.findViewById<SPMEditText>(R.id.access_pwd).onFocusChangeListener = this
        view.findViewById<SPMEditText>(R.id.access_newPwd).onFocusChangeListener = this
        view.findViewById<SPMEditText>(R.id.access_confPwd).onFocusChangeListener = this


        view.findViewById<TextView>(R.id.access_title)
            .setText(resources.getString(R.string.access_labels_change_password_title_smp))
        view.findViewById<TextView>(R.id.access_info)
            .setText(resources.getString(R.string.access_labels_change_password_message_smp))

        // Hints are uppercased with the device's default locale, so casing follows the user's
        // language rules.
        view.findViewById<SPMEditText>(R.id.access_pwd).hint =
            resources.getString(R.string.access_labels_old_password_help_title_smp)
                .uppercase(Locale.getDefault())
        view.findViewById<SPMEditText>(R.id.access_newPwd).hint =
            resources.getString(R.string.access_labels_new_password_help_title_smp)
                .uppercase(Locale.getDefault())
        view.findViewById<SPMEditText>(R.id.access_confPwd).hint =
            resources.getString(R.string.authentification_fields_confirm_password_placeholder_smp)
                .uppercase(Locale.getDefault())
        // Because && binds tighter than ||, focus moves on a non-null Enter key event or on
        // IME_ACTION_NEXT. Returning false lets the default editor action still run.
        view.findViewById<SPMEditText>(R.id.access_pwd)?.setOnEditorActionListener { _: TextView?, actionID: Int, event: KeyEvent? ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionID == EditorInfo.IME_ACTION_NEXT) {
                view.findViewById<SPMEditText?>(R.id.access_newPwd)?.requestFocus()
                (activity as SettingsActivity).showKeyboard(view.findViewById(R.id.access_newPwd))
            }
            false
        }
        view.findViewById<SPMEditText>(R.id.access_newPwd)?.setOnEditorActionListener { _: TextView?, actionID: Int, event: KeyEvent? ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionID == EditorInfo.IME_ACTION_NEXT) {
                view.findViewById<SPMEditText?>(R.id.access_confPwd)?.requestFocus()
                (activity as SettingsActivity).showKeyboard(view.findViewById(R.id.access_confPwd))
            }
            false
        }
        view.findViewById<SPMEditText>(R.id.access_confPwd)?.setOnEditorActionListener { _: TextView?, actionID: Int, event: KeyEvent? ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionID == EditorInfo.IME_ACTION_DONE) {
                // Uses the button's enabled state as the guard, so the Done key submits only when
                // all three fields hold text, the same rule as a button click.
                if (view.findViewById<MaterialButton>(lu.cyvanex.spm.retail.R.id.access_valid).isEnabled) {
                    val oldPwd = view.findViewById<SPMEditText>(R.id.access_pwd).getText()
                        .toString()
                    val confPwd = view.findViewById<SPMEditText>(R.id.access_confPwd).getText()
                        .toString()
                    val newPwd = view.findViewById<SPMEditText>(R.id.access_newPwd).getText()
                        .toString()

                    validForm(oldPwd, confPwd, newPwd)
                }
            }
            false
        }

        (activity as SettingsActivity).showDialogWithTitle(
            view.findViewById(R.id.access_help_pwd),
            R.string.access_labels_old_password_help_title_smp,
            R.string.access_labels_old_password_help_smp
        )
        (activity as SettingsActivity).showDialogWithTitle(
            view.findViewById(R.id.access_help_newPwd),
            R.string.access_labels_new_password_help_title_smp,
            R.string.access_labels_new_password_help_smp
        )
        (activity as SettingsActivity).showDialogWithTitle(
            view.findViewById(R.id.access_help_confPwd),
            R.string.access_labels_confirm_password_help_title_smp,
            R.string.access_labels_confirm_password_help_smp
        )
        // Records the screen view once per view creation rather than on every resume.
        trackScreenState()
        return view
    }

    /**
     * Runs on every return to the screen. It scrolls to the top, reloads the security preference
     * if needed and always brings back the form in place of the success block.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<ScrollView?>(R.id.scrollView_content)!!.smoothScrollTo(0, 0)
        // load security pref
        if (spmContext.model.user.authenticationType.isLtasToken) {
            // Skips starting another load while the event bus still reports the
            // SECURITY_PREFERENCE key as in progress, which avoids duplicate requests.
            if (spmContext.eventBus.getCurrentStatOfKey("SECURITY_PREFERENCE") !== SPMDataState.IN_PROGRESS
            ) {
                (activity as SettingsActivity).loadAuthenticationSecurityPreference()
            }
            if (spmContext.model.user.authenticationType.isLtasToken) {
                view?.findViewById<ImageView?>(R.id.securityImg)!!.setImageResource(R.drawable.luxtrust_token)
                this.introLabel =
                    requireView().context.getString(R.string.access_security_pref_intro_token)
                this.msg = requireView().context.getString(R.string.access_security_pref_help_message)
                this.boldPart = requireView().context.getString(R.string.access_security_pref_help_message_bold)
            }
        } else {
            // Users without an LTAS token never see the security widgets or their loader.
            hideSecurityPref()
        }
        // For non-token users introLabel is still null here, so the intro text is set to null.
        view?.findViewById<TextView?>(R.id.text_intropref)!!.setText(this.introLabel)

        // Restores the form after a previous success, because showSuccessFragment swaps these two
        // blocks only through visibility.
        view?.findViewById<RelativeLayout?>(R.id.access_content)!!.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout?>(R.id.access_successBlock)!!.visibility = View.GONE
    }

    /**
     * Shows a progress dialog, hands the new step to the activity when it is non-null, and then
     * saves through the access client. The request carries the model's authenticationPreference
     * rather than the argument itself.
     */
    private fun saveAuthenticationSecurityPreferenceForType(authenticationSecurityPref: Boolean?) {
        spmContext.applicativeConstants.showProgressDialog()
        if (authenticationSecurityPref != null) {
            (activity as SettingsActivity).setAuthenticationSecurityStep(authenticationSecurityPref)
        }
        // Success only dismisses the progress dialog; the switch already shows the new state.
        val onSuccessListenerConf = SPMCallBack<SPMServerResponse<Boolean?>> {
            spmContext.applicativeConstants.hideProgressDialog()
        }

        // On failure it shows the generic technical error and flips both the switch and the
        // activity step back to the opposite of the requested value. For example, a failed save of
        // false sets the switch to checked again.
        val onErrorListener = SPMCallBack<SPMServerResponse<Boolean?>> {
            spmContext.applicativeConstants.hideProgressDialog()
            val dialog: androidx.appcompat.app.AlertDialog? = AlertDialog.getDialog(
                requireActivity(),
                AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
                null, null, null, null
            )
            if (dialog != null) {
                dialog.show()
            }
            isResetSwitchSecurityPref = true
            setSecurityPref(!authenticationSecurityPref!!)
            (activity as SettingsActivity).setAuthenticationSecurityStep(!authenticationSecurityPref)
        }

        (activity as DrawerActivity).accessClient.saveSecurityPreference(
            spmContext, spmContext.model.authenticationPreference,
            onSuccessListenerConf, onErrorListener
        )
    }

    /**
     * Hides the whole security section, including its loader, for users without an LTAS token.
     */
    private fun hideSecurityPref() {
        view?.findViewById<RelativeLayout?>(R.id.connexionSecurityWidget)!!.visibility = View.GONE
        view?.findViewById<RelativeLayout?>(R.id.relativeLayout_security)!!.visibility = View.GONE
        view?.findViewById<RelativeLayout?>(R.id.loaderSecurityPref)!!.visibility = View.GONE
    }

    /**
     * Leaves the switch unchanged when the value is null, but still shows both security blocks and
     * hides the loader.
     */
    private fun setSecurityPref(securityPref: Boolean?) {
        if (securityPref != null) {
            view?.findViewById<SwitchMaterial?>(R.id.switchSecurityPref)!!.setChecked(securityPref)
        }
        view?.findViewById<RelativeLayout?>(R.id.connexionSecurityWidget)!!.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout?>(R.id.relativeLayout_security)!!.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout?>(R.id.loaderSecurityPref)!!.visibility = View.GONE
    }

    /**
     * Clears the old password field and then resets the new and confirm fields together with their
     * clear and help icons.
     */
    private fun cleanView() {
        view?.findViewById<SPMEditText?>(R.id.access_pwd)?.text?.clear()
        cleanNewPwd()
    }

    /**
     * Uses GONE for the clear and help icons, so they take no layout space until a watcher or
     * focus change shows them again.
     */
    private fun cleanNewPwd() {
        view?.findViewById<SPMEditText?>(R.id.access_newPwd)?.text?.clear()
        view?.findViewById<SPMEditText?>(R.id.access_confPwd)?.text?.clear()

        view?.findViewById<LinearLayout?>(R.id.access_clear_pwd)?.visibility = View.GONE
        view?.findViewById<LinearLayout?>(R.id.access_clear_newPwd)?.visibility = View.GONE
        view?.findViewById<LinearLayout?>(R.id.access_clear_confPwd)?.visibility = View.GONE

        view?.findViewById<ImageButton?>(R.id.access_help_pwd)?.visibility = View.GONE
        view?.findViewById<ImageButton?>(R.id.access_help_newPwd)?.visibility = View.GONE
        view?.findViewById<ImageButton?>(R.id.access_help_confPwd)?.visibility = View.GONE
    }

    /**
     * Unlike cleanView, it keeps the icons as they are and moves focus back to the first field so
     * the user can type again.
     */
    private fun clearForm() {
        view?.findViewById<SPMEditText?>(R.id.access_pwd)!!.text.clear()
        view?.findViewById<SPMEditText?>(R.id.access_newPwd)!!.text.clear()
        view?.findViewById<SPMEditText?>(R.id.access_confPwd)!!.text.clear()

        view?.findViewById<SPMEditText?>(R.id.access_pwd)!!.requestFocus()
    }

    /**
     * PasswordUtil returns an error text, or null when the three values pass its rules for the
     * current user.
     */
    private fun validForm(oldPwd: String?, confPwd: String?, newPwd: String?) {
        val errorValidation = PasswordUtil.getNewPasswordError(spmContext.model.user, oldPwd, confPwd, newPwd)
        if(errorValidation != null){
            (activity as SettingsActivity).showDialogWithText(
                errorValidation
            )
            // Keeps the old password but clears the new and confirm fields, so the user only types
            // the new password again.
            cleanNewPwd()
        } else if (oldPwd != null && newPwd != null) {
            // Both callers pass results of toString(), so the null check never blocks them, and
            // the flow goes on to the challenge request.
            changePasswordWLO(oldPwd, newPwd)
        }
    }

    /***
     * change password in 2 phases for WLO
     * 1 get challenge : challenge id, public key and device id
     * 2 send the encrypted passwords with these parameters
     */
    private fun changePasswordWLO(oldPwd: String, newPwd: String) {
        (activity as SettingsActivity).authClient.getPwdChangeChallenge(spmContext, { response ->
            try {
                // Reads the challenge by turning the response object into a string and mapping it
                // onto WLOChallengeResponse. A mapping failure lands in the IOException branch.
                val wloResponse = GlobalUtils.getObjectMapper().readValue(
                    response.`object`.toString(),
                    WLOChallengeResponse::class.java
                )
                // Builds the request from the challenge's device id, challenge id and public key,
                // which the second call needs.
                val request = SPMChangePwdRequest(
                    wloResponse.deviceId, wloResponse.challengeId,
                    wloResponse.pubKey
                )

                // Encrypts both passwords with the challenge parameters before they are sent to
                // validateChangePassword.
                request.cryptPasswords(oldPwd, newPwd)
                (activity as SettingsActivity).authClient.validateChangePassword(spmContext, request,
                    { changeSuccess: SPMServerResponse<*> ->
                        if (changeSuccess.statusCode == 200) {
                            // Only a status code of 200 shows the success block and clears the
                            // fields; any other status in this callback changes nothing on screen.
                            spmContext.applicativeConstants.log(
                                "success",
                                changeSuccess.`object`.toString()
                            )
                            showSuccessFragment()
                            cleanView()
                        }
                    }) { changeResponse: SPMServerResponse<*> ->
                    clearForm()
                    // Every failure clears the form first. A missing serverError gives the generic
                    // technical dialog, an SPMWloChangePasswordError shows the server's own
                    // message, and any other error type shows no dialog.
                    if (changeResponse.serverError == null) {
                        spmContext.applicativeConstants.log("error", "technical")
                        (activity as SettingsActivity).showDialogWithText(
                            "generique_error_technique"
                        )
                    }
                    if (changeResponse.serverError is SPMWloChangePasswordError) {
                        val error =
                            (changeResponse.serverError as SPMWloChangePasswordError).error
                        (activity as SettingsActivity).showMessageFromServer(error)
                    }
                }
            } catch (e: IOException) {
                // A challenge that cannot be parsed shows the generic technical error and resets
                // every field.
                spmContext.applicativeConstants.log(
                    "JSON error",
                    "deserialization SPMWloChallengeResponse failed"
                )
                (activity as SettingsActivity).showDialogWithText(
                    "generique_error_technique"
                )
                cleanView()
            }
        }) { response: SPMServerResponse<*> ->
            val errorCode = response.serverError?.errorCode ?: "generique_error_technique"
            // When the challenge call fails, the server's error code, or the generic key if there
            // is none, is logged and passed to the dialog.
            spmContext.applicativeConstants.log("error code", errorCode)
            (activity as SettingsActivity).showDialogWithText(
                errorCode
            )
            cleanView()
        }
    }

    /**
     * Swaps the form block for the success block within the same view; no fragment transaction
     * takes place.
     */
    private fun showSuccessFragment() {

        view?.findViewById<RelativeLayout?>(R.id.access_content)!!.visibility = View.GONE
        view?.findViewById<RelativeLayout?>(R.id.access_successBlock)!!.visibility = View.VISIBLE

        view?.findViewById<TextView?>(R.id.access_success)!!
            .setText(getString(R.string.access_labels_change_password_success_message_smp))
    }

    /**
     * Matches ids from the retail R class against the clicked view.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            lu.cyvanex.spm.retail.R.id.access_valid -> {
                trackValidation()
                // Reads the fields in the order old, confirm, new to match validForm's parameters.
                val oldPwd = this.view?.findViewById<SPMEditText?>(R.id.access_pwd)!!.getText().toString()
                val confPwd = this.view?.findViewById<SPMEditText?>(R.id.access_confPwd)!!.getText().toString()
                val newPwd = this.view?.findViewById<SPMEditText?>(R.id.access_newPwd)!!.getText().toString()
                validForm(oldPwd, confPwd, newPwd)

            }

            lu.cyvanex.spm.retail.R.id.securityInfoBtn -> {

                // The TextView is only a holder for building the message text; it is never placed
                // in a layout.
                val helpMessage = TextView(spmContextImpl.contextSingleton.context)
                helpMessage.textSize = 15f
                val helpTitle = resources.getString(R.string.access_security_pref_help_title)
                // Applies bold only when both texts are loaded and boldPart occurs in msg;
                // otherwise the plain msg is shown.
                if (this.msg != null && this.boldPart != null) {
                    if (this.msg!!.contains(boldPart.toString())) {
                        val spannableMessage = SpannableString(this.msg)

                        val boldSpan = StyleSpan(Typeface.BOLD)
                        // The span covers the first occurrence of boldPart. For example, msg "Use
                        // token X now" with boldPart "token X" gives a start of 4 and an end of 4
                        // + 7 = 11.
                        val startIndex = this.msg!!.indexOf(boldPart!!)
                        val endIndex = this.msg!!.indexOf(boldPart!!) + boldPart!!.length
                        spannableMessage.setSpan(
                            boldSpan,
                            startIndex,
                            endIndex,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        helpMessage.text = spannableMessage

                    } else {
                        helpMessage.text = this.msg
                    }
                } else {
                    helpMessage.text = this.msg
                }
                // Wraps the text in a new SpannableString, which carries over the bold span built
                // above.
                val dialog: androidx.appcompat.app.AlertDialog? = AlertDialog.getDialog(
                    requireActivity(),
                    AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                    helpTitle, SpannableString(helpMessage.text), null, null, null, null
                )
                if (dialog != null) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Fields with other ids only reach the keyboard step; the keyboard is hidden whenever any
     * field loses focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == null) return
        when (v.id) {
            lu.cyvanex.spm.retail.R.id.access_pwd -> setFocusEvent(v, hasFocus, lu.cyvanex.spm.retail.R.id.access_help_pwd)
            lu.cyvanex.spm.retail.R.id.access_newPwd -> setFocusEvent(v, hasFocus, lu.cyvanex.spm.retail.R.id.access_help_newPwd)
            lu.cyvanex.spm.retail.R.id.access_confPwd -> setFocusEvent(v, hasFocus, lu.cyvanex.spm.retail.R.id.access_help_confPwd)
        }
        if (!hasFocus) {
            (this.activity as SettingsActivity?)!!.hideKeyboard(v)
        }
    }

    /**
     * Requires the field's direct parent to be a FrameLayout, since the border drawable is set on
     * that parent.
     */
    private fun setFocusEvent(view: View, hasFocus: Boolean, retHelpId: Int) {
        val parent2 = view.parent as FrameLayout
        if (hasFocus) {
            requireView().findViewById<View>(retHelpId).visibility = View.VISIBLE
            parent2.setBackgroundResource(R.drawable.large_green_border)
        } else {
            // Uses INVISIBLE rather than GONE, so the help icon keeps its space and the layout
            // does not shift between focus changes.
            requireView().findViewById<View>(retHelpId).visibility = View.INVISIBLE
            parent2.setBackgroundResource(R.drawable.large_black_border)
        }
    }

    /**
     * Sends a state event named change_password_settings for both business lines, with the other
     * fields left null.
     */
    private fun trackScreenState() {
        val atdc = AdobeTrackingDataClass(
            "change_password_settings",
            null,
            null,
            null,
            null,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackState(atdc)
    }

    /**
     * Sends a click action for the validate button with button.name in the context map, on every
     * click and before any validation.
     */
    private fun trackValidation() {
        val trackingMap = HashMap<String, String>().apply {
            put("button.name", "validate_password_change")
        }
        val atdc = AdobeTrackingDataClass(
            "change_password_settings",
            null,
            null,
            "validate_password_change",
            trackingMap,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackAction("Click on VALIDATION button after filling the 3 fields", atdc)
    }

    /**
     * One instance is attached to each password field. It holds the root view and looks up views
     * by id on each call instead of keeping references to them.
     */
    private class SPMTextWatcher(
        private val textfieldId: Int,
        private val clearButtonId: Int,
        private val view: View,
        private val spmContext: SPMContext
    ) :
        TextWatcher {
        /**
         * Resets the length filter before each change: 6 characters unless the app code for the
         * flavor equals "SPM_WM", which allows 25. Once a field reaches its limit, further input
         * is rejected.
         */
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            val editText = view.findViewById<View>(textfieldId) as SPMEditText
            if (SPMModel.getInstance().getAppCode(spmContext.applicativeConstants.flavor) != "SPM_WM") {
                editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(6)))
            } else {
                editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(25)))
            }
        }

        /**
         * Shows the field's clear button while it holds at least one character and hides it when
         * the field becomes empty.
         */
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (charSequence.isNotEmpty()) {
                view.findViewById<LinearLayout>(clearButtonId).visibility = View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(clearButtonId).visibility = View.GONE
            }
        }

        /**
         * Checks all three fields on every edit, whichever field changed, and disables the button
         * at the first empty one.
         */
        override fun afterTextChanged(editable: Editable) {
            if (view.findViewById<SPMEditText>(lu.cyvanex.spm.retail.R.id.access_pwd)
                    .getText().toString().isEmpty()
            ) {
                view.findViewById<MaterialButton>(lu.cyvanex.spm.retail.R.id.access_valid).isEnabled =
                    false
                return
            }
            if (view.findViewById<SPMEditText>(lu.cyvanex.spm.retail.R.id.access_newPwd)
                    .getText().toString().isEmpty()
            ) {
                view.findViewById<MaterialButton>(lu.cyvanex.spm.retail.R.id.access_valid).isEnabled =
                    false
                return
            }
            if (view.findViewById<SPMEditText>(lu.cyvanex.spm.retail.R.id.access_confPwd)
                    .getText().toString().isEmpty()
            ) {
                view.findViewById<MaterialButton>(lu.cyvanex.spm.retail.R.id.access_valid).isEnabled =
                    false
                return
            }
            // Reached only when the old, new and confirm fields all hold text.
            view.findViewById<MaterialButton>(lu.cyvanex.spm.retail.R.id.access_valid).isEnabled = true
        }
    }

}
