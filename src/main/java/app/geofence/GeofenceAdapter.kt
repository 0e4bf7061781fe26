/*
 * Lists geofences with each one's name and last-update time, and highlights the row the user
 * tapped. A click in a view holder stores the position in selectedPosition, reports the geofence
 * to onItemSelected and redraws every row. onBindViewHolder then paints the selected row with the
 * translucent primary color and all other rows transparent. The list is only read by index here,
 * never changed.
 */
package app.geofence

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GeofenceItemBinding
import app.listeners.OnItemSelected
import app.ui.ColorUtils
import app.dateformat.DateFormats
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.user.geofence.model.Geofence
import java.util.Date

class GeofenceAdapter(val vehicleLocations: List<Geofence>, private val onItemSelected: OnItemSelected<Geofence>) :
        ConfigRecyclerAdapter<GeofenceAdapter.GeofenceViewHolder, Geofence>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeofenceViewHolder {
        return GeofenceViewHolder(GeofenceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return vehicleLocations.size
    }

    /**
     * -1 means no row is selected, so every row starts out transparent.
     */
    var selectedPosition = -1 

    override fun onBindViewHolder(holder: GeofenceViewHolder, position: Int) {
        holder.bind(vehicleLocations[position])
        // Both branches set a color because holders are recycled; without the else branch, a
        // reused holder would keep an old highlight.
        if (selectedPosition == position) holder.itemView.setBackgroundColor(ColorUtils.getPrimaryTranslucentColor()) else holder.itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    inner class GeofenceViewHolder(private val itemBinding: GeofenceItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {
        init {
            itemBinding.root.setOnClickListener(this)
        }

        fun bind(geofence: Geofence) {
            itemBinding.nameText.text = geofence.name

            // updatedAt must be non-null here; Date takes it as milliseconds since the epoch.
            itemBinding.updatedAtText.text = DateFormats.dateTimeFormat().format(Date(geofence.updatedAt!!))
        }

        override fun onClick(view: View) {
            // Position is NO_POSITION while the holder is detached or pending layout, so
            // clicks then are ignored.
            if (bindingAdapterPosition > RecyclerView.NO_POSITION) {
                selectedPosition = bindingAdapterPosition
                onItemSelected.onSelected(vehicleLocations[bindingAdapterPosition], bindingAdapterPosition)
                // Redraws all rows so the old selection loses its highlight and the new one gains
                // it.
                notifyDataSetChanged()
            }
        }

    }
}
