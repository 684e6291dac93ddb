/*
 * Shows the first level of a portfolio's positions: a total balance and one list row per position
 * category, and opens a second-level screen when a category is tapped. On creation it reads the
 * arguments (master category, currency, contract reference and a preformatted balance), binds the
 * views, and then starts the controller. The controller reports back through showLoaders,
 * hideLoaders, showError and notifyPositionsHasChanged. notifyPositionsHasChanged stores the
 * categories and the asset map, recomputes the total from the shared portfolio overview, fills the
 * list and builds a sortable table for one category. Row taps and segment changes reuse the stored
 * data, so both rely on an earlier notifyPositionsHasChanged.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.TopRootSpinner;
import lu.cyvanex.spm.core.utils.UI.ColorsHelper;
import lu.cyvanex.spm.core.utils.UI.adapters.PortfolioPositionsRow;
import lu.cyvanex.spm.core.utils.UI.segment.SPMSegmentControl;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.application.logs.SPMLog;
import lu.cyvanex.spm.core.utils.helpers.SPMPortfolioPositionsHelperResources;
import lu.cyvanex.spm.data.activities.modules.portfolio.PortfolioPositionsFragment;
import lu.cyvanex.spm.data.controllers.modules.portfolio.PortfolioPositionsFragmentController;
import lu.cyvanex.spm.data.controllers.modules.portfolio.PortfolioPositionsFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioCategories;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioTotal;
import lu.cyvanex.spm.data.domain.trading.portfolios.PortfolioPositionsCategory;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioOverviewHandler;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.helpers.SPMPortfolioPositionsHelper;

/**
 * A simple {@link Fragment} subclass.
 */
public class PortfolioPositionsFragmentSmartphoneImpl extends SPMFragment implements PortfolioPositionsFragment, SPMSegmentControl.OnSegmentControlHasChanged {
    /**
     * The model of the view
     */
    private final PortfolioPositionsFragmentController mController = new PortfolioPositionsFragmentControllerImpl(this);

    /**
     * The specific views
     */
    private TextView mTotalBalanceTextView;
    private ListView mListViewPortfolioPosition;
    private RelativeLayout mLoader;

    /**
     * The default view
     */
    private LinearLayout view;
    /**
     * Full-screen error layout added by showError. It is kept so that a later showError can remove
     * it and showLoaders can hide it.
     */
    private View errorView;

    public int getMasterCategory() {
        return masterCategory;
    }

    public void setMasterCategory(int masterCategory) {
        this.masterCategory = masterCategory;
    }

    /**
     * -1 means no master category was passed in the arguments.
     */
    private int masterCategory = -1;
    /**
     * Stays empty unless a currency argument is given, and is handed to the label resources built
     * in onCreateView.
     */
    private String currency = "";

    /**
     * Categories in list order: index i matches row i of the level-1 adapter, which goToLevel2
     * relies on.
     */
    private ArrayList<PortfolioPositionsCategory> positionsCategories;
    SPMPortfolioPositionsHelperResources portfolioPositionsHelperResources;
    /**
     * Maps each category type to its rows, keyed by row index 0 to n-1; each row maps an attribute
     * id to its value. updateListViewData reads the rows by consecutive index.
     */
    HashMap<String, HashMap<Integer, HashMap<Integer, Object>>> positionsAssets = null;

    public void setPositionsCategories(ArrayList<PortfolioPositionsCategory> positionsCategories) {
        this.positionsCategories = positionsCategories;
    }

    public void setPositionsAssets(HashMap<String, HashMap<Integer, HashMap<Integer, Object>>> positionsAssets) {
        this.positionsAssets = positionsAssets;
    }

    public boolean isSortAsc() {
        return sortAsc;
    }

    public void setSortAsc(boolean sortAsc) {
        this.sortAsc = sortAsc;
    }

    /**
     * Flipped at the start of every sortData call. Starting from false, the first sort is
     * ascending and the next one, on any column, is descending.
     */
    private boolean sortAsc = false;

    public String getCurrentCategory() {
        return currentCategory;
    }

    public void setCurrentCategory(String currentCategory) {
        this.currentCategory = currentCategory;
    }

    private String currentCategory;
    /**
     * Copy of the selected category's rows, which sortData reorders in place.
     */
    private ArrayList<LinkedHashMap<Integer, Object>> currentTable;

    public ArrayList<LinkedHashMap<Integer, Object>> getCurrentTable() {
        return currentTable;
    }

    public void setCurrentTable(ArrayList<LinkedHashMap<Integer, Object>> currentTable) {
        this.currentTable = currentTable;
    }

    public PortfolioPositionsFragmentSmartphoneImpl() {
        // Required empty public constructor
    }

    public interface OnPortfolioPositionsFragmentInteractionListener {
        void backToPortfolio(Fragment fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout is kept across view recreations, so the same views, and any error
        // view added earlier, are reused.
        if (view == null) {
            view = (LinearLayout) inflater.inflate(R.layout.portfolio_positions_fragment, container, false);
        }

        if (getArguments() != null) {
            // A missing key reads as -1, so only a value of 0 or more replaces the default of -1.
            if (getArguments().getInt("master_category", -1) > -1) {
                setMasterCategory(getArguments().getInt("master_category"));
            }
            if (getArguments().getString("currency") != null) {
                mController.setCurrentCurrency(getArguments().getString("currency"));
                currency = getArguments().getString("currency");
            }
            if (getArguments().getString("contract_ref") != null) {
                mController.setPrimaryContractReference(getArguments().getString("contract_ref"));
            }
        }

        portfolioPositionsHelperResources = new SPMPortfolioPositionsHelperResources(getResources(), currency, "");

        // Views must be bound before the controller starts, because its callbacks touch the list,
        // the loader and the total view.
        bindView();
        mController.onCreate();

        return view;
    }

    public void onStart() {
        super.onStart();
        mController.onStart();
    }

    public void onResume() {
        super.onResume();
        mController.onResume();

        if (getActivity() != null) {
            // The host activity must be a DrawerActivity, or this cast throws.
            TopRootSpinner topRootSpinner = ((DrawerActivity) getActivity()).getTopMenu();
            if (topRootSpinner != null) {
                topRootSpinner.enablePrimaryContractsSpinner();
            }
        }
    }

    public void onStop() {
        super.onStop();
        mController.onStop();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void bindView() {
        this.mTotalBalanceTextView = this.view.findViewById(R.id.portfolio_positions_total_balance_textview);
        if (getArguments() != null && getArguments().getString("balance") != null) {
            this.mTotalBalanceTextView.setText(getArguments().getString("balance").toUpperCase());
        }
        this.mListViewPortfolioPosition = this.view.findViewById(R.id.listView_portfolio_positions);
        // The row position is used directly as an index into positionsCategories.
        this.mListViewPortfolioPosition.setOnItemClickListener((parent, view, position, id) -> goToLevel2(position));
        this.mLoader = this.view.findViewById(R.id.relativeLayout_loader);
    }

    /**
     * Packs the tapped category's display values into the navigation bundle, together with the
     * full category list and asset map, so the level-2 screen can work from them without
     * reloading.
     */
    private void goToLevel2(int position) {

        int color = ColorsHelper.getColorForPosition(getResources(), this.positionsCategories.get(position).getCategoryType());
        String categoryName = this.positionsCategories.get(position).getCategoryName();
        String categoryType = this.positionsCategories.get(position).getCategoryType();
        double categoryAmount = this.positionsCategories.get(position).getNumber();
        double categoryPercentage = this.positionsCategories.get(position).getCategoryPercentage();

        Bundle categoryDetailsBundle = new Bundle();
        categoryDetailsBundle.putString("categoryType", categoryType);
        categoryDetailsBundle.putString("categoryName", categoryName);
        categoryDetailsBundle.putInt("categoryColor", color);
        categoryDetailsBundle.putDouble("categoryAmount", categoryAmount);
        categoryDetailsBundle.putDouble("categoryPercentage", categoryPercentage);
        categoryDetailsBundle.putSerializable("positionsCategories", this.positionsCategories);
        categoryDetailsBundle.putSerializable("positionsAssets", this.positionsAssets);

        if (getActivity() != null) {
            NavController navController = ((DrawerActivity) getActivity()).getNavController();
            if (navController != null) {
                navController.navigate(R.id.action_PortfolioPositionsFragmentImpl_to_PortfolioPositionLevel2Fragment, categoryDetailsBundle);
            }
        }
    }

    @Override
    public void showLoaders() {
        if (this.errorView != null) {
            this.errorView.setVisibility(View.GONE);
        }
        // Only a GONE loader is made visible; an INVISIBLE one stays as it is.
        if (this.mLoader != null && this.mLoader.getVisibility() == View.GONE) {
            this.mLoader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoaders() {
        if (this.mLoader != null && this.mLoader.getVisibility() == View.VISIBLE) {
            this.mLoader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        this.hideLoaders();

        if (getActivity() != null) {
            if (this.errorView != null) {
                // The previous error view is removed first, so repeated errors never stack copies.
                this.view.removeView(this.errorView);
            }
            this.errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_fullscreen, null);

            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            this.errorView.setLayoutParams(relativeLayoutParams);

            if (this.errorView != null) {
                this.errorView.findViewById(R.id.retryButton).setOnClickListener(onClickedView -> {
                    // The list is made visible again before the retry runs, undoing the hide done
                    // below.
                    if (this.mController.getRetryTask() != null) {
                        mListViewPortfolioPosition.setVisibility(View.VISIBLE);
                        this.mController.getRetryTask().runOnUIThread();
                    } else {
                        SPMLog.Log("SPM_ERROR", "RETRY TASK NOT IMPLEMENTED");
                    }
                });
                this.mListViewPortfolioPosition.setVisibility(View.GONE);
                // Index 0 places the error view first in the LinearLayout, ahead of the now hidden
                // list.
                this.view.addView(errorView, 0);
            }
        }
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyPositionsHasChanged(ArrayList<PortfolioPositionsCategory> positionsCategories, HashMap<String, HashMap<Integer, HashMap<Integer, Object>>> positionsAssets) {
        setPositionsCategories(positionsCategories);
        setPositionsAssets(positionsAssets);

        if (getActivity() != null) {
            //Update the total
            if (this.mTotalBalanceTextView != null) {
                // The total is taken from the shared portfolio overview, not from the categories
                // passed in.
                SPMMainModelBusLine companion = SPMMainModelBusLine.Companion.getInstance();
                SPMPortfolioOverviewHandler portfolioOverview = companion.getCurrentPortfolio().getPortfolioModel().getOverview();
                if (portfolioOverview == null || portfolioOverview.getPortfolioCategories() == null) {
                    this.mTotalBalanceTextView.setText("0");
                } else {
                    BigDecimal total = BigDecimal.ZERO;
                    for (PortfolioCategories category : portfolioOverview.getPortfolioCategories()) {
                        String type = category.getType();
                        // If several TOTAL entries exist, the last one wins; if there are none,
                        // the total stays zero.
                        if (type != null && type.equalsIgnoreCase("TOTAL")) {
                            PortfolioTotal totalNode = category.getTotal();
                            if (totalNode != null) {
                                total = totalNode.getNumber();
                            }
                        }
                    }
                    // Shown in the overview's reference currency with no decimal places, then
                    // upper-cased.
                    this.mTotalBalanceTextView.setText(AmountFormatter.formatAmountWithDecimals(portfolioOverview.getReferenceCurrency(), total, 0).toUpperCase());
                }
            }


            // A new adapter is made on every update, and its rows follow the order of
            // positionsCategories.
            PortfolioPositionsRowLevel1Adapter portfolioPositionsRowLevel1Adapter = new PortfolioPositionsRowLevel1Adapter(getActivity(), positionsCategories);
            this.mListViewPortfolioPosition.setAdapter(portfolioPositionsRowLevel1Adapter);

            // The loop leaves categoryType set to the last category's type and row set to the
            // count. For example, 3 categories give row 3 and the third category's type.
            String categoryType = null;
            int row = 0;
            for (PortfolioPositionsCategory category : positionsCategories) {
                categoryType = category.getCategoryType();
                row++;
            }
            // Last row index, or 0 when there are no categories
            updateListViewData(Math.max(row - 1, 0), categoryType, -1);
        }
    }

    /**
     * Selects one category's table: it copies that category's rows into currentTable, builds a
     * clickable header for each column of the category's table structure, and sorts only when
     * index is a column id above 0 (-1 means no sort). row is only passed on to the header
     * listeners.
     */
    private void updateListViewData(int row, String categoryType, Integer index) {
        // With no categories at all, a generic technical error dialog is shown, and its action
        // goes back.
        if (this.positionsCategories.size() == 0) {
            if (getActivity() != null) {
                AlertDialog alertDialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(
                        getActivity(),
                        lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
                        null,
                        null,
                        (dialog, button) -> {
                            getActivity().onBackPressed();
                        },
                        null,
                        null,
                        null);
                if (alertDialog != null) {
                    alertDialog.show();
                }
            }
        } else if (this.positionsCategories != null) {
            String currentCategoryType = categoryType;
            if (currentCategoryType == null || currentCategoryType.isEmpty()) {
                // A null type and an empty type both map to the "" key.
                currentCategoryType = "";
            }
            setCurrentCategory(currentCategoryType);

            // Precondition: positionsAssets holds an entry for this key.
            HashMap<Integer, HashMap<Integer, Object>> assets = this.positionsAssets.get(currentCategoryType);
            ArrayList<LinkedHashMap<Integer, Object>> levelData = new ArrayList<>();
            // Rows are read with keys 0 to size-1, so the row map must use consecutive indexes
            // starting at 0.
            for (int i = 0; i < assets.size(); i++) {
                HashMap<Integer, Object> line = assets.get(i);
                levelData.add(new LinkedHashMap<>(line));
            }
            setCurrentTable(levelData);

            // Column attribute ids for this category type; each id is also the key used for
            // sorting and for the label lookup.
            Integer[] portfolioStructure = SPMPortfolioPositionsHelper.tableStructure(currentCategoryType);

            for (int i = 0; i < portfolioStructure.length; i++) {
                String columnName = portfolioPositionsHelperResources.getLabel(portfolioStructure[i]);

                if (getActivity() != null) {

                    TextView header = PortfolioPositionsRow.formatCellHeader(getActivity().getApplicationContext(), columnName, portfolioStructure[i], getLayoutInflater());
                    header.setBackgroundColor(getResources().getColor(R.color.highlightColor, null));
                    header.setTypeface(null, Typeface.BOLD);

                    final int j = i;
                    // Tapping a header reruns the update with that column's attribute id as the
                    // sort index. Because currentTable is rebuilt from the asset map first, each
                    // sort starts from the source order.
                    header.setOnClickListener(view -> {
                        updateListViewData(row, categoryType, portfolioStructure[j]);
                    });
                }
            }

            // Column id 0 can never trigger a sort, since only values above 0 pass this check.
            if (index > 0) {
                sortData(getCurrentTable(), index);
            }
        }
    }

    /**
     * Toggles the sort direction, then sorts the given list in place by one column's values.
     */
    private void sortData(ArrayList<LinkedHashMap<Integer, Object>> currentTable, Integer index) {
        setSortAsc(!isSortAsc());
        Collections.sort(currentTable, (LinkedHashMap<Integer, Object> o1, LinkedHashMap<Integer, Object> o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }

            // entries without a value for the column come first
            Object objectL = o1.get(index);
            Object objectR = o2.get(index);

            if (objectL == null && objectR == null) {
                return 0;
            } else if (objectL == null) {
                return -1;
            } else if (objectR == null) {
                return 1;
            }

            // Non-Comparable values count as equal, so they keep their relative order, because
            // Collections.sort is stable.
            if (!(objectL instanceof Comparable) || !(objectR instanceof Comparable)) {
                return 0;
            }
            // Values within one column must be comparable with each other. The direction sign
            // applies only here, so rows without a value come first in both directions.
            return ((Comparable) objectL).compareTo(objectR) * (isSortAsc() ? 1 : -1);
        });
    }

    @Override
    public void segmentControlHasChanged(int selectedCell, String key) {
        // The segment key is used as a category type, and -1 leaves the table unsorted.
        updateListViewData(selectedCell, key, -1);
    }

    /**
     * Return The TAG for the fragment
     *
     * @return the name of this Class
     */
    public static String TAG() {
        return "PortfolioPositionsFragmentSmartphoneImpl";
    }
}
