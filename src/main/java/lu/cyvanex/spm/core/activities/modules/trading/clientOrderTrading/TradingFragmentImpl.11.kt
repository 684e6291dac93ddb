package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.content.Context
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import java.util.Timer
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.models.trading.SPMOrderValidate
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import timber.log.Timber

class TradingFragmentImpl : SPMFragment(), ClientOrderTradingFragment, MifidControllerImpl.MifidControllerConsumer,
        Mifid2ControllerImpl.Mifid2ControllerConsumer {

    //region Variables
    private var clientOrderStep: ClientOrderTradingFragment.ClientOrderStep? = null
    private var appropriatenessWarning: String? = null
    private var mifidIdIncorrectWarning: String? = null
    internal var kiidLink: String? = null
    private var kiidMessage: String? = null
    internal var openExternal = false
    private var rateInfoButtonMustBeVisible = false
    private var scrollView: ScrollView? = null
    private var securityDepositWillBeCreated = false
    private var suitabilityStatementMessage: String? = null
    private var suitabilityStatementPDF: ByteArray? = null
    private var view: LinearLayout? = null
    //endregion

    //region Private functions

    private fun launchValidate() {
        // Entering the validate step relabels the next button and dims the form to show it is
        // read-only.
        this.clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate
        getView()!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).text = resources.getString(R.string.generique_bouton_validate)
        getView()!!.findViewById<LinearLayout>(R.id.clientOrderTradingScreen).alpha = 0.6f

        // The KIID block is shown only when a message exists. Its switch is reset to unchecked so
        // the user must confirm again on every validate.
        kiidMessage?.let {
            getView()!!.findViewById<RelativeLayout>(R.id.kiidContainer).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.kiidText).text = it
            getView()!!.findViewById<SwitchMaterial>(R.id.kiidSwitch).isChecked = false
            if (kiidLink == null) {
                getView()!!.findViewById<RelativeLayout>(R.id.kiidLinkLayout).visibility = View.GONE
            } else {
                getView()!!.findViewById<TextView>(R.id.kiidLinkLabel).setOnClickListener {
                    openExternal = true
                    val directory = Environment.DIRECTORY_DOWNLOADS
                    // One-element holder handed to the download task.
                    val pdfFile = arrayOfNulls<File>(1)
                    val t = Timer()
                    showLoaderHelper()
                    // The download runs on a Timer thread after 200 ms, with the loader already
                    // showing.
                    t.schedule(KiidDownloadTask(pdfFile, this@TradingFragmentImpl, directory), 200L)
                }
            }

            // Toggling the switch re-evaluates whether the next button may be used.
            getView()!!.findViewById<SwitchMaterial>(R.id.kiidSwitch).setOnCheckedChangeListener { _, _ ->
                this.checkNextButton()
            }
        }

        suitabilityStatementMessage?.let {
            getView()!!.findViewById<RelativeLayout>(R.id.suitabilityStatementContainer).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.suitabilityStatementText).text = it
            getView()!!.findViewById<SwitchMaterial>(R.id.suitabilityStatementSwitch).isChecked = false
            // The link is shown only when PDF bytes are held. Otherwise its layout is hidden.
            if (suitabilityStatementPDF != null) {
                getView()!!.findViewById<TextView>(R.id.suitabilityStatementLinkLabel).setOnClickListener {
                    openExternal = true
                    IntentsUtil.openDownloadedPdf(this.activity as SPMActivity?, this.activity as Context?, suitabilityStatementPDF, "suitability-statement.pdf")
                }
            } else {
                getView()!!.findViewById<RelativeLayout>(R.id.suitabilityStatementLinkLayout).visibility = View.GONE
            }

            getView()!!.findViewById<SwitchMaterial>(R.id.suitabilityStatementSwitch).setOnCheckedChangeListener { _, _ ->
                this.checkNextButton()
            }
        }

        // Disable all fields
        getView()!!.findViewById<SPMEditText>(R.id.quantityField).isEnabled = false
        getView()!!.findViewById<SPMEditText>(R.id.amountField).isEnabled = false
        getView()!!.findViewById<SPMEditText>(R.id.limitStopRateField).isEnabled = false
        getView()!!.findViewById<TextView>(R.id.expirationDate).isEnabled = false

        if (rateInfoButtonMustBeVisible) {
            getView()!!.findViewById<ImageButton>(R.id.rateInfoButton).visibility = View.GONE
        }

        getView()!!.findViewById<RelativeLayout>(R.id.orderType).isEnabled = false
        getView()!!.findViewById<RelativeLayout>(R.id.debit).isEnabled = false
        getView()!!.findViewById<RelativeLayout>(R.id.credit).isEnabled = false

        // Show the validation switch
        getView()!!.findViewById<LinearLayout>(R.id.client_order_trading_confirmation_switch_layout).visibility = View.VISIBLE
        // The confirmation switch starts unchecked, so the order cannot be validated without an
        // explicit toggle.
        getView()!!.findViewById<SwitchMaterial>(R.id.client_order_trading_confirmation_switch).isChecked = false

        getView()!!.findViewById<RelativeLayout>(R.id.suitabilityStatementContainer).visibility = View.VISIBLE
        getView()!!.findViewById<SwitchMaterial>(R.id.suitabilityStatementSwitch).isChecked = false

        // Runs after every switch has been reset, so the button state reflects the unchecked
        // switches.
        this.checkNextButton()
    }

    private fun displayWarningMessage(warnings: List<String>?, orderValidate: SPMOrderValidate?) {
        // Bullets are used only when more than one warning code is given; a single warning is
        // shown bare.
        val numberOfErrorAndWarning = warnings != null && warnings.size > 1
        val warningString = StringBuilder()

        warnings?.let {
            for (warning in it) {
                val resourceName = "clientOrder_error_$warning"
                // Message text is looked up by name, "clientOrder_error_" plus the code, in the
                // "lu.cyvanex.spm.retail" package. getIdentifier returns 0 when no such string exists,
                // so unknown codes are skipped and only logged.
                val warningMessageResourceId = resources.getIdentifier(resourceName, "string", "lu.cyvanex.spm.retail")

                if (warningMessageResourceId != 0) {
                    var warningMessage = ""

                    warningMessage = resources.getString(warningMessageResourceId)

                    // New line between messages, bullet when there are several
                    warningString.append(if (warningString.isEmpty()) "" else "\n")
                    warningString.append(if (numberOfErrorAndWarning) "\u2022 " else "")

                    warningString.append(warningMessage)
                } else {
                    Timber.d("Resource not found for warning : %s", warning)
                }
            }
        }

        if (warningString.isNotEmpty()) {
            // SPANNABLE buffer type, so coloured spans can be appended later.
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).setText(warningString, TextView.BufferType.SPANNABLE)
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).setTextColor(resources.getColor(R.color.client_order_trading_warning_message))


            getView()!!.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout).visibility = View.VISIBLE
            // scrollView must already be set; scrolling up brings the message into view.
            scrollView!!.fullScroll(ScrollView.FOCUS_UP)
        }
    }

    private fun displayMessages(errors: List<String>?, amount: SPMAmount?) {
        // The count covers the error codes plus each extra message that may follow them. For
        // example, one error with a deposit creation gives 2, so every line gets a bullet.
        val numberOfErrorAndWarning = numberOfErrorAndWarning(errors) > 1

        val errorString = StringBuilder()
        errors?.let {
            for (error in it) {
                val resourceName = "clientOrder_error_$error"
                val errorMessageResourceId = resources.getIdentifier(resourceName, "string", "lu.cyvanex.spm.retail")

                if (errorMessageResourceId != 0) {
                    var errorMessage = ""
                    // This code uses the "GENERIC_" variant, filled with the amount at 0 decimals
                    // and an empty second argument. The amount must be non-null here or the call
                    // throws.
                    if ("AMOUNT_NOT_IN_RANGE" == error) {
                        val resourceName = "clientOrder_error_GENERIC_$error"
                        val errorMessageResourceIdGeneric = resources.getIdentifier(resourceName, "string", "lu.cyvanex.spm.retail")

                        errorMessage = resources.getString(errorMessageResourceIdGeneric,
                                AmountFormatter.formatAmountWithDecimals(amount!!.currency ?: "", amount.number as Number, 0),
                                "")
                    } else {

                        errorMessage = resources.getString(errorMessageResourceId)
                    }
                    errorString.append(if (errorString.isEmpty()) "" else "\n")
                    errorString.append(if (numberOfErrorAndWarning) "\u2022 " else "")

                    errorString.append(errorMessage)

                } else {
                    // An error code with no matching string still produces a line, using the
                    // generic order exception text.
                    val errorMessage = resources.getString(R.string.clientOrder_error_ORDER_GENERIC_EXCEPTION)
                    getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).text = errorMessage

                    errorString.append(if (errorString.isEmpty()) "" else "\n")
                    errorString.append(if (numberOfErrorAndWarning) "\u2022 " else "")
                    errorString.append(errorMessage)
                    Timber.d("Resource not found for error : %s", error)
                }
            }
        }

        if (errorString.isNotEmpty()) {
            // The base text takes the error colour. Lines appended below carry their own
            // warning-colour span, so one view can mix both colours.
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).setText(errorString, TextView.BufferType.SPANNABLE)
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).setTextColor(resources.getColor(R.color.client_order_trading_error_message))
        }

        if (securityDepositWillBeCreated) {
            // Each added line starts with a newline only when something is already in errorString.
            // Appending it to errorString makes the messages after it break onto a new line too.
            val depositMessage: Spannable = SpannableString((if (errorString.isEmpty()) "" else "\n") +
                    (if (numberOfErrorAndWarning) "\u2022 " else "") +
                    resources.getString(R.string.invest_autre_securities_deposit_automatic_creation))
            depositMessage.setSpan(ForegroundColorSpan(resources.getColor(R.color.client_order_trading_warning_message)),
                    0, depositMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            errorString.append(depositMessage)
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).append(depositMessage)
        }

        appropriatenessWarning?.let { warning ->
            if (warning.isNotEmpty()) {
                val warningMessage: Spannable = SpannableString((if (errorString.isEmpty()) "" else "\n") +
                        (if (numberOfErrorAndWarning) "\u2022 " else "") +
                        warning)
                warningMessage.setSpan(ForegroundColorSpan(resources.getColor(R.color.client_order_trading_warning_message)),
                        0, warningMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                errorString.append(warningMessage)
                getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).append(warningMessage)
            }
        }

        mifidIdIncorrectWarning?.let { message ->
            if (message.isNotEmpty()) {
                val resourceName = "clientOrder_error_$message"
                val warningMessageResourceId = resources.getIdentifier(resourceName, "string", "lu.cyvanex.spm.retail")

                if (warningMessageResourceId != 0) {
                    // Nothing is appended after this message, so it is not added to errorString.
                    val warningMessage: Spannable = SpannableString((if (errorString.isEmpty()) "" else "\n") +
                            (if (numberOfErrorAndWarning) "\u2022 " else "") +
                            resources.getString(warningMessageResourceId))
                    warningMessage.setSpan(ForegroundColorSpan(resources.getColor(R.color.client_order_trading_warning_message)),
                            0, warningMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).append(warningMessage)

                } else {
                    Timber.d("Resource not found for warning : %s", message)
                }
            }
        }
        // The layout is shown even when no message was built.
        getView()!!.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout).visibility = View.VISIBLE

        hideLoaderHelper()
        // The loader is hidden before scrolling, so the messages are visible at the top.
        scrollView!!.fullScroll(ScrollView.FOCUS_UP)
    }

    private fun numberOfErrorAndWarning(errors: List<String>?): Int {
        var errorWarningNumber = errors?.size ?: 0
        // A non-null warning counts even when it is empty, though an empty one is never displayed.
        if (appropriatenessWarning != null) {
            errorWarningNumber += 1
        }
        if (mifidIdIncorrectWarning != null) {
            errorWarningNumber += 1
        }
        if (securityDepositWillBeCreated) {
            errorWarningNumber += 1
        }

        return errorWarningNumber
    }

    //endregion
}
