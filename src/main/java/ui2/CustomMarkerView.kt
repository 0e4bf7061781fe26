/*
 * Shifts the marker left by half its width and up by its full height, so the layout's bottom
 * centre sits on the point; a 100×40 view gives the offset (-50, -40).
 */
package ui2

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.utils.MPPointF

/**
 * Marker of the fuel line chart: the given layout drawn centred above the highlighted point.
 */
class CustomMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
