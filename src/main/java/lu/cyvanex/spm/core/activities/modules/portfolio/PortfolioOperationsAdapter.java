/*
 * Turns a list of typed operations into one list row each, showing execution date, operation
 * nature, instrument name, quantity with unit price, and amount with currency. getView unwraps
 * each entry's operation as a PortfolioOperation and formats each field into text. A field stays
 * blank when its source is null or cannot be parsed. refreshTable replaces the backing list's
 * contents in place and asks the list to redraw.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOperation;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;
import lu.cyvanex.spm.data.utils.helpers.TypedOperation;

public class PortfolioOperationsAdapter extends BaseAdapter {

    /**
     * Backing list supplied by the caller; refreshTable mutates this same instance rather than
     * swapping it.
     */
    private final ArrayList<TypedOperation> table;
    private final LayoutInflater mLayoutInflater;

    public PortfolioOperationsAdapter(Activity context, ArrayList<TypedOperation> table) {
        super();
        mLayoutInflater = context.getLayoutInflater();
        this.table = table;
    }

    @Override
    public int getCount() {
        return table.size();
    }

    @Override
    public Object getItem(int position) {
        return table.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an id follows the slot, not the operation, across
        // refreshes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not reused; the tags below
        // store each text view under its own view id.
        View mRow = mLayoutInflater.inflate(R.layout.portfolio_operations_row, parent, false);

        TextView dateView = mRow.findViewById(R.id.textView_date);
        TextView operationNatureView = mRow.findViewById(R.id.textView_type_op);
        TextView instrumentDenominationView = mRow.findViewById(R.id.textView_inst_name);
        TextView quantityView = mRow.findViewById(R.id.textView_qte);
        TextView amountView = mRow.findViewById(R.id.textView_value);

        mRow.setTag(R.id.textView_date, dateView);
        mRow.setTag(R.id.textView_type_op, operationNatureView);
        mRow.setTag(R.id.textView_inst_name, instrumentDenominationView);
        mRow.setTag(R.id.textView_qte, quantityView);
        mRow.setTag(R.id.textView_value, amountView);

        // Sizes are in scaled pixels, so they follow the user's font scale setting.
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        instrumentDenominationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        quantityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        operationNatureView.setTypeface(null, Typeface.BOLD);
        amountView.setTypeface(null, Typeface.BOLD);

        StringBuilder dateBuilder = new StringBuilder();
        StringBuilder operationNatureBuilder = new StringBuilder();
        StringBuilder instrumentDenominationBuilder = new StringBuilder();
        StringBuilder quantityBuilder = new StringBuilder();
        StringBuilder amountBuilder = new StringBuilder();

        // The cast expects every wrapped operation in this adapter to be a PortfolioOperation.
        PortfolioOperation operation = (PortfolioOperation) table.get(position).getOperation();

        // Execution dates are read as dd/MM/yyyy text in UTC; on a ParseException the label stays
        // empty and the row is still built.
        SimpleDateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        dtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateLabel = "";
        try {
            dateLabel = SPMDateFormatter.formatDate(dtFormat.parse(operation.getExecutionDate()), false);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateBuilder.append(dateLabel);

        if (operation.getInstrumentDenomination() != null) {
            instrumentDenominationBuilder.append(operation.getInstrumentDenomination());
        } else {
            instrumentDenominationBuilder.append("");
        }

        Number quantity = operation.getQuantity();
        if (quantity != null) {
            // equals(0) compares with an Integer zero, so a zero quantity is left blank only when
            // the Number is an Integer; any other zero value is formatted.
            if (!quantity.equals(0)) {
                quantityBuilder.append(AmountFormatter.formatAmountWithoutCurrencyForLocal(quantity.doubleValue()));
            } else {
                quantityBuilder.append("");
            }
        } else {
            quantityBuilder.append("");
        }

        // The unit price is appended after " / " with two decimals only when a nonzero quantity
        // was shown, giving text such as the formatted quantity 10, then " / ", then the price
        // 12.5 formatted to two decimals.
        if (operation.getPrice() != null) {
            if (quantity != null && !quantity.equals(0)) {
                quantityBuilder.append(" / ");
                quantityBuilder.append(AmountFormatter.formatAmountWithoutCurrencyForLocalWithDecimals(operation.getPrice().getValue().doubleValue(), 2));
            } else {
                quantityBuilder.append("");
            }
        }

        if (operation.getOperationNature() != null) {
            operationNatureBuilder.append(operation.getOperationNature());
        } else {
            operationNatureBuilder.append("");
        }

        // Amount is the position's value with two decimals, then a space and its currency; with no
        // position the amount column stays empty.
        if (operation.getPosition() != null) {
            amountBuilder.append(AmountFormatter.formatAmountWithoutCurrencyForLocal(operation.getPosition().getValue().doubleValue(), 2));
            amountBuilder.append(" ");
            amountBuilder.append(operation.getPosition().getCurrency());
        }

        dateView.setText(dateBuilder.toString());
        operationNatureView.setText(operationNatureBuilder.toString());
        instrumentDenominationView.setText(instrumentDenominationBuilder.toString());
        quantityView.setText(quantityBuilder.toString());
        amountView.setText(amountBuilder.toString());

        return mRow;
    }

    /**
     * Copies newTable into the backing list and notifies observers; a null argument is ignored.
     * newTable must be a different list instance, because clear would otherwise empty it before
     * addAll runs.
     */
    public void refreshTable(ArrayList<TypedOperation> newTable) {
        if (newTable != null) {
            table.clear();
            table.addAll(newTable);
            notifyDataSetChanged();
        }
    }
}
