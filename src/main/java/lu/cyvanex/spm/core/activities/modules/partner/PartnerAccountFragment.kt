/*
 * Lets the user choose a debit account for a partner payment held in the hosting PartnerActivity's
 * shared partnerModel. onCreateView preselects the first account's primary contract, and each
 * onResume rebuilds the top bar, the account list and the contract picker. Picking another
 * contract updates selectedPrimaryContract and reruns initUI, which finds the matching contract,
 * formats the payment amount and binds a PartnerAccountAdapter for its accounts. A row click
 * writes the chosen account back to the activity's model, then either navigates to payment
 * confirmation or shows a not-available dialog, depending on eligibility.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.partner.adapter.PartnerAccountAdapter
import lu.cyvanex.spm.core.databinding.FragmentPartnerAccountBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.partner.AccountDebit
import lu.cyvanex.spm.data.models.partner.PartnerModel
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class PartnerAccountFragment : SPMFragment() {

    private var _binding: FragmentPartnerAccountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    var selectedPrimaryContract: String? = null
    var partnerModel: PartnerModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPartnerAccountBinding.inflate(inflater, container, false)
        val activity = activity as PartnerActivity
        // Starts from the first account's contract, which lines up with picker index 0 whenever
        // that account has a primaryContract.
        selectedPrimaryContract =
            activity.partnerModel.accounts?.firstOrNull()?.primaryContract
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as PartnerActivity

        activity.refreshTopBar(
            isCurrentFragmentStart = true,
            isRootSpinnerVisible = false,
            isLogOutVisible = false,
            isDrawerVisible = false,
            isBackVisible = false,
            isCancelRightButtonVisible = true,
            cancelRightButtonClickListener = {
                (this.activity as PartnerActivity).closeNavOnClickCancelButton(
                    true
                )
            }
        )

        // initUI reads selectedPrimaryContract, so the list and text on each resume reflect the
        // current choice.
        initUI()
        initPrimaryContractPicker()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    @Suppress("SpellCheckingInspection")
    private fun initUI() {
        val activity = activity as PartnerActivity
        partnerModel = activity.partnerModel

        // the last contract matching the selection wins
        val selectedContract =
            partnerModel?.accounts?.lastOrNull {
                // Both sides are trimmed of leading and trailing characters at or below space, so
                // " 123 " matches "123". A null on both sides also counts as a match.
                it.primaryContract?.trim { ch -> ch <= ' ' } ==
                    selectedPrimaryContract?.trim { ch -> ch <= ' ' }
            }

        var amount = AmountFormatter.formatAmountForLocale(
            SPMAmount(
                partnerModel?.paymentDetails?.amount?.value,
                currency = partnerModel?.paymentDetails?.amount?.currency
            )
        )

        try {
            // Swapping spaces for no-break spaces keeps a grouped amount such as "1 234,56 EUR" on
            // one line inside the sentence.
            amount = amount.replace(" ", "\u00a0")
        } catch (_: Exception) {
        }

        // The no-account message is chosen only when a contract matched and its accounts list is
        // empty. A missing contract or a null list compares unequal to 0 and takes the selection
        // branch.
        binding.contextTextView.text = if (selectedContract?.accounts?.size == 0) {
            binding.partnerDebitAccountRecyclerView.visibility = View.GONE
            resources.getString(
                R.string.partner_context_payment_no_account,
                amount,
                partnerModel?.tppName,
                partnerModel?.paymentDetails?.date
            )
        } else {
            binding.partnerDebitAccountRecyclerView.visibility = View.VISIBLE
            resources.getString(
                R.string.partner_context_payment_account_selection,
                amount
            )
        }

        // When no contract matches, the RecyclerView keeps whatever adapter it already had.
        selectedContract?.let {
            binding.partnerDebitAccountRecyclerView.adapter =
                PartnerAccountAdapter(
                    partnerModel?.paymentDetails?.isOnline ?: false,
                    partnerModel?.paymentDetails?.isInstant ?: false,
                    requireContext(),
                    selectedContract
                ) { accountDebit, isEligible: Boolean ->
                    onItemClick(
                        accountDebit,
                        isEligible
                    )
                }
            binding.partnerDebitAccountRecyclerView.layoutManager =
                LinearLayoutManager(requireContext())
        }
        activity.setStartAndEndMargins(
            listOf(
                binding.contextTextView,
                binding.racineSelectorContainer,
                binding.partnerDebitAccountRecyclerView
            )
        )
    }

    private fun initPrimaryContractPicker() {
        // Collects trimmed primaryContract values in account order, skipping nulls and keeping
        // duplicates, so picker indexes map straight into this array.
        val primaryContractValues =
            mutableListOf<String>().apply {
                val activity = activity as PartnerActivity
                activity.partnerModel.accounts?.forEach { element ->
                    element.primaryContract?.let { add(it.trim { ch -> ch <= ' ' }) }
                }
            }

        primaryContractValues.toTypedArray().let { values ->
            binding.partnerRacinePicker.setValues(values)
            binding.partnerRacinePicker.setSelectedItem(0)
            // Stores the picked value and rebuilds the text and the list for that contract.
            binding.partnerRacinePicker.setOnItemSelectedListener { index: Int ->
                selectedPrimaryContract = values[index]
                initUI()
            }
        }
    }

    private fun onItemClick(accountDebit: AccountDebit?, isEligible: Boolean = false) {
        val activity = activity as PartnerActivity
        // The choice is saved on the shared model before branching, so it is recorded even for an
        // ineligible account.
        activity.partnerModel.choosedAccount = accountDebit
        if (isEligible) {
            // The safe call skips navigation when the activity has no navController.
            activity.navController
                ?.navigate(
                    PartnerAccountFragmentDirections
                        .actionPartnerAccountFragmentToPartnerPaymentConfirmationFragment()
                )
        } else {
            // The safe call means nothing is shown when getDialog returns null.
            AlertDialog.getDialog(
                activity,
                type = AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                message = SpannableString(getString(R.string.payment_instant_payment_account_not_available))
            )?.show()
        }
    }
}
