/*
 * Supplies the rows of an operation-type spinner from a fixed string array, using one layout for
 * both the closed view and the drop-down. The closed view shows the label with an arrow only when
 * there is more than one option. The drop-down shows a check beside the item at selectedPosition,
 * which starts at 0 and changes only through setSelectedOperationType.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lu.cyvanex.spm.core.R;

public class SpinnerArrayAdapterOperationTypes<T> extends ArrayAdapter<String>
{
    private final LayoutInflater mLayoutInflater;
    private final String[] data;
    private final int spinnerResource;
    /**
     * Index of the item checked in the drop-down; because of the bounds check in
     * setSelectedOperationType it always stays within the array.
     */
    private int selectedPosition;

    public SpinnerArrayAdapterOperationTypes(Activity context, String[] data)
    {
        super(context, R.layout.spinner_portfolio_operation_type, data);
        this.mLayoutInflater = context.getLayoutInflater();
        this.data = data;
        this.spinnerResource = R.layout.spinner_portfolio_operation_type;
        this.selectedPosition = 0;
    }

    @Override
    public int getCount() {
        // Counts every array slot, including null entries, which keep the layout's default label
        // text.
        return data.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so each visibility below is set explicitly.
        View row = mLayoutInflater.inflate(spinnerResource, parent, false);

        TextView labelTextView = row.findViewById(R.id.spinnerOperationTypeLabel);
        ImageView arrowImageView = row.findViewById(R.id.spinnerOperationTypeArrow);
        ImageView rightCheckImageView = row.findViewById(R.id.spinnerOperationTypeRightCheck);

        // Set the value to be displayed
        if(data[position] != null && labelTextView != null)
            labelTextView.setText(data[position]);

        // With a single option the arrow is hidden but keeps its space, since there is nothing
        // else to pick.
        if(getCount() > 1)
            arrowImageView.setVisibility(View.VISIBLE);
        else
            arrowImageView.setVisibility(View.INVISIBLE);

        // The check mark belongs only to drop-down rows, so the closed view removes it entirely.
        rightCheckImageView.setVisibility(View.GONE);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = mLayoutInflater.inflate(spinnerResource, parent, false);

        TextView labelTextView = row.findViewById(R.id.spinnerOperationTypeLabel);
        ImageView arrowImageView = row.findViewById(R.id.spinnerOperationTypeArrow);
        ImageView rightCheckImageView = row.findViewById(R.id.spinnerOperationTypeRightCheck);

        // Set the value to be displayed
        if (data[position] != null && labelTextView != null)
        {
            labelTextView.setText(data[position]);
        }

        row.setBackgroundColor(Color.WHITE);
        arrowImageView.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the check's space on unselected rows, so labels in the
        // open list stay aligned with the checked one.
        if (position == selectedPosition)
        {
            rightCheckImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            rightCheckImageView.setVisibility(View.INVISIBLE);
        }
        return row;
    }

    /**
     * Marks the item at the given index as selected in the drop-down list.
     * Out-of-range indices are ignored.
     *
     * @param index position of the selected operation type
     */
    void setSelectedOperationType(int index)
    {
        if(index >= 0 && index < data.length)
        {
            selectedPosition = index;
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
}
