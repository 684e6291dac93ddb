/*
 * Spinner adapter for order limit types that uses one layout for the closed spinner and for each
 * drop-down row. The closed view shows the type label and hides the arrow when showArrow is false
 * or only one type exists. Drop-down rows remove the arrow and show a check only on the row equal
 * to the reference set through setCurrentSelectedReference. Until that setter is called the
 * reference is null and no row is checked.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.trading.ClientOrderExecutionDetails;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType;

public class SpinnerArrayAdapterClientOrderTradingOrderType<T> extends ArrayAdapter<ClientOrderLimitType>
{

    /**
     * The layout must contain spinner_item_text, progressBarArrow and progressBarRightCheck;
     * getView uses the first two and getDropDownView uses all three.
     */
    private final int spinnerResource;
    private final List<ClientOrderLimitType> data;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor always overwrites this default with its argument.
     */
    private boolean showArrow = true;
    private ClientOrderLimitType currentSelectedReference;
    private SPMActivity context;

    public SpinnerArrayAdapterClientOrderTradingOrderType(SPMActivity context, int spinnerResource, List<ClientOrderLimitType> data, boolean showArrow)
    {
        super(context, spinnerResource, data);
        mLayoutInflater = context.getLayoutInflater();
        this.context = context;

        // The same list is also handed to the superclass, and the count and labels here read from
        // this reference.
        this.data = data;
        this.spinnerResource = spinnerResource;
        this.showArrow = showArrow;
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = mLayoutInflater.inflate(spinnerResource, parent, false);

        TextView textView = view.findViewById(R.id.spinner_item_text);

        textView.setText(ClientOrderExecutionDetails.getClientOrderTradingOrderTypeLabel(getContext(), data.get(position)));


        // Example: with a single type there is nothing to choose, so the arrow is hidden even when
        // showArrow is true.
        if(!showArrow || data.size() == 1)
            ((ImageView) view.findViewById(R.id.progressBarArrow)).setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View view = mLayoutInflater.inflate(spinnerResource, parent, false);

        TextView textView = view.findViewById(R.id.spinner_item_text);
        ImageView showDropDownArrow = view.findViewById(R.id.progressBarArrow);
        ImageView rightCheck = view.findViewById(R.id.progressBarRightCheck);

        // A null entry or a layout without the text view leaves the row text as the layout sets
        // it.
        if(data.get(position)!=null && textView != null)
            textView.setText(ClientOrderExecutionDetails.getClientOrderTradingOrderTypeLabel(getContext(), data.get(position)));

        // GONE removes the arrow's space in drop-down rows, while the closed view uses INVISIBLE
        // and keeps it.
        showDropDownArrow.setVisibility(View.GONE);
        // The null check keeps rows from failing before any selection is set; in that case every
        // check stays invisible.
        if(getCurrentSelectedReference() != null && getCurrentSelectedReference().equals(data.get(position)))
            rightCheck.setVisibility(View.VISIBLE);
        else
            rightCheck.setVisibility(View.INVISIBLE);

        return view;
    }


    public ClientOrderLimitType getCurrentSelectedReference()
    {
        return currentSelectedReference;
    }

    public void setCurrentSelectedReference(ClientOrderLimitType currentSelectedReference)
    {
       this.currentSelectedReference = currentSelectedReference;
    }
}
