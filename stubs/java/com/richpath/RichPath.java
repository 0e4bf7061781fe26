// Stand-in for richpath (com.richpath.RichPath), which no registry serves here: a named path that keeps its
// colours.
package com.richpath;

public class RichPath {
    private final String name;
    private int fillColor;
    private int strokeColor;
    private float fillAlpha = 1f;

    RichPath(String name) {
        this.name = name;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setFillAlpha(float fillAlpha) {
        this.fillAlpha = fillAlpha;
    }
}
