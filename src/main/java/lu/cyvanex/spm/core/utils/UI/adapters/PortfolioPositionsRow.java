/*
 * Builds TextView cells for a portfolio positions table from the textview_portfoliorow layout.
 * formatCell sets the text, black colour, end alignment and a width weight chosen from the
 * SPMPortfolioPositionsAttribute column code. formatCellHeader calls formatCell and then only
 * changes the alignment. Both methods are static and need only a Context and an inflater, so
 * callers can use them without creating the adapter.
 */
package lu.cyvanex.spm.core.utils.UI.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPositionsAttribute;

public class PortfolioPositionsRow extends ArrayAdapter {

    private final Context context;

    public PortfolioPositionsRow(Context context) {
        super(context, 0);
        this.context = context;
    }

    /**
     * Header cells get the same weight as body cells from formatCell, which keeps header and data
     * columns the same width. Only the alignment differs: INDUSTRYSECTOR, CURR, PRODUCT,
     * INST_ACC_REF, INST_ISIN and INST_NAME start-align, and every other column stays end-aligned.
     */
    public static TextView formatCellHeader(Context context, String item, int header, LayoutInflater inflater) {
        TextView cell = formatCell(context, item, header, inflater);
        int alignment = Gravity.END;
        switch (header) {
            case SPMPortfolioPositionsAttribute.INDUSTRYSECTOR:
            case SPMPortfolioPositionsAttribute.CURR:
            case SPMPortfolioPositionsAttribute.PRODUCT:
            case SPMPortfolioPositionsAttribute.INST_ACC_REF:
            case SPMPortfolioPositionsAttribute.INST_ISIN:
            case SPMPortfolioPositionsAttribute.INST_NAME:
                alignment = Gravity.START;
                break;
            default:
                break;
        }
        cell.setGravity(alignment);
        return cell;
    }

    public static TextView formatCell(Context context, String item, int header, LayoutInflater inflater) {
        // Inflating with a null parent drops the layout attributes of the XML root, so the params
        // set below are the ones in effect.
        TextView cell = (TextView) inflater.inflate(R.layout.textview_portfoliorow, null);

        cell.setText(item);
        cell.setGravity(Gravity.END);

        // Column-specific width weight; -1 and unknown columns keep the default weight
        float multiplier = 1.0f;
        if (header != -1) {
            switch (header) {
                case SPMPortfolioPositionsAttribute.INST_NAME:
                    multiplier = 0.9f;
                    break;
                case SPMPortfolioPositionsAttribute.INST_ISIN:
                    multiplier = 0.98f;
                    break;
                case SPMPortfolioPositionsAttribute.CURR:
                    multiplier = 1.04f;
                    break;
                case SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER:
                    multiplier = 0.95f;
                    break;
                case SPMPortfolioPositionsAttribute.MARKETVALUEPERC:
                case SPMPortfolioPositionsAttribute.YTM:
                    multiplier = 1.05f;
                    break;
                default:
                    break;
            }
        }
        // The third argument is the LinearLayout weight, and spare row width is shared in
        // proportion to it. An INST_NAME cell (0.9) gets slightly less than a default column
        // (1.0), and a MARKETVALUEPERC or YTM cell (1.05) gets slightly more.
        cell.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT, multiplier));
        cell.setTextColor(Color.BLACK);

        return cell;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return null;
    }
}
