/*
 * Adapts a list of SPMCountry entries for a spinner, using one layout resource for both the closed
 * view and the dropdown. Both views inflate a fresh row and write into android.R.id.text1. An
 * entry whose label is blank after trimming is drawn as a 2-pixel gray line with no text, which
 * acts as a separator between groups of countries.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.domain.constants.SPMCountry;

public class SpinnerArrayAdapterCountry<T> extends ArrayAdapter<SPMCountry> {
    private SPMActivity context;
    private List<SPMCountry>  data;
    private int spinner;

    public SpinnerArrayAdapterCountry(SPMActivity context, int spinner, List<SPMCountry> objects) {
        super(context, spinner, objects);

        this.context = context;
        // getCount and getItem read this list directly, so they follow whatever list the caller
        // passed in.
        this.data = objects;
        this.spinner = spinner;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SPMCountry getItem(int position) {
        return data.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        LayoutInflater inflater = context.getLayoutInflater();
        row = inflater.inflate(spinner, parent, false);
        // The layout given as spinner must contain a TextView with the id android.R.id.text1.
        TextView label = row.findViewById(android.R.id.text1);
        // A label made only of whitespace counts as empty here; a null label would throw
        // NullPointerException on trim().
        if (data.get(position).getLabel().trim().isEmpty()) {
            // setHeight takes pixels, so the separator line is 2 pixels tall on every screen
            // density.
            label.setHeight(2);
            label.setBackgroundColor(Color.GRAY);
        } else {
            label.setText(data.get(position).getLabel());
        }

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown row is built exactly like the closed view, so a separator entry also
        // appears as a gray line in the open list.
        View row;
        LayoutInflater inflater = context.getLayoutInflater();
        row = inflater.inflate(spinner, parent, false);
        TextView label = row.findViewById(android.R.id.text1);
        if (data.get(position).getLabel().trim().isEmpty()) {
            label.setHeight(2);
            label.setBackgroundColor(Color.GRAY);
        } else {
            label.setText(data.get(position).getLabel());
        }

        return row;
    }
}
