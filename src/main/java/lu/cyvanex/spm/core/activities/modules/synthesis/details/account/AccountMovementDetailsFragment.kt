/*
 * Shows the details of one account movement that arrives through navigation arguments, inside a
 * SynthesisActivity host. onViewCreated reads the arguments and decides whether to show a debit or
 * credit advice button. It fills two parallel label and value lists for a RecyclerView adapter,
 * then rewrites the host's header title and amount and hides its tab layout. Tapping the button
 * sends a request through MovementDetailsController; returned bytes are opened as a PDF, and a
 * failure shows a toast. The view binding exists only between onCreateView and onDestroyView.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.MovementDetailsAdapter
import lu.cyvanex.spm.core.databinding.FragmentAccountMovementDetailsBinding
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.movements.MovementDetailsController
import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferCreditAdviceFromMovementRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferDebitAdviceFromMovementRequest
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.formatters.DateFormatter
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import org.joda.time.LocalDate

class AccountMovementDetailsFragment : SPMFragment() {
    // Fields
    private var _binding: FragmentAccountMovementDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    // Components
    private var controller: MovementDetailsController? = null
    /**
     * Stays null when the host is not a SynthesisActivity; every ?. call on it then does nothing,
     * so the header is left alone and no PDF is opened.
     */
    private var synthesisActivity: SynthesisActivity? = null
    private var viewAdapter: MovementDetailsAdapter? = null

    // Keys
    private var spmAssetHistory: SPMAssetHistory? = null
    /**
     * Decides whether the extra Nature row is shown; stays false when no arguments are supplied.
     */
    private var isBglAccount: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host is cached once here, and the header and PDF code later in this fragment read
        // this cached value.
        synthesisActivity = activity as? SynthesisActivity
        controller = MovementDetailsController()
        // Set Header Tab
        synthesisActivity?.selectedAccountActionTab = false
    }

    // Inflate layout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountMovementDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Bind layout
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get arguments
        val args = this.arguments?.let { AccountMovementDetailsFragmentArgs.fromBundle(it) }
        // With no arguments bundle, the flag stays false and the history stays null, so the button
        // remains hidden and the rows show null values.
        isBglAccount = args?.isBglAccount ?: false
        spmAssetHistory = args?.spmAssetHistory
        // Note Operation Type
        val noticeTypeAuthorized = listOf("VIRT", "VIPT")
        // Note Button hidden by default
        binding.avisButton.visibility = View.GONE
        // Check Debit/Credit
        if (spmAssetHistory?.debit == true) {
            // Check Note Button isn't display if Operation Type isn't (VIRT/VIPT)
            if (noticeTypeAuthorized.contains(spmAssetHistory?.operationType)) {
                // Check Button is display if Operation Date is less than 4 months and Operation Type is (VIRT/VIPT)
                if (spmAssetHistory?.dateCompta?.isAfter(LocalDate().minusMonths(4)) == true) {
                    // The isAfter check above already proves dateCompta is non-null, so this line
                    // in effect also requires a value date. Because isAfter is strict, a booking
                    // exactly four months old does not show the button.
                    if (spmAssetHistory?.dateCompta != null && spmAssetHistory?.dateValeur != null) {
                        binding.avisButton.visibility = View.VISIBLE
                        binding.avisButton.text = context?.resources?.getString(R.string.account_account_movement_detail_debit_advice)
                        binding.avisButton.setOnClickListener {
                            // The contract reference is read from the shared singleton when the
                            // button is tapped, not when the view is bound, so it follows whatever
                            // contract is selected at that moment.
                            val primaryContractReference = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                            val spmRequest = SPMTransferDebitAdviceFromMovementRequest(primaryContractReference, spmAssetHistory?.movementId)
                            // The whole response body is read into one byte array in memory before
                            // it is handed to openPDF.
                            controller?.getDebitAdviceFromMovement(spmContext, spmRequest, { responseBody -> openPDF(responseBody.source().readByteArray()) }, { showError() })
                        }
                    }
                }
            }
        } else {
            // Check Note Button isn't display if Operation Type isn't (VIRT/VIPT)
            if (noticeTypeAuthorized.contains(spmAssetHistory?.operationType)) {
                // Check Button is displayed if Operation Date is less than 4 months and Operation Type is (VIRT/VIPT)
                if (spmAssetHistory?.dateCompta?.isAfter(LocalDate().minusMonths(4)) == true) {
                    // This branch also covers a debit flag that is false or null, and a null
                    // history; a null history never passes the operation-type check, so the button
                    // stays hidden.
                    if (spmAssetHistory?.dateCompta != null && spmAssetHistory?.dateValeur != null) {
                        binding.avisButton.visibility = View.VISIBLE
                        binding.avisButton.text = context?.resources?.getString(R.string.account_account_movement_detail_credit_advice)
                        binding.avisButton.setOnClickListener {
                            val primaryContractReference = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                            val movementId = spmAssetHistory?.movementId
                            // Unlike the debit request, the credit request also carries the
                            // selected account reference, again taken from the singleton at tap
                            // time.
                            val accountReference = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount?.reference
                            val spmRequest = SPMTransferCreditAdviceFromMovementRequest(primaryContractReference, movementId, accountReference)
                            controller?.getCreditAdviceFromMovement(spmContext, spmRequest, { responseBody -> openPDF(responseBody.source().readByteArray()) }, { showError() })
                        }
                    }
                }
            }
        }
        // Fill main values labels
        val headersValues = ArrayList<String?>()
        // These lists are parallel: each header and its value are added together, so the heading
        // at index i labels the content at index i. Adding to only one list would shift every row
        // below it.
        val contentValues = ArrayList<String?>()
        // Nature
        if(isBglAccount) {
            // For a BGL account the rows are Nature, Label and Date, three in all; otherwise only
            // Label and Date.
            headersValues.add(context?.resources?.getString(R.string.account_account_movement_detail_nature))
            contentValues.add(spmAssetHistory?.mvtDescLabel)
        }
        // Label
        headersValues.add(context?.resources?.getString(R.string.account_account_movement_detail_label))
        contentValues.add(spmAssetHistory?.label)
        // Operation Date
        headersValues.add(context?.resources?.getString(R.string.account_account_movement_detail_date))
        // A missing booking date leaves a null entry, which keeps the two lists the same length.
        contentValues.add(spmAssetHistory?.dateCompta?.let { DateFormatter.formatDate(it) })
        // Init array
        val headersValuesList = headersValues.toTypedArray()
        val contentValuesList = contentValues.toTypedArray()
        // Affect to adapter
        viewAdapter = MovementDetailsAdapter(headersValuesList, contentValuesList)
        val myRecyclerView = binding.movementParameterRecyclerView
        myRecyclerView.setHasFixedSize(true)
        // The host activity is used as the layout manager's context; it is null if the host is not
        // a SynthesisActivity.
        myRecyclerView.layoutManager = LinearLayoutManager(synthesisActivity)
        myRecyclerView.adapter = viewAdapter
        // The adapter was just built with its full data, so this refresh simply redraws all rows
        // at once.
        viewAdapter?.notifyDataSetChanged()
        // Header title
        synthesisActivity?.setupHeaderForAccountMovementDetails()
        synthesisActivity?.viewToInject?.findViewById<MaterialTextView>(R.id.account_movement_header_title)?.apply {
            this.text = this@AccountMovementDetailsFragment.context?.getString(R.string.account_account_movement_detail_detail)
        }
        // Header amount
        synthesisActivity?.viewToInject?.findViewById<TextView>(R.id.account_movement_header_amount)?.apply {
            // The movement amount is formatted for the current locale and shown in the host
            // header.
            this.text = AmountFormatter.formatAmountForLocale(spmAssetHistory?.mntAmount)
        }
        // Remove tabLayout cuz no needed it here
        synthesisActivity?.getTabLayout()?.visibility = View.GONE
    }

    /**
     * The host is cast again here instead of using the cached field, so the dropdown is disabled
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        // Disabled DropDown Menu
        (activity as? SynthesisActivity)?.disableRacineDropDown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Controller callbacks that arrive later go to openPDF or
        // showError, and neither of them reads the binding.
        _binding = null
    }

    // This method open the pdf with a system intents
    internal fun openPDF(bytes: ByteArray) {
        // The host is marked as having an open notice before the PDF intent is started.
        synthesisActivity?.noticeIsOpened = true
        synthesisActivity?.apply {
            // Debit and credit advices are both written under this same file name.
            this.context?.let { IntentsUtil.openDownloadedPdf(this, it, bytes, "debit credit notice.pdf") }
        }
    }

    // This method shows the error
    internal fun showError() {
        val message = context?.resources?.getString(R.string.generique_error_technique)
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the error callback runs.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun trackScreenState() {
        val extraData: HashMap<String, String> = HashMap()
        // Builds a state event named operation_details with an empty extra-data map for both
        // business lines, then sends it.
        val atdc = AdobeTrackingDataClass(
            "operation_details",
            null,
            null,
            null,
            extraData,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackState(atdc)
    }
}
