/*
 * Shows a client's open trading orders in a RecyclerView and lets the user open an order's detail
 * or cancel it. The controller is built with this fragment as its view: the lifecycle callbacks
 * forward to it, and this class implements ClientOrderTradingListFragment, whose methods
 * (bindView, the loader and error toggles, loadViewWithArray, showClientOrderDetail) change what
 * the screen shows. Every touch on the list goes through a gesture detector. A tap asks the
 * controller for that order's detail, horizontal flings go to the adapter's swipe handling, and a
 * downward fling at the top reloads the list. Tap positions index filteredOrderList, so that list
 * must hold the same rows the adapter shows.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTradingList;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.modules.trading.clientOrderTradingList.adapters.ClientOrderTradingRecyclerAdapter;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTradingList.ClientOrderTradingListFragment;
import lu.cyvanex.spm.data.controllers.modules.dashboardInvest.ClientOrderTradingListController;
import lu.cyvanex.spm.data.controllers.modules.dashboardInvest.ClientOrderTradingListControllerImpl;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMCancelClientOrderRequest;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrder;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetail;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.trading.SPMOrderResult;
import lu.cyvanex.spm.data.services.trading.TradingApi;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

import timber.log.Timber;

public class ClientOrderTradingListFragmentImpl extends SPMFragment implements ClientOrderTradingListFragment, ClientOrderTradingRecyclerAdapter.ITradingListListener {
    // shared
    private lu.cyvanex.spm.data.controllers.modules.dashboardInvest.ClientOrderTradingListController controller = new ClientOrderTradingListControllerImpl(this);
    private LinearLayout view;
    /**
     * Cast in onStart to OnPortfolioTradingListFragmentInteractionListener; a non-null fragment
     * that does not implement that interface makes the cast throw ClassCastException.
     */
    private SPMFragment parentFragment;
    /**
     * Built in bindView with the current orderList and the trading-enabled flag of the selected
     * primary contract, then given new data through refresh in loadViewWithArray.
     */
    ClientOrderTradingRecyclerAdapter clientOrderTradingRecyclerAdapter;
    private RecyclerView recyclerView;
    /**
     * Receives every touch event on the list and turns it into calls on MyGestureListener.
     */
    private GestureDetectorCompat detector;

    // Arrays
    private List<SPMClientOrder> orderList;
    /**
     * The list that tap positions index into; loadViewWithArray points it at the same object as
     * orderList, so it stays null until a non-empty list has been loaded.
     */
    private List<SPMClientOrder> filteredOrderList;

    // bind view
    private LinearLayout headerContainer;
    private LinearLayout titleHeaderContainer;
    protected RelativeLayout loadingContainer;
    private RelativeLayout errorContainer;
    private TextView errorText;
    private SwipeRefreshLayout listViewRefreshLayout;

    /**
     * The inflated root is kept in view because bindView looks up all child views in it, so
     * bindView only works once this method has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = (LinearLayout) inflater.inflate(R.layout.client_order_trading_list, container, false);
        controller.onCreate();
        trackScreenState();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
        // Filled on every start from parentFragment; its only callback is backToPortfolio.
        mPortfolioTradingListFragmentInteractionListener = (OnPortfolioTradingListFragmentInteractionListener) parentFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onStop();
    }

    /**
     * Title header stays hidden until loadViewWithArray receives a non-empty list. The header
     * colour depends on the app code of the current flavor: "SPM_WM" gets viewAccountsColor and
     * any other code gets headerMainColor.
     */
    @Override
    public void bindView() {
        headerContainer = (LinearLayout) view.findViewById(R.id.client_order_trading_list_header_container);
        titleHeaderContainer = (LinearLayout) view.findViewById(R.id.client_order_trading_list_title_header_container);
        this.loadingContainer = (RelativeLayout) view.findViewById(R.id.client_order_trading_list_loadingContainer);
        this.errorContainer = (RelativeLayout) view.findViewById(R.id.client_order_trading_list_errorContainer);
        this.errorText = (TextView) view.findViewById(R.id.client_order_trading_list_errorText);

        titleHeaderContainer.setVisibility(View.GONE);
        String CAT = SPMModel.Companion.getInstance().getAppCode(getSPMContext().getApplicativeConstants().getFlavor());
        if ("SPM_WM".equals(CAT)) {
            headerContainer.setBackgroundColor(view.getResources().getColor(R.color.viewAccountsColor));
        } else {
            headerContainer.setBackgroundColor(view.getResources().getColor(R.color.headerMainColor));
        }

        //***** RefreshLayout *****
        listViewRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.listView_client_order_trading_list_refreshlayout);

        //*****RecyclerView*****
        recyclerView = (RecyclerView) view.findViewById(R.id.client_order_trading_recycler_view);
        // orderList is whatever loadViewWithArray last stored, or null before the first load, and
        // the trading-enabled flag is read once here rather than at each refresh.
        clientOrderTradingRecyclerAdapter = new ClientOrderTradingRecyclerAdapter(getActivity(), this, orderList, SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isTradingEnabled());
        recyclerView.setAdapter(clientOrderTradingRecyclerAdapter);
        recyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //***** Gesture Listeners *****
        detector = new GestureDetectorCompat(getActivity(), new MyGestureListener());
        // Each event goes first to the detector for taps and flings, then to the RecyclerView
        // itself so that normal scrolling still works; returning true stops any other handler from
        // seeing the event.
        recyclerView.setOnTouchListener((view, event) -> {
            detector.onTouchEvent(event);
            recyclerView.onTouchEvent(event);
            return true;
        });
    }

    private OnPortfolioTradingListFragmentInteractionListener mPortfolioTradingListFragmentInteractionListener;

    /**
     * In-layout loading state: the error panel and the list are hidden behind the loading
     * container; hideLoaders restores the list but leaves the error panel as it is.
     */
    @Override
    public void showLoaders() {
        this.errorContainer.setVisibility(View.GONE);
        this.listViewRefreshLayout.setVisibility(View.GONE);
        this.loadingContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoaders() {
        this.loadingContainer.setVisibility(View.GONE);
        this.listViewRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike hideLoaders, this affects the app-wide progress dialog and not the loading container
     * in this layout.
     */
    @Override
    public void hideLoaderHelper() {
        spmContext.getApplicativeConstants().hideProgressDialog();
    }

    @Override
    public void showLoaderHelper() {
        spmContext.getApplicativeConstants().showProgressDialog();
    }

    /**
     * Full-screen error inside the layout with the generic loading message, as opposed to
     * showGenericError, which opens a modal dialog.
     */
    @Override
    public void showError() {
        this.loadingContainer.setVisibility(View.GONE);
        this.errorContainer.setVisibility(View.VISIBLE);
        this.errorText.setText(R.string.generique_error_loading);
        this.listViewRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showGenericError() {
        AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null).show();
    }

    /**
     * There are three outcomes. A null list shows the loading error; an empty list hides the list
     * and shows the empty-table warning in the error panel; any other list becomes both orderList
     * and filteredOrderList, reveals the title header and the list, and is pushed to the adapter.
     * The swipe-refresh spinner is cleared only in this last case.
     */
    @Override
    public void loadViewWithArray(List<SPMClientOrder> err) {
        this.orderList = err;
        if (orderList == null) {
            showError();
        } else if (orderList.size() == 0) {
            this.listViewRefreshLayout.setVisibility(View.GONE);
            this.errorContainer.setVisibility(View.VISIBLE);
            this.errorText.setText(R.string.portfolio_basketOrderHistory_emptyTableWarning);
        } else {
            this.errorContainer.setVisibility(View.GONE);
            titleHeaderContainer.setVisibility(View.VISIBLE);
            this.listViewRefreshLayout.setVisibility(View.VISIBLE);
            this.filteredOrderList = this.orderList;
            this.clientOrderTradingRecyclerAdapter.refresh(filteredOrderList);
            this.listViewRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showClientOrderDetail(SPMClientOrderDetail clientOrderDetail) {
        // isAdded guards against the callback arriving after the fragment has left its activity.
        // The cast requires the host activity to be a DrawerActivity, and navigation is skipped
        // when it has no NavController.
        if (isAdded()) {
            final Bundle args = new Bundle();
            // The detail travels in the Bundle under "CLIENT_ORDER_DETAIL" and not through the
            // generated directions class, whose action for this destination carries no arguments.
            args.putSerializable("CLIENT_ORDER_DETAIL", clientOrderDetail);
            if (((DrawerActivity) getActivity()).getNavController() != null)
                ((DrawerActivity) getActivity()).getNavController().navigate(R.id.action_nav_client_order_trading_list_to_nav_client_order_detail, args);
        }
    }

    //region Listeners interfaces
    public interface OnPortfolioTradingListFragmentInteractionListener {
        void backToPortfolio(Fragment clientOrderTradingListFragment);
    }

    /**
     * Refresh listview
     */
    final void refreshListView() {
        // The spinner is turned off as soon as controller.refresh returns. If the controller loads
        // the list asynchronously, loadViewWithArray turns it off again when a non-empty list
        // arrives.
        listViewRefreshLayout.setRefreshing(true);
        controller.refresh();
        listViewRefreshLayout.setRefreshing(false);
    }

    @Override
    public void cancelClientOrder(SPMClientOrder clientOrder, final int position) {
        // Nothing is sent until the user confirms: the lambda passed here runs from the
        // confirmation dialog and holds the whole cancel request.
        AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CLIENT_ORDER_DELETE_CONFIRM, null, null, (dialog, id) -> {
            spmContext.getApplicativeConstants().showProgressDialog();
            TradingApi api = new TradingApi();

                // The request names the order by its order number and scopes it to the currently
                // selected primary contract.
                SPMCancelClientOrderRequest request = new SPMCancelClientOrderRequest();
                request.setOrderNumber(clientOrder.getOrderNumber());
                request.setPrimaryContract(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
                api.cancelClientOrder(getSPMContext(), request, new SPMCallBack<String>() {
                    @Override
                    public void callBack(SPMServerResponse<String> response) {
                        // The progress dialog is hidden on both the success and failure callbacks
                        // before anything else runs, so no outcome leaves it showing.
                        spmContext.getApplicativeConstants().hideProgressDialog();
                        try {
                            // The server answers with a JSON string, parsed here into
                            // SPMOrderResult; a body that does not parse lands in the IOException
                            // branch below.
                            SPMOrderResult result = GlobalUtils.getObjectMapper().readValue(response.getObject(), SPMOrderResult.class);

                            // The code is compared ignoring case, so "ok" also counts as success.
                            // On success the list is reloaded and the adapter's swipeRight is
                            // called for the row at position.
                            if (result.getCode().equalsIgnoreCase("OK")) {
                                Timber.i("ordre annulé avec succès");
                                refreshListView();
                                clientOrderTradingRecyclerAdapter.swipeRight(position);
                            } else {
                                Timber.i("E1 erreur lors de la validation de l'ordre : %s", response.getObject());
                                AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CLIENT_ORDER_CANCEL_ERROR, null, null, null, null, null, null).show();
                            }

                        } catch (IOException ex) {
                            // Parse failures get the same cancel-error dialog as a non-OK code,
                            // and the raw response is logged.
                            Timber.w("E2 erreur lors de la validation de l'ordre : %s", response.getObject());
                            AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CLIENT_ORDER_CANCEL_ERROR, null, null, null, null, null, null).show();
                        }
                    }
                }, response -> {
                    // Transport or server failure, as opposed to a readable non-OK answer, gets
                    // the generic technical-error dialog instead.
                    Timber.w("erreur lors de l'annulation de l'ordre");
                    spmContext.getApplicativeConstants().hideProgressDialog();
                    AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null).show();
                });
        }, null, null, null).show();
    }

    /**
     * This class represent the gesture listener for the client orders recycler view
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Minimum travel in pixels along the dominant axis; SWIPE_VELOCITY_THRESHOLD below is the
         * minimum fling speed in pixels per second on that axis.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // -1 means no row is under the tap point, for example in empty space below the last
            // row.
            if (getPositionForEvent(event) != -1) {
                controller.getClientOrderDetail(filteredOrderList.get(getPositionForEvent(event)));
            }
            return super.onSingleTapUp(event);
        }

        private int getPositionForEvent(MotionEvent event) {
            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            return recyclerView.getChildPosition(child);
        }

        /**
         * Returns false so the fling is not claimed as consumed. Any exception, for instance from
         * a missing start event or an empty list in onSwipeDown, is only printed in debug builds.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            //** Handle swipe gestures separately for x and y axis **
            float diffY;
            float diffX;
            try {
                diffY = e2.getY() - e1.getY();
                diffX = e2.getX() - e1.getX();
                // The axis with the larger travel decides the direction. For example, a fling with
                // diffX -150, diffY 40 and velocityX -300 is horizontal; it passes both thresholds
                // (150 > 100, 300 > 100), and diffX < 0 makes it a left swipe.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight(e1);
                        } else {
                            onSwipeLeft(e1);
                        }
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }
            } catch (Exception exception) {
                spmContext.getApplicativeConstants().printStackTraceInDebug(exception);
            }
            return false;
        }

        private void onSwipeUp() {
            //Handle swipe up here
        }

        private void onSwipeDown() {
            //Handle swipe down here
            if(recyclerView.getChildAt(0).getTop() == 0){
                refreshListView();
            }
        }

        /**
         * The row is found from the fling's start event, so the swipe acts on the row where the
         * finger first touched down.
         */
        private void onSwipeLeft(MotionEvent event) {
            clientOrderTradingRecyclerAdapter.swipeLeft(getPositionForEvent(event));

        }

        private void onSwipeRight(MotionEvent event) {
            clientOrderTradingRecyclerAdapter.swipeRight(getPositionForEvent(event));
        }
    }

    //***** Tracking *****
    private void trackScreenState() {
        // Sends the "order_book" screen state for both business lines with an empty eVar76 map,
        // once each time the view is created.
        HashMap<String, String> eVar76Tracking = new HashMap<>();
        AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("order_book", null, null, null, eVar76Tracking, BusinessLineToTrack.BOTH);
        AdobeTracking.INSTANCE.trackState(atdc);
    }

    public static String TAG(){
        return "ClientOrderTradingList";
    }
}
