/*
 * Renders the card for a vehicle with no GPS device and shows only its vehicle number. Tapping the
 * card posts an event on the default EventBus with the vehicle's id, so a no-GPS screen can be
 * opened for that vehicle.
 */
package app.vehicle.list

import android.view.View
import app.databinding.NoGpsVehicleCardBinding
import app.recycler.BaseViewHolder
import callbacks.VehicleCallback
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import org.greenrobot.eventbus.EventBus
import events.TaltazoDialogEvent

class VehicleNoGpsHolder(
    private val vehicleListItemBinding: NoGpsVehicleCardBinding,
    private val getVehicleCallback: VehicleCallback<Vehicle, Int>
) : BaseViewHolder<Vehicle>(vehicleListItemBinding.root) {

    private fun onNoGpsClick(view: View) {
        // A negative position means the holder is not bound to a row, so the tap is ignored.
        if (bindingAdapterPosition < 0) return
        EventBus.getDefault().post(
            TaltazoDialogEvent(
                "open_no_gps_fragment",
                getVehicleCallback.onResponse(bindingAdapterPosition).uniqueId.toLong()
            )
        )
    }

    override fun setData(vehicle: Vehicle) {
        vehicleListItemBinding.vehicleNameTv.text = vehicle.vehicleNumber
    }

    override fun setListeners() {
        itemView.setOnClickListener(this::onNoGpsClick)
    }
}
