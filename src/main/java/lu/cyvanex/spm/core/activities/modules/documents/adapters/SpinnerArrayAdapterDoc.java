/*
 * Spinner adapter over a list of strings that inflates the given layout for both the closed
 * spinner and each drop-down row. In the drop-down, the row whose label equals actual gets a check
 * mark and the action colour, the arrow is hidden and the background is white. Each row is
 * inflated fresh rather than reusing convertView, so highlighting never carries over to another
 * row.
 */
package lu.cyvanex.spm.core.activities.modules.documents.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;

public class SpinnerArrayAdapterDoc<T> extends ArrayAdapter<String> {

    private SPMActivity context;
    private int spinner;
    /**
     * The same list that is passed to ArrayAdapter, so getCount and the views follow it.
     */
    private List<String> data;
    /**
     * Label of the current selection; null highlights no row.
     */
    private String actual;

    public SpinnerArrayAdapterDoc(SPMActivity context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.context = context;
        this.data = objects;
        this.spinner = resource;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the ID, since the labels have no IDs of their own.
        return position;
    }

    @Nullable
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View res =  context.getLayoutInflater().inflate(spinner,parent,false);
        String label = data.get(position);
        TextView text = res.findViewById(R.id.spinner_item_text);
        text.setText(label);
        res.findViewById(R.id.progressBarArrow).setVisibility(View.INVISIBLE);
        if(label.equals(actual)){
            res.findViewById(R.id.progressBarRightCheck).setVisibility(View.VISIBLE);
            text.setTextColor(context.getResources().getColor(R.color.actionColor));
        }
        int color = Color.WHITE;
        res.setBackgroundColor(color);
        return res;
    }

    @Override
    public @NonNull
    View getView(int i, @Nullable View view, ViewGroup viewgroup)
    {

        // The closed spinner shows only the label, without the check or colour handling of the
        // drop-down.
        View res =  context.getLayoutInflater().inflate(spinner,viewgroup,false);
        ((TextView) res.findViewById(R.id.spinner_item_text)).setText(data.get(i));
        return res;
    }
    public String getActual() {
        return actual;
    }
    public void setActual(String actual) {
        this.actual = actual;
    }
}
