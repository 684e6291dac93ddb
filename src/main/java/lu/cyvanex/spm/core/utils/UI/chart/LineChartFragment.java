/*
 * Shows a titled, filled single-line chart of a list of Element values, using MPAndroidChart.
 * Callers push the data, colors, min/max bounds and title in through setters and then call
 * update(). If the view already exists, update() draws at once. Otherwise it raises the needUpdate
 * flag, and onCreateView draws once the chart is built and the data list is non-empty. The host
 * listener is resolved in onAttach, from the parent fragment if one was set or else from the
 * activity, and is told about redraws, clicks and value selections.
 */
package lu.cyvanex.spm.core.utils.UI.chart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.utils.charts.Element;

public class LineChartFragment extends Fragment implements OnChartValueSelectedListener, View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the title and onCreate reads it back into
     * mLineChartTitle.
     */
    private static final String TITLE = "title";
    private String mLineChartTitle = "";
    private List<Element> lineData = new ArrayList<>();
    /**
     * Bounds that setData pads to fix the left axis range; both default to 0 until setMinAndMax is
     * called.
     */
    private double max;
    private double min;

    private RelativeLayout mLine;
    private TextView mTitle;
    /**
     * Only the first entry is read, for both line and fill, so setData throws
     * IndexOutOfBoundsException if this list is empty when drawing.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    private LineChart mLineChart;

    /**
     * When set before attach, onAttach takes the listener from this fragment instead of from the
     * host activity.
     */
    private Fragment parentFragment;

    public List<Element> getLineData() {
        return lineData;
    }

    public void setLineData(List<Element> lineData) {
        this.lineData = lineData;
    }
    public void setColors(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    private OnLineChartFragmentInteractionListener mLineChartFragmentListener;

    public String getLineChartTitle() {
        return mLineChartTitle;
    }


    public void setLineChartTitle(String mLineChartTitle) {
        this.mLineChartTitle = mLineChartTitle;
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
     * isViewCreated becomes true in onCreateView once the title and layout views are found;
     * update() touches those views only when it is true, and otherwise records the request in
     * needUpdate.
     */
    private boolean isViewCreated = false;
    private boolean needUpdate = false;

    /**
     * Stores the title in the fragment arguments, so the framework restores it through onCreate
     * when it recreates the fragment.
     */
    public static LineChartFragment newInstance(String title) {
        LineChartFragment fragment = new LineChartFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isViewCreated() {
        return isViewCreated;
    }

    public void setViewCreated(boolean viewCreated) {
        this.isViewCreated = viewCreated;
    }

    public boolean isUpdateNeeded(){
        return this.needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate){
        this.needUpdate = needUpdate;
    }

    /**
     * The Fragment framework needs a public no-argument constructor to recreate the fragment.
     */
    public LineChartFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLineChartTitle = getArguments().getString(TITLE);
        }
        // Marks an update as pending while no view exists, so data set before the view is built is
        // drawn by onCreateView.
        setNeedUpdate(true);
        setViewCreated(false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_line_chart, container, false);
        rootView.setOnClickListener(this);

        FrameLayout lineChartContainer  = rootView.findViewById(R.id.line_chart_container);
        mTitle = rootView.findViewById(R.id.textview_line_title);
        mLine  =  rootView.findViewById(R.id.relativeLayout_line);
        // The title and chart area stay hidden until update() shows them, so a fragment without
        // data shows nothing.
        mTitle.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
        setViewCreated(true);

        mLineChart = new LineChart(getActivity());
        mLineChart.setHardwareAccelerationEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setBackgroundColor(Color.WHITE);
        // Touch, drag and scaling are all turned off, so the chart is display-only.
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);

        mLineChart.getLegend().setEnabled(false);

        mLineChart.setDescription(null);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setSpaceBetweenLabels(1);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Left axis labels go through PercentFormatter, so the plotted values are shown as
        // percentages.
        leftAxis.setValueFormatter(new PercentFormatter());
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // The axis is not forced to include zero, so the padded min/max set in setData alone
        // decide the visible range.
        leftAxis.setStartAtZero(false);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Add the chart to the layout
        lineChartContainer .addView(mLineChart);

        // Draws now only if an update is pending and the list has entries; a null or empty list
        // leaves the chart hidden.
        if(isUpdateNeeded() && (lineData != null && lineData.size()>0)){
            update();
        }

        return rootView;
    }

    /**
     * Turns the elements into parallel x labels and entries, where entry i uses x index i and so
     * pairs with label i.
     */
    private void setData(List<Element> mData) {

        int count = mData.size();
        ArrayList<String> xaVals = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            Element element = mData.get(i);
            if ( i != (count-1) ){
                xaVals.add(element.getLabel());
            }else{
                xaVals.add(element.getLabel() + "   ");
            }

            // In this chart API the Entry constructor takes the value first and the x index
            // second.
            entries.add(new Entry(element.getValue(), i));
        }

        // The dataset label is empty because the legend is disabled above.
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(colors.get(0));
        lineDataSet.setLineWidth(2f);
        // Alpha 255 makes the area under the line a fully opaque fill in the same color as the
        // line.
        lineDataSet.setFillAlpha(255);
        lineDataSet.setFillColor(colors.get(0));
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        float max = (float)getMax();
        float min = (float)getMin();

        //Add 10% to max-min
        float increment = (max-min)/10;
        // Pads the range by a tenth at each end: min 2 and max 12 give an increment of 1 and an
        // axis from 1 to 13. Equal bounds give no padding.
        mLineChart.getAxisLeft().setAxisMaxValue(max + increment);
        mLineChart.getAxisLeft().setStartAtZero(false);
        mLineChart.getAxisLeft().setAxisMinValue(min - increment);
        // In this chart API LineData takes the x label list together with the dataset.
        LineData data = new LineData(xaVals, lineDataSet);
        mLineChart.setData(data);
        // Invalidating forces a redraw with the new data.
        mLineChart.invalidate();
        mLineChart.setVisibility(View.VISIBLE);
    }

    /**
     * With a view, sets and shows the title and chart area, draws lineData, then notifies the
     * listener; without one, it only marks the update as pending for onCreateView.
     */
    public void update(){
        if (isViewCreated()) {
            mTitle.setText(mLineChartTitle);
            mTitle.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            setData(lineData);
            if (mLineChartFragmentListener != null) {
                mLineChartFragmentListener.lineChartUpdated();
            }
        }else{
            setNeedUpdate(true);
        }
    }

    /**
     * If the chosen host does not implement the listener interface, the cast fails silently and
     * the listener stays unset, so every callback below is skipped.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
           if(parentFragment != null){
               mLineChartFragmentListener = (OnLineChartFragmentInteractionListener) parentFragment;
           }else{
               mLineChartFragmentListener = (OnLineChartFragmentInteractionListener) activity;
           }
        } catch (ClassCastException e) {

        }
    }

    @Override
    public void onDetach() {
        // Cleared before detaching so later callbacks do not reach the old host.
        mLineChartFragmentListener = null;
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        if (mLineChartFragmentListener != null) {
            mLineChartFragmentListener.onLineChartClicked();
        }
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {
        if (mLineChartFragmentListener != null) {
            mLineChartFragmentListener.selectedValue(entry);
        }
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Callbacks to the parent fragment or activity: after each redraw, on a click and on a value
     * selection.
     */
    public interface OnLineChartFragmentInteractionListener {
        void lineChartUpdated();
        void onLineChartClicked();
        void selectedValue(Entry entry);
    }
}
