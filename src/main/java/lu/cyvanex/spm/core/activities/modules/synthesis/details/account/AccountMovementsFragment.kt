/*
 * Shows the movement history of one account in a RecyclerView inside SynthesisActivity, in one of
 * two modes. BGL accounts are paged through MovementsController; aggregated accounts are fetched
 * in one call through DefaultController.getAssetHistoryDetails. onCreate builds both controllers,
 * onViewCreated reads the navigation arguments and creates an empty adapter, and onStart attaches
 * the adapter, a fresh LinearLayoutManager and the floating-button scroll listener. onResume then
 * runs bindView, which needs that layout manager to build the endless-scroll listener, and starts
 * a fetch whose result comes back through loadList or showError. The floating action menu's open
 * state is shared with the activity through selectedAccountActionTab.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.account

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.AccountMovementsAdapter
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.StickyHeaderItemDecoration
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.listeners.EndlessRecyclerViewScrollListener
import lu.cyvanex.spm.core.databinding.FragmentAccountMovementsBinding
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.SPMTextFormat
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.synthesis.details.account.AccountMovements
import lu.cyvanex.spm.data.controllers.modules.aggregation.DefaultController
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.accounts.AccountCharacteristicsType
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.movements.MovementsController
import lu.cyvanex.spm.data.domain.aggregation.AccountData
import lu.cyvanex.spm.data.domain.aggregation.Bank
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.documents.AccountType
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

import timber.log.Timber

/**
 * Implements AccountMovements so the MovementsController it creates with `this` can call back into
 * bindView, the loader methods, showError and loadList.
 */
class AccountMovementsFragment : SPMFragment(), AccountMovements {

    /**
     * Set in onCreateView; reading binding before then throws a NullPointerException through the
     * `!!` getter.
     */
    private var _binding: FragmentAccountMovementsBinding? = null
    private val binding get() = _binding!!
    private var currentFamily: SPMFamily? = null
    internal var isBglAccount: Boolean = false
    private var currentAccount: SPMAccount? = null
    /**
     * Assigned in onCreate by casting the host activity, so any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var synthesisActivity: SynthesisActivity
    private var accountMovementsAdapter: AccountMovementsAdapter? = null
    internal var controller: MovementsController? = null
    /**
     * Rebuilt in bindView, and only when linearLayoutManager is set; the new-data branch of
     * loadList dereferences it with `!!`, so bindView must have run before the first result
     * arrives.
     */
    var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    private var floatingScrollListener: RecyclerView.OnScrollListener? = null
    private var movementsObserver: RecyclerView.AdapterDataObserver? = null
    private var floatingButtonIsClicked: Boolean = false
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * searcheable and searchText are passed to the adapter's refresh; searcheable also decides
     * whether the data observer in bindView pulls the next page on its own.
     */
    var searcheable: Boolean = false
    var searchText: String = ""

    private var aggController: DefaultController? = null
    /**
     * account, bank and permissionId come from the navigation arguments and must all be non-null
     * for getAggMovements to fetch anything.
     */
    private var account: AccountData? = null
    private var bank: Bank? = null
    private var permissionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)

        // Throws ClassCastException if the fragment is hosted by any activity other than
        // SynthesisActivity.
        synthesisActivity = activity as SynthesisActivity

        controller = MovementsController(this)
        aggController = DefaultController()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

       _binding = FragmentAccountMovementsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, args is null, so the fragment falls back to the aggregated mode with
        // null account, bank and permissionId.
        val args = this.arguments?.let { AccountMovementsFragmentArgs.fromBundle(it) }
        isBglAccount = args?.isBglAccount ?: false
        bank = args?.bank
        account = args?.account
        permissionId = args?.permissionId

        // BGL mode reads the selected account from the shared primary-contract model and resolves
        // its family, which later picks the header title and the characteristics type.
        if (isBglAccount) {
            if (SPMMainModelBusLine.instance.selectPrimaryContractModel != null) {
                currentAccount =
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount
                currentFamily =
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.getFamilyForAccount(
                        currentAccount
                    )
                controller?.account = currentAccount
            }
        } else {
            // Aggregated mode converts AccountData into an SPMAccount and fills the activity's RIB
            // area with the bank logo decoded from base64, the bank name and the IBAN. A null
            // account leaves currentAccount null.
            account?.let {
                currentAccount = AggregationUtils.getSPMAccount(it)

                synthesisActivity.accountRibBankLogo?.setImageBitmap(bank?.media?.base64?.let { AggregationUtils.convertString64ToImage(it) })
                synthesisActivity.accountRibAccountTextView?.text = bank?.name
                synthesisActivity.accountRibTextView?.text = currentAccount?.ibanAccount
            }
        }

        // The observer belonged to the previous adapter instance, so it is dropped here rather
        // than unregistered from the new adapter in bindView.
        movementsObserver = null
        // The adapter starts empty; rows only arrive later through loadList and refresh.
        accountMovementsAdapter =
            AccountMovementsAdapter(
                activity as SynthesisActivity,
                ArrayList(),
                currentAccount,
                isBglAccount
            )

        // The sticky header decoration is attached only if the adapter already has items at this
        // point.
        if (accountMovementsAdapter != null && accountMovementsAdapter!!.itemCount > 0) {
            val headerItemDecoration =
                StickyHeaderItemDecoration(accountMovementsAdapter as StickyHeaderItemDecoration.StickyHeaderInterface)
            binding.accountListView.addItemDecoration(headerItemDecoration)
        }
    }

    override fun onStart() {
        super.onStart()
        configureHeader()
        // The adapter is attached only once, so returning to onStart keeps the existing adapter
        // and its rows.
        if (binding.accountListView.adapter == null) {
            binding.accountListView.adapter = accountMovementsAdapter
        }

        // A new layout manager is created on every start, and bindView in onResume builds the
        // endless listener around this instance.
        linearLayoutManager = LinearLayoutManager(activity as SynthesisActivity)
        binding.accountListView.layoutManager = linearLayoutManager

        // The previous floating listener is removed first so repeated starts do not stack several
        // listeners on the list.
        floatingScrollListener?.let { binding.accountListView.removeOnScrollListener(it) }
        binding.accountListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // previousVal keeps the last absolute dy; starting at -1 means the first scroll event
            // only records its value.
            var previousVal = -1
            var viewDragging = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While the user drags, the button stays shrunk and dy values are ignored.
                if (viewDragging) {
                    return
                }
                // During a fling, dy values of 40, 25 and 18 are each smaller than the previous
                // one, so the last one, being under 20, restores the extended button before the
                // list reaches idle.
                val magnitude = Math.abs(dy)
                if (magnitude < previousVal) {
                    previousVal = magnitude
                    if (previousVal < 20) {
                        changeFloatingButtonStyle(false, false)
                    }
                } else {
                    previousVal = magnitude
                }
            }

            // DRAGGING shrinks the button, IDLE restores it, and SETTLING clears the drag flag so
            // the slowdown check in onScrolled runs during a fling. Each of these style calls
            // passes isClicked false, which also closes the action menu.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        changeFloatingButtonStyle(false, false)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        viewDragging = true
                        changeFloatingButtonStyle(true, false)
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        viewDragging = false
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        }.also { floatingScrollListener = it })
        searcheable = isBglAccount
        this.searcheable = true
        // Wires the activity's action buttons and resets the floating button style.
        configureManagementButtons()
    }

    override fun onResume() {
        super.onResume()
        // Paging restarts from the beginning on every resume.
        endlessScrollListener?.resetState()
        (activity as SynthesisActivity).disableRacineDropDown()
        configureHeader()

        // The flag is set before fetching; loadList copies it into hasMoreItems.
        SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.fetchNewMovements =
            true

        // Any search from a previous visit is cleared, so the reload returns the unfiltered list.
        searcheable = false
        searchText = ""
        // bindView runs before the fetch so the endless listener and data observer exist when
        // loadList is called.
        bindView()

        if (isBglAccount) {
            controller?.onResume()
        } else {
            getAggMovements()
        }
    }

    private fun getAggMovements() {
        // If any required value is missing, the error is logged and the method returns without
        // calling showError, so the list keeps whatever it showed before.
        if (account == null || bank == null || account!!.accountId == null || bank!!.id == null || permissionId == null) {
            Timber.tag("AGG_ACCOUNT_MOVEMENTS").e("value is null")
            return
        }

        // On success the converted history list goes to loadList; on failure the error is logged
        // and showError hides the list.
        aggController?.getAssetHistoryDetails((activity as SynthesisActivity).spmContext, account!!.accountId!!, bank!!.id!!, permissionId!!,{ assetHistoryDetailResponse ->
            loadList(assetHistoryDetailResponse.getListOfSPMAssetHistory())
        }, {
            Timber.tag("AGG_ACCOUNT_MOVEMENTS").e(it)
            showError()
        })

    }

    /**
     * Pushes the account header to the activity and is called from both onStart and onResume.
     * Building the RIB listener here also sets selectedAccountActionTab to false.
     */
    private fun configureHeader() {
        (activity as SynthesisActivity).setupHeaderForAccountMovements(
            isBglAccount,
            currentAccount,
            bank
        )

        // equals on a nullable String with ignoreCase returns false for a null family name, so
        // accounts without a family get the view-account title.
        if (currentFamily?.name.equals("credit", true)) {
            (activity as SynthesisActivity).viewToInject.findViewById<MaterialTextView>(R.id.account_movement_header_title)?.text =
                resources.getString(R.string.account_synthesis_family_title_credit_detail)
        } else {
            (activity as SynthesisActivity).viewToInject.findViewById<MaterialTextView>(R.id.account_movement_header_title)?.text =
                resources.getString(R.string.account_synthesis_family_title_viewaccount_detail)
        }
        // The same formatted online balance is written to both header amount views.
        var amount: String =
            AmountFormatter.formatAmountForLocale(currentAccount?.mntOnlineBalance)
        (activity as SynthesisActivity).viewToInject.findViewById<TextView>(R.id.account_movement_header_amount)?.text =
            amount
        (activity as SynthesisActivity).viewToInject.findViewById<TextView>(R.id.account_movement_header_amount_new)?.text =
            amount
        (activity as SynthesisActivity).getAccountRibShortcutButton()?.setOnClickListener(
            ribAccessCardViewClickListener()
        )
    }

    override fun bindView() {
        // The old endless listener is removed before a new one is built, so each bindView leaves
        // at most one on the list.
        endlessScrollListener?.let { binding.accountListView.removeOnScrollListener(it) }
        if (linearLayoutManager != null) {
            // Not built when linearLayoutManager is still null, and then any later paging call on
            // endlessScrollListener is skipped.
            endlessScrollListener = object : EndlessRecyclerViewScrollListener(
                activity as SynthesisActivity,
                linearLayoutManager!!
            ) {
                // Only BGL accounts load further pages through the controller; aggregated accounts
                // return false and fetch nothing more.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
                    return if (isBglAccount) controller!!.onLoadMore() else false
                }

                // Hides the loaders, then shows the max-movements toast only when there is no
                // search, the action menu is closed and the fragment still has a context.
                override fun hasLoadAllItems() {
                    hideLoaders()
                    if (!searcheable && searchText.isEmpty() && !synthesisActivity.selectedAccountActionTab && context != null) {
                        Toast.makeText(
                            context,
                            context?.getString(R.string.account_detail_maxnumbermovement),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun showSearch() {
                }
            }
        }
        endlessScrollListener?.let { binding.accountListView.addOnScrollListener(it) }

        // The previous observer is unregistered so the adapter never holds two observers.
        movementsObserver?.let { accountMovementsAdapter?.unregisterAdapterDataObserver(it) }
        accountMovementsAdapter?.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            // Counts only SPMAssetHistory entries, so rows of other types do not count. If a
            // search leaves fewer matches than visibleThreshold and more pages exist, the next
            // page is requested at once, because a list that short may never scroll far enough to
            // trigger the listener. For example, three matches and a larger threshold lead to
            // another load.
            override fun onChanged() {
                val visibleItemNumber: Int =
                    accountMovementsAdapter?.movements?.filterIsInstance<SPMAssetHistory>()?.size
                        ?: 0

                if (endlessScrollListener != null && visibleItemNumber < endlessScrollListener!!.visibleThreshold) {
                    if (endlessScrollListener!!.hasMoreItems && searcheable) {
                        endlessScrollListener!!.onLoadMore(
                            endlessScrollListener!!.currentPage + 1,
                            endlessScrollListener!!.previousTotalItemCount,
                            binding.accountListView
                        )
                    } else {
                        hideLoaders()
                    }
                } else {
                    hideLoaders()
                }
            }
        }.also { movementsObserver = it })
        // Toggles the action menu: when selectedAccountActionTab is true the click closes the
        // menu, otherwise it opens it.
        synthesisActivity.extendedFloatingActionButton?.setOnClickListener {
            floatingButtonIsClicked = synthesisActivity.selectedAccountActionTab == false
            changeFloatingButtonStyle(false, floatingButtonIsClicked)
        }
    }

    /**
     * Sets one of three looks (shrunk green while scrolling, shrunk red with a close icon when
     * open, extended green with an add icon when closed), then always syncs the menu visibility
     * and selectedAccountActionTab to isClicked. Any scroll therefore closes the menu.
     */
    private fun changeFloatingButtonStyle(isScrolling: Boolean, isClicked: Boolean) {
        if (isScrolling) {
            //Button status when sliding up or down
            synthesisActivity.extendedFloatingActionButton?.shrink()
            synthesisActivity.extendedFloatingActionButton?.backgroundTintList =
                ColorStateList.valueOf(resources.getColor(R.color.floating_button_green))
        } else {
            //Case when Tap (+) button
            if (isClicked) {
                synthesisActivity.extendedFloatingActionButton?.shrink()
                synthesisActivity.extendedFloatingActionButton?.icon =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_baseline_close,
                        synthesisActivity.theme
                    )
                synthesisActivity.extendedFloatingActionButton?.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.floating_button_red))
            //case when click a second time on the button
            } else {
                synthesisActivity.extendedFloatingActionButton?.extend()
                synthesisActivity.extendedFloatingActionButton?.icon =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_baseline_add,
                        synthesisActivity.theme
                    )

                synthesisActivity.extendedFloatingActionButton?.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.floating_button_green))
            }
        }
        openOrCloseManagementView(isClicked)
        synthesisActivity.selectedAccountActionTab = isClicked
    }

    // Shows or hides the account action buttons and their background
    private fun openOrCloseManagementView(isClicked: Boolean) {
        if (isClicked) {
            synthesisActivity.getAccountRibLoaderBackground()?.visibility = View.VISIBLE
            synthesisActivity.getAccountRibButtonList()?.visibility = View.VISIBLE
        } else {
            synthesisActivity.getAccountRibLoaderBackground()?.visibility = View.GONE
            synthesisActivity.getAccountRibButtonList()?.visibility = View.GONE
        }
    }

    override fun showLoaders() {
        // While a loader is shown the root view cannot take focus; hideLoaders gives focus back.
        binding.root.isFocusable = false
        binding.root.isFocusableInTouchMode = false
        (activity as? SynthesisActivity)?.showLoader()
    }

    override fun hideLoaders() {
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        (activity as? SynthesisActivity)?.hideLoader()
    }

    override fun showError() {
        // The whole list container is hidden. loadList makes it visible again.
        binding.SwipeRefreshLayoutView.visibility = View.GONE
    }

    override fun loadList(list: List<SPMAssetHistory>?) {
        // The swipe listener is set again on each result. It stops the spinner at once, resets
        // paging and fetches again through the same path onResume uses.
        binding.SwipeRefreshLayoutView.setOnRefreshListener {
            binding.SwipeRefreshLayoutView.isRefreshing = false
            endlessScrollListener?.resetState()
            if (isBglAccount) {
                controller?.fetchMovements(true)
            } else {
                getAggMovements()
            }
        }

        // A null list or one whose size differs from the adapter's full history counts as new
        // data. Same size is treated as nothing new, so only the visibility, the paging flag and
        // the adapter contents are refreshed there.
        if (list == null || list.size != accountMovementsAdapter?.fullAssetHistoryList?.size) {
            binding.SwipeRefreshLayoutView.visibility = View.VISIBLE
            // searcheable becomes true only when search text exists, so the observer pulls pages
            // on its own only while searching.
            searcheable = searchText.isNotEmpty()
            list?.let {
                accountMovementsAdapter?.refresh(
                    it,
                    searcheable,
                    searchText
                )
            }

            // hasMoreItems follows the model's fetchNewMovements flag and defaults to true when
            // the model is absent.
            endlessScrollListener!!.hasMoreItems =
                SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.fetchNewMovements
                    ?: true
        } else {
            binding.SwipeRefreshLayoutView.visibility = View.VISIBLE
            endlessScrollListener?.let { it ->
                it.hasMoreItems =
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.movementsModel?.fetchNewMovements
                        ?: true
                // If paging is finished and the same-sized list is not empty, hasLoadAllItems
                // runs. For example, a list of 50 items against 50 already held, with the flag
                // false, shows the toast.
                if (!it.hasMoreItems) {
                    if (list.isNotEmpty()) {
                        it.hasLoadAllItems()
                    }
                }
            }

            hideLoaders()
            // The adapter is refreshed even when the size is unchanged, so edited entries of the
            // same count are still shown.
            accountMovementsAdapter?.refresh(
                list,
                searchText.isNotEmpty(),
                searchText
            )
        }

    }

    private fun configureManagementButtons() {
        // Each listener factory called here sets selectedAccountActionTab to false when it is
        // created, so the style call at the end receives false and shows the closed, extended
        // button.
        synthesisActivity.getAccountRibLoaderBackground()?.setOnClickListener(backgroundClickListener())
        synthesisActivity.accountRibButton?.setOnClickListener(ribAccessCardViewClickListener())
        synthesisActivity.getAccountRibCharacteristicButton()?.setOnClickListener(
            accountCharacteristicsAccessCardViewClickListener()
        )
        synthesisActivity.getAccountRibEdocButton()?.setOnClickListener(
            eDocumentAccessCardViewClickListener()
        )

        //Restore the button style from the current selection state
        changeFloatingButtonStyle(false, synthesisActivity.selectedAccountActionTab)
    }

    // Closes the action menu when the background is tapped
    private fun backgroundClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // Tapping the background closes the menu and resets selectedAccountActionTab through
            // changeFloatingButtonStyle.
            changeFloatingButtonStyle(false, false)
        }
    }

    // Navigates to the account RIB screen
    private fun ribAccessCardViewClickListener(): View.OnClickListener {
        // This reset happens when the listener is built, not when it is clicked.
        synthesisActivity.selectedAccountActionTab = false
        return View.OnClickListener {
            synthesisActivity.hideAccountRibUiElements()
            synthesisActivity.getTabLayout()?.visibility = View.GONE
            synthesisActivity.getTopContainer()?.visibility = View.GONE
            synthesisActivity.setToolbarBottomMargin(0)

            (activity as SynthesisActivity).navController?.navigate(R.id.action_accountMovementsFragment_to_accountRibFragment)
        }
    }

    // Navigates to the account characteristics screen
    private fun accountCharacteristicsAccessCardViewClickListener(): View.OnClickListener {
        synthesisActivity.selectedAccountActionTab = false
        return View.OnClickListener {
            // The type is resolved at click time from currentFamily, so it reflects the family set
            // in onViewCreated.
            var type =
                getAccountType()
            synthesisActivity.hideAccountRibUiElements()
            synthesisActivity.getTabLayout()?.visibility = View.GONE
            synthesisActivity.getTopContainer()?.visibility = View.GONE
            synthesisActivity.setToolbarBottomMargin(0)
            // Only the enum ordinal is passed, so the receiving screen must map it back by
            // position, and reordering AccountCharacteristicsType entries would change its
            // meaning.
            val bundle = bundleOf("accountCharacteristicsType" to type.ordinal)
            (activity as SynthesisActivity).navController?.navigate(R.id.action_accountMovementsFragment_to_accountCharacteristicsFragment,bundle)
        }
    }

    // Navigates to the e-documents screen for the selected account
    private fun eDocumentAccessCardViewClickListener(): View.OnClickListener {
        synthesisActivity.selectedAccountActionTab = false
        return View.OnClickListener {
            synthesisActivity.hideAccountRibUiElements()
            synthesisActivity.getTabLayout()?.visibility = View.GONE
            synthesisActivity.getTopContainer()?.visibility = View.GONE
            synthesisActivity.setToolbarBottomMargin(0)

            // The bundle forwards the activity's entry flags, the selected movements and the
            // credit card reference to the documents screen.
            val bundle = Bundle().apply {
                putBoolean("comeFromAccountAction", true)
                putBoolean("comeFromWidget", (activity as SynthesisActivity).comeFromWidget)
                putBoolean(
                    "comeFromSelectedAccount",
                    (activity as SynthesisActivity).comeFromSelectedAccount
                )
                putBoolean(
                    "comeFromSelectedCreditCard",
                    (activity as SynthesisActivity).comeFromSelectedCreditCard
                )
                putBoolean(
                    "comeForLinkedAccount",
                    (activity as SynthesisActivity).comeForLinkedAccount
                )
                putString(
                    "selectedMovements",
                    (activity as SynthesisActivity).selectedMovements
                )
                putString(
                    "selectedCreditCardRef",
                    (activity as SynthesisActivity).selectedCreditCard?.creditCardReference
                )
            }

            // Navigation happens only when the shared model has a selected account. The documents
            // filter is preset to that account, then SynthesisActivity is finished after
            // navigating. Without a selected account the click only hides the activity's UI
            // elements.
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount?.let {
                SPMMainModelBusLine.instance.documentsModel.documentsFilterModel.currentSelectedAccount = (
                    arrayListOf(
                        AccountType(
                            it.label,
                            SPMTextFormat.IBANFormat(it.ibanAccount),
                            it.balance
                        )
                    )
                )
                (activity as SynthesisActivity).navController?.navigate(
                    R.id.action_accountMovementsFragment_to_nav_documents,
                    bundle
                )
                (activity as SynthesisActivity).finish()
            }
        }
    }

    /**
     * Maps the family name case-insensitively; a null or unrecognised family falls back to
     * VIEW_ACCOUNT.
     */
    private fun getAccountType(): AccountCharacteristicsType {
        var type = AccountCharacteristicsType.VIEW_ACCOUNT
        if (currentFamily?.name.equals("viewaccount", true)) {
            type = AccountCharacteristicsType.VIEW_ACCOUNT
        } else if (currentFamily?.name.equals("credit", true)) {
            type = AccountCharacteristicsType.CREDIT
        } else if (currentFamily?.name.equals("savings", true)) {
            type = AccountCharacteristicsType.SAVING_ACCOUNT
        }
        return type
    }

    private fun trackScreenState(family: SPMFamily?) {
        // Only savings and viewaccount families send a screen state; any other family, or none,
        // sends nothing.
        if (family?.name.equals("savings", true)) {
            val data = AdobeTrackingDataClass(
                "saving_account_details",
                null,
                null,
                null,
                hashMapOf(),
                BusinessLineToTrack.BOTH
            )
            AdobeTracking.trackState(data)
        } else if (family?.name.equals("viewaccount", true)) {
            val data = AdobeTrackingDataClass(
                "account_details",
                null,
                null,
                null,
                hashMapOf(),
                BusinessLineToTrack.BOTH
            )
            AdobeTracking.trackState(data)
        }
    }

    private fun trackTabAction(tabPos: Int) {
        // Position 0 is tracked as the operations tab and 1 as the administration tab; other
        // positions send nothing.
        when (tabPos) {
            0 -> {
                val data = AdobeTrackingDataClass(
                    "account_details",
                    null,
                    null,
                    "click_operations_tab",
                    hashMapOf("button.name" to "operations_tab"),
                    BusinessLineToTrack.BOTH
                )
                AdobeTracking.trackAction("Click on OPERATIONS tab", data)
            }
            1 -> {
                val data = AdobeTrackingDataClass(
                    "account_details",
                    null,
                    null,
                    "click_administration_tab",
                    hashMapOf("button.name" to "administration_tab"),
                    BusinessLineToTrack.BOTH
                )
                AdobeTracking.trackAction("Click on ADMINISTRATION tab", data)
            }
        }
    }
}
