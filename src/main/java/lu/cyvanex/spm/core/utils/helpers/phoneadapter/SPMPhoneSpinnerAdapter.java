/*
 * Spinner adapter for phone country choices. It inflates one layout for both the closed view and
 * the drop-down rows, filling the country name, a flag chosen by position, an optional arrow, and
 * a check mark on the selected row. setCountrySelected finds a row by dial code and marks it
 * selected, which refreshes the spinner. setArrowVisibility only stores a value that later
 * inflations read.
 */
package lu.cyvanex.spm.core.utils.helpers.phoneadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;

public class SPMPhoneSpinnerAdapter extends BaseAdapter {

    /**
     * Layout resource id inflated for every row. It must contain the image, text, arrow and check
     * views looked up below.
     */
    private int resources;
    private final List<SPMPhoneSpinnerItem> list;
    private LayoutInflater layoutInflater;
    /**
     * Starts at 0, so the first row shows as checked until another position is set.
     */
    private int positionSelected;
    /**
     * -1 means no value was set, and the arrow is then made INVISIBLE. View visibility constants
     * are never negative, so -1 cannot clash with them.
     */
    private int arrowVisibility = -1;

    public SPMPhoneSpinnerAdapter(Context context, int layout, List<SPMPhoneSpinnerItem> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.resources = layout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SPMPhoneSpinnerItem getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflates a new view on every call and does not reuse the view passed in.
        view = layoutInflater.inflate(resources, viewGroup, false);
        ImageView flag = view.findViewById(R.id.loan_simulator_item_imageview);
        TextView textView = view.findViewById(R.id.loan_simulator_item_textview);
        textView.setText(list.get(position).getCountry());
        if (arrowVisibility == -1) view.findViewById(R.id.spinner_item_icon_arrow).setVisibility(View.INVISIBLE);
        else view.findViewById(R.id.spinner_item_icon_arrow).setVisibility(arrowVisibility);
        // Flags are tied to positions 0 to 3, so the list must be ordered Luxembourg, France,
        // Belgium, Germany. Any later position hides the flag in the closed view.
        switch (position) {
            case 0:
                flag.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.flag_lu));
                break;
            case 1:
                flag.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.flag_fr));
                break;
            case 2:
                flag.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.flag_be));
                break;
            case 3:
                flag.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.flag_de));
                break;
            default:
                flag.setVisibility(View.GONE);
                break;
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        view = layoutInflater.inflate(resources, viewGroup, false);
        ImageView flag = view.findViewById(R.id.loan_simulator_item_imageview);
        TextView textView = view.findViewById(R.id.loan_simulator_item_textview);
        if (arrowVisibility == -1) view.findViewById(R.id.spinner_item_icon_arrow).setVisibility(View.INVISIBLE);
        else view.findViewById(R.id.spinner_item_icon_arrow).setVisibility(arrowVisibility);
        // The selected row shows the check mark and uses the action colour. Every other row shows
        // black text with the check hidden.
        if (position == positionSelected) {
            view.findViewById(R.id.spinner_item_icon_check).setVisibility(View.VISIBLE);
            textView.setTextColor(layoutInflater.getContext().getResources().getColor(R.color.actionColor));
        } else {
            view.findViewById(R.id.spinner_item_icon_check).setVisibility(View.INVISIBLE);
            textView.setTextColor(layoutInflater.getContext().getResources().getColor(R.color.black));
        }
        textView.setText(list.get(position).getCountry());

        switch (position) {
            case 0:
                flag.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.flag_lu));
                break;
            case 1:
                flag.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.flag_fr));
                break;
            case 2:
                flag.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.flag_be));
                break;
            case 3:
                flag.setImageDrawable(layoutInflater.getContext().getDrawable(R.drawable.flag_de));
                break;
            // Unlike getView, rows past position 3 keep whatever image the layout defines.
            default:
                break;
        }

        return view;
    }

    public void setPositionSelected(int currentPosition) {
        this.positionSelected = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Drops the first character of each item's dial code before comparing, so "+352" matches a
     * value of "352". Returns the matching index and selects it, or returns -1 with the selection
     * unchanged. An empty dial code throws, because substring(1) goes past its end.
     */
    public int setCountrySelected(CountryDialCode countryDialCode) {
        int index = 0;
        boolean find = false;
        while (!find && index < list.size()) {
            if (countryDialCode.getValue().equals(list.get(index).getDialCode().substring(1))) {
                find = true;
            } else {
                index++;
            }
        }

        if (index < 0 || index >= list.size() || !find) {
            index = -1;
        } else
            setPositionSelected(index);

        return index;
    }

    /**
     * Does not notify the adapter, so the new value shows only when rows are next inflated.
     */
    public void setArrowVisibility(int visibility) {
        this.arrowVisibility = visibility;
    }
}
