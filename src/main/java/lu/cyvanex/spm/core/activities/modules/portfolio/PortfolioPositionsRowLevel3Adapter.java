/*
 * Turns one portfolio position's attribute map into label and value rows for a list. refreshData
 * walks the column indices that SPMPortfolioPositionsHelper.tableStructure gives for an asset
 * type. It skips missing values and the columns excluded for that type, formats each remaining
 * value by attribute kind, and stores the rows in elementDetails before notifying the list.
 * getView then draws each stored row, and the special value "GO" becomes an arrow row with no
 * value text. Labels come from resources built once in the constructor, so they follow the
 * constructor's asset type and sector, not the asset type later passed to refreshData.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.helpers.SPMPortfolioPositionsHelperResources;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPositionsAttribute;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;
import lu.cyvanex.spm.data.utils.helpers.SPMPortfolioPositionsHelper;

public class PortfolioPositionsRowLevel3Adapter extends BaseAdapter
{
    private final LayoutInflater mLayoutInflater;
    /**
     * Rows in display order; cleared and rebuilt by each refreshData call, then read by getCount,
     * getItem and getView.
     */
    private final ArrayList<ElementDetail> elementDetails;
    private final Context ctx;
    /**
     * Decides whether refreshData appends the trailing latest-market-data row; fixed for the
     * adapter's life.
     */
    private final String assetCategory;
    private final SPMPortfolioPositionsHelperResources positionHelperResources;

    public PortfolioPositionsRowLevel3Adapter(Context ctx, String assetType, String sectorOrMarket, String assetCategory)
    {
        mLayoutInflater = LayoutInflater.from(ctx);
        elementDetails = new ArrayList<>();
        this.ctx = ctx;
        this.assetCategory = assetCategory;
        // Null asset type and sector are replaced by empty strings, so the label resources are
        // built with non-null strings.
        if(assetType == null) assetType = "";
        if(sectorOrMarket == null) sectorOrMarket = "";
        positionHelperResources = new SPMPortfolioPositionsHelperResources(ctx.getResources(), assetType, sectorOrMarket);
    }

    @Override
    public int getCount()
    {
        return elementDetails.size();
    }

    @Override
    public Object getItem(int position)
    {
        return elementDetails.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each call inflates a fresh row and does not reuse convertView, so colours and
        // visibilities set for an earlier item cannot carry over to this one.
        View myView = mLayoutInflater.inflate(R.layout.portfolio_positions_row_level3, parent, false);

        TextView label_ = myView.findViewById(R.id.portfolio_positions_row_level3_label_textview);
        TextView value_ = myView.findViewById(R.id.portfolio_positions_row_level3_value_textview);
        ImageView go_ = myView.findViewById(R.id.portfolio_positions_row_level3_go);

        label_.setText(elementDetails.get(position).getLabel());
        // A value equal to "GO", ignoring case, marks a navigation row: the arrow shows, the label
        // takes the destructive colour and the value text is blanked. Every other row shows its
        // value in a black label with the arrow removed.
        if(elementDetails.get(position).getValue().equalsIgnoreCase("GO"))
        {
            go_.setVisibility(View.VISIBLE);
            label_.setTextColor(ctx.getResources().getColor(R.color.destructiveColor, null));
            value_.setText("");
        }
        else
        {
            value_.setText(elementDetails.get(position).getValue());
            label_.setTextColor(ctx.getResources().getColor(R.color.black, null));
            go_.setVisibility(View.GONE);
        }

        return myView;
    }

    public void refreshData(String assetType, HashMap<Integer, Object> data)
    {
        elementDetails.clear();

        // Row order follows the index order returned by tableStructure for this asset type, and
        // indices with no entry in data are skipped.
        for(Integer index : SPMPortfolioPositionsHelper.tableStructure(assetType))
        {
            Object value = data.get(index);
            if(value != null)
            {
                // Each asset-type branch drops some columns. Cash accounts drop PRODUCT, CURR,
                // INST_ACC_REF and MARKETVALUEPERC, while LOANS and SHORT_TERMS drop PRODUCT, CURR
                // and MARKETVALUEPERC. MEMORIAS drops INST_NAME, CURR, MARKETVALUEPERC and
                // INST_ISIN, and FORWARDS drops INST_NAME, CURR, MARKETVALUEPERC and both
                // AMOUNT_CURR columns. Any other type drops INST_NAME, CURR and MARKETVALUEPERC.
                if (assetType.equalsIgnoreCase("CURRENT_ACCOUNTS") || assetType.equalsIgnoreCase("OTHER_CASH_ACCOUNTS"))
                {
                    if (index != SPMPortfolioPositionsAttribute.PRODUCT && index != SPMPortfolioPositionsAttribute.CURR && index != SPMPortfolioPositionsAttribute.INST_ACC_REF && index != SPMPortfolioPositionsAttribute.MARKETVALUEPERC)
                    {
                        formatAndAddDetailAtList(index, value);
                    }
                }
                else if (assetType.equalsIgnoreCase("LOANS") || assetType.equalsIgnoreCase("SHORT_TERMS"))
                {
                    if (index != SPMPortfolioPositionsAttribute.PRODUCT && index != SPMPortfolioPositionsAttribute.CURR && index != SPMPortfolioPositionsAttribute.MARKETVALUEPERC)
                    {
                        formatAndAddDetailAtList(index, value);
                    }
                }
                else if (assetType.equalsIgnoreCase("MEMORIAS"))
                {
                    if (index != SPMPortfolioPositionsAttribute.INST_NAME && index != SPMPortfolioPositionsAttribute.CURR && index != SPMPortfolioPositionsAttribute.MARKETVALUEPERC && index != SPMPortfolioPositionsAttribute.INST_ISIN)
                    {
                        formatAndAddDetailAtList(index, value);
                    }
                }
                else if (assetType.equalsIgnoreCase("FORWARDS"))
                {
                    if (index != SPMPortfolioPositionsAttribute.INST_NAME && index != SPMPortfolioPositionsAttribute.CURR && index != SPMPortfolioPositionsAttribute.MARKETVALUEPERC && index != SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_CURR && index != SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_CURR)
                    {
                        formatAndAddDetailAtList(index, value);
                    }
                }
                else
                {
                    if (index != SPMPortfolioPositionsAttribute.INST_NAME && index != SPMPortfolioPositionsAttribute.CURR && index != SPMPortfolioPositionsAttribute.MARKETVALUEPERC)
                    {
                        formatAndAddDetailAtList(index, value);
                    }
                }
            }
        }

        // The category is matched case-sensitively with equals, unlike the asset-type checks
        // above, and the link row is appended after all attribute rows, so it is always last.
        if("ACTION".equals(assetCategory) || "OBLIGATION".equals(assetCategory) || "FUND".equals(assetCategory)){
            ElementDetail ed = new ElementDetail(ctx.getResources().getString(R.string.portfolio_ptf_detail_latest_market_data), "GO");
            elementDetails.add(ed);

        }

        // Called once after the whole list is rebuilt, so the list redraws with the complete new
        // set of rows.
        notifyDataSetChanged();
    }

    /**
     * Chooses a formatter by attribute index; every branch ends by passing text to
     * addDetailAtList, which attaches the label.
     */
    private void formatAndAddDetailAtList(Integer index, Object value)
    {
        switch (index)
        {
            case SPMPortfolioPositionsAttribute.BEGINDATE:
            case SPMPortfolioPositionsAttribute.MATURITY:
            case SPMPortfolioPositionsAttribute.BUYDATE:
                // Date attributes arrive as yyyy-MM-dd text and are parsed to a Date before
                // SPMDateFormatter renders them. If parsing fails, the stack trace is printed and
                // textDate stays null. addDetailAtList then turns that null into an empty value,
                // so the row keeps its label with no value.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String textDate = null;
                try
                {
                    textDate = SPMDateFormatter.formatDate(sf.parse(String.valueOf(value)), false);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                addDetailAtList(index, textDate);
                break;

            case SPMPortfolioPositionsAttribute.INTERSTRATE:
            case SPMPortfolioPositionsAttribute.YTM:
                // Both rate attributes are passed to formatPercentForLocal with the argument 3.
                addDetailAtList(index, AmountFormatter.formatPercentForLocal(String.valueOf(value), 3));
                break;

            case SPMPortfolioPositionsAttribute.INTERESTRATE:
                addDetailAtList(index, AmountFormatter.formatPercentForLocal(String.valueOf(value), 3));
                break;

            default:
                //Datas by default
            {
                // Any other value is tried as a number. "1234.5" parses to 1234.5 and is
                // reformatted as a local amount without currency, while text such as "EUR" throws
                // NumberFormatException and is shown unchanged. Null values never reach this point
                // because refreshData skips them.
                String textValue = String.valueOf(value);
                try
                {
                    double d = Double.parseDouble(textValue);
                    textValue = AmountFormatter.formatAmountWithoutCurrencyForLocal(d);
                }
                catch (NumberFormatException e)
                {
                    // Not a number: keep the raw text
                }

                addDetailAtList(index, textValue);
                break;
            }
        }
    }

    private void addDetailAtList(Integer index, Object value)
    {
        // String.valueOf turns a null into "null", so a null and a literal "null" string (in any
        // case) both end up as an empty value.
        String strValue = String.valueOf(value);
        if (strValue.equalsIgnoreCase("null"))
        {
            strValue = "";
        }

        // The label is looked up by attribute index in the resources built from the constructor's
        // asset type and sector.
        String strLabel = positionHelperResources.getLabel(index);
        ElementDetail ed = new ElementDetail(strLabel, strValue);
        elementDetails.add(ed);
    }

    /**
     * One label and value pair shown as a single list row; getView treats a value of "GO" as a
     * navigation row.
     */
    private static class ElementDetail
    {
        String label;
        String value;

        public ElementDetail(String label, String value)
        {
            this.label = label;
            this.value = value;
        }

        public String getLabel(){return label;}

        public void setLabel(String label){this.label = label;}

        public String getValue(){return value;}

        public void setValue(String value){this.value = value;}
    }
}
