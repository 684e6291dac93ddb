/*
 * Renders a list of currencies for a spinner, both as the closed selection and as each drop-down
 * row. The list passed at construction is kept as data and also handed to ArrayAdapter. Each row's
 * text color depends on two pieces of state. One is the currency selected on the primary contract
 * model held by SPMMainModelBusLine; the other is actualCurrency, set through setActualCurrency.
 * The row equal to actualCurrency gets the check mark and the action color, and that color
 * overrides the disabled color applied just before it.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.domain.constants.SPMCurrency;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public class SpinnerArrayAdapterCurrency<T> extends ArrayAdapter<SPMCurrency> {
    private SPMCurrency actualCurrency;
    private List<SPMCurrency> data;
    private SPMActivity context;
    private int spinner;
    private boolean showArrow = true;

    public SpinnerArrayAdapterCurrency(SPMActivity context, int spinner, List<SPMCurrency> data, boolean showArrow) {
        super(context, spinner, data);
        this.context = context;
        this.data = data;
        this.spinner = spinner;
        this.showArrow = showArrow;
    }

    @Override
    public int getCount() {
        // Counts the list reference kept in this class, which is the same list given to super.
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh row from the spinner layout resource on every call, without reusing
        // convertView, so no color or visibility from an earlier row carries over.
        View row = context.getLayoutInflater().inflate(spinner, parent, false);
        SPMCurrency currency = data.get(position);

        TextView label = row.findViewById(R.id.spinner_item_text);
        label.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        // getCurrency must be non-null here. The value "default", in any letter case, is shown as
        // the localized account-currency string instead of the raw code.
        if (currency.getCurrency().equalsIgnoreCase("default")) {
            label.setText(context.getString(R.string.account_summary_accountCurrency));
        } else {
            label.setText(currency.getCurrency());
        }

        // Matching ignores case, so "eur" matches a selected currency of "EUR" and that row is
        // drawn in the disabled color.
        if (currency.getCurrency().equalsIgnoreCase(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getSelectedCurrencyWithDefault())) {
            label.setTextColor(context.getResources().getColor(R.color.disabledActionColor));
        }
        // The arrow indicator is hidden on every row.
        row.findViewById(R.id.progressBarArrow).setVisibility(View.INVISIBLE);
        // This runs after the disabled-color step, so a currency that is both the contract's
        // selected one and actualCurrency ends up in the action color with the check mark.
        if (currency.equals(actualCurrency)) {
            row.findViewById(R.id.progressBarRightCheck).setVisibility(View.VISIBLE);
            label.setTextColor(context.getResources().getColor(R.color.actionColor));
        }
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // Builds each drop-down row with the same steps as getView, so the closed spinner and the
        // open list show the same text, colors and check mark.
        View row = context.getLayoutInflater().inflate(spinner, parent, false);
        SPMCurrency currency = data.get(position);

        TextView label = row.findViewById(R.id.spinner_item_text);
        label.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        if (currency.getCurrency().equalsIgnoreCase("default")) {
            label.setText(context.getString(R.string.account_summary_accountCurrency));
        } else {
            label.setText(currency.getCurrency());
        }

        if (currency.getCurrency().equalsIgnoreCase(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getSelectedCurrencyWithDefault())) {
            label.setTextColor(context.getResources().getColor(R.color.disabledActionColor));
        }

        row.findViewById(R.id.progressBarArrow).setVisibility(View.INVISIBLE);
        if (currency.equals(actualCurrency)) {
            row.findViewById(R.id.progressBarRightCheck).setVisibility(View.VISIBLE);
            label.setTextColor(context.getResources().getColor(R.color.actionColor));
        }
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    public SPMCurrency getActualCurrency() {
        return actualCurrency;
    }

    public void setActualCurrency(SPMCurrency actualCurrency) {
        this.actualCurrency = actualCurrency;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes if the list is reordered.
        return position;
    }
}
