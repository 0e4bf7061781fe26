/*
 * Labels y axis values with the float's default text plus " L", for example "10.0 L".
 */
package fuel.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class LitreAxisFormatter : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        return "$value L"
    }
}
