/*
 * Shows the card screen inside SynthesisActivity: a swipeable card header, a movements list
 * grouped by date and an administration list of setting cards, switched by the host's tab layout.
 * The lifecycle drives the flow. onStart subscribes to the event bus for period, movement and
 * primary contract changes, and onResume reads the selected account from the shared bus-line
 * model, builds both adapters and wires the header and tabs. Choosing a card or a period writes it
 * back into the shared family model and asks the movements model to fetch. Receivers on the bus
 * rebuild rows and start the lock and e-commerce eligibility checks, and handleHideLoader keeps
 * two completion flags so the loader closes only after both checks report.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.CardsHeaderViewPagerAdapter
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.StickyHeaderItemDecoration
import lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.adapters.CardsMovementsAdapter
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.SettingsCardView
import lu.cyvanex.spm.core.utils.cardView.credit_card.CreditCardPeriodView
import lu.cyvanex.spm.core.utils.cardView.credit_card.CreditCardPeriodViewInterface
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards.CreditCardECommerceController
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards.CreditCardLockedController
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.domain.creditcards.movements.SPMCreditCardsMvt
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.models.cards.SPMCreditCardsMvtModel
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel
import lu.cyvanex.spm.data.services.payment.requests.LockAndUnlockRequest
import lu.cyvanex.spm.data.utils.lists.SPMListItem
import lu.cyvanex.spm.data.utils.network.logError.LogError
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

/**
 * The host must be SynthesisActivity: nearly every method casts activity to it, so any other host
 * makes those casts throw ClassCastException. The fragment also implements
 * CreditCardPeriodViewInterface, so it receives period choices through periodSelected.
 */
class CardMovement : SPMFragment(), CreditCardPeriodViewInterface {

    /**
     * This is the shared bus. The three receivers below are created once and kept in fields, so
     * onStop can unregister the same instances that onStart registered.
     */
    private val eventBus = SPMEventBus.getInstance()
    private var notificationReceiverOnCreditCardPeriodChange: SPMNotificationReceiver? = null
    private var notificationReceiverOnCardMovementChange: SPMNotificationReceiver? = null
    private var notificationReceiverFamilyChanged: SPMNotificationReceiver? = null
    /**
     * The movements adapter is rebuilt on every onResume, starting empty, and is filled only
     * through loadViewWithArray.
     */
    private var creditCardsMovementsAdapter: CardsMovementsAdapter? = null
    /**
     * Holds the period currently shown. initPeriod sets it to the contract's first period and
     * periodSelected replaces it.
     */
    private var period: SPMCreditCardsPeriod? = null
    var currentFamily: SPMFamily? = null
    var selectedAccount: SPMAccount? = null
    /**
     * Read once, when the fragment instance is constructed, so a later change of the bus line's
     * selected primary contract is not seen through this field. Several methods read
     * selectPrimaryContractModel fresh instead.
     */
    var primaryContractModel: SPMPrimaryContractModel? =
        SPMMainModelBusLine.getInstance().selectPrimaryContractModel
    private var isCardLockedController: CreditCardLockedController? = null
    private var eCommerceController: CreditCardECommerceController? = null
    /**
     * These two flags track completion of the two eligibility checks. handleHideLoader combines
     * them and resets them.
     */
    var isECommerceEligibleLoaderDone = false
    var cardLockedEligibilityLoaderDone = false
    private var cardsListAdapter: RecyclerViewAdapter? = null
    /**
     * Assigned in initVariable during onResume. It is null before the first onResume, so calls
     * made through it from onStart do nothing.
     */
    var synthesisActivity: SynthesisActivity? = null
    private var layoutView: View? = null
    /**
     * Kept so onResume can remove the previous sticky-header decoration before adding a new one.
     * Without the removal, each resume would stack one more decoration on the same list.
     */
    private var stickyHeaderDecoration: StickyHeaderItemDecoration? = null

    /**
     * Tracks the screen state once per instance and builds both eligibility controllers before any
     * receiver can reach them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackCardsState()
        eCommerceController = CreditCardECommerceController(this)
        isCardLockedController = CreditCardLockedController(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutView = inflater.inflate(R.layout.fragment_credit_card_movement, container, false)
        return layoutView
    }

    /**
     * The receivers are registered before refreshFamilyReady renders the data already held, so
     * state changes that follow are caught.
     */
    override fun onStart() {
        super.onStart()
        registerOnCreditCardPeriodChange()
        registerOnCardMovementChange()
        registerToEventFamilyChanged()
        refreshFamilyReady()
        // While comeForLinkedAccount is set (linkedAccountClickListener sets it), starting this
        // fragment sends the user straight back to account movements. This happens only when the
        // activity reports this fragment as its current one, and the navigation action carries the
        // same flag as isBglAccount.
        if ((activity as SynthesisActivity).comeForLinkedAccount && (activity as SynthesisActivity).getCurrentFragment() is CardMovement) {
            val action = CardMovementDirections.actionCreditCardMovementsFragmentToAccountMovementsFragment()
            action.isBglAccount = (activity as SynthesisActivity).comeForLinkedAccount
            (activity as SynthesisActivity).navController?.navigate(action)
        }
    }

    /**
     * Undoes the registrations made in onStart.
     */
    override fun onStop() {
        super.onStop()
        eventBus.unregisterOn(
            "CREDIT_CARDS_MVT_STATE_CHANGE",
            notificationReceiverOnCardMovementChange
        )
        notificationReceiverOnCreditCardPeriodChange?.let {
            eventBus.unregisterOn("CREDIT_CARDS_PERIOD_STATE_CHANGE", it)
        }
        notificationReceiverFamilyChanged?.let {
            eventBus.unregisterOn("PRIMARY_CONTRACT_STATE_CHANGE", it)
        }
        // The check guards access to the activity's listener field, which configureHeader assigns.
        // The tab listener is removed only once that field has been set.
        if (synthesisActivity?.isListenerInitialized() == true) {
            synthesisActivity?.getTabLayout()?.removeOnTabSelectedListener(
                (activity as SynthesisActivity).listener
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset so a new fragment instance opens on the movements tab. While this instance lives,
        // onResume reselects whatever tab was stored here.
        synthesisActivity?.selectedCardActionTab = 0
    }

    override fun onResume() {
        super.onResume()
        // Without a selected account nothing below can be built. The case is reported to the
        // server, the user is sent back, and all setup is skipped.
        if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount == null) {
            LogError.logDataProtectionErrorToServer(
                spmContext,
                javaClass.name,
                Thread.currentThread().stackTrace[2].methodName,
                Thread.currentThread().stackTrace[2].lineNumber
            )
            (activity as SynthesisActivity).onBackPressed()
            return
        }
        // Order matters here. initVariable fills synthesisActivity, selectedAccount and
        // currentFamily, and initPeriod sets period. configureHeader needs all of these to move
        // the pager to the card and call periodSelected.
        initVariable()
        initPeriod()
        configureHeader()
        // Requires creditCardsPeriods to be non-null, since the !! throws otherwise; an empty list
        // passes. The adapter starts with no rows and receives them later through updateList.
        creditCardsMovementsAdapter = CardsMovementsAdapter(activity as SynthesisActivity,
            ArrayList<Any>(),
            activationClickListener(),
            linkedAccountClickListener(),
            null,
            selectedAccount,
            primaryContractModel?.creditCardsPeriods!!,
            synthesisActivity as DrawerActivity,
            this)
        // The adapter and a new LinearLayoutManager are set on every resume, replacing those from
        // the previous resume.
        view!!.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView).adapter =
            creditCardsMovementsAdapter
        view!!.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        // A decoration is built only when the adapter exists, and after the assignment above it
        // always does.
        var decoration: StickyHeaderItemDecoration? = null
        if (creditCardsMovementsAdapter != null) {
            decoration = StickyHeaderItemDecoration(creditCardsMovementsAdapter!!)
        }
        if (decoration != null) {
            val movementsRecyclerView = view?.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView)
            stickyHeaderDecoration?.let { movementsRecyclerView?.removeItemDecoration(it) }
            movementsRecyclerView?.addItemDecoration(decoration)
            stickyHeaderDecoration = decoration
        }
        cardsListAdapter = RecyclerViewAdapter(
            ArrayList(),
            getSPMContext().applicativeConstants.flavor,
            activity as DrawerActivity
        )
        // Restores a non-zero tab after returning to this screen. select() fires the listener
        // installed in configureHeader when the tab is not already selected, and that listener
        // swaps the visible list.
        if (synthesisActivity?.selectedCardActionTab != 0) {
            synthesisActivity?.getTabLayout()?.getTabAt(
                synthesisActivity?.selectedCardActionTab!!
            )?.select()
        }
        displayCardsManagementView()
        view!!.findViewById<MaterialButton>(R.id.button_discover_cards).setOnClickListener(
            dicoverCardsClickListener()
        )
        synthesisActivity?.topMenu?.disabledPrimaryContractsSpinner()
    }

    /**
     * Works on the activity's injected header views, not on this fragment's layout. The loop finds
     * the selected account's index among the family accounts, ignoring entries of type
     * discover_cards, then moves the pager there and fetches movements for the current period. For
     * example, a selected account at index 2 sets page 2 and calls periodSelected once.
     */
    private fun configureHeader() {
        synthesisActivity?.hideAccountRibUiElements()
        if (currentFamily != null && synthesisActivity != null) {
            synthesisActivity?.setupHeaderForCardsMovements(
                CardsHeaderViewPagerAdapter(
                    currentFamily!!,
                    requireContext(),
                    synthesisActivity!!
                )
            )
        }
        val selectedFamilyTextView =
            synthesisActivity?.viewToInject?.findViewById<TextView>(R.id.card_title_header)
        val viewPagerHeader =
            synthesisActivity?.viewToInject?.findViewById<ViewPager>(R.id.cards_view_pager_header)
        selectedFamilyTextView?.text = selectedAccount?.label?.trim()
        currentFamily?.accountList?.forEachIndexed { index: Int, spmAccount: SPMAccount ->
            if (spmAccount.type != "discover_cards" &&
                spmAccount == selectedAccount
            ) {
                viewPagerHeader?.currentItem = index
                period?.let {
                    periodSelected(it)
                }
            }
        }
        // Each selected page picks the matching account, or shows the discover view past the last
        // account. The title is then relabelled from the new selection.
        viewPagerHeader?.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    changeSelectedCardSlider(position)
                    selectedFamilyTextView?.text = selectedAccount?.label?.trim()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        )
        // The old listener is detached before a new one replaces it in the activity's field, so
        // the tab layout does not keep calling listeners from earlier resumes.
        if (synthesisActivity?.isListenerInitialized() == true) {
            synthesisActivity?.getTabLayout()?.removeOnTabSelectedListener((activity as SynthesisActivity).listener)
        }
        // Position 0 shows the movements list and any other position shows the administration
        // list. The position is stored on the activity so onResume can reselect it; a null tab
        // counts as 0.
        synthesisActivity?.listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                synthesisActivity?.selectedCardActionTab = tab?.position ?: 0
                if (tab?.position == 0) {
                    trackCardOutstandingTabAction()
                    view?.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(R.id.cardsMovementsManagementRecyclerView)?.visibility = View.GONE
                } else {
                    trackAdministrationTabAction()
                    view?.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.cardsMovementsManagementRecyclerView)?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        synthesisActivity?.getTabLayout()?.addOnTabSelectedListener((activity as SynthesisActivity).listener)
    }

    /**
     * Finds the header page whose view tag equals the selected account's creditCardReference and
     * rebinds it with that account. Nothing happens when no attached page carries that tag, or
     * when the pager's adapter is not a CardsHeaderViewPagerAdapter.
     */
    fun refreshHeader() {
        val viewPagerHeader =
            synthesisActivity?.viewToInject?.findViewById<ViewPager>(R.id.cards_view_pager_header)
        val layout = viewPagerHeader
            ?.findViewWithTag<ConstraintLayout>(
                this.selectedAccount
                    ?.creditCardReference
            )
        val selectedAccount = this.selectedAccount
        if (selectedAccount != null && layout != null) {
            (viewPagerHeader.adapter as? CardsHeaderViewPagerAdapter)?.bind(
                selectedAccount,
                layout
            )
        }
    }

    /**
     * A position inside the account list selects that account. For example, with three accounts,
     * position 1 picks the second account, returns to tab 0, stores the account in the shared
     * family model and fetches its movements. Position 3 or higher hides both lists and shows the
     * discover view instead.
     */
    fun changeSelectedCardSlider(position: Int) {
        trackSwipeCardsAction()
        if (position < (currentFamily?.accountList?.size ?: 0)) {
            synthesisActivity?.selectedCardActionTab = 0
            synthesisActivity?.getTabLayout()?.getTabAt(0)?.select()
            selectedAccount = currentFamily?.accountList?.get(position)
            val familyModel =
                SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel
            familyModel?.selectedAccount =
                selectedAccount
            // On every card change the period restarts at the contract's first period, not at the
            // one previously chosen. With no periods, no fetch is made.
            val period = primaryContractModel?.creditCardsPeriods?.get(0)
            if (period != null) {
                periodSelected(period)
            }
            view!!.findViewById<ConstraintLayout>(R.id.view_discover_cards)
                .setVisibility(View.GONE)
            view!!.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView)
                .setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView)
                .setVisibility(View.GONE)
            view!!.findViewById<RecyclerView>(R.id.cardsMovementsManagementRecyclerView)
                .setVisibility(View.GONE)
            view!!.findViewById<ConstraintLayout>(R.id.view_discover_cards)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Rebuilds the administration cards from scratch. The characteristics card is always present;
     * the limit, e-commerce and lock cards depend on app code, card state, feature flags and
     * shared eligibility. For example, an activated non-debit card with every flag on, eligible
     * and unlocked, yields characteristics, limit, e-commerce and lock. The method returns early
     * when detached, because each card needs a DrawerActivity.
     */
    fun displayCardsManagementView() {
        if (activity == null) {
            return
        }
        val list = java.util.ArrayList<View>()
        val characteristicsCard = SettingsCardView(
            CardViewType.CREDITCARDCHARACTERISTICS,
            characteristicsCardViewClickListener(),
            activity as DrawerActivity
        )
        characteristicsCard.cardViewState = CardViewLayout.ENABLE
        list.add(characteristicsCard)
        // The limit card is considered only for app codes other than SPM_WM, and then only for an
        // activated card whose debit field is false.
        if (SPMModel.getInstance()
                .getAppCode(spmContext.applicativeConstants.flavor) != "SPM_WM"
        ) {
            if (this.selectedAccount?.isCardActivated == true) {
                if (this.selectedAccount?.debit == false) {
                    val changeLimitCard = SettingsCardView(
                        CardViewType.CREDITCARDLIMITACCESS,
                        changeLimitCardViewClickListener(),
                        activity as DrawerActivity
                    )
                    // When the flag is off, the card is still added, but in DISABLE state. Its
                    // click listener then shows the unavailable-functionality dialog.
                    if (SPMMainModelBusLine.getInstance()
                            .featureFlippingModel.paymentFeatureFlipping.cards_limit
                    ) {
                        changeLimitCard.cardViewState = CardViewLayout.ENABLE
                    } else {
                        changeLimitCard.cardViewState = CardViewLayout.DISABLE
                    }
                    list.add(changeLimitCard)
                }
            }
        }
        // The e-commerce card needs both the visibility flag and the shared eligibility result.
        // The separate enabled flag only chooses between ENABLE and DISABLE.
        if (SPMMainModelBusLine.getInstance()
                .featureFlippingModel.paymentFeatureFlipping.e_commerce_visible &&
            SPMMainModelBusLine.getInstance().cardIsEligibleECommerce
        ) {
            val paramECommerceCardView = SettingsCardView(
                CardViewType.CREDITCARDECOMMERCE,
                paramECommerceCardViewClickListener(),
                activity as DrawerActivity
            )
            if (SPMMainModelBusLine.getInstance()
                    .featureFlippingModel.paymentFeatureFlipping.e_commerce_enabled
            ) {
                paramECommerceCardView.cardViewState = CardViewLayout.ENABLE
            } else {
                paramECommerceCardView.cardViewState = CardViewLayout.DISABLE
            }
            list.add(paramECommerceCardView)
        }
        if (SPMMainModelBusLine.getInstance()
                .featureFlippingModel.paymentFeatureFlipping.card_lock_enabled &&
            SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardEligible
        ) {
            // The card type follows the current lock state: an unlocked card offers LOCK and a
            // locked one offers UNLOCK. Both use the same listener, which passes the lock state
            // on.
            if (!SPMMainModelBusLine.getInstance()
                    .lockedUnlockedModel.isCardLocked
            ) {
                val paramUnlockCardView = SettingsCardView(
                    CardViewType.CREDITCARDLOCK,
                    paramUnlockCardViewClickListener(),
                    activity as DrawerActivity
                )
                paramUnlockCardView.cardViewState = CardViewLayout.ENABLE
                list.add(paramUnlockCardView)
            } else {
                val paramUnlockCardView = SettingsCardView(
                    CardViewType.CREDITCARDUNLOCK,
                    paramUnlockCardViewClickListener(),
                    activity as DrawerActivity
                )
                paramUnlockCardView.cardViewState = CardViewLayout.ENABLE
                list.add(paramUnlockCardView)
            }
        }
        // The adapter is attached here as well as filled, because onResume creates
        // cardsListAdapter just before calling this method.
        view?.findViewById<RecyclerView>(R.id.cardsMovementsManagementRecyclerView)
            ?.let {
                it.layoutManager = LinearLayoutManager(layoutView?.context)
                it.adapter = cardsListAdapter
            }
        cardsListAdapter?.cards = list
        cardsListAdapter?.setFooterType(null)
        cardsListAdapter?.notifyDataSetChanged()
    }

    private fun refreshFamilies(arrayUnit: List<SPMListItem>) {
    }

    private fun updateMovements() {
    }

    /**
     * Each detail screen is opened the same way: the tab layout and top container are hidden and
     * the toolbar's bottom margin is set to 0 before navigating.
     */
    private fun characteristicsCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            synthesisActivity?.getTabLayout()?.visibility = View.GONE
            synthesisActivity?.getTopContainer()?.visibility = View.GONE
            synthesisActivity?.setToolbarBottomMargin(0)
            (activity as SynthesisActivity).navController?.navigate(R.id.action_creditCardMovementsFragment_to_creditCardCharacteristicFragment)
        }
    }

    private fun changeLimitCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The flag is read again at click time, so a card that was shown while the flag was
            // off answers with the unavailable-functionality dialog instead of navigating.
            if (SPMMainModelBusLine.getInstance()
                    .featureFlippingModel.paymentFeatureFlipping.cards_limit
            ) {
                synthesisActivity?.getTabLayout()?.visibility = View.GONE
                synthesisActivity?.getTopContainer()?.visibility = View.GONE
                synthesisActivity?.setToolbarBottomMargin(0)
                (
                        activity as SynthesisActivity
                        ).navController?.navigate(R.id.action_creditCardMovementsFragment_to_changeCreditCardLimitFragment)
            } else {
                val dialog = AlertDialog.getDialog(
                    activity as SynthesisActivity,
                    AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY
                )
                dialog?.show()
            }
        }
    }

    private fun paramECommerceCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            if (SPMMainModelBusLine.getInstance()
                    .featureFlippingModel.paymentFeatureFlipping.e_commerce_enabled
            ) {
                synthesisActivity?.getTabLayout()?.visibility = View.GONE
                synthesisActivity?.getTopContainer()?.visibility = View.GONE
                synthesisActivity?.setToolbarBottomMargin(0)
                (
                        activity as SynthesisActivity
                        ).navController?.navigate(R.id.action_creditCardMovementsFragment_to_creditCardECommerceFragment)
            } else {
                val dialog = AlertDialog.getDialog(
                    activity as SynthesisActivity,
                    AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY
                )
                dialog?.show()
            }
        }
    }

    private fun paramUnlockCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The flag and eligibility are checked again, and when either is false the click does
            // nothing. The bundle carries the current lock state under lockedOrUnlocked and the
            // account's ibanAccount under the key creditCardReference.
            if (SPMMainModelBusLine.getInstance()
                    .featureFlippingModel.paymentFeatureFlipping.card_lock_enabled &&
                SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardEligible
            ) {
                synthesisActivity?.getTabLayout()?.visibility = View.GONE
                synthesisActivity?.getTopContainer()?.visibility = View.GONE
                synthesisActivity?.setToolbarBottomMargin(0)
                val bundle = Bundle()
                bundle.putBoolean(
                    "lockedOrUnlocked", SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardLocked
                )
                bundle.putString(
                    "creditCardReference",
                    selectedAccount?.ibanAccount
                )
                (activity as SynthesisActivity).navController?.navigate(
                    R.id.action_creditCardMovementsFragment_to_lockCreditCardFragment, bundle
                )
            }
        }
    }

    /**
     * Passes comeFromSelectedCreditCard to the activation destination, then finishes
     * SynthesisActivity straight after the navigate call.
     */
    private fun activationClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val bundle = Bundle()
            bundle.putBoolean(
                "comeFromSelectedCreditCard", (activity as SynthesisActivity).comeFromSelectedCreditCard
            )
            (activity as SynthesisActivity).navController?.navigate(
                R.id.action_creditCardMovementsFragment_to_cardActivationActivity, bundle
            )
            (activity as SynthesisActivity).finish()
        }
    }

    /**
     * Makes the card's linked account current and records the card on the activity before
     * navigating. Setting comeForLinkedAccount also makes onStart repeat this navigation for as
     * long as the flag stays true.
     */
    private fun linkedAccountClickListener(): View.OnClickListener {
        return View.OnClickListener {
            (activity as SynthesisActivity).setLinkedAccountAsCurrent(selectedAccount)
            synthesisActivity?.selectedCreditCard = selectedAccount

            val action =
                CardMovementDirections.actionCreditCardMovementsFragmentToAccountMovementsFragment()
            action.isBglAccount = true;
            (activity as SynthesisActivity).comeForLinkedAccount = true;
            (activity as SynthesisActivity).navController?.navigate(action)
        }
    }

    private fun dicoverCardsClickListener(): View.OnClickListener {
        return View.OnClickListener {
            (activity as SynthesisActivity).navController?.navigate(
                R.id.action_creditCardMovementsFragment_to_nav_discover_credit_cards
            )
        }
    }

    /**
     * Takes the contract's first period as the starting one. An empty list is reported to the
     * server, leaves period unchanged and returns false. A null creditCardsPeriods makes the !!
     * throw.
     */
    private fun initPeriod(): Boolean {
        return if (primaryContractModel?.creditCardsPeriods?.isNotEmpty()!!) {
            period = primaryContractModel?.creditCardsPeriods?.get(0)
            true
        } else {
            LogError.logDataProtectionErrorToServer(
                spmContext, javaClass.name, Thread.currentThread().stackTrace[2].methodName +
                        " - Card Period List is empty", Thread.currentThread().stackTrace[2].lineNumber
            )
            false
        }
    }

    /**
     * Reaches the period spinner only through the movements row at layout position 0. That row
     * must be laid out and be a ConstraintLayout that directly holds a CreditCardPeriodView;
     * otherwise nothing is initialised. With the rows from loadViewWithArray, a BLOCKED or LOCKED
     * row placed before PERIOD takes position 0.
     */
    private fun initPeriodSpinner(list: List<SPMCreditCardsPeriod>?) {
        if (list != null) {
            (view?.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView)?.layoutManager?.findViewByPosition(
                0
            ) as? ConstraintLayout)?.children?.forEach {
                if (it is CreditCardPeriodView) {
                    it.initPeriod(list, synthesisActivity!!, this)
                }
            }
        }
    }

    /**
     * Re-reads the account and its family from the bus line on every resume, so a card chosen on
     * another screen is picked up. The !! cannot fire here, because onResume has already returned
     * when no primary contract is selected.
     */
    private fun initVariable() {
        synthesisActivity = (activity as SynthesisActivity)
        val primaryContractModel =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel
        selectedAccount = primaryContractModel!!.familyModel.selectedAccount
        currentFamily = primaryContractModel.getFamilyForAccount(selectedAccount)
    }

    private fun registerOnCreditCardPeriodChange() {
        val primaryContractModel: SPMPrimaryContractModel? = this.primaryContractModel
        // When periods are already loaded, or there is no contract model, the spinner is
        // initialised directly and no receiver is registered.
        if (primaryContractModel == null || !primaryContractModel.creditCardsPeriods.isEmpty()) {
            initPeriodSpinner(this.primaryContractModel?.creditCardsPeriods)
            return
        }
        val currentStatOfKey: SPMDataState? =
            eventBus.getCurrentStatOfKey("CREDIT_CARDS_PERIOD_STATE_CHANGE")
        // A previous ERROR on the period key triggers a new fetch before subscribing.
        if (currentStatOfKey == SPMDataState.ERROR) {
            primaryContractModel.fetchCreditCardsPeriods(this.synthesisActivity?.spmContext)
        }
        // The receiver is created only once and reused on later starts. IN_PROGRESS shows the
        // host's loader, and READY initialises the spinner from the periods now held by the
        // contract model.
        if (this.notificationReceiverOnCreditCardPeriodChange == null) {
            this.notificationReceiverOnCreditCardPeriodChange =
                SPMNotificationReceiver { notification ->
                    when (notification?.dataState) {
                        SPMDataState.IN_PROGRESS -> {
                            val drawerActivity = (this@CardMovement.activity as? DrawerActivity)
                            drawerActivity?.showLoader()
                        }
                        SPMDataState.READY -> {
                            initPeriodSpinner(primaryContractModel.creditCardsPeriods)
                            updateMovements()
                        }
                        else -> {
                        }
                    }
                }
        }
        this.eventBus.registerOnceOn(
            "CREDIT_CARDS_PERIOD_STATE_CHANGE",
            this.notificationReceiverOnCreditCardPeriodChange
        )
    }

    /**
     * When movements are READY and a list exists, both eligibility checks start together. Both
     * depend on handleHideLoader to close the loader started on IN_PROGRESS.
     */
    private fun registerOnCardMovementChange() {
        if (this.notificationReceiverOnCardMovementChange == null) {
            this.notificationReceiverOnCardMovementChange = SPMNotificationReceiver { notification ->
                when (notification?.dataState) {
                    SPMDataState.IN_PROGRESS -> {
                        (this@CardMovement.activity as? DrawerActivity)?.showLoader()
                    }
                    SPMDataState.READY -> {
                        val creditCardsMvtList = primaryContractModel?.creditCardsMvtModel?.creditCardsMvtList
                        if (creditCardsMvtList != null) {
                            // The request pairs the card's creditCardReference with the current
                            // primary contract's reference, and either one may be null at this
                            // point.
                            val lockAndUnlockRequest = LockAndUnlockRequest(
                                selectedAccount?.creditCardReference, primaryContractModel?.currentPrimaryContract?.primaryContractReference
                            )
                            isCardLockedController?.getIsCardLockedEligibility(
                                lockAndUnlockRequest,
                                CardLockedEligibleHandler(this@CardMovement),
                                CardLockedEligibleErrorHandler(this@CardMovement)
                            )
                            eCommerceController?.isECommerceEligible(
                                ECommerceEligibleHandler(this@CardMovement),
                                {
                                    // The e-commerce error path marks only its own check as done,
                                    // so the loader still waits for the lock check.
                                    handleHideLoader(null, true)
                                }
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        this.eventBus.registerOnceOn(
            "CREDIT_CARDS_MVT_STATE_CHANGE", this.notificationReceiverOnCardMovementChange
        )
    }

    private fun registerToEventFamilyChanged() {
        if (this.notificationReceiverFamilyChanged == null) {
            this.notificationReceiverFamilyChanged =
                SPMNotificationReceiver { notification ->
                    when (notification?.dataState) {
                        // Any READY on the primary contract key runs refreshFamilyReady again,
                        // which rebuilds the movement rows.
                        SPMDataState.READY -> {
                            refreshFamilyReady()
                        }
                        else -> {
                        }
                    }
                }
        }
        this.eventBus.registerOnceOn(
            "PRIMARY_CONTRACT_STATE_CHANGE", this.notificationReceiverFamilyChanged
        )
    }

    /**
     * Builds the movement rows in a fixed order. An activable card gets only the activation title
     * and row, whatever the movements. Otherwise optional BLOCKED and LOCKED rows come first; a
     * debit card then gets its title, linked-account and lost-or-stolen rows, and a credit card
     * gets PERIOD, a title, then dated movements or EMPTY. The rows and the unfiltered movements
     * go to the adapter attached to the list; before the first onResume no adapter is attached and
     * the rows are dropped.
     */
    fun loadViewWithArray(listMvtData: List<SPMCreditCardsMvt>?) {
        // Skips the work while the host is finishing. Before onResume, synthesisActivity is null
        // and this check does not stop anything.
        if (synthesisActivity?.isFinishing == true) {
            return
        }
        val listData: ArrayList<Any> = ArrayList()
        if (selectedAccount?.isCardActivable == true) {
            listData.add(CardsMovementsAdapter.CardsMovementsItemType.TITLE_ACTIVABLE)
            listData.add(CardsMovementsAdapter.CardsMovementsItemType.ACTIVATION)
        } else {
            if (selectedAccount?.isCardBlocked == true) {
                listData.add(CardsMovementsAdapter.CardsMovementsItemType.BLOCKED)
            }
            if (SPMMainModelBusLine.getInstance()
                    .featureFlippingModel.paymentFeatureFlipping.card_lock_enabled &&
                SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardEligible &&
                SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardLocked
            ) {
                listData.add(CardsMovementsAdapter.CardsMovementsItemType.LOCKED)
            }
            if (selectedAccount?.debit == true) {
                listData.add(CardsMovementsAdapter.CardsMovementsItemType.TITLE_DEBIT)
                listData.add(CardsMovementsAdapter.CardsMovementsItemType.LINKEDACCOUNT)
                listData.add(CardsMovementsAdapter.CardsMovementsItemType.DEBIT_LOST_STOLEN)
            } else {
                listData.add(CardsMovementsAdapter.CardsMovementsItemType.PERIOD)
                listData.add(CardsMovementsAdapter.CardsMovementsItemType.TITLE_DEFAULT)
                val data = ArrayList<SPMCreditCardsMvt>()
                listMvtData?.forEach {
                    // Movements whose i18ndescription equals
                    // mouvements_carte_credit.autre.total_depense, ignoring case, are left out of
                    // the rows. If this leaves nothing, a single EMPTY row is shown.
                    val condition =
                        it.i18ndescription != null &&
                                it.i18ndescription
                                    .equals(
                                        "mouvements_carte_credit.autre.total_depense",
                                        ignoreCase = true
                                    )
                    if (!condition) {
                        it.let { it1 -> data.add(it1) }
                    }
                }
                if (data.isNotEmpty()) {
                    listData.addAll(sortCardMovementData(data))
                } else {
                    listData.add(CardsMovementsAdapter.CardsMovementsItemType.EMPTY)
                }
            }
        }

        (view?.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView)?.adapter as? CardsMovementsAdapter)
            ?.updateList(
                listData,
                listMvtData, selectedAccount
            )
    }

    /**
     * Produces header strings followed by their movements, e.g. dates A, A, B give [header A, m1,
     * m2, header B, m3]. The movements are sorted newest first, so each date gets one header.
     */
    private fun sortCardMovementData(listData: List<SPMCreditCardsMvt>): ArrayList<Any> {
        val data: ArrayList<Any> = ArrayList()
        // Operation dates are parsed as dd.MM.yyyy. Text in another form makes parse throw
        // ParseException, which is not caught here. Headers are written in the device locale as
        // weekday, day, month name and year.
        val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val dateCompleteFormat = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault())
        // Sorting uses the parsed date, not the string, so dates order correctly across months and
        // years. A null or empty date gives a null key, and descending order places those
        // movements after all dated ones.
        val sortedData = listData.sortedByDescending { mvt ->
            mvt.operationDate?.takeIf { it.isNotEmpty() }?.let { dateFormat.parse(it) }
        }
        var currentDate = ""
        // a date header is added before each run of movements sharing the same operation date
        sortedData.forEach { operation ->
            if (currentDate.isEmpty()) {
                // The first dated movement opens the first group. Its header is added here, and
                // the check below then adds the movement itself, because its date now equals
                // currentDate.
                currentDate = operation.operationDate
                if (currentDate.isNotEmpty()) {
                    currentDate = operation.operationDate
                    data.add(dateCompleteFormat.format(dateFormat.parse(currentDate) ?: ""))
                }
            }
            if (!(operation.operationDate == null || currentDate.isEmpty())) {
                if (operation.operationDate.equals(currentDate)) {
                    data.add(operation)
                } else {
                    // A different date closes the current group: currentDate moves on, a header
                    // for the new date is added, and then the movement.
                    currentDate = operation.operationDate
                    if (currentDate.isNotEmpty()) {
                        currentDate = operation.operationDate
                        data.add(
                            dateCompleteFormat.format(
                                dateFormat.parse(operation.operationDate) ?: ""
                            )
                        )
                    }
                    data.add(operation)
                }
            }
        }
        return data
    }

    /**
     * Uses the contract's family list, unless a synthesis currency is selected and dicoFamilies
     * has an entry for it; in that case that currency's families are used. arrayUnit holds each
     * family followed by its accounts.
     */
    private fun refreshFamilyReady() {
        val arrayUnit: ArrayList<SPMListItem> = ArrayList()
        val primaryContractModel =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel
        var families: List<SPMFamily>? = primaryContractModel?.familyList
        if (primaryContractModel?.selectedCurrencyForSynthesis != null && primaryContractModel.dicoFamilies != null) {
            val familyModel =
                primaryContractModel.dicoFamilies[primaryContractModel.selectedCurrencyForSynthesis]
            if (familyModel != null) {
                families = familyModel.families
            }
        }
        if (families != null) {
            for (family: SPMFamily in families) {
                arrayUnit.add(family)
                arrayUnit.addAll(family.accountList)
            }
        }
        refreshFamilies(arrayUnit)
        // The movements are read from the primaryContractModel field captured at construction, not
        // from the model read above.
        var creditCardsMvtList: List<SPMCreditCardsMvt>? = null
        val creditCardsMvtModel: SPMCreditCardsMvtModel? =
            this.primaryContractModel?.creditCardsMvtModel
        if (creditCardsMvtModel != null) {
            creditCardsMvtList = creditCardsMvtModel.creditCardsMvtList
        }
        loadViewWithArray(creditCardsMvtList)
    }

    /**
     * With card lock disabled, the loader is hidden at once and the flags are left untouched.
     * Otherwise a null argument leaves its flag as it is. For example, (null, true) followed by
     * (true, null) hides the loader on the second call.
     */
    fun handleHideLoader(cardLockedCall: Boolean?, eCommerceCall: Boolean?) {
        if (!SPMMainModelBusLine.getInstance().featureFlippingModel.paymentFeatureFlipping.card_lock_enabled) {
            (activity as? DrawerActivity)?.hideLoader()
            return
        }
        if (cardLockedCall != null) {
            cardLockedEligibilityLoaderDone = cardLockedCall
        }
        if (eCommerceCall != null) {
            isECommerceEligibleLoaderDone = eCommerceCall
        }
        // Both flags are reset after hiding, so the next pair of eligibility checks must complete
        // again before the loader closes.
        if (cardLockedEligibilityLoaderDone && isECommerceEligibleLoaderDone) {
            (activity as? DrawerActivity)?.hideLoader()
            cardLockedEligibilityLoaderDone = false
            isECommerceEligibleLoaderDone = false
        }
    }

    /**
     * Stores the period both here and in the shared family model, then asks the movements model to
     * fetch for the selected account and that period. It is called from configureHeader and
     * changeSelectedCardSlider, and CreditCardPeriodView receives this fragment in
     * initPeriodSpinner.
     */
    override fun periodSelected(period: SPMCreditCardsPeriod) {
        this.period = period
        val primaryContractModel =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel
        primaryContractModel?.familyModel?.selectedPeriod = period
        primaryContractModel?.creditCardsMvtModel?.fetchCreditCardsMvt(
            synthesisActivity?.spmContext, selectedAccount, period
        )
    }

    /**
     * Sends the screen-state event for the credit_card_operations page, once per instance from
     * onCreate, with no extra data.
     */
    private fun trackCardsState() {
        val trackingData: HashMap<String, String> = HashMap<String, String>()
        val dataClass =
            AdobeTrackingDataClass(
                "credit_card_operations", null, null, null, trackingData, BusinessLineToTrack.BOTH
            )
        AdobeTracking.trackState(dataClass)
    }

    /**
     * Sent each time a header page is selected, including a selection of the discover position
     * past the last account.
     */
    private fun trackSwipeCardsAction() {
        val trackingData: HashMap<String, String> = HashMap<String, String>()
        trackingData.put("button.name", "swipe_card_widget")
        val dataClass =
            AdobeTrackingDataClass(
                "credit_card_operations",
                null,
                null,
                "swipe_card_pictures",
                trackingData,
                BusinessLineToTrack.BOTH
            )
        AdobeTracking.trackAction(
            "Swipe CARDS pictures", dataClass
        )
    }

    /**
     * Sent from the tab listener whenever a non-zero tab is selected, including the reselection
     * that onResume performs.
     */
    fun trackAdministrationTabAction() {
        val trackingData: HashMap<String, String> = HashMap<String, String>()
        trackingData.put("button.name", "card_administration_tab")
        val dataClass =
            AdobeTrackingDataClass(
                "credit_card_operations",
                null,
                null,
                "click_card_administration_tab",
                trackingData,
                BusinessLineToTrack.BOTH
            )
        AdobeTracking.trackAction(
            "Click on ADMINISTRATION tab", dataClass
        )
    }

    /**
     * Sent when tab 0 is selected. changeSelectedCardSlider also selects tab 0 programmatically,
     * so a card change can send this event when another tab was showing.
     */
    fun trackCardOutstandingTabAction() {
        val trackingData: HashMap<String, String> = HashMap<String, String>()
        trackingData.put("button.name", "card_outstanding_tab")
        val dataClass =
            AdobeTrackingDataClass(
                "credit_card_operations",
                null,
                null,
                "click_card_outstanding_tab",
                trackingData,
                BusinessLineToTrack.BOTH
            )
        AdobeTracking.trackAction(
            "Click on CARD OUTSTANDING tab", dataClass
        )
    }
}
