/*
 * Shows a list of icons that may contain nulls. Each icon comes from the icon manager's bitmap
 * when there is one, and otherwise is loaded from its URL. A radio button is checked only at
 * selectedPosition. Tapping the card or the radio button updates selectedPosition and redraws all
 * rows. It then posts an AlertEvent whose payload depends on the view type given at construction.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ServerConfig
import app.common.event.AlertEvent
import app.databinding.ItemVehicleIconBinding
import app.extensions.loadImage
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel
import org.greenrobot.eventbus.EventBus
import vehicle.icon.VehicleIconManager

/**
 * The vehicle icons to choose from, one radio-marked card each. A tap selects the icon and posts
 * "icon_selected_event": the vehicle-icon screens (VEHICLE_ICON) read the position from it, the
 * profile picker (PROFILE) the icon itself.
 */
class VehicleIconAdapter(
    private var icons: List<VehicleIconDetail?>,
    private var selectedPosition: Int,
    private val viewType: VehicleIconDetailsActivityViewModel.ViewType
) : RecyclerView.Adapter<VehicleIconAdapter.IconHolder>() {

    class IconHolder(val binding: ItemVehicleIconBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(icons: List<VehicleIconDetail?>) {
        this.icons = icons
        notifyDataSetChanged()
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = icons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder =
        IconHolder(ItemVehicleIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        // A null entry yields no bitmap and a null URL, yet it can still be selected.
        val icon = icons[position]
        // The icon in its default colour (code 8) as the icon manager downloaded it; an icon not
        // downloaded yet is loaded from its URL (standard icons' URLs are relative to the host).
        val bitmap = icon?.let { VehicleIconManager.getInstance().getBitmap(it, 8) }
        if (bitmap != null) {
            holder.binding.icon.setImageBitmap(bitmap)
        } else {
            val url = icon?.serviceUrl
            holder.binding.icon.loadImage(
                if (url == null || icon.isCustom()) url else ServerConfig.getInstance().getHostUrl() + url
            )
        }
        holder.binding.radioButton.isChecked = position == selectedPosition
        val select = {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                selectPosition(current)
                val payload: Any? =
                    if (viewType == VehicleIconDetailsActivityViewModel.ViewType.PROFILE) icons[current] else current
                EventBus.getDefault().post(AlertEvent("icon_selected_event", payload))
            }
        }
        holder.binding.root.setOnClickListener { select() }
        holder.binding.radioButton.setOnClickListener { select() }
    }
}
