/*
 * Shows the account-opening choices as a vertical list of card views and shows or hides the
 * opening offers according to the account type picked on the selection card. The cards are built
 * once per view creation and are given to a RecyclerViewAdapter in display order. The selection
 * card's selectedIndex drives everything else: index 1 reveals the savings offer and, if
 * fin4GoodVisible is set, the Fin4Good offer, while any other index hides both. The chosen index
 * is stored in onPause and put back in onStart. Offer clicks navigate to the marketing screen with
 * an OPENING_TYPE ordinal. The host activity is cast to OpenAccountActivity, so any other host
 * throws ClassCastException.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.fin4good.AccountTypeCardView
import lu.cyvanex.spm.core.utils.cardView.fin4good.ContactFin4GoodCardView
import lu.cyvanex.spm.core.utils.cardView.fin4good.OpenAccountCardView
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.OpeningType
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class OpenAccountTypeSelectionFragment : SPMFragment() {
    //IHM
    var accountTypeCardView: AccountTypeCardView? = null
    var openFin4GoodCardView: OpenAccountCardView? = null
    var openAccountCardView: OpenAccountCardView? = null
    var contactFin4GoodCardView: ContactFin4GoodCardView? = null
    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    /**
     * Holds the views in the order the adapter shows them. onCreateView replaces the whole list,
     * so references from an earlier view are dropped.
     */
    var arrayList: ArrayList<View> = ArrayList()

    //DATA
    var selectedAccountType: Int = 0
    /**
     * Stays false until setFin4GoodVisible is called, so until then the Fin4Good offer stays
     * hidden even at index 1.
     */
    private var fin4GoodVisible: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(): OpenAccountTypeSelectionFragment = OpenAccountTypeSelectionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.account_opening_type_selection_frament, container, false)

        // The cards are built here, before onStart runs, so the nullable card fields are set by
        // the time onStart and accountTypeChangeListener use them.
        arrayList = getCardview()
        // The adapter gets the same list instance that getCardview returned, so it shows the cards
        // in that order.
        recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor, activity as DrawerActivity)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(view.context)
        recyclerView.adapter = recyclerViewAdapter

        return view
    }

    override fun onStart() {
        super.onStart()
        // arguments is read again on every onStart. If the fragment was opened with the SAVINGS
        // ordinal, index 1 is forced each time and the index saved in onPause is ignored. Null
        // arguments fall to the else branch.
        when(arguments?.getInt("OPENING_TYPE")){
            OpeningType.SAVINGS.ordinal  -> { accountTypeCardView?.setSelectedAccountType(1)}
            else ->{ accountTypeCardView?.setSelectedAccountType(selectedAccountType) }
        }
        (activity as OpenAccountActivity).initToolbarWithOverlapTop()
        (activity as OpenAccountActivity).checkIsFin4GoodEligible()
        (activity as OpenAccountActivity).topMenu?.disabledPrimaryContractsSpinner()
        // Runs after the selection is set so that card visibility matches the index that was just
        // restored.
        accountTypeChangeListener()
    }

    override fun onPause() {
        super.onPause()
        // Closes the bottom sheet before the fragment leaves the screen, so no open sheet is left
        // behind.
        accountTypeCardView?.accountTypeBottomSheet?.dismiss()
        // The double-bang throws if onPause runs before onCreateView has built the card. Otherwise
        // it saves the index for the next onStart.
        selectedAccountType = accountTypeCardView?.selectedIndex!!
    }

    /**
     * The order of the add calls is the display order: sticky header, type selector, Fin4Good
     * offer, savings offer, contact card.
     */
    private fun getCardview(): ArrayList<View> {
        val arrayList: ArrayList<View> = ArrayList()
        arrayList.add(StickyCardview(CardViewType.OPEN_ACCOUNT_STICKY, activity as DrawerActivity))
        // A bound method reference is passed, so the card can call accountTypeChangeListener on
        // this fragment whenever its selection changes.
        accountTypeCardView = AccountTypeCardView(CardViewType.OPEN_ACCOUNT_SELECTION, this::accountTypeChangeListener, activity as OpenAccountActivity)
        accountTypeCardView!!.cardViewState = CardViewLayout.ENABLE
        arrayList.add(accountTypeCardView!!)

        openFin4GoodCardView = OpenAccountCardView(CardViewType.OPEN_FIN4GOOD_ACCOUNT, fin4goodClickListener(), activity as OpenAccountActivity)
        openFin4GoodCardView!!.cardViewState = CardViewLayout.ENABLE
        arrayList.add(openFin4GoodCardView!!)

        openAccountCardView = OpenAccountCardView(CardViewType.OPEN_SAVING_ACCOUNT, savingAccountClickListener(), activity as OpenAccountActivity)
        openAccountCardView!!.cardViewState = CardViewLayout.ENABLE
        arrayList.add(openAccountCardView!!)

        contactFin4GoodCardView = ContactFin4GoodCardView(activity as OpenAccountActivity)
        arrayList.add(contactFin4GoodCardView!!)

        return arrayList
    }

    private fun savingAccountClickListener(): View.OnClickListener {
        return View.OnClickListener {

            //Adobe tracking
            val map = HashMap<String, String>()
            map["account.type"] = "saving_account"
            map["button.name"] = "open_saving_account_banner"
            val atdc = AdobeTrackingDataClass(
                "saving_account_opening",
                "open_saving_account",
                "open_saving_account_step2_click_open_saving_account_banner",
                "click_open_saving_account_banner",
                map,
                BusinessLineToTrack.RETAIL
            )
            // The tracking call is made before navigation, so the click is recorded even if
            // navController is null and no navigation happens.
            AdobeTracking.trackAction("Click on OPEN A SAVING ACCOUNT banner", atdc)

            //Open account
            val bundle = Bundle()
            // Only the enum ordinal is passed, so the receiving screen must read it against the
            // same OpeningType order.
            bundle.putInt("OPENING_TYPE", OpeningType.SAVINGS.ordinal)
            (activity as OpenAccountActivity).navController?.navigate(
                R.id.action_openingAccountTypeSelectionFragmentImpl_to_openingAccountMarketingFragmentImpl, bundle)
        }
    }

    private fun fin4goodClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val bundle = Bundle()
            bundle.putInt("OPENING_TYPE", OpeningType.FIN4GOOD.ordinal)
            (activity as OpenAccountActivity).navController?.navigate(
                R.id.action_openingAccountTypeSelectionFragmentImpl_to_openingAccountMarketingFragmentImpl, bundle)
        }
    }

    /**
     * Example: with selectedIndex 1 and fin4GoodVisible false, the open button is hidden, the
     * savings card is visible and the Fin4Good card is gone. With selectedIndex 0, the button
     * shows and both offer cards are gone.
     */
    fun accountTypeChangeListener() {
        if(accountTypeCardView?.selectedIndex == 1) {
            accountTypeCardView?.hideOpenAccountButton()
            openAccountCardView?.setVisibility(View.VISIBLE)
            if(fin4GoodVisible) {
                openFin4GoodCardView?.setVisibility(View.VISIBLE)
            }
            else {
                openFin4GoodCardView?.setVisibility(View.GONE)
            }
        } else {
            accountTypeCardView?.showOpenAccountButton()
            openFin4GoodCardView?.setVisibility(View.GONE)
            openAccountCardView?.setVisibility(View.GONE)
        }
        // A null card or index falls back to 0 here, and the contact card text is updated in both
        // branches.
        contactFin4GoodCardView?.changeContentDesc(accountTypeCardView?.selectedIndex ?: 0)
    }

    fun setFin4GoodVisible(visible: Boolean) {
        fin4GoodVisible = visible
        // Visibility is recomputed at once, so a later eligibility result takes effect without
        // waiting for a selection change.
        accountTypeChangeListener()
    }

    /**
     * Only the ACCOUNT and SAVINGS ordinals send a state. Null and any other value send nothing.
     */
    fun trackScreenState(openingType: Int?){
        when(openingType){
            OpeningType.ACCOUNT.ordinal -> {
                AdobeTracking.trackState(
                    AdobeTrackingDataClass(
                        "account_opening",
                        null,
                        null,
                        null,
                        HashMap(),
                        BusinessLineToTrack.RETAIL
                    )
                )
            }
            OpeningType.SAVINGS.ordinal -> {
                AdobeTracking.trackState(
                    AdobeTrackingDataClass(
                        "saving_account_opening",
                        null,
                        null,
                        null,
                        HashMap(),
                        BusinessLineToTrack.RETAIL
                    )
                )
            }
        }
    }

}
