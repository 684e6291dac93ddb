/*
 * Shows a list of subject texts in a spinner, inflating each row from the one layout resource
 * given to the constructor. The closed row shows the chosen text and shows the dropdown arrow only
 * when there is more than one subject. Every row of the open list shows its text in bold on white,
 * with both icons hidden. The adapter keeps the list it was given and reads it on every call, so
 * the count and the texts always come from the same list.
 */
package lu.cyvanex.spm.core.activities.modules.contact.mailbox.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;

/**
 * Spinner adapter for the subjects of a new message. Items are the display texts. The layout must
 * contain spinner_item_text, progressBarArrow and progressBarRightCheck.
 */
public class SpinnerArrayAdapterSubject extends ArrayAdapter<String> {

    /**
     * Provides the layout inflater for every row, closed or dropped down.
     */
    private final SPMActivity context;
    private final List<String> data;
    /**
     * Layout resource id inflated both for the closed row and for every dropdown row.
     */
    private final int spinner;

    public SpinnerArrayAdapterSubject(final SPMActivity context, final int spinner, final List<String> data) {
        super(context, spinner, data);
        this.context = context;
        this.data = data;
        this.spinner = spinner;
    }

    @Override
    public int getCount() {
        // Reads the same list that getView and getDropDownView index into, so each position they
        // get exists in it.
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id follows the row's place in the list, not its
        // text.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against parent but not attached to it; the spinner adds the row itself. A new
        // row is inflated on each call.
        View row = context.getLayoutInflater().inflate(spinner, parent, false);

        TextView tv = row.findViewById(R.id.spinner_item_text);
        ImageView arrowImageView = row.findViewById(R.id.progressBarArrow);
        ImageView rightCheckImageView = row.findViewById(R.id.progressBarRightCheck);

        tv.setText(data.get(position));
        // No row of this adapter shows the check icon.
        rightCheckImageView.setVisibility(View.INVISIBLE);
        // The arrow appears only when there is a choice to make.
        arrowImageView.setVisibility(data.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = context.getLayoutInflater().inflate(spinner, parent, false);

        TextView tv = row.findViewById(R.id.spinner_item_text);
        ImageView arrowImageView = row.findViewById(R.id.progressBarArrow);
        ImageView rightCheckImageView = row.findViewById(R.id.progressBarRightCheck);

        // Dropdown rows never show the arrow or the check. The bold text and white background set
        // them apart from the closed row.
        arrowImageView.setVisibility(View.INVISIBLE);
        rightCheckImageView.setVisibility(View.INVISIBLE);
        tv.setText(data.get(position));
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }
}
