/*
 * Spinner adapter for picking a portfolio. Each row is a fresh inflation of the given layout and
 * shows the portfolio label (or a "my portfolio" fallback), its reference and its formatted value.
 * The closed view borrows the selected account's label and reference when the portfolio's own are
 * empty, and shows an arrow only when there is more than one portfolio. The drop-down view instead
 * marks, with a check and the action colour, the row whose reference matches the current
 * portfolio's, ignoring case. Both views read shared state from the SPMMainModelBusLine singleton.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolio;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class SpinnerArrayAdapterPortfolio<T> extends ArrayAdapter<SPMPortfolio> {

    private SPMActivity activity;
    private List<SPMPortfolio> data;   // The data in the list
    /**
     * Layout resource id inflated for every row, in both the closed view and the drop-down.
     */
    private int spinner;


    public SpinnerArrayAdapterPortfolio(SPMActivity activity, int resource,
                                        List<SPMPortfolio> objects) {
        super(activity, resource, objects);
        this.activity = activity;
        // Keeps the caller's list itself, so getCount and both views follow any later changes made
        // to it.
        this.data = objects;
        this.spinner = resource;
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
        View view = activity.getLayoutInflater().inflate(spinner, parent, false);
        // Get the current item from data collection.
        SPMPortfolio instance = data.get(position);

        TextView label = (TextView) view.findViewById(R.id.spinnerAccountTitle);
        TextView title = (TextView) view.findViewById(R.id.spinnerAccountLabel);
        TextView nb = (TextView) view.findViewById(R.id.spinnerAccountNb);
        TextView amount = (TextView) view.findViewById(R.id.spinnerAccountAmount);
        ImageView arrow = (ImageView) view.findViewById(R.id.spinnerAccountRightArrow);
        ImageView check = (ImageView) view.findViewById(R.id.spinnerAccountRightCheck);
        String titleString = instance.getLabel();
        String nbString = instance.getReference();

        // An empty label or reference is replaced by the selected account's, when an account is
        // selected; for example, a portfolio labelled "" takes the account's label.
        if (titleString.isEmpty() && SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyModel().getSelectedAccount() != null) {
            titleString = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyModel().getSelectedAccount().getLabel();
        }

        if (nbString.isEmpty() && SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyModel().getSelectedAccount() != null) {
            nbString = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyModel().getSelectedAccount().getReference();
        }


        // If the label is still empty, only the fallback title is shown and the label and number
        // views are hidden, although the number is still set below.
        if (titleString == null || titleString.isEmpty()) {
            label.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            nb.setVisibility(View.GONE);
            label.setText(activity.getSPMContextImpl().getContextSingleton().getContext().getString(R.string.portfolio_label_my_portfolio));
        } else {

            title.setText(titleString);
        }

        nb.setText(nbString);

        amount.setText(AmountFormatter.formatAmountForLocale(instance.getMntValue()));


        // With a single portfolio there is nothing else to pick, so the arrow is made invisible
        // but keeps its space.
        if (data.size() > 1) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.INVISIBLE);
        }

        // The closed view never shows the check; selection is marked only in the drop-down.
        check.setVisibility(View.INVISIBLE);


        view.setBackgroundColor(Color.WHITE);

        // Return the view to the spinner
        return view;
    }

    /**
     * This methode is used to get a view when the spinner as been open
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflate our custom layout.
        View view = activity.getLayoutInflater().inflate(spinner, parent, false);
        // Get the current item from data collection.
        SPMPortfolio instance = data.get(position);


        TextView label = (TextView) view.findViewById(R.id.spinnerAccountTitle);
        TextView title = (TextView) view.findViewById(R.id.spinnerAccountLabel);
        TextView nb = (TextView) view.findViewById(R.id.spinnerAccountNb);
        TextView amount = (TextView) view.findViewById(R.id.spinnerAccountAmount);
        ImageView arrow = (ImageView) view.findViewById(R.id.spinnerAccountRightArrow);
        ImageView check = (ImageView) view.findViewById(R.id.spinnerAccountRightCheck);

        // Unlike getView, the drop-down row does not fall back to the selected account's label or
        // reference.
        if (instance.getLabel().isEmpty()) {
            label.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            nb.setVisibility(View.GONE);
            label.setText(activity.getString(R.string.portfolio_label_my_portfolio));
        } else {

            title.setText(instance.getLabel());
        }

        nb.setText(instance.getReference());


        amount.setText(AmountFormatter.formatAmountForLocale(instance.getMntValue()));

        arrow.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.INVISIBLE);

        // References are compared ignoring case, and a matching row gets the check and the action
        // colour on its title, number and amount.
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getPortfoliosModel().getCurrentPortfolio().getReference().equalsIgnoreCase(instance.getReference())) {
            check.setVisibility(View.VISIBLE);
            int color = activity.getResources().getColor(R.color.actionColor);
            title.setTextColor(color);
            nb.setTextColor(color);
            amount.setTextColor(color);
        } else {
            // Rows that do not match keep the layout's default colours, since every row is newly
            // inflated.
            check.setVisibility(View.INVISIBLE);
        }


        view.setBackgroundColor(Color.WHITE);


        // Return the view to the spinner

        return view;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }


}
