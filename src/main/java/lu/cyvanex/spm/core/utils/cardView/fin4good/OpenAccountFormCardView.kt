/*
 * Builds and runs an account-opening form card. It inflates a layout and fills dropdowns for
 * currency, reason and a filtered list of debitable accounts. User choices are written into the
 * shared openAccountRequest of SPMMainModelBusLine. A text watcher rewrites the transfer amount on
 * every edit: it rebuilds the text from the previous value plus the typed character, formats it
 * with AmountFormatter and applies the locale's decimal separator. The listeners for reason, free
 * text, amount and the transfer switch all call validateForm, which decides whether the send
 * button is enabled. At construction the card also requests the holder name for the selected
 * primary contract and fills the header labels when the response arrives.
 */
package lu.cyvanex.spm.core.utils.cardView.fin4good

import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.HashMap
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.openingaccount.OpenAccountActivity
import lu.cyvanex.spm.core.activities.modules.openingaccount.adapter.OpeningAccountDebitableItem
import lu.cyvanex.spm.core.activities.modules.openingaccount.adapter.OpeningAccountDebitableItemAdapter
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.modules.openingAccount.NewAccountControllerImpl
import lu.cyvanex.spm.data.domain.loansimulator.SPMHolder
import lu.cyvanex.spm.data.domain.loansimulator.SPMPrimaryContractRequest
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SubBusinessLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.customer.CustomerApi
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import retrofit2.Call

/**
 * Card view that hosts the form. The activity passed in must be an OpenAccountActivity, because
 * the background tap and the amount focus listener cast it to that type. clickListener is shared
 * by the send button and by the amount field's Enter or Done action.
 */
class OpenAccountFormCardView @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {

    companion object {
        /**
         * Maximum digit count of the amount, counted after commas, dots and horizontal whitespace
         * are stripped. A keystroke that would push the count past 15 is dropped by the amount
         * watcher.
         */
        private const val AMOUNT_MAX_LENGTH = 15

        /**
         * Constant used to determine mobile device language in opening account
         */
        const val DEVICE_LOCALE_FRENCH = "fr"
        /**
         * French, German and the literal "nl" are the languages for which the amount watcher uses
         * a comma as decimal separator. Every other language uses a dot.
         */
        const val DEVICE_LOCALE_GERMAN = "de"
        const val DEVICE_LOCALE_ENGLISH = "en"
    }

    /**
     * Boolean indicating if text should be displayed fully.
     * Used in [OpenAccountFormCardView]
     */
    var isTextNeedToBeDisplayedFully: Boolean = false


    /**
     * Form fields looked up once in init. validateForm and the listeners read their current text
     * and state; each is null only if the layout lacks the id.
     */
    var currencyAccount: AutoCompleteTextView? = null
    var otherReasonSelect: AutoCompleteTextView? = null
    var otherReasonText: EditText? = null
    var switchInitVirement: SwitchMaterial? = null
    var transferAccount: AutoCompleteTextView? = null
    var transferCurrency: AutoCompleteTextView? = null
    var amountText: EditText? = null
    /**
     * Source of the accounts offered for the initial transfer. The instance may be null, in which
     * case getDebitableList returns an empty list.
     */
    private val controller = NewAccountControllerImpl.getInstance()
    /**
     * Kept so the amount focus listener and the network callbacks can reach the hosting activity
     * after construction.
     */
    private val parentActivity: DrawerActivity = activity


    init {
        // Card chrome is set up with no gradient and no left view. The first amount insertion is
        // taken whole, as the amount watcher reads isTextNeedToBeDisplayedFully.
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false
        isTextNeedToBeDisplayedFully = true
        // The form is inflated without attaching and then added as the single child. containerView
        // is therefore the root that every later findViewById call searches.
        containerView = activity.layoutInflater.inflate(
            R.layout.cardview_opening_account_form,
            this, false
        ) as ConstraintLayout
        addView(containerView)
        ConstraintSet().match(containerView as ConstraintLayout, this)

        // These fields are cached for validateForm and the switch handler. Most other lookups
        // below repeat findViewById on containerView each time.
        currencyAccount = (containerView as ConstraintLayout).findViewById(R.id.currency_dropdown)
        otherReasonSelect = (containerView as ConstraintLayout).findViewById(R.id.reason_dropdown)
        otherReasonText = (containerView as ConstraintLayout).findViewById(R.id.edittext_other_reason)
        switchInitVirement = (containerView as ConstraintLayout).findViewById(R.id.switch_init_virement)
        transferAccount = (containerView as ConstraintLayout).findViewById(R.id.debitable_account_dropdown)
        transferCurrency = (containerView as ConstraintLayout).findViewById(R.id.currency_debitable_account_dropdown)
        amountText = (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text)

        var debitableListAdapter: OpeningAccountDebitableItemAdapter? = null


        // When no debitable account remains after filtering, the block with id linearLayout is
        // hidden. The adapters below are still created.
        val debitableList = getDebitableList()
        if(debitableList.isNullOrEmpty()){
            findViewById<ConstraintLayout>(R.id.linearLayout).visibility = View.GONE
        }

        // The explanatory text under the reason field depends on the application type. For
        // personal investor or BDEL builds it is replaced only when the sub business line is not
        // BEL; otherwise the layout's own text stays.
        if (ApplicationTypeUtils.isBPD()) {
            (containerView as ConstraintLayout).findViewById<TextView>(R.id.textview_other_reason).text =
                resources.getString(R.string.account_account_opening_another_currency_info_bpl)
        } else if (ApplicationTypeUtils.isPersonnalInvestor() || ApplicationTypeUtils.isBDEL()) {
            if (activity.spmContext.mainModel.subBusinessLine != SubBusinessLine.BEL) {
                (containerView as ConstraintLayout).findViewById<TextView>(R.id.textview_other_reason).text =
                    resources.getString(R.string.account_account_opening_another_currency_info)
            }
        }
        // The transfer switch and its label are always shown. The fields the switch controls keep
        // the layout's own visibility until the switch changes.
        switchInitVirement?.visibility = View.VISIBLE
        (containerView as ConstraintLayout).findViewById<TextView>(R.id.textview_virement).visibility = View.VISIBLE

        // One currency adapter backs both the new-account currency and the transfer currency
        // dropdowns, so both offer the same eleven codes.
        val currencyAdapter = ArrayAdapter(
            activity.context,
            R.layout.dropdown_menu_popup_item,
            R.id.item,
            getCurrencies()
        )
        val reasonAdapter = ArrayAdapter(
            activity.context,
            R.layout.dropdown_menu_popup_item,
            R.id.item,
            getReasons()
        )
        // The debitable adapter is built from a fresh call to getDebitableList, which rebuilds the
        // filtered list from the controller.
        getDebitableList()?.let {
            debitableListAdapter = OpeningAccountDebitableItemAdapter(
                activity.context,
                R.layout.opening_account_item_no_icon_open,
                it
            )
        }

        // Item 0 is marked selected to match the label shown as the default in the debitable
        // dropdown below.
        debitableListAdapter?.positionSelected = 0
        (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.currency_dropdown)
            .setAdapter(currencyAdapter)
        otherReasonSelect?.setAdapter(reasonAdapter)
        (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.currency_debitable_account_dropdown)
            .setAdapter(currencyAdapter)
        (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.debitable_account_dropdown)
            .setAdapter(debitableListAdapter)

        (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.currency_dropdown)
            .setText(currencyAdapter.getItem(0), false)
        (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.currency_debitable_account_dropdown)
            .setText(currencyAdapter.getItem(0), false)
        (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.debitable_account_dropdown)
            .setText(debitableListAdapter?.getItem(0)?.account?.label, false)

        (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.currency_dropdown)
            .setOnItemClickListener { parent, view, position, id ->
                (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.currency_dropdown)
                    .setText(currencyAdapter.getItem(position), false)
                // The chosen currency goes straight into the shared request. The preset first item
                // is only displayed, and reaches the request only once the user picks an item.
                SPMMainModelBusLine.getInstance().openAccountRequest.currency =
                    currencyAdapter.getItem(position)
            }
        // Stores the chosen reason in the shared request and shows or hides the free text field
        // and its label. It then re-runs validation so the send button reflects the new reason.
        otherReasonSelect?.setOnItemClickListener { parent, view, position, id ->
            otherReasonSelect?.setSelection(position)
            // For example, picking the last entry of getReasons, the other reason, makes the
            // contains check true and shows the free text field. Picking the daily needs entry
            // hides it.
            SPMMainModelBusLine.getInstance().openAccountRequest.reason =
                reasonAdapter.getItem(position)
            // The free text field is only shown for the "other" reason
            if (SPMMainModelBusLine.getInstance().openAccountRequest.reason?.isEmpty() != true &&
                SPMMainModelBusLine.getInstance().openAccountRequest.reason?.contains(
                    resources.getString(
                        R.string.account_account_opening_other_reason
                    )
                ) != false
            ) {
                (containerView as ConstraintLayout).findViewById<EditText>(R.id.edittext_other_reason).visibility = View.VISIBLE
                (containerView as ConstraintLayout).findViewById<TextView>(R.id.textview_reason).visibility = View.VISIBLE
            } else {
                (containerView as ConstraintLayout).findViewById<EditText>(R.id.edittext_other_reason).visibility = View.GONE
                (containerView as ConstraintLayout).findViewById<TextView>(R.id.textview_reason).visibility = View.GONE
            }

            // Needed because switching to the other reason while the free text is empty must
            // disable the send button at once.
            validateForm()
        }

        (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.currency_debitable_account_dropdown)
            .setOnItemClickListener { parent, view, position, id ->
                SPMMainModelBusLine.getInstance().openAccountRequest.transferCurrency =
                    currencyAdapter.getItem(position)
                // This handler only ever disables the button. The button is enabled again only
                // through validateForm.
                if (SPMMainModelBusLine.getInstance().openAccountRequest.transferCurrency.isNullOrEmpty()) {
                    findViewById<MaterialButton>(R.id.button_send).isEnabled = false
                    findViewById<MaterialButton>(R.id.button_send).isClickable = false
                }
            }

        (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.debitable_account_dropdown)
            .setOnItemClickListener { parent, view, position, id ->
                (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.debitable_account_dropdown)
                    .setSelection(position)
                (containerView as ConstraintLayout).findViewById<AutoCompleteTextView>(R.id.debitable_account_dropdown)
                    .setText(
                        debitableListAdapter?.getItem(position)?.account?.label,
                        false
                    )
                // Records the picked position on the adapter. The account of the picked item
                // becomes the transfer source in the shared request.
                debitableListAdapter?.positionSelected = position
                SPMMainModelBusLine.getInstance().openAccountRequest.transferSelectedAccount =
                    (debitableListAdapter?.getItem(position) as OpeningAccountDebitableItem).account
            }


        (containerView as ConstraintLayout).findViewById<TextInputLayout>(R.id.how_much_block).setOnClickListener {
            // Tapping the amount block moves the cursor to the end of the text. The amount watcher
            // appends the last character of the new text, so edits are expected to happen at the
            // end.
            val length =
                (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text?.length
            if (length != null) {
                (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).setSelection(
                    length
                )
            }
        }

        (containerView as ConstraintLayout).setOnClickListener {
            (activity as OpenAccountActivity).hideKeyboard(it)
        }


        (containerView as ConstraintLayout).findViewById<EditText>(R.id.edittext_other_reason).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Validation runs on every change of the free text, both here and in
                // onTextChanged, so the button follows the text as it is typed or cleared.
                validateForm()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                s?.let { validateForm() }
            }

        })


        (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).addTextChangedListener(object : TextWatcher {
            /**
             * String value recorded before any change in text/amount
             */
            private var textBeforeModification: String? = null

            /**
             * Text to be added to the amount after modification
             */
            private var textToAdd: String? = null

            // Records the text before every edit. afterTextChanged rebuilds the amount from this
            // value rather than from the edited text.
            override fun beforeTextChanged(
                oldText: CharSequence,
                whereModificationStart: Int,
                lengthBeforeModification: Int,
                lengthAfterModification: Int
            ) {
                textBeforeModification = oldText.toString()
            }

            // Works out what an edit adds. For an insertion, that is the whole new text on the
            // first edit after construction and its last character on later edits. For a deletion,
            // the recorded old text loses its last character, whichever position was deleted.
            override fun onTextChanged(
                newText: CharSequence,
                whereModificationStart: Int,
                lengthBeforeModification: Int,
                lengthAfterModification: Int
            ) {

                // An equal length, as when one character replaces another, counts as an insertion.
                if (lengthBeforeModification <= lengthAfterModification) {
                    validateForm()
                    textToAdd = if (isTextNeedToBeDisplayedFully) {
                        isTextNeedToBeDisplayedFully = false
                        newText.toString()
                    } else {
                        // For example, with 12 shown and 3 typed at the end, newText is 123 and
                        // textToAdd is 3.
                        newText[newText.length - 1].toString()
                    }
                } else {
                    textBeforeModification?.let {
                        if (it.isNotEmpty()) {
                            // For example, deleting from 123 leaves textBeforeModification as 12.
                            // textToAdd stays as the previous afterTextChanged left it, which is
                            // normally empty.
                            textBeforeModification = it.substring(0, it.length - 1)
                        }
                    }
                }

                // Keeps only the digits for the length check. Separators and horizontal
                // whitespace, such as the spaces written for French, are removed.
                val newAmount = newText.toString()
                    .replace("[,]".toRegex(), "")
                    .replace("[.]".toRegex(), "")
                    .replace("[\\h]".toRegex(), "")


                // For example, with 15 digits already entered, a 16th digit gives a length of 16.
                // textToAdd is cleared, and afterTextChanged restores the previous text.
                if (newAmount.length > AMOUNT_MAX_LENGTH) {
                    textToAdd = ""
                }
                // An edit that leaves the text unchanged adds nothing.
                if (textBeforeModification == newText.toString()) {
                    textToAdd = ""
                }
            }

            // Rebuilds the amount as the old text plus textToAdd and formats it with
            // AmountFormatter. It then restores a trailing separator or trims a zero the user did
            // not type. Finally it writes the result back with this watcher detached and the
            // cursor at the end, and re-validates.
            override fun afterTextChanged(s: Editable) {
                var amountAfterModification: String?

                val textBeforeChange = textBeforeModification
                if (textBeforeChange != null) {
                    var textBefore = textBeforeChange
                    // When the old text already contains the locale's decimal separator, a typed
                    // separator is not appended, so the amount keeps a single separator. For
                    // example, in an English locale, 12.5 followed by a dot stays 12.5.
                    if (containsDecimalSeparator(textBefore)) {
                        if (!(textToAdd?.let { string ->
                                lastCharacterIsADecimaleSeparator(string)
                            } ?: kotlin.run {
                                textBefore += textToAdd
                                true
                            })
                        ) {
                            textBefore += textToAdd
                        }
                    } else {
                        textBefore += textToAdd
                    }
                    // Cleared so that a later deletion or refused keystroke appends nothing.
                    textToAdd = ""
                    val amountFormatted =
                        AmountFormatter.formatAmountWithoutCurrencyForLocalDecimals(textBefore)

                    amountAfterModification =
                        if (containsDecimalSeparator(textBefore)) {
                            // This branch handles a decimal part ending in a digit other than 0.
                            // If the formatted value ends in a 0 the user did not type, that 0 is
                            // cut. For example, if 12.5 formats to 12.50, the result is 12.5.
                            if (!lastCharacterIsADecimaleSeparator(textBefore) && textBefore[textBefore.length - 1] != '0') {
                                if (amountFormatted[amountFormatted.length - 1] == '0' && amountFormatted[amountFormatted.length - 1] != textBefore[textBefore.length - 1]) {
                                    amountFormatted.substring(0, amountFormatted.length - 1)
                                } else {
                                    amountFormatted
                                }
                            } else {
                                // Reached when the text ends in a separator or in 0.
                                val newAmount = textBefore.replace("[,]".toRegex(), "")
                                    .replace("[.]".toRegex(), "")
                                    .replace("[\\h]".toRegex(), "")
                                // For example, 12. has 2 digits, under 15, so the locale separator
                                // is appended to the formatted value and the separator just typed
                                // stays on screen. At 15 digits the trailing separator is not
                                // re-added.
                                if (lastCharacterIsADecimaleSeparator(textBefore) && newAmount.length < AMOUNT_MAX_LENGTH) {
                                    addDecimalSeparator(amountFormatted)
                                } else {
                                    // For text ending in 0, the separator is appended to the
                                    // formatted value when the character before that 0 is a
                                    // separator, as in 12.0. Otherwise, as in 12.50, the formatted
                                    // value is used as is.
                                    val subTextBefore =
                                        textBefore.substring(0, textBefore.length - 1)
                                    if (lastCharacterIsADecimaleSeparator(subTextBefore)) {
                                        addDecimalSeparator(amountFormatted)
                                    } else {
                                        amountFormatted
                                    }
                                }
                            }
                        } else {
                            amountFormatted
                        }
                } else {
                    // Without a recorded previous text, the field is reset to 0.
                    amountAfterModification = "0"
                }

                (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text)
                    .removeTextChangedListener(this)
                // In French, the dots in the result become spaces. The digit count in
                // onTextChanged strips horizontal whitespace, so these spaces do not count toward
                // the 15-digit limit.
                if (Locale.getDefault().language.equals(DEVICE_LOCALE_FRENCH, true))
                    amountAfterModification = amountAfterModification!!.replace("[.]".toRegex(), " ")
                (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text)
                    .setText(amountAfterModification)
                (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).setSelection(
                    amountAfterModification!!.length
                )
                (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text)
                    .addTextChangedListener(this)
                // Validates the reformatted text, which is what the send button rule compares
                // against zero forms such as 0,00.
                validateForm()
            }

            /**
             * Method to add the correct decimal separator to [amount] based on the device's
             * default locale language.
             *
             * @param amount the current amount that needs the separator
             *
             * @return the [amount] with the correct decimal separator
             */
            private fun addDecimalSeparator(amount: String): String {
                // The same three languages decide the separator in containsDecimalSeparator, so
                // the separator added here is the one that check looks for.
                return "$amount${
                    if (Locale.getDefault().language.equals(
                            DEVICE_LOCALE_FRENCH,
                            true
                        ) || Locale.getDefault().language.equals(
                            DEVICE_LOCALE_GERMAN,
                            true
                        ) || Locale.getDefault().language.equals("nl", true)
                    )
                        ","
                    else
                        "."
                }"
            }

            /**
             * Method to check if the last character of [amount] is a decimal separator.
             *
             * @param amount the current amount to be checked
             *
             * @return true if [amount] last character is a decimal separator, otherwise false
             */
            private fun lastCharacterIsADecimaleSeparator(amount: String): Boolean {
                // Accepts both a comma and a dot in any locale, while containsDecimalSeparator
                // looks only for the locale's own separator. An empty string gives false.
                return amount.isNotEmpty() && (amount[amount.length - 1].toString() == "," || amount[amount.length - 1].toString() == ".")
            }


            // Only the locale's separator counts. In French, German or nl a dot is not treated as
            // decimal; in other languages a comma is not.
            private fun containsDecimalSeparator(amount: String): Boolean {
                return if (Locale.getDefault().language.equals(
                        DEVICE_LOCALE_FRENCH,
                        true
                    ) || Locale.getDefault().language.equals(
                        DEVICE_LOCALE_GERMAN,
                        true
                    ) || Locale.getDefault().language.equals("nl", true)
                )
                    amount.indexOf(",") != -1
                else
                    amount.indexOf(".") != -1
            }
        })

        (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text)
            .setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    (parentActivity as OpenAccountActivity).hideKeyboard(view)
                }
            }

        (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text)
            .setOnEditorActionListener { view, actionId, event ->
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Enter or the Done action submits through the same clickListener as the send
                    // button, but only while validation has the button enabled.
                    if ((containerView as ConstraintLayout).findViewById<MaterialButton>(R.id.button_send).isEnabled) {
                        clickListener?.onClick(view)
                    }
                }
                // Returns false so the event is not consumed and the default editor action still
                // runs.
                false
            }

        // Each toggle of the initial transfer is tracked and shows or hides the transfer fields.
        // The form is then re-validated, because the amount rule applies only while the switch is
        // on.
        switchInitVirement?.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            trackToggleAction()
            toggleDebitableAccount(checked)
            validateForm()
        }

        // Starts the holder name request. The header labels are filled only when that request
        // succeeds.
        loadInformationCustomerData(activity.spmContext)
        containerView?.findViewById<MaterialButton>(R.id.button_send)
            ?.setOnClickListener(clickListener)
        applyCardViewState(CardViewLayout.NOT_SPECIFIED)
    }

    /**
     * Fills the header with the selected primary contract reference and the initiator name stored
     * by loadInformationCustomerData. The name is trimmed of leading and trailing spaces and
     * control characters.
     */
    private fun refreshData() {
        (containerView as ConstraintLayout).findViewById<TextView>(R.id.textview_type_contract_mane).text =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference

        (containerView as ConstraintLayout).findViewById<TextView>(R.id.textview_name_user).text =
            SPMMainModelBusLine.getInstance().openAccountRequest.initiatorName?.trim { it <= ' ' }

    }

    /**
     * Display order of the reasons. validateForm and the reason listener detect the last one, the
     * other reason, by its text, so it must keep matching
     * R.string.account_account_opening_other_reason.
     */
    private fun getReasons() : Array<String>{
        return arrayOf(
            resources.getString(R.string.account_account_opening_daily_needs_reason),
            resources.getString(R.string.account_account_opening_joint_account_reason),
            resources.getString(R.string.account_account_opening_private_personal_account_reason),
            resources.getString(R.string.account_account_opening_foreign_currency_reason),
            resources.getString(R.string.account_account_opening_foreign_investments_reason),
            resources.getString(R.string.account_account_opening_other_reason))
    }

    /**
     * EUR, at index 0, is the value preset in both currency dropdowns.
     */
    private fun getCurrencies() : Array<String>{
        return arrayOf(
            "EUR",
            "AUD",
            "CAD",
            "CHF",
            "DKK",
            "GBP",
            "JPY",
            "NOK",
            "NZD",
            "SEK",
            "USD")
    }

    /**
     * Returns the controller's accounts, minus those whose label contains viewaccount or savings,
     * wrapped as OpeningAccountDebitableItem in the controller's order. A null controller or list
     * gives an empty list.
     */
    private fun getDebitableList() : List<OpeningAccountDebitableItem>{
        val lstActivatedAccounts = controller?.getDebitableList()
        val lstAccountDebitable: MutableList<OpeningAccountDebitableItem> =
            mutableListOf()

        // The loop bound comes from a second call to controller.getDebitableList(), while items
        // are read from the first call. Both calls therefore have to return lists of the same
        // size.
        for (i in 0 until (controller?.getDebitableList()?.size ?: 0)) {
            lstActivatedAccounts?.let {
                if (!it[i].label.contains("viewaccount") &&
                    !it[i].label.contains("savings")
                ) {
                    lstAccountDebitable.add(OpeningAccountDebitableItem(it[i]))
                    SpannableStringBuilder(it[i].toString()).setSpan(
                        StyleSpan(Typeface.BOLD),
                        4,
                        6,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else {
                    lstAccountDebitable.remove(
                        OpeningAccountDebitableItem(
                            it[i]
                        )
                    )
                }
            }
        }
        return lstAccountDebitable
    }

    /**
     * Sets the send button from the current form state. Without a reason it returns and leaves the
     * button as it is. With the other reason, matched ignoring case, and empty free text, it
     * disables the button. Otherwise, while the transfer switch is on, the amount must be
     * non-empty and not one of 0, 0., 0,, 0.0, 0,0, 0.00 or 0,00; with the switch off, the button
     * is enabled.
     */
    private fun validateForm() {
        val initVirement: Boolean = switchInitVirement?.isChecked ?: false
        val hasReason: Boolean = otherReasonSelect?.text.isNullOrEmpty().not()
        val isOtherReason: Boolean =
            otherReasonSelect?.text?.contains(
                resources.getString(R.string.account_account_opening_other_reason),
                true
            ) ?: false

        if (hasReason) {
            if (isOtherReason) {
                val hasOhterReasonText: Boolean =
                    (containerView as ConstraintLayout).findViewById<EditText>(R.id.edittext_other_reason).text.isNotEmpty()
                // For example, choosing the other reason and leaving the free text empty disables
                // the button even when a valid amount is entered.
                if (hasOhterReasonText.not()) {
                    toggleBtnSend(hasOhterReasonText)
                    return
                }
            }
            // For example, with the switch on, 0,00 disables the button and 12,50 enables it. With
            // the switch off, the button is enabled whatever the amount.
            val enabledButton: Boolean = if (initVirement) {
                val howMuch: Boolean = (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text.isNullOrEmpty().not() &&
                        ((containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text?.toString() != "0" &&
                        (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text?.toString() != "0"
                        &&(containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text?.toString() != "0," &&
                                (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text?.toString() != "0."
                        &&(containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text?.toString() != "0.0" &&
                                (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text?.toString() != "0.00"
                        &&(containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text?.toString() != "0,0" &&
                                (containerView as ConstraintLayout).findViewById<TextInputEditText>(R.id.how_much_text).text?.toString() != "0,00")

                howMuch
            } else {
                true
            }
            toggleBtnSend(enabledButton)
        }
    }

    /**
     * Enabled and clickable are always set to the same value.
     */
    private fun toggleBtnSend(enable: Boolean) {
        (containerView as ConstraintLayout).findViewById<MaterialButton>(R.id.button_send).isEnabled = enable
        (containerView as ConstraintLayout).findViewById<MaterialButton>(R.id.button_send).isClickable = enable
    }

    /**
     * Shows or hides, together, the five views of the initial transfer: the amount block and its
     * label, the debitable account label and block, and the transfer currency block.
     */
    private fun toggleDebitableAccount(givenState: Boolean) {
        if (givenState) {
            (containerView as ConstraintLayout).findViewById<TextInputLayout>(R.id.how_much_block).visibility = View.VISIBLE
            (containerView as ConstraintLayout).findViewById<TextView>(R.id.opening_account_text_account_debitable).visibility = View.VISIBLE
            (containerView as ConstraintLayout).findViewById<TextInputLayout>(R.id.debitable_account_block).visibility = View.VISIBLE
            (containerView as ConstraintLayout).findViewById<TextInputLayout>(R.id.currency_debitable_account_block).visibility = View.VISIBLE
            (containerView as ConstraintLayout).findViewById<TextView>(R.id.textview_how_much).visibility = View.VISIBLE
        } else if (!givenState) {
            (containerView as ConstraintLayout).findViewById<TextInputLayout>(R.id.how_much_block).visibility = View.GONE
            (containerView as ConstraintLayout).findViewById<TextView>(R.id.opening_account_text_account_debitable).visibility = View.GONE
            (containerView as ConstraintLayout).findViewById<TextInputLayout>(R.id.debitable_account_block).visibility = View.GONE
            (containerView as ConstraintLayout).findViewById<TextInputLayout>(R.id.currency_debitable_account_block).visibility = View.GONE
            (containerView as ConstraintLayout).findViewById<TextView>(R.id.textview_how_much).visibility = View.GONE
        }
    }

    /**
     * Pushes CUSTOMER_INFORMATION_DATA as in progress on the event bus, then asks the customer API
     * for the holder of the selected primary contract.
     */
    private fun loadInformationCustomerData(spmContext: SPMContext) {
        SPMEventBus.getInstance()
            .pushNotification("CUSTOMER_INFORMATION_DATA", SPMDataState.IN_PROGRESS)
        val spmPrimaryContractRequest = SPMPrimaryContractRequest()
        spmPrimaryContractRequest.primaryContract =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference

        val apiCall: Call<SPMHolder> =
            RetrofitClient.buildCustomerApi(spmContext, CustomerApi::class.java, true).getCustomerFromPrimaryContractHolder(
                spmPrimaryContractRequest
            )

        // On success, the holder name is stored as initiatorName in the shared request and shown
        // by refreshData. The activity's loader is hidden on both success and failure, and a
        // failure leaves the header labels unchanged.
        RetrofitClient.call(
            apiCall,
            { response: SPMHolder ->
                SPMMainModelBusLine.getInstance().openAccountRequest.initiatorName =
                    response.holderName
                refreshData()
                parentActivity.hideLoader()
            },
            { _: Throwable? ->
                    parentActivity.hideLoader()
            }
        )
    }

    /**
     * Sends one Adobe tracking action for each change of the transfer switch, tagged with
     * account_opening_form and the retail business line.
     */
    private fun trackToggleAction() {
        val map = HashMap<String, Any>()
        map["button.name"] = "initial_transfer_toggle_button"

        AdobeTracking.trackAction(
            "Click on INITIAL TRANSFER toggle button",
            AdobeTrackingDataClass(
                "account_opening_form",
                null,
                null,
                "click_initial_transfer_toggle_button",
                map,
                BusinessLineToTrack.RETAIL
            )
        )
    }
}
