/*
 * Builds an investment dashboard as a vertical list of cards and sends taps on those cards to
 * other screens. onCreateView casts the host activity, builds the cards through getCardview and
 * hands them to a RecyclerViewAdapter shown by a RecyclerView with a LinearLayoutManager. Each
 * tappable card's listener resets the host toolbar margin, records a tracking action through
 * trackCardViewClick, navigates with a Bundle carrying ORIGIN_FLOW and finishes the host. The
 * fund-selection feature flag is read twice: once when the card is built to set its state, and
 * again on tap to choose between navigating and showing a dialog. The host must be both a
 * DashboardInvestActivity and a DrawerActivity, because each `as` cast throws otherwise.
 */
package lu.cyvanex.spm.core.activities.modules.dashboardInvest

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
import lu.cyvanex.spm.core.utils.cardView.advert.AdvertCardView
import lu.cyvanex.spm.core.utils.cardView.dashboard.DashboardCardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.invest.InvestCardView
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class DashboardInvestFragment : SPMFragment() {

    /**
     * Replaced with a new list on every onCreateView, and the adapter is given that same list
     * reference.
     */
    var arrayList = ArrayList<View>()

    private lateinit var recyclerViewAdapter: RecyclerViewAdapter
    /**
     * Stays null until onCreateView runs, so onStart and every click listener reach it through
     * safe calls.
     */
    private var dashboardInvestActivity: DashboardInvestActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before getCardview runs, so the listeners built there can reach the host; a host of
        // another type throws ClassCastException here.
        dashboardInvestActivity = activity as DashboardInvestActivity

        val view: View = inflater.inflate(R.layout.fragment_dashboard_invest, container, false)

        // Builds fresh card views each time the view is created, so a recreated view never reuses
        // cards from an earlier one.
        arrayList = getCardview()
        // The flavor comes from the shared spmContext, and the host is cast again, this time to
        // DrawerActivity.
        recyclerViewAdapter = RecyclerViewAdapter(
            this.arrayList,
            spmContext.applicativeConstants.flavor,
            this.activity as DrawerActivity
        )

        val myRecyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        myRecyclerView.layoutManager = LinearLayoutManager(view.context)
        myRecyclerView.adapter = recyclerViewAdapter
        return view
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so the toolbar layout is set again
        // after returning from another screen.
        dashboardInvestActivity?.initToolbarWithOverlapTop()

    }

    // Card states: 1 = available, 2 = unavailable
    private fun getCardview():ArrayList<View> {
        // Add order is display order: advert, invest, portfolio, order book, order history, market
        // and fund selection, seven cards in all.
        var arrayList = ArrayList<View>()

        val advertCardView = AdvertCardView(
            CardViewType.ADVERTINVESTDASHBOARD, null,
            this.activity as DrawerActivity
        )

        advertCardView.loadAdvertisement()

        arrayList.add(advertCardView)

        // Like the advert card, this card gets a null listener, so only the five
        // DashboardCardViewLayout cards receive click handlers from this fragment.
        val investCardView = InvestCardView(
            CardViewType.INVEST, null,
            this.activity as DrawerActivity
        )
        investCardView.cardViewState = CardViewLayout.ENABLE

        arrayList.add(investCardView)

        val dashboardCardViewLayoutPortfolio = DashboardCardViewLayout(
            CardViewType.DEPOTSTITRES,
            portfolioCardViewclickListener(),
            this.activity as DrawerActivity
        )

        dashboardCardViewLayoutPortfolio.cardViewState = CardViewLayout.ENABLE

        arrayList.add(dashboardCardViewLayoutPortfolio)



        val dashboardCardViewLayoutOrderBook = DashboardCardViewLayout(
            CardViewType.BASKETORDER,
            basketOrderCardViewClickListener(),
            this.activity as DrawerActivity
        )

        dashboardCardViewLayoutOrderBook.cardViewState = CardViewLayout.ENABLE

        arrayList.add(dashboardCardViewLayoutOrderBook)

        val dashboardCardViewLayoutOrderHistory = DashboardCardViewLayout(
            CardViewType.BASKETORDERHISTORY,
            basketOrderHistoryCardViewClickListener(),
            this.activity as DrawerActivity
        )

        dashboardCardViewLayoutOrderHistory.cardViewState = CardViewLayout.ENABLE

        arrayList.add(dashboardCardViewLayoutOrderHistory)


        val dashboardCardViewLayoutMarket = DashboardCardViewLayout(
            CardViewType.MARKET,
            marketCardViewClickListener(),
            this.activity as DrawerActivity
        )

        dashboardCardViewLayoutMarket.cardViewState = CardViewLayout.ENABLE

        arrayList.add(dashboardCardViewLayoutMarket)

        val dashboardCardViewLayoutSelectFunds = DashboardCardViewLayout(
            CardViewType.SELECTFUNDS,
            selectFundsCardViewClickListener(),
            this.activity as DrawerActivity
        )

        // The flag is read only while the cards are built, so a later change to it does not update
        // this card until the view is recreated; the tap listener checks the flag again.
        if(SPMMainModelBusLine.getInstance().featureFlippingModel.featuresFlipping.fundSelection) {
            dashboardCardViewLayoutSelectFunds.cardViewState = CardViewLayout.ENABLE
        } else {
            dashboardCardViewLayoutSelectFunds.cardViewState = CardViewLayout.DISABLE
        }

        arrayList.add(dashboardCardViewLayoutSelectFunds)

        return arrayList

    }

    private fun portfolioCardViewclickListener():View.OnClickListener {
        return View.OnClickListener {

            // The margin is reset before any check, so it also happens when a dialog is shown or
            // nothing else happens.
            dashboardInvestActivity?.setToolbarBottomMargin(0)

            // Stays 0 when no family is named SecuritiesDpt; when several match, the last one's
            // count wins. Example: one SecuritiesDpt family with 2 accounts gives 2, so the tap
            // navigates.
            var numberOfAccountsForSecuritiesDpt = 0
            // With no selected primary contract, the tap does nothing beyond the margin reset.
            if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel != null) {
                val primaryModel: SPMPrimaryContractModel =
                    SPMMainModelBusLine.getInstance().selectPrimaryContractModel as SPMPrimaryContractModel
                primaryModel.familyList.forEach { family ->
                    if (family.name == "SecuritiesDpt") {
                        numberOfAccountsForSecuritiesDpt = family.accountList.size
                    }
                }
                // getDialog may return null, in which case no dialog appears.
                if (numberOfAccountsForSecuritiesDpt == 0) {
                        AlertDialog.getDialog(

                            this.activity as DashboardInvestActivity,
                            AlertDialog.Type.INVEST_NO_SECURITIES_ACCOUNT
                        )?.show()

                } else {
                    // Tracking is recorded only on the path that navigates, not when the dialog is
                    // shown.
                    trackCardViewClick(CardViewType.DEPOTSTITRES)
                    var bundle: Bundle = Bundle()
                    bundle.putString("ORIGIN_FLOW", "ORIGIN_DASHBOARD_INVEST")
                    // If navController is null, navigate is skipped but the host is still
                    // finished.
                    dashboardInvestActivity?.navController?.navigate(R.id.action_nav_investir_to_nav_portfolio_retail, bundle)
                    dashboardInvestActivity?.finish()
                }
            }
        }
    }

    private fun basketOrderCardViewClickListener():View.OnClickListener {
        return View.OnClickListener {
            dashboardInvestActivity?.setToolbarBottomMargin(0)
            trackCardViewClick(CardViewType.BASKETORDER)
            var bundle: Bundle = Bundle()
            bundle.putString("ORIGIN_FLOW", "ORIGIN_DASHBOARD_INVEST")
            // The order book and order history cards use the same navigation action and differ
            // only in this DESTINATION_FLOW value.
            bundle.putString("DESTINATION_FLOW", "DESTINATION_CLIENT_ORDER_TRADING")
            dashboardInvestActivity?.navController?.navigate(R.id.action_nav_investir_to_ClientOrderActivity, bundle)
            dashboardInvestActivity?.finish()
        }
    }

    private fun basketOrderHistoryCardViewClickListener():View.OnClickListener {
        return View.OnClickListener {

            dashboardInvestActivity?.setToolbarBottomMargin(0)
            trackCardViewClick(CardViewType.BASKETORDERHISTORY)
            var bundle: Bundle = Bundle()
            bundle.putString("ORIGIN_FLOW", "ORIGIN_DASHBOARD_INVEST")
            bundle.putString("DESTINATION_FLOW", "DESTINATION_CLIENT_ORDER_HISTORY_TRADING")
            // Same destination as the order book card; only this DESTINATION_FLOW value tells the
            // two flows apart.
            dashboardInvestActivity?.navController?.navigate(R.id.action_nav_investir_to_ClientOrderActivity, bundle)
            dashboardInvestActivity?.finish()
        }
    }

    private fun marketCardViewClickListener():View.OnClickListener {
        return View.OnClickListener {

            dashboardInvestActivity?.setToolbarBottomMargin(0)
            trackCardViewClick(CardViewType.MARKET)
            var bundle: Bundle = Bundle()
            bundle.putString("ORIGIN_FLOW", "ORIGIN_DASHBOARD_INVEST")
            // The fund-selection card uses this same action and adds SELECT_FUNDS_FLAG to tell the
            // two apart.
            dashboardInvestActivity?.navController?.navigate(R.id.action_nav_dashboard_to_nav_marches, bundle)
            dashboardInvestActivity?.finish()

        }
    }

    private fun selectFundsCardViewClickListener():View.OnClickListener {
        return View.OnClickListener {

            dashboardInvestActivity?.setToolbarBottomMargin(0)


            // Checked again at tap time because the card can be tapped even when it was built with
            // the DISABLE state.
            if (SPMMainModelBusLine.getInstance().featureFlippingModel.featuresFlipping.fundSelection) {
                trackCardViewClick(CardViewType.SELECTFUNDS)
                var bundle: Bundle = Bundle()
                bundle.putString("ORIGIN_FLOW", "ORIGIN_DASHBOARD_INVEST")
                bundle.putBoolean("SELECT_FUNDS_FLAG", true)
                dashboardInvestActivity?.navController?.navigate(R.id.action_nav_dashboard_to_nav_marches, bundle)
                dashboardInvestActivity?.finish()
            } else {
                // No tracking is recorded on this path.
                AlertDialog.getDialog(
                    this.activity as DashboardInvestActivity,
                    AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY
                )?.show()
            }
        }
    }

    private fun trackCardViewClick(cardType: CardViewType) {

        // Holds only the button.name entry, added just before tracking.
        val extraMap = HashMap<String, String>()

        var buttonName: String? = null
        var pageName: String? = null
        var title: String? = null
        var actionName: String? = null

        // Each of the five listed types sets all four values; any other type leaves them null.
        when (cardType) {

            CardViewType.DEPOTSTITRES -> {
                buttonName = "portfolio_item"
                pageName = "invest_landing_page"
                title = "Click on PORTFOLIO button"
                actionName = "click_portfolio_item"
            }

            CardViewType.BASKETORDER -> {
                buttonName = "order_book_item"
                pageName = "invest_landing_page"
                title = "Click on ORDER BOOK button"
                actionName = "click_order_book_item"
            }

            CardViewType.BASKETORDERHISTORY -> {
                buttonName = "order_history_item"
                pageName = "invest_landing_page"
                title = "Click on ORDER HISTORY button"
                actionName = "click_order_history_item"
            }

            CardViewType.MARKET -> {
                buttonName = "market_item"
                pageName = "invest_landing_page"
                title = "Click on MARKET button"
                actionName = "click_market_item"
            }

            CardViewType.SELECTFUNDS -> {
                buttonName = "fund_selection_item"
                pageName = "invest_landing_page"
                title = "Click on FUND SELECTION button"
                actionName = "click_fund_selection_item"
            }

            else -> {}
        }

        // Guard so that card types not listed above, such as INVEST or ADVERTINVESTDASHBOARD, send
        // no tracking action.
        if (buttonName != null && pageName != null && title != null && actionName != null) {
            extraMap.put("button.name", buttonName)
            // pageName is the same for every tracked card, and every action is tagged with
            // BusinessLineToTrack.BOTH.
            val atdc = AdobeTrackingDataClass(pageName, null, null, actionName, extraMap, BusinessLineToTrack.BOTH)
            AdobeTracking.trackAction(title, atdc)
        }
    }
}
