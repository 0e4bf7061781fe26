/*
 * Adapts a list of Vehicle objects to a spinner, showing only each vehicle's number. The closed
 * spinner and the drop-down both go through bindView with the same item layout. getItem and
 * getCount read the list given to the constructor directly.
 */
package money

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class VehicleSpinnerAdapter(
    context: Context,
    mData: List<Vehicle>,
    layoutInflater: LayoutInflater
) : ArrayAdapter<Any>(context, R.layout.item_vehicle_spinner, mData) {
    /**
     * This is the same list object the caller passed, not a copy, so later removals by the caller
     * change getCount and the positions.
     */
    private val vehicles: List<Vehicle> = mData
    private val inflater: LayoutInflater = layoutInflater

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getItem(position: Int): Vehicle {
        return vehicles[position]
    }

    override fun getCount(): Int {
        return vehicles.size
    }

    /**
     * The id is just the position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when given one; otherwise inflates item_vehicle_spinner without
        // attaching it to parent.
        var convertView = convertView
        val vehicleNumber = vehicles[position].vehicleNumber
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_vehicle_spinner, parent, false)
        }
        // The holder isn't stored. Building it finds the text view and sets the number, once for
        // each bind.
        ViewHolder(convertView!!, vehicleNumber)
        return convertView
    }

    private class ViewHolder(view: View, vehicleNumber: String) {
        private val vehicleNameView: TextView = view.findViewById(R.id.vehicle_name)

        private fun setVehicleNumber(vehicleNumber: String) {
            vehicleNameView.text = vehicleNumber
        }

        init {
            setVehicleNumber(vehicleNumber)
        }
    }
}
