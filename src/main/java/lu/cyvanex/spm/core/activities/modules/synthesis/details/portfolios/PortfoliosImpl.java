/*
 * Drives a screen that lists the instruments of a portfolio, with a portfolio spinner, a valuation
 * currency spinner, pull-to-refresh and swipe gestures on rows. Lifecycle calls are forwarded to a
 * PortfoliosControllerImpl built with this fragment. The overridden Portfolios callbacks fill the
 * spinners, switch between the loading, error and list containers, and hand instrument lists to an
 * InstrumentsRecyclerAdapter. The current portfolio and the selected currency live in the
 * portfolios model of the shared SPMMainModelBusLine instance; spinner selections write there and
 * start fetches. bindView must run before the other callbacks, because they use the views it looks
 * up.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios;

import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.modules.invest.InfofinFragment;
import lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters.InstrumentsRecyclerAdapter;
import lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters.SpinnerArrayAdapterPortfolio;
import lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters.SpinnerArrayAdapterPortfolioCurrency;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.synthesis.details.portfolios.Portfolios;
import lu.cyvanex.spm.data.activities.modules.synthesis.details.portfolios.adapters.InstrumentListener;
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.portfolios.PortfoliosControllerImpl;
import lu.cyvanex.spm.data.domain.constants.SPMCurrency;
import lu.cyvanex.spm.data.domain.contracts.SPMCustomerHasGlobalInvest;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.trading.instruments.SPMInstrument;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolio;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public class PortfoliosImpl extends SPMFragment implements Portfolios, InstrumentListener {

    /**
     * Returned by the static TAG() method further down.
     */
    private static final String TAG = "portfolios";

    /**
     * Root inflated in onCreateView; bindView and refreshAdapter look up child views from it, so
     * it must be set before either runs.
     */
    private View view;

    /**
     * Created during field initialisation with this fragment, so it already exists when
     * onCreateView calls controller.onCreate().
     */
    private PortfoliosControllerImpl controller = new PortfoliosControllerImpl(this);

    private RecyclerView recyclerView;
    private RelativeLayout errorContainer;
    private TextView errorText;
    private LinearLayout headerContainer;
    private RelativeLayout loadingContainer;
    private LinearLayout listContainer;
    private InstrumentsRecyclerAdapter instrumentAdapter;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    /**
     * Assigned only by the account spinner listener; onRefresh skips the instrument fetch while it
     * is still null.
     */
    private SPMPortfolio portfolio;
    private Spinner accountSpinner;
    private Spinner currencySpinner;
    private SpinnerArrayAdapterPortfolio<SPMPortfolio> accountAdapter;
    private SpinnerArrayAdapterPortfolioCurrency currencyAdapter;
    private TextView estimatedLabel;
    private TextView pmaLabel;
    /**
     * Receives every touch event delivered to the recycler view, through the listener installed in
     * bindView.
     */
    private GestureDetectorCompat detector;

    /**
     * Selected account of the family model, read at view creation; setPortfolioSpinner matches its
     * reference against the portfolio references to pick the preselected entry.
     */
    private SPMAccount currentAccount;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // When no primary contract model is selected, currentAccount keeps its previous value,
        // which is null on first creation.
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null) {
            currentAccount = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyModel().getSelectedAccount();
        }
        view = inflater.inflate(R.layout.movements_securities_dpt, container, false);
        // The controller starts only after inflation, so any lookups it triggers through bindView
        // find a non-null root view.
        controller.onCreate();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller gets both start and resume here, paired with the single onStop in
        // onPause, so its active period follows the fragment's resumed state.
        controller.onStart();
        controller.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onStop();
    }

    @Override
    public void bindView() {
        // init fields
        errorContainer = (RelativeLayout) view.findViewById(R.id.securities_dpt_errorContainer);
        headerContainer = (LinearLayout) view.findViewById(R.id.securities_dpt_header);
        errorText = (TextView) view.findViewById(R.id.securities_dpt_errorText);
        loadingContainer = (RelativeLayout) view.findViewById(R.id.securities_dpt_loadingContainer);
        listContainer = (LinearLayout) view.findViewById(R.id.securities_dpt_list_view_block);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.securities_dpt_swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.securities_dpt_recyclerview);
        recyclerView.setHasFixedSize(true);
        // The cast assumes the recycler keeps its default animator; turning off change animations
        // stops the cross-fade when rows are rebound.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        detector = new GestureDetectorCompat(getActivity(), new MyGestureListener());
        // Each event goes to the gesture detector first and then to the recycler itself, so
        // scrolling still works; returning true keeps any other handler from getting the event.
        recyclerView.setOnTouchListener((view, event) -> {
            detector.onTouchEvent(event);
            recyclerView.onTouchEvent(event);
            return true;
        });
        progressBar = (ProgressBar) view.findViewById(R.id.securities_dpt_progressbar);
        accountSpinner = (Spinner) view.findViewById(R.id.spinnerSecurities_dpt);
        currencySpinner = (Spinner) view.findViewById(R.id.spinnerEvaluationPortfolio);
        estimatedLabel = (TextView) view.findViewById(R.id.estimadtedPositionLabel);
        pmaLabel = (TextView) view.findViewById(R.id.pmaLabel);
        refreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * Shows the refresh indicator and re-fetches instruments for the portfolio last chosen in the
     * spinner. The indicator is cleared after 500 ms whether or not the fetch has finished, and
     * refreshAdapter also clears it when data arrives.
     */
    public void onRefresh() {
        // Needed because onSwipeDown calls this directly, when the layout has not started
        // refreshing by itself.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        if (portfolio != null){
            SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().getInstrumentsModel().fetchInstruments(getSPMContext(), portfolio);
        }
        // The no-argument Handler posts to the looper of the calling thread, here the UI thread.
        new Handler().postDelayed(() -> {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }, 500);

    }

    /**
     * Picks the portfolio to preselect and makes it current. Example: with portfolios A, B, C and
     * an account reference "b", B matches case-insensitively, so indexSelected becomes 1 and B
     * becomes current. If several match, the last one wins; if none match, the index stays 0 and
     * no current portfolio is set here.
     */
    @Override
    public void setPortfolioSpinner(List<SPMPortfolio> data) {
        int indexSelected = 0;
        // With no account and at least one portfolio, the first one becomes current. With no
        // account and an empty list, the loop below runs zero times.
        if (currentAccount == null && data.size() > 0) {
            SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().setCurrentPortfolio(data.get(0));
        } else {
            for (SPMPortfolio item :
                    data) {
                if (item.getReference().equalsIgnoreCase(currentAccount.getReference())) {
                    indexSelected = data.indexOf(item);
                    SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().setCurrentPortfolio(item);
                }
            }
        }
        // The adapter's context comes from the shared context singleton and is cast to
        // SPMActivity.
        accountAdapter = new SpinnerArrayAdapterPortfolio<SPMPortfolio>((SPMActivity) getSPMContextImpl().getContextSingleton().getContext(),
                R.layout.spinner_account_securities_dpt, data);
        accountSpinner.setAdapter(accountAdapter);

        // Guarded because selecting position 0 is not valid on an empty adapter.
        if (data.size() > 0) {
            accountSpinner.setSelection(indexSelected);
        }
        // With a single portfolio no selection listener is installed, so that portfolio is made
        // current and fetched right here. The portfolio field stays untouched.
        if (data.size() == 1) {
            accountSpinner.setClickable(false);
            SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().setCurrentPortfolio(data.get(0));
            SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().getInstrumentsModel().fetchInstruments(getSPMContext(), data.get(0));
        } else {
            // Effectively final copies, so the anonymous listener below can capture them.
            int finalIndexSelected = indexSelected;
            List<SPMPortfolio> finalData = data;
            accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Belongs to this listener instance, so each call to setPortfolioSpinner starts
                // again with an uninitialised listener. Example: preselected index 1; a first
                // callback for 0 is skipped, while a first callback for 1 and any later callback
                // fetch.
                boolean isInitialized = false;

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Spinner delivers the initial selection as a callback. A first call for a
                    // position other than the preselected index is ignored. The preselected
                    // portfolio is handled, so it is fetched.
                    if (isInitialized == false && i != finalIndexSelected) {
                        isInitialized = true;
                    } else {
                        isInitialized = true;
                        SPMListItem item = finalData.get(i);
                        portfolio = (SPMPortfolio) item;
                        SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().setCurrentPortfolio(portfolio);
                        SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().getInstrumentsModel().fetchInstruments(getSPMContext(), portfolio);
                        accountAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        accountAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoaderIcon() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoaderIcon() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoaders() {
        // INVISIBLE on the header keeps its space in the layout while loading, while the error and
        // list containers are removed with GONE.
        headerContainer.setVisibility(View.INVISIBLE);
        errorContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        estimatedLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoaders() {
        // The header and estimate label are left as showLoaders set them; loadViewWithArray makes
        // the header visible again when rows arrive.
        loadingContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Uses the same message as the empty-list case in loadViewWithArray.
        loadingContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        errorText.setText(R.string.portfolio_message_emptyTableWarning);
    }

    @Override
    public void loadViewWithArray(List<SPMListItem> data, boolean estimate) {
        // Both legend labels start hidden. Only the PMA label is shown again here; the estimated
        // label is handed to the adapter in refreshAdapter.
        estimatedLabel.setVisibility(View.INVISIBLE);
        pmaLabel.setVisibility(View.INVISIBLE);
        SPMCustomerHasGlobalInvest hasGlobalInvest =
                SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCustomerHasGlobalInvest();
        boolean customerHasGlobalInvest = false;
        // A missing global invest record counts as false.
        if (hasGlobalInvest != null) {
            customerHasGlobalInvest = hasGlobalInvest.isCustomerHasGlobalInvest();
        }

        if (data == null) {
            showError();
        } else if (data.size() == 0) {
            errorContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            errorText.setText(R.string.portfolio_message_emptyTableWarning);
        } else {
            //Box headers

            headerContainer.setVisibility(View.VISIBLE);
            errorContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);

            boolean pma = true;
            if (customerHasGlobalInvest) {
                int totalRows = 0;
                int pmaUnavailable = 0;
                for (SPMListItem instrument : data) {
                    if (!instrument.isSection()) {
                        totalRows++;
                        SPMInstrument spmInstrument = (SPMInstrument) instrument;
                        if (spmInstrument.getMntEstimatedAmount() == null)
                            pmaUnavailable++;
                    }
                }
                // A list made only of section rows gives 0 == 0, so pma becomes false.
                if (totalRows == pmaUnavailable) {
                    pma = false;
                }
                if (pma) {
                    pmaLabel.setVisibility(View.VISIBLE);
                } else {
                    pmaLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                pma = false;
                pmaLabel.setVisibility(View.INVISIBLE);
            }


            refreshAdapter(data, estimate, pma);
        }
    }

    /**
     * Skipped entirely when the fragment is not attached, since getActivity() would then return
     * null. A null list, an empty list or a lone section row shows the error state. Otherwise a
     * new adapter replaces the old one instead of updating it.
     */
    private void refreshAdapter(List<SPMListItem> data, boolean estimate, boolean pma) {
        if (isAdded()) {
            if (data == null || data.isEmpty() || (data.size() == 1 && data.get(0).isSection())) {
                showError();
            } else {
                instrumentAdapter = new InstrumentsRecyclerAdapter(getActivity(), this, data, pma, estimate);
                // Legend labels are fetched from the root view and passed to the adapter, which
                // controls their visibility from then on.
                if (view != null) {
                    instrumentAdapter.setLegendPma((TextView) view.findViewById(R.id.pmaLabel));
                    instrumentAdapter.setLegendPosition((TextView) view.findViewById(R.id.estimadtedPositionLabel));
                }
                recyclerView.setAdapter(instrumentAdapter);
            }
            // Ends a pull-to-refresh as soon as data arrives, before onRefresh's 500 ms timeout.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showSpinnerCurrencyHeader(List<SPMCurrency> data) {
        currencySpinner.setClickable(false);
        int indexSelected = 0;
        for (SPMCurrency item :
                data) {
            if (item.getCurrency().equalsIgnoreCase(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().getSelectedCurrencyPortfolio())) {
                indexSelected = data.indexOf(item);
            }
        }
        currencyAdapter = new SpinnerArrayAdapterPortfolioCurrency<SPMCurrency>((SPMActivity) getSPMContextImpl().getContextSingleton().getContext(),
                R.layout.spinner_basic_portfolio, data, false, currencySpinner);
        currencySpinner.setAdapter(currencyAdapter);
        currencySpinner.setSelection(indexSelected);

        // With fewer than two currencies there is nothing to choose, so the spinner stays
        // non-clickable.
        if (data.size() < 2) {
            currencySpinner.setClickable(false);
            currencyAdapter.notifyDataSetChanged();
        }
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean isInitialized = false;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Unlike the portfolio spinner, the first callback is skipped whatever its
                // position, so the selection made by setSelection above starts no fetch.
                if (isInitialized == false) {
                    isInitialized = true;
                } else {
                    SPMCurrency item = data.get(i);
                    SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().setSelectedCurrencyPortfolio(item.getCurrency());
                    SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().fetchPortfolio(getSPMContext());
                    currencyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        currencyAdapter.notifyDataSetChanged();
    }

    @Override
    public void goToInstrument(final SPMInstrument instrument, final String isinCode) {
        InfofinFragment.TypeDetail typeDetail = InfofinFragment.TypeDetail.DEFAULT;
        if (isinCode.equalsIgnoreCase("ACT")) {
            typeDetail = InfofinFragment.TypeDetail.EQUITIES;
        }
        if (isinCode.equalsIgnoreCase("OBL")) {
            typeDetail = InfofinFragment.TypeDetail.BONDS;
        }
        if (isinCode.equalsIgnoreCase("PFC")) {
            typeDetail = InfofinFragment.TypeDetail.FUNDS;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("INSTRUMENT_TYPE", typeDetail);
        bundle.putString("INSTRUMENT_ISIN", instrument.getIsin());
        bundle.putString("INSTRUMENT_CURRENCY", instrument.getValueCurrency());

        if ( ((DrawerActivity)getActivity()).getNavController() != null){
            ((DrawerActivity)getActivity()).getNavController().navigate(R.id.action_nav_portfolio_retail_to_nav_marches, bundle);
        }
    }

    @Override
    public void goToClientOrderTradingFragment(final SPMInstrument instrument, final String orderType) {
        String reference = null;
        if (currentAccount != null) {
            reference = instrument.getDepositRef();
        }
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_TYPE", orderType);
        bundle.putString("INST_NAME", instrument.getReference());
        bundle.putString("INST_ISIN", instrument.getIsin());
        bundle.putString("CURR", instrument.getValueCurrency());
        bundle.putString("REFERENCE", reference);
        ((PortfolioActivityRetail) getActivity()).getNavController().navigate(R.id.action_nav_portfolio_retail_to_tradingActivity2, bundle);
    }

    /**
     * Static accessor for the tag, usable without an instance.
     */
    public static String TAG(){
        return TAG;
    }

    /**
     * Turns gestures on the recycler into adapter actions: a tap clicks the row under it, and
     * horizontal flings swipe that row.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Minimum travel in pixels, compared against the fling distance.
         */
        private static final int SWIPE_THRESHOLD = 100;
        /**
         * Minimum speed, compared against GestureDetector's fling velocity in pixels per second.
         */
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // The row under the tap point is resolved to its adapter position before being passed
            // to the adapter.
            View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            int index = recyclerView.getChildPosition(view);
            instrumentAdapter.clickPosition(index);
            return super.onSingleTapUp(motionEvent);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // The dominant axis decides the gesture. Example: diffX 150, diffY 40 and
                // velocityX 300 pass both thresholds and are positive, so the row swipes right. A
                // diffX of 80 passes nothing, so the fling is ignored.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight(e1);
                        } else {
                            onSwipeLeft(e1);
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // The fling is never reported as consumed; the recycler gets the same events from the
            // touch listener anyway.
            return false;
        }

        private void onSwipeRight(MotionEvent motionEvent) {
            // Row swipes act only when trading is enabled on the current primary contract. The row
            // is located from e1, where the gesture started.
            if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isTradingEnabled()) {
                View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                int index = recyclerView.getChildPosition(view);
                instrumentAdapter.swipeRight(index);
            }
        }

        private void onSwipeLeft(MotionEvent motionEvent) {
            if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isTradingEnabled()) {
                View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                int index = recyclerView.getChildPosition(view);
                instrumentAdapter.swipeLeft(index);
            }
        }

        private void onSwipeUp() {
        }

        private void onSwipeDown() {
            // Refreshes only when the first laid-out child sits at the top edge, so a downward
            // fling in mid-list just scrolls.
            if (recyclerView.getChildAt(0).getTop() == 0) {
                onRefresh();
            }
        }
    }
}
