/*
 * Supplies the rows of a spinner from a list of LoanSimulatorSpinnerItem, inflating one layout
 * resource per row and filling it with the item's translation text and an icon picked by the row's
 * position, not by the item's type. getView builds the collapsed view. getDropDownView builds each
 * open-list row, hides its arrow, and marks the row at positionSelected with a check icon and the
 * action colour. setPositionSelected stores that index and calls notifyDataSetChanged so the
 * spinner redraws its rows with the new mark.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard.widgets.loansimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;

public class LoanSimulatorSpinnerAdapter extends BaseAdapter {
    private final List<LoanSimulatorSpinnerItem> list;
    private LayoutInflater layoutInflater;
    /**
     * Layout id inflated for both collapsed and drop-down rows; it must contain the image and text
     * views, plus the arrow and check views used by getDropDownView.
     */
    private int resources;
    /**
     * Starts at 0 until setPositionSelected is called, so the first row carries the check mark at
     * first.
     */
    private int positionSelected;


    public LoanSimulatorSpinnerAdapter(Context context, int resources, List<LoanSimulatorSpinnerItem> list) {
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.resources = resources;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call; the view passed in is not used.
        View v = layoutInflater.inflate(resources, viewGroup, false);
        ImageView imageView = v.findViewById(R.id.loan_simulator_item_imageview);
        TextView textView = v.findViewById(R.id.loan_simulator_item_textview);
        textView.setText(list.get(i).getLoanSimulatorPersoTypeTranslation());
        // Position to icon: 0 ic_immo, 1 ic_voiture, 2 ic_travaux, 3 ic_evenement, 4 ic_autre; any
        // other index falls to default, which shares case 1, so in a six-item list index 5 also
        // shows ic_voiture.
        switch (i) {
            case 1:
            default:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_voiture));
                break;
            case 2:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_travaux));
                break;
            case 3:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_evenement));
                break;
            case 0:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_immo));
                break;
            case 4:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_autre));
                break;
        }
        return v;
    }

    @Override
    public View getDropDownView(final int i, View view, final ViewGroup viewGroup) {

        View v = layoutInflater.inflate(resources, viewGroup, false);
        ImageView imageView = v.findViewById(R.id.loan_simulator_item_imageview);
        TextView textView = v.findViewById(R.id.loan_simulator_item_textview);
        // INVISIBLE rather than GONE keeps the arrow's space, so text and icon keep the same place
        // as in the collapsed view.
        v.findViewById(R.id.spinner_item_icon_arrow).setVisibility(View.INVISIBLE);

        // After setPositionSelected(2), row 2 shows the check and actionColor text while every
        // other row hides the check and uses black.
        if (i == positionSelected) {
            v.findViewById(R.id.spinner_item_icon_check).setVisibility(View.VISIBLE);
            textView.setTextColor(layoutInflater.getContext().getResources().getColor(R.color.actionColor));
        } else {
            v.findViewById(R.id.spinner_item_icon_check).setVisibility(View.INVISIBLE);
            textView.setTextColor(layoutInflater.getContext().getResources().getColor(R.color.black));
        }

        textView.setText(list.get(i).getLoanSimulatorPersoTypeTranslation());
        // Same position-to-icon mapping as getView, only with the cases in a different order.
        switch (i) {
            case 1:
            default:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_voiture));
                break;
            case 2:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_travaux));
                break;
            case 0:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_immo));
                break;
            case 3:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_evenement));
                break;
            case 4:
                imageView.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.ic_autre));
                break;
        }

        return v;
    }

    /**
     * The index is not checked against the list size; one outside it leaves no row marked.
     */
    public void setPositionSelected(int position) {
        this.positionSelected = position;
        notifyDataSetChanged();
    }
}
