/*
 * Adapts the same row maps to a phone layout: each row is a portfolio_row view with asset type,
 * percentage and total TextViews and a colour strip. Asset type and percentage come from splitting
 * key "0" at "(", and the total comes from key "8" formatted in the given currency. When donutType
 * is 0, colours come from an asset-class map keyed by the value under key "11"; any other
 * donutType takes them from a families list indexed by position. Rows toggled with toggleRow get a
 * faint tint of their colour. Single clicks go to the fragment, which must implement
 * OnPortfolioSmartphoneRowInteractionListener; double clicks do nothing.
 */
package lu.cyvanex.spm.core.utils.UI.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.ColorsHelper;
import lu.cyvanex.spm.core.utils.listener.DoubleClickListener;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class PortfolioSmartphoneRow extends ArrayAdapter {
    private final Context context;
    private final ArrayList<String> header;
    private final ArrayList<HashMap<String, String>> body;
    private final String currency;
    private final int donutType;
    private OnPortfolioSmartphoneRowInteractionListener mPortfolioSmartphoneRowInteractionListener;
    private ArrayList<Index> selectedRows = new ArrayList<>();

    public PortfolioSmartphoneRow(Context context, ArrayList<String> header, ArrayList<HashMap<String, String>> body, Fragment listener, String currency, int donutType) {
        super(context, 0, body);
        this.context = context;
        this.header = header;
        this.body = body;
        // Throws ClassCastException here if the fragment does not implement
        // OnPortfolioSmartphoneRowInteractionListener.
        mPortfolioSmartphoneRowInteractionListener = (OnPortfolioSmartphoneRowInteractionListener) listener;
        this.currency = currency;
        this.donutType = donutType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflator.inflate(R.layout.portfolio_row, parent, false);

        // The inflated portfolio_row must contain all five ids. Each call works on a freshly
        // inflated view.
        TextView assetTypeCell = (TextView) view.findViewById(R.id.textView_assetType);
        TextView percentageCell = (TextView) view.findViewById(R.id.textView_percent);
        TextView totalCell = (TextView) view.findViewById(R.id.textView_total);
        RelativeLayout rowView = (RelativeLayout) view.findViewById(R.id.relativeLayout_row_selected_background);
        RelativeLayout rowColorView = (RelativeLayout) view.findViewById(R.id.relativeLayout_color);

        // Set listeners on the view
        view.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mPortfolioSmartphoneRowInteractionListener.singleClick(position);
            }

            @Override
            public void onDoubleClick(View v) {
            }
        });

        // Only the pass i=0 fills asset type and percentage, and only the pass i=body.size()+1
        // fills the total. The colour steps after the two branches run on every pass and set the
        // same colours each time.
        for (int i = 0; i < body.size() + 2; i++) {
            if (i == 0) {
                String assetType = body.get(position).get(String.valueOf(0));
                // For example, "OTHER (3%)" becomes the localized portfolio_other_other text
                // followed by " (3%)".
                if (assetType.contains("OTHER")) {
                    assetType = assetType.replace("OTHER", context.getString(R.string.portfolio_other_other));
                }

                assetTypeCell.setGravity(Gravity.START);
                assetTypeCell.setTextColor(Color.BLACK);
                percentageCell.setTextColor(Color.BLACK);
                assetTypeCell.setLines(1);
                percentageCell.setLines(1);
                assetTypeCell.setInputType(InputType.TYPE_CLASS_TEXT);
                percentageCell.setInputType(InputType.TYPE_CLASS_TEXT);
                // The "(" is escaped because split takes a regex. "Equities (45%)" splits into
                // ["Equities ", "45%)"], so the percentage becomes "45%" and the asset type
                // "Equities " keeps its trailing space. If there is no "(", neither cell is set.
                String[] tmp = assetType.split("\\(");
                if (tmp.length > 1) {
                    percentageCell.setText(tmp[1].replace(")", ""));
                    assetTypeCell.setText(tmp[0]);
                }
            } else if (i == (body.size() + 1)) {
                String assetTotal = body.get(position).get(String.valueOf(8));
                // The value is shown with zero decimals. Non-numeric text throws
                // NumberFormatException, and a missing key gives null, which throws
                // NullPointerException.
                String text = AmountFormatter.formatAmountWithDecimals(currency, Double.parseDouble(assetTotal), 0);

                totalCell.setGravity(Gravity.END);
                totalCell.setTextColor(Color.BLACK);

                totalCell.setLines(1);
                totalCell.setInputType(InputType.TYPE_CLASS_TEXT);

                totalCell.setText(text);
                totalCell.setTypeface(null, Typeface.BOLD);
            }

            if (donutType == 0) {
                // The colour map is rebuilt from resources on each pass. An asset class that has
                // no entry leaves both backgrounds as the layout defines them.
                HashMap<String, Integer> assetClassColorsArray = ColorsHelper.getColorsArrayForAssetTypes(context.getResources());
                String assetClass = body.get(position).get(String.valueOf(11));

                if (selectedRows.contains(new Index(position))) {
                    if (assetClassColorsArray.get(assetClass) != null) {
                        rowView.setBackgroundColor(assetClassColorsArray.get(assetClass));
                        // The alpha applies to the drawable just created by setBackgroundColor. A
                        // value of 50 out of 255 gives a light tint of the class colour behind the
                        // selected row.
                        rowView.getBackground().setAlpha(50);
                    }
                } else {
                    rowView.setBackgroundColor(Color.WHITE);
                }

                // Set the color on the rows
                if (assetClassColorsArray.get(assetClass) != null) {
                    rowColorView.setBackgroundColor(assetClassColorsArray.get(assetClass));
                }
            } else {
                ArrayList<Integer> colorsArray = ColorsHelper.getFamiliesColorsArray(context.getResources());

                if (selectedRows.contains(new Index(position))) {
                    // When position is past the end of the families list, the row gets neither a
                    // tint nor a strip colour.
                    if (position < colorsArray.size()) {
                        rowView.setBackgroundColor(colorsArray.get(position));
                        rowView.getBackground().setAlpha(50);
                    }
                } else {
                    rowView.setBackgroundColor(Color.WHITE);
                }

                // Set the color on the rows
                if (position < colorsArray.size()) {
                    rowColorView.setBackgroundColor(colorsArray.get(position));
                }
            }
        }
        return view;
    }

    public void clearSelectedRows() {
        selectedRows = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void toggleRow(int position) {
        // Index compares by value, so this new instance matches the entry added earlier for the
        // same position and removes it.
        PortfolioSmartphoneRow.Index index = new PortfolioSmartphoneRow.Index(position);
        if (selectedRows.contains(index)) {
            selectedRows.remove(index);
        } else {
            selectedRows.add(index);
        }
        notifyDataSetChanged();
    }

    public interface OnPortfolioSmartphoneRowInteractionListener {
        void singleClick(int position);
    }

    /**
     * A static nested class, because it needs no outer instance. Wrapping the int keeps
     * remove(Object) removing by value rather than by list position.
     */
    private static class Index {
        private final int index;

        public Index(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Index && ((Index) obj).getIndex() == getIndex();
        }
    }
}
