/*
 * Shows the accounts found on one bank connection, lets the user tick which to aggregate, and
 * submits the ticked IBANs. The bank and connection id come from navigation arguments, and each
 * onResume fills the bank header and asks the host activity's controller for accounts. A
 * successful load calls refresh, which rebuilds one card per account. Card tick callbacks flip the
 * enabled flag on finalListOfAccount by position, and the validate button stays enabled only while
 * some entry is enabled. Submitting opens the consent screen when the response carries a url, or
 * the congratulations screen otherwise; failures open a dialog whose retry repeats the failed
 * call.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.FragmentAggChooseAccountBinding
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.aggregation.ChooseAccountCardView
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.data.domain.aggregation.AccountListData
import lu.cyvanex.spm.data.domain.aggregation.AccountToAggregateDataRequest
import lu.cyvanex.spm.data.domain.aggregation.Bank
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class ChooseAccountFragment : SPMFragment(), View.OnClickListener,
    ChooseAccountCardView.OnItemCheckListener {
    private var _binding: FragmentAggChooseAccountBinding? = null

    /**
     * Throws between onDestroyView and the next onCreateView, so async callbacks check _binding
     * before anything that reads it.
     */
    private val binding get() = _binding!!

    /**
     * Positions here match the index handed to each card, so onItemCheck and onItemUncheck index
     * this list directly.
     */
    private var finalListOfAccount: List<AccountListData> = ArrayList()
    private var connectionId: String? = null
    private var bank: Bank? = null
    private var mActivity: AggregationActivity? = null
    private var cardsAdapter: RecyclerViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity, so it must live inside
        // AggregationActivity.
        mActivity = activity as AggregationActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAggChooseAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { ChooseAccountFragmentArgs.fromBundle(it) }.let { args ->
            bank = args?.bank
            // A missing argument bundle or connection id becomes an empty string rather than null.
            connectionId = args?.connectionId ?: ""
        }

        val cardViewList = ArrayList<View>()

        // The adapter starts with no cards; refresh assigns the real card list once accounts
        // arrive.
        cardsAdapter = RecyclerViewAdapter(
            cardViewList,
            getSPMContext().applicativeConstants.flavor,
            activity as DrawerActivity
        )
    }

    override fun onResume() {
        super.onResume()
        // Binding here means every return to the screen resets the button and reloads accounts
        // from the controller.
        bindView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun bindView() {
        binding.aggregChooseAccountValidateButton.setOnClickListener(this)
        // Starts disabled; checkValidateButton in refresh turns it on once a loaded account is
        // already enabled.
        binding.aggregChooseAccountValidateButton.isEnabled = false
        binding.aggregChooseAccountValidateButton.isClickable = false

        binding.aggregChooseAccountBankCountry.text =
            AggregationUtils.getLabelCountry(bank?.country ?: "")
        binding.aggregChooseAccountBankName.text = bank?.name
        binding.aggregChooseAccountBankLogo.setImageBitmap(
            bank?.media?.base64?.let {
                AggregationUtils.convertString64ToImage(
                    it
                )
            }
        )

        getAccountsByConnectionId()
    }

    /**
     * Check validate button state
     */
    private fun checkValidateButton() {
        // A null enabled flag counts as unticked, so flags of true, null and false still enable
        // the button because one is true.
        val isAnItemEnabled = finalListOfAccount.any { it.enabled == true }

        binding.aggregChooseAccountValidateButton.isEnabled = isAnItemEnabled
        binding.aggregChooseAccountValidateButton.isClickable = isAnItemEnabled
    }

    private fun getCardView(accountsData: List<AccountListData>): ArrayList<View> {
        val cardViewList = ArrayList<View>()

        // The index is handed to each card so its check callbacks can find the matching entry in
        // finalListOfAccount.
        accountsData.forEachIndexed ({ index, data ->
            cardViewList.add(
                ChooseAccountCardView(
                    activity as DrawerActivity,
                    CardViewType.ACCOUNT,
                    data,
                    this,
                    index
                )
            )
        })

        return cardViewList
    }

    /**
     * Refresh
     */
    fun refresh(listOfAccounts: List<AccountListData>?) {
        // A null list keeps the previous accounts, yet the cards are still rebuilt from them.
        listOfAccounts?.let { finalListOfAccount = listOfAccounts }

        binding.aggregChooseAccountAccountList.layoutManager =
            LinearLayoutManager(requireContext())
        binding.aggregChooseAccountAccountList.adapter = cardsAdapter

        // Cards are rebuilt from scratch on each refresh rather than updated in place.
        cardsAdapter?.cards = getCardView(finalListOfAccount)
        cardsAdapter?.notifyDataSetChanged()

        checkValidateButton()
    }

    /**
     * Get accounts to show
     */
    fun getAccountsByConnectionId() {
        mActivity?.showLoader()

        if (connectionId != null) {
            mActivity?.addBankController?.getAccountsByConnectionId(
                spmContext,
                connectionId!!,
                bank?.id ?: "",
                {
                    // The loader is hidden even when the view is gone, but the list is only
                    // refreshed while the binding exists.
                    if (_binding != null) refresh(it.accountList)
                    mActivity?.hideLoader()
                },
                {
                    mActivity?.hideLoader()
                    // Error id 2 makes the dialog's retry reload the account list.
                    if (_binding != null) showError(null, 2)
                }
            )
        } else {
            mActivity?.hideLoader()
            showError(null, 2)
        }
    }

    /**
     * Select accounts to aggregate
     */
    fun selectAccountsToAggregate(
        data: AccountToAggregateDataRequest,
        makeProAccount: Boolean = false
    ) {
        mActivity?.showLoader()

        mActivity?.addBankController?.selectAccountsToAggregate(
            spmContext,
            data,
            makeProAccount,
            {
                mActivity?.hideLoader()
                // A null or empty url means no bank consent step is needed, so the flow ends on
                // the congratulations screen.
                if (it.url.isNullOrEmpty()) {
                    val direction =
                        ChooseAccountFragmentDirections.actionChooseAccountFragmentToCongratulationsFragment()
                    mActivity?.navController?.navigate(direction)
                } else {
                    val direction =
                        ChooseAccountFragmentDirections.actionChooseAccountFragmentToConsentAccountOnBankFragment()
                    // The request is stored on the shared model so the consent screen can read it
                    // later.
                    SPMMainModelBusLine.instance.aggregationModel.currentAccountToAggregateRequest =
                        data
                    direction.bank = bank
                    direction.connectionId = connectionId
                    // A missing redirect uri is sent on as an empty string.
                    direction.redirectUri = it.redirectUri ?: ""
                    direction.url = it.url!!
                    mActivity?.navController?.navigate(direction)
                }
            },
            {
                mActivity?.hideLoader()
                // Error id 1 with the request lets the dialog's retry resubmit the same selection.
                showError(data, 1)
            }
        )
    }

    /**
     * Show error dialog
     */
    fun showError(data: AccountToAggregateDataRequest?, errorId: Int) {
        // Makes the button clickable again after a failed submit, so the user can try again after
        // dismissing the dialog.
        binding.aggregChooseAccountValidateButton.isClickable = true

        mActivity?.let {
            AlertDialog.getDialog(
                it,
                AlertDialog.Type.GENERIC_LOADING_ERROR,
                resources.getString(R.string.generique_error_title),
                SpannableString(resources.getString(R.string.generique_error_loading)),
                { _, _ ->
                    if (errorId == 1 && data != null) {
                        // Blocks another tap while the retry is in flight; the retry uses the
                        // default makeProAccount value of false.
                        binding.aggregChooseAccountValidateButton.isClickable = false
                        selectAccountsToAggregate(data)
                    } else if (errorId == 2) {
                        getAccountsByConnectionId()
                    }
                }
            ) { _, _ -> }?.show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.aggreg_choose_account_validate_button -> {
                // Stops a second submit until the call fails or navigates away.
                binding.aggregChooseAccountValidateButton.isClickable = false

                // Only enabled accounts with a non-null IBAN are sent, so two ticked accounts
                // where one has no IBAN give a list of one.
                val listOfIbans: MutableList<String> = ArrayList()

                for (account in finalListOfAccount) {
                    if (account.enabled == true) {
                        account.iban?.let { listOfIbans.add(it) }
                    }
                }

                selectAccountsToAggregate(
                    AccountToAggregateDataRequest(
                        listOfIbans,
                        bank?.id ?: ""
                    )
                )
            }
        }
    }

    override fun onItemCheck(item: Int) {
        // Changes the flag on the shared list entry itself, and the next submit reads that flag.
        finalListOfAccount[item].enabled = true
        checkValidateButton()
    }

    override fun onItemUncheck(item: Int) {
        finalListOfAccount[item].enabled = false
        checkValidateButton()
    }
}
