/*
 * Adapts a list of strings to a Spinner by inflating a custom_spinner TextView for each requested
 * position. The closed spinner shows the item followed by "...", and the open drop-down shows the
 * plain item. Positions double as item ids. A null list counts as empty, with zero items.
 */
package lu.cyvanex.spm.core.utils.UI.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;

public class PortfolioPositionsSpinner implements SpinnerAdapter {

    private final List<String> spinnerData;
    private final Context context;

    public PortfolioPositionsSpinner(Context context, List<String> spinnerData) {
        this.context = context;
        this.spinnerData = spinnerData;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored. Passing parent with
        // attachToRoot false applies the parent's layout params but leaves attaching the view to
        // the spinner.
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView view = (TextView) inflator.inflate(R.layout.custom_spinner, parent, false);
        view.setText(spinnerData.get(position));

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView view = (TextView) inflator.inflate(R.layout.custom_spinner, parent, false);
        // For example, the item "EUR" is shown as "EUR..." in the collapsed spinner.
        view.setText(spinnerData.get(position) + "...");

        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        // A null list reports 0 items, so the spinner never asks getView or getItem for a
        // position.
        if (spinnerData != null) {
            return spinnerData.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from List.get.
        return spinnerData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position. With hasStableIds false, ids are not expected to follow an
        // item when the data changes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return (spinnerData == null || spinnerData.size() == 0);
    }
}
