/*
 * Maps each axis value to a label by truncating it to an index.
 */
package fuel.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * Shows the label at the entry's x index; an index outside the labels shows nothing.
 */
class XAxisLabelFormatter(private val labels: List<String>) : IAxisValueFormatter {
    /**
     * toInt truncates toward zero, so 2.7 shows labels[2] and -0.5 shows labels[0].
     */
    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
        labels.getOrNull(value.toInt()) ?: ""
}
