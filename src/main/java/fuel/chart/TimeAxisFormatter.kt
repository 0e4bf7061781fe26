/*
 * Formats the combined chart's x axis values as day, month and hour text using the app's shared
 * DateFormats pattern.
 */
package fuel.chart

import app.dateformat.DateFormats
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.util.concurrent.TimeUnit

class TimeAxisFormatter : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return DateFormats.getDayMonthHour().format(TimeUnit.MILLISECONDS.toMicros(value.toLong()))
    }
}
