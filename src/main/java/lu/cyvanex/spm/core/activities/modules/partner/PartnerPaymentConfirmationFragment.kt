/*
 * Shows the confirmation screen for a partner payment hosted in PartnerActivity. It reads the
 * chosen debit account and payment details from the activity's partnerModel and fills the binding
 * in initUI while the view is created. Missing or unsupported data ends the flow through
 * dealWithError. Once the view exists, it reads the navigation arguments and asks pispController
 * for warnings, which may reveal a duplicate-transfer banner. The validate button then leads
 * either to goToAuth or to the password/biometric signing fragment.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.databinding.FragmentPartnerPaymentConfirmationBinding
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.models.transfer.SPMPeriodicity
import lu.cyvanex.spm.data.services.transfer.PaymentWarning
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter

class PartnerPaymentConfirmationFragment : SPMFragment(), View.OnClickListener {

    /**
     * Set in onCreate, so mActivity throws if it is read before onCreate has run.
     */
    private var _activity: PartnerActivity? = null
    private val mActivity
        get() = _activity!!

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentPartnerPaymentConfirmationBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Both flags are filled from navigation arguments in onViewCreated, so they are still false
     * while initUI runs during onCreateView.
     */
    private var isChoosedAccount = false
    var isLightAuthent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        _activity = activity as PartnerActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before initUI because initUI writes straight into the binding.
        _binding = FragmentPartnerPaymentConfirmationBinding.inflate(inflater, container, false)
        initUI()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments?.let { PartnerPaymentConfirmationFragmentArgs.fromBundle(it) }
        // A missing arguments bundle leaves both flags false.
        isChoosedAccount = args?.isChoosedAccount ?: false
        isLightAuthent = args?.isLightAuth ?: false

        // Both the success and failure callbacks hide this loader, so it does not stay up when the
        // warning call fails.
        mActivity.showLoader()
        // The success callback may arrive after the view is destroyed, so it touches views only
        // when _binding is still non-null, but it always hides the loader.
        mActivity.pispController.hasWarnings(spmContext, mActivity.partnerModel,
            { warnings ->
                if (_binding != null) togglePaymentWarningForPotentialDuplicate(warnings.paymentWarnings)
                mActivity.hideLoader()
            },
            {
                mActivity.hideLoader()
            })
    }

    override fun onResume() {
        // The first top-bar flag is the inverse of isChoosedAccount and the third follows it, and
        // the cancel action closes navigation with true.
        super.onResume()
        (activity as PartnerActivity).refreshTopBar(
            !isChoosedAccount,
            false,
            isChoosedAccount,
            false,
            false,
            null,
            false,
            false,
            true,
            false,
            { _ ->
                (activity as PartnerActivity).closeNavOnClickCancelButton(true)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep references to views that no longer exist.
        _binding = null
    }

    //--------------------------------------------------------------------------------------------
    //  UI methods
    //--------------------------------------------------------------------------------------------
    private fun initUI() {
        // Reads everything from the activity's partnerModel, so that model must be filled before
        // this fragment's view is created.
        val pActivity = activity as PartnerActivity
        val partnerModel = pActivity.partnerModel
        val account = partnerModel.choosedAccount
        val contractPayment = partnerModel.paymentDetails

        // set title refresh
        binding.contextTextView.text =
            resources.getString(R.string.partner_context_payment_confirm, partnerModel.tppName)
        // UI Account Debit
        if (account?.label == null) {
            // Without a label, only the IBAN identifies the debit account.
            binding.debitAccountNameLabel.visibility = View.GONE
        } else {
            binding.debitAccountNameLabel.text = account.label
            binding.debitAccountNameLabel.visibility = View.VISIBLE
        }
        val debitIban = account?.iban
        // A missing debit IBAN closes the payment through dealWithError and returns before any
        // later field is filled or the button listener is set.
        if (debitIban == null) {
            dealWithError()
            return
        }
        binding.debitAccountIbanLabel.text = debitIban
        // UI Credit Account
        val creditIban = contractPayment?.market
        // The credit side is shown from the payment's market value, and its name label is always
        // hidden.
        if (creditIban == null) {
            dealWithError()
            return
        }
        binding.creditAccountNameLabel.visibility = View.GONE
        binding.creditAccountIbanLabel.text = creditIban

        // UI Details
        if (contractPayment?.date == null || contractPayment.amount?.currency == null || contractPayment.amount?.value == null) {
            // The date, the currency and the amount value must all be present, or the payment is
            // closed.
            dealWithError()
            return
        }

        val details = StringBuilder(requireContext().getString(R.string.payment_new_date))
        details.append(" : ")

        try {
            // Expects the date as year-month-day and reformats it with SPMDateFormatter. If
            // parsing returns null or throws, the raw string is shown instead.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = dateFormatter.parse(contractPayment.date!!)
            if (date != null) {
                details.append(SPMDateFormatter.formatDate(date, false))
            } else {
                details.append(contractPayment.date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            details.append(contractPayment.date)
        }

        binding.detailsDateLabel.text = details

        // Built only after the null checks above, so both the value and the currency are present
        // here.
        val spmAmount = SPMAmount(contractPayment.amount?.value, contractPayment.amount?.currency)
        binding.detailsAmountLabel.text = AmountFormatter.formatAmountForLocale(spmAmount)

        // UI details periodicity
        if (contractPayment.type == "TRANSFER") {
            // A TRANSFER shows no periodicity, a STANDINGORDER requires one, and any other type
            // closes the payment.
            binding.detailsPeriodicityLabel.visibility = View.GONE
        } else if (contractPayment.type == "STANDINGORDER") {
            binding.detailsPeriodicityLabel.visibility = View.VISIBLE
            // A null periodicity, or a number that SPMPeriodicity.fromInteger maps to null, leads
            // to dealWithError.
            val perio = contractPayment.periodicity?.run {
                SPMPeriodicity.fromInteger(this.toInt())
            }
            if (perio == null) {
                dealWithError()
                return
            }
            // Produces text of the form "<periodicity label> : <translated periodicity>".
            val result = resources.getString(R.string.payment_new_periodicity) + " : "
            val str = Utilities.getPeriodicityTranslation(perio.periodicityCode, requireContext())
            binding.detailsPeriodicityLabel.text = result + str
        } else {
            dealWithError()
            return
        }

        // UI warning Quick payment
        val isOnlineOrInst =
            contractPayment.isOnline == true || contractPayment.isInstant == true
        // At most one eligibility warning is shown, and the online warning wins over the instant
        // one.
        togglePaymentWarningForEligibility(isOnlineOrInst)

        (activity as PartnerActivity).setStartAndEndMargins(listOf(binding.contextTextView, binding.mainContainer))

        // Set last, so the button reacts only when every check above has passed.
        binding.partnerPaymentValidButton.setOnClickListener(this)
    }

    /**
     * Re-reads paymentDetails from the activity to pick the message. The false default hides the
     * warning.
     */
    private fun togglePaymentWarningForEligibility(isOnlineOrInst: Boolean = false) {
        if (!isOnlineOrInst)
            binding.paymentWarningEligibility.visibility = View.GONE
        else {
            val contractPayment =
                (activity as PartnerActivity).partnerModel.paymentDetails
            if (contractPayment?.isOnline == true) {
                binding.paymentWarningEligibility.text =
                    resources.getString(R.string.payment_new_warning_online_payment)
                binding.paymentWarningEligibility.visibility = View.VISIBLE
            } else if (contractPayment?.isInstant == true) {
                binding.paymentWarningEligibility.text =
                    resources.getString(R.string.payment_new_warning_instant_payment)
                binding.paymentWarningEligibility.visibility = View.VISIBLE
            } else {
                binding.paymentWarningEligibility.visibility = View.GONE
            }
        }
    }

    private fun togglePaymentWarningForPotentialDuplicate(warnings: List<PaymentWarning>?) {
        // Compares each warning's type string with the enum constant's name. A null or empty list,
        // or no match, hides the banner.
        val hasDuplicate =
            warnings?.firstOrNull { it.paymentWarningType == PaymentWarning.PaymentWarningsType.POTENTIAL_DUPLICATE.name }
        if (hasDuplicate != null) binding.warningDuplicateTransfer.visibility = View.VISIBLE
        else binding.warningDuplicateTransfer.visibility = View.GONE
    }

    //--------------------------------------------------------------------------------------------
    //  Gestion erreur
    //--------------------------------------------------------------------------------------------
    private fun dealWithError() {
        (activity as PartnerActivity).decideNavigationClosePayment()
    }

    //--------------------------------------------------------------------------------------------
    //  Override Methods
    //--------------------------------------------------------------------------------------------
    override fun onClick(v: View?) {
        // Only the validate button is handled. With light authentication it calls goToAuth,
        // otherwise it navigates to the password/biometric signing fragment.
        when (v?.id) {
            binding.partnerPaymentValidButton.id -> {
                if (isLightAuthent) {
                    (activity as PartnerActivity).goToAuth(isLightAuthent)
                } else {
                    (activity as PartnerActivity).navController?.navigate(
                        PartnerPaymentConfirmationFragmentDirections.actionPartnerPaymentConfirmationFragmentToPartnerPasswordBiometricSignFragment()
                    )
                }
            }
        }
    }
}
