/*
 * Shows a list of vehicle locations and highlights one selected row. The list sits in the
 * inherited mConfigList and the highlighted index in selectedPosition. Each bind colours its row
 * from that index. A tap goes through the inner holder, which moves the highlight and reports the
 * new index to the callback. setSelectedPosition lets outside code move it too.
 */
package prisavel

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemVehicleBinding
import app.ui.DateFormatter
import app.ui.getPrimaryTranslucentColor
import com.ixlevio.prisavel.model.VehicleLocation
import com.ixlevio.common.adapter.ConfigRecyclerAdapter

class NalRecyclerAdapter(
    vehicleLocations: List<VehicleLocation>,
    val vehicleSelectedCallback: (Int) -> Unit
) : ConfigRecyclerAdapter<NalRecyclerAdapter.VehicleViewHolder, VehicleLocation>() {
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private var selectedPosition = 0

    init {
        mConfigList = vehicleLocations
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val location = mConfigList[position]
        holder.bind(location)
        // The background is set on every bind, not only on selection, because recycled views keep
        // the colour of the row they last showed.
        holder.itemView.setBackgroundColor(
            if (selectedPosition == position) getPrimaryTranslucentColor() else Color.TRANSPARENT
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = ItemVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mConfigList.size
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    /**
     * Declared inner so its click handler can read and write the adapter's selectedPosition and
     * call its notify methods.
     */
    inner class VehicleViewHolder(private val binding: ItemVehicleBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener { onItemClicked(it) }
        }

        fun bind(vehicleLocation: VehicleLocation) {
            binding.distanceText.text = vehicleLocation.distance?.getValueUptoOneDecimalWithUnit()
            binding.vehicleNumberText.text = vehicleLocation.vehicleNumber
            binding.timeText.text = DateFormatter.formatHoursMinutes(vehicleLocation.time, binding.root.context)
        }

        private fun onItemClicked(view: View) {
            // The holder has no adapter position while a layout is pending or after removal.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // The old index is refreshed before it is overwritten. For example, a tap moving
                // from row 2 to row 5 rebinds row 2 as transparent and row 5 as highlighted.
                notifyItemChanged(selectedPosition)
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(selectedPosition)
                vehicleSelectedCallback(selectedPosition)
            }
        }
    }
}
