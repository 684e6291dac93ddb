/*
 * Shows the detail of one position: a header coloured with the category colour, four header values
 * chosen by category type, an attribute list, a disclaimer dialog behind an info icon, and buy and
 * sell buttons. onCreateView stores the arguments through setModel and binds at once, with the
 * asset category still unknown. If the position has an ISIN, onResume asks the trading model for
 * the asset category and binds again when an answer or an error arrives. The asset category
 * decides whether tapping the last list row opens instrument information.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.TopRootSpinner;
import lu.cyvanex.spm.core.activities.modules.invest.InfofinFragment;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetCategoryResult;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsRequest;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPositionsAttribute;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.helpers.SPMPortfolioPositionsHelper;

public class PortfolioPositionLevel3Fragment extends SPMFragment {

    private int categoryColor;
    private String categoryType;

    // Position attributes keyed by field id (10: instrument name, 11: ISIN, 30: currency)
    private HashMap<Integer, Object> positionElement;
    /**
     * Null until the category request in onResume answers; a failed parse, an error response or a
     * missing ISIN all leave it null.
     */
    private String assetCategory = null;

    private View mainView;

    /**
     * Recreated by each bindView call, so it always reflects the current assetCategory.
     */
    private PortfolioPositionsRowLevel3Adapter adapter;
    private View headerView;

    private ListView listView;

    private TextView topLeftTextView;
    private TextView topRightTextView;

    private TextView bottomLeftTextView;
    private TextView bottomRightTextView;

    @Override
    public void onResume() {
        super.onResume();

        // The progress dialog and the remote lookup happen only when the position has an ISIN;
        // otherwise the view is bound straight away with no category.
        if (positionElement != null && positionElement.get(SPMPortfolioPositionsAttribute.INST_ISIN) != null) {
            spmContext.getApplicativeConstants().showProgressDialog();

            if (getActivity() != null) {
                TopRootSpinner topRootSpinner = ((DrawerActivity) getActivity()).getTopMenu();
                if (topRootSpinner != null) {
                    topRootSpinner.disabledPrimaryContractsSpinner();
                }
            }

            SPMAssetInformationsRequest spmAssetCategoryRequest = new SPMAssetInformationsRequest();

            // ISIN and currency fall back to empty strings when the attribute is absent, so the
            // request fields are never null.
            String isinString = "";

            if (positionElement.get(SPMPortfolioPositionsAttribute.INST_ISIN) != null) {
                isinString = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.INST_ISIN));
            }

            String currencyString = "";

            if (positionElement.get(SPMPortfolioPositionsAttribute.CURR) != null) {
                currencyString = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.CURR));
            }

            spmAssetCategoryRequest.setIsin(isinString);
            spmAssetCategoryRequest.setCurrency(currencyString);

            // Both the success and the error callback hide the progress dialog and call bindView,
            // so the screen is rebound whatever the outcome.
            getSPMContext().getTradingModel().loadAssetCategoryWithConnectionLostWorkAround(
                    getSPMContext(),
                    spmAssetCategoryRequest,
                    response -> {
                        try {
                            // The response payload is treated as a JSON string and mapped by the
                            // shared ObjectMapper onto SPMAssetCategoryResult; only its category
                            // is kept.
                            SPMAssetCategoryResult spmAssetCategoryResult = GlobalUtils.getObjectMapper().readValue((String) response.getObject(), SPMAssetCategoryResult.class);
                            assetCategory = spmAssetCategoryResult.getCategory();

                            spmContext.getApplicativeConstants().hideProgressDialog();
                            bindView();
                        } catch (IOException e) {
                            // A payload that cannot be parsed is handled like a missing category:
                            // the screen is rebound with assetCategory null.
                            e.printStackTrace();
                            assetCategory = null;
                            spmContext.getApplicativeConstants().hideProgressDialog();
                            bindView();
                        }
                    },
                    response -> {
                        // On an error response any category from an earlier load is cleared before
                        // rebinding.
                        assetCategory = null;
                        spmContext.getApplicativeConstants().hideProgressDialog();
                        bindView();
                    }
            );
        } else {
            assetCategory = null;
            bindView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_portfolio_position_level3, container, false);

        if (getArguments() != null) {
            String categoryType = getArguments().getString("categoryType");
            int categoryColor = getArguments().getInt("categoryColor");
            // The "assetDetails" entry is the attribute map of the row tapped at level 2, cast
            // back to its map type unchecked.
            HashMap<Integer, Object> positionsAssets = (HashMap<Integer, Object>) getArguments().getSerializable("assetDetails");

            setModel(
                    categoryType,
                    categoryColor,
                    positionsAssets
            );
        }

        // This first bind runs before any category lookup, so the last-row action and the adapter
        // start without a category.
        bindView();

        return mainView;
    }

    /**
     * Called from onCreateView and again from the callbacks in onResume. Each call finds the views
     * again and replaces the adapter and every listener, so the latest call's assetCategory is the
     * one that takes effect.
     */
    private void bindView() {
        headerView = mainView.findViewById(R.id.position_level3_listview_header);

        topLeftTextView = mainView.findViewById(R.id.position_level3_header_top_left);
        bottomLeftTextView = mainView.findViewById(R.id.position_level3_header_bottom_left);

        topRightTextView = mainView.findViewById(R.id.position_level3_header_top_right);
        bottomRightTextView = mainView.findViewById(R.id.position_level3_header_bottom_right);

        ImageView infoButton = mainView.findViewById(R.id.portfolio_position_level3_info_imageview);

        infoButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                // Shows the portfolio footer disclaimer dialog; the dialog is only shown if one is
                // returned.
                AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(), lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.PORTFOLIO_FOOTER_DISCLAIMER, null, null, null, null, null, null);
                if (dialog != null) {
                    dialog.show();
                }
            }
        });

        // The adapter gets the current portfolio's currency code and the position's currency.
        // String.valueOf turns a missing currency into the text "null".
        adapter = new PortfolioPositionsRowLevel3Adapter(
                getActivity(),
                SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolioFull().getCurrencyCode(),
                String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.CURR)),
                assetCategory);

        listView = mainView.findViewById(R.id.position_level3_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Only the last row of the list reacts to taps; every other row ignores clicks.
            if (position == listView.getAdapter().getCount() - 1) {
                InfofinFragment.TypeDetail typeDetail = InfofinFragment.TypeDetail.EMPTY;
                String isinString = "";

                if (positionElement.get(SPMPortfolioPositionsAttribute.INST_ISIN) != null) {
                    isinString = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.INST_ISIN));
                }

                String currencyString = "";

                if (positionElement.get(SPMPortfolioPositionsAttribute.CURR) != null) {
                    currencyString = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.CURR));
                }

                if ("OBLIGATION".equals(assetCategory)) {
                    typeDetail = InfofinFragment.TypeDetail.EQUITIES;
                }
                if ("ACTION".equals(assetCategory)) {
                    typeDetail = InfofinFragment.TypeDetail.DEFAULT;
                }
                if ("FUND".equals(assetCategory)) {
                    typeDetail = InfofinFragment.TypeDetail.FUNDS;
                }
                // Navigation happens only when assetCategory is one of the three recognised
                // values. Any other category, including null before the lookup returns, leaves
                // EMPTY and the tap does nothing. The host must be a PortfolioActivityWM for this
                // call.
                if (InfofinFragment.TypeDetail.EMPTY != typeDetail) {
                    if (getActivity() != null) {
                        ((PortfolioActivityWM) getActivity()).goToInfoFinDetail(typeDetail, isinString, currencyString);
                    }
                }
            }
        });

        Button buyButton = mainView.findViewById(R.id.button_buy);
        Button sellButton = mainView.findViewById(R.id.button_sell);

        // Maps the category type onto a master category; only equities, bonds and alternatives may
        // offer trading.
        int masterCategoryForSubCategory = SPMPortfolioPositionsHelper.getMasterCategoryForSubCategory(categoryType);

        // Buy and sell are shown only when the current primary contract allows trading, the
        // position has an ISIN, and its master category is equities, bonds or alternative. All
        // three conditions must hold.
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isTradingEnabled() && positionElement.get(SPMPortfolioPositionsAttribute.INST_ISIN) != null && (masterCategoryForSubCategory == SPMPortfolioPositionsHelper.MASTER_EQUITIES || masterCategoryForSubCategory == SPMPortfolioPositionsHelper.MASTER_BONDS || masterCategoryForSubCategory == SPMPortfolioPositionsHelper.MASTER_ALTERNATIVE)) {
            buyButton.setVisibility(View.VISIBLE);
            sellButton.setVisibility(View.VISIBLE);

            // Buy and sell build the same bundle and use the same navigation action; they differ
            // only in ORDER_TYPE.
            buyButton.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_TYPE", "BUY");
                bundle.putString("INST_NAME", (String) positionElement.get(SPMPortfolioPositionsAttribute.INST_NAME));
                bundle.putString("INST_ISIN", (String) positionElement.get(SPMPortfolioPositionsAttribute.INST_ISIN));
                bundle.putString("CURR", (String) positionElement.get(SPMPortfolioPositionsAttribute.CURR));

                if (getActivity() != null) {
                    NavController navController = ((PortfolioActivityWM) getActivity()).getNavController();
                    if (navController != null) {
                        navController.navigate(R.id.action_PortfolioPositionLevel3Fragment_to_tradingActivity, bundle);
                    }
                }
            });

            sellButton.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_TYPE", "SELL");
                bundle.putString("INST_NAME", (String) positionElement.get(SPMPortfolioPositionsAttribute.INST_NAME));
                bundle.putString("INST_ISIN", (String) positionElement.get(SPMPortfolioPositionsAttribute.INST_ISIN));
                bundle.putString("CURR", (String) positionElement.get(SPMPortfolioPositionsAttribute.CURR));

                if (getActivity() != null) {
                    NavController navController = ((PortfolioActivityWM) getActivity()).getNavController();
                    if (navController != null) {
                        navController.navigate(R.id.action_PortfolioPositionLevel3Fragment_to_tradingActivity, bundle);
                    }
                }
            });


        } else {
            // GONE rather than INVISIBLE, so the hidden buttons also free their layout space.
            buyButton.setVisibility(View.GONE);
            sellButton.setVisibility(View.GONE);
        }

        refreshView();
    }


    private void refreshView() {
        // Skipped while detached, because nothing on screen can be updated then.
        if (isAdded()) {
            headerView.setBackgroundColor(categoryColor);

            adapter.refreshData(categoryType, positionElement);

            // The texts start empty, so whatever a branch does not set clears any value left from
            // an earlier bind.
            String topLeftTxt = "";
            String topRightTxt = "";
            String bottomLeftTxt = "";
            String bottomRightTxt = "";

            // Matched case-insensitively. Cash accounts show product, currency, account reference
            // and market value percentage. Any unmatched category type falls to the last branch,
            // which shows instrument name and currency.
            if (categoryType.equalsIgnoreCase("CURRENT_ACCOUNTS") || categoryType.equalsIgnoreCase("OTHER_CASH_ACCOUNTS")) {
                topLeftTxt = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.PRODUCT));
                topRightTxt = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.CURR));
                bottomLeftTxt = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.INST_ACC_REF));
                // MARKETVALUEPERC must be present and numeric: its text goes through new
                // BigDecimal, so a value of 12.5 becomes "12.5", is formatted for the locale and
                // gets " %" appended.
                bottomRightTxt = AmountFormatter.formatAmountWithoutCurrencyForLocal(new BigDecimal(String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.MARKETVALUEPERC))).doubleValue()) + " %";
            } else if (categoryType.equalsIgnoreCase("LOANS") || categoryType.equalsIgnoreCase("SHORT_TERMS")) {
                topLeftTxt = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.PRODUCT));
                topRightTxt = "";
                bottomLeftTxt = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.CURR));
                bottomRightTxt = AmountFormatter.formatAmountWithoutCurrencyForLocal(new BigDecimal(String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.MARKETVALUEPERC))).doubleValue()) + " %";
            } else if (categoryType.equalsIgnoreCase("FORWARDS")) {
                // Forward positions show only the instrument name, and the other three header
                // fields stay empty.
                topLeftTxt = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.INST_NAME));
            } else {
                topLeftTxt = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.INST_NAME));
                topRightTxt = "";
                bottomLeftTxt = String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.CURR));
                bottomRightTxt = AmountFormatter.formatAmountWithoutCurrencyForLocal(new BigDecimal(String.valueOf(positionElement.get(SPMPortfolioPositionsAttribute.MARKETVALUEPERC))).doubleValue()) + " %";
            }

            topLeftTextView.setText(topLeftTxt);
            topRightTextView.setText(topRightTxt);
            bottomLeftTextView.setText(bottomLeftTxt);
            bottomRightTextView.setText(bottomRightTxt);
        }
    }

    /**
     * Stores the given map itself; changes made to it elsewhere show up here on the next refresh.
     */
    public void setModel(String categoryType, int categoryColor, HashMap<Integer, Object> positionElement) {
        this.categoryType = categoryType;
        this.categoryColor = categoryColor;
        this.positionElement = positionElement;
    }
}
