/*
 * Shows the form for opening a current, savings or FIN4GOOD account and, when the user sends it,
 * writes the entered values into the shared openAccountRequest of SPMMainModelBusLine before
 * starting a signature. onCreateView maps the OPENING_TYPE argument to openingType and a currency
 * list, then getCardview builds the card views that a RecyclerViewAdapter shows in a vertical
 * list. The send listener handed to the form cards fills the request for the current openingType
 * and calls showGenericSignature, which sets the shared app2AppState to VALIDATE_SIGNATURE and
 * launches GenericSignatureActivity for a result. The fragment registers itself with
 * NewAccountControllerImpl in onCreate, implements the NewAccountFragment callbacks, and casts its
 * host to OpenAccountActivity throughout.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.modules.openingaccount.adapter.OpeningAccountDebitableItemAdapter
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.contact.UseFullNumbersCardview
import lu.cyvanex.spm.core.utils.cardView.fin4good.OpenAccountFormCardView
import lu.cyvanex.spm.core.utils.cardView.fin4good.OpenSavingAccountFormCardView
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.account.NewAccountFragment
import lu.cyvanex.spm.data.controllers.modules.openingAccount.NewAccountControllerImpl
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.OpeningType
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import java.util.Locale

class OpenAccountSavingFormFragment : SPMFragment(), NewAccountFragment {

    /**
     * Only one of the two form cards is built, chosen by openingType in getCardview; the other
     * stays null, so every read goes through ?.
     */
    private var openAccountFormCardView: OpenAccountFormCardView?=null
    private var openSavingAccountFormCardView: OpenSavingAccountFormCardView?=null

    /**
     * Left empty, so a refresh request has no effect on this screen.
     */
    override fun refreshContent() {}

    private var recyclerViewAdapter: RecyclerViewAdapter? = null

    /**
     * Taken once when the fragment is constructed; being nullable, every call on it is skipped
     * when getInstance returned null.
     */
    private val controller: NewAccountControllerImpl? = NewAccountControllerImpl.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this fragment to the controller before onResume can ask it to register for the
        // signature.
        controller?.setActivity(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        val view = inflater.inflate(R.layout.account_opening_saving_form_fragment, container, false)
        // Null only when the fragment has no arguments bundle; a bundle without the key yields 0,
        // which selects whichever OpeningType has ordinal 0.
        val selectedOpeningType = arguments?.getInt("OPENING_TYPE")
        // Each branch clears currencyList before filling it, so recreating the view never
        // duplicates entries. SAVINGS yields six entries EUR, USD, CAD, AUD, CHF, GBP at indexes 0
        // to 5, the same order the send listener maps selectedIndex back to codes.
        if (selectedOpeningType != null && selectedOpeningType == OpeningType.ACCOUNT.ordinal){
            openingType = OpeningType.ACCOUNT
            currencyList.clear()
            currencyList.add(resources.getString(R.string.account_account_opening_currency_EUR))
        }else if (selectedOpeningType != null && selectedOpeningType == OpeningType.FIN4GOOD.ordinal) {
            openingType = OpeningType.FIN4GOOD
            currencyList.clear()
            currencyList.add(resources.getString(R.string.account_account_opening_currency_EUR))
            currencyList.add(resources.getString(R.string.account_account_opening_currency_USD))
        }else if (selectedOpeningType != null && selectedOpeningType == OpeningType.SAVINGS.ordinal) {
            openingType = OpeningType.SAVINGS
            currencyList.clear()
            currencyList.add(resources.getString(R.string.account_account_opening_currency_EUR))
            currencyList.add(resources.getString(R.string.account_account_opening_currency_USD))
            currencyList.add(resources.getString(R.string.account_account_opening_currency_CAD))
            currencyList.add(resources.getString(R.string.account_account_opening_currency_AUD))
            currencyList.add(resources.getString(R.string.account_account_opening_currency_CHF))
            currencyList.add(resources.getString(R.string.account_account_opening_currency_GBP))

        }else{
            // A missing or unrecognised type falls back to a EUR-only current account form.
            openingType = OpeningType.ACCOUNT
            currencyList.clear()
            currencyList.add(resources.getString(R.string.account_account_opening_currency_EUR))
        }

        // Must run after openingType and currencyList are set, because getCardview branches on the
        // first and hands the second to the savings card.
        arrayList=getCardview()
        recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor, activity as DrawerActivity)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = recyclerViewAdapter
        // Reads the raw argument again rather than openingType, so the fallback to ACCOUNT does
        // not change what is tracked.
        trackScreenState(arguments?.getInt("OPENING_TYPE"))
        return view
    }

    override fun onStart() {
        // After the base start, the host toolbar is switched to its overlapping layout and the
        // primary contracts spinner in the top menu is disabled.
        super.onStart()
        (activity as OpenAccountActivity).initToolbarWithOverlapTop()
        (activity as OpenAccountActivity).topMenu?.disabledPrimaryContractsSpinner()
    }
    override fun onResume() {
        super.onResume()
        // Only the EXECUTE state triggers registration; any other state, including the
        // VALIDATE_SIGNATURE set by showGenericSignature, leaves resume with nothing extra to do.
        // The opening type is passed as its enum constant name.
        if (SPMMainModelBusLine.getInstance().app2AppState == App2AppState.EXECUTE)
            controller?.onRegisterOnSignatureReady(openingType.toString())
    }

    override fun onPause() {
        super.onPause()
        // Only the savings card can hold a bottom sheet; for the ACCOUNT form the card is null and
        // the check fails.
        if(openSavingAccountFormCardView?.currencyBottomSheet!=null)
        openSavingAccountFormCardView?.currencyBottomSheet!!.dismiss()
    }


    override fun showMailError() {
        // The dialog button calls onResume directly, which repeats the EXECUTE check and can
        // register with the controller again.
        AlertDialog.getDialog(activity as OpenAccountActivity, AlertDialog.Type.SEND_MSG_FAIL, null, null, DialogInterface.OnClickListener { _, _ -> onResume() })?.show()
    }

    override fun notifySignatureError() {
        // A signature error only removes the loader; no dialog is shown here.
        hideLoaders()
    }

    /**
     * Passes the currency stored in the shared request, or an empty string when it is null, to the
     * confirmation screen.
     */
    override fun mailCorrectlySent() {
        (activity as OpenAccountActivity).goToConfirmation(openingType, SPMMainModelBusLine.getInstance().openAccountRequest.currency?:"")
    }

    override fun hideLoaders() {
        (activity as OpenAccountActivity).hideLoader()
    }

    override fun showError(b: Boolean) {
        // The button calls this fragment's onBackPressed, which is empty, so pressing it only
        // closes the dialog.
        AlertDialog.getDialog(activity as OpenAccountActivity, AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, DialogInterface.OnClickListener { _, _ -> onBackPressed() })?.show()
    }

    override fun showLoaders() {
        (activity as OpenAccountActivity).showLoader()
    }

    override fun bindView() {}

    override fun onBackPressed() {}

    /**
     * Filled by getCardview in onCreateView and given to the adapter as its item list.
     */
    var arrayList: ArrayList<View> = ArrayList()
    /**
     * Returns a sticky header card, then the form card for openingType, then the useful-numbers
     * card, which is added for every type. ACCOUNT and SAVINGS both give three views; a type
     * matched by the empty else gives only the numbers card.
     */
    private fun getCardview(): ArrayList<View> {
        val arrayWithName = ArrayList<View>()
        when(openingType){
            OpeningType.ACCOUNT ->{
                arrayWithName.add(StickyCardview(CardViewType.OPEN_ACCOUNT_OPEN_FORM_STICKY, activity as DrawerActivity))
                // sendClickListener is a getter, so each form card receives a fresh listener
                // instance.
                openAccountFormCardView= OpenAccountFormCardView(CardViewType.OPEN_ACCOUNT_FORM, sendClickListener, activity as OpenAccountActivity)
                arrayWithName.add(openAccountFormCardView!!)
            }
            OpeningType.SAVINGS, OpeningType.FIN4GOOD ->{
                arrayWithName.add(StickyCardview(CardViewType.OPEN_ACCOUNT_OPEN_SAVINGS_FORM_STICKY, activity as DrawerActivity))
                openSavingAccountFormCardView= OpenSavingAccountFormCardView(CardViewType.OPEN_ACCOUNT_SAVING_FORM, sendClickListener, activity as OpenAccountActivity)
                openSavingAccountFormCardView!!.cardViewState = CardViewLayout.ENABLE
                openSavingAccountFormCardView!!.setContractType(openingType)
                // The client name is built as last name, a space, then first name, the same order
                // used for initiatorName.
                openSavingAccountFormCardView!!.setClientName(SPMMainModelBusLine.getInstance().customerModel.lastName + " " + SPMMainModelBusLine.getInstance().customerModel.firstName)
                openSavingAccountFormCardView!!.setPrimaryContract(SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference ?: "N/A")
                openSavingAccountFormCardView!!.setCurrencyList(currencyList)
                arrayWithName.add(openSavingAccountFormCardView!!)
            }
            else -> {}
        }
        val useFullNumbersCardview = UseFullNumbersCardview(CardViewType.USEFULLNUMBERS, null, activity as OpenAccountActivity)
        useFullNumbersCardview.cardViewState = CardViewLayout.ENABLE
        useFullNumbersCardview.contactType = 1
        arrayWithName.add(useFullNumbersCardview)
        return arrayWithName
    }

    /**
     * Default only; onCreateView always overwrites it before getCardview runs.
     */
    private var openingType = OpeningType.ACCOUNT
    private val currencyList=ArrayList<CharSequence>()
    /**
     * The lambda reads openingType and the card fields when clicked, not when the listener is
     * created.
     */
    private val sendClickListener: View.OnClickListener
        get() = View.OnClickListener {
            SPMMainModelBusLine.getInstance().openAccountRequest.initiatorName = SPMMainModelBusLine.getInstance().customerModel.lastName + " " + SPMMainModelBusLine.getInstance().customerModel.firstName
            // Tracking fires before the request is filled; for FIN4GOOD trackValidateButtonAction
            // sends nothing.
            trackValidateButtonAction(openingType)
            when (openingType) {
                OpeningType.ACCOUNT -> {
                    SPMMainModelBusLine.getInstance().openAccountRequest.type = resources.getString(R.string.account_account_opening_optiflex_account)
                    // The "other" reason counts as chosen when the selected text contains the
                    // localised other-reason string; otherwise reasonOther is reset to null so an
                    // earlier value does not linger in the shared request.
                    val hasOtherReason = openAccountFormCardView?.otherReasonSelect?.text?.contains(resources.getString(R.string.account_account_opening_other_reason)) == true
                    if (hasOtherReason) {
                        SPMMainModelBusLine.getInstance().openAccountRequest.reasonOther = openAccountFormCardView?.otherReasonText?.text.toString()
                    }else SPMMainModelBusLine.getInstance().openAccountRequest.reasonOther = null
                    // The reason is always the selected text, including when it is the "other"
                    // entry.
                    SPMMainModelBusLine.getInstance().openAccountRequest.reason = openAccountFormCardView?.otherReasonSelect?.text.toString()

                    if (openAccountFormCardView?.switchInitVirement?.isChecked == true) {
                        // Example: en "1,234.50" loses the comma to give "1234.50"; fr "1 234,50"
                        // becomes "1 234.50" and then "1234.50" once \h removes horizontal spaces;
                        // de "1.234,50" drops the dot and swaps the comma to give "1234.50". Any
                        // other language leaves the text unchanged.
                        var amount = openAccountFormCardView?.amountText?.text.toString()
                        // Turn the locale-formatted amount into a plain decimal string
                        when (Locale.getDefault().language) {
                            "en" -> { amount = amount.replace(",".toRegex(), "")
                                amount = amount.replace("\\h".toRegex(), "")
                            }
                            "fr" -> { amount = amount.replace(",".toRegex(), ".")
                                amount = amount.replace("\\h".toRegex(), "")
                            }
                            "de" -> { amount = amount.replace("[.]".toRegex(), "")
                                amount = amount.replace(",".toRegex(), ".")

                            }
                        }
                        SPMMainModelBusLine.getInstance().openAccountRequest.transfer = true
                        SPMMainModelBusLine.getInstance().openAccountRequest.transferAmount = amount.toDouble()
                        // The debit account is the item at the adapter's positionSelected; the
                        // cast requires the spinner's adapter to be an
                        // OpeningAccountDebitableItemAdapter.
                        SPMMainModelBusLine.getInstance().openAccountRequest.transferSelectedAccount = (openAccountFormCardView?.transferAccount?.adapter as OpeningAccountDebitableItemAdapter).getItem((openAccountFormCardView?.transferAccount?.adapter as OpeningAccountDebitableItemAdapter).positionSelected)?.account
                        // An empty or missing transfer currency is stored as "EUR".
                        SPMMainModelBusLine.getInstance().openAccountRequest.transferCurrency = if (!openAccountFormCardView?.transferCurrency?.text.isNullOrEmpty()) openAccountFormCardView?.transferCurrency?.text.toString() else "EUR"
                    }else{
                        // With the switch off, all transfer fields are reset so values from an
                        // earlier send do not remain in the shared request.
                        SPMMainModelBusLine.getInstance().openAccountRequest.transfer = false
                        SPMMainModelBusLine.getInstance().openAccountRequest.transferAmount = 0.0
                        SPMMainModelBusLine.getInstance().openAccountRequest.transferSelectedAccount = null
                        SPMMainModelBusLine.getInstance().openAccountRequest.transferCurrency = null
                    }
                    // The account currency falls back to "EUR" when the field is empty or the card
                    // is null.
                    SPMMainModelBusLine.getInstance().openAccountRequest.currency = if (!openAccountFormCardView?.currencyAccount?.text.isNullOrEmpty()) openAccountFormCardView?.currencyAccount?.text.toString() else "EUR"

                }
                OpeningType.FIN4GOOD -> {
                    SPMMainModelBusLine.getInstance().openAccountRequest.type = getResources().getString(R.string.account_account_opening_fin4good_account)
                    // selectedIndex is read as a position in currencyList; a null card or index 0
                    // gives "EUR". FIN4GOOD offers only EUR and USD, so in practice it yields
                    // index 0 or 1.
                    val currency = when (openSavingAccountFormCardView?.selectedIndex) {
                        1 -> "USD"
                        2 -> "CAD"
                        3 -> "AUD"
                        4 -> "CHF"
                        5 -> "GBP"
                        else -> "EUR"
                    }
                    SPMMainModelBusLine.getInstance().openAccountRequest.currency = currency
                    // FIN4GOOD and SAVINGS accounts carry no initial transfer, so the transfer
                    // fields are cleared.
                    SPMMainModelBusLine.getInstance().openAccountRequest.transferAmount = 0.0
                    SPMMainModelBusLine.getInstance().openAccountRequest.transfer = false
                    SPMMainModelBusLine.getInstance().openAccountRequest.transferSelectedAccount = null
                    SPMMainModelBusLine.getInstance().openAccountRequest.transferCurrency = null
                }
                OpeningType.SAVINGS -> {
                    SPMMainModelBusLine.getInstance().openAccountRequest.type = getResources().getString(R.string.account_account_opening_savings_account)

                    val currency = when (openSavingAccountFormCardView?.selectedIndex) {
                        1 -> "USD"
                        2 -> "CAD"
                        3 -> "AUD"
                        4 -> "CHF"
                        5 -> "GBP"
                        else -> "EUR"
                    }
                    SPMMainModelBusLine.getInstance().openAccountRequest.currency = currency
                    SPMMainModelBusLine.getInstance().openAccountRequest.transferAmount = 0.0
                    SPMMainModelBusLine.getInstance().openAccountRequest.transfer = false
                    SPMMainModelBusLine.getInstance().openAccountRequest.transferSelectedAccount = null
                    SPMMainModelBusLine.getInstance().openAccountRequest.transferCurrency = null
                }
                else -> {}
            }
            // Runs after every branch, including the empty else.
            showGenericSignature()
        }
    private var app2AppState: App2AppState = App2AppState.NONE

    private fun showGenericSignature() {
        // Both states are set before the contract check, so they stay VALIDATE_SIGNATURE even when
        // the method returns early.
        app2AppState = App2AppState.VALIDATE_SIGNATURE
        SPMMainModelBusLine.getInstance().app2AppState = App2AppState.VALIDATE_SIGNATURE
        (activity as OpenAccountActivity).showLoader()
        val genericSignatureIntent = Intent(activity as Context, GenericSignatureActivity::class.java)
        // This requires a selected primary contract and shows a technical error when none is set.
        // getCardview falls back to "N/A" in that case instead.
        val primaryContractReference = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
        if (primaryContractReference == null) {
            hideLoaders()
            showError(true)
            return
        }
        // The extras tell the signature screen which contract signs, the call usage and the bus
        // constant naming the operation to send.
        genericSignatureIntent.putExtra("PRIMARY_CONTRACT_ARG", primaryContractReference)
        genericSignatureIntent.putExtra("CALL_USAGE_ARG", CallUsage.Signature.value)
        genericSignatureIntent.putExtra("BUS_CONSTANT_ARG", "SEND_NEW_ACCOUNT")
        // The challenge context carries the localised account-opening title as its operation.
        val ochCtxt = OrelyChallengeContext()
        ochCtxt.operation = resources.getString(R.string.orely_title_account_opening)
        // The intent is then started from the host activity with request code 101, so the result
        // is delivered to OpenAccountActivity rather than to this fragment.
        genericSignatureIntent.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", ochCtxt)
        (activity as OpenAccountActivity).startActivityForResult(genericSignatureIntent, 101)
    }
    /**
     * Takes the raw argument value, shadowing the field; only ACCOUNT and SAVINGS send a screen
     * state, and any other value, including null, sends nothing.
     */
    private fun trackScreenState(openingType: Int?){
        if (openingType != null && openingType == OpeningType.ACCOUNT.ordinal){
            val atdc = AdobeTrackingDataClass("account_opening_form", null, null, null, HashMap<String, String>().apply {
                put("form.name", "account_opening")
            }, BusinessLineToTrack.RETAIL)
            AdobeTracking.trackState(atdc)
        }else if(openingType != null && openingType == OpeningType.SAVINGS.ordinal){
            val atdc = AdobeTrackingDataClass("saving_account_opening_form", null, null, null, HashMap<String, String>(), BusinessLineToTrack.RETAIL)
            AdobeTracking.trackState(atdc)
        }
    }

    /**
     * Sends a click action for ACCOUNT and SAVINGS, each with its own account.type and button.name
     * context values; every other type is ignored.
     */
    private fun trackValidateButtonAction(openingType: OpeningType){
        when(openingType){
            OpeningType.ACCOUNT ->{
                val atdc = AdobeTrackingDataClass("account_opening_form", "open_account", "open_account_step4_validate_account_opening_form", "click_validate_account_opening_form_button", HashMap<String, String>().apply {
                    put("account.type", "current_account")
                    put("button.name", "validate_account_opening_form_button")
                }, BusinessLineToTrack.RETAIL)
                AdobeTracking.trackAction("Click on validate button", atdc)
            }
            OpeningType.SAVINGS ->{
                val atdc = AdobeTrackingDataClass("saving_account_opening_form", "open_saving_account", "open_saving_account_step4_send_saving_account_opening_form", "click_send_saving_account_opening_form", HashMap<String, String>().apply {
                    put("account.type", "saving_account")
                    put("button.name", "send_saving_account_opening_form")
                }, BusinessLineToTrack.RETAIL)
                AdobeTracking.trackAction("Click on SEND button", atdc)
            }
            else -> {}
        }
    }
}
