// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves here: only the members the app
// calls. Charts keep the data and settings they are given and draw the values plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Here x is the index of the value in its data set. */
    @Override
    protected Entry entryFor(float x, int dataSetIndex) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount() || x < 0) return null;
        List<? extends Entry> values = mData.getDataSets().get(dataSetIndex).getValues();
        int index = (int) x;
        return index < values.size() ? values.get(index) : null;
    }
}
