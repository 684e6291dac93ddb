/*
 * Adapts a list of position categories to level-1 rows. Each row shows the category's name, its
 * amount, its share as a percentage, and a bar filled to that share in the category's color. Every
 * row is inflated fresh and has its own view type.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.ColorsHelper;
import lu.cyvanex.spm.data.domain.trading.portfolios.PortfolioPositionsCategory;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class PortfolioPositionsRowLevel1Adapter extends BaseAdapter {

    private final ArrayList<PortfolioPositionsCategory> positionsCategories;
    private final LayoutInflater mLayoutInflater;

    public PortfolioPositionsRowLevel1Adapter(Context context, ArrayList<PortfolioPositionsCategory> positionsCategories) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.positionsCategories = positionsCategories;
    }

    @Override
    public int getViewTypeCount() {
        // Each position is its own view type, because getItemViewType returns the position. A
        // ListView needs at least one type, hence the floor of 1 for an empty list.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return positionsCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return positionsCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates and binds a new row.
        View row = mLayoutInflater.inflate(R.layout.portfolio_positions_row_level1, parent, false);
        TextView title = row.findViewById(R.id.portfolio_positions_row_level1_category_textview);
        TextView recapAmount = row.findViewById(R.id.portfolio_positions_row_level1_amount_textview);
        TextView recapPercent = row.findViewById(R.id.portfolio_positions_row_level1_percent_textview);
        ProgressBar recapPercentPart = row.findViewById(R.id.portfolio_positions_row_level1_percent_part_progressbar);

        // Bind the data to the row views.
        title.setText(positionsCategories.get(position).getCategoryName());
        recapPercentPart.setSecondaryProgress(0);
        recapPercentPart.setBackgroundColor(Color.parseColor("#FFFFFF"));

        //Color of progress bar
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        // The bar color comes from the category type, the same lookup goToLevel2 uses.
        shapeDrawable.getPaint().setColor(ColorsHelper.getColorForPosition(mLayoutInflater.getContext().getResources(), positionsCategories.get(position).getCategoryType()));

        // The ClipDrawable shows only the leading part of the colored rectangle, from the start
        // edge, in proportion to the progress.
        ClipDrawable clipDrawable = new ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        recapPercentPart.setProgressDrawable(clipDrawable);

        //Value of progress bar
        Long percentPartLong = Math.round(positionsCategories.get(position).getCategoryPercentage());
        int percentPartInt = percentPartLong.intValue();
        recapPercentPart.setProgress(percentPartInt);

        // The amount is shown in the category's own currency with no decimal places.
        recapAmount.setText(AmountFormatter.formatAmountWithDecimals(positionsCategories.get(position).getCurrency(), Double.valueOf(positionsCategories.get(position).getNumber()), 0));
        // At least one integer digit and exactly two decimals, e.g. 0.5 shows as "0.50 %" and 37.6
        // as "37.60 %".
        DecimalFormat df = new DecimalFormat("####0.00");
        recapPercent.setText(df.format(positionsCategories.get(position).getCategoryPercentage()) + " %");
        return row;
    }
}
