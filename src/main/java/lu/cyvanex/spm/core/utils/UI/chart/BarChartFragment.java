/*
 * Fragment that shows a list of Element values as a non-interactive bar chart with a title. Each
 * bar is coloured by the sign of its value and labelled as a signed percentage. The host sets the
 * data, title and axis bounds through the setters, then calls update(); onCreateView calls
 * update() itself when data was supplied before the view existed. setData creates one BarChart on
 * first use and reuses it, rebuilding its data and settings and moving it into the container.
 * After each redraw, the listener is notified. The listener is the parent fragment if one was set,
 * otherwise the attaching context.
 */
package lu.cyvanex.spm.core.utils.UI.chart;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.utils.charts.Element;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class BarChartFragment extends Fragment implements OnChartValueSelectedListener {

    /**
     * Bundle key for the title, written in newInstance and read back in onCreate.
     */
    private final static String TITLE = "title";

    private OnBarChartFragmentInteractionListener mBarChartFragmentListener;
    /**
     * Must be set before the fragment attaches to be used: onAttach takes the listener from this
     * fragment when it is non-null, and from the context otherwise.
     */
    private Fragment parentFragment;

    private FrameLayout mBarChartContainer;
    private TextView mTitle;
    private String mBarChartTitle = "";
    private List<Element> barData = new ArrayList<>();
    /**
     * Bounds used only to pad the left axis in setData; they are not derived from barData, so the
     * caller must supply them through setMinAndMax before update().
     */
    private double min;
    private double max;

    /**
     * Created lazily by the first setData and kept across later updates and view recreations.
     */
    private BarChart mBarChart;

    public BarChartFragment() {
        // Required empty public constructor
    }

    public List<Element> getBarData() {
        return barData;
    }
    public void setBarData(List<Element> barData) {
        this.barData = barData;
    }

    public void setParentFragment(Fragment fragment) {
        parentFragment = fragment;
    }

    public String getBarChartTitle() {
        return mBarChartTitle;
    }
    public void setBarChartTitle(String barChartTitle) {
        this.mBarChartTitle = barChartTitle;
    }

    public double getMin() {
        return min;
    }
    public double getMax() {
        return max;
    }

    public void setMinAndMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Only the title goes into the arguments, so only the title is restored by onCreate when the
     * fragment is recreated; data, bounds and parentFragment must be set again.
     */
    public static BarChartFragment newInstance(String title) {
        BarChartFragment fragment = new BarChartFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBarChartTitle = getArguments().getString(TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_chart, container, false);
        mBarChartContainer = (FrameLayout) view.findViewById(R.id.bar_chart_container);
        mTitle = (TextView) view.findViewById(R.id.textview_bar_title);
        // Draws at once when data was set before the view existed; with null or empty data the
        // container stays empty until a later update().
        if (barData != null && barData.size() > 0) {
            update();
        }
        return view;
    }

    /**
     * Formats each bar's value label as a signed, locale-formatted percentage through
     * AmountFormatter.
     */
    private static class CustomPercentFormatter implements ValueFormatter {
        @Override
        public String getFormattedValue(float value){
            return AmountFormatter.formatPercentWithSignForLocal(value);
        }
    }

    private void setData(List<Element> elements) {

        if (mBarChart == null) {
            mBarChart = new BarChart(getActivity().getApplicationContext());
        }

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // Index i ties each bar to the label at the same position in xVals, and colors gets
        // exactly one entry per bar in the same order; a value of exactly 0 takes the positive
        // colour.
        for (int i = 0; i < elements.size(); i++) {
            Element element = elements.get(i);
            xVals.add(element.getLabel());
            yVals.add(new BarEntry(element.getValue(), i));
            if (element.getValue() >= 0) {
                colors.add(getResources().getColor(R.color.positiveAmountColor, null));
            } else {
                colors.add(getResources().getColor(R.color.negativeAmountColor, null));
            }
        }

        BarDataSet set1 = new BarDataSet(yVals, "");
        set1.setColors(colors);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueFormatter(new CustomPercentFormatter());

        mBarChart.setDrawGridBackground(false);
        mBarChart.setTouchEnabled(false);
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleEnabled(false);

        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mBarChart.getXAxis().setDrawGridLines(false);

        // Each axis bound is widened by a fifth of the range: min -2 and max 8 give a range of 10
        // and padding 2, so the axis runs from -4 to 10. If min equals max the padding is 0 and
        // both bounds equal that value.
        float max = (float)getMax();
        float min = (float)getMin();

        mBarChart.getAxisLeft().setDrawGridLines(false);
        mBarChart.getAxisLeft().setAxisMaxValue(max + (max - min)/5f);
        // Disabling start-at-zero lets the padded minimum stand instead of the axis being forced
        // to begin at zero.
        mBarChart.getAxisLeft().setStartAtZero(false);
        mBarChart.getAxisLeft().setAxisMinValue(min - (max - min)/5f);
        // Axis labels use the library's PercentFormatter, while the bar value labels use
        // CustomPercentFormatter.
        mBarChart.getAxisLeft().setValueFormatter(new PercentFormatter());
        mBarChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.setDescription("");

        mBarChart.getLegend().setEnabled(false);
        mBarChart.setData(data);

        // The reused chart may still belong to a container from an earlier view; a View that
        // already has a parent cannot be added again, so it is detached first.
        mBarChartContainer.removeAllViews();
        if (mBarChart.getParent() != null) {
            ((ViewGroup) mBarChart.getParent()).removeView(mBarChart);
        }
        mBarChartContainer.addView(mBarChart);
    }

    /**
     * Does nothing unless the fragment is added to an activity. The caller must call it again
     * after changing the data, title or bounds, because the setters do not redraw.
     */
    public void update() {
        if (isAdded()) {
            mTitle.setText(mBarChartTitle);
            setData(barData);
            if (mBarChartFragmentListener != null) {
                mBarChartFragmentListener.barChartUpdated();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failing cast is swallowed and leaves the listener field unchanged; after onDetach that
        // means null, so no update callback is sent.
        Fragment fragment = parentFragment;
        try {
            if (fragment != null)
                mBarChartFragmentListener = (OnBarChartFragmentInteractionListener)fragment;
            else
                mBarChartFragmentListener = (OnBarChartFragmentInteractionListener)context;
        }catch (ClassCastException e){

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that update() sends no callback to a host that is no longer attached.
        mBarChartFragmentListener = null;
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * barChartUpdated is called after every redraw done by update().
     */
    public interface OnBarChartFragmentInteractionListener {
        void barChartUpdated();
        void selectedValue(Entry e);
    }

}
