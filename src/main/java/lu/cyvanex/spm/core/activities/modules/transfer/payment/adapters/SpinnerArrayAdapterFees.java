/*
 * Adapts a list of SPMFees entries for a spinner. Each label is a string resource name, which is
 * resolved at run time through getIdentifier in the lu.cyvanex.spm.retail package. Both views
 * inflate a fresh row from the same layout and hide its progress arrow. The dropdown rows also get
 * a white background.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.domain.transfer.fees.SPMFees;

public class SpinnerArrayAdapterFees<T> extends ArrayAdapter<SPMFees> {
    private SPMActivity context;
    private List<SPMFees>  data;
    private int spinner;

    public SpinnerArrayAdapterFees(SPMActivity context, int spinner, List<SPMFees> objects) {
        super(context, spinner, objects);

        this.context = context;
        this.data = objects;
        this.spinner = spinner;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        LayoutInflater inflater = context.getLayoutInflater();
        row = inflater.inflate(spinner, parent, false);
        TextView label = row.findViewById(R.id.spinner_item_text);

        // A null entry, or a layout without spinner_item_text, leaves the row without a label. In
        // that case the progress arrow also stays visible, because it is only hidden inside this
        // block.
        if (data.get(position) != null && label != null ) {
            // The name is looked up in the package lu.cyvanex.spm.retail. If no string matches, the id
            // is 0 and setText(0) throws Resources.NotFoundException.
            Integer labelIdentifier = context.getResources().getIdentifier(data.get(position).getLabel(),
                    "string","lu.cyvanex.spm.retail");
            // The layout must contain progressBarArrow, or findViewById returns null and this call
            // throws NullPointerException.
            row.findViewById(R.id.progressBarArrow).setVisibility(View.GONE);
            label.setText(labelIdentifier);


        }
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row;
        LayoutInflater inflater = context.getLayoutInflater();
        row = inflater.inflate(spinner, parent, false);
        TextView label = row.findViewById(R.id.spinner_item_text);

        if (data.get(position) != null && label != null ) {
            // Uses the same name-to-id lookup as getView, so the same missing-name behaviour
            // applies.
            Integer labelIdentifier = context.getResources().getIdentifier(data.get(position).getLabel(),
                    "string","lu.cyvanex.spm.retail");
            label.setText(labelIdentifier);

        }
        // Unlike getView, the dropdown hides the arrow for every row, even one that got no label.
        row.findViewById(R.id.progressBarArrow).setVisibility(View.GONE);
        row.setBackgroundColor(Color.WHITE);

        return row;
    }
    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }
}
