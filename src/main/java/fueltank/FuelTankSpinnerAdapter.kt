/*
 * Shows each tank's name in a spinner; a tank with a null name shows an empty row.
 */
package fueltank

import android.content.Context
import android.widget.ArrayAdapter
import com.ixlevio.sensor.model.FuelSensor

/**
 * Spinner of a vehicle's fuel tanks by name; setList replaces the tanks once they are loaded.
 */
class FuelTankSpinnerAdapter(context: Context, tanks: ArrayList<FuelSensor>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, tanks.map { it.name.orEmpty() }.toMutableList()) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    // Replaces every name, so rows follow the order of the new list; an empty list leaves the
    // spinner empty.
    fun setList(tanks: List<FuelSensor>) {
        clear()
        addAll(tanks.map { it.name.orEmpty() })
    }
}
