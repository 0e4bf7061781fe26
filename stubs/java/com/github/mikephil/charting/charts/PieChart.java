// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves here: only the members the app
// calls. Charts keep the data and settings they are given and draw the values plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws each value as a slice of a full circle, coloured in turn from the data set's colours. */
    @Override
    protected void drawData(Canvas canvas) {
        // No centre hole, slice labels or value text are drawn, unlike the library, whose pie
        // shows a hole by default.
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        for (IPieDataSet set : mData.getDataSets()) {
            float total = 0f;
            for (PieEntry e : set.getValues()) total += e.getY();
            if (total <= 0f) continue;
            List<Integer> colors = ((DataSet<?>) set).getColors();
            float start = 270f;
            int i = 0;
            for (PieEntry e : set.getValues()) {
                float sweep = e.getY() / total * 360f;
                mPaint.setColor(colors.get(i++ % colors.size()));
                canvas.drawArc(oval, start, sweep, true, mPaint);
                start += sweep;
            }
        }
    }
}
