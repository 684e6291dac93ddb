/*
 * Fragment that shows ExtentedElement values as a doughnut chart, optionally as percentage shares
 * of the total, with an optional title and centre text. It forwards slice selection to a listener,
 * which is the parent fragment if one was set, otherwise the attaching context. Settings come from
 * the newInstance arguments read in onCreate, and from setters that must be called before
 * onCreateView builds the PieChart or before update(). update() draws only once the view exists;
 * otherwise it sets needUpdate so that onCreateView draws when data is present. Each setData call
 * rebuilds the labels, entries, colours and chart settings, then puts the chart back into the
 * container.
 */
package lu.cyvanex.spm.core.utils.UI.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.ColorsHelper;
import lu.cyvanex.spm.data.utils.charts.Element;
import lu.cyvanex.spm.data.utils.charts.ExtentedElement;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class DoughnutChartFragment extends Fragment implements OnChartValueSelectedListener,PieChart.RealTimePieChartListener {

    /**
     * Bundle keys for the newInstance values that onCreate reads back.
     */
    private final static String DRAW_LABELS_OUTSIDE = "drawLabelsOutside";
    private final static String SHOULD_ROTATE = "shouldRotate";
    private final static String TITLE = "title";
    private final static String SPECIFICITY = "specificity";
    private final static String MULTISELECTION = "multiSelection";
    private final static String CLEAROUTSIDE = "clearOutiside";

    private OnDoughnutChartFragmentInteractionListener mDoughnutChartFragmentListener;
    /**
     * Also used inside setData, to look up the localized "other" label and, for specificity 0, the
     * resources for slice colours. It must therefore be set before drawing in those cases, as well
     * as before attach to act as the listener.
     */
    private Fragment parentFragment;

    private FrameLayout mDoughnutChartContainer;
    private TextView mTitle;
    private RelativeLayout mLine;
    private PieChart mDoughnutChart;

    private boolean mDrawLabelsOutside = false;
    private boolean shouldRotate = false;
    private boolean shouldRotateOnSelect = false;
    /**
     * Passed only to the PieChart constructor, so it takes effect only for charts created after it
     * is set.
     */
    private boolean enableMultipleSelection = false;

    private float initialAngle = 0.0f;
    /**
     * Defaults to -1 but is overwritten from the arguments when they exist. A value of 0 selects
     * colours from ColorsHelper; the value is also passed back in the selection callbacks.
     */
    private int mSpecificity = -1;
    private boolean shouldShowValues = true;
    private boolean shouldShowLabels = true;
    /**
     * When true, values become percentages of the total and CustomPercentValueFormatter is
     * installed.
     */
    private boolean shouldUsePercent = true;
    private boolean shouldClearOnTouchOutside = true;
    private boolean toUpperCase = false;


    /**
     * These three flags are read only when onCreateView constructs the PieChart; changes made
     * afterwards reach the chart only when the view is next created.
     */
    private boolean realTime = false;
    private boolean autoRotate = false;
    private boolean autoToggle = false;


    private List<ExtentedElement> doughnutData = new ArrayList<>();
    /**
     * Used only when specificity is not 0 and the list is non-empty; otherwise the data set keeps
     * the library's default colours.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    private String mCenterText = "";
    private String mDoughnutTitle = "";

    /**
     * Set true at the end of onCreateView and checked by update() to decide between drawing now
     * and deferring.
     */
    private boolean isViewCreated = false;
    /**
     * Set in onCreate and by a deferred update(), and never cleared, so onCreateView draws
     * whenever data is already present.
     */
    private boolean needUpdate = false;

    public DoughnutChartFragment() {
        // Required empty public constructor
    }

    public void setDrawLabelsOutside(boolean drawLabelsOutside) {
        this.mDrawLabelsOutside = drawLabelsOutside;
    }

    public void setCenterText(String centerText) {
        this.mCenterText = centerText;
    }

    public void setDoughnutData(List<ExtentedElement> doughnutData) {
        this.doughnutData = doughnutData;
    }
    public List<ExtentedElement> getDoughnutData(){return this.doughnutData;}

    public void setColors(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    public void setParentFragment(Fragment fragment) {
        parentFragment = fragment;
    }

    public int getSpecificity() {
        return mSpecificity;
    }
    public void setSpecificity(int mSpecificity) {
        this.mSpecificity = mSpecificity;
    }

    public void setShouldShowValues(boolean shouldShowValues) {
        this.shouldShowValues = shouldShowValues;
    }
    public void setShouldShowLabels(boolean shouldShowLabels) {
        this.shouldShowLabels = shouldShowLabels;
    }
    public void setShouldUsePercent(boolean shouldUsePercent) {
        this.shouldUsePercent = shouldUsePercent;
    }

    public boolean isRealTime() {
        return realTime;
    }
    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }
    public boolean isAutoRotate() {
        return autoRotate;
    }
    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }
    public boolean isAutoToggle() {
        return autoToggle;
    }
    public void setAutoToggle(boolean autoToggle) {
        this.autoToggle = autoToggle;
    }

    public void setShouldRotate(boolean shouldRotate) {
        this.shouldRotate = shouldRotate;
    }
    public void setShouldRotateOnSelect(boolean shouldRotateOnSelect) {
        this.shouldRotateOnSelect = shouldRotateOnSelect;
    }
    public void setInitialAngle(float angle) {
        this.initialAngle = angle;
    }
    public void setToUpperCase(boolean shouldUpperCase) {
        this.toUpperCase = shouldUpperCase;
    }
    public void setDoughnutTitle(String doughnutTitle) {
        this.mDoughnutTitle = doughnutTitle;
    }
    public String getDoughnutTitle() {
        return mDoughnutTitle;
    }

    public static DoughnutChartFragment newInstance(boolean drawLabelsOutside, boolean shouldRotate, String title, int specificity, boolean multiSelection, boolean clearOutiside) {
        DoughnutChartFragment fragment = new DoughnutChartFragment();
        Bundle args = new Bundle();
        args.putBoolean(DRAW_LABELS_OUTSIDE, drawLabelsOutside);
        args.putBoolean(SHOULD_ROTATE, shouldRotate);
        args.putString(TITLE, title);
        args.putInt(SPECIFICITY, specificity);
        args.putBoolean(MULTISELECTION,multiSelection);
        args.putBoolean(CLEAROUTSIDE,clearOutiside);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isUpdateNeeded() {
        return needUpdate;
    }
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
    public boolean isViewCreated() {
        return isViewCreated;
    }
    public void setViewCreated(boolean viewCreated) {
        isViewCreated = viewCreated;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDrawLabelsOutside = getArguments().getBoolean(DRAW_LABELS_OUTSIDE);
            shouldRotate = getArguments().getBoolean(SHOULD_ROTATE);
            mDoughnutTitle = getArguments().getString(TITLE);
            mSpecificity = getArguments().getInt(SPECIFICITY);
            enableMultipleSelection = getArguments().getBoolean(MULTISELECTION);
            shouldClearOnTouchOutside = getArguments().getBoolean(CLEAROUTSIDE);

        }
        // Each new instance starts with no view and a pending update, so the first onCreateView
        // draws any data that was set earlier.
        setNeedUpdate(true);
        setViewCreated(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doughnut_chart, container, false);
        mDoughnutChartContainer = (FrameLayout) view.findViewById(R.id.doughnut_chart_container);

        mTitle = (TextView) view.findViewById(R.id.textview_doughnut_title);
        mLine = (RelativeLayout) view.findViewById(R.id.relativeLayout_line);
        // Title and separator start hidden; update() shows them only for a non-empty title.
        mTitle.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);

        // A new chart is built for each view from the application context, using the
        // multi-selection and clear-on-outside-touch flags fixed at this point.
        mDoughnutChart = new PieChart(getActivity().getApplicationContext(),enableMultipleSelection,shouldClearOnTouchOutside);

        mDoughnutChart.setRealTime(isRealTime());
        mDoughnutChart.setAutoRotate(isAutoRotate());
        mDoughnutChart.setAutoToggle(isAutoToggle());

        // The real-time listener is registered only in these modes. realTimeSliceIndex still
        // forwards only when realTime is set, so autoRotate alone sends nothing to the host.
        if (isRealTime() || isAutoRotate())
            mDoughnutChart.setRealTimePieChartListener(this);

        setViewCreated(true);

        if (isUpdateNeeded()) {
            if (doughnutData != null && doughnutData.size() > 0) {
                update();
            }
        }
        return view;
    }

    /**
     * Blanks labels for slices whose magnitude is under 3: 2.5 gives "" and 3.0 gives a formatted
     * percent. It is installed only when values are already percentages.
     */
    private static class CustomPercentValueFormatter implements ValueFormatter {

        @Override
        public String getFormattedValue(float value){
            if (value < 3f && value > -3f){
                return "";
            }
            return AmountFormatter.formatPercentForLocal(value);
        }
    }

    private void setData(List<ExtentedElement> elements) {

        // The chart is null before onCreateView, so setData then does nothing.
        if (mDoughnutChart != null) {
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Entry> entries = new ArrayList<>();

            // The sum is the total of the raw values and turns each value into its share. For
            // example, values 30, 10 and 60 give 30%, 10% and 60%, and values 1 and 3 give 25% and
            // 75%. A zero total makes every entry 0 instead of dividing by zero.
            float sum = 0;

            for (Element eElement : elements) {
                sum += eElement.getValue();
            }

            for (int dataIndex = 0; dataIndex < elements.size(); dataIndex++) {
                Element eElement = elements.get(dataIndex);
                String label = eElement.getLabel();
                // A null label shows as "N/A", and the key "SUM_OTHERS_CURR" (in any case) is
                // replaced by a localized string from the parent fragment.
                if (label == null)
                    label = "N/A";
                if (label.equalsIgnoreCase("SUM_OTHERS_CURR"))
                    label = parentFragment.getString(R.string.portfolio_other_other);
                float value = eElement.getValue();
                if (shouldUsePercent)
                    value = sum != 0f ? value * 100f / sum : 0f;

                if (!toUpperCase)
                    labels.add(label);
                else
                    labels.add(label.toUpperCase());

                // Entry index dataIndex matches the label's position in labels, pairing each slice
                // with its text.
                entries.add(new Entry(value, dataIndex));
            }

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            dataSet.setDrawValues(shouldShowValues);
            mDoughnutChart.setDrawSliceText(shouldShowLabels);

            // For specificity 0, colours come from ColorsHelper based on the elements, and an
            // empty result leaves the default colours in place. Any other specificity uses the
            // colours given to setColors when there are some.
            if (getSpecificity() == 0) {
                Resources resources = parentFragment.getContext().getResources();
                ArrayList<Integer> doughnutColors = ColorsHelper.getColorsArrayForAssetDonut(resources,elements);
                if (!doughnutColors.isEmpty()) {
                    dataSet.setColors(doughnutColors);
                }
            } else if (!colors.isEmpty()) {
                dataSet.setColors(colors);
            }

            PieData data = new PieData(labels, dataSet);
            data.setValueTextSize(12f);

            mDoughnutChart.shouldSwitchLabelAndValue(true);
            mDoughnutChart.setPaintValueInBold(true);


            // Labels drawn outside the ring get black text, and labels drawn on the slices get
            // white text.
            if (mDrawLabelsOutside)
                data.setValueTextColor(Color.BLACK);
            else
                data.setValueTextColor(Color.WHITE);

            if (shouldUsePercent)
                data.setValueFormatter(new CustomPercentValueFormatter());
            mDoughnutChart.setData(data);
            mDoughnutChart.setDescription("");
            mDoughnutChart.setDragDecelerationFrictionCoef(0.95f);

            mDoughnutChart.setDrawHoleEnabled(true);
            mDoughnutChart.setHoleColorTransparent(true);
            mDoughnutChart.setTransparentCircleColor(Color.TRANSPARENT);

            // The hole radius and the slightly larger transparent circle leave a thin ring, with
            // the centre text drawn inside the hole.
            mDoughnutChart.setHoleRadius(65f);
            mDoughnutChart.setTransparentCircleRadius(68f);

            mDoughnutChart.setDrawCenterText(true);
            mDoughnutChart.setCenterText(mCenterText);
            mDoughnutChart.setCenterTextSize(18f);

            mDoughnutChart.setDrawLabelsOutside(mDrawLabelsOutside);
            mDoughnutChart.setOnChartValueSelectedListener(this);

            mDoughnutChart.setRotationEnabled(shouldRotate);
            // Rotate-on-select starts from initialAngle only when it is enabled and there is data;
            // otherwise the chart is fixed at initialAngle and does not turn to a selected slice.
            if (shouldRotateOnSelect && doughnutData.size() > 0) {
                mDoughnutChart.setRotateOnSelect(initialAngle);
            } else {
                mDoughnutChart.setShouldRotateOnSelect(false);
                mDoughnutChart.setZeroAngle(initialAngle);
            }

            mDoughnutChart.getLegend().setEnabled(false);

            mDoughnutChart.invalidate();
            // The container is cleared before the chart is added, so repeated updates never stack
            // copies of it.
            mDoughnutChartContainer.removeAllViews();
            mDoughnutChartContainer.addView(mDoughnutChart);
        }
    }

    /**
     * If the view does not exist yet, only a pending update is recorded, and onCreateView draws it
     * later.
     */
    public void update() {
        if (isViewCreated()) {
            if (mDoughnutTitle != null && mDoughnutTitle.length() > 0) {
                mTitle.setText(mDoughnutTitle);
                mTitle.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }
            // setData applies mCenterText as well, including an empty one.
            if (mCenterText != null && mCenterText.length() > 0) {
                mDoughnutChart.setCenterText(mCenterText);
            }
            setData(doughnutData);
        } else {
            setNeedUpdate(true);
        }
    }

    /**
     * Jumps to the slice at index in the single data set without animation; it does nothing before
     * the view exists.
     */
    public void goToSlice(int index) {
        if (mDoughnutChart != null)
            mDoughnutChart.rotateOnSelect(new Highlight(index,0),false);
    }

    public void goToSliceAnimated(int index) {
        if (mDoughnutChart != null)
            mDoughnutChart.rotateOnSelect(new Highlight(index,0),true);
    }

    /**
     * Unlike goToSlice, this has no null check, so it must be called only after onCreateView.
     */
    public void toggleSliceIndex(int index) {
        mDoughnutChart.toggleHighlight(new Highlight(index,0),false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failing cast is swallowed and leaves the listener unchanged; after onDetach that means
        // no callbacks.
        Fragment fragment = parentFragment;
        try {
            if (fragment != null)
                mDoughnutChartFragmentListener = (OnDoughnutChartFragmentInteractionListener)fragment;
            else
                mDoughnutChartFragmentListener = (OnDoughnutChartFragmentInteractionListener)context;
        }catch (ClassCastException ignored){

        }
    }

    @Override
    public void onDetach() {
        // Cleared so that chart callbacks after detach reach no host.
        mDoughnutChartFragmentListener = null;
        super.onDetach();
    }

    /**
     * Passes this fragment's specificity with the entry, so one listener can tell several doughnut
     * instances apart.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (mDoughnutChartFragmentListener != null)
            mDoughnutChartFragmentListener.selectedValue(getSpecificity(),e);

    }

    @Override
    public void onNothingSelected() {
        // Sends the specificity with a null entry, because no slice is selected.
        if (mDoughnutChartFragmentListener != null)
            mDoughnutChartFragmentListener.unselectedValue(getSpecificity(),null);
    }

    @Override
    public void realTimeSliceIndex(int index) {
        if (isRealTime() && mDoughnutChartFragmentListener != null)
            mDoughnutChartFragmentListener.realTimeSliceIndex(index);
    }
    @Override
    public void realTimeRotationEndAtIndex(int index) {
    }

    /**
     * The host receives selection, deselection and, in real-time mode, the index of the current
     * slice.
     */
    public interface OnDoughnutChartFragmentInteractionListener {
        void selectedValue(int specificity,Entry e);
        void unselectedValue(int specificity,Entry e);
        void realTimeSliceIndex(int index);
    }

}
