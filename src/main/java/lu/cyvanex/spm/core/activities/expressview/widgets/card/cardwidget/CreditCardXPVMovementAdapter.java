/*
 * A RecyclerView adapter that lists at most three credit-card movements, each row showing a
 * formatted operation date and an amount followed by its currency code. refreshMovements copies
 * the first three entries into a new list and rebinds only when they differ from what is shown.
 * onBindViewHolder writes empty text when a date or amount is missing. It colours strictly
 * positive amounts with the positive colour and restores the row's original colours for the rest.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.card.cardwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;
import lu.cyvanex.spm.data.domain.expressview.SPMCreditCardDashboardElementData;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;

import org.joda.time.LocalDate;

/**
 * This class handles the creditCardWidget's movement adapter
 */
public class CreditCardXPVMovementAdapter extends RecyclerView.Adapter<CreditCardXPVMovementAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<SPMCreditCardDashboardElementData> creditCardsMvts;

    /**
     * Constructor
     */
    public CreditCardXPVMovementAdapter(final Context context) {
        super();
        // This inflater is used only to reach the context for the positive-amount colour; rows are
        // inflated from the parent's context.
        mLayoutInflater = LayoutInflater.from(context);
        creditCardsMvts = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_account_widget_movement_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CreditCardXPVMovementAdapter.ViewHolder holder, final int position) {

        final LocalDate date = creditCardsMvts.get(position).getOperationDate();
        if (date != null) {
            final String dateString = SPMDateFormatter.formatDate(date.toDate(), true);
            holder.dateTextView.setText(dateString);
        }
        else
            holder.dateTextView.setText("");

        final SPMAmount mntOperationAmount = creditCardsMvts.get(position).getMntOperationAmount();
        if(mntOperationAmount != null) {
            // The BigDecimal is converted to a double and formatted with 2 decimals. The currency
            // code is appended after a space.
            final String amountString = AmountFormatter.formatAmountWithoutCurrencyForLocalWithDecimals(mntOperationAmount.getNumber().doubleValue(), 2);
            String currency = mntOperationAmount.getCurrency();

            holder.amountTextView.setText(amountString + " " + currency);
            //  Display amount in green if positive
            if (mntOperationAmount.getNumber().compareTo(new BigDecimal(0)) > 0) {
                holder.amountTextView.setTextColor(mLayoutInflater.getContext().getResources().getColor(R.color.positiveAmountColor));
            }
            else
                holder.amountTextView.setTextColor(holder.defaultAmountColors);
        }
        else
            holder.amountTextView.setText("");
    }

    @Override
    public int getItemCount() {
        return creditCardsMvts.size();
    }

    public void refreshMovements(final List<SPMCreditCardDashboardElementData> movements) {
        // A null list is ignored and the current rows stay shown.
        if(movements != null) {
            //  Recreate list to avoid using the same reference
            List<SPMCreditCardDashboardElementData> movementsList = new ArrayList<>();
            //  Take 3 first movements
            for (int i = 0; i < (Math.min(3, movements.size())); i++) {
                movementsList.add(movements.get(i));
            }
            // The lists are compared element by element, so identical first-three entries cause no
            // rebind.
            if (!creditCardsMvts.equals(movementsList)) {
                creditCardsMvts.clear();
                creditCardsMvts.addAll(movementsList);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    /* PRIVATE CLASSES */

    /**
     * View Holder
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        View mView;
        TextView dateTextView;
        TextView amountTextView;
        ColorStateList defaultAmountColors;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            dateTextView = (TextView) v.findViewById(R.id.dashboard_account_widget_movement_date);
            amountTextView = (TextView) v.findViewById(R.id.dashboard_account_widget_movement_amount);
            // Captured right after inflation, before any colour change, so it holds the layout's
            // default colours used for amounts that are not positive.
            defaultAmountColors = amountTextView.getTextColors();
        }
    }

}
