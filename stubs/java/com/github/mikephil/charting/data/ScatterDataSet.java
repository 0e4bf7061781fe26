// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves here: only the members the app
// calls. Charts keep the data and settings they are given and draw the values plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {
    private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.SQUARE;
    private float scatterShapeSize = 15f;
    private float scatterShapeHoleRadius;
    private int scatterShapeHoleColor;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        this.shape = shape;
    }

    public float getScatterShapeSize() {
        return scatterShapeSize;
    }

    public void setScatterShapeSize(float size) {
        scatterShapeSize = size;
    }

    public float getScatterShapeHoleRadius() {
        return scatterShapeHoleRadius;
    }

    public void setScatterShapeHoleRadius(float radius) {
        scatterShapeHoleRadius = radius;
    }

    public int getScatterShapeHoleColor() {
        return scatterShapeHoleColor;
    }

    public void setScatterShapeHoleColor(int color) {
        scatterShapeHoleColor = color;
    }
}
