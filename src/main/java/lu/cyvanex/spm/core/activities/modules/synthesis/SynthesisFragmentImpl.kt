/*
 * Builds the accounts summary screen. It shows one tab per account family and fills a RecyclerView
 * with card views for the selected family. The fragment passes itself to a SynthesisController and
 * a SynthesisAggregationControllerImpl and implements the SynthesisFragment callbacks (bindView,
 * showLoaders, loadViewWithArray, hideLoaders, showError and the currency spinner methods). A tab
 * listener stored on the host SynthesisActivity updates the header, records tracking and rebuilds
 * the list through initScreen and displayCardView. displayCardView chooses between aggregated bank
 * cards and the regular family cards. State is shared through the SPMMainModelBusLine singleton
 * (aggregation model, primary contract model) and through activity fields such as
 * selectedMovements, listener and viewToInject. Most card click listeners navigate and then finish
 * the activity.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.teasers.ActivityMainIntroductionImpl
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.account.AccountCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.AccountErrorCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.AggregationProAccountSwitchCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.BankHeaderCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.DiscoverAggregationCardView
import lu.cyvanex.spm.core.utils.cardView.credit_card.CardToActivateCardView
import lu.cyvanex.spm.core.utils.cardView.credit_card.DisabledCreditCardView
import lu.cyvanex.spm.core.utils.cardView.fin4good.OpenAccountCardView
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.more_blue_link.MoreBlueLinkCardView
import lu.cyvanex.spm.core.utils.cardView.subscription_card.DiscoverCreditCardsCardView
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView
import lu.cyvanex.spm.core.utils.locales.FamilyI18n
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.synthesis.SynthesisFragment
import lu.cyvanex.spm.data.controllers.modules.synthesis.SynthesisAggregationControllerImpl
import lu.cyvanex.spm.data.controllers.modules.synthesis.SynthesisController
import lu.cyvanex.spm.data.controllers.modules.synthesis.SynthesisControllerImpl
import lu.cyvanex.spm.data.domain.aggregation.AccountData
import lu.cyvanex.spm.data.domain.aggregation.AccountFamily
import lu.cyvanex.spm.data.domain.aggregation.Bank
import lu.cyvanex.spm.data.domain.aggregation.ConnectionPermissionStatus
import lu.cyvanex.spm.data.domain.aggregation.Media
import lu.cyvanex.spm.data.domain.constants.SPMCurrency
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.OpeningType
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.lists.SPMListItem
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

/**
 * Both controllers are built in property initializers with this instance, so they exist before any
 * view is inflated or any lifecycle callback runs.
 */
class SynthesisFragmentImpl : SPMFragment(), SynthesisFragment {

    /**
     * Receives the lifecycle events and supplies the family list and each family's accounts used
     * to build tabs and cards.
     */
    private val controller: SynthesisController = SynthesisControllerImpl(this)
    /**
     * Reloads the aggregation contract list; its boolean argument is the private-accounts flag,
     * which the switch card sets to true or false.
     */
    private val aggregationController: SynthesisAggregationControllerImpl =
        SynthesisAggregationControllerImpl(this)

    /**
     * Root of the inflated layout; every findViewById in this fragment goes through it, so those
     * lookups give null until onCreateView has run.
     */
    private var layoutView: View? = null
    private var loadingContainer: RelativeLayout? = null
    private var errorContainer: RelativeLayout? = null
    private var accountsContainer: LinearLayout? = null
    /**
     * Created in loadViewWithArray; until then the safe calls on it (setFooterType, cards,
     * notifyDataSetChanged) do nothing.
     */
    private var cardsListAdapter: RecyclerViewAdapter? = null

    /**
     * Accessing it before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var synthesisActivity: SynthesisActivity
    /**
     * The "default" value marks that no currency was picked yet; it is handed to
     * CurrencyBottomSheet and restored by resetCurrencySpinnerToDefaultCurrency.
     */
    var actualCurrency: String = "default"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        layoutView = inflater.inflate(R.layout.accounts_synthesis, container, false)
        // The cast throws ClassCastException if the fragment is hosted by any other activity. It
        // is assigned before controller.onCreate so that callbacks reached from there can already
        // use it.
        synthesisActivity = activity as SynthesisActivity

        // Notify controller
        controller.onCreate()

        // Tracking
        trackScreenState()

        // Non-null here because layoutView was assigned a few lines above.
        return layoutView as View
    }

    override fun onStart() {
        super.onStart()

        controller.onStart()
    }

    override fun onResume() {
        super.onResume()

        controller.onResume()

        // If we come back on this fragment and user is in aggregation view, we refresh accounts list
        if (SPMMainModelBusLine.getInstance().aggregationModel.userIsInAggregationView) {
            // Passes the current private-accounts flag, so the reloaded list keeps the switch
            // position the user last chose.
            aggregationController.loadAggregationContractList(AggregationUtils.isPrivateAccountsLoaded())
        }
    }

    override fun onStop() {
        super.onStop()

        controller.onStop()
    }

    /**
     * Looks up the error and loading containers and then replaces the activity's tab listener with
     * a new one bound to this fragment.
     */
    override fun bindView() {
        // Hide RIB UI elements
        synthesisActivity.hideAccountRibUiElements()

        // Bind errors views
        errorContainer = layoutView?.findViewById(R.id.accounts_errorContainer)

        // Bind loading views
        loadingContainer = layoutView?.findViewById(R.id.accounts_loadingContainer)

        // Remove current listener
        if (synthesisActivity.isListenerInitialized()) {
            // Removing the previous listener before adding a new one keeps only one handler
            // attached; otherwise each tab change would run the header update and list rebuild
            // once per stale listener.
            synthesisActivity.getTabLayout()
                ?.removeOnTabSelectedListener(synthesisActivity.listener)
        }

        // TabLayout listener
        (activity as SynthesisActivity).listener = object : TabLayout.OnTabSelectedListener {
            // On selection: bolds the tab label, resolves the family at the tab's position,
            // updates the header amount and currency, tracks the click and rebuilds the card list.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The TabLayout's first child is taken as the tab strip, each tab as a
                // LinearLayout and its child at index 1 as the label. The as? casts make the bold
                // styling silently skip if the structure differs.
                val tabPositionTextView =
                    ((activity as? SynthesisActivity)
                        ?.getTabLayout()
                        ?.getChildAt(0) as? LinearLayout)
                        ?.getChildAt(tab.position) as? LinearLayout
                val currentPositionTextView = tabPositionTextView?.getChildAt(1) as? MaterialTextView

                currentPositionTextView?.setTypeface(synthesisActivity.face, Typeface.BOLD)

                // Families are recomputed on each selection with the same ordering that produced
                // the tab labels in loadViewWithArray, so tab position N maps to families[N].
                val families = getFamilies()
                // A position past the last family is ignored and the screen is left unchanged.
                if (tab.position < 0 || tab.position <= families.size - 1) {
                    var selectedFamily = families[tab.position]

                    // In aggregation view the current-accounts tab is backed by the aggregation
                    // model's "viewaccount" family rather than the controller's, so the header
                    // shows aggregated figures. The comparison ignores case.
                    if (SPMMainModelBusLine.getInstance()
                            .aggregationModel.userIsInAggregationView &&
                        selectedFamily.name.equals(
                            "viewaccount".lowercase(Locale.getDefault()),
                            true
                        )
                    ) {
                        // Stored in the shared aggregation model because displayCardView reads
                        // currentFamily later to decide whether to render aggregation cards.
                        SPMMainModelBusLine.getInstance().aggregationModel.currentFamily =
                            SPMMainModelBusLine.getInstance().aggregationModel
                                .accountsByBankWithFamilies?.firstOrNull {
                                    it.name.equals(
                                        "viewaccount".lowercase(Locale.getDefault()),
                                        true
                                    )
                                }

                        // Requires accountsByBankWithFamilies to contain a "viewaccount" family;
                        // if none is found currentFamily is null and the !! throws a
                        // NullPointerException.
                        selectedFamily =
                            AggregationUtils.buildSPMFamily(
                                SPMMainModelBusLine.getInstance()
                                    .aggregationModel.currentFamily!!
                            )
                    }

                    // viewToInject is the activity's header view. The safe call tolerates a
                    // missing title view, and getHeaderTitle may itself return null when the
                    // fragment is detached.
                    synthesisActivity.viewToInject
                        .findViewById<TextView>(R.id.account_movement_header_title)
                        ?.text = getHeaderTitle(selectedFamily)
                    // The amount is formatted from mntValue.number without a currency symbol. A
                    // family with no mntValue shows an empty string.
                    val amount =
                        if (selectedFamily.mntValue != null) AmountFormatter.formatAmountWithoutCurrencyForLocal(
                            selectedFamily.mntValue.number.toString()
                        ) else ""
                    synthesisActivity.viewToInject
                        .findViewById<TextView>(R.id.account_movement_header_amount)
                        ?.text = amount

                    // The currency label is only overwritten when the family carries a currency;
                    // otherwise the previous text stays.
                    val currency = selectedFamily.mntValue?.currency
                    if (currency != null) {
                        synthesisActivity.viewToInject
                            .findViewById<TextView>(R.id.currency_spinner_textview)
                            ?.text = currency.uppercase(Locale.getDefault())
                    }

                    val currencyLayout =
                        synthesisActivity.viewToInject
                            .findViewById<ConstraintLayout>(R.id.currencyLayout)
                    val underlineCurrency =
                        synthesisActivity.viewToInject.findViewById<View>(R.id.underline_currency)
                    // The currency selector is hidden for lifeinsurance and for families without
                    // an amount. INVISIBLE rather than GONE keeps its space, so the header layout
                    // does not shift between tabs.
                    if (selectedFamily.name.lowercase(Locale.getDefault()) == "lifeinsurance" || selectedFamily.mntValue == null) {
                        currencyLayout?.visibility = View.INVISIBLE
                        underlineCurrency?.visibility = View.INVISIBLE
                    } else {
                        currencyLayout?.visibility = View.VISIBLE
                        underlineCurrency?.visibility = View.VISIBLE
                    }

                    // Tracking is recorded before the list is rebuilt, using the possibly
                    // substituted aggregation family.
                    trackTabLayoutActions(selectedFamily)
                    initScreen(selectedFamily)
                }
            }

            // Reverses the bold styling from onTabSelected with the same child lookup.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabPositionTextView =
                    ((activity as SynthesisActivity)
                        .getTabLayout()
                        ?.getChildAt(0) as? LinearLayout)
                        ?.getChildAt(tab.position) as? LinearLayout
                val currentPositionTextView =
                    tabPositionTextView?.getChildAt(1) as? MaterialTextView

                currentPositionTextView?.setTypeface(synthesisActivity.face, Typeface.NORMAL)
            }

            // Left empty, so tapping the already selected tab does not rebuild the list.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        // The listener is kept on the activity so that bindView and the credit-card click handler
        // can later remove exactly this instance.
        synthesisActivity.getTabLayout()?.addOnTabSelectedListener((activity as SynthesisActivity).listener)
    }

    /**
     * Hides the error and accounts containers and shows both the fragment's loading container and
     * the activity loader.
     */
    override fun showLoaders() {
        // Hide error and accounts containers
        errorContainer?.visibility = View.GONE
        accountsContainer?.visibility = View.GONE
        loadingContainer?.visibility = View.VISIBLE
        synthesisActivity.showLoader()
    }

    override fun showFailureWithRetryAlert() {
        // Shows the generic loading error dialog with two callbacks. The first retries the
        // aggregation load with the current private-accounts flag. The second leaves aggregation
        // view, navigates to the dashboard and finishes the activity.
        val dialog = AlertDialog.getDialog(
            activity as SynthesisActivity, AlertDialog.Type.GENERIC_LOADING_ERROR, null, null,
            { _, _ ->
                run {
                    aggregationController.loadAggregationContractList(AggregationUtils.isPrivateAccountsLoaded())
                }
            },
            { _, _ ->
                // Exit aggregation view
                AggregationUtils.userLeavesAggregationView()

                // Navigation is requested before finish() so the dashboard destination is reached
                // while the activity is still alive.
                synthesisActivity.navController?.navigate(R.id.action_nav_mes_comptes_to_nav_dashboard)

                synthesisActivity.finish()
            }
        )
        dialog?.show()
    }

    /**
     * Shows or hides the right-hand frame, hides both loaders and reveals the accounts container.
     */
    override fun hideLoaders() {
        // Hide the right frame when banking is disabled
        val viewFrag = layoutView?.findViewById<View>(R.id.frameLayout_empty_right)
        if (viewFrag != null) {
            // Precondition: selectPrimaryContractModel and its current primary contract must be
            // non-null, or the !! throws. The frame becomes invisible only when banking is
            // explicitly disabled.
            if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.isBankingEnabled!! == false) {
                viewFrag.visibility = View.INVISIBLE
            } else {
                viewFrag.visibility = View.VISIBLE
            }
        }

        // The activity loader is hidden as well because showLoaders and
        // resetCurrencySpinnerToDefaultCurrency show it.
        synthesisActivity.hideLoader()
        // Hide loaders
        loadingContainer?.visibility = View.GONE
        // Show accounts container
        accountsContainer?.visibility = View.VISIBLE
    }

    /**
     * Calls hideLoaders first and then forces the accounts container to GONE; the order matters
     * because hideLoaders makes that container visible.
     */
    override fun showError() {
        // Hide loaders
        hideLoaders()

        // Show error state view
        errorContainer?.visibility = View.VISIBLE
        accountsContainer?.visibility = View.GONE

        val errorTextView = errorContainer?.findViewById<TextView>(R.id.accounts_errorText)
        // The message is a fixed resource and does not depend on the cause of the failure.
        errorTextView?.setText(R.string.account_summary_emptyTableWarning)
    }

    /**
     * The list only decides between content and error; tabs and cards come from getFamilies and
     * the controller, not from the list items. An empty list goes straight to showError.
     */
    override fun loadViewWithArray(list: List<SPMListItem>) {
        if (list.isNotEmpty()) {
            // Customize tablayout
            val families = getFamilies()
            // Each tab label is the family name lowercased, translated by FamilyI18n with the
            // activity context, then uppercased, in the same order as getFamilies.
            val listDataTabLayout = mutableListOf<String>()
            families.forEach {
                listDataTabLayout.add(
                    FamilyI18n.getI18nForTag(
                        it.name.lowercase(Locale.getDefault()),
                        synthesisActivity.getContext()
                    ).uppercase(Locale.getDefault())
                )
            }
            // The labels are assigned before setupHeader and initHeader run.
            synthesisActivity.tabLayoutListData = listDataTabLayout

            // Titles & account amount
            synthesisActivity.setupHeader()
            synthesisActivity.initHeader()

            // Spinner currency header
            val currenciesList =
                SPMMainModelBusLine.getInstance().transferModel?.currenciesList
            // The currency spinner is only configured when the transfer model holds a currency
            // list; otherwise the header keeps its previous click behaviour.
            if (currenciesList != null)
                showSpinnerCurrencyHeader(currenciesList)

            // Init adapter
            cardsListAdapter = RecyclerViewAdapter(
                arrayListOf(), spmContext.applicativeConstants.flavor,
                activity as DrawerActivity
            )

            // Select the previously selected family tab, if any
            var i = 0
            if (synthesisActivity.selectedMovements != null) {
                for (family in families) {
                    i++
                    if (family.name.equals(synthesisActivity.selectedMovements, true)) {
                        synthesisActivity.getTabLayout()?.getTabAt(i - 1)?.select()
                        // initScreen is also called directly because select() on a tab that is
                        // already selected only fires onTabReselected, which does nothing, so the
                        // list would otherwise not be built.
                        initScreen(families[i - 1])
                        return
                    }
                }
            } else {
                // With no remembered family, the first tab's family is shown.
                initScreen(families[0])
            }
        } else {
            showError()
        }
    }

    /**
     * Produces the tab order from the controller's families, adding default tabs unless the app
     * code is SPM_WM. Example with [savings, creditcard(no accounts)] and the subscription flag
     * on: add viewaccount at 0, remove the empty creditcard, insert creditcard at 1; savings
     * already exists, so the result is [viewaccount, creditcard, savings].
     */
    private fun getFamilies(): MutableList<SPMFamily> {
        val families = controller.getFamilyList()

        // Add the default tabs, except for the SPM_WM app code
        val flavor = spmContext.applicativeConstants.flavor
        // The name check ignores case, so an existing "ViewAccount" family also prevents the
        // insertion.
        if (families.none { it.name.equals("viewaccount", true) } && SPMModel.getInstance()
                .getAppCode(flavor) != "SPM_WM"
        ) {
            families.add(
                0,
                SPMFamily("viewaccount")
            )
        }
        // Remove credit card families without accounts
        if (families.any { it.name.equals("creditcard", true) }) {
            // filter builds a separate list, so removing from families inside forEach does not
            // modify the collection being iterated.
            families
                .filter { it.name.equals("creditcard", true) }
                .forEach {
                    if (it.accountList.isNullOrEmpty()) {
                        families.remove(it)
                    }
                }
        }
        // Savings normally goes right after viewaccount (index 1); it moves to 2 only when a
        // creditcard tab was inserted at index 1.
        var savingsIndex = 1
        if (SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.card_subscription_visible) {
            if (families.none { it.name.equals("creditcard", true) } && SPMModel.getInstance()
                    .getAppCode(flavor) != "SPM_WM"
            ) {
                // index 1 is valid here because, for any app code other than SPM_WM, a viewaccount
                // family already existed or was added above, so the list has at least one element.
                families.add(1, SPMFamily("creditcard"))
                savingsIndex = 2
            }
        }
        if (families.none { it.name.equals("savings", true) } && SPMModel.getInstance()
                .getAppCode(flavor) != "SPM_WM"
        ) {
            // index 2 is only used after the creditcard insertion, so the list has at least two
            // elements at this point.
            families.add(savingsIndex, SPMFamily("savings"))
        }

        return families
    }

    /**
     * Single entry point for rebuilding the list for a family; both the tab listener and
     * loadViewWithArray use it.
     */
    private fun initScreen(family: SPMFamily) {
        displayCardView(family)
    }

    /**
     * Aggregation cards are used only in aggregation view, for the viewaccount family, when the
     * aggregation model has a currentFamily. Every other combination falls back to getCardView.
     */
    private fun displayCardView(family: SPMFamily) {
        val cardViews = ArrayList<View>()
        if (SPMMainModelBusLine.getInstance().aggregationModel.userIsInAggregationView) {
            if (
                family.name.equals("viewaccount".lowercase(Locale.getDefault()), true)
            ) {
                if (SPMMainModelBusLine.getInstance().aggregationModel.currentFamily != null) {
                    cardViews.addAll(
                        getAggregationCardView(
                            SPMMainModelBusLine.getInstance()
                                .aggregationModel.currentFamily!!
                        )
                    )
                } else {
                    cardViews.addAll(
                        getCardView(family)
                    )
                }
            } else {
                cardViews.addAll(
                    getCardView(family)
                )
            }
        } else {
            cardViews.addAll(
                getCardView(family)
            )
        }

        // The layout manager and adapter are set again on every rebuild; the adapter is the one
        // created in loadViewWithArray.
        layoutView?.findViewById<RecyclerView>(R.id.recyclerViewSynthesis)?.apply {
            layoutManager =
                LinearLayoutManager(layoutView?.context)
            adapter = cardsListAdapter
        }
        // The whole card list is replaced and notifyDataSetChanged rebinds every row, since no
        // item-level diff is computed.
        cardsListAdapter?.cards = cardViews
        cardsListAdapter?.notifyDataSetChanged()
    }

    /**
     * Card order: an optional pro/private switch, then for each bank a header followed by its
     * accounts or one error card, plus an open-account link after the BGLLLULL bank. A single
     * open-account link replaces the banks when there are none, and an add-external-account link
     * always comes last.
     */
    private fun getAggregationCardView(family: AccountFamily):
            ArrayList<View> {
        var switchCardView: AggregationProAccountSwitchCardView? = null
        val cardViews = ArrayList<View>()
        // True only when the selected synthesis currency is exactly "EUR"; a null model or any
        // other code gives false.
        val isEURCurrency =
            "EUR" == SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.selectedCurrencyForSynthesis

        // Add Switch CardView
        if (AggregationUtils.hasProAccounts(AggregationUtils.buildSPMFamily(family))) {
            val isPrivateAccountsLoaded = AggregationUtils.isPrivateAccountsLoaded()
            // switchCardView is declared beforehand so the two callbacks can refer to the card
            // they belong to; it is assigned before any click can happen.
            switchCardView = AggregationProAccountSwitchCardView(
                CardViewType.AGGREGATION_PRO_SWITCH,
                (activity as DrawerActivity),
                if (isPrivateAccountsLoaded) SwitchDoubleButtonView.ActivationState.ACTIVATED else
                    SwitchDoubleButtonView.ActivationState.UNACTIVATED,
                {
                    // The first callback reloads with private accounts, the second without them;
                    // each then refreshes the switch to match the requested state.
                    aggregationController.loadAggregationContractList(true)
                    switchCardView?.refresh(true)
                },
                {
                    aggregationController.loadAggregationContractList(false)
                    switchCardView?.refresh(false)
                }
            )
            cardViews.add(switchCardView)
        }

        if (!family.bankAccounts.isNullOrEmpty()) {
            for (bankAccount in family.bankAccounts!!) {
                cardViews.add(
                    BankHeaderCardView(
                        CardViewType.AGGREGATION_HEADER_TYPE,
                        getAggregationSettingsClickListener(
                            bankAccount.bank,
                            bankAccount.permissionId,
                            bankAccount.permissionStatus
                        ),
                        (activity as DrawerActivity),
                        bankAccount.bank
                    )
                )
                // Accounts are listed only for a VALID permission, and then bankAccount.accounts
                // must be non-null or the !! throws. Any other status yields one error card
                // leading to the add-bank flow.
                if (bankAccount.permissionStatus == ConnectionPermissionStatus.VALID) {
                    for (accountData in bankAccount.accounts!!) {
                        val cardView = AccountCardView(
                            requireContext(),
                            CardViewType.ACCOUNT,
                            AggregationUtils.buildSPMFamily(family),
                            AggregationUtils.getSPMAccount(accountData),
                            isEURCurrency,
                            aggregationAccountClickListener(
                                bankAccount.bank,
                                bankAccount.permissionId,
                                accountData
                            ),
                            (activity as DrawerActivity)
                        )
                        // Apply background color with gradient of the bank
                        if (bankAccount.bank.id != "BGLLLULL") {
                            cardView.applyGradientDrawableToCardView(bankAccount.bank.colors?.reversed())
                        }
                        cardViews.add(cardView)
                    }

                } else {
                    cardViews.add(
                        AccountErrorCardView(
                            CardViewType.AGGREGATION_ACCOUNT_ERROR,
                            aggregationErrorClickListener(
                                bankAccount.bank,
                                bankAccount.permissionId
                            ),
                            (activity as DrawerActivity)
                        )
                    )
                }

                // The open-account link follows the BGLLLULL bank's cards, whatever its permission
                // status.
                if (bankAccount.bank.id == "BGLLLULL") {
                    cardViews.add(
                        MoreBlueLinkCardView(
                            CardViewType.AGGREGATION_OPEN_ACCOUNT,
                            openAccountClickListener(OpeningType.ACCOUNT.ordinal),
                            (activity as DrawerActivity)
                        )
                    )
                }
            }
        } else {
            // Without any bank accounts the user still gets a link to open an account.
            cardViews.add(
                MoreBlueLinkCardView(
                    CardViewType.AGGREGATION_OPEN_ACCOUNT,
                    openAccountClickListener(OpeningType.ACCOUNT.ordinal),
                    (activity as DrawerActivity)
                )
            )
        }
        cardViews.add(
            MoreBlueLinkCardView(
                CardViewType.AGGREGATION_NEW_EXTERNAL_ACCOUNT,
                aggregationAddNewExternalAccount(),
                (activity as DrawerActivity)
            )
        )

        // Aggregation lists show no footer.
        cardsListAdapter?.setFooterType(null)

        return cardViews
    }

    /**
     * In aggregation view, bank header cards come first: BGLLLULL headers taken from
     * currentFamily, or one header for a Bank built from literal values when currentFamily is
     * missing or has no bank accounts. Account cards follow, and retail flavor adds open/discover
     * links per family.
     */
    private fun getCardView(family: SPMFamily):
            ArrayList<View> {
        val cardsViews = ArrayList<View>()

        if (SPMMainModelBusLine.getInstance().aggregationModel.userIsInAggregationView) {
            val accountByBankWithFamilies =
                SPMMainModelBusLine.getInstance().aggregationModel.currentFamily
            if (accountByBankWithFamilies != null && !accountByBankWithFamilies.bankAccounts.isNullOrEmpty()) {
                for (bankAccount in accountByBankWithFamilies.bankAccounts!!) {
                    if (bankAccount.bank.id == "BGLLLULL") {
                        cardsViews.add(
                            BankHeaderCardView(
                                CardViewType.AGGREGATION_HEADER_TYPE,
                                getAggregationSettingsClickListener(
                                    bankAccount.bank,
                                    bankAccount.permissionId,
                                    bankAccount.permissionStatus
                                ),
                                (activity as DrawerActivity),
                                bankAccount.bank
                            )
                        )
                    }
                }
            } else {
                // This Bank is built locally from fixed values, and its settings listener receives
                // no connection id or permission status.
                val bank =
                    Bank(
                        "lu",
                        false,
                        "",
                        "EXAMPLE BANK",
                        Media(null, null, null),
                        emptyList()
                    )
                cardsViews.add(
                    BankHeaderCardView(
                        CardViewType.AGGREGATION_HEADER_TYPE,
                        getAggregationSettingsClickListener(
                            bank,
                            null,
                            null
                        ),
                        (activity as DrawerActivity),
                        bank
                    )
                )
            }
        }

        val isEURCurrency =
            "EUR" == SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.selectedCurrencyForSynthesis

        // Account List
        val accountList = controller.getFamilyAccountList(family)
        // Card choice per account: a credit card that can be activated gets the activation card. A
        // credit card that is not activated gets the disabled card. Everything else gets a
        // standard AccountCardView. The activable check runs first, so it wins when both apply.
        accountList?.forEach { account ->
            if (family.name.equals("creditcard", true)
                && account.isCardActivable()
            ) {
                cardsViews.add(
                    CardToActivateCardView(
                        account,
                        getAccountMovementClickListener(family, account),
                        (activity as DrawerActivity)
                    )
                )
            } else if (family.name.equals(
                    "creditcard",
                    true
                ) && !account.isCardActivated()
            ) {
                cardsViews.add(
                    DisabledCreditCardView(
                        isEURCurrency,
                        account,
                        getAccountMovementClickListener(family, account),
                        (activity as DrawerActivity)
                    )
                )
            } else {
                cardsViews.add(
                    AccountCardView(
                        requireContext(),
                        CardViewType.ACCOUNT,
                        family,
                        account,
                        isEURCurrency,
                        getAccountMovementClickListener(family, account),
                        (activity as DrawerActivity)
                    )
                )
            }
        }

        // Only the "retail" flavor adds links; other flavors just clear the footer.
        if (spmContext.applicativeConstants.flavor == "retail") {
            if (family.name.equals("viewaccount", true)) {
                cardsViews.add(
                    MoreBlueLinkCardView(
                        CardViewType.OPEN_ACCOUNT_MORE_BLUE_LINK,
                        openAccountClickListener(OpeningType.ACCOUNT.ordinal),
                        (activity as DrawerActivity)
                    )
                )

                // The aggregation teaser appears only for users without an aggregation contract
                // who SPMUtils reports as eligible.
                if (!SPMMainModelBusLine.getInstance().aggregationModel.userHasAggregationContract &&
                    SPMUtils.isAggregationEligible(
                        SPMMainModelBusLine.getInstance()
                    )
                ) {
                    cardsViews.add(
                        DiscoverAggregationCardView(
                            CardViewType.AGGREGATION_DISCOVER,
                            aggregationDiscoverClickListener(),
                            (activity as DrawerActivity)
                        )
                    )
                }
            } else if (family.name.equals("creditcard", true)) {
                if (SPMMainModelBusLine.getInstance().featureFlippingModel.mailFeatureFlipping.card_subscription_visible) {
                    // Show the discover credit cards card only if no card is displayed
                    if (cardsViews.isEmpty()) {
                        cardsViews.add(
                            DiscoverCreditCardsCardView(
                                CardViewType.DISCOVER_CREDIT_CARDS,
                                discoverCreditCardsClickListener(),
                                (activity as DrawerActivity)
                            )
                        )
                    } else {
                        cardsViews.add(
                            MoreBlueLinkCardView(
                                CardViewType.DISCOVER_DEBIT_CARD_MORE_BLUE_LINK,
                                discoverCreditCardsClickListener(),
                                (activity as DrawerActivity)
                            )
                        )
                    }
                }
            } else if (family.name.equals("savings", true)) {
                // No open saving account link when both banking and trading are disabled
                if ((SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.isBankingEnabled == false)
                    && (SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.isTradingEnabled == false)
                ) {
                    // When banking and trading are both explicitly disabled, the list is returned
                    // without an open-savings card and without touching the footer.
                    return cardsViews
                } else {
                    // A null or empty savings list gets the large open-account card; otherwise a
                    // compact link follows the existing accounts.
                    if (accountList.isNullOrEmpty()) {
                        // show open saving account
                        cardsViews.add(
                            OpenAccountCardView(
                                CardViewType.OPEN_SAVING_ACCOUNT,
                                openAccountClickListener(OpeningType.SAVINGS.ordinal),
                                (activity as DrawerActivity),
                                true
                            )
                        )
                    } else {
                        //show more blue link to open saving account
                        cardsViews.add(
                            MoreBlueLinkCardView(
                                CardViewType.OPEN_SAVING_ACCOUNT_MORE_BLUE_LINK,
                                openAccountClickListener(OpeningType.SAVINGS.ordinal),
                                (activity as DrawerActivity)
                            )
                        )
                    }
                }
            } else {
                cardsListAdapter?.setFooterType(null)
            }
        } else {
            cardsListAdapter?.setFooterType(null)
        }

        return cardsViews
    }

    /**
     * Tracks the click, then opens the account opening flow with the OpeningType ordinal under the
     * OPENING_TYPE key and finishes the activity.
     */
    private fun openAccountClickListener(openingType: Int): View.OnClickListener {
        return View.OnClickListener {
            trackOpenAccountButtonClickActions(openingType)

            val bundleOpenAccount = Bundle()
            bundleOpenAccount.putInt("OPENING_TYPE", openingType)

            (activity as DrawerActivity).navController?.navigate(
                R.id.action_nav_mes_comptes_to_nav_opening_account,
                bundleOpenAccount
            )
            (activity as SynthesisActivity).finish()
        }
    }

    private fun discoverCreditCardsClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // Set before it is read into the bundle, so the destination always receives
            // "creditcard" as selectedMovements.
            synthesisActivity.selectedMovements = "creditcard"
            val bundle = Bundle()
            bundle.putBoolean("comeFromWidget", (activity as SynthesisActivity).comeFromWidget)
            bundle.putString(
                "selectedMovements",
                (activity as SynthesisActivity).selectedMovements
            )

            (activity as DrawerActivity).navController?.navigate(
                R.id.action_nav_mes_comptes_to_nav_discover_credit_cards,
                bundle
            )
            (activity as SynthesisActivity).finish()
        }
    }

    /**
     * Stores the bank in the shared aggregation model, then navigates to the aggregation
     * configuration with Safe Args directions marking the synthesis origin and carrying the
     * connection id and permission status.
     */
    private fun getAggregationSettingsClickListener(
        bank: Bank,
        connectionId: String? = null,
        permissionStatus: ConnectionPermissionStatus?
    ): View.OnClickListener {
        return View.OnClickListener {
            SPMMainModelBusLine.getInstance().aggregationModel.currentBank = bank
            val direction =
                SynthesisFragmentImplDirections.actionNavMesComptesToNavAggConfiguration()
            direction.isComeFromSynthesis = true
            direction.isComeFromSettings = false
            direction.connectionId = connectionId
            direction.permissionStatus = permissionStatus
            (activity as DrawerActivity).navController?.navigate(direction)
            (activity as SynthesisActivity).finish()
        }
    }

    private fun aggregationAddNewExternalAccount(): View.OnClickListener {
        return View.OnClickListener {
            val map = HashMap<String, String>()

            // These keys and values form the context data map sent with the tracked action.
            map["button.name"] = "add_account"
            map["section.name"] = "current_account_list"
            map["country"] = spmContext.applicativeConstants.language

            val atdc =
                AdobeTrackingDataClass(
                    "accounts_summary",
                    "aggregation",
                    "step1_click_add_account_link",
                    "click_add_account_link",
                    map,
                    BusinessLineToTrack.BOTH
                )
            AdobeTracking.trackAction(
                "Add an account",
                atdc
            )

            // Opens the add-bank flow flagged as adding an external account from the synthesis
            // screen.
            val direction =
                SynthesisFragmentImplDirections.actionNavMesComptesToNavAggAddBank()
            direction.isAddExternalAccount = true
            direction.isComeFromSynthesis = true
            (activity as DrawerActivity).navController?.navigate(direction)
            (activity as SynthesisActivity).finish()
        }
    }

    private fun aggregationDiscoverClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the
            // introduction activity, which matters because this one finishes right after starting
            // it.
            val intent = Intent(activity as SynthesisActivity, ActivityMainIntroductionImpl::class.java)
            intent.putExtra("teaserTag", "discover_agg_synthesis")
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT

            (activity as SynthesisActivity).startActivity(intent, null)
            (activity as SynthesisActivity).finish()
        }
    }

    /**
     * Used for banks whose permission is not VALID: stores the bank and reopens the add-bank flow
     * marked as a synthesis error, carrying the connection id.
     */
    private fun aggregationErrorClickListener(
        bank: Bank,
        connectionId: String? = null
    ): View.OnClickListener {
        return View.OnClickListener {
            SPMMainModelBusLine.getInstance().aggregationModel.currentBank = bank
            val direction =
                SynthesisFragmentImplDirections.actionNavMesComptesToNavAggAddBank()
            direction.isSynthesisError = true
            direction.connectionId = connectionId
            (activity as DrawerActivity).navController?.navigate(direction)
            (activity as SynthesisActivity).finish()
        }
    }

    /**
     * Unlike the other listeners, this one navigates to account movements without finishing the
     * activity.
     */
    private fun aggregationAccountClickListener(
        bank: Bank,
        permissionId: String?,
        account: AccountData
    ): View.OnClickListener {
        return View.OnClickListener {
            val isBglAccount = bank.id == "BGLLLULL"

            if (isBglAccount) {
                // Only BGLLLULL accounts remember the viewaccount tab for reselection on return.
                synthesisActivity.selectedMovements = "viewaccount"
            }

            val direction =
                SynthesisFragmentImplDirections.actionNavMesComptesToAccountMovementsFragment()
            direction.isBglAccount = isBglAccount
            // The converted account is stored as the selected account for every bank, not only
            // BGLLLULL.
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount = AggregationUtils.getSPMAccount(account)

            if (isBglAccount) {
                // The contract override stays null when the account belongs to the current primary
                // contract (case-insensitive match). Otherwise the account's own contract is
                // recorded for the movements screen.
                if (account.primaryContract.equals(SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference, true)) {
                    SPMMainModelBusLine.getInstance().aggregationModel.primaryContractNeededForBglAccountMovement = null
                } else {
                    SPMMainModelBusLine.getInstance().aggregationModel.primaryContractNeededForBglAccountMovement = account.primaryContract
                }
            } else {
                // External banks pass bank, permission and account data in the navigation
                // arguments instead of through the shared model.
                direction.bank = bank
                direction.permissionId = permissionId
                direction.account = account
            }

            (activity as DrawerActivity).navController?.navigate(direction)
        }
    }

    /**
     * Known family names map to title resources. The result is null if the fragment has no
     * activity, and "" for any other name; for example "termdeposit" gives the term deposit title,
     * "unknown" gives "".
     */
    private fun getHeaderTitle(family: SPMFamily): String? {
        return when (family.name.lowercase(Locale.getDefault())) {
            "creditcard" -> (activity ?: return null).getString(R.string.account_synthesis_family_title_creditcard)
            "viewaccount" -> (activity ?: return null).getString(R.string.account_synthesis_family_title_viewaccount)
            "termdeposit" -> (activity ?: return null).getString(R.string.account_synthesis_family_title_termdeposit)
            "savings" -> (activity ?: return null).getString(R.string.account_synthesis_family_title_savings)
            "credit" -> (activity ?: return null).getString(R.string.account_synthesis_family_title_credit)
            "securitiesdpt" -> (activity ?: return null).getString(R.string.account_synthesis_family_title_securitiesdpt)
            "surety" -> (activity ?: return null).getString(R.string.account_synthesis_family_title_surety)
            "lifeinsurance" -> (activity ?: return null).getString(R.string.account_synthesis_family_title_lifeinsurance)
            else -> {
                return ""
            }
        }
    }

    /**
     * Records the family name in selectedMovements, which loadViewWithArray uses to reselect this
     * tab, and then navigates according to the family.
     */
    private fun getAccountMovementClickListener(
        family: SPMFamily,
        account: SPMAccount
    ): View.OnClickListener {
        return View.OnClickListener {
            synthesisActivity.selectedMovements = family.name

            // Families not listed here only update selectedMovements and do not navigate.
            when (family.name.lowercase(Locale.getDefault())) {
                "credit", "viewaccount", "savings" -> {
                    SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount =
                        account
                    val direction =
                        SynthesisFragmentImplDirections
                            .actionNavMesComptesToAccountMovementsFragment()
                    // isBglAccount is set to true for every credit, current and savings account
                    // reached through this list.
                    direction.isBglAccount = true
                    (activity as DrawerActivity).navController?.navigate(direction)
                }
                "creditcard" -> {
                    SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount =
                        account
                    // The tab listener is detached before moving to credit-card movements; the
                    // next bindView call attaches a new one.
                    synthesisActivity.getTabLayout()
                        ?.removeOnTabSelectedListener((activity as SynthesisActivity).listener)
                    (activity as DrawerActivity).navController
                        ?.navigate(
                            R.id.action_nav_mes_comptes_to_creditCardMovementsFragment,
                            null
                        )
                }
                "securitiesdpt" -> {
                    val isBpdDomain = ApplicationTypeUtils.isBPD()
                    val isPiDomainApp = ApplicationTypeUtils.isPersonnalInvestor()
                    val isPrivateDomainApp = ApplicationTypeUtils.isPrivate()

                    SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount =
                        account

                    // The SPM_WM flavor or any of the BPD, personal investor or private app types
                    // opens the portfolio with ORIGIN_SYNTHESIS; everything else opens the retail
                    // portfolio.
                    if (spmContext.applicativeConstants.flavor == "SPM_WM" || isBpdDomain || isPiDomainApp || isPrivateDomainApp) {
                        val bundle = Bundle()
                        bundle.putString("ORIGIN_FLOW", "ORIGIN_SYNTHESIS")

                        (activity as DrawerActivity).navController
                            ?.navigate(
                                R.id.action_nav_mes_comptes_to_nav_portfolio,
                                bundle
                            )
                    } else {
                        (activity as DrawerActivity).navController?.navigate(
                            R.id.action_nav_mes_comptes_to_nav_portfolio_retail,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * In aggregation view the selector is disabled and its underline and arrow are removed;
     * otherwise all are shown and enabled.
     */
    override fun showSpinnerCurrencyHeader(data: List<SPMCurrency>) {
        // Find needed views
        val currencyTextView =
            synthesisActivity.viewToInject.findViewById<TextView>(R.id.currency_spinner_textview)
        val currencyLayout =
            synthesisActivity.viewToInject.findViewById<ConstraintLayout>(R.id.currencyLayout)
        val underlineCurrency = synthesisActivity.viewToInject.findViewById<View>(R.id.underline_currency)
        val arrowImageView =
            synthesisActivity.viewToInject.findViewById<ImageView>(R.id.arrowImageView)

        currencyLayout?.isEnabled = !SPMMainModelBusLine.getInstance().aggregationModel.userIsInAggregationView
        underlineCurrency?.visibility =
            if (SPMMainModelBusLine.getInstance().aggregationModel.userIsInAggregationView)
                View.GONE
            else
                View.VISIBLE
        arrowImageView?.visibility =
            if (!SPMMainModelBusLine.getInstance().aggregationModel.userIsInAggregationView)
                View.VISIBLE
            else
                View.GONE

        // Launch bottomSheetFragment
        currencyLayout?.setOnClickListener {
            val currencyBottomSheet = CurrencyBottomSheet(
                data, actualCurrency
            ) { currency ->
                // Update textview when a currency is selected
                currencyTextView?.text = currency.uppercase(Locale.getDefault())
                actualCurrency = currency
            }

            currencyBottomSheet.show(
                synthesisActivity.supportFragmentManager,
                "currencyBottomSheet"
            )
        }
    }

    /**
     * Only the stored value and the loader change here; the currency label text is left as it was.
     */
    override fun resetCurrencySpinnerToDefaultCurrency() {
        synthesisActivity.showLoader()
        actualCurrency = "default"
    }

    /**
     * Records the accounts summary screen state with an empty context data map; it is called once
     * per onCreateView.
     */
    private fun trackScreenState() {
        val map = HashMap<String, String>()
        val atdc = AdobeTrackingDataClass(
            "accounts_summary",
            null,
            null,
            null,
            map,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackState(atdc)
    }

    /**
     * Only the viewaccount, creditcard, savings and lifeinsurance tabs are tracked; selecting any
     * other family records nothing.
     */
    private fun trackTabLayoutActions(family: SPMFamily) {
        if (family.name.equals("viewaccount", true)) {
            val map = HashMap<String, String>()
            map["button.name"] = "current_account_tab"
            val atdc = AdobeTrackingDataClass(
                "accounts_summary",
                null,
                null,
                "click_current_account_tab",
                map,
                BusinessLineToTrack.BOTH
            )
            AdobeTracking.trackAction(
                "Click on CURRENT ACCOUNT tab",
                atdc
            )
        } else if (family.name.equals("creditcard", true)) {
            val map = HashMap<String, String>()
            map["button.name"] = "credit_card_tab"
            val atdc = AdobeTrackingDataClass(
                "accounts_summary",
                null,
                null,
                "click_credit_card_tab",
                map,
                BusinessLineToTrack.BOTH
            )
            AdobeTracking.trackAction(
                "Click on CREDT CARD tab",
                atdc
            )
        } else if (family.name.equals("savings", true)) {
            val map = HashMap<String, String>()
            map["button.name"] = "saving_accounts_tab"
            val atdc = AdobeTrackingDataClass(
                "accounts_summary",
                null,
                null,
                "click_saving_accounts_tab",
                map,
                BusinessLineToTrack.BOTH
            )
            AdobeTracking.trackAction(
                "Click on SAVING ACCOUNTS tab",
                atdc
            )
        } else if (family.name.equals("lifeinsurance", true)) {
            val map = HashMap<String, String>()
            map["button.name"] = "insurances_tab"
            val atdc = AdobeTrackingDataClass(
                "accounts_summary",
                null,
                null,
                "click_insurances_tab",
                map,
                BusinessLineToTrack.BOTH
            )
            AdobeTracking.trackAction(
                "Click on INSURANCES tab",
                atdc
            )
        }
    }

    /**
     * Only the ACCOUNT and SAVINGS opening types are tracked, both under the RETAIL business line;
     * other ordinals record nothing.
     */
    private fun trackOpenAccountButtonClickActions(openingType: Int) {
        if (openingType == OpeningType.ACCOUNT.ordinal) {
            val map = HashMap<String, String>()
            map["section.name"] = "current_account"
            map["button.name"] = "open_account_link"
            val atdc = AdobeTrackingDataClass(
                "accounts_summary",
                "open_account",
                "open_account_step1_click_open_account_link",
                "click_open_account_link",
                map,
                BusinessLineToTrack.RETAIL
            )
            AdobeTracking.trackAction(
                "Click on OPEN AN ACCOUNT link",
                atdc
            )
        } else if (openingType == OpeningType.SAVINGS.ordinal) {
            val map = HashMap<String, String>()
            map["section.name"] = "savings_account"
            map["button.name"] = "open_saving_account_link"
            val atdc = AdobeTrackingDataClass(
                "accounts_summary",
                "open_saving_account",
                "open_saving_account_step1_click_open_saving_account_link",
                "click_open_saving_account_link",
                map,
                BusinessLineToTrack.RETAIL
            )
            AdobeTracking.trackAction(
                "Click on OPEN A SAVING ACCOUNT link",
                atdc
            )
        }
    }
}
