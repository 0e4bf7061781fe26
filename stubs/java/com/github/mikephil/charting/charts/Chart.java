// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves here: only the members the app
// calls. Charts keep the data and settings they are given and draw the values plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private IMarker marker;
    private Highlight highlighted;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * This is stored only. This view handles no touches, so values are selected only through
     * highlightValue, while the library also selects them on tap.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** Entry of the data set at the given x (for pie charts: the slice index), or null. */
    protected Entry entryFor(float x, int dataSetIndex) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) return null;
        for (Entry e : mData.getDataSets().get(dataSetIndex).getValues()) {
            // Only an exact x matches, so 2.5 finds nothing among entries at 2 and 3; the library
            // picks the closest entry instead.
            if (e.getX() == x) return e;
        }
        return null;
    }

    /** Highlights the value at x in the data set and tells the listener; a value not found clears the highlight. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = entryFor(x, dataSetIndex);
        if (e == null) {
            highlighted = null;
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            highlighted = new Highlight(x, e.getY(), dataSetIndex);
            // The marker is refreshed here but never drawn; the library refreshes and draws it
            // while drawing the chart.
            if (marker != null) marker.refreshContent(e, highlighted);
            if (selectionListener != null) selectionListener.onValueSelected(e, highlighted);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(36f);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        // Bars and scatter points also come out as joined dots, and the axes, legend and
        // description are never drawn.
        drawData(canvas);
    }

    /** Draws each data set as a line through its values, scaled to the view. */
    protected void drawData(Canvas canvas) {
        float xMin = mData.getXMin(), xMax = mData.getXMax(), yMin = Math.min(0f, mData.getYMin()), yMax = mData.getYMax();
        float xSpan = xMax > xMin ? xMax - xMin : 1f, ySpan = yMax > yMin ? yMax - yMin : 1f;
        mPaint.setStrokeWidth(3f);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            List<? extends Entry> values = set.getValues();
            float px = Float.NaN, py = Float.NaN;
            for (Entry e : values) {
                float x = (e.getX() - xMin) / xSpan * getWidth();
                float y = getHeight() - (e.getY() - yMin) / ySpan * getHeight();
                if (!Float.isNaN(px)) canvas.drawLine(px, py, x, y, mPaint);
                canvas.drawCircle(x, y, 4f, mPaint);
                px = x;
                py = y;
            }
        }
    }
}
