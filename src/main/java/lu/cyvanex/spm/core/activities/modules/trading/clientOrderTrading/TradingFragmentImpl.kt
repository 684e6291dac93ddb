/*
 * Drives the client order screen hosted by TradingActivity, and keeps every order value on that
 * activity's orderTrading object so child screens and later lifecycle passes can read it back.
 * onStart rebuilds the views and replays saved values. onResume shows the form and starts the two
 * MIFID controllers; their callbacks, together with the controller's asset and account callbacks,
 * fill the form. Text watchers feed calculateQuantityAmount, which derives the missing quantity or
 * amount and then calls checkNextButton. The next button first runs validateOrder, then asks
 * whether a signature is needed before createOrder, while SPMMainModelBusLine.app2AppState carries
 * the order across the separate signature activity.
 */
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
import lu.cyvanex.spm.core.BuildConfig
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
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.ImageButton
import com.google.android.material.switchmaterial.SwitchMaterial
import lu.cyvanex.spm.core.activities.modules.trading.ClientOrderExecutionDetails
import lu.cyvanex.spm.core.utils.UI.DecimalDigitsInputFilter
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderInputMode
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import android.widget.CompoundButton
import timber.log.Timber
import android.widget.ImageView
import java.io.Serializable
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderAccounts
import android.content.DialogInterface
import java.util.ArrayList
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifid2MandatoryData
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptanceRequest
import lu.cyvanex.spm.data.domain.trading.mifid.SPMMifidConditionsAcceptedDetail
import lu.cyvanex.spm.data.services.trading.TradingApi
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.domain.trading.clientorder.InstrumentCategory
import java.math.RoundingMode
import kotlin.math.min
import android.graphics.Typeface
import android.text.Spanned
import android.util.Base64
import java.io.IOException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.StringTokenizer
import lu.cyvanex.spm.data.models.trading.SPMOrderValidate
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton
import lu.cyvanex.spm.data.models.trading.SPMOrderResult
import lu.cyvanex.spm.data.models.trading.SPMSignatureRequiredResponse
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse
import android.os.Environment
import java.io.File
import java.util.Timer
import java.util.TimerTask
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.utils.UI.anim.SPMAnimation
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyOperationContext
import lu.cyvanex.spm.data.domain.authentication.signature.AASSignatureType
import lu.cyvanex.spm.data.domain.authentication.tanchallenge.SPMSignatureChallengeResponse
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderTrading

/**
 * Screen for entering a client trading order. It keeps the quantity, amount and limit/stop rate
 * fields in step with the order held by TradingActivity.
 */
// Fragment that drives the client order screen: it handles order creation and signature checks,
// and switches the visible containers for the form, confirmation and signature steps.
// It also holds the limit and stop-loss parameter display, and the alert dialogs shown for errors,
// the signature and Luxtrust flow, keyboard focus and touch handling, order validation, the
// expiration date picker listener, and a companion with the order-context helper.
class TradingFragmentImpl : SPMFragment(), ClientOrderTradingFragment, MifidControllerImpl.MifidControllerConsumer, Mifid2ControllerImpl.Mifid2ControllerConsumer {

    //region Variables
    private var controller: ClientOrderTradingControllerImpl = ClientOrderTradingControllerImpl(this)
    /**
     * Current screen step, null until onResume or a button handler sets it. onNextClick and
     * backAction branch on it, and checkNextButton requires the confirmation switches only when it
     * is SPMClientOrderValidate.
     */
    var clientOrderStep: ClientOrderTradingFragment.ClientOrderStep? = null
    /**
     * Set to true just before the KIID link or the suitability PDF is opened. While it is true,
     * onStart, onPause and onStop return early, and onResume clears it and returns. Coming back
     * from the outside viewer therefore neither rebuilds the form nor stops the controllers. It is
     * internal, so code elsewhere in the module can also set it.
     */
    internal var openExternal: Boolean = false

    /**
     * Root layout inflated in onCreateView. It is the same view that getView() returns afterwards,
     * and the code reaches the widgets through either name.
     */
    private var view: LinearLayout? = null
    //** Object
    private var assetInformation: SPMAssetInformationsResult? = null
    /**
     * Child fragment that signLuxtrust adds into the form container; backAction pops it through
     * the child back stack.
     */
    private var orelyTokenSubFragment: SignOrelyFragmentImpl? = null
    /**
     * Fragment-local copy written by showSignatureFragment. onResume does not read it; it reads
     * the shared state on SPMMainModelBusLine instead.
     */
    private var app2AppState: App2AppState? = null
    /**
     * Bound in bindView. displayWarningMessage and displayMessages dereference it with !!, so they
     * must only run after bindView.
     */
    private var scrollView: ScrollView? = null
    /**
     * Set when order validation returns a new securities deposit. Together with
     * securityDepositWillBeCreated it makes onPause reload the cached family and portfolio lists,
     * so the new deposit shows up there.
     */
    private var forceRefresh = false
    /**
     * True when a BUY order has no portfolio to credit. checkNextButton then accepts a missing
     * securityDeposit, and numberOfErrorAndWarning and displayMessages add the automatic-creation
     * notice.
     */
    private var securityDepositWillBeCreated = false
    /**
     * The entry matching depositRef is kept at index 0, so the preselections below read index 0.
     * This method only appends to the list.
     *
     * Portfolios récupérés
     */
    private val dataPortfolios: MutableList<SPMAccount> = ArrayList()
    /**
     * Any default language other than en or de gets ",", so "fr" gives "," and "en" gives ".". The
     * value is fixed when the fragment is built, so a later locale change is not picked up here.
     *
     * Only English and German use "." as the decimal separator; every other language, for example
     * French, uses ",".
     */
    private val decimalSeparator = if (!Locale.getDefault().language.equals("en", true) && !Locale.getDefault().language.equals("de", true)) "," else "."
    /**
     * Swapped onto a field while the code writes formatted text into it, so the field's own input
     * filter cannot cut that text. The field's real filter array is put back right after.
     */
    private val emptyFilter = arrayOf<InputFilter>()
    /**
     * Price used for all conversions. calculateQuantityAmount sets it again on every call: for
     * BEST it is the asset's last price, and for LIMIT or STOP it is the number typed in the rate
     * field, or 0 when that field is empty.
     */
    private var currentPrice = BigDecimal.ZERO

    /**
     * The watchers are kept in fields so that code writing into a field can detach and re-attach
     * the same instance, and the write does not re-enter the watcher.
     */
    private var quantityTextWatcher: TextWatcher? = null
    private var amountTextWatcher: TextWatcher? = null
    private var limitStopRateTextWatcher: TextWatcher? = null
    /**
     * Filter arrays restored after each programmatic write. The quantity filter is built in
     * loadAssetInformation, so it is null until asset data arrives.
     */
    private var quantityInputFilter: Array<InputFilter>? = null
    private var amountInputFilter: Array<InputFilter>? = null
    private var limitStopRateInputFilter: Array<InputFilter>? = null
    /**
     * Both MIFID controllers are created again on every normal onResume and stopped in onStop or
     * in their own ready and error callbacks.
     */
    private var mifidController: MifidControllerImpl? = null
    private var mifid2Controller: Mifid2ControllerImpl? = null
    /**
     * Remembers the asset's rate-warning flag, so launchForm can show the info button again after
     * launchValidate has hidden it.
     */
    private var rateInfoButtonMustBeVisible = false

    /**
     * Shown in the name field and copied to orderTrading.orderName. For the BeAdvised origin,
     * onCreateView fills it from depositRef.
     */
    private var instrumentName: String? = null
    /**
     * Guards against opening a second MIFID acceptance dialog if the ready callback fires again
     * while one is on screen. Every button of that dialog clears it.
     */
    private var isMifidConditionDialogOpen = false
    /**
     * Created on the first tap of the expiration date and reused afterwards; PickDate only hides
     * it.
     */
    var expirationDateDialog: DatePickerDialog? = null
    /**
     * Expiration dates are stored and shown as dd/MM/yyyy. The date click handler splits the shown
     * text on "/" into day, month and year in that order, so both places must keep the same
     * pattern.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Filled from TradingActivity only on the BeAdvised origin.
     */
    private var family: String? = null
    /**
     * Reference of the portfolio to preselect. loadClientOrderAccounts puts the matching portfolio
     * first and may select index 0 when this is set.
     */
    private var depositRef: String? = null
    /**
     * When true and a quantity came with it, loadAssetInformation computes the amount from that
     * quantity as soon as prices are known.
     */
    var comeFromBeAdvised = false
    // Summary order variable specification
    private var quantity: String? = null
    /**
     * Two-digit zero padding for the date picker result, so day 7 gives "07" and month 12 stays
     * "12".
     */
    private val numberFormat: NumberFormat = DecimalFormat("00")

    /**
     * Set by handleMifid2MandatoryDataReady when a blocking MIFID II check fails. While it is
     * true, checkNextButton keeps the next button disabled.
     */
    private var mifid2error = false
    /**
     * Filled from the validation response and read outside this class as well, since it is
     * internal.
     */
    internal var kiidLink: String? = null
    /**
     * When non-null after validation, launchValidate shows the KIID block, and checkNextButton
     * also requires the KIID switch.
     */
    private var kiidMessage: String? = null
    private var suitabilityStatementMessage: String? = null
    /**
     * Decoded from the Base64 text of the validation response. It is reset to null on each
     * successful validation before being filled again.
     */
    private var suitabilityStatementPDF: ByteArray? = null
    private var appropriatenessWarning: String? = null
    /**
     * Risk text from the validation response, with a FactsetLinkSpan over the KIID label when that
     * label appears in it. The clickable part of the confirmation label shows it in a dialog.
     */
    private var advertRisk: SpannableString? = null
    /**
     * Holds a resource-name suffix, not display text. displayMessages looks up
     * "clientOrder_error_" plus this value.
     */
    private var mifidIdIncorrectWarning: String? = null

    /**
     * Shared success callback of both isSignatureRequired calls. It parses the response body as
     * JSON into SPMSignatureRequiredResponse. A required signature leads to the signature
     * activity; otherwise the order is sent at once. An unparsable body ends in a technical error
     * dialog.
     */
    var createOrderAfterCheckingSignatureSuccess: SPMCallBack<String> = SPMCallBack { serverResponse ->
        var signatureResponse: SPMSignatureRequiredResponse?
        try {
            // The response object is cast to String? before parsing; an IOException from the
            // mapper leaves signatureResponse null, which selects the error branch below.
            signatureResponse = GlobalUtils.getObjectMapper().readValue(serverResponse.`object` as String?, SPMSignatureRequiredResponse::class.java)
        } catch (e: IOException) {
            Timber.w("erreur lors de l'appel à isSignatureRequired : %s", serverResponse.`object`)
            signatureResponse = null
        }
        if (signatureResponse != null) {
            if(signatureResponse.isSignatureRequired){
                createOrderWithSignature()
            }else{
                createOrder()
            }
        } else {
            Timber.d("erreur lors de l'appel à isSignatureRequired : %s", serverResponse.`object`)
            AlertDialog.getDialog(requireActivity(),
                AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.show()
            // onNextClick disabled the button before this request, so this call is what re-enables
            // it when the inputs are still complete.
            checkNextButton()
        }
    }
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.client_order_trading, container, false) as LinearLayout

        // The host must be TradingActivity, because the cast throws otherwise. That activity owns
        // every order value this fragment reads and writes.
        val clientOrderTradingActivity = activity as TradingActivity

        // With the BeAdvised origin, the name shown for the instrument is taken from depositRef,
        // and the handed-over quantity and family are kept for later use.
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

        // Returned as the fragment's view, so getView() yields this layout from here on.
        return view
    }

    /**
     * Runs on every start, also when coming back from the account or order-type screens. It
     * rebuilds the widgets through bindView, then replays the values saved on TradingActivity.
     */
    override fun onStart() {
        super.onStart()

        // Returning from an external viewer keeps the form as it was; see openExternal.
        if (openExternal) {
            return
        }

        bindView()

        // The loader is attached to the screen's main ViewGroup; showLoaderHelper and
        // hideLoaderHelper then toggle the fragment's own loader view.
        SPMLoaderHelper.initLoader(activity, getView()?.findViewById<ViewGroup>(R.id.clientOrderTradingScreen))

        // Accounts are replayed before the order type and the field texts. updateAccount and
        // updateOrderType both end in checkNextButton, and updateOrderType also recomputes values
        // from the fields.
        val activity = getActivity() as TradingActivity
        if (activity.creditAccount != null) {
            // The BUY test decides the meaning of each side: on the credit side a BUY stores a
            // securities deposit and a SELL stores a cash account; the debit side is the reverse.
            updateAccount(false, getTransactionType() == "BUY", activity.creditAccount!!)
        }
        if (activity.debitAccount != null) {
            updateAccount(true, getTransactionType() == "BUY", activity.debitAccount!!)
        }
        if (activity.orderType != null) {
            updateOrderType(activity.orderType!!)
        }
        // An empty string means nothing was saved. The fields are not focused at this point, so
        // the watchers ignore these setText calls and nothing is recomputed.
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
            // The saved date is copied onto the order as well as the label, so the order and the
            // screen agree after a restart.
            activity.orderTrading.expirationDate = activity.expirationDate
            getView()?.findViewById<TextView>(R.id.expirationDate)!!.setText(activity.expirationDate)
        }
    }

    /**
     * The shared app2AppState decides what a resume means. EXECUTE: the signature activity has
     * finished and the stored order must be sent. DONE: the order is already confirmed. Anything
     * else: a fresh visit to the form.
     */
    override fun onResume() {
        super.onResume()

        // Clearing the flag here lets the next lifecycle pass work normally again.
        if (openExternal) {
            openExternal = false
            return
        }

        when (SPMMainModelBusLine.instance.app2AppState) {

            App2AppState.EXECUTE -> {
                // Only the main container is shown; the order itself comes from
                // SPMMainModelBusLine, where showSignatureFragment stored it before leaving.
                getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.GONE
                getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.VISIBLE

                (getActivity() as TradingActivity).orderTrading = SPMMainModelBusLine.instance.clientOrderTradingModel!!

                // Sends the order directly, without validation or the signature check again.
                validTradingOrder()
            }
            // Leaves the confirmation screen untouched; launchConfirmation set DONE so that a
            // later resume does not send the order twice.
            App2AppState.DONE -> {
            }
            else -> {
                controller.onResume()

                // Reset so that a later resume is not mistaken for a return from signing.
                SPMMainModelBusLine.instance.app2AppState = App2AppState.NONE

                //we display first form at each  resumes

                clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm

                // A missing status map or a missing "trading" key counts as disabled.
                val isActive = SPMMainModelBusLine.instance.featureFlippingModel.investFeatureFlipping.statusMap?.get("trading") ?: false

                // With trading disabled, every container but the empty one is hidden, and the
                // dialog's button leaves the screen through onBackPressed.
                if (!isActive) {
                    getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.GONE
                    getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
                    getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.VISIBLE
                    val dialog = AlertDialog.getDialog(activity as TradingActivity, AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY, null, null, { dialog, which ->
                        (activity as TradingActivity).onBackPressed()
                    })
                    dialog?.show()
                    return
                }

                // The form is shown before the MIFID controllers start, so their callbacks can
                // write messages into it.
                launchForm()

                // Each controller reports back through the handleMifid methods below, which stop
                // it again and hide the loader.
                mifidController = MifidControllerImpl(this, getSPMContext())
                mifidController!!.mifidConditionsAcceptedStart()

                // The MIFID II check is scoped to this order's ISIN, currency and transaction
                // type, all read from orderTrading.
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

        // The reload happens only when validation returned a new securities deposit and none
        // existed before, which is the case where a new portfolio has appeared.
        if (forceRefresh && securityDepositWillBeCreated && forceRefresh) {

            // Reload the list of families
            SPMMainModelBusLine.instance.selectPrimaryContractModel!!.familyList = arrayListOf()
            // The lists are emptied before fetchFamilies, so the next screens do not keep showing
            // the old cached families.
            SPMMainModelBusLine.instance.selectPrimaryContractModel!!.dicoFamilies = hashMapOf()
            SPMMainModelBusLine.instance.selectPrimaryContractModel!!.fetchFamilies(getSPMContext())

            // Only the retail app code with isBDEL also caches portfolios, so only there is the
            // portfolio list reloaded too.
            if (SPMModel.instance.getAppCode(getSPMContext().applicativeConstants.flavor)
                    .equals("retail", true) && ApplicationTypeUtils.isBDEL()) {
                // Reload the list of portfolio
                SPMMainModelBusLine.instance.selectPrimaryContractModel!!.portfolioList = arrayListOf()
                SPMMainModelBusLine.instance.selectPrimaryContractModel!!.dicoPortfolio = hashMapOf()
                SPMMainModelBusLine.instance.selectPrimaryContractModel!!.fetchPortfolio(getSPMContext())
            }
        }

        // Called on every pause that is not an external-viewer trip.
        controller.onPause()
    }

    override fun onStop() {
        super.onStop()

        if (openExternal) {
            return
        }

        // Safe calls, because the controllers are never created when onResume took the EXECUTE or
        // DONE branch or found trading disabled.
        mifidController?.mifidConditionsAcceptedStop()
        mifid2Controller?.mifid2MandatoryDataStop()

        // Hides the loader only if no tracked load is still running; see hideLoaderHelper.
        hideLoaderHelper()
    }

    /**
     * Resets the screen to its blank state: only the empty container is visible and the next
     * button is disabled. onResume's launchForm later brings back the form.
     */
    override fun bindView() {

        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_form_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_confirmation_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.VISIBLE

        // Found through requireView(), so this needs the view created in onCreateView.
        scrollView = requireView().findViewById<ScrollView?>(R.id.client_order_trading_view)
        // Scroll bars fade 300 ms after scrolling stops.
        scrollView?.scrollBarDefaultDelayBeforeFade = 300
        getView()?.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout)!!.visibility = View.GONE
        // Needed so the clickable spans that message text may carry react to taps.
        getView()?.findViewById<TextView>(R.id.client_order_trading_error_warning_value)!!.movementMethod = LinkMovementMethod.getInstance()
        getView()?.findViewById<RelativeLayout>(R.id.nominalLayout)!!.visibility = View.GONE

        // Stays disabled until checkNextButton finds a complete order.
        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.isEnabled = false
        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.setBackgroundColor(resources.getColor(R.color.disabledActionColor))
        getView()?.findViewById<RelativeLayout>(R.id.kiidContainer)?.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.suitabilityStatementContainer)?.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.client_order_trading_fragment_loader_view)!!.visibility = View.GONE
        // Focus change listener

        setupOnFocusChangeListener()

        setupOnTouchListener()

        // Fields are emptied before setupUI and the asset callback fill them again, so values from
        // a previous asset are not left on screen.
        cleanView()

        // setupUI comes after setupOnFocusChangeListener because it hands keyboardFocusChange to
        // the fields; in the reverse order the fields would get a null listener.
        setupUI()
    }


    /**
     * Built in setupOnFocusChangeListener; it hides the keyboard when a field loses focus.
     */
    private var keyboardFocusChange: View.OnFocusChangeListener? = null
    /**
     * Writes the order defaults (primary contract, quantity input mode, signature request) and the
     * placeholder labels, then installs the three watchers and the button and switch listeners.
     * For BUY the debit side is the cash account and the credit side the portfolio; SELL swaps
     * them.
     */
    fun setupUI() {
        val activity = activity as TradingActivity?
        activity!!.orderTrading.primaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel!!.getCurrentPrimaryContract().getPrimaryContractReference()
        activity.orderTrading.inputMode = ClientOrderInputMode.IN_QUANTITY
        activity.orderTrading.signatureRequest=getSPMContextImpl().getTradingModel().getSignature()
        if (getTransactionType() == "BUY") {
            if (activity.orderTrading == null) {
                (view?.findViewById<View?>(R.id.debitName) as TextView).text = resources.getString(R.string.clientOrder_message_select_account)
                (view?.findViewById<View?>(R.id.creditName) as TextView).text = resources.getString(R.string.clientOrder_message_select_portfolio)
            } else {
                // Only the sides not yet chosen get a prompt, so a label already set is not
                // overwritten.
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
        // The title is the translated transaction type.
        if (getTransactionType() != null) {
            (view?.findViewById<View?>(R.id.title) as TextView).text =
                    ClientOrderExecutionDetails.getClientOrderTransactionTypeLabel(this.activity, getTransactionType())
        }
        (view?.findViewById<View?>(R.id.isinField) as TextView).text = getIsin()
        (view?.findViewById<View?>(R.id.nameField) as TextView).text = instrumentName
        (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).onFocusChangeListener = keyboardFocusChange
        // Quantity watcher. beforeTextChanged saves the old text, so afterTextChanged can tell
        // typing (text grew) from deleting (text shrank).
        quantityTextWatcher = object : TextWatcher {
            var previousVal: String? = null
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                previousVal = charSequence.toString()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Only edits made while this field has focus count, so text written by code into
                // an unfocused field changes nothing.
                if (this@TradingFragmentImpl.requireActivity().currentFocus == view?.findViewById<View?>(R.id.quantityField)) {
                    val text = editable.toString().trim { it <= ' ' }
                    // A single character that is not a digit or the decimal separator is wiped.
                    // The watcher is detached and the filter emptied during the clear, so the
                    // clear neither re-enters this method nor gets blocked.
                    if (text.isNotEmpty()
                            && text.length < 2 && !Character.isDigit(text.toCharArray()[0])) { // not digit
                        if (text != decimalSeparator) {
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).removeTextChangedListener(quantityTextWatcher)
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).filters = emptyFilter
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).text!!.clear()
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).addTextChangedListener(quantityTextWatcher)
                            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).filters = quantityInputFilter
                            return
                        }
                    }
                    // With decimals allowed, an unfinished decimal is not computed. Traced with
                    // ",": "12" to "12," skips, "12,5" computes, "12,50" skips, and deleting
                    // "12,5" to "12," computes. Computing early would send half-typed text to the
                    // converter. When the asset allows no decimals, every edit is computed.
                    if (assetInformation!!.getFundNegotiationAllowedDecimalNumber() != 0
                            && (text.endsWith(decimalSeparator) || text.contains(decimalSeparator) && text.endsWith("0"))
                            && (previousVal!!.length <= text.length || text.contains(decimalSeparator) && text.endsWith("0"))) {
                        // a trailing separator or zero is only computed when it is being deleted on a nominal asset
                        if (assetInformation!!.isNominal() && previousVal!!.length > text.length && text.endsWith("0")) {
                            calculateQuantityAmount(ClientOrderInputMode.IN_QUANTITY, AmountFormatter.convertStringToBigDecimal(editable.toString().trim { it <= ' ' }), false)
                        }
                    } else {
                        // The default shouldFormat false leaves the typed text as it is and only
                        // updates the amount and the order.
                        calculateQuantityAmount(ClientOrderInputMode.IN_QUANTITY, AmountFormatter.convertStringToBigDecimal(editable.toString().trim { it <= ' ' }))
                    }
                    // outside the en and de locales a typed '.' is shown as the decimal separator
                    if (!Locale.getDefault().language.equals("en", ignoreCase = true)
                            && !Locale.getDefault().language.equals("de", ignoreCase = true)
                            && editable.length > 1 && editable[editable.length - 1] == '.') {
                        // The replacement only happens when the old text had no separator yet.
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
        // The BeAdvised quantity is only written here. The field is not focused, so the amount is
        // computed later in loadAssetInformation, once prices are known.
        if (quantity != null) {
            (this.activity as TradingActivity?)?.quantityValue = quantity as String
            (view?.findViewById<View?>(R.id.quantityField) as SPMEditText).setText((this.activity as TradingActivity?)!!.quantityValue)
        }
        // The amount field has no digit filter; the empty array is also what
        // calculateQuantityAmount puts back after writing into it.
        amountInputFilter= emptyFilter
        (view?.findViewById<View?>(R.id.amountField) as SPMEditText).setFilters(amountInputFilter)
        (view?.findViewById<View?>(R.id.amountField) as SPMEditText).onFocusChangeListener = keyboardFocusChange
        // Amount watcher. It follows the quantity watcher's rules, but has no decimals-allowed
        // condition and no nominal case, and always computes in IN_AMOUNT mode, which also
        // reformats this field.
        amountTextWatcher = object : TextWatcher {
            var previousVal: String? = null
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                previousVal = charSequence.toString()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Ignores changes made while the field has no focus, for example the
                // quantity-to-amount update.
                if (this@TradingFragmentImpl.requireActivity().currentFocus == view?.findViewById<View?>(R.id.amountField)) {
                    val text = editable.toString().trim { it <= ' ' }
                    if (text.isNotEmpty()
                            && text.length < 2 && !Character.isDigit(text.toCharArray()[0])) { // not digit
                        if (text != decimalSeparator) {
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
        // The rate field gets a DecimalDigitsInputFilter bounded by DECIMAL_DIGIT_FOR_LIMIT
        // decimals.
        limitStopRateInputFilter= arrayOf<InputFilter>(DecimalDigitsInputFilter(200, ClientOrderExecutionDetails.DECIMAL_DIGIT_FOR_LIMIT))
        (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).filters = limitStopRateInputFilter
        (view?.findViewById<View?>(R.id.limitStopRateField) as SPMEditText).onFocusChangeListener = keyboardFocusChange
        // Rate watcher. Any computed change goes through the null-mode branch of
        // calculateQuantityAmount, which stores the new limit and recomputes the other field.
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
                        if (s != decimalSeparator) {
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
                        if (previousVal!!.length > s.length) {
                            // shouldFormat true makes calculateQuantityAmount write the parsed
                            // price back into this field in formatted form.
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
            onCancelClick(this@TradingFragmentImpl, v)
        }
        (view?.findViewById<View?>(R.id.client_order_trading_next_button) as MaterialButton).setOnClickListener { v ->
            onNextClick(this@TradingFragmentImpl, v)
        }
        (view?.findViewById<View?>(R.id.rateInfoButton) as ImageButton).setOnClickListener { v ->
            onRateWarningClick(this@TradingFragmentImpl, v)
        }
        // Field labels follow the same side rule as the placeholder prompts above.
        if (getTransactionType() == "BUY") {
            (view?.findViewById<View?>(R.id.debitTextView) as TextView).text = requireActivity().getString(R.string.generique_label_account_to_debit)
            (view?.findViewById<View?>(R.id.creditTextView) as TextView).text = requireActivity().getString(R.string.generique_label_portfolio)
        } else {
            (view?.findViewById<View?>(R.id.debitTextView) as TextView).text = requireActivity().getString(R.string.generique_label_portfolio)
            (view?.findViewById<View?>(R.id.creditTextView) as TextView).text = requireActivity().getString(R.string.generique_label_account_to_credit)
        }
        (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch) as SwitchMaterial)
                .setOnCheckedChangeListener { button, isChecked ->
                    onFirstSwitchChanged(this@TradingFragmentImpl, button, isChecked)
                }
        // make some part clickable of confirmation label
        val fullSwitchText = resources.getString(R.string.clientOrder_confirmation_label)
        // The link part is searched inside the full label. If the translation does not contain it,
        // the label is shown as plain text with no link.
        val partSwitchText = resources.getString(R.string.clientOrder_confirmation_label_link)
        val startIndex = fullSwitchText.indexOf(partSwitchText)
        if (startIndex == -1) {
            (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch_text) as TextView).text = fullSwitchText
        } else {
            (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch_text) as TextView).movementMethod = LinkMovementMethod.getInstance()
            (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch_text) as TextView).setText(fullSwitchText, TextView.BufferType.SPANNABLE)
            // setText with SPANNABLE makes getText() return a Spannable, which is what allows the
            // spans to be added in place.
            val spannableString = (view?.findViewById<View?>(R.id.client_order_trading_confirmation_switch_text) as TextView).text as Spannable
            // The span opens the risk text from the last successful validation. An empty text is
            // shown if none has arrived yet.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AlertDialog.getDialog(requireActivity(), AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null, advertRisk ?: SpannableString(""), null, null)?.show()
                }
            }, startIndex, startIndex + partSwitchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Colours exactly the characters the click span covers.
            spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.actionColor)), startIndex, startIndex + partSwitchText.length, 0)
        }
        (view?.findViewById<View?>(R.id.suitabilityStatementSwitch)!! as SwitchMaterial).setOnCheckedChangeListener { button, checked ->
            onSecondSwitchChanged(this@TradingFragmentImpl, button, checked)
        }
        (activity as TradingActivity?)!!.orderTrading.orderType = ClientOrderLimitType.BEST
        (activity as TradingActivity?)!!.orderTrading.orderName = instrumentName
    }

    /* ********************** BUSINESS LOGIC ********************************/

    // Enables the next button only when the order is complete and, on the validation step, all required switches are checked
    private fun checkNextButton() {
        // Every path ends by setting both the enabled state and the colour, so the two always
        // match.
        val tradingActivity = activity as TradingActivity
        // Ready means: no blocking MIFID II error; quantity and amount both set and above zero; a
        // securities deposit chosen or about to be created; a cash account chosen; and either a
        // BEST order, or a LIMIT or STOP order whose limitValue is above zero. A LIMIT order with
        // an empty rate field has limitValue 0 and stays disabled.
        if (!mifid2error && tradingActivity.orderTrading.orderedQuantity != null && tradingActivity.orderTrading.orderedQuantity!! > BigDecimal.ZERO && tradingActivity.orderTrading.orderedAmount != null && tradingActivity.orderTrading.orderedAmount!! > BigDecimal.ZERO && (tradingActivity.orderTrading.securityDeposit != null || securityDepositWillBeCreated) && tradingActivity.orderTrading.account != null && (ClientOrderLimitType.BEST == tradingActivity.orderTrading.orderType || (ClientOrderLimitType.STOP == tradingActivity.orderTrading.orderType || ClientOrderLimitType.LIMIT == tradingActivity.orderTrading.orderType) && tradingActivity.orderTrading.limitValue != null && tradingActivity.orderTrading.limitValue!! > BigDecimal.ZERO)
        ) {
            if (clientOrderStep == ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate) {
                // In the validation step the suitability and confirmation switches must both be
                // on, and the KIID switch too when a KIID message exists.
                if (view!!.findViewById<SwitchMaterial>(R.id.suitabilityStatementSwitch).isChecked && view!!.findViewById<SwitchMaterial>(R.id.client_order_trading_confirmation_switch).isChecked && (kiidMessage == null || view!!.findViewById<SwitchMaterial>(R.id.kiidSwitch).isChecked)) {
                    view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).isEnabled = true
                    view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).setBackgroundColor(resources.getColor(R.color.actionColor))
                } else {
                    view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).isEnabled = false
                    view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).setBackgroundColor(resources.getColor(R.color.disabledActionColor))
                }
            } else {
                view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).isEnabled = true
                view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).setBackgroundColor(resources.getColor(R.color.actionColor))
            }
        } else {
            view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).isEnabled = false
            view!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).setBackgroundColor(resources.getColor(R.color.disabledActionColor))
        }
    }

    // Fills the debit and credit sides of the order from the client's cash accounts and portfolios.
    override fun loadClientOrderAccounts(clientOrderAccounts: SPMClientOrderAccounts) {
        // Cash accounts and portfolios are matched by reference against the accounts of every
        // family of the current primary contract. One candidate is selected at once with its arrow
        // hidden; several make the row open ClientOrderTradingAccountFragmentImpl with the list;
        // none shows "NA".
        val activity = this.activity as TradingActivity

        // Server references are trimmed, but the family account references they are compared with
        // are not.
        val portfolioIBANs = mutableSetOf<String>()
        for (portfolio in clientOrderAccounts.portfolios) {
            portfolioIBANs.add(portfolio.portfolioReference.trim { it <= ' ' })
        }

        // Any transaction type other than "BUY" takes the sale branch.
        when (this.getTransactionType()) {
            "BUY" -> {
                val accountCashIBANs = mutableSetOf<String>()
                for (cashAccount in clientOrderAccounts.purchaseCashAccounts) {
                    accountCashIBANs.add(cashAccount.reference.trim { it <= ' ' })
                }

                val accountList: ArrayList<SPMAccount> = ArrayList()

                // An account is kept when its reference is among the purchase cash accounts the
                // server returned.
                for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                    for (account in family.accountList) {
                        if (accountCashIBANs.contains(account.reference)) {
                            accountList.add(account)
                        }
                    }
                }

                for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                    for (account in family.accountList) {
                        if (portfolioIBANs.contains(account.reference)) {

                            // The portfolio matching depositRef goes to the front; the others keep
                            // their family order.
                            if (account.reference == depositRef) {
                                dataPortfolios.add(0, account)
                            } else
                                dataPortfolios.add(account)
                        }
                    }
                }

                // With no cash account, account stays null and no click listener is set, so
                // checkNextButton keeps the order blocked.
                if (accountList.size == 0) {
                    getView()?.findViewById<TextView>(R.id.debitName)!!.text = "NA"
                    getView()?.findViewById<ImageView>(R.id.debitArrow)!!.visibility = View.INVISIBLE
                } else if (accountList.size == 1) {
                    // Spaces are stripped from the IBAN before it is stored on the order.
                    activity.orderTrading.setAccount(accountList[0].ibanAccount.replace(" ".toRegex(), ""))
                    updateAccount(true, true, accountList[0])
                    getView()?.findViewById<ImageView>(R.id.debitArrow)!!.visibility = View.INVISIBLE

                    checkNextButton()
                } else {
                    // With several cash accounts and a depositRef, the first portfolio, the one
                    // matching depositRef when it was found, is selected on the credit side.
                    if (depositRef != null) {
                        if (dataPortfolios.size > 0) {
                            updateAccount(false, true, dataPortfolios[0])
                        }
                    }
                    getView()?.findViewById<RelativeLayout>(R.id.debit)!!.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_DEPOSIT, false)
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_BUY_TRANSACTION, true)
                        bundle.putSerializable(ClientOrderTradingAccountFragmentImpl.LIST_DATA, accountList)
                        (this.activity as TradingActivity).navController!!.navigate(
                                R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingAccountFragmentImpl,
                                bundle)
                    }
                }
                // A BUY without any portfolio is still allowed. securityDepositWillBeCreated marks
                // that a deposit will be created, and validateOrder later puts the server's new
                // deposit reference on the order.
                if (dataPortfolios.size == 0) {
                    getView()?.findViewById<TextView>(R.id.creditName)!!.text = "NA"
                    getView()?.findViewById<ImageView>(R.id.creditArrow)!!.visibility = View.INVISIBLE
                    securityDepositWillBeCreated = true
                } else if (dataPortfolios.size == 1) {
                    // A single portfolio is stored as the securities deposit by reference;
                    // updateAccount below stores it again and updates the labels.
                    activity.orderTrading.setSecurityDeposit(dataPortfolios[0].reference)
                    updateAccount(false, true, dataPortfolios[0])
                    getView()?.findViewById<ImageView>(R.id.creditArrow)!!.visibility = View.INVISIBLE
                    checkNextButton()
                } else {
                    getView()?.findViewById<RelativeLayout>(R.id.credit)!!.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_DEPOSIT, true)
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_BUY_TRANSACTION, true)
                        // The list is sent to the picker screen as a Serializable; the choice
                        // comes back through the activity's saved accounts, which onStart replays.
                        bundle.putSerializable(ClientOrderTradingAccountFragmentImpl.LIST_DATA, dataPortfolios as Serializable)
                        (this.activity as TradingActivity).navController!!.navigate(
                                R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingAccountFragmentImpl,
                                bundle)
                    }
                }
            }
            else -> {
                val accountCashIBANs = mutableSetOf<String>()
                // For a sale, the cash account to credit comes from saleCashAccounts instead.
                for (cashAccount in clientOrderAccounts.saleCashAccounts) {
                    accountCashIBANs.add(cashAccount.reference.trim { it <= ' ' })
                }

                val accountList: ArrayList<SPMAccount> = ArrayList()

                for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                    for (account in family.accountList) {
                        if (accountCashIBANs.contains(account.reference)) {
                            accountList.add(account)
                        }
                    }
                }

                // For the retail flavor with isBDEL, only portfolios that actually hold this ISIN
                // are offered, built from the cached portfolio model instead of the family
                // accounts.
                if (BuildConfig.FLAVOR.equals("retail", ignoreCase = true) && ApplicationTypeUtils.isBDEL()
                        && SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.portfolios != null
                        && SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.portfolios.portfolios != null) {
                    val portfolios = SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.portfolios
                    for (portfolio in portfolios.portfolios) {
                        if (portfolioIBANs.contains(portfolio.reference)) {
                            var instrumentsList = portfolio.instrumentsList
                            // A portfolio without its instrument list triggers a fetch. This pass
                            // still sees null and skips it, so it is not offered this time.
                            if (instrumentsList == null) {
                                SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.portfoliosModel.instrumentsModel.fetchInstruments(spmContext, portfolio)
                            }
                            if (instrumentsList != null) {
                                for (dist in instrumentsList) {
                                    for (instrument in dist.instrumentList) {
                                        if (instrument.isin == getIsin()) {
                                            // An SPMAccount is built from the portfolio: its value
                                            // becomes the balance, and its reference serves as
                                            // both IBAN and reference.
                                            val account = SPMAccount()
                                            account.mntOnlineBalance = portfolio.mntValue
                                            account.label = portfolio.label
                                            account.ibanAccount = portfolio.reference
                                            account.reference = portfolio.reference
                                            for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                                                for (familyAccount in family.accountList) {
                                                    // The label is replaced by that of any family
                                                    // account whose reference is contained in the
                                                    // portfolio reference; the last match wins.
                                                    if (portfolio.reference.contains(familyAccount.reference)) {
                                                        account.label = familyAccount.label
                                                    }
                                                }
                                            }
                                            if (portfolio.reference == depositRef) {
                                                dataPortfolios.add(0, account)
                                            } else
                                                dataPortfolios.add(account)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Other flavors list every matched portfolio, whether or not it holds the
                    // instrument.
                    for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
                        for (account in family.accountList) {
                            if (portfolioIBANs.contains(account.reference)) {

                                if (account.reference == depositRef) {
                                    dataPortfolios.add(0, account)
                                } else
                                    dataPortfolios.add(account)
                            }
                        }
                    }
                }

                // For a sale the debit side is the portfolio, so "NA" here leaves securityDeposit
                // unset and the order blocked.
                if (dataPortfolios.size == 0) {
                    getView()?.findViewById<TextView>(R.id.debitName)!!.text = "NA"
                    getView()?.findViewById<ImageView>(R.id.debitArrow)!!.visibility = View.INVISIBLE
                } else if (dataPortfolios.size == 1) {
                    activity.orderTrading.setSecurityDeposit(dataPortfolios[0].reference)
                    updateAccount(true, false, dataPortfolios[0])
                    getView()?.findViewById<ImageView>(R.id.debitArrow)!!.visibility = View.INVISIBLE
                    checkNextButton()
                } else {
                    // With several portfolios, the first one is preselected only when a depositRef
                    // was given.
                    if (depositRef != null) {
                        updateAccount(true, false, dataPortfolios[0])
                    }

                    getView()?.findViewById<RelativeLayout>(R.id.debit)!!.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_DEPOSIT, true)
                        bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_BUY_TRANSACTION, false)
                        bundle.putSerializable(ClientOrderTradingAccountFragmentImpl.LIST_DATA, dataPortfolios as Serializable)
                        (this.activity as TradingActivity).navController!!.navigate(
                                R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingAccountFragmentImpl,
                                bundle)
                    }
                }

                // The credit side of a sale is the cash account; a single one is chosen at once,
                // spaces stripped.
                if (accountList.size == 0) {
                    getView()?.findViewById<TextView>(R.id.creditName)!!.text = "NA"
                    getView()?.findViewById<ImageView>(R.id.creditArrow)!!.visibility = View.INVISIBLE
                } else if (accountList.size == 1) {
                    activity.orderTrading.setAccount(accountList[0].ibanAccount.replace(" ".toRegex(), ""))
                    updateAccount(false, false, accountList[0])
                    getView()?.findViewById<ImageView>(R.id.creditArrow)!!.visibility = View.INVISIBLE
                    checkNextButton()
                }

                // Unlike the BUY branch, the picker listener is attached whatever the number of
                // accounts.
                getView()?.findViewById<RelativeLayout>(R.id.credit)!!.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_DEPOSIT, false)
                    bundle.putBoolean(ClientOrderTradingAccountFragmentImpl.IS_BUY_TRANSACTION, false)
                    bundle.putSerializable(ClientOrderTradingAccountFragmentImpl.LIST_DATA, accountList)
                    (this.activity as TradingActivity).navController!!.navigate(
                            R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingAccountFragmentImpl,
                            bundle)
                }
            }
        }
    }

    /**
     * Shows the fragment's own loader overlay.
     */
    override fun showLoaderHelper() {
        (getView()?.findViewById<View>(lu.cyvanex.spm.core.R.id.client_order_trading_fragment_loader_view) as RelativeLayout).visibility = View.VISIBLE
    }

    override fun hideLoaderHelper() {
        // The overlay stays up while any of the four tracked loads is still IN_PROGRESS, so the
        // first load to finish does not hide it for the others.
        if (getSPMContext().eventBus.getCurrentStatOfKey("CLIENTORDER_ASSETINFORMATIONS_STATE_CHANGE") != SPMDataState.IN_PROGRESS &&
                getSPMContext().eventBus.getCurrentStatOfKey("CLIENTORDER_CLIENTORDERACCOUNTS_STATE_CHANGE") != SPMDataState.IN_PROGRESS &&
                getSPMContext().eventBus.getCurrentStatOfKey("INSTRUMENTS_STATE_CHANGE") != SPMDataState.IN_PROGRESS &&
                getSPMContext().eventBus.getCurrentStatOfKey("PORTFOLIO_STATE_CHANGE") != SPMDataState.IN_PROGRESS) {
            (getView()?.findViewById<View>(lu.cyvanex.spm.core.R.id.client_order_trading_fragment_loader_view) as RelativeLayout).visibility = View.GONE
        }
    }
    override fun handleMifidConditionAcceptedError() {
        // Stopped first, so the controller does not report again while the dialog is shown.
        mifidController!!.mifidConditionsAcceptedStop()
        hideLoaderHelper()
        // Any failure of the acceptance check ends the screen once the dialog is confirmed.
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, DialogInterface.OnClickListener { _, _ ->
            activity?.onBackPressed()
        }, null)?.show()
    }
    override fun handleMifidConditionAcceptedReady(mifidConditionsAcceptedDetail: SPMMifidConditionsAcceptedDetail) {
        mifidController!!.mifidConditionsAcceptedStop()
        hideLoaderHelper()
        // Conditions already accepted: nothing to ask.
        if (mifidConditionsAcceptedDetail.isMifidConditionsAccepted) {
            // On ne fait rien
            return
        }
        if (!isMifidConditionDialogOpen) {
            isMifidConditionDialogOpen = true
            // Two buttons: accept sends the acceptance for the current primary contract; refuse
            // leaves the screen.
            AlertDialog.getDialog(activity as TradingActivity, AlertDialog.Type.INVEST_MIFID_ACCEPT, mifidConditionsAcceptedDetail.mifidTitle, SpannableString(mifidConditionsAcceptedDetail.mifidMessage),
                    DialogInterface.OnClickListener { _, _ ->
                        // (On accepte)
                        isMifidConditionDialogOpen = false
                        val tradingApi = TradingApi()
                        val request: SPMMifidConditionsAcceptanceRequest = SPMMifidConditionsAcceptanceRequest().apply {
                            this.primaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
                        }
                        // The success callback is null, so after a successful save the form simply
                        // stays; a failed save shows an error and leaves once confirmed.
                        tradingApi.saveMifidConditionsAcceptance(
                                getSPMContext(),
                                request,
                                null,
                                {
                                    AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, DialogInterface.OnClickListener { _, _ ->
                                        activity?.onBackPressed()
                                    })?.show()
                                })
                    },
                    DialogInterface.OnClickListener { _, _ ->
                        // (On refuse)
                        isMifidConditionDialogOpen = false
                        activity?.onBackPressed()
                    }
            ) {
                isMifidConditionDialogOpen = false
                getActivity()?.onBackPressed()
            }?.show()
        }
    }
    override fun handleMifid2MandatoryDataError() {
        // Stopped before anything is shown, as in the other handlers.
        mifid2Controller!!.mifid2MandatoryDataStop()
        hideLoaderHelper()
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, DialogInterface.OnClickListener { _, _ ->
            activity?.onBackPressed()
        }, null)?.show()
    }
    /**
     * Each MIFID II check passes only with the exact value "OK". Failed checks turn into message
     * codes shown through displayMessages, and only real errors set mifid2error.
     */
    override fun handleMifid2MandatoryDataReady(mifid2MandatoryData: SPMMifid2MandatoryData) {
        mifid2Controller!!.mifid2MandatoryDataStop()
        hideLoaderHelper()
        // Kept for displayMessages and numberOfErrorAndWarning, which add it as an extra warning
        // when it is not null.
        appropriatenessWarning = mifid2MandatoryData.appropriateness
        val messagesOnErrorFromMifid2: MutableList<String> = ArrayList()
        val codeLEIOrIdMifid = mifid2MandatoryData.codeLEIOrIdMifid
        val knowledgeAndExperience = mifid2MandatoryData.knowledgeAndExperience
        val riskProfile = mifid2MandatoryData.riskProfile
        val targetMarket = mifid2MandatoryData.targetMarket
        val surveyStatus = mifid2MandatoryData.surveyStatus
        // surveyStatus is looked at only inside this block, so an expired survey matters only when
        // another check has already failed.
        if (codeLEIOrIdMifid != "OK" ||
                knowledgeAndExperience != "OK" ||
                riskProfile != "OK" ||
                targetMarket != "OK") {
            mifid2error = true
            // Example: only targetMarket failing gives the codes ["mifid2_target_market"] and
            // leaves mifid2error true.
            if (targetMarket != "OK") {
                messagesOnErrorFromMifid2.add("mifid2_target_market")
            }
            if (riskProfile != "OK" ||
                    knowledgeAndExperience != "OK" ||
                    "SURVEY_EXPIRED_BUY_NOT_ALLOWED" == surveyStatus) {
                messagesOnErrorFromMifid2.add("mifid2_questionnaire_not_filled")
            }
            // The "incorrect MIFID id" status is a warning, not an error. When it is the only
            // failure, no code is added and mifid2error goes back to false below.
            if (codeLEIOrIdMifid != "OK" &&
                    codeLEIOrIdMifid != "NOT_OK_MIFID_ID_INCORRECT") {
                messagesOnErrorFromMifid2.add("mifid2_mifid_id_error")
            } else if (codeLEIOrIdMifid == "NOT_OK_MIFID_ID_INCORRECT") {
                // On stocke l'avertissement "mifid2_mifid_id_warning"
                mifidIdIncorrectWarning = "mifid2_mifid_id_warning"
            }
            if (messagesOnErrorFromMifid2.size == 0) {
                mifid2error = false
            }
        }
        // Messages are shown when there is an error, an appropriateness warning, a deposit to be
        // created or an id warning; all four go through displayMessages.
        if (messagesOnErrorFromMifid2.size != 0 || appropriatenessWarning != null || securityDepositWillBeCreated
                || mifidIdIncorrectWarning != null) {
            displayMessages(messagesOnErrorFromMifid2, null)
        }
        // Re-evaluated because mifid2error may have changed.
        checkNextButton()
    }

    /**
     * The transaction type, ISIN and currency are read from orderTrading on each call, so they
     * follow whatever the activity holds at that moment.
     */
    override fun getTransactionType(): String {
        return (activity as TradingActivity).orderTrading.transactionType
    }
    override fun getIsin(): String {
        return (activity as TradingActivity).orderTrading.isinCode
    }
    override fun getCurrency(): String {
        return (activity as TradingActivity).orderTrading.securityCurrency
    }
    private fun setCurrency(currency: String?) {
        (activity as TradingActivity).orderTrading.securityCurrency = currency
    }

    /**
     * Récupère les informations de l'asset retournées par le serveur.
     *
     * @param assetInformation Informations de l'asset.
     */
    override fun loadAssetInformation(assetInformation: SPMAssetInformationsResult) {
        // Fills the instrument block from the asset data: category, rate warning, market, price,
        // nominal bond details, quantity filter and the allowed order types. It ends by setting
        // the price and, for BeAdvised, computing the amount.
        val clientOrderActivity = activity as TradingActivity

        // Stored before anything else, because the watchers and calculateQuantityAmount read it.
        this.assetInformation = assetInformation

        setCurrency(assetInformation.currency)

        clientOrderActivity.orderTrading.securityCurrency = this.currency

        // A missing category is sent as OTHER.
        if (assetInformation.instrumentCategory != null) {
            clientOrderActivity.orderTrading.orderCategory = assetInformation.instrumentCategory.toString()
        } else {
            clientOrderActivity.orderTrading.orderCategory = InstrumentCategory.OTHER.toString()
        }

        // The info button follows the flag, and rateInfoButtonMustBeVisible remembers it for the
        // later steps.
        if (assetInformation.isRateWarning) {
            // ADD RATE WARNING
            view?.findViewById<ImageButton>(R.id.rateInfoButton)!!.visibility = View.VISIBLE
            rateInfoButtonMustBeVisible = true
        } else {
            rateInfoButtonMustBeVisible = false
            // ADD RATE WARNING
            view?.findViewById<ImageButton>(R.id.rateInfoButton)!!.visibility = View.GONE
        }

        val stockName = StringBuilder()
        // An absent market name shows as empty text.
        stockName.append(assetInformation.micName?.trim { it <= ' ' } ?: "")
        view?.findViewById<TextView>(R.id.stockExchangeField)!!.text = stockName

        view?.findViewById<TextView>(R.id.amountCurrencyField)!!.text = assetInformation.currency
        val rate = StringBuilder()
        // Gives "<rate label> : <last price> <unit>", where the unit is "%" for nominal assets and
        // the currency otherwise.
        rate.append(requireView().resources.getString(R.string.clientOrder_label_rate)).append(" : ")
                .append(AmountFormatter.formatNumberWithMaxDecimals(assetInformation.lastPrice, ClientOrderExecutionDetails.DECIMAL_DIGIT_FOR_LAST_PRICE))
                .append(" ")
                .append(if (assetInformation.isNominal) "%" else assetInformation.currency)
        view?.findViewById<TextView>(R.id.rateField)!!.text = rate.toString()

        // The limit or stop rate uses the same unit as the shown price.
        view?.findViewById<TextView>(R.id.limitStopRateCurrencyField)!!.text = if (assetInformation.isNominal) "%" else assetInformation.currency

        // Nominal assets are entered as a nominal amount, and their bond details are shown with
        // "N/A" for every missing value.
        if (assetInformation.isNominal) {
            // Is a NominalAsset
            view?.findViewById<TextView>(R.id.quantityLabel)!!.text = resources.getString(R.string.clientOrder_label_nominal_amount)
            view?.findViewById<RelativeLayout>(R.id.nominalLayout)!!.visibility = View.VISIBLE

            val bondCoupon = StringBuilder()
            bondCoupon.append(requireView().resources.getString(R.string.portfolio_basketOrder_bondCouponValue))
            bondCoupon.append(" : ")
            if (assetInformation.bondCoupon != null) {
                bondCoupon.append(AmountFormatter.formatPercentForLocal(assetInformation.bondCoupon.toDouble()))
            } else {
                bondCoupon.append("N/A")
            }
            view?.findViewById<TextView>(R.id.bondCouponField)!!.text = bondCoupon.toString()

            val minimumTradingLot = StringBuilder()
            minimumTradingLot.append(requireView().resources.getString(R.string.portfolio_basketOrder_minimumTradingLot))
            minimumTradingLot.append(" : ")
            if (assetInformation.minimumTradingLot != null) {
                // Lot sizes are shown with up to two decimals, followed by the asset currency.
                minimumTradingLot.append(AmountFormatter.formatNumberWithMaxDecimals(assetInformation.minimumTradingLot, 2))
            } else {
                minimumTradingLot.append("N/A")
            }
            minimumTradingLot.append(" ").append(assetInformation.currency)
            view?.findViewById<TextView>(R.id.minimumTradingLotField)!!.text = minimumTradingLot.toString()

            val oddLot = StringBuilder()
            oddLot.append(requireView().resources.getString(R.string.portfolio_basketOrder_oddLot))
            oddLot.append(" : ")
            if (assetInformation.oddLot != null) {
                oddLot.append(AmountFormatter.formatNumberWithMaxDecimals(assetInformation.oddLot, 2))
            } else {
                oddLot.append("N/A")
            }
            oddLot.append(" ").append(assetInformation.currency)
            view?.findViewById<TextView>(R.id.oddLotField)!!.text = oddLot.toString()

            val bondReturn = StringBuilder()
            bondReturn.append(requireView().resources.getString(R.string.portfolio_basketOrder_bondReturnValue))
            bondReturn.append(" : ")
            if (assetInformation.bondReturn != null) {
                bondReturn.append(AmountFormatter.formatNumberWithMaxDecimals(assetInformation.bondReturn, 2))
                bondReturn.append(" %")
            } else {
                bondReturn.append("N/A")
            }
            view?.findViewById<TextView>(R.id.bondReturnField)!!.text = bondReturn.toString()

            val bondMaturity = StringBuilder()
            bondMaturity.append(requireView().resources.getString(R.string.portfolio_basketOrder_bondMaturity))
            bondMaturity.append(" : ")
            if (assetInformation.bondMaturity != null) {
                bondMaturity.append(assetInformation.bondMaturity
                        .toString(ClientOrderExecutionDetails.DATE_FORMATTER))
            } else {
                bondMaturity.append("N/A")
            }
            view?.findViewById<TextView>(R.id.bondMaturityField)!!.text = bondMaturity.toString()

            val rating = StringBuilder()
            rating.append(requireView().resources.getString(R.string.portfolio_basketOrder_rating))
            rating.append(" : ")
            // A blank rating also shows as "N/A".
            if (assetInformation.rating.trim { it <= ' ' }.isNotEmpty()) {
                rating.append(assetInformation.rating.trim { it <= ' ' })
            } else {
                rating.append("N/A")
            }
            view?.findViewById<TextView>(R.id.ratingField)!!.text = rating.toString()

        } else {
            // Is a NormalAsset
            view?.findViewById<RelativeLayout>(R.id.nominalLayout)!!.visibility = View.GONE

            // Ordinary assets are entered as a number of units.
            view?.findViewById<TextView>(R.id.quantityLabel)!!.text = resources.getString(R.string.generique_label_quantity)
        }
        // Quantity decimals are capped at the smaller of the asset's allowed decimals and
        // DECIMAL_DIGIT_FOR_QUANTITY. The same cap is used when calculateQuantityAmount formats a
        // quantity.
        quantityInputFilter = arrayOf<InputFilter>(DecimalDigitsInputFilter(200, Math.min(assetInformation.fundNegotiationAllowedDecimalNumber, ClientOrderExecutionDetails.DECIMAL_DIGIT_FOR_QUANTITY)))
        view?.findViewById<SPMEditText>(R.id.quantityField)!!.filters = quantityInputFilter

        // Available Order type
        val orderTypeList = ArrayList<ClientOrderLimitType>()
        orderTypeList.add(ClientOrderLimitType.BEST)
        if (this.assetInformation!!.isLimitAllowed) {
            orderTypeList.add(ClientOrderLimitType.LIMIT)
        }
        if (this.assetInformation!!.isStoplossAllowed && transactionType == "SELL") {
            orderTypeList.add(ClientOrderLimitType.STOP)
        }

        // With a choice, a tap hides the keyboard and opens the order-type screen with the list
        // and the current type. With BEST alone, the arrow disappears and the value text moves to
        // the right edge.
        if (orderTypeList.size > 1) {
            view?.findViewById<RelativeLayout>(R.id.orderType)!!.setOnClickListener {
                hideKeyboard(it)
                val bundle = Bundle()
                bundle.putSerializable(ClientOrderTradingOrderTypeFragmentImpl.LIST_DATA, orderTypeList)
                bundle.putSerializable(ClientOrderTradingOrderTypeFragmentImpl.ORDER_TYPE, clientOrderActivity
                        .orderTrading.orderType as Serializable)
                val action = (activity as TradingActivity).navController
                action!!.navigate(R.id.action_clientOrderTradingFragmentImpl_to_clientOrderTradingOrderTypeFragmentImpl, bundle)
            }
        } else {
            view?.findViewById<ImageButton>(R.id.arrow)!!.visibility = View.GONE
            val params = view?.findViewById<TextView>(R.id.orderTypeValue)!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.removeRule(RelativeLayout.START_OF)
        }

        // The asset's last price becomes the working price for BEST orders.
        setCurrentPriceWithAssetInformation()

        // For nominal assets the amount can only be derived from the nominal quantity, never
        // typed.
        if (this.assetInformation?.isNominal!!) {
            view?.findViewById<SPMEditText>(R.id.amountField)?.isEnabled = false
        } else {
            view?.findViewById<SPMEditText>(R.id.amountField)?.isEnabled = true
        }

        // Gestion mode advised come from BeAdvised with quantity
        if (comeFromBeAdvised && quantity != null) {
            calculateQuantityAmount(ClientOrderInputMode.IN_QUANTITY, BigDecimal(quantity!!))
        }
    }

    /**
     * Récupère le dernier prix depuis les informations de l'asset.
     */
    private fun setCurrentPriceWithAssetInformation() {
        // lastPrice is dereferenced with !!, so asset data without a last price makes this throw.
        currentPrice = if (assetInformation != null) assetInformation?.lastPrice!! else BigDecimal.ZERO
    }

    /**
     * Change l'affichage en fonction du type sélectionné.
     */
    private fun displayBestTypeParameters() {
        // Switching to BEST hides the rate and date fields, recomputes from the field that matches
        // the current input mode at the last price, then clears the limit and the expiry on the
        // order.
        val clientOrderActivity = activity as TradingActivity

        //------------------------------------------------------------------------------------------
        // Supprime les champs
        view?.findViewById<RelativeLayout>(R.id.limitStopRateLayout)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.expirationDateLayout)?.visibility = View.GONE

        //------------------------------------------------------------------------------------------
        // Gestion du montant ou de la quantité
        if (clientOrderActivity.orderTrading.inputMode != null) {
            // updateOrderType has already set the BEST type, so the calculation below also takes
            // the last price.
            setCurrentPriceWithAssetInformation()
            if (ClientOrderInputMode.IN_QUANTITY == clientOrderActivity.orderTrading
                            .inputMode) {
                val quantity = AmountFormatter.convertStringToBigDecimal(view?.findViewById<SPMEditText>(R.id.quantityField)?.text.toString())
                calculateQuantityAmount(ClientOrderInputMode.IN_QUANTITY, quantity)
            } else {
                val amount = AmountFormatter.convertStringToBigDecimal(view?.findViewById<SPMEditText>(R.id.amountField)?.text.toString())
                calculateQuantityAmount(ClientOrderInputMode.IN_AMOUNT, amount)
            }
        }

        //------------------------------------------------------------------------------------------
        // Nettoyage des variables
        clientOrderActivity.orderTrading.limitValue = null
        clientOrderActivity.orderTrading.expirationDate = null
    }

    /**
     * Shows the rate and date fields labelled for a limit, empties the rate, sets the default
     * expiry, then recomputes. The rate field is empty, so limitValue becomes 0 and the next
     * button stays disabled until a rate is typed.
     */
    private fun displayLimitTypeParameters() {
        view?.findViewById<RelativeLayout>(R.id.limitStopRateLayout)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.expirationDateLayout)?.visibility = View.VISIBLE

        view?.findViewById<TextView>(R.id.limitStopRateLabel)?.text = getString(R.string.clientOrder_label_limit_rate)

        (activity as TradingActivity?)?.limitStopRateValue = ""
        // The rate field is not focused during this setText, so its watcher does nothing.
        view?.findViewById<SPMEditText>(R.id.limitStopRateField)?.setText((activity as TradingActivity?)?.limitStopRateValue)

        setupDatePicker()

        calculateForChangeLimit()
    }

    /**
     * Same layout as the limit case, with the stop label. It shares the rate field, the date
     * default and the recalculation.
     */
    private fun displayStopLossTypeParameters() {
        view?.findViewById<RelativeLayout>(R.id.limitStopRateLayout)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.expirationDateLayout)?.visibility = View.VISIBLE

        view?.findViewById<TextView>(R.id.limitStopRateLabel)?.text = getString(R.string.clientOrder_label_stop_rate)

        (activity as TradingActivity?)?.limitStopRateValue = ""
        view?.findViewById<SPMEditText>(R.id.limitStopRateField)?.setText((activity as TradingActivity?)?.limitStopRateValue)

        setupDatePicker()

        calculateForChangeLimit()
    }

    override fun showGenericError() {
        // On confirmation, app2AppState becomes VALIDATE_SIGNATURE so the next resume is not taken
        // for an EXECUTE, and backAction steps back one screen.
        val dialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, { _, _ ->
            hideLoaderHelper()
            SPMMainModelBusLine.getInstance().app2AppState = App2AppState.VALIDATE_SIGNATURE
            backAction()
        }, null)
        dialog?.show()
    }
    override fun showGenericInvalidSignatureError() {
        // After a return from the signature activity, the state and step are reset. Because the
        // step is then the form, backAction leaves the screen through onBackPressed; otherwise the
        // screen is left directly. checkNextButton runs in both cases.
        val dialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null, SpannableString(requireActivity().getString(R.string.clientOrder_error_OPR_SIGNATURE_VALIDATION_FAILED)), { _, _ ->
            if (SPMMainModelBusLine.getInstance().app2AppState == App2AppState.EXECUTE) {
                SPMMainModelBusLine.getInstance().app2AppState = App2AppState.VALIDATE_SIGNATURE
                clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm
                backAction()

            } else {
                activity?.onBackPressed()
            }
            checkNextButton()
        }, null)
        dialog?.show()
    }
    override fun showAssetError() {
        // A failed market-data load offers only the way back.
        val dialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.RETRIEVE_MARKET_DATA_ERROR, null, null, { _, _ ->
            backAction()
        }, null)
        dialog?.show()
    }

    /**
     * Used when the order type changes; see the null-mode branch of calculateQuantityAmount.
     */
    private fun calculateForChangeLimit() {
        calculateQuantityAmount(null, null, true)
    }

    // Keeps the quantity, amount and limit/stop rate fields in step with the order being edited.
    private fun calculateQuantityAmount(clientOrderInputMode: ClientOrderInputMode?, value: BigDecimal?, shouldFormat: Boolean = false) {
        val activity = activity as TradingActivity
        // LIMIT and STOP work at the typed rate, where empty text counts as 0. Other types work at
        // the last price; asset data is taken from the controller's trading model when the
        // callback has not stored it yet.
        currentPrice = when (activity.orderTrading.orderType) {
            ClientOrderLimitType.STOP, ClientOrderLimitType.LIMIT -> {
                if (getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.text.toString().isEmpty()) BigDecimal(0)
                else AmountFormatter.convertStringToBigDecimal(getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.text.toString())
            }
            else -> {
                if (assetInformation == null) assetInformation = controller.getTradingModel().assetInformations
                assetInformation?.lastPrice ?: BigDecimal.ZERO
            }
        }!!
        // Quantity mode with empty input clears both values on the order and the amount field, and
        // puts the currency label back.
        if (ClientOrderInputMode.IN_QUANTITY == clientOrderInputMode) {
            if (value == null) {
                activity.orderTrading.inputMode = clientOrderInputMode
                activity.orderTrading.orderedQuantity = null
                activity.orderTrading.orderedAmount = null
                (getActivity() as TradingActivity?)?.amountValue = ""
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.setText((getActivity() as TradingActivity?)?.amountValue)
                getView()?.findViewById<TextView>(R.id.amountCurrencyField)?.visibility = View.VISIBLE
                (getView()?.findViewById<SPMEditText>(R.id.amountField)?.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    // The amount field sits before its currency label; the "not multiple" case
                    // below undoes this.
                    addRule(RelativeLayout.START_OF, lu.cyvanex.spm.retail.R.id.amountCurrencyField)
                }
                checkNextButton()
                return
            }
            // Null when no asset data exists, which also skips the reformatting below.
            val maxDecimal = assetInformation?.fundNegotiationAllowedDecimalNumber?.let { min(it, ClientOrderExecutionDetails.DECIMAL_DIGIT_FOR_QUANTITY) }
            // The quantity text is rewritten with the watcher detached and the filter emptied,
            // then both are put back, and the cursor is placed at the end.
            if (shouldFormat) {
                val stringQuantity = maxDecimal?.let { AmountFormatter.formatAmountWithoutCurrencyForTrading(value.toDouble(), ClientOrderExecutionDetails.MIN_DECIMAL_DIGIT_FOR_QUANTITY, it) }
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.removeTextChangedListener(quantityTextWatcher)
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setFilters(emptyFilter)
                stringQuantity?.let { (getActivity() as TradingActivity?)?.quantityValue = it }
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setText((getActivity() as TradingActivity?)?.quantityValue)
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.text?.length?.let { getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setSelection(it) }
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.addTextChangedListener(quantityTextWatcher)
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.filters = quantityInputFilter
            }
            // Without a minimum lot, any whole or decimal quantity divides by 1.
            val minimumTradingLot = assetInformation?.minimumTradingLot ?: BigDecimal.ONE
            var isSectionValid = try {
                // Plain divide throws when the result cannot be exact, and intValueExact throws on
                // a fraction. With a lot of 1000, 5000 gives 5 and is valid, 2500 gives 2.5 and is
                // invalid, and a lot of 3 with 10 hits a non-ending decimal and is also invalid. A
                // zero lot throws too.
                val quantityLot = value.divide(minimumTradingLot)
                quantityLot.intValueExact().toDouble() == quantityLot.toDouble()
            } catch (e: ArithmeticException) {
                false
            }
            // Nominal assets need a whole number of lots and at least the odd lot
            if (assetInformation != null && (!assetInformation?.isNominal!! || isSectionValid && value.toDouble() >= (assetInformation?.oddLot?.toDouble() ?: 0.0))) {
                // Nominal prices are percentages, hence the division by 100: 5000 nominal at 98.5
                // gives 492500 / 100 = 4925. Dividing by 100 always ends exactly.
                var amount = value.multiply(currentPrice)
                if (assetInformation?.isNominal == true && amount.compareTo(BigDecimal.ZERO) != 0)
                    amount = amount.divide(BigDecimal.valueOf(100))
                // orderedAmount is parsed back from this formatted text, so the order carries the
                // amount as shown, rounded like the display.
                val amountString = AmountFormatter.formatAmountWithoutCurrencyForTrading(amount.toDouble(), ClientOrderExecutionDetails.MIN_DECIMAL_DIGIT_FOR_AMOUNT, ClientOrderExecutionDetails.DECIMAL_DIGIT_FOR_AMOUNT)
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = emptyFilter
                (getActivity() as TradingActivity?)?.amountValue = amountString
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.setText((getActivity() as TradingActivity?)?.amountValue)
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = amountInputFilter
                activity.orderTrading.inputMode = clientOrderInputMode
                activity.orderTrading.orderedQuantity = value
                activity.orderTrading.orderedAmount = AmountFormatter.convertStringToBigDecimal(amountString)
                getView()?.findViewById<TextView>(R.id.amountCurrencyField)?.visibility = View.VISIBLE
                (getView()?.findViewById<SPMEditText>(R.id.amountField)?.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.START_OF, lu.cyvanex.spm.retail.R.id.amountCurrencyField)
                }
            } else {
                // The field shows a message instead of an amount. orderedAmount null blocks the
                // next button, and the field widens to the right edge without its currency.
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = emptyFilter
                (getActivity() as TradingActivity?)?.amountValue = resources.getString(R.string.clientOrder_label_not_multiple)
                getView()?.findViewById<SPMEditText>(R.id.amountField)?.setSingleLine(false) // a number field is one line: the message wraps instead of being cut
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
            // Amount mode with empty input clears both values on the order and the quantity field.
            if (value == null) {
                activity.orderTrading.inputMode = clientOrderInputMode
                activity.orderTrading.orderedAmount = null
                activity.orderTrading.orderedQuantity = null
                (getActivity() as TradingActivity?)?.quantityValue = ""
                getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setText((getActivity() as TradingActivity?)?.quantityValue)
                checkNextButton()
                return
            }
            // Amount mode always reformats the amount text, with its watcher detached so the write
            // does not come back here.
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.removeTextChangedListener(amountTextWatcher)
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = emptyFilter
            (getActivity() as TradingActivity?)?.amountValue = AmountFormatter.formatAmountWithoutCurrencyForTrading(value.toDouble(), ClientOrderExecutionDetails.MIN_DECIMAL_DIGIT_FOR_AMOUNT, ClientOrderExecutionDetails.DECIMAL_DIGIT_FOR_AMOUNT)
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.setText((getActivity() as TradingActivity?)?.amountValue)
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.text?.length?.let { getView()?.findViewById<SPMEditText>(R.id.amountField)?.setSelection(it) }
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.addTextChangedListener(amountTextWatcher)
            getView()?.findViewById<SPMEditText>(R.id.amountField)?.filters = amountInputFilter
            val maxDecimal = assetInformation?.fundNegotiationAllowedDecimalNumber?.let { min(it, ClientOrderExecutionDetails.DECIMAL_DIGIT_FOR_QUANTITY) }
            val price = currentPrice
            val stringQuantity = maxDecimal?.let {
                // Quantity is the amount divided by the price at maxDecimal decimals, rounded
                // toward zero, so it never costs more than the amount entered: 1000 at 30 with 2
                // decimals gives 33.33. A zero price gives quantity 0, which keeps the order
                // blocked.
                val quantity = if (price != null && BigDecimal.ZERO.compareTo(price) != 0) value.divide(price, it, RoundingMode.DOWN)
                else BigDecimal.ZERO
                AmountFormatter.formatAmountWithoutCurrencyForTrading(quantity.toDouble(), ClientOrderExecutionDetails.MIN_DECIMAL_DIGIT_FOR_QUANTITY, it)
            }
            // Only the filter is swapped. The quantity watcher stays attached but ignores this
            // write, because focus is on the amount field.
            getView()?.findViewById<SPMEditText>(R.id.quantityField)?.filters = emptyFilter
            stringQuantity?.let { (getActivity() as TradingActivity?)?.quantityValue = it }
            getView()?.findViewById<SPMEditText>(R.id.quantityField)?.setText((getActivity() as TradingActivity?)?.quantityValue)
            getView()?.findViewById<SPMEditText>(R.id.quantityField)?.filters = quantityInputFilter

            activity.orderTrading.inputMode = clientOrderInputMode
            activity.orderTrading.orderedAmount = value
            // The stored quantity is parsed from the formatted text, so it matches the field.
            activity.orderTrading.orderedQuantity = AmountFormatter.convertStringToBigDecimal(stringQuantity)
            checkNextButton()
        } else {
            // Null mode comes from a rate edit or an order-type change, and does nothing until an
            // input mode exists; setupUI always sets one.
            if (activity.orderTrading.inputMode != null) {
                // The rate field is cleared and rewritten with the parsed rate, with watcher and
                // filter detached as elsewhere.
                if (shouldFormat) {
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.removeTextChangedListener(limitStopRateTextWatcher)
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.filters = emptyFilter
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.text?.clear()
                    (getActivity() as TradingActivity?)?.limitStopRateValue = AmountFormatter.formatAmountWithoutCurrencyForTrading(currentPrice.toDouble(), 0, ClientOrderExecutionDetails.DECIMAL_DIGIT_FOR_LIMIT)
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.setText((getActivity() as TradingActivity?)?.limitStopRateValue)
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.text?.length?.let { getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.setSelection(it) }
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.addTextChangedListener(limitStopRateTextWatcher)
                    getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)?.filters = limitStopRateInputFilter
                }
                // The working price becomes the order's limit, 0 when the field was empty.
                activity.orderTrading.limitValue = currentPrice
                val inputMode = if (ClientOrderInputMode.IN_QUANTITY == activity.orderTrading.inputMode) ClientOrderInputMode.IN_QUANTITY else ClientOrderInputMode.IN_AMOUNT
                // The text of whichever field matches the input mode, quantity or amount, is
                // recomputed against the new price. Example: quantity 10 with a limit of 25 gives
                // a limitValue of 25 and an amount of 250.
                val orderedQuantity = AmountFormatter.convertStringToBigDecimal((if (ClientOrderInputMode.IN_QUANTITY == inputMode) getView()?.findViewById<SPMEditText>(R.id.quantityField)?.text else getView()?.findViewById<SPMEditText>(R.id.amountField)?.text).toString())
                calculateQuantityAmount(inputMode, orderedQuantity)
                checkNextButton()
            }
        }
    }

    //region Expiration Date
    fun setupDatePicker() {

        // Sets the default expiry to the last day of the current month and lets the user pick any
        // day from today to 31 December of this year. Taken on 10 March, that gives a default of
        // 31/03 and a range up to 31/12.
        val tradingActivity = activity as TradingActivity

        val minCalendar = GregorianCalendar()

        val maxCalendar = GregorianCalendar()
        // getActualMaximum gives the length of the current month, e.g. 28 for February in a
        // non-leap year.
        maxCalendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH))

        val toMaxCalendar = GregorianCalendar()
        // The latest date allowed is the last day of the current year.
        toMaxCalendar.set(Calendar.MONTH, Calendar.DECEMBER)
        toMaxCalendar.set(Calendar.DAY_OF_MONTH, 31)

        (this.activity as TradingActivity?)?.expirationDate = dateFormat.format(maxCalendar.time)
        this.view?.findViewById<TextView>(R.id.expirationDate)?.text = (this.activity as TradingActivity?)?.expirationDate

        tradingActivity.orderTrading.setExpirationDate(dateFormat.format(maxCalendar.time))
        this.view?.findViewById<TextView>(R.id.expirationDate)?.setOnClickListener {
            val textDateOverrideFromMain = this.view?.findViewById<TextView>(R.id.expirationDate)?.text.toString()
            // The shown text is split on "/" as day, month and year, the dd/MM/yyyy form written
            // above and by PickDate.
            val separated = StringTokenizer(textDateOverrideFromMain, "/")

            val day = separated.nextToken()
            val month = separated.nextToken()
            val year = separated.nextToken()

            // The dialog is built once and afterwards only moved to the shown date.
            if (expirationDateDialog == null) {
                expirationDateDialog = DatePickerDialog(getSPMContextImpl().getContextSingleton().getContext(),
                    PickDate(), year.toInt(), month.toInt() - 1, day.toInt())
            }

            // DatePicker months count from 0, so the shown month minus 1 is passed.
            expirationDateDialog?.updateDate(year.toInt(), month.toInt() - 1, day.toInt())

            val datePicker = expirationDateDialog?.datePicker
            // The picker takes the date label's id, so PickDate can tell it is this dialog's
            // picker.
            datePicker?.id = this.view?.findViewById<TextView?>(R.id.expirationDate)?.id!!

            // The range is set again on every tap, from the calendars taken when setupDatePicker
            // ran.
            expirationDateDialog?.datePicker?.minDate = minCalendar.timeInMillis
            expirationDateDialog?.datePicker?.maxDate = toMaxCalendar.timeInMillis

            expirationDateDialog?.show()
        }
    }
    //endregion

    fun updateOrderType(currentSelectedReference: ClientOrderLimitType?) {

        // Stores the chosen type on the order and shows its label, then switches the layout to
        // match. A null or other type only gets stored and labelled.
        val tradingActivity = activity as TradingActivity
        this.view?.findViewById<TextView>(R.id.orderTypeValue)?.text =
            ClientOrderExecutionDetails.getClientOrderTradingOrderTypeLabel(getSPMContextImpl().getContextSingleton().getContext(), currentSelectedReference)
        tradingActivity.orderTrading.setOrderType(currentSelectedReference)

        if (ClientOrderLimitType.BEST == currentSelectedReference) {
            displayBestTypeParameters()
        } else if (ClientOrderLimitType.LIMIT == currentSelectedReference) {
            displayLimitTypeParameters()
        } else if (ClientOrderLimitType.STOP == currentSelectedReference) {
            displayStopLossTypeParameters()
        }

        // Runs after the type-specific method, which may have changed limitValue.
        checkNextButton()
    }

    /**
     * isDebit picks which half of the screen to update; isBuyTransaction decides what the account
     * means. Debit with BUY and credit with SELL are cash accounts, stored by IBAN without spaces.
     * Debit with SELL and credit with BUY are portfolios, stored by reference.
     */
    fun updateAccount(isDebit: Boolean, isBuyTransaction: Boolean, account: SPMAccount?) {

        val tradingActivity = activity as TradingActivity
        if (isDebit) {
            this.view?.findViewById<TextView>(R.id.debitName)?.text = account?.label
            this.view?.findViewById<TextView>(R.id.debitName)?.setTypeface(null, Typeface.BOLD)
            this.view?.findViewById<TextView>(R.id.debitIbanView)?.text = account?.ibanAccount
            // The balance is formatted for the locale.
            this.view?.findViewById<TextView>(R.id.debitAmountView)?.text = AmountFormatter.formatAmountForLocale(account?.mntOnlineBalance)
            // On recupere l'account selectionne par le client pour payer sont titre
            if (isBuyTransaction) {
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
        // A new account can complete or unblock the order, so the button is checked again.
        checkNextButton()
    }

    private fun cleanView() {
        // The name field is reached through the scroll view using the retail resource id.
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
        // Only the currency text is emptied; the input fields themselves are left as they are.
        view?.findViewById<TextView?>(R.id.amountCurrencyField)?.text = ""
    }

    private fun validateOrder() {

        // Sends the current order for validation. On a valid response it prepares the risk, KIID
        // and suitability data and moves to the validation step; otherwise it shows the reasons on
        // the form.
        val tradingActivity = this.activity as TradingActivity

        // The loader goes up and the view scrolls to the top before the request, where the
        // messages will appear.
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
                    // The response body is parsed as JSON into SPMOrderValidate. A new deposit
                    // reference triggers the refresh in onPause, and is written onto the order
                    // when no deposit existed, so createOrder uses it.
                    tmpOrderValidate = GlobalUtils.getObjectMapper().readValue(orderValidate as String, SPMOrderValidate::class.java)
                    // si nous avons recu un contract securities deposit on force le rafraichissement
                    if (tmpOrderValidate.getNewSecuritiesDeposit() != null && tmpOrderValidate.getNewSecuritiesDeposit().isNotEmpty()) {
                        forceRefresh = true
                        if (securityDepositWillBeCreated) {
                            tradingActivity.orderTrading.setSecurityDeposit(tmpOrderValidate.getNewSecuritiesDeposit())
                        }
                    }
                } catch (e1: IOException) {

                    // After a parse failure tmpOrderValidate stays null. Its code then does not
                    // equal "OK", so the flow below also runs the error branch with no reason.
                    Timber.w("E1 erreur lors de la validation de l'ordre : %s", orderValidate)
                    this.hideLoaderHelper()

                    val genErrorDialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)
                    genErrorDialog?.show()
                }

                val messages: MutableList<String>
                // The code "OK" means the order is valid: the old messages are cleared and the
                // validation data is prepared.
                if (tmpOrderValidate?.code.equals("OK", ignoreCase = true)) {

                    // clean previous error
                    view?.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout)!!.visibility = View.GONE

                    this.hideLoaderHelper()

                    var kiidLinkString: String? = null

                    val advertRiskString = tmpOrderValidate?.advertRisk
                    val kiidLivingString = tmpOrderValidate?.idmsLinkLabel

                    // The link label is used only when both the label and the risk text are
                    // present.
                    if (kiidLivingString != null && advertRiskString != null) {
                        kiidLinkString = kiidLivingString
                    }

                    // Locates the label inside the risk text. With "Read the KID here" and "here",
                    // index is 13 and the span covers 13 to 17.
                    val index = if (kiidLinkString != null) advertRiskString?.indexOf(kiidLinkString) else null

                    advertRisk = SpannableString(advertRiskString ?: "")

                    if (index != null && index > -1) {
                        // FactsetLinkSpan gets this fragment as its argument.
                        val cs = FactsetLinkSpan(mTradingFragment)

                        advertRisk?.setSpan(cs, index, index + kiidLinkString!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // le "+" oblige à faire index+nb
                    }

                    kiidMessage = tmpOrderValidate?.kiidMessage
                    kiidLink = tmpOrderValidate?.kiidLink

                    suitabilityStatementMessage = tmpOrderValidate?.suitabilityStatementMessage
                    suitabilityStatementPDF = null

                    // Without a suitability PDF the form stays in place and shows
                    // SUITABILITY_STATEMENT_EMPTY, with the maximum amount range passed along.
                    if (tmpOrderValidate?.suitabilityStatementPDF == null) {

                        messages = ArrayList()
                        messages.add("SUITABILITY_STATEMENT_EMPTY")
                        displayMessages(messages, tmpOrderValidate?.getMaxAmountRange() ?: null)

                    } else {
                        // The PDF arrives as Base64 text and is kept decoded for the link in
                        // launchValidate.
                        suitabilityStatementPDF = Base64.decode(tmpOrderValidate.suitabilityStatementPDF, Base64.DEFAULT)

                        displayWarningMessage(tmpOrderValidate.warnings, tmpOrderValidate)

                        // Warnings are shown before the step changes, so they stay visible above
                        // the validation switches.
                        this.launchValidate()

                    }
                } else {
                    // order can't be validated
                    messages = ArrayList()

                    // The server's reason is used as a resource suffix, e.g. "clientOrder_error_"
                    // plus the reason.
                    if (tmpOrderValidate?.getReason() != null) {
                        messages.add(tmpOrderValidate.getReason())
                    }
                    displayMessages(messages, tmpOrderValidate?.getMaxAmountRange() ?: null)
                }
            },
            { response -> this.onValidateOrderError(response) })
    }

    private fun onValidateOrderError(serverResponse: SPMServerResponse<*>){
        // Transport failures only show a technical error; the form and its values stay as they
        // are.
        Timber.w("E2 erreur lors de la validation de l'ordre : %s", serverResponse.`object`)
        hideLoaderHelper()
        AlertDialog.getDialog(requireActivity(),
            AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.show()
    }


    // When the signature check fails, it is attempted once more through createOrderAfterCheckingSignature()
    private fun createOrderAfterCheckingSignatureWithConnectionLostWorkAround(){
        // Both tries share createOrderAfterCheckingSignatureSuccess, so at most two requests are
        // made before the error dialog.
        val activity = activity as TradingActivity?
        TradingApi().isSignatureRequired(spmContext, activity!!.orderTrading, createOrderAfterCheckingSignatureSuccess) { serverResponse ->
            Timber.w("erreur lors de l'appel à isSignatureRequired : %s", serverResponse.`object`)
            createOrderAfterCheckingSignature()
        }
    }

    private fun createOrderAfterCheckingSignature(){
        // The second and last try; its failure shows the generic error, whose OK button steps back
        // through backAction.
        val activity = activity as TradingActivity?
        TradingApi().isSignatureRequired(spmContext, activity!!.orderTrading, createOrderAfterCheckingSignatureSuccess) { serverResponse ->
            Timber.w("erreur lors de l'appel à isSignatureRequired : %s", serverResponse.`object`)
            showGenericError()
        }
    }

    private fun createOrderWithSignature() {
        // Leaves the form for the signature activity; the order is sent only after the return,
        // through onResume's EXECUTE branch.
        Timber.i("SIGNATURE IS REQUIRED!!! will launch signature before order creation")
        showSignatureFragment()
    }

    override fun createOrder() {
        // Sends the order. "OK" leads to confirmation, the reason "INVALID_SIGNATURE" to the
        // signature error, and any other reason to a generic order error.
        val activity = (activity as TradingActivity?)!!

        // Posted to the UI thread, so the loader can also be shown when this runs from a network
        // callback.
        requireActivity().runOnUiThread { showLoaderHelper() }
        TradingApi().createClientOrder(spmContext, activity.orderTrading,
            { serverResponse ->
                Timber.i("ordre créé avec succès")
                hideLoaderHelper()
                var orderResult: SPMOrderResult? = null
                try {
                    // The result body is parsed as JSON into SPMOrderResult. On a parse failure,
                    // return@createClientOrder leaves only this callback.
                    orderResult = GlobalUtils.getObjectMapper().readValue(serverResponse.`object` as String?, SPMOrderResult::class.java)
                } catch (e: IOException) {
                    Timber.w("E1 erreur lors de la validation de l'ordre : %s", serverResponse.`object`)
                    AlertDialog.getDialog(requireActivity(),
                        AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.show()
                    return@createClientOrder
                }
                // orderResult cannot be null here, because the catch above returns.
                if (orderResult!!.code.equals("OK", ignoreCase = true)) {
                    launchConfirmation()
                } else {
                    if("INVALID_SIGNATURE" == orderResult.reason){
                        showGenericInvalidSignatureError()
                    }else{
                        // Confirming this error re-runs checkNextButton, which re-enables the
                        // button that onNextClick disabled.
                        AlertDialog.getDialog(requireActivity(),
                            AlertDialog.Type.CLIENT_ORDER_GENERIC_ERROR, null, null, { _: DialogInterface?, _: Int -> checkNextButton() }, null)?.show()
                    }
                }
            }, { e ->
            Timber.w("erreur lors de la création de l'ordre : %s", e.`object`)
            hideLoaderHelper()
            AlertDialog.getDialog(requireActivity(),
                AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)?.show()
            // The same re-enabling after a transport failure.
            checkNextButton()
        },
        )
    }

    fun backAction() {
        // Steps back one screen. From validation it returns to the editable form. From signing it
        // pops the signing child fragment, restores the form and buttons, and sets the step to
        // validation. From any other step it leaves the activity.
        if (clientOrderStep === ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate) {
            launchForm()
        } else if (clientOrderStep === ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderSignature) {
            // Pops the back-stack entry that signLuxtrust added, removing SignOrelyFragmentImpl
            // from the form container.
            childFragmentManager.popBackStackImmediate()
            getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_form_container)!!.visibility = View.VISIBLE
            getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.visibility = View.VISIBLE
            getView()?.findViewById<MaterialButton>(R.id.client_order_trading_cancel_creation_order_button)!!.visibility = View.VISIBLE
            getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_confirmation_container)!!.visibility = View.GONE
            getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.GONE
            getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
            clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate
        } else {
            activity?.onBackPressed()
        }
    }

    private fun launchConfirmation() {
        clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderConfirmation
        // Moving EXECUTE to DONE makes a later onResume leave this screen alone instead of sending
        // the order again.
        if (SPMMainModelBusLine.getInstance().app2AppState === App2AppState.EXECUTE) {
            SPMMainModelBusLine.getInstance().app2AppState = App2AppState.DONE
        }
        // Only the main and confirmation containers stay visible.
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.VISIBLE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_confirmation_container)!!.visibility = View.VISIBLE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_form_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.GONE

        val buttonConfirmation: SPMDrawableButton? = getView()?.findViewById(R.id.confirmationButton)
        // The button opens the order activity with origin and destination extras, then finishes
        // TradingActivity so the trading flow is not left on the back stack.
        buttonConfirmation?.setOnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putString("ORIGIN_FLOW", "ORIGIN_TRADING")
            bundle.putString("DESTINATION_FLOW", "DESTINATION_CLIENT_ORDER_TRADING")
            val navController = (activity as TradingActivity).navController
            navController?.navigate(R.id.action_clientOrderTradingFragmentImpl_to_clientOrderActivity, bundle)
            (activity as TradingActivity).finish()
        }
    }

    private fun launchForm() {
        // Returns to the editable form: validation-only views hidden, inputs and pickers enabled
        // again, full opacity and the "next" label. The button state is then checked again.
        clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_main_container)!!.visibility = View.VISIBLE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_form_container)!!.visibility = View.VISIBLE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_confirmation_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_empty_container)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_fragment_sign_container)!!.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout)!!.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.client_order_trading_confirmation_switch_layout)!!.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.kiidContainer)!!.visibility = View.GONE
        getView()?.findViewById<RelativeLayout>(R.id.suitabilityStatementContainer)!!.visibility = View.GONE
        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.text = resources.getString(R.string.generique_bouton_next)
        getView()?.findViewById<LinearLayout>(R.id.clientOrderTradingScreen)!!.alpha = 1f
        getView()?.findViewById<SPMEditText>(R.id.quantityField)!!.isEnabled = true
        getView()?.findViewById<SPMEditText>(R.id.amountField)!!.isEnabled = true
        getView()?.findViewById<SPMEditText>(R.id.limitStopRateField)!!.isEnabled = true
        getView()?.findViewById<TextView>(R.id.expirationDate)!!.isEnabled = true
        // The rate info button comes back only if the asset had a rate warning; launchValidate hid
        // it.
        if (rateInfoButtonMustBeVisible) {
            getView()?.findViewById<ImageButton>(R.id.rateInfoButton)!!.visibility = View.VISIBLE
        }
        getView()?.findViewById<RelativeLayout>(R.id.orderType)!!.isEnabled = true
        getView()?.findViewById<RelativeLayout>(R.id.debit)!!.isEnabled = true
        getView()?.findViewById<RelativeLayout>(R.id.credit)!!.isEnabled = true
        checkNextButton()
    }

    //region Private functions

    private fun launchValidate() {
        // Switches to the validation step: the form is dimmed and locked, and the KIID,
        // suitability and confirmation switches are shown unchecked. checkNextButton then keeps
        // the button disabled until the required switches are on.
        this.clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate
        getView()!!.findViewById<MaterialButton>(R.id.client_order_trading_next_button).text = resources.getString(R.string.generique_bouton_validate)
        getView()!!.findViewById<LinearLayout>(R.id.clientOrderTradingScreen).alpha = 0.6f

        // The KIID block exists only when the validation response had a KIID message; without a
        // link its link row is hidden.
        kiidMessage?.let {
            getView()!!.findViewById<RelativeLayout>(R.id.kiidContainer).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.kiidText).text = it
            getView()!!.findViewById<SwitchMaterial>(R.id.kiidSwitch).isChecked = false
            if (kiidLink == null) {
                getView()!!.findViewById<RelativeLayout>(R.id.kiidLinkLayout).visibility = View.GONE
            } else {
                getView()!!.findViewById<TextView>(R.id.kiidLinkLabel).setOnClickListener {
                    // Marks the trip out, so the lifecycle methods leave the form alone while the
                    // document is open.
                    openExternal = true
                    val directory = Environment.DIRECTORY_DOWNLOADS
                    // A one-slot array passed to the download task.
                    val pdfFile = arrayOfNulls<File>(1)
                    // The task runs on the Timer's own background thread after 200 ms. cancel() in
                    // finally ends that thread after the single run, even if the task throws.
                    val t = Timer()
                    showLoaderHelper()
                    val downloadTask = LaunchValidateDownloadTask(pdfFile, this@TradingFragmentImpl, directory)
                    t.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                downloadTask.run()
                            } finally {
                                t.cancel()
                            }
                        }
                    }, 200L)
                }
            }

            // Each switch change checks the button again.
            getView()!!.findViewById<SwitchMaterial>(R.id.kiidSwitch).setOnCheckedChangeListener { _, _ ->
                this.checkNextButton()
            }
        }

        suitabilityStatementMessage?.let {
            getView()!!.findViewById<RelativeLayout>(R.id.suitabilityStatementContainer).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.suitabilityStatementText).text = it
            getView()!!.findViewById<SwitchMaterial>(R.id.suitabilityStatementSwitch).isChecked = false
            if (suitabilityStatementPDF != null) {
                getView()!!.findViewById<TextView>(R.id.suitabilityStatementLinkLabel).setOnClickListener {
                    // The PDF is opened from the bytes decoded in validateOrder, under the name
                    // "suitability-statement.pdf".
                    openExternal = true
                    IntentsUtil.openDownloadedPdf(this.activity as SPMActivity?, this.activity, suitabilityStatementPDF, "suitability-statement.pdf")
                }
            } else {
                getView()!!.findViewById<RelativeLayout>(R.id.suitabilityStatementLinkLayout).visibility = View.GONE
            }

            // Toggling the suitability switch checks the button again.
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
        // Always reset, so each validation needs a fresh confirmation.
        getView()!!.findViewById<SwitchMaterial>(R.id.client_order_trading_confirmation_switch).isChecked = false

        // Shown even without a suitability message, because checkNextButton requires its switch in
        // this step.
        getView()!!.findViewById<RelativeLayout>(R.id.suitabilityStatementContainer).visibility = View.VISIBLE
        getView()!!.findViewById<SwitchMaterial>(R.id.suitabilityStatementSwitch).isChecked = false

        // Evaluated with all switches off, so the button starts disabled here.
        this.checkNextButton()
    }

    private fun displayWarningMessage(warnings: List<String>?, orderValidate: SPMOrderValidate?) {
        // Counts the codes received, not the messages found, so two codes with only one known
        // string still get a bullet.
        val numberOfErrorAndWarning = warnings != null && warnings.size > 1
        val warningString = StringBuilder()

        warnings?.let {
            for (warning in it) {
                // Each warning code becomes a line. With the codes A and B both known, the text is
                // "• A-text\n• B-text"; a single code gets no bullet.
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

        // Shown in the warning colour and scrolled into view; nothing is shown when no code has a
        // string.
        if (warningString.isNotEmpty()) {
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).setText(warningString, TextView.BufferType.SPANNABLE)
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).setTextColor(resources.getColor(R.color.client_order_trading_warning_message))


            getView()!!.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout).visibility = View.VISIBLE
            scrollView!!.fullScroll(ScrollView.FOCUS_UP)
        }
    }

    /**
     * Builds the message block from codes and extra warnings. The bullet decision counts the codes
     * plus the appropriateness, MIFID id and deposit notices, so one error with one
     * appropriateness warning gives "• error\n• warning". The block is always made visible and the
     * loader hidden.
     */
    private fun displayMessages(errors: List<String>?, amount: SPMAmount?) {
        val numberOfErrorAndWarning = numberOfErrorAndWarning(errors) > 1

        val errorString = StringBuilder()
        errors?.let {
            for (error in it) {
                val resourceName = "clientOrder_error_$error"
                val errorMessageResourceId = resources.getIdentifier(resourceName, "string", "lu.cyvanex.spm.retail")

                if (errorMessageResourceId != 0) {
                    var errorMessage = ""
                    // The range error uses the GENERIC string, filled with the amount formatted
                    // without decimals and an empty second argument. It needs a non-null amount,
                    // so callers must pass the maximum amount range.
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
                    // An unknown code shows the generic order error text, still logged by its
                    // code.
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
            // Error text takes the error colour; the notices appended below carry their own
            // warning-colour spans.
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).setText(errorString, TextView.BufferType.SPANNABLE)
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).setTextColor(resources.getColor(R.color.client_order_trading_error_message))
        }

        if (securityDepositWillBeCreated) {
            // Each notice starts on a new line only when text came before it, and gets a bullet
            // when the total count is above one.
            val depositMessage: Spannable = SpannableString((if (errorString.isEmpty()) "" else "\n") +
                    (if (numberOfErrorAndWarning) "\u2022 " else "") +
                    resources.getString(R.string.invest_autre_securities_deposit_automatic_creation))
            depositMessage.setSpan(ForegroundColorSpan(resources.getColor(R.color.client_order_trading_warning_message)),
                    0, depositMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            errorString.append(depositMessage)
            // append keeps the spans already in the view and adds this coloured part at the end.
            getView()!!.findViewById<TextView>(R.id.client_order_trading_error_warning_value).append(depositMessage)
        }

        // An empty appropriateness text adds nothing.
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
                // The stored suffix is looked up like the other codes; an unknown name is only
                // logged.
                val resourceName = "clientOrder_error_$message"
                val warningMessageResourceId = resources.getIdentifier(resourceName, "string", "lu.cyvanex.spm.retail")

                if (warningMessageResourceId != 0) {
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
        // Made visible even when no line was produced.
        getView()!!.findViewById<RelativeLayout>(R.id.client_order_trading_error_warning_layout).visibility = View.VISIBLE

        hideLoaderHelper()
        // Scrolls to the top so the block is in view.
        scrollView!!.fullScroll(ScrollView.FOCUS_UP)
    }

    private fun numberOfErrorAndWarning(errors: List<String>?): Int {
        // Number of codes plus one for each extra notice present. With two codes and a deposit to
        // be created it is 3.
        var errorWarningNumber = errors?.size ?: 0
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

    private var keyboardOnTouchListener: View.OnTouchListener? = null

    /**
     * Prepares the return path, then starts the signature activity. The step becomes validation,
     * and the order is stored in SPMMainModelBusLine so onResume's EXECUTE branch can restore it.
     */
    fun showSignatureFragment() {
        val tradingActivity = activity as TradingActivity
        // This sets the fragment's own field, not the shared state that onResume reads.
        app2AppState = App2AppState.VALIDATE_SIGNATURE
        clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate
        SPMMainModelBusLine.getInstance().clientOrderTradingModel = tradingActivity.orderTrading

        (activity as TradingActivity?)?.showLoader()

        // The extras carry the primary contract, the signature call usage, the bus key
        // "CREATE_ORDER" and, when one can be built, the challenge context.
        val signatureCertifiedFragment = Intent(activity, GenericSignatureActivity::class.java)
        signatureCertifiedFragment.putExtra(
            "PRIMARY_CONTRACT_ARG",
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
        )

        signatureCertifiedFragment.putExtra(
            "CALL_USAGE_ARG",
            CallUsage.Signature.value
        )

        signatureCertifiedFragment.putExtra(
            "BUS_CONSTANT_ARG",
            "CREATE_ORDER"
        )
        // orelyContextForTrading returns null when no amount is set; the extra then holds null.
        if (tradingActivity.orderTrading != null) signatureCertifiedFragment.putExtra(
            "ORELY_CHALLENGE_CONTEXT_ARG",
            orelyContextForTrading(tradingActivity.orderTrading)
        )
        // Started through the host activity, so the result with request code 101 goes to the
        // activity, not to this fragment.
        requireActivity().startActivityForResult(
            signatureCertifiedFragment,
            101
        )
    }


    /**
     * Shows SignOrelyFragmentImpl over the form for signing. The next and cancel buttons are
     * hidden, and the sub-fragment is given the challenge context, the bus key "CREATE_ORDER" and
     * the trading signature type.
     */
    fun signLuxtrust(signatureChallengeResponse: SPMSignatureChallengeResponse) {
        val tradingActivity = activity as TradingActivity
        val fragmentTransaction = childFragmentManager.beginTransaction()
        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_next_button)!!.visibility = View.GONE
        getView()?.findViewById<MaterialButton>(R.id.client_order_trading_cancel_creation_order_button)!!.visibility = View.GONE
        orelyTokenSubFragment = SignOrelyFragmentImpl()
        if (tradingActivity.orderTrading != null) {
            val orelyContext = orelyContextForTrading(tradingActivity.orderTrading)
            orelyTokenSubFragment!!.setOrelyChallengeContext(orelyContext)
        }
        orelyTokenSubFragment!!.setBusToUse("CREATE_ORDER")
        orelyTokenSubFragment!!.setAasSignatureType(AASSignatureType.TRADING)
        // Added under the tag "clientOrderTradingAccount" and pushed on the child back stack, so
        // backAction's popBackStackImmediate removes it.
        fragmentTransaction.add(
            lu.cyvanex.spm.retail.R.id.client_order_trading_fragment_form_container,
            orelyTokenSubFragment as Fragment, "clientOrderTradingAccount"
        )
        fragmentTransaction.addToBackStack("clientOrderTradingAccount")
        fragmentTransaction.commit()
        // The form container fades in with the sub-fragment.
        SPMAnimation.animFadeIn(
            getSPMContextImpl().contextSingleton.context,
            getView()?.findViewById(R.id.client_order_trading_fragment_form_container)
        )
    }

    fun hideKeyboard(view: View) {
        // Moving focus to the root takes it off the field, so the field's watcher stops reacting;
        // then the soft keyboard of the given view's window is closed.
        requireView().requestFocus()
        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun setupOnFocusChangeListener() {
        // The keyboard closes only on focus loss; gaining focus changes nothing.
        keyboardFocusChange = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(view)
            }
        }
    }

    private fun setupOnTouchListener() {
        // Returns false so the touch still reaches the view.
        keyboardOnTouchListener = View.OnTouchListener { v, _ ->
            hideKeyboard(v)
            false
        }
    }

    fun validTradingOrder() {
        // Used by the EXECUTE resume. It logs the create action, copies the trading model's
        // signature onto the order, then sends it.
        getSPMContext().applicativeConstants.log("create", "order")

        (activity as TradingActivity).orderTrading
            .setSignatureRequest(getSPMContext().tradingModel.signature)

        createOrder()
    }

    /**
     * The MIFID progress callbacks do nothing; the loader is handled in the ready and error
     * callbacks.
     */
    override fun handleMifid2MandatoryDataInProgress() {}

    override fun handleMifidConditionAcceptedInProgress() {}

    /**
     * An inner class, so it reaches the outer activity, dialog and view.
     */
    private inner class PickDate : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            val tradingActivity = activity as TradingActivity
            // The picker is set to the chosen date so the next opening starts there.
            view.updateDate(year, monthOfYear, dayOfMonth)
            // DatePicker months are zero-based, hence the +1: day 7 and monthOfYear 0 give "07/01/"
            // followed by the year, the dd/MM/yyyy form of setupDatePicker. The year is appended as
            // is, so the locale's grouping separator never enters it.
            val januarySeven =
                numberFormat.format(dayOfMonth) + "/" + numberFormat.format(monthOfYear + 1) + "/" + year
            // Only a picker carrying the id given in setupDatePicker is taken; any other picker's
            // date is ignored.
            if (expirationDateDialog != null
                && view.id == expirationDateDialog?.datePicker?.id
            ) {
                tradingActivity.orderTrading.setExpirationDate(januarySeven)
                (activity as TradingActivity?)?.expirationDate = januarySeven
                getView()?.findViewById<TextView>(R.id.expirationDate)?.text =
                    (activity as TradingActivity?)?.expirationDate
                // hide keeps the dialog instance for the next tap, which calls updateDate on it.
                expirationDateDialog?.hide()
            }
        }
    }

    companion object {
        /**
         * Tag string of this screen.
         */
        const val TAG: String = "CLIENT_ORDER_TRADING"
        /* ****** LISTENERS ******/
        private val onCancelClick: (TradingFragmentImpl, View) -> Unit =
            { fragment: TradingFragmentImpl, view: View ->
                Timber.i("annulation de la création de l'ordre")
                fragment.clientOrderStep = ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm
                val activity = fragment.activity
                activity?.onBackPressed()
            }


        /**
         * On the form step the order is validated. On the validation step the button is disabled
         * while the signature check and creation run; their error paths call checkNextButton to
         * enable it again. Other steps do nothing.
         */
        private val onNextClick: (TradingFragmentImpl, View) -> Unit =
            { fragment: TradingFragmentImpl, view: View ->
                if (fragment.clientOrderStep == ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderForm) {
                    fragment.validateOrder()
                } else if (fragment.clientOrderStep == ClientOrderTradingFragment.ClientOrderStep.SPMClientOrderValidate) {
                    fragment.view!!.findViewById<MaterialButton>(
                        R.id.client_order_trading_next_button
                    ).isEnabled = false
                    fragment.createOrderAfterCheckingSignatureWithConnectionLostWorkAround()
                }
            }

        /**
         * Shows the fixed rate warning text in a dialog.
         */
        private val onRateWarningClick: (TradingFragmentImpl, View) -> Unit =
            { fragment: TradingFragmentImpl, v: View ->
                val dialog = AlertDialog.getDialog(
                    fragment.requireActivity(),
                    AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                    null,
                    SpannableString(fragment.resources.getString(R.string.clientOrder_info_rate_warning)),
                    null,
                    null
                )
                dialog?.show()
            }
        /**
         * Both switches only re-check the next button.
         */
        private val onFirstSwitchChanged: (TradingFragmentImpl, CompoundButton, Boolean) -> Unit =
            { fragment: TradingFragmentImpl, buttonView: CompoundButton, isChecked: Boolean ->
                fragment.checkNextButton()
            }
        private val onSecondSwitchChanged: (TradingFragmentImpl, CompoundButton, Boolean) -> Unit =
            { fragment: TradingFragmentImpl, button: CompoundButton, isChecked: Boolean ->
                fragment.checkNextButton()
            }
        /**
         * Builds the challenge context for the signature: a sell or buy operation, the ISIN as
         * token (or the securities deposit when there is no ISIN), and the amount with its
         * currency. Returns null for a null order or a missing amount.
         */
        private fun orelyContextForTrading(clientOrderTrading: SPMClientOrderTrading?): OrelyChallengeContext? {
            if (clientOrderTrading == null) return null
            val orelyContext = OrelyChallengeContext()
            if ("SELL" == clientOrderTrading.transactionType) {
                orelyContext.setOperation(OrelyOperationContext.SellOnMarketsAboveLimits.value())
            } else { // Client buy
                orelyContext.setOperation(OrelyOperationContext.BuyOnMarketsAboveLimits.value())
            }
            var token = clientOrderTrading.isinCode
            val isin: Boolean
            // isin records which kind of token was used, so the receiver can tell an ISIN from a
            // deposit reference.
            if (token != null) {
                isin = true
            } else {
                token = clientOrderTrading.securityDeposit
                isin = false
            }
            // The check comes after the operation is set, so without an amount the prepared
            // context is dropped and null is returned.
            if (clientOrderTrading.orderedAmount == null) return null
            // The second value uses toPlainString, so 1250.50 with EUR gives "1250.50 EUR", never
            // an exponent form.
            orelyContext.setValues(
                arrayOf(
                    token,
                    clientOrderTrading.orderedAmount.toPlainString() + " " + clientOrderTrading.securityCurrency
                )
            )
            orelyContext.setIsin(isin)
            return orelyContext
        }
    }
}
