/*
 * Hosts the account synthesis screens: it reads launch extras to decide which movements screen to
 * open, swaps the collapsing header for each sub-screen, and routes back presses to the dashboard,
 * the drawer or the default back stack. onCreate restores saved flags and registers the signature
 * result launcher. onStart then reads the intent extras and navigates with the nav controller,
 * unless a restore, an open rib or notice, background state or a pending app-to-app execution
 * blocks it. The flags set there are read again by onBackPressed, written in onSaveInstanceState
 * and read back on recreation. Selected accounts are written into the shared SPMMainModelBusLine
 * singleton rather than kept here.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import java.util.Locale

import lu.cyvanex.spm.SPMApplication
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.ContainerActivityType
import lu.cyvanex.spm.core.activities.navigateWithTryCatch
import lu.cyvanex.spm.core.activities.modules.GenericSuccessErrorFragment
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.AccountMovementsFragment
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters.CardsHeaderViewPagerAdapter
import lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.CardMovement
import lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.ChangeCreditCardLimitFragment
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.Constants.ValidationType
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.data.domain.aggregation.Bank
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

/**
 * Extends ContainerActivityType; each setupHeader variant below fills that base class's header
 * fields (viewToInject, viewNewOrViewToKeep, viewToHide, needTabLayout, headerTypeMultiplier)
 * after calling resetView.
 */
class SynthesisActivity : ContainerActivityType() {

    /**
     * Launch-origin flags are read from intent extras in onStart and kept across recreation by
     * onSaveInstanceState. onBackPressed uses them to pick where back leads.
     */
    var comeFromWidget = false
    var comeFromSelectedAccount = false
    var comeFromSelectedCreditCard = false
    var comeFromDocument = false
    /**
     * Holds a family name or one of the ARG_VIEW_SELECT_MOVEMENT values. It decides which
     * movements screen opens and which family is searched for the selected credit card, and both
     * comparisons ignore case.
     */
    var selectedMovements: String? = null
    /**
     * Set from the ARG_COME_FROM_DOCUMENT extra in setTab, overridden by saved state when present,
     * and cleared when back is pressed on account movements.
     */
    var selectedAccountActionTab = false
    /**
     * Index of the card tab to show: 0 is the first label set in setupHeaderForCardsMovements
     * (balance) and 1 the second (management).
     */
    var selectedCardActionTab = 0
    /**
     * Late-initialised; call isListenerInitialized before reading it, because reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: TabLayout.OnTabSelectedListener
    var comeForLinkedAccount = false
    /**
     * Card account found in onStart by family name and credit card reference, or restored from
     * saved state; when set, setCardAccountAsCurrent selects it directly instead of searching.
     */
    var selectedCreditCard: SPMAccount? = null
    var isBglAccount: Boolean = false

    /**
     * Created in onCreate, because the AndroidX result API requires registration before the
     * activity reaches STARTED.
     */
    var registerForGenericSignatureActivityResult: ActivityResultLauncher<Intent>? = null
    var face: Typeface? = null
    var headerView: View? = null
    /**
     * When any of these three is true, the next onStart skips intent handling and clears all
     * three, so each one suppresses a single pass of launch navigation.
     */
    var ribIsOpened = false
    var noticeIsOpened = false
    var stateRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTab runs before restoreStateOnRotation, so a saved selectedAccountActionTab overrides
        // the value taken from the intent.
        setTab()
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()
        // Sets stateRestored on recreation, which makes the following onStart skip re-reading the
        // launch intent and re-navigating.
        restoreStateOnRotation(savedInstanceState)
        face = ResourcesCompat.getFont(context, R.font.bnpp_sans)
        setupHeader()
        // Must stay in onCreate; registering the launcher after the activity has started throws
        // IllegalStateException.
        registerOnGenericSignatureActivityResult()
    }

    override fun onStart() {
        super.onStart()
        launchPingTimer()
        launchAutoLogoutTimer(this)
        showSystemButtons()
        // Paired with unRegisterToDashboardReady in onStop, so the registration lasts only between
        // start and stop.
        registerOnDashboardReady()
        getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
        // Intent handling runs only when nothing asks to skip it; each skipping path below clears
        // the three flags so the next onStart proceeds normally.
        if (!ribIsOpened && !noticeIsOpened && !stateRestored) {
            if (!SPMApplication.isInBackground) {
                // EXECUTE is set by the signature result callback on RESULT_OK, so coming back
                // from that flow does not replay the launch navigation.
                if (SPMMainModelBusLine.getInstance().app2AppState != App2AppState.EXECUTE) {
                    registerOnSpinnerStateChanged()
                    comeForLinkedAccount =
                        intent.getBooleanExtra(ARG_COME_FOR_LINKED_ACCOUNT, false)
                    if (intent.getStringExtra(ARG_SELECTED_MOVEMENT) != null) {
                        selectedMovements = intent.getStringExtra(ARG_SELECTED_MOVEMENT)
                        // Removed so a later onStart does not search again; the value itself stays
                        // in selectedMovements and is saved with the instance state.
                        intent.removeExtra(ARG_SELECTED_MOVEMENT)
                        if (intent.getStringExtra(
                                ARG_SELECTED_CREDIT_CARD_REF
                            ) != null
                        ) {
                            val selectedCreditCardRef =
                                intent.getStringExtra(ARG_SELECTED_CREDIT_CARD_REF)
                            val selectedPrimaryContract =
                                SPMMainModelBusLine.getInstance().selectPrimaryContractModel
                            // Scans every family whose name equals selectedMovements ignoring case
                            // and keeps the last account whose creditCardReference matches. With
                            // no match selectedCreditCard keeps its earlier value, and a null
                            // contract or family list skips the search.
                            selectedPrimaryContract?.familyList?.let { list ->
                                for (family in list) {
                                    if (family.name.equals(selectedMovements, ignoreCase = true)) {
                                        family.accountList.forEach {
                                            if (it.creditCardReference == selectedCreditCardRef) {
                                                selectedCreditCard = it
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    comeFromDocument = intent.getBooleanExtra(ARG_COME_FROM_DOCUMENT, false)
                    comeFromWidget = intent.getBooleanExtra(ARG_COME_FROM_WIDGET, false)
                    // ORed so a true value set earlier or restored survives an onStart whose
                    // intent no longer carries the extra, which the selected-account branch below
                    // removes.
                    comeFromSelectedAccount = comeFromSelectedAccount ||
                        intent.getBooleanExtra(ARG_COME_FROM_SELECTED_ACCOUNT, false)
                    comeFromSelectedCreditCard =
                        intent.getBooleanExtra(ARG_COME_FROM_SELECTED_CC, false)
                    isBglAccount = intent.getBooleanExtra(ARG_IS_BGL_ACCOUNT, false)
                    if (comeFromWidget) {
                        val appBarConfiguration = AppBarConfiguration.Builder().build()
                        // With no nav controller the rest of onStart returns early, skipping every
                        // navigation below.
                        val controller = this.navController ?: return
                        NavigationUI.setupActionBarWithNavController(
                            this,
                            controller,
                            appBarConfiguration
                        )
                    }
                    if (!comeFromSelectedAccount) {
                        // Skipped when the card movements or limit screen is already current, so
                        // returning to it does not push the screen again.
                        if (comeFromSelectedCreditCard && getCurrentFragment() !is CardMovement &&
                            getCurrentFragment() !is ChangeCreditCardLimitFragment
                        ) {
                            // A goToManagementTab extra of true gives 1, which opens the
                            // management tab; absent or false gives 0, the balance tab.
                            selectedCardActionTab =
                                if (intent.getBooleanExtra(ARG_GO_TO_MANAGEMENT_TAB, false)) 1 else 0
                            selectedMovements =
                                ARG_VIEW_SELECT_MOVEMENT_CREDIT_CARD.lowercase(Locale.getDefault())
                            // The card movements destination always receives comeFromWidget=true
                            // in its arguments, whatever the actual launch origin.
                            val bundle = Bundle()
                            bundle.putBoolean(ARG_COME_FROM_WIDGET, true)
                            if (comeFromDocument && getCurrentFragment() !is AccountMovementsFragment) {
                                this.navController?.navigateWithTryCatch(
                                    getSPMContext(),
                                    R.id.action_nav_mes_comptes_to_creditCardMovementsFragment,
                                    bundle
                                )
                            } else {
                                this.navController?.navigateWithTryCatch(
                                    getSPMContext(),
                                    R.id.action_nav_mes_comptes_to_creditCardMovementsFragment,
                                    bundle
                                )
                            }
                        } else if (comeFromDocument && getCurrentFragment() !is AccountMovementsFragment
                        ) {
                            // Lowercases before matching, so "CreditCard" opens credit card
                            // movements and "ViewAccount" opens account movements with the
                            // isBglAccount flag. Null or any other value navigates nowhere.
                            when (selectedMovements?.lowercase(Locale.getDefault())) {
                                ARG_VIEW_SELECT_MOVEMENT_CREDIT_CARD -> {
                                    val dir =
                                        SynthesisFragmentImplDirections.actionNavMesComptesToCreditCardMovementsFragment()
                                    this.navController?.navigate(dir)
                                }
                                ARG_VIEW_SELECT_MOVEMENT_ACCOUNT -> {
                                    val dir =
                                        SynthesisFragmentImplDirections.actionNavMesComptesToAccountMovementsFragment()
                                    dir.setIsBglAccount(isBglAccount)
                                    this.navController?.navigate(dir)
                                }
                            }
                        }
                    } else if (intent.getBooleanExtra(ARG_COME_FROM_SELECTED_ACCOUNT, false)) {
                        // An account selected from outside opens account movements once, passing
                        // on the BGL flag from the intent.
                        intent.removeExtra(ARG_COME_FROM_SELECTED_ACCOUNT)
                        // Recorded so saved state and later screens see that account movements was
                        // opened.
                        selectedMovements =
                            ARG_VIEW_SELECT_MOVEMENT_ACCOUNT.lowercase(Locale.getDefault())
                        val dir =
                            SynthesisFragmentImplDirections.actionNavMesComptesToAccountMovementsFragment()
                        dir.setIsBglAccount(isBglAccount)
                        this.navController?.navigate(dir)
                    }
                } else {
                    // Clearing the flags here lets the next onStart handle the intent once the
                    // app-to-app execution is no longer pending.
                    ribIsOpened = false
                    noticeIsOpened = false
                    stateRestored = false
                }
            } else {
                // Same reset when the application is in the background, so the intent is read on a
                // later foreground start.
                ribIsOpened = false
                noticeIsOpened = false
                stateRestored = false
            }
        } else {
            // Consumes the one-time skip requested by an open rib, an open notice or a state
            // restore.
            ribIsOpened = false
            noticeIsOpened = false
            stateRestored = false
        }
    }

    override fun onResume() {
        super.onResume()
        // onStart runs before onResume, so ribIsOpened has already done its job of blocking one
        // onStart and is cleared here as well.
        ribIsOpened = false
        // Rebuilt on every resume, so changes made on other screens appear in the dropdown.
        topMenu?.setUpPrimaryContractsDropdown(getSPMContext())
    }

    override fun onStop() {
        super.onStop()
        unRegisterToDashboardReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the card selection held on the shared singleton, which outlives this activity.
        SPMMainModelBusLine.getInstance().lockedUnlockedModel.currentCardSelected = ""
    }

    /**
     * this method allow to get which tab was selected previous
     */
    private fun setTab() {
        // Only the document-origin extra is read; an intent without it gives false.
        selectedAccountActionTab =
            intent.getBooleanExtra(ARG_COME_FROM_DOCUMENT, false)
    }

    /**
     * setup multihead view account header
     */
    fun setupHeader() {
        // Inflated without a parent; the base class receives it through viewToInject.
        val view = layoutInflater.inflate(R.layout.account_synthesis_header, null)
        val titleView =
            view.findViewById<View>(R.id.account_movement_header_title)
        val headerViewToHide =
            view.findViewById<View>(R.id.account_movement_header_viewToHide)
        // Every header variant calls resetView before assigning the base-class header fields; keep
        // that order when adding a variant.
        resetView()
        newView = false
        viewToInject = view
        viewNewOrViewToKeep = titleView
        viewToHide = headerViewToHide
        needTabLayout = true
        needAnimation = true
        headerTypeMultiplier = ContainerActivityType.HeaderType.mediumPlus
        headerView = view
        // Only this variant sets the gradient background on the app bar.
        appBarLayout?.background = ContextCompat.getDrawable(context, R.drawable.gradient)
    }

    /**
     * setup the collapsed title header of the card e-commerce screen
     */
    fun setupHeaderForCardECommerce() {
        val view = layoutInflater.inflate(R.layout.header_title_ecommerce, null)
        val titleView = view.findViewById<View>(R.id.title_header)
        resetView()
        viewToInject = view
        viewNewOrViewToKeep = titleView
        needTabLayout = false
        needAnimation = true
        headerTypeMultiplier = ContainerActivityType.HeaderType.medium
        // Sizes the toolbar around the injected view, then offsets the content below it by the
        // pixel height from getHeaderHeights.
        initToolBarFixedSize(viewToInject)
        setToolbarBottomMargin(getHeaderHeights())
        // Starts collapsed, whereas the card and account movement headers expand.
        appBarLayout?.setExpanded(false)
        headerView = view
    }

    /**
     * setup the cards movements header with its cards pager and tabs
     */
    fun setupHeaderForCardsMovements(adapterCards: CardsHeaderViewPagerAdapter) {
        val view = layoutInflater.inflate(R.layout.cards_movements_header, null)
        val viewPager = view.findViewById<View>(R.id.cards_view_pager_header)
        val titleView = view.findViewById<View>(R.id.card_title_header)
        // pagerMargin is never changed, so the pager gets horizontal padding only, with zero top
        // and bottom padding.
        var pagerMargin = 0
        val pageMargin =
            resources.getDimension(R.dimen.pageMargin).toInt()
        var pagerPadding = resources.getDimension(R.dimen.pagePadding).toInt()
        // If the callback has run by the time padding is applied, its value replaces the default
        // from R.dimen.pagePadding.
        getStartAndEndMarginForCardsPageViewer {
            pagerPadding = it
        }
        (viewPager as ViewPager).setPageMargin(pageMargin)
        viewPager.setPadding(pagerPadding, pagerMargin, pagerPadding, pagerMargin)
        // Keeps three pages on each side of the current card alive instead of recreating them
        // while swiping.
        viewPager.offscreenPageLimit = 3
        // With clipToPadding off, neighbouring cards draw inside the side padding and peek out
        // beside the current card.
        viewPager.clipToPadding = false
        viewPager.adapter = adapterCards
        // The true argument makes the pager draw pages in reverse order while the transformer
        // animates them.
        viewPager.setPageTransformer(true, ExpandingViewPagerTransformer())
        resetView()
        newView = true
        viewToInject = view
        viewNewOrViewToKeep = titleView
        viewToHide = viewPager
        needAnimation = true
        needTabLayout = true
        // Order matters, because selectedCardActionTab uses these positions: 0 is balance, 1 is
        // management.
        tabLayoutListData = (
            listOf(
                resources.getString(R.string.account_card_movement_balance),
                resources.getString(R.string.account_card_movement_management)
            )
        )
        headerTypeMultiplier = ContainerActivityType.HeaderType.mediumPlus
        initHeader()
        appBarLayout?.setExpanded(true)
        headerView = view
    }

    /**
     * Set view to account movements fragment
     * @param isBglAccount Bgl Account
     * @param account SPMAccount
     */
    fun setupHeaderForAccountMovements(
        isBglAccount: Boolean,
        account: SPMAccount? = null,
        bank: Bank? = null
    ) {
        val view = layoutInflater.inflate(R.layout.account_movement_details_header, null)
        val titleView =
            view.findViewById<View>(R.id.account_movement_header_title)
        val amountView =
            view.findViewById<View>(R.id.account_movement_header_amount)
        val newAmountView =
            view.findViewById<View>(R.id.account_movement_header_amount_new)
        resetView()
        newView = true
        viewToInject = view
        viewNewOrViewToKeep = newAmountView
        // Title and amount are registered as views to hide, and newAmountView is the view kept.
        val viewsToHide = ArrayList<View>().apply {
            add(titleView)
            add(amountView)
        }
        this.viewsToHide = viewsToHide
        needTabLayout = false
        needAnimation = false
        headerTypeMultiplier = ContainerActivityType.HeaderType.mediumPlus
        showAccountRibUiElements(isBglAccount)
        // Accounts not flagged isBglAccount show a bank logo, label and IBAN, but only when both
        // account and bank are given. Flagged accounts show label and IBAN without a logo.
        if (!isBglAccount) {
            if (account != null && bank != null) {
                // A bank with no base64 media passes null, so the logo view gets a null bitmap.
                accountRibBankLogo?.setImageBitmap(bank.media?.base64?.let { AggregationUtils.convertString64ToImage(it) })
                accountRibTextView?.text = account.label?.trim()?.toString()
                accountRibAccountTextView?.text = account.ibanAccount
            }
        } else {
            if (account != null) {
                accountRibTextView?.text = account.label?.trim()?.toString()
                accountRibAccountTextView?.text = account.ibanAccount
            }
        }
        initHeader()
        appBarLayout?.setExpanded(true)
        headerView = view
    }

    fun setupHeaderForAccountMovementDetails() {
        val view = layoutInflater.inflate(R.layout.account_movement_details_header, null)
        resetView()
        newView = false
        viewToInject = view
        // The whole inflated header is both injected and kept, and nothing is listed to hide.
        viewNewOrViewToKeep = view
        needTabLayout = false
        needAnimation = true
        headerTypeMultiplier = ContainerActivityType.HeaderType.mediumPlus
        initHeader()
        // Hides the rib elements that setupHeaderForAccountMovements may have shown earlier.
        hideAccountRibUiElements()
        setToolbarBottomMargin(getHeaderHeights())
        appBarLayout?.setExpanded(true)
        headerView = view
    }

    /**
     * Converts the theme's actionBarSize to pixels and multiplies it by the header type's
     * height(). For example, 56dp at density 3 is 168 px, and a height() of 2 would give 336. The
     * result is 0 when the theme lacks the attribute.
     */
    private fun getHeaderHeights(): Int {
        val tv = TypedValue()
        return if (this.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(
                tv.data,
                resources.displayMetrics
            ).times(headerTypeMultiplier.height())
        } else 0
    }

    /**
     * Lets other code test the lateinit listener before touching it, avoiding an
     * UninitializedPropertyAccessException.
     */
    fun isListenerInitialized(): Boolean {
        return ::listener.isInitialized
    }

    /**
     * Branches are checked in order and the first match wins, so a widget launch takes precedence
     * over card, account and result-screen handling.
     */
    override fun onBackPressed() {
        val currentFragment = this.getCurrentFragment()
        val isCurAccountMov = currentFragment is AccountMovementsFragment
        if (isCurAccountMov) {
            // Leaving account movements clears the account tab choice, so it is not reused on the
            // next visit.
            selectedAccountActionTab = false
        }
        // Back from the synthesis root after a widget launch goes to the dashboard and ends this
        // activity.
        if (comeFromWidget && currentFragment is SynthesisFragmentImpl) {
            AggregationUtils.userLeavesAggregationView()
            this.navController?.navigate(R.id.action_nav_mes_comptes_to_nav_dashboard)
            finish()
        } else if (comeFromWidget && !comeForLinkedAccount) {
            super.onBackPressed()
        } else if (comeFromSelectedCreditCard && currentFragment is CardMovement) {
            navController?.navigate(R.id.action_creditCardMovementsFragment_to_nav_dashboard)
            finish()
        } else if (comeFromSelectedAccount && isCurAccountMov) {
            AggregationUtils.userLeavesAggregationView()
            navController?.navigate(R.id.action_accountMovementsFragment_to_nav_dashboard)
            finish()
        } else if (this.getCurrentFragment() is GenericSuccessErrorFragment) {
            val currentFrag = this.getCurrentFragment() as GenericSuccessErrorFragment
            val status = currentFrag.status
            // Card lock or unlock outcomes, success or error, return to credit card movements and
            // keep the activity. Any other status leaves to the dashboard and finishes.
            if (status == ValidationType.CARD_LOCKED_SUCCESS || status == ValidationType.CARD_UNLOCKED_SUCCESS ||
                status == ValidationType.CARD_LOCKED_ERROR || status == ValidationType.CARD_UNLOCKED_ERROR) {
                navController?.navigateWithTryCatch(spmContext, R.id.action_genericSuccessErrorFragment2_to_creditCardMovementsFragment)
            } else {
                AggregationUtils.userLeavesAggregationView()
                navController?.navigate(R.id.action_genericSuccessErrorFragment_to_nav_dashboard)
                finish()
            }
        } else if (comeForLinkedAccount) {
            if (this.getCurrentFragment() is AccountMovementsFragment) {
                comeForLinkedAccount = false
                setCardAccountAsCurrent(SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount)
            }
            super.onBackPressed()
        } else if (currentFragment is SynthesisFragmentImpl) {
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(Gravity.START)) {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(Gravity.START)
                } else {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(Gravity.START)
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun registerOnGenericSignatureActivityResult() {
        // Result handling depends on the BUS_CONSTANT_ARG extra of the returned intent; a result
        // with no data intent runs neither inner block.
        this.registerForGenericSignatureActivityResult =
            this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        showLoader()
                        result.data?.let {
                            val constantArg = it
                                .getStringExtra(BUS_CONSTANT_ARG)
                            // Setting EXECUTE makes the next onStart skip launch navigation.
                            SPMMainModelBusLine.getInstance().app2AppState = App2AppState.EXECUTE
                            when (constantArg) {
                                // Only these three card actions hide the loader here; for any
                                // other constant the loader shown above stays visible.
                                BUS_CONSTANT_LOCK_CARD, BUS_CONSTANT_UNLOCK_CARD, BUS_CONSTANT_CHANGE_LIMITS -> {
                                    hideLoader()
                                }
                                else -> {}
                            }
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        // On cancel no loader was shown here, and hiding it covers one shown
                        // elsewhere for these card actions.
                        result.data?.let {
                            val constantArg = it
                                .getStringExtra(BUS_CONSTANT_ARG)
                            when (constantArg) {
                                BUS_CONSTANT_LOCK_CARD, BUS_CONSTANT_UNLOCK_CARD, BUS_CONSTANT_CHANGE_LIMITS -> {
                                    hideLoader()
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
    }

    /**
     * Compares the card's trimmed account field with each account's reference. The last match
     * becomes selectedAccount, and with no match the selection is unchanged.
     * setCardAccountAsCurrent makes the opposite comparison.
     */
    fun setLinkedAccountAsCurrent(cardAccount: SPMAccount?) {
        val cardIban: String = cardAccount?.account?.trim()?.toString() ?: ""
        val list = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.getAccountList(
            true,
            true
        ) ?: arrayListOf()
        list.forEach {
            if (it.reference == cardIban) {
                SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount =
                    it
            }
        }
    }

    /**
     * A known selectedCreditCard always wins. Otherwise it selects the last account whose trimmed
     * account field equals the linked account's reference, and leaves the selection alone when
     * none matches.
     */
    fun setCardAccountAsCurrent(linkedAccount: SPMAccount?) {
        if (selectedCreditCard != null) {
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount =
                selectedCreditCard
        } else {
            val list = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.getAccountList(
                true,
                true
            ) ?: arrayListOf()
            list.forEach {
                if (linkedAccount?.reference == it?.account?.trim()?.toString() ?: "") {
                    SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount =
                        it
                }
            }
        }
    }

    /**
     * Restores state variables when activity recreated due to screen rotation.
     */
    private fun restoreStateOnRotation(savedInstanceState: Bundle?) {
        // A fresh start passes no bundle and leaves stateRestored false, so onStart handles the
        // intent.
        if (savedInstanceState == null) return
        stateRestored = true;

        // Each key is applied only when present, so fields keep their intent or default values
        // otherwise.
        if (savedInstanceState.containsKey(ARG_COME_FROM_WIDGET))
            comeFromWidget = savedInstanceState.getBoolean(ARG_COME_FROM_WIDGET)
        if (savedInstanceState.containsKey(ARG_COME_FROM_SELECTED_ACCOUNT))
            comeFromSelectedAccount = savedInstanceState.getBoolean(ARG_COME_FROM_SELECTED_ACCOUNT)
        if (savedInstanceState.containsKey(ARG_COME_FROM_SELECTED_CC))
            comeFromSelectedCreditCard = savedInstanceState.getBoolean(ARG_COME_FROM_SELECTED_CC)
        if (savedInstanceState.containsKey(ARG_COME_FROM_DOCUMENT))
            comeFromDocument = savedInstanceState.getBoolean(ARG_COME_FROM_DOCUMENT)
        if (savedInstanceState.containsKey(ARG_SELECTED_MOVEMENT))
            selectedMovements = savedInstanceState.getString(ARG_SELECTED_MOVEMENT)
        if (savedInstanceState.containsKey(ARG_SELECTED_CREDIT_CARD_ACTION_TAB))
            selectedCardActionTab = savedInstanceState.getInt(ARG_SELECTED_CREDIT_CARD_ACTION_TAB)
        if (savedInstanceState.containsKey(ARG_SELECTED_ACCOUNT_ACTION_TAB))
            selectedAccountActionTab = savedInstanceState.getBoolean(ARG_SELECTED_ACCOUNT_ACTION_TAB)
        if (savedInstanceState.containsKey(ARG_RIB_IS_OPENED))
            ribIsOpened = savedInstanceState.getBoolean(ARG_RIB_IS_OPENED)
        if (savedInstanceState.containsKey(ARG_NOTICE_IS_OPENED))
            noticeIsOpened = savedInstanceState.getBoolean(ARG_NOTICE_IS_OPENED)
        if (savedInstanceState.containsKey(ARG_COME_FOR_LINKED_ACCOUNT))
            comeForLinkedAccount = savedInstanceState.getBoolean(ARG_COME_FOR_LINKED_ACCOUNT)
        if (savedInstanceState.containsKey(ARG_SELECTED_CREDIT_CARD_CONST)) {
            val serializable = savedInstanceState.getSerializable(ARG_SELECTED_CREDIT_CARD_CONST)
            // Anything that is not an SPMAccount is read as null.
            selectedCreditCard = if (serializable is SPMAccount) serializable else null
        }
    }

    /**
     * Saves state variables to [outState] before activity recreated due to screen rotation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ARG_COME_FROM_WIDGET, comeFromWidget)
        outState.putBoolean(ARG_COME_FROM_SELECTED_ACCOUNT, comeFromSelectedAccount)
        outState.putBoolean(ARG_COME_FROM_SELECTED_CC, comeFromSelectedCreditCard)
        outState.putBoolean(ARG_COME_FROM_DOCUMENT, comeFromDocument)
        outState.putBoolean(ARG_COME_FOR_LINKED_ACCOUNT, comeForLinkedAccount)
        // Stored only when set, so restoring finds no key and selectedCreditCard stays null.
        if (selectedCreditCard != null) {
            outState.putSerializable(ARG_SELECTED_CREDIT_CARD_CONST, selectedCreditCard)
        }
        outState.putString(ARG_SELECTED_MOVEMENT, selectedMovements)
        outState.putInt(ARG_SELECTED_CREDIT_CARD_ACTION_TAB, selectedCardActionTab)
        outState.putBoolean(ARG_SELECTED_ACCOUNT_ACTION_TAB, selectedAccountActionTab)
        outState.putBoolean(ARG_RIB_IS_OPENED, ribIsOpened)
        outState.putBoolean(ARG_NOTICE_IS_OPENED, noticeIsOpened)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * These keys serve both as intent extra names read in onStart and as bundle keys for saved
         * state.
         */
        const val ARG_COME_FROM_WIDGET = "comeFromWidget"
        const val ARG_COME_FROM_SELECTED_ACCOUNT = "comeFromSelectedAccount"
        const val ARG_COME_FROM_SELECTED_CC = "comeFromSelectedCreditCard"
        const val ARG_COME_FROM_DOCUMENT = "comeFromDocument"
        const val ARG_SELECTED_MOVEMENT = "selectedMovements"
        const val ARG_SELECTED_CREDIT_CARD_ACTION_TAB = "selectedCardActionTab"
        const val ARG_SELECTED_ACCOUNT_ACTION_TAB = "selectedAccountActionTab"
        const val ARG_COME_FOR_LINKED_ACCOUNT = "comeForLinkedAccount"
        const val ARG_SELECTED_CREDIT_CARD_REF = "selectedCreditCardRef"
        const val ARG_SELECTED_CREDIT_CARD_CONST = "selectedCreditCard"
        const val ARG_IS_BGL_ACCOUNT = "isBglAccount"
        const val ARG_GO_TO_MANAGEMENT_TAB = "goToManagementTab"
        /**
         * Kept lowercase because onStart compares them with lowercased values.
         */
        const val ARG_VIEW_SELECT_MOVEMENT_CREDIT_CARD = "creditcard"
        const val ARG_VIEW_SELECT_MOVEMENT_ACCOUNT = "viewaccount"
        const val ARG_RIB_IS_OPENED = "ribIsOpened"
        const val ARG_NOTICE_IS_OPENED = "noticeIsOpened"
        /**
         * BUS_CONSTANT_ARG names the result extra, and the three values after it are the card
         * actions for which the signature result hides the loader.
         */
        const val BUS_CONSTANT_ARG = "BUS_CONSTANT_ARG"
        const val BUS_CONSTANT_CHANGE_LIMITS = "CHANGE_LIMIT"
        const val BUS_CONSTANT_LOCK_CARD = "SEND_ACTIVATE_CARD_E_COMMERCE"
        const val BUS_CONSTANT_UNLOCK_CARD = "UNLOCK_CARD"
    }
}
