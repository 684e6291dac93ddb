package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.app.DatePickerDialog
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.StringTokenizer
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.trading.ClientOrderExecutionDetails
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType
import lu.cyvanex.spm.data.models.trading.SPMOrderValidate
import lu.cyvanex.spm.data.services.trading.TradingApi
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import timber.log.Timber

class TradingFragmentImpl : SPMFragment(),
    ClientOrderTradingFragment,
    MifidControllerImpl.MifidControllerConsumer,
    Mifid2ControllerImpl.Mifid2ControllerConsumer {

    /**
     * The same pattern formats the field text and is parsed back from it in the click handler.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy")
    private var scrollView: ScrollView? = null

    private var suitabilityStatementPDF: ByteArray? = null
    private var suitabilityStatementMessage: String? = null
    private var kiidMessage: String? = null
    private var securityDepositWillBeCreated = false
    private var forceRefresh = false

    //region Expiration Date
    fun setupDatePicker() {

        val tradingActivity = activity as TradingActivity

        // The picker's lower bound is the current moment, so past dates cannot be picked.
        val minCalendar = GregorianCalendar()

        val maxCalendar = GregorianCalendar()
        // Default expiration is the last day of the current month, e.g. the 30th in a 30-day
        // month.
        maxCalendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH))

        // The picker's upper bound is 31 December of the current year.
        val toMaxCalendar = GregorianCalendar()
        toMaxCalendar.set(Calendar.MONTH, Calendar.DECEMBER)
        toMaxCalendar.set(Calendar.DAY_OF_MONTH, 31)

        (this.activity as TradingActivity?)?.expirationDate = dateFormat.format(maxCalendar.time)
        this.view?.findViewById<TextView>(R.id.expirationDate)?.text = (this.activity as TradingActivity?)?.expirationDate

        tradingActivity.orderTrading.setExpirationDate(dateFormat.format(maxCalendar.time))
        this.view?.findViewById<TextView>(R.id.expirationDate)?.setOnClickListener {
            // The field's text is parsed back as day/month/year; it must hold three "/"-separated
            // tokens, or nextToken throws.
            val textDateOverrideFromMain = this.view?.findViewById<TextView>(R.id.expirationDate)?.text.toString()
            val separated = StringTokenizer(textDateOverrideFromMain, "/")

            val day = separated.nextToken()
            val month = separated.nextToken()
            val year = separated.nextToken()

            // The dialog is built once and reused, so updateDate below resyncs it with the field
            // on every click.
            if (expirationDateDialog == null) {
                expirationDateDialog = DatePickerDialog(getSPMContextImpl().getContextSingleton().getContext(),
                    PickDate(), year.toInt(), month.toInt() - 1, day.toInt())
            }

            // DatePicker months are 0-based, so "03" becomes 2.
            expirationDateDialog?.updateDate(year.toInt(), month.toInt() - 1, day.toInt())

            val datePicker = expirationDateDialog?.datePicker
            // The !! throws if the fragment's view is gone when the click arrives.
            datePicker?.id = this.view?.findViewById<TextView?>(R.id.expirationDate)?.id!!

            expirationDateDialog?.datePicker?.minDate = minCalendar.timeInMillis
            expirationDateDialog?.datePicker?.maxDate = toMaxCalendar.timeInMillis

            expirationDateDialog?.show()
        }
    }
    //endregion

    fun updateOrderType(currentSelectedReference: ClientOrderLimitType?) {

        val tradingActivity = activity as TradingActivity
        this.view?.findViewById<TextView>(R.id.orderTypeValue)?.text =
            ClientOrderExecutionDetails.getClientOrderTradingOrderTypeLabel(getSPMContextImpl().getContextSingleton().getContext(), currentSelectedReference)
        tradingActivity.orderTrading.setOrderType(currentSelectedReference)

        // Any other type, or null, leaves the shown parameters unchanged; the next button is still
        // rechecked.
        if (ClientOrderLimitType.BEST == currentSelectedReference) {
            displayBestTypeParameters()
        } else if (ClientOrderLimitType.LIMIT == currentSelectedReference) {
            displayLimitTypeParameters()
        } else if (ClientOrderLimitType.STOP == currentSelectedReference) {
            displayStopLossTypeParameters()
        }

        checkNextButton()
    }

    /**
     * Buy: debit side is the cash account, credit side the securities deposit. Sell: the reverse.
     */
    fun updateAccount(isDebit: Boolean, isBuyTransaction: Boolean, account: SPMAccount?) {

        val tradingActivity = activity as TradingActivity
        if (isDebit) {
            this.view?.findViewById<TextView>(R.id.debitName)?.text = account?.label
            this.view?.findViewById<TextView>(R.id.debitName)?.setTypeface(null, Typeface.BOLD)
            this.view?.findViewById<TextView>(R.id.debitIbanView)?.text = account?.ibanAccount
            this.view?.findViewById<TextView>(R.id.debitAmountView)?.text = AmountFormatter.formatAmountForLocale(account?.mntOnlineBalance)
            // On recupere l'account selectionne par le client pour payer sont titre
            if (isBuyTransaction) {
                // Spaces are stripped from the IBAN, e.g. "AB12 3456" becomes "AB123456".
                tradingActivity.orderTrading.setAccount(account?.ibanAccount?.replace(" ".toRegex(), ""))
            } else {
                tradingActivity.orderTrading.setSecurityDeposit(account?.reference)
            }
        } else {
            this.view?.findViewById<TextView>(R.id.creditName)?.text = account?.label
            this.view?.findViewById<TextView>(R.id.creditName)?.setTypeface(null, Typeface.BOLD)
            this.view?.findViewById<TextView>(R.id.creditIbanView)?.text = account?.ibanAccount
            this.view?.findViewById<TextView>(R.id.creditAmountView)?.text = AmountFormatter.formatAmountForLocale(account?.mntOnlineBalance)
            if (isBuyTransaction) {
                tradingActivity.orderTrading.setSecurityDeposit(account?.reference)
            } else {
                tradingActivity.orderTrading.setAccount(account?.ibanAccount?.replace(" ".toRegex(), ""))
            }
        }
        checkNextButton()
    }

    private fun cleanView() {
        scrollView?.findViewById<TextView?>(lu.cyvanex.spm.retail.R.id.nameField)?.text = ""
        scrollView?.findViewById<TextView?>(lu.cyvanex.spm.retail.R.id.nameField)?.text = ""
        view?.findViewById<TextView?>(R.id.isinField)?.text = ""
        view?.findViewById<TextView?>(R.id.stockExchangeField)?.text = ""
        view?.findViewById<TextView?>(R.id.rateField)?.text = ""
        view?.findViewById<TextView?>(R.id.bondCouponField)?.text = ""
        view?.findViewById<TextView?>(R.id.minimumTradingLotField)?.text = ""
        view?.findViewById<TextView?>(R.id.oddLotField)?.text = ""
        view?.findViewById<TextView?>(R.id.bondReturnField)?.text = ""
        view?.findViewById<TextView?>(R.id.bondMaturityField)?.text = ""
        view?.findViewById<TextView?>(R.id.ratingField)?.text = ""
        view?.findViewById<TextView?>(R.id.amountCurrencyField)?.text = ""
    }

    private fun validateOrder() {

        val tradingActivity = this.activity as TradingActivity

        this.showLoaderHelper()
        scrollView?.fullScroll(View.FOCUS_UP)

        val mTradingFragment = this
        TradingApi().validateClientOrder(
            getSPMContext(),
            tradingActivity.orderTrading,
            { response ->
                val orderValidate = response.`object`

                Timber.i("validateOrder : ordre validé sans erreur technique")

                var tmpOrderValidate: SPMOrderValidate? = null
                try {
                    tmpOrderValidate = GlobalUtils.getObjectMapper().readValue(orderValidate as String, SPMOrderValidate::class.java)
                    // si nous avons recu un contract securities deposit on force le rafraichissement
                    if (tmpOrderValidate.getNewSecuritiesDeposit() != null && tmpOrderValidate.getNewSecuritiesDeposit().isNotEmpty()) {
                        forceRefresh = true
                        if (securityDepositWillBeCreated) {
                            tradingActivity.orderTrading.setSecurityDeposit(tmpOrderValidate.getNewSecuritiesDeposit())
                        }
                    }
                } catch (e1: IOException) {

                    Timber.w("E1 erreur lors de la validation de l'ordre : %s", orderValidate)
                    this.hideLoaderHelper()

                    val genErrorDialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)
                    genErrorDialog?.show()
                }

                val messages: MutableList<String>
                // A null code never equals "OK", so a response that failed to parse also lands in
                // the "can't be validated" branch, after the error dialog, with an empty message
                // list.
                if (tmpOrderValidate?.code.equals("OK", ignoreCase = true)) {

                    // clean previous error
                    view?.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout)!!.visibility = View.GONE

                    this.hideLoaderHelper()

                    var kiidLinkString: String? = null

                    val advertRiskString = tmpOrderValidate?.advertRisk
                    val kiidLivingString = tmpOrderValidate?.idmsLinkLabel

                    if (kiidLivingString != null && advertRiskString != null) {
                        kiidLinkString = kiidLivingString
                    }

                    val index = if (kiidLinkString != null) advertRiskString?.indexOf(kiidLinkString) else null

                    advertRisk = SpannableString(advertRiskString)

                    // The link is made clickable only when both the risk text and the label exist
                    // and the label occurs in the text.
                    if (index != null && index > -1) {
                        val cs = validateOrderClickableSpan(mTradingFragment)

                        // The end is exclusive: a label of 4 characters found at index 10 spans 10
                        // to 14.
                        advertRisk?.setSpan(cs, index, index + kiidLinkString!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // le "+" oblige à faire index+nb
                    }

                    kiidMessage = tmpOrderValidate?.kiidMessage
                    kiidLink = tmpOrderValidate?.kiidLink

                    suitabilityStatementMessage = tmpOrderValidate?.suitabilityStatementMessage
                    // Cleared before the check so that a response without a PDF never leaves the
                    // previous order's statement in place.
                    suitabilityStatementPDF = null

                    // Without a suitability statement the order stops here with
                    // SUITABILITY_STATEMENT_EMPTY; launchValidate runs only when a PDF came back.
                    if (tmpOrderValidate?.suitabilityStatementPDF == null) {

                        messages = ArrayList()
                        messages.add("SUITABILITY_STATEMENT_EMPTY")
                        displayMessages(messages, tmpOrderValidate?.getMaxAmountRange() ?: null)

                    } else {
                        // Base64.decode throws IllegalArgumentException on malformed input, which
                        // the IOException handler above does not catch.
                        suitabilityStatementPDF = Base64.decode(tmpOrderValidate.suitabilityStatementPDF, Base64.DEFAULT)

                        // Warnings are shown before launchValidate, so they appear alongside the
                        // validation step.
                        displayWarningMessage(tmpOrderValidate.warnings, tmpOrderValidate)

                        this.launchValidate()

                    }
                } else {
                    // order can't be validated
                    messages = ArrayList()

                    // A null reason adds nothing, so displayMessages may get an empty list.
                    if (tmpOrderValidate?.getReason() != null) {
                        messages.add(tmpOrderValidate.getReason())
                    }
                    displayMessages(messages, tmpOrderValidate?.getMaxAmountRange() ?: null)
                }
            },
            { response -> this.validateOrderResponseError(mTradingFragment, response) })
    }

    private var advertRisk: SpannableString? = null

    var kiidLink: String? = null
}
