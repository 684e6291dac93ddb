/*
 * Fills a performance-period spinner whose items are keys into string resources, resolved to text
 * each time a row is drawn. The closed view shows the period text with an arrow when more than one
 * period exists. The drop-down shows bold rows and highlights the one whose key matches the
 * current portfolio's filter period. That period is read from the shared SPMMainModelBusLine
 * instance on every drop-down row rather than stored in this adapter.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

/**
 * Items are string resource names, not display text. Each is resolved by name in the package
 * "lu.cyvanex.spm.retail".
 */
public class SpinnerArrayAdapterPerfPeriods<T> extends ArrayAdapter<String> {

    private final SPMActivity context;
    private final List<String> data;
    private final int spinner;

    public SpinnerArrayAdapterPerfPeriods(final SPMActivity context, final int spinner, final List<String> data) {
        super(context, spinner, data);
        this.context = context;
        this.data = data;
        this.spinner = spinner;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = context.getLayoutInflater().inflate(spinner, parent, false);
        if(row == null) return null;

        String periodKey = data.get(position);
        // getIdentifier returns 0 when no string of that name exists in the package, and getString
        // then throws Resources.NotFoundException, so every key in data must name an existing
        // string.
        int resId = this.context.getResources().getIdentifier(periodKey, "string", "lu.cyvanex.spm.retail");

        TextView tv = row.findViewById(R.id.spinner_item_text);
        ImageView arrowImageView = row.findViewById(R.id.progressBarArrow);
        ImageView rightCheckImageView = row.findViewById(R.id.progressBarRightCheck);

        tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tv.setText(this.context.getResources().getString(resId));
        rightCheckImageView.setVisibility(View.INVISIBLE);
        // The arrow shows only when more than one period is offered; the check stays invisible in
        // the closed view.
        if(data.size() > 1)
            arrowImageView.setVisibility(View.VISIBLE);
        else
            arrowImageView.setVisibility(View.INVISIBLE);

        return row;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = this.context.getLayoutInflater().inflate(spinner, parent, false);

        String periodKey = data.get(position);
        int resId = this.context.getResources().getIdentifier(periodKey, "string", "lu.cyvanex.spm.retail");

        TextView tv = row.findViewById(R.id.spinner_item_text);
        ImageView arrowImageView = row.findViewById(R.id.progressBarArrow);
        ImageView rightCheckImageView = row.findViewById(R.id.progressBarRightCheck);

        arrowImageView.setVisibility(View.INVISIBLE);
        tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tv.setText(this.context.getResources().getString(resId));
        // Drop-down rows are bold, unlike the closed view, and never show the arrow.
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        arrowImageView.setVisibility(View.INVISIBLE);

        // The key is compared ignoring case with the current filter period, and a match gets the
        // action colour and a visible check. There is no else branch because each row is freshly
        // inflated, so rows that do not match keep the layout's default colour and check
        // visibility.
        if (SPMMainModelBusLine.Companion.getInstance().getCurrentPortfolio().getPortfolioModel().getCurrentFilterPeriods().equalsIgnoreCase(periodKey)) {
            tv.setTextColor(context.getResources().getColor(R.color.actionColor, null));
            rightCheckImageView.setVisibility(View.VISIBLE);
        }

        row.setBackgroundColor(Color.WHITE);
        return row;
    }
}
