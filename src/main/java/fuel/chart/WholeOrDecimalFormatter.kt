/*
 * Formats bar values without a decimal part when the float is whole, and with the default float
 * text otherwise, so 3.0 shows as "3" and 2.5 as "2.5".
 */
package fuel.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class WholeOrDecimalFormatter : IValueFormatter {

    private fun formatWholeOrDecimal(value: Float): String {
        return if (value % 1 == 0f) {
            value.toInt().toString()
        } else {
            value.toString()
        }
    }

    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String {
        return formatWholeOrDecimal(value)
    }
}
