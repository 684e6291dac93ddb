package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.trading.ClientOrderExecutionDetails
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.DecimalDigitsInputFilter
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderInputMode
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsResult
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

/**
 * Screen for entering a client trading order. It keeps the quantity, amount and limit/stop rate
 * fields in step with the order held by TradingActivity.
 */
class TradingFragmentImpl : SPMFragment(), ClientOrderTradingFragment, MifidControllerImpl.MifidControllerConsumer, Mifid2ControllerImpl.Mifid2ControllerConsumer {
    /**
     * Any default language other than en or de gets ",", so "fr" gives "," and "en" gives ".". The
     * value is fixed when the fragment is built, so a later locale change is not picked up here.
     */
    private val decimalSeparator: String = if ((!Locale.getDefault().language.equals("en", ignoreCase = true) &&
            !Locale.getDefault().language.equals("de", ignoreCase = true))) "," else "."
    private var assetInformation: SPMAssetInformationsResult? = null
    private var instrumentName: String? = null
    private var quantity: String? = null
    private var amountTextWatcher: TextWatcher? = null
    private var limitStopRateTextWatcher: TextWatcher? = null
    private var quantityTextWatcher: TextWatcher? = null
    private val emptyFilter:Array<InputFilter> =  arrayOf()
    private lateinit var quantityInputFilter:Array<InputFilter>
    private lateinit var amountInputFilter:Array<InputFilter>
    private lateinit var limitStopRateInputFilter:Array<InputFilter>
    private var keyboardFocusChange: View.OnFocusChangeListener? = null
    private var advertRisk: SpannableString? = null
    /**
     * Needs the view to exist and the fragment to be attached to a TradingActivity. It throws if
     * there is no activity or no selected primary contract.
     */
    fun setupUI() {
        val activity = activity as TradingActivity?
        activity!!.orderTrading.primaryContract = SPMMainModelBusLine.instance.getSelectPrimaryContractModel()!!.getCurrentPrimaryContract().getPrimaryContractReference()
        // A new order starts in quantity mode. The amount watcher switches to IN_AMOUNT only when
        // the user edits that field.
        activity.orderTrading.inputMode = ClientOrderInputMode.IN_QUANTITY
        activity.orderTrading.signatureRequest=getSPMContextImpl().getTradingModel().getSignature()
        // For BUY the account is debited and the portfolio credited. Any other type swaps the two
        // labels.
        if (getTransactionType() == "BUY") {
            if (activity.orderTrading == null) {
                (view?.findViewById<View?>(R.id.debitName) as TextView).text = resources.getString(R.string.clientOrder_message_select_account)
                (view?.findViewById<View?>(R.id.creditName) as TextView).text = resources.getString(R.string.clientOrder_message_select_portfolio)
            } else {
                if (activity.orderTrading.account == null) {
                    (view?.findViewById<View?>(R.id.debitName) as TextView).text = resources.getString(R.string.clientOrder_message_select_account)
                }
                if (activity.orderTrading.securityDeposit == null) {
                    (view?.findViewById<View?>(R.id.creditName) as TextView).text = resources.getString(R.string.clientOrder_message_select_portfolio)
                }
            }
        } else {
            if (activity.orderTrading == null) {
                (view?.findViewById<View?>(R.id.creditName) as TextView).text = resources.getString(R.string.clientOrder_message_select_account)
                (view?.findViewById<View?>(R.id.debitName) as TextView).text = resources.getString(R.string.clientOrder_message_select_portfolio)
            } else {
                if (activity.orderTrading.account == null) {
                    (view?.findViewById<View?>(R.id.creditName) as TextView).text = resources.getString(R.string.clientOrder_message_select_account)
                }
                if (activity.orderTrading.securityDeposit == null) {
                    (view?.findViewById<View?>(R.id.debitName) as TextView).text = resources.getString(R.string.clientOrder_message_select_portfolio)
                }
            }
        }
        (view?.findViewById<View?>(R.id.limitStopRateLayout) as RelativeLayout).visibility = View.GONE
        (view?.findViewById<View?>(R.id.expirationDateLayout) as RelativeLayout).visibility = View.GONE
        (view?.findViewById<View?>(R.id.orderTypeValue) as TextView).text =
                ClientOrderExecutionDetails.getClientOrderTradingOrderTypeLabel(getSPMContextImpl().getContextSingleton().getContext(), ClientOrderLimitType.BEST)
        if (getTransactionType() != null) {
            (view?.findViewById<View?>(R.id.title) as TextView).text =
                    ClientOrderExecutionDetails.getClientOrderTransactionTypeLabel(this.activity as Context?, getTransactionType())
        }
        (view?.findViewById<View?>(R.id.isinField) as TextView).text = getIsin()
        (view?.findViewById<View?>(R.id.nameField) as TextView).text = instrumentName
        (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).onFocusChangeListener = keyboardFocusChange
        // A single watcher instance is kept in a field so it can be detached and re-attached by
        // reference while the field is cleared.
        quantityTextWatcher = object : TextWatcher {
            var previousVal: String? = null
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Holds the text before the edit, which lets afterTextChanged tell a deletion
                // (shorter text) from typing.
                previousVal = charSequence.toString()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Only edits made while this field has focus are handled. Text set from code while
                // another view has focus, such as the restored quantity below, triggers no
                // recalculation.
                if (this@TradingFragmentImpl.requireActivity().currentFocus == view?.findViewById<View?>(R.id.quantityField)) {
                    val text = editable.toString().trim { it <= ' ' }
                    // A lone non-digit character is wiped. The watcher is detached first so the
                    // clear does not re-enter this method, and the watcher and filters are
                    // restored afterwards.
                    if (text.isNotEmpty()
                            && text.length < 2 && !Character.isDigit(text.toCharArray()[0])) { // not digit
                        if (text !== decimalSeparator) {
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).removeTextChangedListener(quantityTextWatcher)
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).filters = emptyFilter
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).text!!.clear()
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).addTextChangedListener(quantityTextWatcher)
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).filters = quantityInputFilter
                            return
                        }
                    }
                    // This applies only when the asset allows decimals. With ",", going from "12"
                    // to "12," or typing "12,50" is not recomputed. Deleting "12,3" down to "12,"
                    // falls to the else branch and is computed. "12,50" reached by deleting from
                    // "12,500" is computed only for a nominal asset.
                    if (assetInformation!!.getFundNegotiationAllowedDecimalNumber() != 0
                            && (text.endsWith(decimalSeparator) || text.contains(decimalSeparator) && text.endsWith("0"))
                            && (previousVal!!.length <= text.length || text.contains(decimalSeparator) && text.endsWith("0"))) {
                        // a trailing separator or zero is only computed when it is being deleted on a nominal asset
                        if (assetInformation!!.isNominal() && previousVal!!.length > text.length && text.endsWith("0")) {
                            calculateQuantityAmount(ClientOrderInputMode.IN_QUANTITY, AmountFormatter.convertStringToBigDecimal(editable.toString().trim { it <= ' ' }), false)
                        }
                    } else {
                        // With zero allowed decimals, every change to the field is recomputed
                        // here.
                        calculateQuantityAmount(ClientOrderInputMode.IN_QUANTITY, AmountFormatter.convertStringToBigDecimal(editable.toString().trim { it <= ' ' }))
                    }
                    // outside the en and de locales a typed '.' is shown as the decimal separator
                    if (!Locale.getDefault().language.equals("en", ignoreCase = true)
                            && !Locale.getDefault().language.equals("de", ignoreCase = true)
                            && editable.length > 1 && editable[editable.length - 1] == '.') {
                        // Replaces the typed '.' by appending the separator to the previous text,
                        // so "12" then "12." becomes "12,". If the previous text already holds a
                        // separator, the '.' is left as typed. The setText re-enters this watcher,
                        // but the text then ends in the separator, so this branch does not run
                        // twice.
                        if (!previousVal?.contains(decimalSeparator)!!) {
                            (this@TradingFragmentImpl.activity as TradingActivity?)!!.quantityValue = "$previousVal$decimalSeparator"
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).setText((this@TradingFragmentImpl.activity as TradingActivity?)!!.quantityValue)
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).setSelection((view?.findViewById<View?>(R.id.quantityField) as SPMEditText).text!!.length)
                        }
                    }
                }
            }
        }
        (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).addTextChangedListener(quantityTextWatcher)
        (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).onFocusChangeListener = keyboardFocusChange
        // Restores a quantity passed to the fragment, storing it on the activity before showing
        // it.
        if (quantity != null) {
            (this.activity as TradingActivity?)?.quantityValue = quantity as String
            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).setText((this.activity as TradingActivity?)!!.quantityValue)
        }
        // The amount field has no input filter, so restoring filters after a clear also leaves it
        // unfiltered.
        amountInputFilter= emptyFilter
        (view?.findViewById<View?>(R.id.amountField) as SPMEditText).setFilters(amountInputFilter)
        (view?.findViewById<View?>(R.id.amountField) as SPMEditText).onFocusChangeListener = keyboardFocusChange
        amountTextWatcher = object : TextWatcher {
            var previousVal: String? = null
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                previousVal = charSequence.toString()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (this@TradingFragmentImpl.requireActivity().currentFocus == view?.findViewById<View?>(R.id.amountField)) {
                    val text = editable.toString().trim { it <= ' ' }
                    if (text.isNotEmpty()
                            && text.length < 2 && !Character.isDigit(text.toCharArray()[0])) { // not digit
                        if (text !== decimalSeparator) {
                            (view?.findViewById<View?>(R.id.amountField) as SPMEditText).removeTextChangedListener(amountTextWatcher)
                            (view?.findViewById<View?>(R.id.amountField) as SPMEditText).filters = emptyFilter
                            (view?.findViewById<View?>(R.id.amountField) as SPMEditText).text!!.clear()
                            (view?.findViewById<View?>(R.id.amountField) as SPMEditText).addTextChangedListener(amountTextWatcher)
                            (view?.findViewById<View?>(R.id.amountField) as SPMEditText).filters = amountInputFilter
                            return
                        }
                    }
                    // a trailing separator or zero is only computed when it is being deleted
                    if (!((text.endsWith(decimalSeparator) || text.contains(decimalSeparator) && text.endsWith("0"))
                                    && (previousVal!!.length <= text.length || text.contains(decimalSeparator) && text.endsWith("0")))) {
                        // This edit switches the order to amount mode.
                        calculateQuantityAmount(ClientOrderInputMode.IN_AMOUNT, AmountFormatter.convertStringToBigDecimal(editable.toString().trim { it <= ' ' }))
                    }
                    // outside the en and de locales a typed '.' is shown as the decimal separator
                    if (!Locale.getDefault().language.equals("en", ignoreCase = true)
                            && !Locale.getDefault().language.equals("de", ignoreCase = true)
                            && editable.length > 1 && editable[editable.length - 1] == '.') {
                        if (!previousVal?.contains(decimalSeparator)!!) {
                            (this@TradingFragmentImpl.activity as TradingActivity?)!!.amountValue = "$previousVal$decimalSeparator"
                            (view?.findViewById<View?>(R.id.amountField) as SPMEditText).setText((this@TradingFragmentImpl.activity as TradingActivity?)!!.amountValue)
                            (view?.findViewById<View?>(R.id.amountField) as SPMEditText).setSelection((view?.findViewById<View?>(R.id.amountField) as SPMEditText).text!!.length)
                        }
                    }
                }
            }
        }
        (view?.findViewById<View?>(R.id.amountField) as SPMEditText).addTextChangedListener(amountTextWatcher)
        limitStopRateInputFilter= arrayOf<InputFilter>(DecimalDigitsInputFilter(200, 6))
        (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).filters = limitStopRateInputFilter
        (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).onFocusChangeListener = keyboardFocusChange
        // The limit/stop rate does not carry its own value into the calculation. Every accepted
        // change triggers a full recompute with no input mode.
        limitStopRateTextWatcher = object : TextWatcher {
            var previousVal: String? = null
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                previousVal = charSequence.toString()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (this@TradingFragmentImpl.requireActivity().currentFocus == view?.findViewById<View?>(R.id.limitStopRateField)) {
                    val s = editable.toString().trim { it <= ' ' }
                    if (s.isNotEmpty()
                            && s.length < 2 && !Character.isDigit(s.toCharArray()[0])) { // not digit
                        if (s !== decimalSeparator) {
                            (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).removeTextChangedListener(limitStopRateTextWatcher)
                            (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).filters = emptyFilter
                            (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).text!!.clear()
                            (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).addTextChangedListener(limitStopRateTextWatcher)
                            (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).filters = limitStopRateInputFilter
                            return
                        }
                    }
                    // a trailing separator is only computed when it is being deleted
                    if (s.endsWith(",") || s.endsWith(".")) {
                        // Growing to "12," waits for more digits, while shrinking from "12,5" to
                        // "12," is recomputed.
                        if (previousVal!!.length > s.length) {
                            calculateQuantityAmount(null, null, true)
                        }
                    } else {
                        calculateQuantityAmount(null, null, true)
                    }
                    // outside the en and de locales a typed '.' is shown as the decimal separator
                    if (!Locale.getDefault().language.equals("en", ignoreCase = true)
                            && !Locale.getDefault().language.equals("de", ignoreCase = true)
                            && editable.length > 1 && editable[editable.length - 1] == '.') {
                        if (!previousVal?.contains(decimalSeparator)!!) {
                            (this@TradingFragmentImpl.activity as TradingActivity?)!!.limitStopRateValue = "$previousVal$decimalSeparator"
                            (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).setText((this@TradingFragmentImpl.activity as TradingActivity?)!!.limitStopRateValue)
                            (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).setSelection((view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).text!!.length)
                        }
                    }
                }
            }
        }
        (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).addTextChangedListener(limitStopRateTextWatcher)
        (view?.findViewById<View?>(R.id.client_order_trading_cancel_creation_order_button) as MaterialButton).setOnClickListener { v ->
            setupUI_lambda_1(this@TradingFragmentImpl, v)
        }
        (view?.findViewById<View?>(R.id.client_order_trading_next_button) as MaterialButton).setOnClickListener { v ->
            setupUI_lambda_2(this@TradingFragmentImpl, v)
        }
        (view?.findViewById<View?>(R.id.rateInfoButton) as ImageButton).setOnClickListener { v ->
            setupUI_lambda_3(this@TradingFragmentImpl, v)
        }
        if (getTransactionType() == "BUY") {
            (view?.findViewById<View?>(R.id.debitTextView) as TextView).text = requireActivity().getString(R.string.generique_label_account_to_debit)
            (view?.findViewById<View?>(R.id.creditTextView) as TextView).text = requireActivity().getString(R.string.generique_label_portfolio)
        } else {
            (view?.findViewById<View?>(R.id.debitTextView) as TextView).text = requireActivity().getString(R.string.generique_label_portfolio)
            (view?.findViewById<View?>(R.id.creditTextView) as TextView).text = requireActivity().getString(R.string.generique_label_account_to_credit)
        }
        (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch) as SwitchMaterial)
                .setOnCheckedChangeListener { button, isChecked ->
                    setupUI_lambda_4(this@TradingFragmentImpl, button, isChecked)
                }
        // make some part clickable of confirmation label
        val fullSwitchText = resources.getString(R.string.clientOrder_confirmation_label)
        val partSwitchText = resources.getString(R.string.clientOrder_confirmation_label_link)
        val startIndex = fullSwitchText.indexOf(partSwitchText)
        // If the link text is not part of the full label, the label is shown plain with no
        // clickable part.
        if (startIndex == -1) {
            (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch_text) as TextView).text = fullSwitchText
        } else {
            (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch_text) as TextView).movementMethod = LinkMovementMethod.getInstance()
            (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch_text) as TextView).setText(fullSwitchText, TextView.BufferType.SPANNABLE)
            // The cast holds only because the text was set with BufferType.SPANNABLE just above. A
            // plain setText would not return a Spannable.
            val spannableString = (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch_text) as TextView).text as Spannable
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Tapping the linked words opens a dialog showing the risk text held in
                    // advertRisk.
                    AlertDialog.getDialog(requireActivity(), AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null, SpannableString(advertRisk.toString()), null, null)?.show()
                }
            }, startIndex, startIndex + partSwitchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The colour covers the same range as the clickable span, so only the link words are
            // highlighted.
            spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.actionColor)), startIndex, startIndex + partSwitchText.length, 0)
        }
        (view?.findViewById<View?>(R.id.suitabilityStatementSwitch)!! as SwitchMaterial).setOnCheckedChangeListener { button, checked ->
            setupUI_lambda_5(this@TradingFragmentImpl, button, checked)
        }
        (activity as TradingActivity?)!!.orderTrading.orderType = ClientOrderLimitType.BEST
        (activity as TradingActivity?)!!.orderTrading.orderName = instrumentName
    }
}
