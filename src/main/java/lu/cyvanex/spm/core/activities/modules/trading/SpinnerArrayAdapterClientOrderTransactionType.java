package lu.cyvanex.spm.core.activities.modules.trading;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;

/**
 * Array Adapter for the Client order transaction Type spinner.
 *
 * @param <T> T
 *
 *
 */
public class SpinnerArrayAdapterClientOrderTransactionType<T> extends ArrayAdapter<String> {

    //util
    private LayoutInflater mLayoutInflater = null;

    //data
    private final List<String> data;
    private final int spinnerResource;
    private boolean showArrow = true;

    /**
     * Starts on "ALL", so the drop-down ticks that entry until a caller sets another reference.
     */
    private String currentSelectedReference ="ALL";



    /**
     * SpinnerArrayAdapterClientOrderTransactionType
     *
     * @param context          context
     * @param spinnerResource  spinnerResource
     * @param data             data
     * @param showArrow        showArrow
     *
     */
    public SpinnerArrayAdapterClientOrderTransactionType(SPMActivity context, int spinnerResource, List<String> data, boolean showArrow) {

        super(context, spinnerResource, data);
        this.mLayoutInflater = context.getLayoutInflater();
        this.data = data;
        this.spinnerResource = spinnerResource;
        this.showArrow = showArrow;
    }

    /**
     * Get count.
     *
     * @return int count
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Get View for this row
     *
     * @param position    position
     * @param convertView convertView
     * @param parent      parent
     *
     * @return view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        View row = mLayoutInflater.inflate(spinnerResource, parent, false);

        TextView label = row.findViewById(R.id.spinner_item_text);
        // The closed spinner always shows the same fixed title, whatever position is selected.
        label.setText(R.string.portfolio_basketOrder_transactionTypeLabel);

        ImageView arrow = row.findViewById(R.id.progressBarArrow);
        // INVISIBLE keeps the arrow's space in the layout, so the text does not shift.
        if(!showArrow)
            arrow.setVisibility(View.INVISIBLE);

        return row;
    }

    /**
     * Get drop down View for this row
     *
     * @param position    position
     * @param convertView convertView
     * @param parent      parent
     *
     * @return view
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(spinnerResource, parent, false);

        TextView label = row.findViewById(R.id.spinner_item_text);
        ImageView arrow = row.findViewById(R.id.progressBarArrow);
        ImageView rightCheck = row.findViewById(R.id.progressBarRightCheck);

        // Null entries and layouts without the text view are skipped, which leaves the label as
        // inflated.
        if (data.get(position) != null && label != null)
            label.setText(ClientOrderExecutionDetails.getClientOrderTransactionTypeLabel(this.getContext(), data.get(position)));

        row.setBackgroundColor(Color.WHITE);
        // GONE removes the arrow's space entirely in drop-down rows.
        arrow.setVisibility(View.GONE);


        // Objects.equals tolerates null on either side. The match is exact and case-sensitive
        // against the raw data code.
        if(Objects.equals(getCurrentSelectedReference(), data.get(position))) {
            rightCheck.setVisibility(View.VISIBLE);
        } else {
            rightCheck.setVisibility(View.INVISIBLE);
        }

        return row;
    }


    public String getCurrentSelectedReference() {
        return currentSelectedReference;
    }

    public void setCurrentSelectedReference(String currentSelectedReference) {
        this.currentSelectedReference = currentSelectedReference;
    }

    /**
     * Get ItemId
     *
     * @param position position
     *
     * @return position
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }
}
