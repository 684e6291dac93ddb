/*
 * Shows the characteristics of one account inside the synthesis screen of a host
 * SynthesisActivity. newInstance stores an AccountCharacteristicsType ordinal in the arguments.
 * onCreate reads that ordinal back and builds a controller with this fragment as its callback, and
 * each onStart calls the controller's onStart. Data arrives through loadCharacteristic as a string
 * map, which picks one of three populate routines by type. Each routine fills the fixed contract,
 * IBAN and balance fields and shows or hides optional label/value row pairs. onResume hides every
 * optional row and strips the host's tab bar, top container and toolbar margin; the loader and
 * error dialog go through the host activity.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.caracteristics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.databinding.FragmentAccountCharacteristicsBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.synthesis.details.account.AccountCharacteristics
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.accounts.AccountCharacteristicController
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.accounts.AccountCharacteristicsType
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

/**
 * A simple [Fragment] subclass.
 * Use the [AccountCharacteristicsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AccountCharacteristicsFragment : SPMFragment(), AccountCharacteristics {

    // // Services
    private var controller: AccountCharacteristicController? = null

    /**
     * Stays null when the fragment has no arguments, and loadCharacteristic then takes its else
     * branch, the current-account layout.
     */
    private var accountCharacteristicsType: AccountCharacteristicsType? = null

    // // Binding
    private var _binding: FragmentAccountCharacteristicsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws a
     * NullPointerException because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments neither the type nor the controller is set, so the controller?.onStart
        // call in onStart does nothing.
        arguments?.let {
            // Maps the stored ordinal back to its enum constant: an ordinal of 1 gives
            // values()[1]. A missing key makes Bundle.getInt return 0, the first constant. An
            // ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
            accountCharacteristicsType = AccountCharacteristicsType.values()[requireArguments().getInt(ARG_PARAM_ACCOUNT_CHARACTERISTICS)]
            controller = AccountCharacteristicController(this)
        }

        // Safe cast, so a host that is not a SynthesisActivity just skips setting the flag.
        val synthesisActivity = activity as? SynthesisActivity
        synthesisActivity?.selectedAccountActionTab = true

        // Runs once per fragment creation, not on each return to the screen.
        trackScreenState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToParent because the fragment manager adds the returned root to
        // the container itself.
        _binding = FragmentAccountCharacteristicsBinding.inflate(inflater, container, false)
        // The loader is shown before any characteristics have arrived.
        showLoader()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background asks the controller again.
        controller?.onStart()
    }

    override fun onResume() {
        super.onResume()
        val synthesisActivity = activity as? SynthesisActivity
        synthesisActivity?.disableRacineDropDown()
        synthesisActivity?.getTabLayout()?.visibility = View.GONE
        synthesisActivity?.getTopContainer()?.visibility = View.GONE
        synthesisActivity?.setToolbarBottomMargin(0)

        // Every optional row starts hidden on each resume, and a row shows only when a later
        // populate call turns it on. Because onResume runs after onStart, rows shown by a callback
        // that arrives before this point are hidden again here.
        hideCreditLine()
        hideRate1()
        hideRate2()
        hideMonthlyPayment()
        hideRefundEndDate()
        hideFirstRepayment()
        hideFrequencyRepayment()
        hideAvailable()
        hideSituation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed; later binding
        // reads will throw.
        _binding = null
    }

    /**
     * Picks the layout by type: SAVING_ACCOUNT and CREDIT have their own routines, and any other
     * value, including null, uses the current-account one. Fragment.resources throws
     * IllegalStateException when the fragment is not attached to a context; that case is caught
     * here.
     */
    override fun loadCharacteristic(characteristicMap: HashMap<String, String>) {
        try {
            when (accountCharacteristicsType) {
                AccountCharacteristicsType.SAVING_ACCOUNT -> populateSavingAccountCharacteristicsUI(characteristicMap)
                AccountCharacteristicsType.CREDIT -> populateCreditCharacteristicsUI(characteristicMap)
                else -> populateViewAccountCharacteristicsUI(characteristicMap)
            }
        } catch (e: IllegalStateException) {
            // Restarts the controller instead of showing data. The !! throws if the controller was
            // never created.
            controller!!.onStart() // So reloading data
        }
    }

    /**
     * The contract field shows LABEL trimmed of leading and trailing characters at or below a
     * space, including tabs and newlines: " Savings\t" becomes "Savings". When LABEL is absent it
     * falls back to the IBAN.
     */
    private fun populateViewAccountCharacteristicsUI(characteristicMap: HashMap<String, String>) {
        if (characteristicMap["LABEL"] != null) {
            binding.accountCharacteristicsContractValue.text = characteristicMap["LABEL"]!!.trim { it <= ' ' }
        } else {
            binding.accountCharacteristicsContractValue.text = characteristicMap["IBAN"]
        }
        binding.accountCharacteristicsIbanValue.text = characteristicMap["IBAN"]
        binding.accountCharacteristicsBalanceValue.text = characteristicMap["CONTRACT_VALUE"]

        // Only ever shows this row; when AVAILABLE is missing the row stays as onResume left it.
        characteristicMap["AVAILABLE"]?.let {
            showAvailable(it)
        }

        // Each containsKey check pairs with a let. A key present with a null value, possible from
        // Java callers, neither shows nor hides the row.
        if (characteristicMap.containsKey("CREDIT_LINE")) {
            characteristicMap["CREDIT_LINE"]?.let {
                showCreditLine(it)
            }
        } else {
            hideCreditLine()
        }

        // Rate1
        if (characteristicMap.containsKey("DEBIT_RATE")) {
            characteristicMap["DEBIT_RATE"]?.let {
                val rate1Name = resources.getString(R.string.account_caracteristique_account_debit_rate)
                showRate1(rate1Name, it)
            }
        } else {
            hideRate1()
        }

        // Rate2
        if (characteristicMap.containsKey("CREDIT_DATE")) {
            characteristicMap["CREDIT_DATE"]?.let {
                val rate2Name = resources.getString(R.string.account_caracteristique_account_credit_rate)
                showRate2(rate2Name, it)
            }
        } else {
            hideRate2()
        }

        // MonthlyPayment
        if (characteristicMap.containsKey("RESERVE_MONTHLY")) {
            characteristicMap["RESERVE_MONTHLY"]?.let {
                showMonthlyPayment(it)
            }
        } else {
            hideMonthlyPayment()
        }

        if (characteristicMap.containsKey("RESERVE_LAST_REFUND_DATE")) {
            characteristicMap["RESERVE_LAST_REFUND_DATE"]?.let {
                showRefundEndDate(it)
            }
        } else {
            hideRefundEndDate()
        }

        // The situation row carries DATA_REFRESH_DATE and is only shown, never hidden, here.
        characteristicMap["DATA_REFRESH_DATE"]?.let {
            showSituation(it)
        }
    }

    /**
     * Savings layout: the contract field keeps its old text when LABEL is absent, with no IBAN
     * fallback. Rate 1 comes from BASE_RATE, rate 2 is always hidden, and the monthly-payment and
     * refund rows are left untouched.
     */
    private fun populateSavingAccountCharacteristicsUI(characteristicMap: HashMap<String, String>) {
        if (characteristicMap["LABEL"] != null) {
            binding.accountCharacteristicsContractValue.text = characteristicMap["LABEL"]!!.trim { it <= ' ' }
        }
        binding.accountCharacteristicsIbanValue.text = characteristicMap["IBAN"]
        binding.accountCharacteristicsBalanceValue.text = characteristicMap["CONTRACT_VALUE"]

        characteristicMap["AVAILABLE"]?.let {
            showAvailable(it)
        }

        if (characteristicMap.containsKey("CREDIT_LINE")) {
            characteristicMap["CREDIT_LINE"]?.let {
                showCreditLine(it)
            }
        } else {
            hideCreditLine()
        }

        // Rate1
        if (characteristicMap.containsKey("BASE_RATE")) {
            characteristicMap["BASE_RATE"]?.let {
                val rate1Name = resources.getString(R.string.account_caracteristique_account_base_rate)
                showRate1(rate1Name, it)
            }
        } else {
            hideRate1()
        }

        hideRate2()

        characteristicMap["DATA_REFRESH_DATE"]?.let {
            showSituation(it)
        }
    }

    /**
     * Credit layout: the contract field shows CONTRACT_TYPE and the balance shows
     * OPERATIONAL_AMOUNT. The available, rate 2 and situation rows are always hidden, and the
     * credit-line row is left as onResume set it.
     */
    private fun populateCreditCharacteristicsUI(characteristicMap: HashMap<String, String>) {
        if (characteristicMap["CONTRACT_TYPE"] != null) {
            binding.accountCharacteristicsContractValue.text = characteristicMap["CONTRACT_TYPE"]!!.trim { it <= ' ' }
        }
        binding.accountCharacteristicsIbanValue.text = characteristicMap["IBAN"]
        binding.accountCharacteristicsBalanceValue.text = characteristicMap["OPERATIONAL_AMOUNT"]

        hideAvailable()

        // Rate1
        if (characteristicMap.containsKey("ANNUAL_RATE")) {
            characteristicMap["ANNUAL_RATE"]?.let {
                val rate1Name = resources.getString(R.string.account_caracteristique_account_debit_rate)
                showRate1(rate1Name, it)
            }
        } else {
            hideRate1()
        }

        hideRate2()

        characteristicMap["MONTHLY_PAYMENT"]?.let {
            showMonthlyPayment(it)
        }

        characteristicMap["FIRST_REPAYMENT_DEADLINE_DATE"]?.let {
            showFirstRepayment(it)
        }

        characteristicMap["PERIODICITY"]?.let {
            // Appends a space and the month string: PERIODICITY "3" becomes "3 " followed by that
            // resource text.
            val stringBuilder = StringBuilder(it)
            stringBuilder.append(" ")
            stringBuilder.append(resources.getString(R.string.account_caracteristique_account_periodicity_month))
            showFrequencyRepayment(stringBuilder.toString())
        }

        characteristicMap["END_VALIDITY"]?.let {
            showRefundEndDate(it)
        }

        hideSituation()
    }

    /**
     * Every show helper makes both the label and the value view visible and sets the value text.
     * Every hide helper sets both to GONE so the row takes no space.
     */
    private fun showAvailable(available: String) {
        binding.accountCharacteristicsAvailable.visibility = View.VISIBLE
        binding.accountCharacteristicsAvailableValue.visibility = View.VISIBLE
        binding.accountCharacteristicsAvailableValue.text = available
    }

    private fun hideAvailable() {
        binding.accountCharacteristicsAvailable.visibility = View.GONE
        binding.accountCharacteristicsAvailableValue.visibility = View.GONE
    }

    private fun showCreditLine(creditLine: String) {
        binding.accountCharacteristicsCreditline.visibility = View.VISIBLE
        binding.accountCharacteristicsCreditlineValue.visibility = View.VISIBLE
        binding.accountCharacteristicsCreditlineValue.text = creditLine
    }

    private fun hideCreditLine() {
        binding.accountCharacteristicsCreditline.visibility = View.GONE
        binding.accountCharacteristicsCreditlineValue.visibility = View.GONE
    }

    /**
     * Rate rows also take their label text, because the same row is labelled as debit, credit or
     * base rate depending on the account type.
     */
    private fun showRate1(rateName: String, rateValue: String) {
        binding.accountCharacteristicsRate1.visibility = View.VISIBLE
        binding.accountCharacteristicsRate1.text = rateName
        binding.accountCharacteristicsRate1Value.visibility = View.VISIBLE
        binding.accountCharacteristicsRate1Value.text = rateValue
    }

    private fun hideRate1() {
        binding.accountCharacteristicsRate1.visibility = View.GONE
        binding.accountCharacteristicsRate1Value.visibility = View.GONE
    }

    private fun showRate2(rateName: String, rateValue: String) {
        binding.accountCharacteristicsRate2.visibility = View.VISIBLE
        binding.accountCharacteristicsRate2.text = rateName
        binding.accountCharacteristicsRate2Value.visibility = View.VISIBLE
        binding.accountCharacteristicsRate2Value.text = rateValue
    }

    private fun hideRate2() {
        binding.accountCharacteristicsRate2.visibility = View.GONE
        binding.accountCharacteristicsRate2Value.visibility = View.GONE
    }

    private fun showMonthlyPayment(monthly: String) {
        binding.accountCharacteristicsMonthlyPayment.visibility = View.VISIBLE
        binding.accountCharacteristicsMonthlyPaymentValue.visibility = View.VISIBLE
        binding.accountCharacteristicsMonthlyPaymentValue.text = monthly
    }

    private fun hideMonthlyPayment() {
        binding.accountCharacteristicsMonthlyPayment.visibility = View.GONE
        binding.accountCharacteristicsMonthlyPaymentValue.visibility = View.GONE
    }

    private fun showRefundEndDate(refundDate: String) {
        binding.accountCharacteristicsRefundsEndDate.visibility = View.VISIBLE
        binding.accountCharacteristicsRefundsEndDateValue.visibility = View.VISIBLE
        binding.accountCharacteristicsRefundsEndDateValue.text = refundDate
    }

    private fun hideRefundEndDate() {
        binding.accountCharacteristicsRefundsEndDate.visibility = View.GONE
        binding.accountCharacteristicsRefundsEndDateValue.visibility = View.GONE
    }

    private fun showFirstRepayment(firstDueDate: String) {
        binding.accountCharacteristicsFirstRepayment.visibility = View.VISIBLE
        binding.accountCharacteristicsFirstRepaymentValue.visibility = View.VISIBLE
        binding.accountCharacteristicsFirstRepaymentValue.text = firstDueDate
    }

    private fun hideFirstRepayment() {
        binding.accountCharacteristicsFirstRepayment.visibility = View.GONE
        binding.accountCharacteristicsFirstRepaymentValue.visibility = View.GONE
    }

    private fun showFrequencyRepayment(periodicity: String) {
        binding.accountCharacteristicsFrequencyRepayment.visibility = View.VISIBLE
        binding.accountCharacteristicsFrequencyRepaymentValue.visibility = View.VISIBLE
        binding.accountCharacteristicsFrequencyRepaymentValue.text = periodicity
    }

    private fun hideFrequencyRepayment() {
        binding.accountCharacteristicsFrequencyRepayment.visibility = View.GONE
        binding.accountCharacteristicsFrequencyRepaymentValue.visibility = View.GONE
    }

    private fun showSituation(situation: String) {
        binding.accountCharacteristicsSituation.visibility = View.VISIBLE
        binding.accountCharacteristicsSituationValue.visibility = View.VISIBLE
        binding.accountCharacteristicsSituationValue.text = situation
    }

    private fun hideSituation() {
        binding.accountCharacteristicsSituation.visibility = View.GONE
        binding.accountCharacteristicsSituationValue.visibility = View.GONE
    }

    /**
     * Delegates to the host activity, which the cast expects to be a SynthesisActivity; nothing
     * happens while the fragment has no activity.
     */
    override fun showLoader() {
        if (activity != null) {
            (activity as SynthesisActivity).showLoader()
        }
    }

    override fun hideLoader() {
        if (activity != null) {
            (activity as SynthesisActivity).hideLoader()
        }
    }

    override fun showError() {
        // Checking isAdded first keeps requireActivity from throwing. getDialog may return null,
        // hence the safe call.
        if (isAdded && activity != null) {
            val alertDialog = AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR)
            alertDialog?.show()
        }
    }

    // // TAGGING

    private fun trackScreenState() {
        // No extra tracking data is sent; only the page name and business line are set.
        val datas = hashMapOf<String, String>()

        val datasToTrack = AdobeTrackingDataClass(
            page = "account_caracteristics",
            otherData = datas,
            businessLineToTrack = BusinessLineToTrack.BOTH
        )

        AdobeTracking.trackState(datasToTrack)
    }

    companion object {
        /**
         * Bundle key shared by newInstance for writing and onCreate for reading.
         */
        const val ARG_PARAM_ACCOUNT_CHARACTERISTICS = "accountCharacteristicsType"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param accountCharacteristicsType Type of characteristics to display.
         * @return A new instance of fragment AccountCharacteristicsFragment.
         */
        fun newInstance(accountCharacteristicsType: AccountCharacteristicsType) =
            AccountCharacteristicsFragment().apply {
                // Stores the enum's ordinal rather than its name. Reordering the enum's constants
                // changes which type a saved argument restores to, for example after the fragment
                // is recreated.
                val bundle = Bundle().apply {
                    putInt(
                        ARG_PARAM_ACCOUNT_CHARACTERISTICS,
                        accountCharacteristicsType.ordinal
                    )
                }
                arguments = bundle
            }
    }
}
