/*
 * Shows an account-opening marketing screen as a vertical RecyclerView holding two cards, a sticky
 * card chosen by opening type and then a marketing card. onCreateView first resolves the opening
 * type from the arguments, then builds the cards from it and sends one screen-state tracking
 * event. The cards are built with the host cast to DrawerActivity, and onStart casts the host to
 * OpenAccountActivity, so any other host fails with a ClassCastException.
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
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.opening_account.MarketingCardview
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.OpeningType
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class OpenAccountMarketingFragment: SPMFragment() {

    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    /**
     * Default used until onCreateView resolves the real type from the arguments.
     */
    private var openingType = OpeningType.ACCOUNT
    var arrayList = ArrayList<View>()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view: View = inflater.inflate(
            R.layout.fragment_opening_account_marketing,
            container,
            false
        )

        // The argument is an enum ordinal. Null arguments and ordinals matching none of the three
        // listed types all fall back to ACCOUNT. A missing key in a non-null bundle reads as 0 and
        // maps to whichever type has ordinal 0.
        when(arguments?.getInt("OPENING_TYPE")) {
            OpeningType.ACCOUNT.ordinal -> {
                openingType = OpeningType.ACCOUNT
            }
            OpeningType.SAVINGS.ordinal -> {
                openingType = OpeningType.SAVINGS
            }
            OpeningType.FIN4GOOD.ordinal -> {
                openingType = OpeningType.FIN4GOOD
            }
            else -> {
                openingType = OpeningType.ACCOUNT
            }
        }

        // This must run after openingType is set, because getCardview reads that field to pick
        // both cards.
        arrayList = getCardview()

        recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor,
            activity as DrawerActivity
        )

        view.findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = recyclerViewAdapter
        }

        trackScreenState(openingType)

        return view
    }

    /**
     * Runs every time the fragment starts, so the toolbar layout and the disabled contracts
     * spinner are reapplied after each return. A null topMenu skips the spinner call.
     */
    override fun onStart() {
        super.onStart()

        (activity as OpenAccountActivity).initToolbarWithOverlapTop()
        (activity as OpenAccountActivity).topMenu?.disabledPrimaryContractsSpinner()

    }

    private fun getCardview(): ArrayList<View> {
        val returnArray = ArrayList<View>()

        // Only ACCOUNT gets the marketing sticky card. SAVINGS and FIN4GOOD both fall to the
        // savings-form sticky card.
        val stickyCardview  = when(openingType) {
            OpeningType.ACCOUNT -> {
                StickyCardview(
                    CardViewType.OPEN_ACCOUNT_MARKETING_STICKY,
                    activity as DrawerActivity)
            }
            else -> {
                StickyCardview(
                    CardViewType.OPEN_ACCOUNT_OPEN_SAVINGS_FORM_STICKY,
                    activity as DrawerActivity)
            }
        }
        // The sticky card is added first, so the list becomes [sticky, marketing] in that display
        // order.
        returnArray.add(stickyCardview)

        MarketingCardview(
            openingType,
            CardViewType.OPEN_ACCOUNT_MARKETING,
            null,
            activity as DrawerActivity).also {
            // The marketing card is switched to the enabled layout state before it is added to the
            // list.
            it.cardViewState = CardViewLayout.ENABLE
            returnArray.add(it)
        }

        return returnArray
    }

    /**
     * Sends a screen name chosen by type, with an empty extra-data map and the RETAIL business
     * line. FIN4GOOD sends no event.
     */
    private fun trackScreenState(openingType: OpeningType){
        when(openingType){
            OpeningType.ACCOUNT -> {
                val map = hashMapOf<String, String>()
                val atdc = AdobeTrackingDataClass(
                    "account_opening_marketing",
                    null,
                    null,
                    null,
                    map,
                    BusinessLineToTrack.RETAIL
                )
                AdobeTracking.trackState(atdc)
            }

            OpeningType.SAVINGS -> {
                val map = hashMapOf<String, String>()
                val atdc = AdobeTrackingDataClass(
                    "saving_account_opening_marketing",
                    null,
                    null,
                    null,
                    map,
                    BusinessLineToTrack.RETAIL
                )
                AdobeTracking.trackState(atdc)
            }

            else -> {
              //Nothing to do
            }
        }
    }
}
