/*
 * Shows a client's trading order history as a swipe-refreshable list. It is the view half of a
 * controller that it creates in onCreateView, and it forwards every lifecycle callback to that
 * controller. The controller receives this fragment and can call back through the interface
 * methods: bindView, the loader and error toggles, loadViewWithArray and showClientOrderDetail.
 * Incoming orders are kept whole in orderList, narrowed to buy and sell orders in
 * filteredOrderList, and copied into the adapter. Tapping a row asks the controller for that
 * order's detail, which opens the detail screen when it comes back through showClientOrderDetail.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderHistoryTradingList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.modules.trading.clientOrderHistoryTradingList.adapter.ClientOrderHistoryTradingListAdapter;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderHistoryTradingList.ClientOrderHistoryTradingListFragment;
import lu.cyvanex.spm.data.controllers.modules.dashboardInvest.ClientOrderHistoryTradingListController;
import lu.cyvanex.spm.data.controllers.modules.dashboardInvest.ClientOrderHistoryTradingListControllerImpl;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrder;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetail;

public class ClientOrderHistoryTradingListFragmentImpl extends SPMFragment implements ClientOrderHistoryTradingListFragment
{
    private static final String TAG = "clientOrderHistoryTradingList";

    public static String TAG() { return TAG; }

    private LinearLayout view;
    
    private ClientOrderHistoryTradingListController controller;
    private ClientOrderHistoryTradingListAdapter clientOrderHistoryTradingListAdapter;

    private RelativeLayout errorContainer;
    private TextView errorText;
    protected RelativeLayout loadingContainer;
    private SwipeRefreshLayout listViewRefreshLayout;
    private ListView listView;

    private LinearLayout headerContainer;
    private LinearLayout titleHeaderContainer;


    /**
     * Holds only the BUY and SELL orders from orderList, in their original order; list view
     * positions index into this list, not into orderList.
     */
    private List<SPMClientOrder> filteredOrderList;
    /**
     * The last non-null list passed to loadViewWithArray, before filtering; it stays null until
     * then.
     */
    private List<SPMClientOrder> orderList;
    /**
     * Per-column sort direction read by isSortAsc; nothing in this class writes to it.
     */
    private Map<Integer, Boolean> sortingSense = new HashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root is cast, so the layout's top element must be a LinearLayout; view is set before
        // the controller is created and started, so a bindView call made from the controller can
        // find its children.
        view = (LinearLayout) inflater.inflate(R.layout.client_order_history_trading_list, container, false);
        controller = new ClientOrderHistoryTradingListControllerImpl(this);
        controller.onCreate();
        return view;
    }


    @Override
    public void onStart()
    {
        super.onStart();
        // Resets the shared trading model's order-list sort field to 0 on every start, before the
        // controller's own start step runs.
        this.getSPMContext().getTradingModel().setCurrentOrderListSortField(0);
        controller.onStart();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        controller.onResume();
    }


    @Override
    public void onPause()
    {
        super.onPause();
        controller.onPause();
    }


    @Override
    public void onStop()
    {
        super.onStop();
        controller.onStop();
    }


    @Override
    public void bindView()
    {
        // Every view field stays null until this runs, so showLoaders, showError,
        // loadViewWithArray and the other toggles throw if they are called first.
        headerContainer = (LinearLayout) view.findViewById(R.id.client_order_history_trading_list_header_container);
        titleHeaderContainer = (LinearLayout) view.findViewById(R.id.client_order_history_trading_list_title_header_container);
        loadingContainer = (RelativeLayout) view.findViewById(R.id.client_order_history_trading_list_loadingContainer);
        errorContainer = (RelativeLayout) view.findViewById(R.id.client_order_history_trading_list_errorContainer);
        errorText = (TextView) view.findViewById(R.id.client_order_history_trading_list_errorText);

        // The column title header stays hidden until loadViewWithArray receives a non-empty list.
        titleHeaderContainer.setVisibility(View.GONE);
        listView = view.findViewById(R.id.client_order_history_trading_list_view);
        listViewRefreshLayout = view.findViewById(R.id.listView_client_order_history_trading_list_refreshlayout);
        listViewRefreshLayout.setOnRefreshListener(this::refreshListView); // Refresh ListView on user swipes layout

        // When orderList is null here, the adapter makes its own empty list, and data then reaches
        // it only through refresh.
        clientOrderHistoryTradingListAdapter = new ClientOrderHistoryTradingListAdapter(this.getActivity(), orderList);
        listView.setAdapter(clientOrderHistoryTradingListAdapter);
        // Positions come from the adapter, which is filled from filteredOrderList, so the tapped
        // order is looked up in the filtered list.
        listView.setOnItemClickListener((parent, view, position, id) ->
            controller.getClientOrderDetail(filteredOrderList.get(position))
        );
    }


    @Override
    public void showLoaders()
    {
        // Hides both the error box and the list so only the loading container shows; hideLoaders
        // brings the list back but leaves the error box as it is.
        errorContainer.setVisibility(View.GONE);
        listViewRefreshLayout.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoaders()
    {
        loadingContainer.setVisibility(View.GONE);
        listViewRefreshLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoaderHelper()
    {
        // Unlike showLoaders and hideLoaders, these two toggle a progress dialog held by the
        // application constants, not the loading container in this layout.
        spmContext.getApplicativeConstants().hideProgressDialog();
    }


    @Override
    public void showLoaderHelper()
    {
        spmContext.getApplicativeConstants().showProgressDialog();
    }


    @Override
    public void showError()
    {
        loadingContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        errorText.setText(R.string.generique_error_loading);
        listViewRefreshLayout.setVisibility(View.GONE);
    }


    @Override
    public void showGenericError()
    {
        AlertDialog.INSTANCE.getDialog(this.getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null).show();
    }


    @Override
    public void loadViewWithArray(List<SPMClientOrder> orderList) {

        // There are three outcomes: null shows the generic loading error, an empty list shows the
        // empty-table message, and any other list is filtered and displayed.
        if (orderList == null) {

            showError();
        } else {

            this.orderList = orderList;
            // The empty case stores the list and hides the list view, but it does not touch the
            // loading container or the adapter's current rows.
            if (orderList.size() == 0) {

                listViewRefreshLayout.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                errorText.setText(R.string.portfolio_basketOrderHistory_emptyTableWarning);

            } else {

                errorContainer.setVisibility(View.GONE);
                titleHeaderContainer.setVisibility(View.VISIBLE);
                listViewRefreshLayout.setVisibility(View.VISIBLE);

                // Example: orders typed [BUY, TRANSFER, SELL] reach the adapter as [BUY, SELL]. If
                // no order is BUY or SELL, the list shows no rows and the empty-table message is
                // not shown.
                this.filteredOrderList = this.getOrderListFiltered();
                this.clientOrderHistoryTradingListAdapter.refresh(filteredOrderList);
            }
        }
    }


    @Override
    public void showClientOrderDetail(SPMClientOrderDetail clientOrderDetail)
    {
        // Skipped once the fragment is no longer attached, because the cast and the navigation
        // below need the host activity.
        if(isAdded())
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CLIENT_ORDER_DETAIL", clientOrderDetail);
            // The host must be a DrawerActivity or the cast throws; without a nav controller the
            // order detail is built but no screen opens.
            if(((DrawerActivity)this.getActivity()).getNavController() != null)
            {
                ((DrawerActivity)this.getActivity()).getNavController().navigate(R.id.action_nav_client_order_history_trading_list_to_nav_client_order_detail, bundle);
            }
        }
    }


    /**
     * Returns the stored sense for columnId, or false when sortingSense has no entry for it.
     */
    public boolean isSortAsc(int columnId)
    {
        return Boolean.TRUE.equals(sortingSense.get(columnId));
    }


    private void refreshListView()
    {
        // The refresh indicator is switched on and off around the controller call; new rows appear
        // only when loadViewWithArray is called with the result.
        listViewRefreshLayout.setRefreshing(true);
        this.controller.refresh();
        listViewRefreshLayout.setRefreshing(false);
    }


    private List<SPMClientOrder> getOrderListFiltered() {

        List<SPMClientOrder> filteredOrderList = new ArrayList<>();

        if (orderList != null) {

            for (int i = 0; i < orderList.size(); i++) {

                SPMClientOrder order = orderList.get(i);

                // A type other than BUY or SELL matches no case and is dropped; the match is exact
                // and case-sensitive.
                switch (order.getTransactionType()) {

                    case "BUY":
                        filteredOrderList.add(order);
                        break;

                    case "SELL":
                        filteredOrderList.add(order);
                        break;
                }
            }
        }
        return filteredOrderList;
    }
}
