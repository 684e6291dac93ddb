/*
 * Lists the legal settings entries as cards in a RecyclerView and reacts to taps on them.
 * onCreateView builds the card list through the cardview getter, hands it to a RecyclerViewAdapter
 * and records the "legal" tracking state. The terms and legal-information cards each record their
 * own tracking state before opening a legal PDF dialog. The cookies card instead navigates to
 * cookie management and finishes the host. The host activity is cast to DrawerActivity for every
 * card and to SettingsActivity for the cookies card, so it must be both, or the cast throws
 * ClassCastException.
 */
package lu.cyvanex.spm.core.activities.modules.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.SettingsCardView
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

/**
 * A [Fragment] subclass.
 * Manages and shows legal informations
 */
class SettingsLegalFragment : SPMFragment() {
    /**
     * Created in onCreateView and stays null until the view is first built.
     */
    private var recyclerViewAdapter: RecyclerViewAdapter? = null

    /**
     * Replaced in onCreateView by a fresh list from cardview, so anything set here earlier is
     * dropped.
     */
    var arrayList: ArrayList<View> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_settings_legal, container, false)

        // Each read of cardview builds new card objects, so every call to onCreateView gets its
        // own cards.
        arrayList = cardview

        recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor, activity as DrawerActivity)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = recyclerViewAdapter

        // Sent on every call to onCreateView, so a rebuilt view records the "legal" state again.
        trackScreenState()

        return view
    }

    /**
     * The order of the adds is the display order: the sticky title card, then terms, legal
     * information and cookies. Each of the three settings cards is set to the ENABLE state and
     * gets its own click listener from the matching factory method below.
     */
    private val cardview: ArrayList<View>
        get() {
            val cardViews = ArrayList<View>()
            cardViews.add(StickyCardview(CardViewType.PARAMETERSTITLE, activity as DrawerActivity))

            cardViews.add(SettingsCardView(CardViewType.PARAMCGU, this.paramCGUCardViewClickListener(), activity as DrawerActivity).apply { cardViewState = CardViewLayout.ENABLE })

            cardViews.add(SettingsCardView(CardViewType.PARAMLEGALINFORMATION, this.paramInfosLegalesCardViewClickListener(), activity as DrawerActivity).apply { cardViewState = CardViewLayout.ENABLE })

            cardViews.add(SettingsCardView(CardViewType.COOKIES, this.paramCookiesCardViewClickListener(), activity as DrawerActivity).apply { cardViewState = CardViewLayout.ENABLE })

            return cardViews
        }

    /**
     * The terms tracking state is sent before the terms-of-service PDF dialog is requested.
     */
    private fun paramCGUCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            this@SettingsLegalFragment.trackCGUScreenState()
            AlertDialog.showLegalPDF(activity as DrawerActivity, AlertDialog.LegalType.TERMS_OF_SERVICE)
        }
    }

    /**
     * Same pattern as the terms card, but with the legal-information tracking state and the
     * LEGAL_INFO document.
     */
    private fun paramInfosLegalesCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            this@SettingsLegalFragment.trackLegalScreenState()
            AlertDialog.showLegalPDF(activity as DrawerActivity, AlertDialog.LegalType.LEGAL_INFO)
        }
    }

    /**
     * Puts comeFromParams=true in the navigation arguments and then finishes the activity. If
     * navController is null, navigation is skipped but the activity is still finished.
     */
    private fun paramCookiesCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("comeFromParams", true)
            (activity as SettingsActivity).navController?.navigate(R.id.action_nav_settings_legal_to_nav_cookies_management, bundle)
            (activity as SettingsActivity).finish()
        }
    }

    /**
     * Each tracking helper sends one state with only a screen name and BusinessLineToTrack.BOTH,
     * leaving the three middle fields null.
     */
    private fun trackScreenState() {
        val atdc = AdobeTrackingDataClass("legal", null, null, null, businessLineToTrack = BusinessLineToTrack.BOTH)
        AdobeTracking.trackState(atdc)
    }

    private fun trackCGUScreenState() {
        val atdc = AdobeTrackingDataClass("general_bank_conditions", null, null, null, businessLineToTrack = BusinessLineToTrack.BOTH)
        AdobeTracking.trackState(atdc)
    }

    private fun trackLegalScreenState() {
        val atdc = AdobeTrackingDataClass("legal_informations", null, null, null, businessLineToTrack = BusinessLineToTrack.BOTH)
        AdobeTracking.trackState(atdc)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment SettingsLegalFragment.
         */
        @JvmStatic
        fun newInstance(): SettingsLegalFragment {
            return SettingsLegalFragment()
        }
    }
}
