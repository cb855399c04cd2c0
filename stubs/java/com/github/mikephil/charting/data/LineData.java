// Stand-in for MPAndroidChart 1.x (com.github.mikephil.charting, not served by Maven Central):
// the x labels, the line data sets and the limit lines of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.LimitLine;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<String> mXVals;
    private final List<LineDataSet> mDataSets;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<LineDataSet>() : dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
