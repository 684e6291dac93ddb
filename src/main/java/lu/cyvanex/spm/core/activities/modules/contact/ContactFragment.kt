/*
 * Builds the contact screen as a vertical list of card views and wires each card to tracking,
 * phone-call dialogs or navigation. Which cards appear depends on the app flavor, the client
 * profile code and feature flags. onCreateView builds the list through getCardview and hands it to
 * a RecyclerViewAdapter. If a primary contract reference exists, it then requests the advisors.
 * When that request returns, refreshAdvisorsCardView rebuilds the whole list and adapter, so the
 * advisor cards reflect what was stored on the matching portfolios in the shared
 * SPMMainModelBusLine instance. The host activity is cast to ContactActivity and DrawerActivity
 * throughout, so another host would throw.
 */
package lu.cyvanex.spm.core.activities.modules.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.login.contact.ContactCardViewLayout
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.contact.CallMeBackCardview
import lu.cyvanex.spm.core.utils.cardView.contact.UseFullNumbersCardview
import lu.cyvanex.spm.core.utils.cardView.dashboard.DashboardCardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.mailbox.MailBoxCardview
import lu.cyvanex.spm.core.utils.cardView.private_banker.InvestManagerCardView
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.modules.contact.stepup.StepUpUtil
import lu.cyvanex.spm.data.domain.trading.portfolios.AdvisorsRequest
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.portfolio.PortfolioApi
import lu.cyvanex.spm.data.utils.GlobalUtils
import lu.cyvanex.spm.data.utils.Utilities
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class ContactFragment
    : SPMFragment() {

    // Replaced by a new instance on every refresh rather than being updated in place.
    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    // Cards currently shown. Reassigned by onCreateView and refreshAdvisorsCardView.
    var arrayList: ArrayList<View> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_contact, container, false)
        // Built before the advisors request, so on the wm flavor the advisor cards appear here
        // only if advisors are already cached on the current portfolio.
        arrayList = getCardview()

        recyclerViewAdapter = RecyclerViewAdapter(
            arrayList,
            spmContext.applicativeConstants.flavor,
            activity as DrawerActivity
        )
        val rv = view.findViewById<RecyclerView>(R.id.recyclerView)

        rv.layoutManager = LinearLayoutManager(view.context)
        rv.adapter = recyclerViewAdapter

        // The advisors are fetched only when the whole chain down to primaryContractReference is
        // non-null. Otherwise the screen keeps the cards built from cached data and is never
        // refreshed.
        val model = SPMMainModelBusLine.instance
        val contractModel = model.selectPrimaryContractModel
        if (contractModel != null) {
            val currentPrimaryContract = contractModel.currentPrimaryContract
            if (currentPrimaryContract != null) {
                val primaryContractReference = currentPrimaryContract.primaryContractReference
                if (primaryContractReference != null) {
                    val spmContext = (activity as ContactActivity).getSPMContext()
                    getAdvisors(spmContext, primaryContractReference)
                }
            }
        }

        // Runs on each view creation, so returning to a recreated view tracks the screen again.
        trackScreenState()


        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the check repeats whenever the user comes back to this screen.
        // No second argument is passed.
        StepUpUtil().checkStepUpStatus(getSPMContext(), null)
    }

    override fun onStart() {
        super.onStart()
        val currentActivity = activity
        if (currentActivity is ContactActivity) {
            // The toolbar is set up only when the host is a ContactActivity. Other hosts are left
            // untouched.
            currentActivity.initToolbarWithOverlapTop()
        }
    }

    // Returns a new list on each call, and the order of the adds is the display order. A non-wm
    // flavor gives five cards: title, call-me-back, mailbox, feedback and useful numbers. A wm
    // flavor with both advisors present and code A2 gives six: title, private banker, invest
    // manager, mailbox, blocked card and feedback.
    private fun getCardview(): ArrayList<View> {

        val arrayList: ArrayList<View> = ArrayList()

        arrayList.add(
            StickyCardview(
                CardViewType.CONTACTTITLE,
                activity as ContactActivity
            )
        )

        // Non-wm flavors always get an enabled call-me-back card.
        if (spmContext.applicativeConstants.flavor != "wm") {
            val callMeBackCardview = CallMeBackCardview(
                CardViewType.CALLMEBACK,
                null,
                activity as ContactActivity
            )
            callMeBackCardview.cardViewState = CardViewLayout.ENABLE
            arrayList.add(callMeBackCardview)
        }

        if (getSPMContext().applicativeConstants.flavor == "wm") {
            val model = SPMMainModelBusLine.instance
            // Before getAdvisors has stored data, this chain can be null, and the card is left out
            // until the refresh.
            val commercialAdvisor = model.getCurrentPortfolio()?.portfolioModel?.advisors?.advisors?.commercialAdvisor
            if (commercialAdvisor != null) {
                val advisor = commercialAdvisor
                arrayList.add(
                    InvestManagerCardView(
                        CardViewType.MYPRIVATEBANKER,
                        { v ->
                            val phoneNumber = advisor.phoneNumber

                            // When the advisor has no phone number, a tap does nothing, not even
                            // tracking.
                            if (phoneNumber != null) {
                                val params: MutableMap<String, String> = HashMap()
                                params["button.name"] = "private_banker"
                                val atdc = AdobeTrackingDataClass("contact", "private_banker", "private_banker_step1_click_private_banker", "click_private_banker", params, BusinessLineToTrack.WM)
                                AdobeTracking.trackAction("Click on my private banker widget", atdc)
                                AlertDialog.getPhoneNumberCallDialog(
                                    activity as ContactActivity,
                                    phoneNumber,
                                    "private_banker"
                                ).show()
                            }
                        },
                        activity as ContactActivity
                    )
                )
            }


            // A null code skips the invest manager card entirely.
            val code = GlobalUtils.getClientProfileCode(model.primaryContractProfileModel?.typeFeature?.infofin)
            if (code != null) {
                // Only these three profile codes show the administrative advisor card.
                if (code == "A2" || code == "A3" || code == "CGF") {
                    val administrativeManager = model.getCurrentPortfolio()?.portfolioModel?.advisors?.advisors?.administrativeAdvisor
                    if (administrativeManager != null) {
                        val advisor = administrativeManager
                        arrayList.add(
                            InvestManagerCardView(
                                CardViewType.MYINVESTMANAGER,
                                { v ->
                                    val phoneNumber = advisor.phoneNumber

                                    // Unlike the private banker card, this tap sends no tracking
                                    // and opens the dialog without a tag argument.
                                    if (phoneNumber != null) {
                                        //Call the phone number
                                        AlertDialog.getPhoneNumberCallDialog(
                                            activity as ContactActivity,
                                            phoneNumber
                                        ).show()
                                    }
                                },
                                activity as ContactActivity
                            )
                        )
                    }

                }
            }
        }

        val mailBoxCardview = MailBoxCardview(
            CardViewType.MAILBOX,
            getMailClickListener(),
            activity as ContactActivity
        )
        // Set to DISABLE regardless of flags. The mailing flag is checked separately when the card
        // is clicked.
        mailBoxCardview.cardViewState = CardViewLayout.DISABLE
        arrayList.add(mailBoxCardview)


        if (getSPMContext().applicativeConstants.flavor == "wm") {
            // The blocked-card contact is shown only for the wm flavor. It is enabled and uses the
            // listener from contactByBlockedCard.
            val blockedCardLayout = ContactCardViewLayout(
                CardViewType.CARDBLOCKEDWM,
                this.contactByBlockedCard(),
                activity as DrawerActivity
            )
            blockedCardLayout.cardViewState = CardViewLayout.ENABLE
            arrayList.add(blockedCardLayout)
        }

        val feedBackLayout = DashboardCardViewLayout(
            CardViewType.FEEDBACK,
            getFeedBackClickListener(),
            activity as ContactActivity
        )
        // The state follows the feedback flag as it is when the list is built. A refresh reads the
        // flag again.
        if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.feedback) {
            feedBackLayout.cardViewState = CardViewLayout.DISABLE
        } else {
            feedBackLayout.cardViewState = CardViewLayout.ENABLE
        }
        arrayList.add(feedBackLayout)

        if (getSPMContext().applicativeConstants.flavor != "wm") {
            val useFullNumbersCardview = UseFullNumbersCardview(CardViewType.USEFULLNUMBERS, null, activity as ContactActivity)
            useFullNumbersCardview.cardViewState = CardViewLayout.ENABLE
            arrayList.add(useFullNumbersCardview)
        }

        return arrayList
    }


    // The mailing flag is read at click time. When it is off, an unavailable-feature dialog is
    // shown and the listener returns before any tracking or navigation.
    private fun getMailClickListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.mailing) {
                AlertDialog.getDialog(
                    activity as ContactActivity,
                    AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY
                )?.show()
                return@OnClickListener
            }
            val params: MutableMap<String, String> = HashMap()
            params["button.name"] = "inbox"

            val atdc = AdobeTrackingDataClass("contact", null, null, "click_inbox", params, BusinessLineToTrack.BOTH)
            AdobeTracking.trackAction("Click on inbox widget", atdc)
            val bundle = Bundle()
            // These flags tell the mailbox destination that it was opened from the contact screen,
            // not from the dashboard.
            bundle.putBoolean("comeFromDash", false)
            bundle.putBoolean("comeFromContact", true)
            val currentActivity = activity
            if (currentActivity is ContactActivity) {
                // Navigation happens only if the host is a ContactActivity with a non-null
                // navController. Otherwise the click is tracked but nothing else happens.
                currentActivity.navController?.navigate(R.id.action_nav_contact_to_nav_mailbox, bundle)
            }
        }
    }

    private fun getFeedBackClickListener(): View.OnClickListener {
        // Tracks the click first, then asks the host ContactActivity to open the feedback screen.
        // Other hosts get tracking only.
        return View.OnClickListener { v ->
            val params: MutableMap<String, String> = HashMap()
            params["button.name"] = "my_opinion"

            val atdc = AdobeTrackingDataClass("contact", "my_opinion", "my_opinion_step1_click_my_opinion", "click_my_opinion", params, BusinessLineToTrack.BOTH)
            AdobeTracking.trackAction("Click on my opinion widget", atdc)
            val currentActivity = activity
            if (currentActivity is ContactActivity) {
                currentActivity.openFeedback()
            }
        }
    }


    private fun contactByBlockedCard(): View.OnClickListener {
        return View.OnClickListener {
            // The number comes from a string resource, not from advisor data, so every user sees
            // the same number.
            val phoneNumber = getString(R.string.contact_numbers_widget_card_blocked_number)
            val params: MutableMap<String?, String?> = HashMap()
            params["button.name"] = "card_block"

            val atdc = AdobeTrackingDataClass("contact", "card_block_call", "card_block_call_step1_click_card_block", "click_card_block", params, BusinessLineToTrack.BOTH)
            AdobeTracking.trackAction("Click on card block widget", atdc)
            AlertDialog.getPhoneNumberCallDialog(
                activity as ContactActivity, phoneNumber,
                "card_block_call"
            ).show()
        }
    }

    // Rebuilds every card and creates a new adapter instead of notifying the old one. It is
    // skipped when the fragment has no activity, for example when the advisors callback arrives
    // after detachment. If the view is gone, the list is rebuilt but not attached to anything.
    fun refreshAdvisorsCardView() {
        if (activity != null) {
            arrayList = getCardview()
            recyclerViewAdapter =
                RecyclerViewAdapter(
                    arrayList,
                    spmContext.applicativeConstants.flavor,
                    activity as DrawerActivity
                )
            val rootView = view
            if (rootView != null) {
                val rv = rootView.findViewById<RecyclerView>(R.id.recyclerView)
                if (rv != null) {
                    // The layout manager and the adapter are both replaced on each refresh.
                    rv.layoutManager = LinearLayoutManager(view?.context)
                    rv.adapter = recyclerViewAdapter
                }
            }
        }
    }


    // Sends the advisors request for one primary contract and stores the result before refreshing
    // the cards.
    private fun getAdvisors(context: SPMContext, primaryContractReference: String) {
        val api = RetrofitClient.buildCustomerApi(context, PortfolioApi::class.java)
        // Gives an empty string when typeFeature is null. Otherwise it gives whatever Utilities
        // returns, which the next step also treats as possibly null.
        val clientProfileCode = if (SPMMainModelBusLine.instance.primaryContractProfileModel?.typeFeature != null) Utilities.getClientProfileCode(
            SPMMainModelBusLine.instance.primaryContractProfileModel?.typeFeature?.infofin
        ) else ""
        // toInt throws if the reference is not a plain integer. The second field adds a prefix to
        // the code: A2 becomes "MY_CONTACT_PRIVATE_A2", while a null or empty code gives an empty
        // string.
        val advisorsRequest = AdvisorsRequest(
            primaryContractReference.toInt(),
            if (clientProfileCode != null && clientProfileCode.isNotEmpty()) "MY_CONTACT_PRIVATE_" + clientProfileCode else ""
        )
        RetrofitClient.call(api.getAdvisors(advisorsRequest),
             { advisors ->
                val portfolioMap = SPMMainModelBusLine.instance.getPortfolioList()
                // Every portfolio sharing this primary contract reference receives the advisors.
                // That is how the current portfolio, read in getCardview, picks them up.
                for ((_, value) in portfolioMap) {
                    if (value.primaryContractReference == primaryContractReference) {
                        value.portfolioModel.advisors = advisors
                    }
                }
                refreshAdvisorsCardView()
            }
        ) {
            // The trailing callback also rebuilds the cards, without touching portfolio data, so
            // the screen is refreshed on that path too, using whatever was cached.
            refreshAdvisorsCardView()
        }
    }

    // Sends one state event with form.name set to contact, tracked for both business lines.
    private fun trackScreenState() {
        val params: MutableMap<String?, String?> = HashMap()
        params["form.name"] = "contact"

        val atdc = AdobeTrackingDataClass("contact_form", null, null, null, params, BusinessLineToTrack.BOTH)
        AdobeTracking.trackState(atdc)
    }
}
