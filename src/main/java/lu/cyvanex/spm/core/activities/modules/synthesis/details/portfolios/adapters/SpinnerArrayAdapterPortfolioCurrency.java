package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.domain.constants.SPMCurrency;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

/**
 * Currency spinner. The closed spinner always shows a fixed evaluation label, and the currencies
 * appear only in the drop-down.
 */
public class SpinnerArrayAdapterPortfolioCurrency<T> extends ArrayAdapter<SPMCurrency> {

    private SPMActivity context;
    private List<SPMCurrency> data;   // The data in the list
    private int spinnerItem;
    private Spinner spinner;

    private boolean showArrow = true;

    public SpinnerArrayAdapterPortfolioCurrency(SPMActivity context, int resource,
                                                List<SPMCurrency> objects, boolean showArrow, Spinner spinner) {
        super(context, resource, objects);
        this.context = context;
        this.data = objects;
        this.spinnerItem = resource;
        this.showArrow = showArrow;
        this.spinner = spinner;

    }


    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * This methode is used to get the view shown for the selected item.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate our custom layout.
        View view = context.getLayoutInflater().inflate(spinnerItem, parent, false);

        // Show the fixed evaluation label
        TextView textView = (TextView) view.findViewById(R.id.spinner_item_text);
        // The text is the same for every position, so the chosen currency is never shown in the
        // closed spinner.
        textView.setText(context.getString(R.string.portfolio_header_evaluation_smart));

        // The arrow can be hidden so the spinner does not look selectable.
        if (!showArrow) {
            view.findViewById(R.id.progressBarArrow).setVisibility(View.GONE);
        }

        // Return the view to the spinner
        return view;
    }

    /**
     * This methode is used to get a view when the spinner as been open
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflate our custom layout.
        View view = context.getLayoutInflater().inflate(spinnerItem, parent, false);

        // Get the current currency from data collection.
        SPMCurrency instance = data.get(position);


        // Set the text of current currency
        TextView textView = (TextView) view.findViewById(R.id.spinner_item_text);
        textView.setText(instance.getCurrency());

        //If  the current currency is the same OVERIDE the colour
        if (instance.getCurrency().equalsIgnoreCase(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().getSelectedCurrencyPortfolio())) {
            textView.setTextColor(context.getResources().getColor(R.color.disabledActionColor));
        }

        // No need arrow in dropdown
        view.findViewById(R.id.progressBarArrow).setVisibility(View.INVISIBLE);

        view.setBackgroundColor(Color.WHITE);


        // Return the view to the spinner
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
