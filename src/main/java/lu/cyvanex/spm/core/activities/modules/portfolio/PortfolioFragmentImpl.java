/*
 * Shows a portfolio overview with an asset doughnut, a currency doughnut, a list of portfolio rows
 * and a performance line chart, and navigates from it to positions, operations and performance
 * screens. Each lifecycle callback is forwarded to a controller built with this fragment, and the
 * controller sends data back through the notify methods. The field currentDonut decides which
 * doughnut and which list content is visible, and the cached rows let the list be rebuilt when the
 * user switches donut. onCreateView must bind the views before the controller starts. Navigation
 * to positions and operations only happens once two event bus states are READY.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.github.mikephil.charting.data.Entry;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.modules.trading.clientOrderTradingList.ClientOrderTradingListFragmentImpl;
import lu.cyvanex.spm.core.utils.UI.ColorsHelper;
import lu.cyvanex.spm.core.utils.UI.adapters.PortfolioRow;
import lu.cyvanex.spm.core.utils.UI.adapters.PortfolioSmartphoneRow;
import lu.cyvanex.spm.core.utils.UI.chart.DoughnutChartFragment;
import lu.cyvanex.spm.core.utils.UI.chart.LineChartFragment;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.portfolio.PortfolioFragment;
import lu.cyvanex.spm.data.controllers.modules.portfolio.PortfolioFragmentController;
import lu.cyvanex.spm.data.controllers.modules.portfolio.PortfolioFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.portfolio.Portfolio;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.utils.charts.Element;
import lu.cyvanex.spm.data.utils.charts.ExtentedElement;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

public class PortfolioFragmentImpl
        extends SPMFragment
        implements
        // ViewManager
        PortfolioFragment,

        DoughnutChartFragment.OnDoughnutChartFragmentInteractionListener,

        // Table Delegate
        PortfolioRow.OnPortfolioRowInteractionListener,
        LineChartFragment.OnLineChartFragmentInteractionListener,
        ClientOrderTradingListFragmentImpl.OnPortfolioTradingListFragmentInteractionListener,

        PortfolioSmartphoneRow.OnPortfolioSmartphoneRowInteractionListener

{

    /**
     * Each constant is passed to DoughnutChartFragment.newInstance as the chart's id, is stored in
     * currentDonut, and is handed to PortfolioSmartphoneRow, so chart callbacks can say which
     * donut fired.
     */
    private static final int ASSET = 0;
    private static final int CURRENCY = 1;

    /**
     * Returned by the static TAG() accessor at the end of the class.
     */
    private static final String TAG = "PortfolioFragmentImpl";

    //region Attributes
    // Connections
    private final PortfolioFragmentController mController = new PortfolioFragmentControllerImpl(this);
    /**
     * The root layout is kept across onCreateView calls, so a recreated view hierarchy reuses the
     * same inflated layout instead of inflating a new one.
     */
    private RelativeLayout view;

    // Layout Elements
    private ImageButton mImageButtonLeftArrow, mImageButtonRightArrow;
    private ListView mListView;
    /**
     * Both total text views receive the same four-line label from setTextViewTotalPortfolio, one
     * for each donut's centre.
     */
    private TextView mTextViewTitle, mTextViewBalance, mTextViewTotalPortfolio, mTextViewTotalPortfolio_2, mTextViewPosition, mTextViewOperations;
    /**
     * The error layout is switched to INVISIBLE by hideError rather than GONE, and showError only
     * acts while it is not VISIBLE.
     */
    private RelativeLayout errorView;

    // Loaders
    private RelativeLayout mLoaderTable, mLoaderGoPositions, assetLoader, currencyLoader, mOperationsLine, mPositionsLine;

    // Fragments
    private DoughnutChartFragment assetDoughnutFragment;
    private DoughnutChartFragment currencyDoughnutFragment;
    private LineChartFragment performanceLineFragment;
    private LinearLayout portfolioFragment;
    private View  positionFragment;
    private View  portfolioTradingListFragment;
    private View  mPerformanceContainer;
    FrameLayout mFrameLayoutAssetsContainer, mFrameLayoutCurrenciesContainer;

    // Regular ListView
    HashMap<String, String> dataForCurrencyListView;
    /**
     * The last rows received from the controller. It is the same list object the controller passed
     * in, so removing the total row elsewhere also changes this cache.
     */
    ArrayList<HashMap<String, String>> dataForAssetListView;

    // Mapping
    private final HashMap<String, Integer> categories = new HashMap<>();
    /**
     * Starts on the asset donut. switchSmartphoneNavigation changes it, and the list update paths
     * branch on it.
     */
    private int currentDonut = ASSET;
    private ImageView mImageViewArrow, mImageViewArrow_2;
    private RelativeLayout mRelativeLayoutGoTo;
    private TextView mTextViewGoToCurrencies, mTextViewGoToAssets;
    /**
     * Set when a DESTINATION_FLOW redirect has run, so redirectFlowIfNeeded does not navigate a
     * second time before the next resume clears it.
     */
    private boolean redirectFlow = false;

    //endregion

    //region LifeCycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only when no root exists yet. bindView below still runs on every call,
        // so child chart fragments are created and replaced again each time.
        if (view == null) {
            view = (RelativeLayout) inflater.inflate(R.layout.portfolio_fragment, container, false);
        }
        // Views are bound before the controller starts, so any view method the controller calls
        // reaches initialised fields.
        this.bindView();

        mController.onCreate();

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        mController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared on every resume. The DESTINATION_FLOW extra is removed from the activity intent
        // once it has redirected, so it does not redirect again.
        redirectFlow = false;

        mController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mController.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mController.onDestroy();
    }
    //endregion

    //region PortfolioViewManager

    // Elements
    @Override
    public void bindView() {
        errorView = view.findViewById(R.id.error_porfolio_fragment);

        portfolioTradingListFragment = view.findViewById(R.id.portfolio_trading_list_fragment);
        portfolioFragment = view.findViewById(R.id.portfolio_fragment);
        positionFragment = view.findViewById(R.id.portfolio_positions_fragment);
        mPerformanceContainer = portfolioFragment.findViewById(R.id.portfolio_performance_fragment);

        mTextViewTitle = view.findViewById(R.id.textview_portfolio_title);
        // The title is only formatted when a primary contract model is selected. Otherwise the
        // layout's own text is kept.
        final SPMPrimaryContractModel primaryModel = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel();

        if (primaryModel != null) {
            mTextViewTitle.setText(
                    String.format(
                            getString(R.string.portfolio_header_overview_for),
                            primaryModel.getCurrentPrimaryContract().getPrimaryContractReference()
                    ).toUpperCase());

        }

        mTextViewBalance = view.findViewById(R.id.textview_portfolio_balance);
        assetLoader = (RelativeLayout) view.findViewById(R.id.loader_asset);
        currencyLoader = (RelativeLayout) view.findViewById(R.id.loader_currency);
        // The chart is configured before its transaction is committed. commit() only schedules the
        // replace, so the chart's view may not exist yet, which is why showLoaders and hideLoaders
        // check getView() for null.
        assetDoughnutFragment = DoughnutChartFragment.newInstance(true, true, "", ASSET,  false, false);
        configureAssetDoughnut();
        getFragmentManager().beginTransaction().replace(R.id.doughnut_portfolio_asset,assetDoughnutFragment).commit();
        currencyDoughnutFragment = DoughnutChartFragment.newInstance(true, true, "", CURRENCY,  false, false);
        configureCurrencyDoughnut();
        getFragmentManager().beginTransaction().replace(R.id.doughnut_portfolio_currency,currencyDoughnutFragment).commit();
        mTextViewPosition = view.findViewById(R.id.textView_positions);
        mTextViewOperations = view.findViewById(R.id.textView_operations);
        mTextViewOperations.setText(getString(R.string.portfolio_header_operations).toUpperCase());
        mOperationsLine = view.findViewById(R.id.relativeLayout_operations_line);
        mPositionsLine = view.findViewById(R.id.relativeLayout_positions_line);
        mLoaderGoPositions = view.findViewById(R.id.loader_go_positions);

        // The operations button goes through goToOperations, so it does nothing until both
        // readiness states are READY.
        Button operationBtn = view.findViewById(R.id.button_go_operation);
        operationBtn.setOnClickListener((v) -> goToOperations());

        TextView textViewPortfolioFooter = view.findViewById(R.id.textView_portfolio_footer);
        textViewPortfolioFooter.setText(R.string.portfolio_footer_disclaimer);
        mListView = view.findViewById(R.id.portfolio_listView);
        mLoaderTable = view.findViewById(R.id.loader_table);
        mFrameLayoutAssetsContainer = view.findViewById(R.id.fragment_doughnut_portfolio_asset_container);
        mFrameLayoutCurrenciesContainer = view.findViewById(R.id.fragment_doughnut_portfolio_currency_container);
        mImageViewArrow = view.findViewById(R.id.imageView_go_to_portfolio);
        mImageViewArrow_2 = view.findViewById(R.id.imageView_go_to_portfolio_2);
        mRelativeLayoutGoTo = view.findViewById(R.id.relativeLayout_goTo);
        mTextViewGoToCurrencies = view.findViewById(R.id.textView_goToCurrencies);
        mTextViewGoToAssets = view.findViewById(R.id.textView_goToAssets);
        mImageButtonRightArrow = view.findViewById(R.id.imageButton_goToCurrencies);
        mImageButtonLeftArrow = view.findViewById(R.id.imageButton_goToAssets);
        LinearLayout navigationHeader = view.findViewById(R.id.navigation_header);
        // The navigation header and the footer disclaimer are always hidden, even though the
        // footer text is set just above.
        navigationHeader.setVisibility(View.GONE);
        textViewPortfolioFooter.setVisibility(View.GONE);
        // The fragment opens on the asset donut. The text links and arrow buttons below switch
        // between the two donuts.
        switchSmartphoneNavigation(ASSET);
        mTextViewGoToCurrencies.setOnClickListener((v) -> switchSmartphoneNavigation(CURRENCY));
        mImageButtonRightArrow.setOnClickListener((v) -> switchSmartphoneNavigation(CURRENCY));
        mTextViewGoToAssets.setOnClickListener((v) -> switchSmartphoneNavigation(ASSET));
        mImageButtonLeftArrow.setOnClickListener((v) -> switchSmartphoneNavigation(ASSET));
        RelativeLayout relativeLayoutCenterContainer = view.findViewById(R.id.relativeLayout_donut_center_container);
        // Passing -1 opens positions without a master_category argument, so the centre of either
        // donut leads to the unfiltered positions screen.
        relativeLayoutCenterContainer.setOnClickListener((v) -> goToPositions(-1));
        RelativeLayout relativeLayoutCenterContainer2 = view.findViewById(R.id.relativeLayout_donut_center_container_2);
        relativeLayoutCenterContainer2.setOnClickListener((v) -> goToPositions(-1));
        mTextViewTotalPortfolio = view.findViewById(R.id.textView_total_portfolio);
        mTextViewTotalPortfolio_2 = view.findViewById(R.id.textView_total_portfolio_2);

        // The line chart is created here with an uppercase title and given its colours. Its view
        // is later null-checked because this class never attaches it to a container.
        performanceLineFragment = LineChartFragment.newInstance(
                getString(R.string.portfolio_global_performance_ytd).toUpperCase());
        configurePerformanceLineChart();
    }

    /**
     * Shows only the link to the other donut and the container of the chosen one, then rebuilds
     * the list from cached data. If nothing is cached, the old adapter stays. The asset branch
     * reuses the cached rows directly. The currency branch asks the controller to combine the
     * currency doughnut slices with the cached total row.
     */
    private void switchSmartphoneNavigation(int donut) {
        switch (donut) {
            case ASSET:
                currentDonut = ASSET;
                mTextViewGoToCurrencies.setVisibility(View.VISIBLE);
                mImageButtonRightArrow.setVisibility(View.VISIBLE);
                mTextViewGoToAssets.setVisibility(View.GONE);
                mImageButtonLeftArrow.setVisibility(View.GONE);
                mFrameLayoutAssetsContainer.setVisibility(View.VISIBLE);
                mFrameLayoutCurrenciesContainer.setVisibility(View.GONE);
                if (dataForAssetListView != null && dataForAssetListView.size() != 0) {
                    // Headers are null here, so a rebuild after switching donut shows no headers
                    // passed in.
                    updateListViewData(null, dataForAssetListView, mController.getCurrentCurrency());
                }
                break;
            case CURRENCY:
                currentDonut = CURRENCY;
                mTextViewGoToCurrencies.setVisibility(View.GONE);
                mImageButtonRightArrow.setVisibility(View.GONE);
                mTextViewGoToAssets.setVisibility(View.VISIBLE);
                mImageButtonLeftArrow.setVisibility(View.VISIBLE);
                mFrameLayoutAssetsContainer.setVisibility(View.GONE);
                mFrameLayoutCurrenciesContainer.setVisibility(View.VISIBLE);
                // All three checks are needed: the total row must be cached, and the currency
                // chart must already hold slices. Without both, the list keeps its previous rows.
                if (dataForCurrencyListView != null && currencyDoughnutFragment.getDoughnutData() != null && currencyDoughnutFragment.getDoughnutData().size() != 0) {
                    ArrayList<HashMap<String, String>> data = mController.prepareDataForCurrencyListView(currencyDoughnutFragment.getDoughnutData(), dataForCurrencyListView);
                    updateListViewData(null, data, mController.getCurrentCurrency());

                }
                break;
        }
    }

   @Override
   public void showLoaders() {
        assetLoader.setVisibility(View.VISIBLE);
        currencyLoader.setVisibility(View.VISIBLE);
        mLoaderTable.setVisibility(View.VISIBLE);
        mLoaderGoPositions.setVisibility(View.VISIBLE);
        mTextViewPosition.setVisibility(View.GONE);
        mTextViewOperations.setVisibility(View.GONE);
        mOperationsLine.setVisibility(View.GONE);
        mPositionsLine.setVisibility(View.GONE);
        mImageViewArrow.setVisibility(View.GONE);
        mImageViewArrow_2.setVisibility(View.GONE);
        mTextViewTotalPortfolio.setVisibility(View.GONE);
        mTextViewTotalPortfolio_2.setVisibility(View.GONE);
        mRelativeLayoutGoTo.setVisibility(View.GONE);
       // Child chart views may still be null when the transaction from bindView has not run yet.
       if(assetDoughnutFragment.getView() != null) {
           assetDoughnutFragment.getView().setVisibility(View.INVISIBLE);
       }
       if(currencyDoughnutFragment.getView() != null) {
           currencyDoughnutFragment.getView().setVisibility(View.INVISIBLE);
       }
       if(performanceLineFragment != null && performanceLineFragment.getView() != null) {
           performanceLineFragment.getView().setVisibility(View.INVISIBLE);
       }
       mListView.setVisibility(View.INVISIBLE);
    }

   @Override
   public void hideLoaders() {
        assetLoader.setVisibility(View.GONE);
        currencyLoader.setVisibility(View.GONE);
        mLoaderTable.setVisibility(View.GONE);
        mLoaderGoPositions.setVisibility(View.GONE);
        mTextViewPosition.setVisibility(View.VISIBLE);
        mTextViewOperations.setVisibility(View.VISIBLE);
        mOperationsLine.setVisibility(View.VISIBLE);
        mPositionsLine.setVisibility(View.VISIBLE);
        mImageViewArrow.setVisibility(View.VISIBLE);
        mImageViewArrow_2.setVisibility(View.VISIBLE);
        mTextViewTotalPortfolio.setVisibility(View.VISIBLE);
        mTextViewTotalPortfolio_2.setVisibility(View.VISIBLE);
        mRelativeLayoutGoTo.setVisibility(View.VISIBLE);
       if(assetDoughnutFragment.getView() != null) {
           assetDoughnutFragment.getView().setVisibility(View.VISIBLE);
       }
       if(currencyDoughnutFragment.getView() != null) {
           currencyDoughnutFragment.getView().setVisibility(View.VISIBLE);
       }
       if(performanceLineFragment != null && performanceLineFragment.getView() != null) {
           performanceLineFragment.getView().setVisibility(View.VISIBLE);
       }
       mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        // Only a visible error view is changed. Because it becomes INVISIBLE rather than GONE, a
        // later showError passes its visibility check again.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError() {
        hideLoaders();
        // The visibility guard stops repeated errors from hiding the panels and setting the retry
        // listener again while the error is already on screen.
        if (getActivity() != null && errorView.getVisibility() != View.VISIBLE) {

            // Each panel is null-checked. Retry below only restores the portfolio panel and the
            // performance container, so the trading list and positions panels stay GONE after a
            // retry.
            if (portfolioFragment != null) {
                portfolioFragment.setVisibility(View.GONE);
            }
            if (portfolioTradingListFragment != null) {
                portfolioTradingListFragment.setVisibility(View.GONE);
            }
            if (positionFragment != null) {
                positionFragment.setVisibility(View.GONE);
            }
            if (mPerformanceContainer != null) {
                mPerformanceContainer.setVisibility(View.GONE);
            }

            // The retry button id comes from the lu.cyvanex.spm.retail R class, not this module's R.
            MaterialButton btn = view.findViewById(lu.cyvanex.spm.retail.R.id.button_try_again);
            // Retry order: hide the error, rerun the controller's retry task, bring back the main
            // portfolio panel and the performance container, then show loaders until new data
            // arrives.
            btn.setOnClickListener((v) -> {
                this.hideError();
                // Run the retry task again
                mController.getRetryTask().runOnUIThread();
                if (portfolioFragment != null) {
                    portfolioFragment.setVisibility(View.VISIBLE);
                }
                if (mPerformanceContainer != null) {
                    mPerformanceContainer.setVisibility(View.VISIBLE);
                }
                this.showLoaders();

            });
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the DESTINATION_FLOW extra from the activity's intent. Only "DESTINATION_OPERATION"
     * and "DESTINATION_PERFORMANCE" act, and each removes the extra before navigating. Any other
     * value is ignored and left on the intent.
     */
    private void redirectFlowIfNeeded(){
        if(redirectFlow || getActivity() == null){
            return;
        }
        String nextRoute = getActivity().getIntent().getStringExtra("DESTINATION_FLOW");
        if (nextRoute == null) {
            return;
        }


        if (nextRoute.equals("DESTINATION_OPERATION")) {
            redirectFlow = true;
            getActivity().getIntent().removeExtra("DESTINATION_FLOW");
            goToOperations();
        }

        if (nextRoute.equals("DESTINATION_PERFORMANCE")) {
            redirectFlow = true;
            getActivity().getIntent().removeExtra("DESTINATION_FLOW");
            goToPerformance();
        }
    }

    @Override
    public void selectedValue(int donut, Entry entry) {
        // A Handler built with no arguments posts to the current thread's looper, here the UI
        // thread that delivered the chart callback.
        Handler handler = new Handler();
        if (donut == ASSET || donut == CURRENCY) {
            handler.postDelayed(() -> {
                ((PortfolioSmartphoneRow) mListView.getAdapter()).clearSelectedRows();
                ((PortfolioSmartphoneRow) mListView.getAdapter()).toggleRow(entry.getXIndex());
            }, 800);
        }
    }

    @Override
    public void unselectedValue(int donut, Entry e) {
        if (donut == ASSET || donut == CURRENCY) {
            ((PortfolioSmartphoneRow) mListView.getAdapter()).clearSelectedRows();
        }
    }

    @Override
    public void realTimeSliceIndex(int index) {
        ((PortfolioSmartphoneRow) mListView.getAdapter()).clearSelectedRows();
        ((PortfolioSmartphoneRow) mListView.getAdapter()).toggleRow(index);
    }

    /**
     * Line chart selection callback, left empty.
     */
    @Override
    public void selectedValue(Entry e) {

    }

    // Notification
    @Override
    public void notifyAssetDataHasChanged(List<ExtentedElement> values) {
        hideError();
        portfolioFragment.setVisibility(View.VISIBLE);
        SPMPrimaryContractModel primaryModel = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel();
        if (primaryModel != null) {
            String title = String.format(getString(R.string.portfolio_header_overview_for),
                    primaryModel.getCurrentPrimaryContract().getPrimaryContractReference()).toUpperCase();
            mTextViewTitle.setText(title);
        }
        if (values.size() != 0) {
            updateAssetDoughnutFragmentData(values);
        }
    }

    @Override
    public void notifyCurrencyDataHasChanged(List<ExtentedElement> values) {
        hideError();
        portfolioFragment.setVisibility(View.VISIBLE);
        if (values.size() != 0) {
            updateCurrencyDoughnutFragmentData(values);
        }
    }

    @Override
    public void notifyPerformanceDataHasChanged(List<Element> values, double min, double max) {
        hideError();
        portfolioFragment.setVisibility(View.VISIBLE);
        mController.setPerformanceData(values);
        updatePerformanceLineChartFragmentData(values, min, max);
    }


    @Override
    public void notifyListViewDataHasChanged(ArrayList<String> headers, ArrayList<HashMap<String, String>> values, String currency) {
        hideError();
        portfolioFragment.setVisibility(View.VISIBLE);
        dataForAssetListView = values;
        if (currentDonut == ASSET) {
            updateListViewData(headers, values, currency);
        } else {
            if (values.size() != 0 && values.get(values.size() - 1).get("0").contains("Total")) {
                dataForCurrencyListView = values.remove(values.size() - 1);
                setTextViewTotalPortfolio(dataForCurrencyListView, currency);
            }
            switchSmartphoneNavigation(CURRENCY);
        }
    }



    //endregion

    //region Config

    /**
     * @return the asset category labels mapped to their category number
     */
    public HashMap<String, Integer> getCategories() {
        if (categories.size() == 0) {
            categories.put(getString(R.string.portfolio_global_cash), 1);
            categories.put(getString(R.string.portfolio_global_bonds), 2);
            categories.put(getString(R.string.portfolio_global_equities), 3);
            categories.put(getString(R.string.portfolio_global_alternative), 4);
            categories.put(getString(R.string.portfolio_global_liabilities), 5);
            categories.put(getString(R.string.portfolio_global_forex), 6);
            categories.put(getString(R.string.portfolio_global_other), 7);
        }

        return categories;
    }

    /**
     * Unlike the currency chart, no colour list is set here. Both charts otherwise get the same
     * label, rotation, toggling and 90-degree start settings.
     */
    private void configureAssetDoughnut() {
        assetDoughnutFragment.setParentFragment(this);
        assetDoughnutFragment.setDrawLabelsOutside(true);
        assetDoughnutFragment.setShouldShowLabels(true);
        assetDoughnutFragment.setShouldUsePercent(false);
        assetDoughnutFragment.setShouldShowValues(false);
        assetDoughnutFragment.setAutoRotate(true);
        assetDoughnutFragment.setAutoToggle(true);
        assetDoughnutFragment.setRealTime(true);
        assetDoughnutFragment.setShouldRotateOnSelect(true);
        assetDoughnutFragment.setInitialAngle(90f);
    }

    /***
     * Update Asset Doughnut Chart Data
     * @param values
     */
    private void updateAssetDoughnutFragmentData(List<ExtentedElement> values) {
        assetDoughnutFragment.setDoughnutData(values);
        assetDoughnutFragment.update();
        Handler handler = new Handler();
        int index = 0;
        handler.post(() -> {
            assetDoughnutFragment.goToSlice(index);
            this.selectedValue(currentDonut, new Entry(0, index));
        });
    }

    /**
     * The colour family array is copied into a list because setColors takes an ArrayList of
     * Integer. The line chart uses the same palette.
     */
    private void configureCurrencyDoughnut() {
        currencyDoughnutFragment.setParentFragment(this);

        ArrayList<Integer> colorsForChart = new ArrayList<>();
        for (Integer color : ColorsHelper.getFamiliesColorsArray(getResources())) {
            colorsForChart.add(color);
        }
        currencyDoughnutFragment.setDrawLabelsOutside(true);
        currencyDoughnutFragment.setShouldShowLabels(true);
        currencyDoughnutFragment.setShouldUsePercent(false);
        currencyDoughnutFragment.setShouldShowValues(false);
        currencyDoughnutFragment.setAutoRotate(true);
        currencyDoughnutFragment.setAutoToggle(true);
        currencyDoughnutFragment.setRealTime(true);
        currencyDoughnutFragment.setShouldRotateOnSelect(true);
        currencyDoughnutFragment.setInitialAngle(90f);
        currencyDoughnutFragment.setColors(colorsForChart);
    }

    /**
     * Same pattern as the asset update: set data, redraw, then post a move to slice 0 and select
     * row 0 for the current donut.
     */
    private void updateCurrencyDoughnutFragmentData(List<ExtentedElement> values) {

        currencyDoughnutFragment.setDoughnutData(values);
        currencyDoughnutFragment.update();
        Handler handler = new Handler();
        int index = 0;
        handler.post(() -> {
            currencyDoughnutFragment.goToSlice(index);
            this.selectedValue(currentDonut, new Entry(0, index));
        });

    }

    private void configurePerformanceLineChart() {
        performanceLineFragment.setParentFragment(this);
        ArrayList<Integer> colorsForChart = new ArrayList<>();
        for (Integer color : ColorsHelper.getFamiliesColorsArray(getResources())) {
            colorsForChart.add(color);
        }
        performanceLineFragment.setColors(colorsForChart);
    }

    /**
     * The data and its bounds are set before update() so the redraw uses both.
     */
    private void updatePerformanceLineChartFragmentData(List<Element> elts, double min, double max) {
        performanceLineFragment.setLineData(elts);
        performanceLineFragment.setMinAndMax(min, max);
        performanceLineFragment.update();
    }

    /***
     * Update ListViews content
     * @param headers
     * @param values
     */
    private void updateListViewData(ArrayList<String> headers, ArrayList<HashMap<String, String>> values, String currency) {
        mTextViewBalance.setText(mController.getTotalBalance().toUpperCase());

        // Empty previous views
        LinearLayout headerLayout = view.findViewById(R.id.portfolio_listView_header);
        // The header container is emptied on every update. Headers are passed to the adapter
        // rather than added to this layout.
        headerLayout.removeAllViews();

        // The last asset row holds the portfolio total: show it separately and drop it from the list
        if (currentDonut == ASSET && values.get(values.size() - 1).get("0").contains("Total")) {
            dataForCurrencyListView = values.get(values.size() - 1);
            setTextViewTotalPortfolio(dataForCurrencyListView, currency);
            values.remove(values.size() - 1);
        }
        PortfolioSmartphoneRow portfolioRow = new PortfolioSmartphoneRow(getActivity(), headers, values, this, currency, currentDonut);
        mListView.setAdapter(portfolioRow);
        mListView.setDivider(null);
    }

    /**
     * Builds the donut centre label. Spaces in the resource label become line breaks, then the
     * formatted amount from column "8" and the currency code follow. For example, a two-word label
     * with balance "1500" and "EUR" gives four lines: each word, the formatted amount, "EUR".
     * setLines(4) fixes both views to four lines.
     */
    private void setTextViewTotalPortfolio(HashMap<String, String> values, String currency){
        final String LABEL_TOTAL = getResources().getString(R.string.portfolio_label_my_portfolio);
        String balance = values.get("8");
        String labelTotal = LABEL_TOTAL.replace(" ", "\n") + "\n" + AmountFormatter.formatAmountWithoutCurrencyForLocal(balance) + "\n" + currency;
        mTextViewTotalPortfolio.setLines(4);
        mTextViewTotalPortfolio.setText(labelTotal);
        mTextViewTotalPortfolio_2.setLines(4);
        mTextViewTotalPortfolio_2.setText(labelTotal);
    }

    //endregion

    //region Interaction

    @Override
    public void lineChartUpdated() {

    }

    @Override
    public void onLineChartClicked() {

    }

    /**
     * Called when a list row is double-clicked. An index past the end of the controller's slice
     * data falls back to 0, for example 7 with five slices becomes 0. The slice label maps through
     * getCategories to a number from 1 to 7, and subtracting 1 gives the master_category of 0 to 6
     * sent to positions.
     */
    @Override
    public void doubleClick(int index) {
        List<ExtentedElement> dataList = mController.getDoughnutData();
        if (index >= dataList.size()) {
            index = 0;
        }

        String label = dataList.get(index).getLabel();
        int master_category = getCategories().get(label);
        goToPositions(master_category - 1);
    }

    @Override
    public void singleClick(int index) {
        if (index < mController.getDoughnutData().size()) {
            if (currentDonut == ASSET) {
                if (mController.getDoughnutData().get(index).getType() != ExtentedElement.AssetType.LIABILITIES) {
                    assetDoughnutFragment.goToSliceAnimated(index);
                    assetDoughnutFragment.toggleSliceIndex(index);
                    this.selectedValue(currentDonut, new Entry(0, index));
                }
            } else {
                currencyDoughnutFragment.goToSliceAnimated(index);
                currencyDoughnutFragment.toggleSliceIndex(index);
                this.selectedValue(currentDonut, new Entry(0, index));
            }
        }
    }

    @Override
    public void backToPortfolio(Fragment fragment) {
        getFragmentManager().beginTransaction().remove(fragment).commit();

        portfolioFragment.setVisibility(View.VISIBLE);

        SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.READY);
    }

    //endregion

    //region Navigation
    private void goToPositions(int index) {
        // Both the primary contracts state and the overview state must be READY. Otherwise the
        // call returns silently and the screen stays put.
        if(!isReady("PORTFOLIO_FRAGMENT_PRIMARY_CONTRACTS_STATE_CHANGE") || !isReady("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE")){
            return;
        }

        goToPositionsSmartphone(index);

    }

    /**
     * The bundle takes balance, currency and contract reference from the controller. The
     * navigation needs the host activity to be a DrawerActivity because of the cast.
     */
    private void goToPositionsSmartphone(int index) {
        positionFragment.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();
        // Only a non-negative index adds master_category, so -1 opens positions for every
        // category.
        if (index > -1) {
            bundle.putInt("master_category", index);
        }

        bundle.putString("balance", mController.getTotalBalance());
        bundle.putString("currency", mController.getCurrentCurrency());
        bundle.putString("contract_ref", mController.getPrimaryContractReference());

        if (getActivity() != null) {
            NavController navController = ((DrawerActivity) getActivity()).getNavController();
            if (navController != null) {
                navController.navigate(R.id.action_PortfolioFragment_to_portfolioPositionsFragmentImpl, bundle);

            }
        }


    }

    /**
     * Same readiness gate as goToPositions. It is also reached from the operations button and from
     * the DESTINATION_OPERATION redirect.
     */
    private void goToOperations() {
        if(!isReady("PORTFOLIO_FRAGMENT_PRIMARY_CONTRACTS_STATE_CHANGE") || !isReady("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE")){
            return;
        }
        goToOperationsSmartphone();
    }

    /**
     * Unlike positions, currency comes from the current full portfolio and the reference from the
     * selected primary contract. Each falls back to an empty string when its model is null. The
     * host activity must be a PortfolioActivityWM because of the cast.
     */
    private void goToOperationsSmartphone() {
        String currency = "";
        Portfolio portfolio = SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolioFull();
        if (portfolio != null) {
            currency = portfolio.getCurrencyCode();
        }
        final SPMPrimaryContractModel primaryModel = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel();
        String ref = "";
        if (primaryModel != null) {
            ref = primaryModel.getCurrentPrimaryContract().getPrimaryContractReference();
        }
        Bundle bundle = new Bundle();
        bundle.putString("balance", mController.getTotalBalance());
        bundle.putString("currency", currency);
        bundle.putString("contract_ref", ref);
        if (getActivity() != null) {
            NavController navController = ((PortfolioActivityWM) getActivity()).getNavController();
            if (navController != null) {
                navController.navigate(R.id.action_PortfolioFragment_to_OperationFragmentImpl, bundle);

            }
        }
    }

    /**
     * No readiness check and no arguments, unlike the other two routes. It is reached only from
     * the DESTINATION_PERFORMANCE redirect.
     */
    private void goToPerformance() {
        if (getActivity() != null) {
            NavController navController = ((PortfolioActivityWM) getActivity()).getNavController();
            if (navController != null) {
                navController.navigate(R.id.action_portfolioFragment_to_portfolioPerformanceFragment);
            }
        }
    }

    @Override
    public void dispatchSubModule() {
        redirectFlowIfNeeded();
    }

    /**
     * Reads the state through the fragment's SPM context event bus rather than
     * SPMEventBus.getInstance(). Any state other than READY counts as not ready.
     */
    private boolean isReady(String key){
        return getSPMContext().getEventBus().getCurrentStatOfKey(key) == SPMDataState.READY;
    }

    //endregion

    public static String TAG() {
        return TAG;
    }

}
