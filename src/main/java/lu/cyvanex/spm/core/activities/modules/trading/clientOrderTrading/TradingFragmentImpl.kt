package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.login.SignOrelyFragmentImpl
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingFragment
import lu.cyvanex.spm.data.controllers.modules.trading.ClientOrderTradingControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.Mifid2ControllerImpl
import lu.cyvanex.spm.data.controllers.modules.trading.MifidControllerImpl
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsResult
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack

class TradingFragmentImpl : SPMFragment(), ClientOrderTradingFragment, MifidControllerImpl.MifidControllerConsumer, Mifid2ControllerImpl.Mifid2ControllerConsumer {

    private var controller: ClientOrderTradingControllerImpl = ClientOrderTradingControllerImpl(this)
    var clientOrderStep: ClientOrderTradingFragment.ClientOrderStep? = null
    internal var openExternal: Boolean = false

    private var view: LinearLayout? = null
    private var assetInformation: SPMAssetInformationsResult? = null
    private var orelyTokenSubFragment: SignOrelyFragmentImpl? = null
    private var app2AppState: App2AppState? = null
    private var scrollView: ScrollView? = null
    private var forceRefresh = false
    private var securityDepositWillBeCreated = false
    private val dataPortfolios: MutableList<SPMAccount> = ArrayList()
    /**
     * Only English and German use "." as the decimal separator; every other language, for example
     * French, uses ",".
     */
    private val decimalSeparator = if (!Locale.getDefault().language.equals("en", true) && !Locale.getDefault().language.equals("de", true)) "," else "."
    private val emptyFilter = arrayOf<InputFilter>()
    private var currentPrice = BigDecimal.ZERO

    private var quantityTextWatcher: TextWatcher? = null
    private var amountTextWatcher: TextWatcher? = null
    private var limitStopRateTextWatcher: TextWatcher? = null
    private var quantityInputFilter: Array<InputFilter>? = null
    private var amountInputFilter: Array<InputFilter>? = null
    private var limitStopRateInputFilter: Array<InputFilter>? = null
    private var mifidController: MifidControllerImpl? = null
    private var mifid2Controller: Mifid2ControllerImpl? = null
    private var rateInfoButtonMustBeVisible = false

    private var instrumentName: String? = null
    private var isMifidConditionDialogOpen = false
    var expirationDateDialog: DatePickerDialog? = null
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy")
    private var family: String? = null
    private var depositRef: String? = null
    var comeFromBeAdvised = false
    private var quantity: String? = null
    /**
     * Pads to two digits, for example 5 becomes "05".
     */
    private val numberFormat: NumberFormat = DecimalFormat("00")

    private var mifid2error = false
    internal var kiidLink: String? = null
    private var kiidMessage: String? = null
    private var suitabilityStatementMessage: String? = null
    private var suitabilityStatementPDF: ByteArray? = null
    private var appropriatenessWarning: String? = null
    private var advertRisk: SpannableString? = null
    private var mifidIdIncorrectWarning: String? = null

    private var createOrderAfterCheckingSignatureSuccess: SPMCallBack<String> = SPMCallBack { response ->
        onCreateOrderAfterCheckingSignatureSuccess(response)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.client_order_trading, container, false) as LinearLayout

        val clientOrderTradingActivity = activity as TradingActivity

        // A Be Advised order also carries a quantity and a family; other origins carry only the
        // instrument name and deposit reference.
        if (clientOrderTradingActivity.origin == "ORIGIN_BEADVISED") {
            instrumentName = clientOrderTradingActivity.depositRef
            depositRef = clientOrderTradingActivity.depositRef
            quantity = clientOrderTradingActivity.quantityValue
            family = clientOrderTradingActivity.family
            comeFromBeAdvised = true
        } else {
            instrumentName = clientOrderTradingActivity.instrumentName
            depositRef = clientOrderTradingActivity.depositRef
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // While an external screen is open, the form keeps its state: onStart skips rebinding,
        // onResume only clears the flag, and onPause and onStop skip their work.
        if (openExternal) {
            return
        }

        bindView()

        SPMLoaderHelper.initLoader(activity, getView()?.findViewById<ViewGroup>(R.id.clientOrderTradingScreen))

        val activity = getActivity() as TradingActivity
        if (activity.creditAccount != null) {
            // The credit account is passed with false and the debit account with true; the second
            // flag is true only for a BUY.
            updateAccount(false, getTransactionType() == "BUY", activity.creditAccount!!)
        }
        if (activity.debitAccount != null) {
            updateAccount(true, getTransactionType() == "BUY", activity.debitAccount!!)
        }
        if (activity.orderType != null) {
            updateOrderType(activity.orderType!!)
        }
        // An empty string means the activity holds no value, so the field keeps whatever it
        // already shows.
        if (activity.quantityValue != "") {
            getView()?.findViewById<SPMEditText>(R.id.quantityField)!!.setText(activity.quantityValue)
        }
        if (activity.amountValue != "") {
            getView()?.findViewById<SPMEditText>(R.id.amountField)!!.setText(activity.amountValue)
        }
        if (activity.limitStopRateValue != "") {
            getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)!!.setText(activity.limitStopRateValue)
        }
        if (activity.expirationDate != "") {
            // The expiration date goes into the order model as well as the label, so the submitted
            // order uses the date shown.
            activity.orderTrading.expirationDate = activity.expirationDate
            getView()?.findViewById<TextView>(R.id.expirationDate)!!.setText(activity.expirationDate)
        }
    }

    override fun onResume() {
        super.onResume()

        // Coming back from the external screen clears the flag and skips the whole resume flow, so
        // the form is not reset and the MiFID checks are not restarted.
        if (openExternal) {
            openExternal = false
            return
        }

        when (SPMMainModelBusLine.instance.app2AppState) {

            // The app-to-app signature flow has returned. The order saved on the bus line replaces
            // the activity's order before it is validated, so validation runs on the order that
            // was signed.
            App2AppState.EXECUTE -> {
                getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.GONE
                getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.VISIBLE

                (getActivity() as TradingActivity).orderTrading = SPMMainModelBusLine.instance.clientOrderTradingModel!!

                validTradingOrder()
            }
            // DONE deliberately does nothing, so a finished order is not reloaded or re-sent.
            App2AppState.DONE -> {
            }
            else -> {
                controller.onResume()

                // Resetting to NONE means a later resume takes this branch and does not replay
                // EXECUTE.
                SPMMainModelBusLine.instance.app2AppState = App2AppState.NONE

                //we display first form at each  resumes

                clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm

                // A missing status map or a missing "trading" key counts as disabled.
                val isActive = SPMMainModelBusLine.instance.featureFlippingModel.investFeatureFlipping.statusMap?.get("trading") ?: false

                if (!isActive) {
                    getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.GONE
                    getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
                    getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.VISIBLE
                    // The only way out of the unavailable-feature dialog is leaving the screen;
                    // the return below skips loading the form and the MiFID checks.
                    val dialog = AlertDialog.getDialog(activity as TradingActivity, AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY, null, null, { dialog, which ->
                        (activity as TradingActivity).onBackPressed()
                    })
                    dialog?.show()
                    return
                }

                launchForm()

                // Both MiFID controllers are rebuilt on every resume, using the current ISIN,
                // currency and transaction type, and onStop stops them.
                mifidController = MifidControllerImpl(this, getSPMContext())
                mifidController!!.mifidConditionsAcceptedStart()

                mifid2Controller = Mifid2ControllerImpl(this, getSPMContext(), getIsin(), getCurrency(), getTransactionType())
                mifid2Controller!!.mifid2MandatoryDataStart()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        if (openExternal) {
            return
        }

        // Families, and for retail BDEL also portfolios, are reloaded only when a refresh was
        // forced and a security deposit will be created, so later screens show the new deposit.
        if (forceRefresh && securityDepositWillBeCreated && forceRefresh) {

            // Reload the list of families
            SPMMainModelBusLine.instance.selectPrimaryContractModel!!.familyList = arrayListOf()
            SPMMainModelBusLine.instance.selectPrimaryContractModel!!.dicoFamilies = hashMapOf()
            SPMMainModelBusLine.instance.selectPrimaryContractModel!!.fetchFamilies(getSPMContext())

            if (SPMModel.instance.getAppCode(getSPMContext().applicativeConstants.flavor)
                    .equals("retail", true) && ApplicationTypeUtils.isBDEL()) {
                // Reload the list of portfolio
                SPMMainModelBusLine.instance.selectPrimaryContractModel!!.portfolioList = arrayListOf()
                SPMMainModelBusLine.instance.selectPrimaryContractModel!!.dicoPortfolio = hashMapOf()
                SPMMainModelBusLine.instance.selectPrimaryContractModel!!.fetchPortfolio(getSPMContext())
            }
        }

        controller.onPause()
    }

    override fun onStop() {
        super.onStop()

        if (openExternal) {
            return
        }

        mifidController?.mifidConditionsAcceptedStop()
        mifid2Controller?.mifid2MandatoryDataStop()

        hideLoaderHelper()
    }

    /**
     * Every container starts hidden except the empty one, and the next button starts disabled.
     */
    override fun bindView() {

        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_form_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_confirmation_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.VISIBLE

        scrollView = requireView().findViewById<ScrollView?>(R.id.client_order_trading_view)
        scrollView?.scrollBarDefaultDelayBeforeFade = 300
        getView()?.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout)!!.visibility = View.GONE
        getView()?.findViewById<TextView>(R.id.client_order_trading_error_warning_value)!!.movementMethod = LinkMovementMethod.getInstance()
        getView()?.findViewById<RelativeLayout>(R.id.nominalLayout)!!.visibility = View.GONE

        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.isEnabled = false
        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.setBackgroundColor(resources.getColor(R.color.disabledActionColor))
        getView()?.findViewById<RelativeLayout>(R.id.kiidContainer)?.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.suitabilityStatementContainer)?.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.client_order_trading_fragment_loader_view)!!.visibility = View.GONE
        // Focus change listener

        setupOnFocusChangeListener()

        // Listeners are attached before cleanView and setupUI, which then reset and fill the
        // fields.
        setupOnTouchListener()

        cleanView()

        setupUI()
    }

    companion object {
        const val TAG: String = "CLIENT_ORDER_TRADING"
    }
}
