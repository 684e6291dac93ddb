// Stand-in for the MPAndroidChart 2.0.x API this app calls (not the library): the data of a line chart.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals, new java.util.ArrayList<>(Collections.singletonList(dataSet)));
    }
}
