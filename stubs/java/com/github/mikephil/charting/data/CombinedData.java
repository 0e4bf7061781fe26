// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves here: only the members the app
// calls. Charts keep the data and settings they are given and draw the values plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private ScatterData scatterData;
    private BarData barData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        lineData = data;
        rebuild();
    }

    public void setData(ScatterData data) {
        scatterData = data;
        rebuild();
    }

    public void setData(BarData data) {
        barData = data;
        rebuild();
    }

    public LineData getLineData() {
        return lineData;
    }

    public ScatterData getScatterData() {
        return scatterData;
    }

    private void rebuild() {
        mDataSets.clear();
        if (lineData != null) mDataSets.addAll(lineData.getDataSets());
        if (barData != null) mDataSets.addAll(barData.getDataSets());
        if (scatterData != null) mDataSets.addAll(scatterData.getDataSets());
    }
}
