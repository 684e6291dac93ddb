/*
 * Feeds a spinner of contact-time choices from a list of items, showing each item's value in the
 * given row layout. The closed spinner shows plain rows. Drop-down rows hide the arrow icon and
 * mark the row at positionSelected with a check icon and the action color. Callers must update
 * positionSelected through setPositionSelected to keep that mark in step with the user's choice.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;

public class LoanSimulatorContactTimesSpinnerAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private final List<LoanSimulatorContactTimesSpinnerItem> list;
    private int layoutResource;
    /**
     * Starts at 0, so the first item shows as checked until setPositionSelected is called.
     */
    private int positionSelected;

    public LoanSimulatorContactTimesSpinnerAdapter(Context context, int layoutResource, List<LoanSimulatorContactTimesSpinnerItem> list) {

        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.layoutResource = layoutResource;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LoanSimulatorContactTimesSpinnerItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item IDs are simply list positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row from layoutResource and fills only its text.
        View view = layoutInflater.inflate(layoutResource, parent, false);

        TextView textView = view.findViewById(R.id.loan_simulator_item_textview);
        textView.setText(list.get(position).getValue());

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(layoutResource, parent, false);
        TextView textView = view.findViewById(R.id.loan_simulator_item_textview);

        // In the drop-down, the arrow icon is always hidden and only the check icon changes. The
        // selected row gets the check and the action color; every other row is black with the
        // check hidden.
        view.findViewById(R.id.spinner_item_icon_arrow).setVisibility(View.INVISIBLE);
        if (position == positionSelected) {
            view.findViewById(R.id.spinner_item_icon_check).setVisibility(View.VISIBLE);
            textView.setTextColor(layoutInflater.getContext().getResources().getColor(R.color.actionColor));
        } else {
            view.findViewById(R.id.spinner_item_icon_check).setVisibility(View.INVISIBLE);
            textView.setTextColor(layoutInflater.getContext().getResources().getColor(R.color.black));
        }

        textView.setText(list.get(position).getValue());
        return view;
    }

    /**
     * This only stores the index, so the mark changes the next time getDropDownView builds the
     * rows.
     */
    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
    }
}
