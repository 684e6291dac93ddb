/*
 * Builds the dashboard as a vertical RecyclerView of card views, choosing which cards appear and
 * in what order from the app flavor, the application type and flags in the shared models.
 * onCreateView inflates the layout, gives the list a layout manager and records a page view.
 * refreshWidgetState then asks getCardview for a fresh list of cards, wraps it in a new
 * RecyclerViewAdapter and fades it in the first time. Each card gets a click listener built here
 * that checks feature flags or user rights, shows a dialog on refusal, and otherwise navigates
 * through the host's navController.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import java.util.Locale

import kotlin.jvm.JvmStatic

import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.dashboard.carousel.CarouselCardView
import lu.cyvanex.spm.core.activities.modules.dashboard.carousel.CarouselCardViewAdapter
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.DpConverter
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.CarouselType
import lu.cyvanex.spm.core.utils.cardView.advert.AdvertCardView
import lu.cyvanex.spm.core.utils.cardView.beadvised.BeAdvisedCardView
import lu.cyvanex.spm.core.utils.cardView.carousel.account.AccountCarouselCardViewLayout
import lu.cyvanex.spm.core.utils.cardView.carousel.account.CreditCardCarouselCardViewLayout
import lu.cyvanex.spm.core.utils.cardView.dashboard.DashboardCardViewLayout
import lu.cyvanex.spm.core.utils.cardView.documents.DocumentsCardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.invest.InvestCardView
import lu.cyvanex.spm.core.utils.cardView.invest.ProfilExpiryCardView
import lu.cyvanex.spm.core.utils.cardView.luxtrust.expiration.ExpirationTokenCardView
import lu.cyvanex.spm.core.utils.cardView.mailbox.MailBoxCardview
import lu.cyvanex.spm.core.utils.cardView.personal_loan.PersonalLoanCardView
import lu.cyvanex.spm.core.utils.cardView.talvira.TalviraCardView
import lu.cyvanex.spm.core.utils.cardView.portfolio.PortfolioCardView
import lu.cyvanex.spm.core.utils.cardView.private_banker.PrivateBankerCardView
import lu.cyvanex.spm.core.utils.cardView.rekey.RekeyCardView
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.modules.contact.stepup.StepUpUtil
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class DashboardFragment : SPMFragment() {

    /**
     * Created fresh in every onPause to hold the list's layout-manager state under SAVE_STATE_KEY,
     * and cleared in onDestroy. onResume therefore treats a non-null value as "this fragment has
     * been paused at least once since it was created".
     */
    private var bundle: Bundle? = null
    /**
     * Replaced with a new adapter on every refreshWidgetState call; the previous adapter and its
     * card views are dropped.
     */
    private var cardsListAdapter: RecyclerViewAdapter? = null
    /**
     * Set only when getCardview builds the be-advised card; onPause reads its myReceiver to
     * unregister it from the activity.
     */
    var beAdvisedCardView: BeAdvisedCardView? = null
    private var listStateOnResume: Parcelable? = null
    /**
     * Cards currently shown, in display order. refreshWidgetState replaces the whole list with the
     * result of getCardview rather than editing it.
     */
    var arrayList = ArrayList<View>()
    /**
     * Key under which onPause stores the RecyclerView layout-manager state in bundle.
     */
    private val SAVE_STATE_KEY = "SAVE_STATE_KEY"
    //this attribute is here to avoid the cards to be animated all the time we return to this activity
    private var animateRecyclerView = true

    companion object {
        @JvmStatic
        fun newInstance(): DashboardFragment {
            return DashboardFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_dashboard, container, false)
        // The layout manager is set here, before any adapter exists, because refreshWidgetState
        // only swaps the adapter.
        v.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(v.context)
        // Runs on every view creation, so each time the view is rebuilt another dashboard page
        // state is recorded.
        trackState()
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment on the host only when the host is a DashboardActivity; other
        // hosts get no reference back.
        if(activity is DashboardActivity){
            (activity as DashboardActivity).dashboardFragment = this
        }
    }

    /**
     * Every resume restores the host's chrome (header title hidden, showRacineDropDown called) and
     * rechecks step-up status; the casts assume a DashboardActivity host.
     */
    override fun onResume() {
        super.onResume()
        (activity as DashboardActivity)?.hideHeaderTitle()
        (activity as DashboardActivity)?.showRacineDropDown()
        StepUpUtil().checkStepUpStatus(getSPMContext(), null)

        // A refresh happens only on a resume that follows a pause (bundle set by onPause) and only
        // when the host has set comeFromChooseAccount. The flag is cleared right after, so a later
        // resume does not rebuild the cards again.
        if (bundle != null) {
            if ((activity as DashboardActivity).comeFromChooseAccount) {
                refreshWidgetState()
                (activity as DashboardActivity).comeFromChooseAccount = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A new Bundle is made on each pause, so only the latest scroll state is kept. The
        // fragment's view must still exist at this point.
        bundle = Bundle()
        val listState = view?.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager?.onSaveInstanceState()
        bundle?.putParcelable(SAVE_STATE_KEY, listState)

        // The receiver belongs to the be-advised card from the last getCardview call that built
        // one. It is unregistered only when both that receiver and the activity are present.
        if (beAdvisedCardView?.myReceiver != null && activity != null) {
            activity?.unregisterReceiver(beAdvisedCardView?.myReceiver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing bundle and resetting animateRecyclerView mean that, if this instance builds its
        // view again, its first refresh fades in again. A resume before the next pause also will
        // not take the comeFromChooseAccount path.
        bundle = null
        listStateOnResume = null
        animateRecyclerView = true
    }

    /**
     * Builds a new card list from scratch on each call, and the order of the checks below is the
     * display order. The INVEST, BASKETORDER, OPERATION and Talvira cards each have two possible
     * slots with mutually exclusive conditions, so each is added at most once. Example for flavor
     * "wm" with neither personal investor nor BPD: ADVERTTOP, PORTFOLIO, POSITION, INVEST,
     * BASKETORDER, OPERATION, ADVERTMIDDLE, MAILBOX, EDOCUMENT, private banker, MYFEEDBACK,
     * ADVERTBOTTOM. The rekey, profile-expiry, expiration-token and be-advised cards are added
     * when their conditions hold.
     */
    private fun getCardview(): ArrayList<View> {
        var arrayList: ArrayList<View> = ArrayList()

        // Alert cards are checked first, so when their model flags are set they take the first
        // positions, both in the ENABLE state.
        if (getSPMContext().model.isRekeyAlert) {
            arrayList.add(RekeyCardView(CardViewType.REKEY,null, activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        if (getSPMContext().model.isProfilExpiryAlert) {
            arrayList.add(ProfilExpiryCardView(CardViewType.PROFILEXPIRY,null, activity as DrawerActivity, this).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        // Every flavor gets one advert card in this slot. "wm" types it ADVERTTOP while other
        // flavors pass a null type, and loadAdvertisement is called while the list is being built.
        if (getSPMContext().applicativeConstants.flavor == "wm") {
            arrayList.add(AdvertCardView(CardViewType.ADVERTTOP, null, activity as DrawerActivity).apply {
                loadAdvertisement()
            })
        } else {
            arrayList.add(AdvertCardView(null, null, activity as DrawerActivity).apply {
                loadAdvertisement()
            })
        }

        // The expiration-token card needs timeboxedCommercialTarget and its remainingDays to be
        // non-null, and remainingDays to be at least 0. For example, 0 still shows the card with
        // timeDelay 0, while -1 leaves it out; the value is passed on through toInt().
        if (SPMMainModelBusLine.instance.customerProfilesModel.timeboxedCommercialTarget != null) {
            if (SPMMainModelBusLine.instance.customerProfilesModel.timeboxedCommercialTarget!!.remainingDays != null) {
                if (SPMMainModelBusLine.instance.customerProfilesModel.timeboxedCommercialTarget!!.remainingDays!! >= 0) {
                    arrayList.add(ExpirationTokenCardView(CardViewType.EXPIRATIONTOKEN, getLuxtrustExpirationToken(), activity as DrawerActivity,  timeDelay = SPMMainModelBusLine.instance.customerProfilesModel.timeboxedCommercialTarget!!.remainingDays!!.toInt()).apply {
                        cardViewState = CardViewLayout.ENABLE
                    })
                }
            }
        }

        // PORTFOLIO is built with refreshDataCardView called immediately, for "wm" or when the app
        // type is personal investor or BPD.
        if (getSPMContext().applicativeConstants.flavor == "wm" || ApplicationTypeUtils.isPersonnalInvestor()|| ApplicationTypeUtils.isBPD()) {
            arrayList.add(PortfolioCardView(CardViewType.PORTFOLIO,null, activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
                refreshDataCardView()
            })
        }

        // This is true for BPD outside "wm" or for any personal investor, and the bottom
        // Talvira check further down requires non-"wm" with neither type. The two never both
        // hold, so at most one Talvira card is shown, either near the top or near the bottom.
        if((getSPMContext().applicativeConstants.flavor != "wm" && ApplicationTypeUtils.isBPD()) || ApplicationTypeUtils.isPersonnalInvestor()) {
            // canDisplayOnDashboard decides whether the card exists at all. spmTalvira must be
            // non-null whenever this branch is reached.
            val persoTopView = if (SPMMainModelBusLine.instance.spmTalvira!!.canDisplayOnDashboard()) {
                TalviraCardView(requireContext(), null, null, activity as DrawerActivity, spmContext)
                        .apply {
                            initTalvira()
                        }
            } else null
            persoTopView?.let {
                arrayList.add(it)
            }
        }

        // Same condition as PORTFOLIO, so POSITION always follows it directly.
        if (getSPMContext().applicativeConstants.flavor == "wm" || ApplicationTypeUtils.isPersonnalInvestor()|| ApplicationTypeUtils.isBPD()) {
            arrayList.add(DashboardCardViewLayout(CardViewType.POSITION, getPositionClickListener(), activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        // OPERATION appears here only outside "wm" for personal investors or BPD; "wm" gets it
        // further down, after the basket-order card.
        if (getSPMContext().applicativeConstants.flavor != "wm" && (ApplicationTypeUtils.isPersonnalInvestor()|| ApplicationTypeUtils.isBPD())) {
            arrayList.add(DashboardCardViewLayout(CardViewType.OPERATION, getOperationClickListener(), activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        // INVEST is added here for BPD in any flavor, or for personal investors outside "wm". The
        // later INVEST check requires "wm" with neither type, so the two never both hold.
        if ((getSPMContext().applicativeConstants.flavor != "wm" && ApplicationTypeUtils.isPersonnalInvestor()) || ApplicationTypeUtils.isBPD()) {
            arrayList.add(InvestCardView(CardViewType.INVEST,null, activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        // Same condition as INVEST above, and the later BASKETORDER check is likewise exclusive
        // with it.
        if ((getSPMContext().applicativeConstants.flavor != "wm" && ApplicationTypeUtils.isPersonnalInvestor())|| ApplicationTypeUtils.isBPD()) {
            arrayList.add(DashboardCardViewLayout(CardViewType.BASKETORDER, basketOrderCardViewClickListener(), activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        // Needs "wm" plus both whitelist membership and consent. The card is also kept in
        // beAdvisedCardView so onPause can reach its receiver.
        if (getSPMContext().applicativeConstants.flavor == "wm"
                && SPMMainModelBusLine.instance.beAdvisedEligibilityModel.userIsInWhiteList
                && SPMMainModelBusLine.instance.beAdvisedEligibilityModel.userHasConsent) {
            beAdvisedCardView = BeAdvisedCardView(CardViewType.BEADVISED, getBeAdvisedClickListener(), activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            }
            arrayList.add(beAdvisedCardView!!)
        }

        // Account and credit-card carousels are only for non-"wm" builds with neither application
        // type. Each is added only when it has at least one account; an empty list adds nothing.
        if (getSPMContext().applicativeConstants.flavor != "wm" && !ApplicationTypeUtils.isPersonnalInvestor()&& !ApplicationTypeUtils.isBPD()) {
            val accountCarroussel = listAccountCarouselView()
            if (accountCarroussel.size > 0) {
                val cardView = CarouselCardView(requireContext(), null, activity as DrawerActivity, CarouselType.ACCOUNT)
                val adapterCarousel = CarouselCardViewAdapter(accountCarroussel)
                // createSliderWithDots puts the carousel at child index 0, which the cast on the
                // next line relies on. The adapter is attached only after the dots have been wired
                // to the pager.
                val cardViewSnap = createSliderWithDots(cardView)
                (cardViewSnap.getChildAt(0) as CarouselCardView).refreshCards(adapterCarousel)
                arrayList.add(cardViewSnap)
            }
        }

        if (getSPMContext().applicativeConstants.flavor != "wm" && !ApplicationTypeUtils.isPersonnalInvestor()&& !ApplicationTypeUtils.isBPD()) {
            val creditCardCarroussel = listCreditCardCarouselView()
            if (creditCardCarroussel.size > 0) {
                val cardViewCredit = CarouselCardView(requireContext(), null, activity as DrawerActivity, CarouselType.CREDITCARD)
                val adapterCreditCard = CarouselCardViewAdapter(creditCardCarroussel)
                // Same construction as the account carousel, with the CREDITCARD carousel type.
                val cardViewCreditSnap = createSliderWithDots(cardViewCredit)
                (cardViewCreditSnap.getChildAt(0) as CarouselCardView).refreshCards(adapterCreditCard)
                arrayList.add(cardViewCreditSnap)
            }
        }

        if (getSPMContext().applicativeConstants.flavor != "wm" && !ApplicationTypeUtils.isBPD()&& !ApplicationTypeUtils.isPersonnalInvestor()) {
            val persoBottomView = if (SPMMainModelBusLine.instance.spmTalvira!!.canDisplayOnDashboard()) {
                TalviraCardView(requireContext(), null, null, activity as DrawerActivity, spmContext)
                        .apply {
                            initTalvira()
                        }
            } else null
            persoBottomView?.let {
                arrayList.add(it)
            }
        }

        // SYNTHESIS and TRANSFERT are shown for every non-"wm" build, whatever the application
        // type.
        if (getSPMContext().applicativeConstants.flavor != "wm") {
            arrayList.add(DashboardCardViewLayout(CardViewType.SYNTHESIS, getAccountClickListener(), activity = activity as DrawerActivity).apply { cardViewState = CardViewLayout.ENABLE })
        }

        if (getSPMContext().applicativeConstants.flavor != "wm") {
            val cardView = DashboardCardViewLayout(CardViewType.TRANSFERT, getPaymentClickListener(), activity = activity as DrawerActivity)
                    .apply {
                        cardViewState = CardViewLayout.ENABLE
                    }

            // False when there is no selected primary-contract model, no current contract, or
            // banking is not enabled on it.
            val hasPrimaryContract = (SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.isBankingEnabled == true)

            // Any one failing check disables the transfer card: the transfer feature flag is off,
            // there is no banking-enabled primary contract, or the user cannot make transfers.
            // getPaymentClickListener repeats these three checks in the same order to pick its
            // dialog, so the two must change together.
            if(!SPMMainModelBusLine.instance.featureFlippingModel.paymentFeatureFlipping.transfer){
                cardView.cardViewState = CardViewLayout.DISABLE
            } else if (!hasPrimaryContract) {
                cardView.cardViewState = CardViewLayout.DISABLE
            } else if(!SPMModel.instance.user.canMakeTransfert()){
                cardView.cardViewState = CardViewLayout.DISABLE
            }

            arrayList.add(cardView)
        }

        // The personal-loan card needs a non-null sub business line whose name is not "BEL"; a
        // null subBusinessLine leaves it out.
        if (getSPMContext().applicativeConstants.flavor != "wm" && (SPMMainModelBusLine.instance.subBusinessLine != null) && (SPMMainModelBusLine.instance.subBusinessLine!!.name != "BEL")) {
            arrayList.add(PersonalLoanCardView(null, getCreditClickListener(), activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        if (getSPMContext().applicativeConstants.flavor == "wm" && !ApplicationTypeUtils.isPersonnalInvestor() && !ApplicationTypeUtils.isBPD()) {
            arrayList.add(InvestCardView(CardViewType.INVEST, null, activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        if (getSPMContext().applicativeConstants.flavor == "wm" && !ApplicationTypeUtils.isPersonnalInvestor()&& !ApplicationTypeUtils.isBPD()) {
            arrayList.add(DashboardCardViewLayout(CardViewType.BASKETORDER, basketOrderCardViewClickListener(), activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        // For "wm" OPERATION sits after BASKETORDER, whereas outside "wm" it comes before INVEST.
        if (getSPMContext().applicativeConstants.flavor == "wm") {
            arrayList.add(DashboardCardViewLayout(CardViewType.OPERATION,getOperationClickListener(), activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        if (getSPMContext().applicativeConstants.flavor == "wm") {
            arrayList.add(AdvertCardView(CardViewType.ADVERTMIDDLE, null, activity as DrawerActivity).apply {
                loadAdvertisement()
            })
        }

        // MAILBOX and EDOCUMENT are added for every flavor and application type, both starting in
        // the DISABLE state.
        arrayList.add(MailBoxCardview(CardViewType.MAILBOX, getMailClickListener(), activity = activity as DrawerActivity).apply {
            cardViewState = CardViewLayout.DISABLE
        })

        arrayList.add(DocumentsCardViewLayout(activity as DrawerActivity, CardViewType.EDOCUMENT, documentsCardViewClickListener = getDocumentsClickListener()).apply {
            cardViewState = CardViewLayout.DISABLE
        })

        if (getSPMContext().applicativeConstants.flavor == "wm") {
            // The private banker card is built with false as its first argument and has updateUI
            // called immediately.
            arrayList.add(PrivateBankerCardView(false, activity as DrawerActivity).apply {
                updateUI()
            })
        }

        // The card's state follows the mail feedback feature flag: ENABLE when it is on, DISABLE
        // when it is off. This check and the "wm" one below are complementary, so exactly one
        // feedback card is added.
        if (getSPMContext().applicativeConstants.flavor != "wm") {
            arrayList.add(DashboardCardViewLayout(CardViewType.FEEDBACK, getFeedBackClickListener(), activity = activity as DrawerActivity).apply {
                if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.feedback) {
                    cardViewState = CardViewLayout.DISABLE
                } else {
                    cardViewState = CardViewLayout.ENABLE
                }
            })
        }

        if (getSPMContext().applicativeConstants.flavor == "wm") {
            arrayList.add(DashboardCardViewLayout(CardViewType.MYFEEDBACK, getMyFeedBackClickListener(), activity = activity as DrawerActivity).apply {
                cardViewState = CardViewLayout.ENABLE
            })
        }

        if (getSPMContext().applicativeConstants.flavor  == "wm") {
            arrayList.add(AdvertCardView(CardViewType.ADVERTBOTTOM, null, activity as DrawerActivity).apply {
                loadAdvertisement()
            })
        }
        return arrayList
    }

    /**
     * Wraps a carousel in a full-width ConstraintLayout with a row of dot tabs laid over its
     * bottom edge. The carousel is added first so callers find it as child 0. Both views get ids
     * from generateViewId because ConstraintSet connects views by id. The set is cloned only after
     * both views are added, so it knows both children.
     */
    private fun createSliderWithDots(cardView: CarouselCardView): ConstraintLayout{
        val constraintLayout = ConstraintLayout(requireContext())
        constraintLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        val set = ConstraintSet()

        //add TAB SLIDER ZONE
        val tabLayout = View.inflate(context, R.layout.tab_layout_carousel, null) as TabLayout
        tabLayout.id = View.generateViewId()
        // TabLayout.setupWithViewPager takes a ViewPager, so the carousel must be one. autoRefresh
        // true keeps the dots in step with the pager's adapter, which callers set after this
        // method returns.
        tabLayout.setupWithViewPager(cardView, true)
        // The dots row is 20 dp high and wraps its width; the carousel is 195 dp high. Both values
        // are converted to pixels for the current screen density.
        tabLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DpConverter.dpToPx(context, 20).toInt())
        tabLayout.tabGravity = TabLayout.GRAVITY_CENTER

        //add CAROUSEL CARD VIEW
        cardView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpConverter.dpToPx(context, 195).toInt())
        cardView.id = View.generateViewId()

        constraintLayout.addView(cardView)
        constraintLayout.addView(tabLayout)

        set.clone(constraintLayout)

        //set carousel position ref constraint layout
        set.connect(cardView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        // The carousel is pinned to all four parent edges, so the wrap-content container takes its
        // height from the carousel's fixed 195 dp.
        set.connect(cardView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        set.connect(cardView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        set.connect(cardView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)

        //set tabSlide ref carousel
        set.connect(tabLayout.id, ConstraintSet.BOTTOM, cardView.id, ConstraintSet.BOTTOM, 0)
        // The dots share the carousel's bottom edge and are centred between the parent's start and
        // end. They overlay the lower part of the carousel instead of adding height.
        set.connect(tabLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        set.connect(tabLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)

        // applyTo writes the collected constraints onto the children; without it both views would
        // sit unconstrained at the top-left.
        set.applyTo(constraintLayout)
        return constraintLayout
    }

    /**
     * Returns a listener that opens the system chooser for an ACTION_SEND intent addressed to the
     * contact_login_widget_mail_link string resource. The chooser title is a fixed literal, not a
     * resource.
     */
    fun contactByMail(): View.OnClickListener? {
        return View.OnClickListener {
            val mailSender = Intent(Intent.ACTION_SEND)
            mailSender.type = "plain/text"
            mailSender.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(requireContext().getString(R.string.contact_login_widget_mail_link)))
            startActivity(Intent.createChooser(mailSender, "Send mail..."))
        }
    }

    /**
     * Picks the family list for selectedCurrencyForSynthesis from dicoFamilies, and falls back to
     * the contract's familyList when that currency has no entry. Accounts from families named
     * "viewaccount" or "savings" (case ignored) are collected in family order, and each becomes
     * one carousel card whose listener captures that account. Requires selectPrimaryContractModel
     * to be non-null.
     */
    private fun listAccountCarouselView(): ArrayList<View> {
        var selectPrimaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel!!
        var families = selectPrimaryContract.familyList
        val familyModel = selectPrimaryContract.dicoFamilies[selectPrimaryContract.selectedCurrencyForSynthesis]
        families = if (familyModel != null) {
            familyModel.families
        } else {
            families
        }

        var accountsList: ArrayList<SPMAccount> = ArrayList()

        families.forEach{
            if (it.name.equals("viewaccount".toLowerCase(Locale.getDefault()), true)) {
                accountsList.addAll(it.accountList)
            }

            if (it.name.equals("savings".toLowerCase(Locale.getDefault()), true)) {
                accountsList.addAll(it.accountList)
            }
        }

        var cardViewList: ArrayList<View> = ArrayList()

        for (account in accountsList) {
            cardViewList.add(
                    AccountCarouselCardViewLayout(requireContext(),account,activity as DashboardActivity, getSPMContext(), getSelectedAccountClickListener(account))
            )
        }

        return cardViewList
    }

    /**
     * Same family selection as listAccountCarouselView, but keeps only families named
     * "creditcard", case ignored, and builds ACCOUNTCAROUSSEL credit-card cards. An empty result
     * makes getCardview skip the credit-card carousel.
     */
    private fun listCreditCardCarouselView(): ArrayList<View> {
        var selectPrimaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel!!
        var families = selectPrimaryContract.familyList
        val familyModel = selectPrimaryContract.dicoFamilies[selectPrimaryContract.selectedCurrencyForSynthesis]
        families = if (familyModel != null) {
            familyModel.families
        } else {
            families
        }
        val cardViewList: ArrayList<View> = ArrayList()

        val accountsList: ArrayList<SPMAccount> = ArrayList()

        families.forEach {
            if (it.name.equals("creditcard".toLowerCase(Locale.getDefault()), true)){
                accountsList.addAll(it.accountList)
            }
        }
        for (account in accountsList){
            cardViewList.add(
                    CreditCardCarouselCardViewLayout(requireContext(),account,CardViewType.ACCOUNTCAROUSSEL,activity as DrawerActivity, spmContext, getSelectedCreditCardClickListener(account))
            )
        }

        return cardViewList
    }

    /**
     * Rebuilds every card and a new adapter on each call, so card states are recomputed from the
     * models rather than patched. Returns silently when the fragment is detached; otherwise the
     * fragment's view must exist.
     */
    fun refreshWidgetState() {
        if (activity == null)
            return

        // A 600 ms fade from transparent to opaque, run only while animateRecyclerView is still
        // true.
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 600

        (activity as DashboardActivity).enableRacineDropDown()
        // The root dropdown is enabled before the cards are built. getCardview also sets
        // beAdvisedCardView as a side effect.
        arrayList = getCardview()
        cardsListAdapter = RecyclerViewAdapter(
                arrayList,
                getSPMContext().applicativeConstants.flavor,
                activity as DrawerActivity
        )

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.adapter = cardsListAdapter
        if (animateRecyclerView) {
            recyclerView.startAnimation(animation)
            animateRecyclerView = false
        }
    }

    /**
     * Opens the accounts destination flagged comeFromWidget. In the retail build flavor, users
     * with aggregation are switched into the aggregated view before navigating. Unlike the other
     * listeners, it then finishes the host activity.
     */
    private fun getAccountClickListener(): View.OnClickListener? {
        return View.OnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("comeFromWidget", true)
            // Aggregated view only applies to the retail solution
            if (BuildConfig.FLAVOR.equals("retail", true)) {
                // The check reads the build-time BuildConfig.FLAVOR, not the
                // applicativeConstants.flavor used to choose cards. The aggregation flag is set on
                // the shared aggregationModel, not in the bundle.
                if (AggregationUtils.userHasAggregation()) {
                    SPMMainModelBusLine.instance.aggregationModel.userIsInAggregationView = true
                    (activity as DashboardActivity).topMenu?.setSetEntryAggregateView()
                }
            }
            (activity as DashboardActivity).navController?.navigate(
                    R.id.action_nav_dashboard_to_nav_mes_comptes,
                    bundle)
            (activity as DashboardActivity).finish()
        }
    }

    /**
     * Stores the tapped account as familyModel.selectedAccount on the shared model, then navigates
     * to the accounts destination with comeFromSelectedAccount and isBglAccount set. If the
     * primary-contract model or its familyModel is null, the assignment is skipped but navigation
     * still happens.
     */
    private fun getSelectedAccountClickListener(account: SPMAccount): View.OnClickListener? {
        return View.OnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("comeFromSelectedAccount", true)
            bundle.putBoolean("isBglAccount", true)
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount = account
            (activity as DashboardActivity).navController?.navigate(
                R.id.action_nav_dashboard_to_nav_mes_comptes,
                bundle)
        }
    }

    /**
     * Same as the account version, but sets comeFromSelectedCreditCard and leaves out
     * isBglAccount.
     */
    private fun getSelectedCreditCardClickListener(account: SPMAccount): View.OnClickListener? {
        return View.OnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("comeFromSelectedCreditCard", true)
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount = account
            (activity as DashboardActivity).navController?.navigate(
                R.id.action_nav_dashboard_to_nav_mes_comptes,
                bundle)
        }
    }


    /**
     * Runs the same checks as the TRANSFERT card's state, each with its own dialog:
     * UNAVALAIBLE_FONCTIONALITY when the flag is off, READ_ONLY_DISABLED with no banking-enabled
     * primary contract, and NO_TOKEN when the user cannot transfer. The first failing check shows
     * its dialog and ends the click. Only when all three pass does it navigate to payments.
     */
    private fun getPaymentClickListener(): View.OnClickListener? {
        return View.OnClickListener {
            val selectedPrimaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel
            // Set before any check, so it is already true even when the click ends on a dialog.
            SPMMainModelBusLine.instance.newTransferModel.transferIsUnique = true

            if (!SPMMainModelBusLine.instance.featureFlippingModel.paymentFeatureFlipping.transfer) {
                val dialog: androidx.appcompat.app.AlertDialog? = AlertDialog.getDialog((activity as DashboardActivity), AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY)
                dialog?.show()
                return@OnClickListener
            }

            val hasPrimaryContract = (selectedPrimaryContract?.currentPrimaryContract?.isBankingEnabled == true)
            if (!hasPrimaryContract) {
                val dialog = AlertDialog.getDialog((activity as DashboardActivity), AlertDialog.Type.READ_ONLY_DISABLED)
                dialog?.show()
                return@OnClickListener
            }

            if(!SPMModel.instance.user.canMakeTransfert()){
                val dialog: androidx.appcompat.app.AlertDialog? = AlertDialog.getDialog((activity as DashboardActivity), AlertDialog.Type.NO_TOKEN)
                dialog?.show()
                return@OnClickListener
            }

            val bundle = Bundle()
            bundle.putBoolean("comeFromWidget", true)
            (activity as DashboardActivity).navController?.navigate(
                R.id.action_nav_dashboard_to_nav_paiements,
                bundle)
        }
    }

    private fun getCreditClickListener(): View.OnClickListener? {
        return View.OnClickListener {
            // The click is tracked before navigating to the credit destination. Whether the card
            // exists at all is decided in getCardview, not here.
            trackWidgetActions(CardViewType.PERSONALLOAN)
            val bundle = Bundle()
            bundle.putBoolean("comeFromWidget", true)
            (activity as DashboardActivity).navController?.navigate(
                R.id.action_nav_dashboard_to_nav_credit,
                bundle)
        }
    }

    private fun getMailClickListener(): View.OnClickListener? {
        return View.OnClickListener {
            // The click is tracked and navigated only when the mailing feature flag is on. The
            // bundle marks the mailbox as opened from the dashboard and not from contact.
            if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.mailing) {
                val dialog: androidx.appcompat.app.AlertDialog? = AlertDialog.getDialog((activity as DashboardActivity), AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY)
                dialog?.show()
                return@OnClickListener
            }
            trackWidgetActions(CardViewType.MAILBOX)
            val bundle = Bundle()
            bundle.putBoolean("comeFromDash", true)
            bundle.putBoolean("comeFromContact", false)
            (activity as DashboardActivity).navController?.navigate(
                R.id.action_nav_dashboard_to_nav_mailbox,
                bundle)
        }
    }

    /**
     * Tracks the click, then opens the settings destination with a string extra whose key and
     * value are the same literal. It casts context rather than activity to DashboardActivity; for
     * an attached fragment, context is the host activity.
     */
    private fun getLuxtrustExpirationToken(): View.OnClickListener {
        return View.OnClickListener {
            trackWidgetActions(CardViewType.EXPIRATIONTOKEN)
            val bundle = Bundle()
            bundle.putString("LUXTRUST_EXPIRATION_TOKEN", "LUXTRUST_EXPIRATION_TOKEN")
            (context as DashboardActivity).navController?.navigate(
                    R.id.action_nav_dashboard_to_nav_parametres,
                    bundle)
        }
    }

    private fun getDocumentsClickListener(): View.OnClickListener? {
        return View.OnClickListener {
            // Tracks the click and opens documents only when the user can step up. Otherwise it
            // shows the NO_TOKEN dialog, expecting getDialog to return one for that type.
            if (spmContext.model.user.canStepUp()) {
                trackWidgetActions(CardViewType.EDOCUMENT)
                val bundle = Bundle()
                bundle.putBoolean("comeFromDash", true)
                (activity as DashboardActivity).navController?.navigate(R.id.action_nav_dashboard_to_nav_documents, bundle)
            } else {
                val dialog = AlertDialog.getDialog((activity as DashboardActivity), AlertDialog.Type.NO_TOKEN)
                dialog!!.show()
            }
        }
    }

    /**
     * Feedback opens through the host's openFeedback rather than through the navController.
     */
    private fun getFeedBackClickListener(): View.OnClickListener {
        return View.OnClickListener {
            trackWidgetActions(CardViewType.FEEDBACK)
            (activity as DashboardActivity).openFeedback()
        }
    }

    /**
     * Navigates without a bundle. Its tracking shares the "feedback" subSection and subSubSection
     * values with FEEDBACK.
     */
    private fun getMyFeedBackClickListener(): View.OnClickListener {
        return View.OnClickListener {
            trackWidgetActions(CardViewType.MYFEEDBACK)
            (activity as DashboardActivity).navController?.navigate(
                    R.id.action_nav_dashboard_to_nav_myfeedback
            )
        }
    }

    /**
     * There is no tracking here, since trackWidgetActions has no branch for this card type. The
     * beAdvised feature flag decides between the unavailable dialog and navigation.
     */
    private fun getBeAdvisedClickListener(): View.OnClickListener? {
        return View.OnClickListener {
            if (!SPMMainModelBusLine.instance.featureFlippingModel.featuresFlipping.beAdvised) {
                val dialog: androidx.appcompat.app.AlertDialog? = AlertDialog.getDialog((activity as DashboardActivity), AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY)
                dialog?.show()
                return@OnClickListener
            }
            (activity as DashboardActivity).navController?.navigate(R.id.action_nav_dashboard_to_nav_beadvised)
        }
    }

    /**
     * POSITION and OPERATION go to the same portfolio destination and differ only in the
     * DESTINATION_FLOW string they pass.
     */
    private fun getPositionClickListener(): View.OnClickListener {
        return View.OnClickListener {
            trackWidgetActions(CardViewType.POSITION)
            val bundle = Bundle()
            bundle.putString("ORIGIN_FLOW", "ORIGIN_DASHBOARD_MAIN")
            bundle.putString("DESTINATION_FLOW", "DESTINATION_POSITION")
            (activity as DashboardActivity).navController?.navigate(R.id.action_nav_dashboard_to_nav_portfolio, bundle)
        }
    }

    private fun getOperationClickListener(): View.OnClickListener {
        return View.OnClickListener {
            trackWidgetActions(CardViewType.OPERATION)
            val bundle = Bundle()
            bundle.putString("ORIGIN_FLOW", "ORIGIN_DASHBOARD_MAIN")
            bundle.putString("DESTINATION_FLOW", "DESTINATION_OPERATION")
            (activity as DashboardActivity).navController?.navigate(R.id.action_nav_dashboard_to_nav_portfolio, bundle)
        }
    }

    /**
     * Same ORIGIN_FLOW as the portfolio listeners, but navigates to the client-order destination.
     */
    private fun basketOrderCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            trackWidgetActions(CardViewType.BASKETORDER)
            val bundle = Bundle()
            bundle.putString("ORIGIN_FLOW", "ORIGIN_DASHBOARD_MAIN")
            bundle.putString("DESTINATION_FLOW", "DESTINATION_CLIENT_ORDER_TRADING")
            (activity as DashboardActivity).navController?.navigate(R.id.action_nav_dashboard_to_nav_clientorder, bundle)
        }
    }

    /**
     * The host dismisses its reminder first. The profile-expiry flag is then cleared before
     * refreshWidgetState, because getCardview reads it; in the other order the rebuilt list would
     * still contain the ProfilExpiryCardView.
     */
    fun removeMifidProfilEpiryWidget() {
        (activity as DashboardActivity).dismissMifidProfileReminder()
        getSPMContext().model.isProfilExpiryAlert = false
        refreshWidgetState()
    }

    /**
     * Records a "dashboard" page state for both business lines with no sub-sections.
     */
    private fun trackState() {
        val atdc = AdobeTrackingDataClass(
                "dashboard",
                null,
                null,
                null,
                businessLineToTrack = BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackState(atdc)
    }

    /**
     * Maps a card type to the names sent with the click, and sends them only when all five
     * required values are set. Types without a branch fall into the empty else and leave them
     * null, so nothing is sent. Example: POSITION sends state "Click on positions widget" with
     * section "dashboard", click name "click_positions", button.name "positions" and the WM
     * business line.
     */
    private fun trackWidgetActions(type: CardViewType) {
        var actionName: String? = null
        var state: String? = null
        var clickName: String? = null
        // Holds only button.name, filled from actionName just before sending.
        var map: HashMap<String, String> = HashMap()
        var businessLine: BusinessLineToTrack? = null
        var section: String? = null
        var subSection: String? = null
        var subSubSection: String? = null
        when (type) {
            CardViewType.POSITION -> {
                actionName = "positions"
                clickName = "click_positions"
                state = "Click on positions widget"
                section = "dashboard"
                businessLine = BusinessLineToTrack.WM
            }
            CardViewType.OPERATION -> {
                actionName = "operations"
                clickName = "click_operations"
                state = "Click on operations widget"
                section = "dashboard"
                businessLine = BusinessLineToTrack.WM
            }
            CardViewType.BASKETORDER -> {
                actionName = "order_book"
                clickName = "click_order_book"
                state = "Click on order book widget"
                section = "dashboard"
                businessLine = BusinessLineToTrack.WM
            }
            CardViewType.MAILBOX -> {
                actionName = "secured_inbox"
                clickName = "click_secured_inbox"
                state = "Click on SECURED INBOX button"
                section = "dashboard"
                businessLine = BusinessLineToTrack.BOTH
            }
            CardViewType.EDOCUMENT -> {
                actionName = "edocs"
                clickName = "click_edocs"
                state = "Click on edocs widget"
                section = "dashboard"
                businessLine = BusinessLineToTrack.BOTH
            }
            CardViewType.EXPIRATIONTOKEN -> {
                actionName = "activate_luxtrust_mobile"
                clickName = "click_activate_luxtrust_mobile"
                state = "Click on ACTIVATE LUXTRUST MOBILE button"
                section = "dashboard"
                businessLine = BusinessLineToTrack.RETAIL
            }
            CardViewType.PERSONALLOAN -> {
                actionName = "make_a_simulation"
                clickName = "click_make_a_simulation"
                state = "Click on CREDIT button"
                section = "dashboard"
                businessLine = BusinessLineToTrack.RETAIL
            }
            CardViewType.FEEDBACK -> {
                actionName = "feedback_button"
                clickName = "click_feedback_button"
                state = "Click on FEEDBACK button"
                section = "dashboard"
                businessLine = BusinessLineToTrack.BOTH
                // Only the two feedback types set subSection and subSubSection; for every other
                // type they are sent as null.
                subSection = "feedback"
                subSubSection = "feedback_step1_click_myfeedback_button"
            }
            CardViewType.MYFEEDBACK -> {
                actionName = "my_feebdack"
                clickName = "click_my_feebdack"
                state = "Click on \"my feedback\" widget"
                section = "dashboard"
                businessLine = BusinessLineToTrack.WM
                subSection = "feedback"
                subSubSection = "feedback_step1_click_myfeedback_button"
            }
            else -> {}
        }
        if (actionName != null && section != null && state != null && clickName != null && businessLine != null) {
            map["button.name"] = actionName
            val atdc = AdobeTrackingDataClass(
                    section,
                    subSection,
                    subSubSection,
                    clickName,
                    map,
                    businessLine
            )
            AdobeTracking.trackAction(state, atdc)
        }
    }
}
