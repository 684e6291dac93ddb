package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.min
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.ClientOrderTradingControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderInputMode
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsResult
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class TradingFragmentImpl : SPMFragment(), ClientOrderTradingFragment, MifidControllerImpl.MifidControllerConsumer, Mifid2ControllerImpl.Mifid2ControllerConsumer {
    private var view: LinearLayout? = null
    private var controller = ClientOrderTradingControllerImpl(this)

    private lateinit var quantityInputFilter: Array<InputFilter>
    private lateinit var amountInputFilter: Array<InputFilter>
    private lateinit var limitStopRateInputFilter: Array<InputFilter>
    /**
     * This zero-length array removes all filters while the code writes formatted text into a
     * field.
     */
    private val emptyFilter = arrayOfNulls<InputFilter>(0)

    private var quantityTextWatcher: TextWatcher? = null
    private var amountTextWatcher: TextWatcher? = null
    private var limitStopRateTextWatcher: TextWatcher? = null
    private var currentPrice: BigDecimal? = null
    private var assetInformation: SPMAssetInformationsResult? = null

    // Keeps the quantity, amount and limit/stop rate fields in step with the order being edited.
    private fun calculateQuantityAmount(clientOrderInputMode: ClientOrderInputMode, value: BigDecimal?, shouldFormat: Boolean = false) {
        val activity = activity as TradingActivity
        currentPrice = when (activity.orderTrading.orderType) {
            ClientOrderLimitType.STOP, ClientOrderLimitType.LIMIT -> {
                // For LIMIT and STOP orders the user's rate is the price, and an empty field
                // counts as 0. That makes the derived amount 0, or the derived quantity 0.
                if (getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.text.toString().isEmpty()) BigDecimal(0)
                else AmountFormatter.convertStringToBigDecimal(getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.text.toString())
            }
            else -> {
                // The asset information is fetched from the controller once and then cached in
                // this field.
                if (assetInformation == null) assetInformation = controller.getTradingModel().assetInformations
                assetInformation?.lastPrice ?: BigDecimal.ZERO
            }
        }!!
        if (ClientOrderInputMode.IN_QUANTITY == clientOrderInputMode) {
            // A cleared quantity also clears the amount, both on screen and in the order.
            if (value == null) {
                activity.orderTrading.inputMode = clientOrderInputMode
                activity.orderTrading.orderedQuantity = null
                activity.orderTrading.orderedAmount = null
                (getActivity() as TradingActivity?)?.amountValue = ""
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.setText((getActivity() as TradingActivity?)?.amountValue)
                getView()?.findViewById<TextView>(R.id.amountCurrencyField)?.visibility = View.VISIBLE
                (getView()?.findViewById<SPMEditText>(R.id.amountField)?.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.START_OF, lu.cyvanex.spm.retail.R.id.amountCurrencyField)
                }
                checkNextButton()
                return
            }
            // The number of quantity decimals follows the asset but is capped at 3. When no asset
            // information is loaded it is null, and the quantity text is then left unchanged.
            val maxDecimal = assetInformation?.fundNegotiationAllowedDecimalNumber?.let { min(it, 3) }
            if (shouldFormat) {
                val stringQuantity = maxDecimal?.let { AmountFormatter.formatAmountWithoutCurrencyForTrading(value.toDouble(), 0, it) }
                // The watcher is detached and the filters are dropped around setText so the
                // formatted text is not rejected by the filter and does not re-trigger this
                // method. Both are restored in the same order afterwards.
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.removeTextChangedListener(quantityTextWatcher)
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setFilters(emptyFilter)
                stringQuantity?.let { (getActivity() as TradingActivity?)?.quantityValue = it }
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setText((getActivity() as TradingActivity?)?.quantityValue)
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.text?.length?.let { getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setSelection(it) }
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.addTextChangedListener(quantityTextWatcher)
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.filters = quantityInputFilter
            }
            val minimumTradingLot = assetInformation?.minimumTradingLot ?: BigDecimal.ONE
            val quantityLot = value.divide(minimumTradingLot)
            // intValueExact throws when the lot count has a fraction or does not fit in an Int,
            // and either case counts as invalid. For example, with a lot of 5, a quantity of 15
            // gives 3 and is valid, while 12 gives 2.4 and is not.
            var isSectionValid = try {
                quantityLot.intValueExact().toDouble() == quantityLot.toDouble()
            } catch (e: ArithmeticException) {
                false
            }
            // Nominal assets need a whole number of lots and at least the odd lot
            if (assetInformation != null && (!assetInformation?.isNominal!! || isSectionValid && value.toDouble() >= assetInformation?.oddLot?.toDouble()!!)) {
                var amount = value.multiply(currentPrice)
                if (assetInformation?.isNominal == true && amount.compareTo(BigDecimal.ZERO) != 0)
                    // For nominal assets the price is used as a percentage, so a quantity of 10000
                    // at 98.5 gives an amount of 9850. A zero amount is left as it is.
                    amount = amount.divide(BigDecimal.valueOf(100))
                val amountString = AmountFormatter.formatAmountWithoutCurrencyForTrading(amount.toDouble(), 0, 3)
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = emptyFilter
                (getActivity() as TradingActivity?)?.amountValue = amountString
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.setText((getActivity() as TradingActivity?)?.amountValue)
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = amountInputFilter
                activity.orderTrading.inputMode = clientOrderInputMode
                activity.orderTrading.orderedQuantity = value
                // The stored amount is parsed back from the formatted string, so it matches the
                // displayed value at 3 decimals rather than the raw product.
                activity.orderTrading.orderedAmount = AmountFormatter.convertStringToBigDecimal(amountString)
                getView()?.findViewById<TextView>(R.id.amountCurrencyField)?.visibility = View.VISIBLE
                (getView()?.findViewById<SPMEditText>(R.id.amountField)?.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.START_OF, lu.cyvanex.spm.retail.R.id.amountCurrencyField)
                }
            } else {
                // An invalid lot shows the "not multiple" label instead of an amount and clears
                // orderedAmount. It also hides the currency so the label can align to the right
                // edge.
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = emptyFilter
                (getActivity() as TradingActivity?)?.amountValue = resources.getString(R.string.clientOrder_label_not_multiple)
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.setText((getActivity() as TradingActivity?)?.amountValue)
                activity.orderTrading.orderedAmount = null
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = amountInputFilter
                getView()?.findViewById<TextView>(R.id.amountCurrencyField)?.visibility = View.GONE
                (getView()?.findViewById<SPMEditText>(R.id.amountField)?.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    removeRule(RelativeLayout.START_OF)
                }
            }
            checkNextButton()
        } else if (ClientOrderInputMode.IN_AMOUNT == clientOrderInputMode) {
            // A cleared amount also clears the quantity, both on screen and in the order.
            if (value == null) {
                activity.orderTrading.inputMode = clientOrderInputMode
                activity.orderTrading.orderedAmount = null
                activity.orderTrading.orderedQuantity = null
                (getActivity() as TradingActivity?)?.quantityValue = ""
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setText((getActivity() as TradingActivity?)?.quantityValue)
                checkNextButton()
                return
            }
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.removeTextChangedListener(amountTextWatcher)
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = emptyFilter
            (getActivity() as TradingActivity?)?.amountValue = AmountFormatter.formatAmountWithoutCurrencyForTrading(value.toDouble(), 0, 3)
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.setText((getActivity() as TradingActivity?)?.amountValue)
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.text?.length?.let { getView()?.findViewById<SPMEditText>(R.id.amountField)?.setSelection(it) }
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.addTextChangedListener(amountTextWatcher)
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = amountInputFilter
            val maxDecimal = assetInformation?.fundNegotiationAllowedDecimalNumber?.let { min(it, 3) }
            val price = currentPrice
            val stringQuantity = maxDecimal?.let {
                // Rounding down means quantity × price never exceeds the typed amount for a
                // positive price. For example, an amount of 1000 at a price of 33 with 2 decimals
                // gives 30.30. A zero price gives a quantity of 0.
                val quantity = if (price != null && BigDecimal.ZERO.compareTo(price) != 0) value.divide(price, it, RoundingMode.DOWN)
                else BigDecimal.ZERO
                AmountFormatter.formatAmountWithoutCurrencyForTrading(quantity.toDouble(), 0, it)
            }
            getView()?.findViewById<SPMEditText>(R.id.quantityField)?.filters = emptyFilter
            // When no quantity could be formatted, the quantity value shown previously is kept.
            stringQuantity?.let { (getActivity() as TradingActivity?)?.quantityValue = it }
            getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setText((getActivity() as TradingActivity?)?.quantityValue)
            getView()?.findViewById<SPMEditText>(R.id.quantityField)?.filters = quantityInputFilter

            activity.orderTrading.inputMode = clientOrderInputMode
            activity.orderTrading.orderedAmount = value
            activity.orderTrading.orderedQuantity = AmountFormatter.convertStringToBigDecimal(stringQuantity)
            checkNextButton()
        } else {
            // Nothing is recalculated until the user has entered a quantity or an amount at least
            // once.
            if (activity.orderTrading.inputMode != null) {
                if (shouldFormat) {
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.removeTextChangedListener(limitStopRateTextWatcher)
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.filters = emptyFilter
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.text?.clear()
                    (getActivity() as TradingActivity?)?.limitStopRateValue = AmountFormatter.formatAmountWithoutCurrencyForTrading(currentPrice?.toDouble(), 0, 6)
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.setText((getActivity() as TradingActivity?)?.limitStopRateValue)
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.text?.length?.let { getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.setSelection(it) }
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.addTextChangedListener(limitStopRateTextWatcher)
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.filters = limitStopRateInputFilter
                }
                activity.orderTrading.limitValue = currentPrice
                // Any input mode other than IN_QUANTITY is treated as amount-driven here.
                val inputMode = if (ClientOrderInputMode.IN_QUANTITY == activity.orderTrading.inputMode) ClientOrderInputMode.IN_QUANTITY else ClientOrderInputMode.IN_AMOUNT
                // The limit/stop rate has changed, so the field that drives the order is read
                // again and its counterpart recomputed. The recursive call passes shouldFormat as
                // false, so the driving field is not rewritten.
                val orderedQuantity = AmountFormatter.convertStringToBigDecimal((if (ClientOrderInputMode.IN_QUANTITY == inputMode) getView()?.findViewById<SPMEditText>(R.id.quantityField)?.text else getView()?.findViewById<SPMEditText>(R.id.amountField)?.text).toString())
                calculateQuantityAmount(inputMode, orderedQuantity)
                checkNextButton()
            }
        }
    }
}
