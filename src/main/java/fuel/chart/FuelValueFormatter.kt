/*
 * Formats fuel line values by inserting the float's default text into the fuel_in_l string
 * resource, so a value of 12.5 is passed as "12.5".
 */
package fuel.chart

import android.content.Context
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.ixlevio.R

class FuelValueFormatter(private val context: Context) : IValueFormatter {

    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String {
        return context.getString(R.string.fuel_in_l, value.toString())
    }
}
