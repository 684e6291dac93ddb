/*
 * Shows the first three movements of an account as rows, each with a value date and a signed,
 * colored amount. The card fragment passes a list to refreshMovements, which copies at most three
 * entries and redraws only when they differ from the rows already held. onBindViewHolder then
 * reads each row from that held list. Debit rows get a "- " prefix and keep the layout's own text
 * color, while all other rows are painted with the positive amount color.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardElementData;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;

import org.joda.time.LocalDate;

public class XPVAccountListViewForAccountWidgetCardAdapter extends RecyclerView.Adapter<XPVAccountListViewForAccountWidgetCardAdapter.ViewHolder> {

    /**
     * Kept only for its Context, which onBindViewHolder uses to resolve the positive amount color.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so it always holds
     * between zero and three entries.
     */
    private List<SPMDashboardElementData> xpvAssetHistoryList;

    public XPVAccountListViewForAccountWidgetCardAdapter(final Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.xpvAssetHistoryList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated against the parent for layout parameters but not attached, since RecyclerView
        // attaches row views itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_account_widget_movement_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A row without a value date gets an empty string, so a recycled holder never keeps the
        // date of an earlier row.
        String dateValeurFormatted = "";
        final LocalDate localDate = xpvAssetHistoryList.get(position).getDateValeur();
        if (localDate != null) {
            dateValeurFormatted = SPMDateFormatter.formatDate(localDate.toDate(), true);
        }
        holder.dateTextView.setText(dateValeurFormatted);

        final StringBuilder stringBuilder = new StringBuilder();
        // Example: a debit of 12.50 is shown as "- " followed by the formatted amount, while a
        // credit of the same value has no sign.
        if (xpvAssetHistoryList.get(position).isDebit()) {
            stringBuilder.append("- ");
        }
        stringBuilder.append(AmountFormatter.formatAmount(xpvAssetHistoryList.get(position).getMntAmount().getCurrency(),
                xpvAssetHistoryList.get(position).getMntAmount().getNumber()));

        holder.amountTextView.setText(stringBuilder.toString());
        // Both branches set a color because holders are recycled, and a credit row's color would
        // otherwise stay on a later debit row.
        if (!xpvAssetHistoryList.get(position).isDebit()) {
            holder.amountTextView.setTextColor(mLayoutInflater.getContext().getResources().getColor(R.color.positiveAmountColor));
        } else {
            holder.amountTextView.setTextColor(holder.defaultAmountColors);
        }

    }

    @Override
    public int getItemCount() {
        return this.xpvAssetHistoryList.size();
    }

    /**
     * A null list is ignored and the current rows stay. Example: a list of five entries keeps the
     * first three, while a list of two keeps both.
     */
    public void refreshMovements(final List<SPMDashboardElementData> list) {
        if (list != null) {
            final List<SPMDashboardElementData> xpvAccountsList = new ArrayList<>();

            final int limit = 3;
            final int indexMax = Math.min(limit, list.size());
            for (int i = 0; i < indexMax; i++) {
                xpvAccountsList.add(list.get(i));
            }

            // The comparison uses each element's equals, so the same entries in the same order
            // cause no notifyDataSetChanged call.
            if (!this.xpvAssetHistoryList.equals(xpvAccountsList)) {
                this.xpvAssetHistoryList.clear();
                this.xpvAssetHistoryList.addAll(xpvAccountsList);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * The id is just the row index, so a slot keeps the same id whatever entry it shows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        View mView;
        TextView dateTextView;
        TextView amountTextView;
        ColorStateList defaultAmountColors;

        public ViewHolder(final View itemView) {
            super(itemView);
            this.mView = itemView;
            this.dateTextView = itemView.findViewById(R.id.dashboard_account_widget_movement_date);
            this.amountTextView = itemView.findViewById(R.id.dashboard_account_widget_movement_amount);
            // Captured when the holder is built, before any bind changes the color, so debit rows
            // can restore the layout's original colors.
            this.defaultAmountColors = this.amountTextView.getTextColors();
        }
    }


}
