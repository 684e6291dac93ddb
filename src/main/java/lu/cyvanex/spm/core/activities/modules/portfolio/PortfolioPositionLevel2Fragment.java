/*
 * Shows the positions of one portfolio category: a coloured header with the category's title,
 * share and total amount, and a list with one row per position. onCreateView reads the navigation
 * arguments and passes them to setModel, which keeps only the rows of the chosen category type. It
 * then calls bindview, which wires the list and its click handler and finishes with refreshView.
 * refreshView fills the header and picks the four column labels for that category type. Tapping a
 * row passes that row's attribute map, with the category type and colour, to the level 3 fragment.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.NavController;

import java.text.DecimalFormat;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.TopRootSpinner;
import lu.cyvanex.spm.core.utils.UI.ColorsHelper;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.SPMPortfolioPositionsHelperResources;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPositionsAttribute;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class PortfolioPositionLevel2Fragment extends SPMFragment {

    public static final String TAG = "PORTFOLIO_POSITION_LEVEL2_FRAGMENT";
    private String categoryType;
    private String categoryTitle;
    private int categoryColor;
    /**
     * Amount and percentage are copied straight from the arguments into these fields, while the
     * other category fields are set through setModel.
     */
    private double categoryAmount;
    private double categoryPercentage;


    /**
     * Rows of the selected category, keyed by list position; each value is that position's
     * attribute map, which is sent whole to level 3 when the row is tapped.
     */
    private HashMap<Integer, HashMap<Integer, Object>> positionsAssets;
    /**
     * Holds only the attribute map of the last tapped row and is replaced on every click.
     */
    private HashMap<Integer,Object> positionsAttributes;

    private PortfolioPositionsRowLevel2Adapter adapter;

    private View mainView;
    private View categoryHeader;
    private TextView categoryTextView;
    private TextView categoryPercentageTextView;
    private TextView categoryAmountTextView;
    private View listviewHeaderContainer;
    private TextView topLeftListViewHeader;
    private TextView topRightListViewHeader;
    private TextView bottomLeftListViewHeader;
    private TextView bottomRightListViewHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_portfolio_position_level2, container, false);

        // Without arguments setModel is skipped, so categoryType and positionsAssets stay unset
        // even though refreshView reads both.
        if (getArguments() != null) {
            String categoryType = getArguments().getString("categoryType");
            String categoryTitle = getArguments().getString("categoryName");
            this.categoryAmount = getArguments().getDouble("categoryAmount");
            this.categoryPercentage = getArguments().getDouble("categoryPercentage");
            int categoryColor = getArguments().getInt("categoryColor");

            // The positions map arrives as a raw HashMap from getSerializable and is passed on
            // without a checked cast; setModel then selects the inner map for categoryType.
            setModel(
                    categoryType,
                    categoryTitle,
                    categoryColor,
                    (HashMap) getArguments().getSerializable("positionsAssets")
            );
        }

        // Must run after setModel, because bindview ends in refreshView, which hands categoryType
        // and positionsAssets to the adapter.
        bindview();

        return mainView;
    }

    private void bindview() {

        categoryHeader = mainView.findViewById(R.id.position_level2_category_header);

        categoryTextView = mainView.findViewById(R.id.position_level2_category_name);

        categoryPercentageTextView = mainView.findViewById(R.id.position_level2_category_percentage);

        categoryAmountTextView = mainView.findViewById(R.id.position_level2_category_amount);

        listviewHeaderContainer = mainView.findViewById(R.id.position_level2_listview_header);
        topLeftListViewHeader = mainView.findViewById(R.id.position_level2_header_top_left);
        topRightListViewHeader = mainView.findViewById(R.id.position_level2_header_top_right);
        bottomLeftListViewHeader = mainView.findViewById(R.id.position_level2_header_bottom_left);
        bottomRightListViewHeader = mainView.findViewById(R.id.position_level2_header_bottom_right);

        // The adapter gets its rows from refreshView, which is called at the end of this method.
        adapter = new PortfolioPositionsRowLevel2Adapter(getActivity());

        ListView listView = mainView.findViewById(R.id.position_level2_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("categoryType", categoryType);
            // The list position is used directly as the map key, so the row at position 0 is
            // looked up under key 0. The adapter's row order must therefore match these integer
            // keys.
            positionsAttributes = positionsAssets.get(position);


            // These bundle keys (categoryType, assetDetails, categoryColor) are the ones
            // PortfolioPositionLevel3Fragment.onCreateView reads back.
            bundle.putSerializable("assetDetails", positionsAttributes);
            bundle.putInt("categoryColor", categoryColor);


            if (getActivity() != null) {
                // Assumes the host activity is a DrawerActivity; navigation is skipped quietly if
                // it has no NavController.
                NavController navController = ((DrawerActivity) getActivity()).getNavController();
                if (navController != null) {
                    navController.navigate(R.id.action_PortfolioPositionLevel2Fragment_to_PortfolioPositionLevel3Fragment, bundle);
                }
            }
        });

        refreshView();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            TopRootSpinner topRootSpinner = ((DrawerActivity) getActivity()).getTopMenu();
            if (topRootSpinner != null) {
                // Runs on every resume, so the primary contract spinner stays disabled each time
                // this screen comes back to the foreground.
                topRootSpinner.disabledPrimaryContractsSpinner();
            }
        }
    }

    private void refreshView() {
        // getResources needs the fragment to be attached, so nothing is drawn while it is
        // detached.
        if (isAdded()) {
            // Gives at least one integer digit and exactly two decimals, e.g. 7.5 becomes "7.50"
            // and 0.256 becomes "0.26".
            DecimalFormat twoDForm = new DecimalFormat("####0.00");

            String categoryPercentageTextValue = twoDForm.format(categoryPercentage);
            // The amount is formatted with two decimals for the locale, and " EUR" is always
            // appended, whatever the positions' currencies.
            String categoryAmountTextValue = AmountFormatter.formatAmountWithoutCurrencyForLocalWithDecimals(categoryAmount, 2) + " EUR";

            categoryHeader.setBackgroundColor(categoryColor);

            categoryTextView.setText(categoryTitle);
            categoryPercentageTextView.setText(categoryPercentageTextValue + " %");
            categoryAmountTextView.setText(categoryAmountTextValue);

            // The list header uses the category colour passed through alphaColor with 80, so it
            // stays tied to the category header above it.
            listviewHeaderContainer.setBackgroundColor(ColorsHelper.alphaColor(80, categoryColor));

            adapter.refreshData(categoryType, positionsAssets);

            SPMPortfolioPositionsHelperResources resources = new SPMPortfolioPositionsHelperResources(getResources(), "", "");

            // Category types are compared case-insensitively. Every branch except FORWARDS puts a
            // product or instrument name top-left and the currency top-right. FORWARDS shows
            // investment amount, actual price, amount sold and buy date instead.
            if (categoryType.equalsIgnoreCase("CURRENT_ACCOUNTS")) {
                topLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.PRODUCT));
                topRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.CURR));
                bottomLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.INST_ACC_REF));
                bottomRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER));


            } else if (categoryType.equalsIgnoreCase("SHORT_TERMS")) {
                topLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.PRODUCT));
                topRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.CURR));
                bottomLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.QUANTITY_AMOUNT));
                bottomRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER));
            } else if (categoryType.equalsIgnoreCase("LOANS")) {
                topLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.PRODUCT));
                topRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.CURR));
                bottomLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.MARKETVALUEPERC));
                bottomRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER));
            } else if (categoryType.equalsIgnoreCase("FORWARDS")) {
                topLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_NUMBER));
                topRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER));
                bottomLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_NUMBER));
                bottomRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.BUYDATE));
            } else {
                // Any category type not matched above falls back to instrument name, currency,
                // market value percentage and market value.
                topLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.INST_NAME));
                topRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.CURR));
                bottomLeftListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.MARKETVALUEPERC));
                bottomRightListViewHeader.setText(resources.getLabel(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER));
            }
        }
    }


    public void setModel(String categoryType, String categoryTitle, int categoryColor, HashMap<String, HashMap<Integer, HashMap<Integer, Object>>> positionsBySubtype) {
        this.categoryType = categoryType;
        this.categoryTitle = categoryTitle;
        this.categoryColor = categoryColor;
        // If positionsBySubtype has no entry for categoryType, positionsAssets becomes null.
        this.positionsAssets = positionsBySubtype.get(categoryType);
    }
}
