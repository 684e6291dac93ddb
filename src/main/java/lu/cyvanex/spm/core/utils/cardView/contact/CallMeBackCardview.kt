/*
 * Shows a "call me back" contact card: the user gives a phone number, a message and a from/to time
 * window, and the card sends them as a contact request. The init block inflates the layout and
 * reads the feature flag. When the flag is off it shows only an unavailable message; when it is on
 * it builds the hour lists and wires the focus, text and click listeners. Text watchers keep the
 * phone field prefixed with "+" and re-check the send button on each edit. Two bottom sheets set
 * the hour indices, and verifyHours keeps them in order. sendForm validates the number, posts the
 * request and swaps the form group for the success group on HTTP 204.
 */
package lu.cyvanex.spm.core.utils.cardView.contact

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import java.util.Date
import java.util.regex.Pattern
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.HoursContactBottomSheet
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.contact.SPMContactRequest
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.contact.ContactApi
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import lu.cyvanex.spm.data.utils.transfer.PaymentUtils

/**
 * The Context passed to the base layout comes from the activity. The activity is also kept for its
 * layout inflater, its fragment manager for the bottom sheets, its error dialogs and its
 * spmContext for the API client.
 */
class CallMeBackCardview @JvmOverloads constructor(type: CardViewType,
                         clickListener: View.OnClickListener?,
                         activity: DrawerActivity,
                         attrs: AttributeSet? = null,
                         defStyleAttr: Int = 0) : CardViewLayout(
        type,
        activity.context,
        clickListener,
        attrs,
        defStyleAttr) {

    /**
     * Kept separately because the constructor parameter is visible only in init blocks and
     * property initializers, not in the private methods below.
     */
    private val parentActivity = activity
    /**
     * Indices into fromMeetingHours and toMeetingHours. Both start at 0 to match the entry 0 texts
     * that init writes into the two fields.
     */
    private var selectedFromIndex = 0
    private var selectedToIndex = 0

    /**
     * Filled together, once, in init, one entry per comma-separated range, so the two lists always
     * have the same length and index i refers to the same range in both.
     */
    private var fromMeetingHours = ArrayList<CharSequence>()
    private var toMeetingHours = ArrayList<CharSequence>()

    /**
     * Set to true by manageTrackAction on the first text change of either field, and never reset.
     */
    private var editInProgress = false

    init {
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false

        // Inflated with attachToRoot false, so the view is added explicitly below after being
        // stored as containerView.
        val inflated = parentActivity.layoutInflater.inflate(R.layout.cardview_call_me_back, this, false) as ConstraintLayout
        containerView = inflated
        val constraintSet = ConstraintSet()
        addView(inflated)
        constraintSet.match(inflated, this)

        // With the contact flag off, none of the form listeners are attached. The card shows only
        // the unavailable text through the success group.
        if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.contact) {
            showNotAvailable()
        } else {

            val rawHoursString = resources.getString(R.string.contact_contact_me_widget_hours_array)
            // Each entry must contain a "-". lastIndexOf returns -1 otherwise, and substring(0,
            // -1) then throws.
            val hoursArrayList = rawHoursString.split(",")

            hoursArrayList.forEach {
                // Splitting on the last "-" lets the start part contain dashes. An entry "8-10"
                // yields "8" for the from template and "10" for the to template, and "a-b-c" would
                // yield "a-b" and "c".
                val startEndDivision = it.lastIndexOf("-")
                val fromString = resources
                    .getString(R.string.contact_contact_me_widget_hours_from_generic)
                    .replace("%i", it.substring(0, startEndDivision))
                val toString = resources
                    .getString(R.string.contact_contact_me_widget_hours_to_generic)
                    .replace("%i", it.substring(startEndDivision + 1))
                fromMeetingHours.add(fromString)
                toMeetingHours.add(toString)
            }

            (containerView as? ConstraintLayout)?.findViewById<Group>(R.id.group_success)?.visibility = View.GONE
            (containerView as? ConstraintLayout)?.findViewById<Group>(R.id.group_form)?.visibility = View.VISIBLE
            // Entry 0 is always present, because split returns at least one element. This matches
            // the initial indices of 0.
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_from_edit)?.setText(fromMeetingHours.get(0).toString())
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_from_edit)?.setOnClickListener { showFromSpinner(fromMeetingHours) }
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_to_edit)?.setText(toMeetingHours.get(0).toString())
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_to_edit)?.setOnClickListener { showToSpinner(toMeetingHours) }

            // On focus, an empty phone field gets a lone "+" with the cursor after it. That text
            // fires the watcher below, which leaves "+" unchanged and then keeps the send button
            // disabled, because "+" alone is rejected in updateNextButtonState.
            containerView?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    containerView?.findViewById<TextInputLayout>(R.id.tel_number_block)?.hint = resources.getString(R.string.contact_contact_me_widget_phone_label)
                    if (containerView?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.text.toString().isNullOrEmpty()) {

                        containerView?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.setText(SpannableStringBuilder("+"))
                        containerView?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.setSelection(SpannableStringBuilder("+").length)
                    }
                } else {
                    // A field holding just "+" is not empty, so it keeps the label rather than the
                    // placeholder after losing focus.
                    if (containerView?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.text.toString().isNullOrEmpty()) {
                        containerView?.findViewById<TextInputLayout>(R.id.tel_number_block)?.hint = resources.getString(R.string.contact_contact_me_widget_phone_field_placeholder)
                    } else {
                        containerView?.findViewById<TextInputLayout>(R.id.tel_number_block)?.hint = resources.getString(R.string.contact_contact_me_widget_phone_label)
                    }
                }
            }

            // At rest, the label and placeholder are shown together as the edit text's own hint
            // and the layout hint is blank. On focus, the label moves up to the layout as a
            // floating hint.
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.hint = resources.getString(R.string.contact_contact_me_widget_subject_label) + " " + resources.getString(R.string.contact_contact_me_widget_subject_field_placeholder)
            containerView?.findViewById<TextInputLayout>(R.id.contact_me_msg)?.hint = ""
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    containerView?.findViewById<TextInputLayout>(R.id.contact_me_msg)?.hint = resources.getString(R.string.contact_contact_me_widget_subject_label)
                    containerView?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.hint = ""
                } else {
                    if (containerView?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.text.toString().isNullOrEmpty()) {
                        containerView?.findViewById<TextInputLayout>(R.id.contact_me_msg)?.hint = ""
                        containerView?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.hint = resources.getString(R.string.contact_contact_me_widget_subject_label) + " " + resources.getString(R.string.contact_contact_me_widget_subject_field_placeholder)
                    } else {
                        containerView?.findViewById<TextInputLayout>(R.id.contact_me_msg)?.hint = resources.getString(R.string.contact_contact_me_widget_subject_label)
                        containerView?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.hint = resources.getString(R.string.contact_contact_me_widget_subject_label)
                    }
                }
            }

            (containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    // Runs before every change to the phone text, including the programmatic
                    // setText calls made here and in the focus listener.
                    manageTrackAction()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    // Each keystroke refreshes the shared last-interaction timestamp.
                    SPMModel.instance.setLastInteractionDate(Date())

                    // Keep the phone number prefixed with "+"
                    if (!s.startsWith("+", true)) {
                        // setText re-enters this watcher, but the new text starts with "+", so the
                        // recursion stops after one pass. Example: clearing the field gives s = ""
                        // and becomes "+"; typing "3" into an empty field gives s = "3" and count
                        // = 1, so the field becomes "+3" and the cursor moves to 2.
                        containerView?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.setText(SpannableStringBuilder("+" + s))
                        containerView?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.setSelection(count + 1)
                    }
                }

                override fun afterTextChanged(s: Editable) {

                    // Checked only for non-empty text. Deleting everything is turned back into "+"
                    // by onTextChanged, and that nested change triggers this check.
                    if (s.isNotEmpty()) {
                        updateNextButtonState()
                    }
                }
            })

            (containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    manageTrackAction()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    SPMModel.instance.setLastInteractionDate(Date())

                }

                override fun afterTextChanged(s: Editable) {

                    // Unlike the phone watcher, this runs on every change, so emptying the message
                    // disables the send button at once.
                    updateNextButtonState()
                }
            })

            (containerView as? ConstraintLayout)?.findViewById<MaterialButton>(R.id.button_send)?.setOnClickListener { sendForm() }

            // The form starts with neither field focused, so the phone placeholder and the
            // combined message hint stay until the user taps a field.
            containerView?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.clearFocus()
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.clearFocus()
        }

        applyCardViewState(CardViewLayout.NOT_SPECIFIED)
    }

    private fun showFromSpinner(fromList: ArrayList<CharSequence>) {

        // The sheet opens on the currently selected index. Its callback stores the new index and
        // text before verifyHours compares the two indices.
        val dialog = HoursContactBottomSheet(fromList, selectedFromIndex) { period, index ->

            selectedFromIndex = index
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_from_edit)?.setText(period)
            verifyHours(true)
        }

        // Both pickers use the same fragment tag.
        dialog.show(parentActivity.supportFragmentManager, "hoursContactBottomSheet")
    }

    private fun showToSpinner(toList: ArrayList<CharSequence>) {

        val dialog = HoursContactBottomSheet(toList, selectedToIndex) { period, index ->

            selectedToIndex = index
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_to_edit)?.setText(period)
            verifyHours(false)
        }

        dialog.show(parentActivity.supportFragmentManager, "hoursContactBottomSheet")
    }

    /**
     * Keeps the from index at or before the to index, letting the side just picked win. Example:
     * with from = 3 and to = 1, picking from sets to = 3; picking to = 1 while from = 3 sets from
     * = 1. Both fields are rewritten from the parallel lists, so the texts match the indices.
     */
    private fun verifyHours(from: Boolean) {

        if (selectedFromIndex > selectedToIndex) {
            if (from) {
                selectedToIndex = selectedFromIndex
            } else {
                selectedFromIndex = selectedToIndex
            }
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_to_edit)?.setText(toMeetingHours[selectedToIndex])
            containerView?.findViewById<TextInputEditText>(R.id.contact_me_from_edit)?.setText(fromMeetingHours[selectedFromIndex])
        }
    }

    /**
     * Sending is allowed only when the phone is neither empty nor just "+", the message is not
     * empty, and PaymentUtils reports no invalid character in the message. Any failing condition
     * sets both enabled and clickable to false.
     */
    private fun updateNextButtonState() {
        if (!(containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.text.toString().isEmpty() &&
            !(containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.text.toString().isEmpty() &&
            (containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.text.toString() != "+") {

            (containerView as? ConstraintLayout)?.findViewById<MaterialButton>(R.id.button_send)?.isEnabled =
                !(PaymentUtils.doesCommentHasInvalidCaracter((containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.text.toString()))

            (containerView as? ConstraintLayout)?.findViewById<MaterialButton>(R.id.button_send)?.isClickable =
                !(PaymentUtils.doesCommentHasInvalidCaracter((containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.text.toString()))

        } else {

            (containerView as? ConstraintLayout)?.findViewById<MaterialButton>(R.id.button_send)?.isEnabled = false
            (containerView as? ConstraintLayout)?.findViewById<MaterialButton>(R.id.button_send)?.isClickable = false

        }
    }

    private fun manageTrackAction() {
        if (!editInProgress) {
            editInProgress = true
        }
    }

    /**
     * Tracking fires here, so the send action is recorded only after the server has answered 204.
     */
    private fun showSuccess() {

        trackCallMeBackSendFormAction()

        (containerView as? ConstraintLayout)?.findViewById<MaterialTextView>(R.id.success_first_text)?.setText(resources.getString(R.string.contact_contact_me_widget_success_top_message))
        (containerView as? ConstraintLayout)?.findViewById<MaterialTextView>(R.id.success_second_text)?.setText(resources.getString(R.string.contact_contact_me_widget_success_bottom_message))

        (containerView as? ConstraintLayout)?.findViewById<Group>(R.id.group_success)?.visibility = View.VISIBLE
        (containerView as? ConstraintLayout)?.findViewById<Group>(R.id.group_form)?.visibility = View.GONE

    }

    /**
     * Reuses the success group's two text views: the first is blanked and the second holds the
     * generic unavailable message.
     */
    private fun showNotAvailable() {

        (containerView as? ConstraintLayout)?.findViewById<MaterialTextView>(R.id.success_first_text)?.setText("")
        (containerView as? ConstraintLayout)?.findViewById<MaterialTextView>(R.id.success_second_text)?.setText(resources.getString(R.string.generique_error_unavailableFonctionality))

        (containerView as? ConstraintLayout)?.findViewById<Group>(R.id.group_success)?.visibility = View.VISIBLE
        (containerView as? ConstraintLayout)?.findViewById<Group>(R.id.group_form)?.visibility = View.GONE
    }

    private fun sendForm() {

        // Spaces are stripped first, so the number must be "+", then 1 to 3 digits, then 4 to 14
        // digits, with 5 to 17 digits in total. Example: "+352 621 123 456" becomes
        // "+352621123456", which has 12 digits and matches. "+1234" has only 4 digits and fails.
        val pattern = Pattern.compile("^\\+[0-9]{1,3}\\s?[0-9]{4,14}\$")
        val number = (containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.tel_number_edit)?.text.toString().replace(" ", "")

        if (pattern.matcher(number).matches()) {

            val spmRequestBody = SPMContactRequest()
            // The hour fields hold the display texts from the lists, not the indices.
            val from = (containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.contact_me_from_edit)?.text.toString()
            val to = (containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.contact_me_to_edit)?.text.toString()
            val subject = (containerView as? ConstraintLayout)?.findViewById<TextInputEditText>(R.id.contact_me_msg_edit)?.text.toString()

            spmRequestBody.setBody(number, from, to, subject)

            // Requires a selected primary contract model; the !! throws if none is set.
            spmRequestBody.primaryContractReference = SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference

            val sendCall = RetrofitClient
                .buildMessageApi(parentActivity.spmContext, ContactApi::class.java)
                .sendContact(spmRequestBody)

            // Only status 204 counts as success. Any other status, including other 2xx codes,
            // shows the same generic technical error dialog as a failed call.
            RetrofitClient.callWithHttpResponse(sendCall, { response ->

                if (response.code() == 204) {

                    showSuccess()
                } else {

                    val errorSendContactDialog = AlertDialog.getDialog(parentActivity, AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)
                    errorSendContactDialog?.show()

                }

            }, { error ->

                val errorSendContactDialog = AlertDialog.getDialog(parentActivity, AlertDialog.Type.GENERIC_TECHNICAL_ERROR)
                errorSendContactDialog?.show()

            })

        } else {
            (containerView as? ConstraintLayout)?.findViewById<TextInputLayout>(R.id.tel_number_block)?.error = resources.getString(R.string.contact_contact_me_widget_wrong_phone)
        }
    }

    /**
     * Called only from showSuccess. It reports a fixed action name and context data under the
     * retail business line.
     */
    private fun trackCallMeBackSendFormAction() {
        val contextData = HashMap<String, String>()
        contextData["contact.type"] = "callback"
        contextData["form.name"] = "contact"
        contextData["button.name"] = "send_callback_request"

        val actionInformations = AdobeTrackingDataClass(
            "contact_form",
            null,
            null,
            "send_callback_request",
            contextData,
            BusinessLineToTrack.RETAIL
        )

        AdobeTracking.trackAction("Click on SEND button", actionInformations)
    }
}
