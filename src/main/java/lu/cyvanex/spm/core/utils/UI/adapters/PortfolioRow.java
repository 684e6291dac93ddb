/*
 * Adapts a list of row maps into grid rows: each row is a horizontal LinearLayout holding one
 * TextView per column. A row shows the value under key "0", then the value for each header key
 * formatted as a local amount, then the value under key "8". Selected rows and columns are kept in
 * two lists of Index values. toggleRow, toggleColumn and the clear methods change those lists and
 * call notifyDataSetChanged, so getView repaints the affected cells. Clicks go to the fragment
 * passed in, which must implement OnPortfolioRowInteractionListener.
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
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.listener.DoubleClickListener;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class PortfolioRow extends ArrayAdapter {
    private static final String TAG = "PortfolioRow";
    private Context context;
    private ArrayList<String> header;
    private ArrayList<HashMap<String, String>> body;
    private ArrayList<Index> selectedRows = new ArrayList<>();
    private ArrayList<Index> selectedColumns = new ArrayList<>();
    private OnPortfolioRowInteractionListener mPortfolioRowInteractionListener;

    public PortfolioRow(Context context, ArrayList<String> header, ArrayList<HashMap<String, String>> body, Fragment listener) {
        super(context, 0, body);
        this.context = context;
        this.header = header;
        this.body = body;
        // Throws ClassCastException here if the fragment does not implement
        // OnPortfolioRowInteractionListener.
        mPortfolioRowInteractionListener = (OnPortfolioRowInteractionListener) listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is never reused. Because of this,
        // the cells added below never pile up on an old row.
        LinearLayout view = (LinearLayout) inflator.inflate(R.layout.portfolio_row, parent, false);

        // Set listeners on the view
        view.setOnClickListener(new DoubleClickListener() {

            @Override
            public void onSingleClick(View v) {
                mPortfolioRowInteractionListener.singleClick(position);
            }

            @Override
            public void onDoubleClick(View v) {
                mPortfolioRowInteractionListener.doubleClick(position);
            }
        });

        // For example, header ["A","B"] gives four cells: i=0 reads key "0", i=1 reads "A", i=2
        // reads "B", and i=3 reads key "8".
        for (int i = 0; i < header.size() + 2; i++) { // Take TWO EXTRA columns into account (one for asset type and one for total position value)
            String text;
            if (i == 0) {
                text = body.get(position).get(String.valueOf(0));
            } else if (i == header.size() + 1) {
                text = AmountFormatter.formatAmountWithoutCurrencyForLocal(body.get(position).get(String.valueOf(8)));
            } else {
                text = AmountFormatter.formatAmountWithoutCurrencyForLocal(body.get(position).get(header.get(i - 1)));
            }
            TextView cell = formatCell(context, text, i);

            // A selected row overrides the stripes. Unselected rows alternate white on even
            // positions and highlightColorLight on odd ones, always with black text.
            if (selectedRows.contains(new Index(position))) {
                cell.setBackgroundColor(context.getResources().getColor(R.color.portfolioBackgroundColor));
                cell.setTextColor(Color.WHITE);
            } else {
                if (position % 2 == 0) {
                    cell.setBackgroundColor(Color.WHITE);
                    cell.setTextColor(Color.BLACK);
                } else {
                    cell.setBackgroundColor(context.getResources().getColor(R.color.highlightColorLight));
                    cell.setTextColor(Color.BLACK);
                }
            }

            // Column indexes count from the header, because cell i shows header i-1.
            // toggleColumn(0) highlights cell 1, the key "0" cell is index -1, and the key "8"
            // cell is header.size(). This step runs after the row colours, so the column highlight
            // wins where the two cross.
            if (selectedColumns.contains(new Index(i-1))) {
                cell.setBackgroundColor(context.getResources().getColor(R.color.portfolioBackgroundColor));
                cell.setTextColor(Color.WHITE);
            }


            // Only the last row of body is drawn in bold.
            if ((position == body.size() - 1)) {
                cell.setTypeface(null, Typeface.BOLD);
            }

            view.addView(cell);
        }
        return view;
    }


    public static TextView formatCell(Context context, String item, int position) {
        TextView cell = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_portfoliorow, null);
        cell.setText(item);
        // The first cell is start-aligned with weight 0.85, so it takes less spare width than the
        // value columns, which are end-aligned with weight 1.
        if (position != 0) {
            cell.setGravity(Gravity.END);
            cell.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT, 1f));
        } else {
            cell.setGravity(Gravity.START);
            cell.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT, 0.85f));
        }
        cell.setTextColor(Color.BLACK);

        // Limiting each cell to one line keeps every row the same height.
        cell.setLines(1);
        cell.setInputType(InputType.TYPE_CLASS_TEXT);

        return cell;
    }

    /**
     * Index compares by its int value, so a new Index finds and removes the entry added earlier
     * for the same position.
     */
    public void toggleRow(int position) {
        Index index = new Index(position);
        if (selectedRows.contains(index)) {
            selectedRows.remove(index);
        } else {
            selectedRows.add(index);
        }
        notifyDataSetChanged();
    }

    public void toggleColumn(int position) {
        Index index = new Index(position);
        if (selectedColumns.contains(index)) {
            selectedColumns.remove(index);
        } else {
            selectedColumns.add(index);
        }
        notifyDataSetChanged();
    }

    public void clearSelectedRows() {
        // A new empty list is assigned, and the redraw repaints every row unselected.
        selectedRows = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void clearSelectedColumns() {
        selectedColumns = new ArrayList<>();
        notifyDataSetChanged();
    }

    public interface OnPortfolioRowInteractionListener {
        void singleClick(int position);
        void doubleClick(int position);
    }

    /**
     * Wrapping the int makes ArrayList.remove(Object) remove by value. With a plain int, remove
     * would pick the remove(int) overload and delete by position.
     */
    private class Index {
        private int index;

        public Index(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public boolean equals(Object obj) {
            return !(obj instanceof Index) ? false : ((Index) obj).getIndex() == getIndex();
        }
    }
}
