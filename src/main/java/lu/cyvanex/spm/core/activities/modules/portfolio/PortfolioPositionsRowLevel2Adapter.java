/*
 * Turns one category's asset rows into four display strings each and shows them as level-2 rows in
 * a two-by-two grid of text. refreshData must be called with the category type and its asset map
 * before the list shows anything; it rebuilds the cached strings and notifies the list. Which
 * attributes fill the four cells depends on the category type.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPositionsAttribute;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;

public class PortfolioPositionsRowLevel2Adapter extends BaseAdapter {

    private final LayoutInflater mLayoutInflater;

    /**
     * One four-string array per asset row, in row-index order; refreshData rebuilds it entirely.
     */
    private final ArrayList<String[]> elements;

    public PortfolioPositionsRowLevel2Adapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.elements = new ArrayList<>();
    }

    public void refreshData(String categoryType, HashMap<Integer, HashMap<Integer, Object>> assets) {

        // Cleared first, so a refresh replaces the rows rather than appending to them.
        this.elements.clear();

        // Rows are looked up by keys 0 to size-1. A missing or null row still yields a list row of
        // four empty strings.
        for (int i = 0; i < assets.size(); i++) {

            HashMap<Integer, Object> row = assets.get(i);

            String col0 = "";
            String col1 = "";
            String col2 = "";
            String col3 = "";

            if(row != null) {
                // Cash accounts show product, account reference, currency and market value in the
                // position currency. The market value must be a BigDecimal, or the cast throws.
                // Any attribute that is absent turns into the text "null" through String.valueOf.
                if(categoryType.equalsIgnoreCase("CURRENT_ACCOUNTS") || categoryType.equalsIgnoreCase("OTHER_CASH_ACCOUNTS")) {
                    col0 = String.valueOf(row.get(SPMPortfolioPositionsAttribute.PRODUCT));
                    col1 = String.valueOf(row.get(SPMPortfolioPositionsAttribute.INST_ACC_REF));
                    col2 = String.valueOf(row.get(SPMPortfolioPositionsAttribute.CURR));
                    col3 = AmountFormatter.formatAmountWithoutCurrencyForLocal(((BigDecimal)row.get(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER)).doubleValue());
                } else if(categoryType.equalsIgnoreCase("SHORT_TERMS")) {
                    col0 = String.valueOf(row.get(SPMPortfolioPositionsAttribute.PRODUCT));
                    col1 = AmountFormatter.formatAmountWithoutCurrencyForLocal(((BigDecimal)row.get(SPMPortfolioPositionsAttribute.QUANTITY_AMOUNT)).doubleValue());
                    col2 = String.valueOf(row.get(SPMPortfolioPositionsAttribute.CURR));
                    col3 = AmountFormatter.formatAmountWithoutCurrencyForLocal(((BigDecimal)row.get(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER)).doubleValue());
                } else if(categoryType.equalsIgnoreCase("LOANS")) {
                    col0 = String.valueOf(row.get(SPMPortfolioPositionsAttribute.PRODUCT));
                    col1 = AmountFormatter.formatPercentWithDynamicDecimal(String.valueOf(row.get(SPMPortfolioPositionsAttribute.MARKETVALUEPERC)));
                    col2 = String.valueOf(row.get(SPMPortfolioPositionsAttribute.CURR));
                    col3 = AmountFormatter.formatAmountWithoutCurrencyForLocal(((BigDecimal)row.get(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER)).doubleValue());
                } else if(categoryType.equalsIgnoreCase("FORWARDS")) {
                    String amountReceived = AmountFormatter.formatAmountWithoutCurrencyForLocal(String.valueOf(row.get(SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_NUMBER)));
                    String amountSent = AmountFormatter.formatAmountWithoutCurrencyForLocal(String.valueOf(row.get(SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_NUMBER)));
                    StringBuilder stringBuilderReceived = new StringBuilder(amountReceived).append(" ").append(row.get(SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_CURR));
                    StringBuilder stringBuilderSent = new StringBuilder(amountSent).append(" ").append(row.get(SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_CURR));

                    col0 = stringBuilderReceived.toString();
                    col1 = stringBuilderSent.toString();
                    col2 = AmountFormatter.formatAmountWithoutCurrencyForLocal(String.valueOf(row.get(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER)));

                    // The buy date is expected in the form yyyy-MM-dd and is reformatted for
                    // display. If parsing fails, the bottom-right cell is left null.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    try {
                        Date d = simpleDateFormat.parse(String.valueOf(row.get(SPMPortfolioPositionsAttribute.BUYDATE)));
                        col3 = SPMDateFormatter.formatDate(d, false);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        col3 = null;
                    }
                } else {
                    col0 = String.valueOf(row.get(SPMPortfolioPositionsAttribute.INST_NAME));
                    col1 = AmountFormatter.formatPercentWithDynamicDecimal(String.valueOf(row.get(SPMPortfolioPositionsAttribute.MARKETVALUEPERC)));
                    col2 = String.valueOf(row.get(SPMPortfolioPositionsAttribute.CURR));
                    col3 = AmountFormatter.formatAmountWithoutCurrencyForLocal(((BigDecimal)row.get(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER)).doubleValue());
                }
            }

            String[] cells = new String[4];
            cells[0] = col0;
            cells[1] = col1;
            cells[2] = col2;
            cells[3] = col3;

            this.elements.add(cells);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.elements.size();
    }

    @Override
    public Object getItem(int position) {
        return this.elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row.
        View view = mLayoutInflater.inflate(R.layout.portfolio_positions_row_level2, parent, false);

        TextView topLeftContent = view.findViewById(R.id.portfolio_positions_row_level2_top_left_textview);
        TextView bottomLeftContent = view.findViewById(R.id.portfolio_positions_row_level2_bottom_left_textview);
        TextView topRightContent = view.findViewById(R.id.portfolio_positions_row_level2_top_right_textview);
        TextView bottomRightContent = view.findViewById(R.id.portfolio_positions_row_level2_bottom_right_textview);

        // Bind the data to the row views.
        String[] row = this.elements.get(position);

        // Cells 0 to 3 fill top-left, bottom-left, top-right and bottom-right, in that order.
        topLeftContent.setText(row[0]);
        bottomLeftContent.setText(row[1]);
        topRightContent.setText(row[2]);
        bottomRightContent.setText(row[3]);

        return view;
    }
}
