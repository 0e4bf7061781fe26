// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves here: only the members the app
// calls. Charts keep the data and settings they are given and draw the values plainly.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
