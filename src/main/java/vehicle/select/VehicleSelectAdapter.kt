/*
 * Single-choice vehicle list: each row shows the vehicle number with a radio button, checked when
 * the row's uniqueId equals selectedId. Tapping a row or its radio button updates selectedId,
 * posts an ObjectEvent with the new id on the default EventBus and redraws every row. The view
 * holder is an inner class so it can write selectedId and read the displayed items.
 */
package vehicle.select

import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNameRadioButtonBinding
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.base.BaseRecyclerListAdapter
import com.ixlevio.common.base.ListSorter
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import app.events.payload.ObjectEvent
import org.greenrobot.eventbus.EventBus

class VehicleSelectAdapter(private var selectedId: Long, input: List<Vehicle>) :
    BaseRecyclerListAdapter<Vehicle>(input) {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_name_radio_button
    }

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<Vehicle> {
        val binding: ItemNameRadioButtonBinding = ItemNameRadioButtonBinding.bind(view)
        return VehicleViewHolder(binding)
    }

    override fun createSorter(): Pair<ListSorter<Vehicle>?, Boolean> {
        return Pair(null, false)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Vehicle>, position: Int) {
        if (holder is VehicleViewHolder) {
            // The check state is set on every bind, so recycled views do not keep a stale check.
            holder.binding.radioButton.isChecked =
                selectedId == getDisplayedItems()[position].uniqueId.toLong()
        }
        super.onBindViewHolder(holder, position)
    }

    inner class VehicleViewHolder(val binding: ItemNameRadioButtonBinding) :
        BaseViewHolder<Vehicle>(binding.root), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
            binding.radioButton.setOnClickListener(this)
        }

        override fun setListeners() {}

        override fun setData(vehicle: Vehicle) {
            binding.nameText.text = vehicle.vehicleNumber
        }

        override fun onClick(v: View) {
            // NO_POSITION means the holder is no longer tied to an item, so the click is ignored.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                selectedId = getDisplayedItems()[position].uniqueId.toLong()
                EventBus.getDefault().post(ObjectEvent("vehicle_name_selected", selectedId))
                // A full refresh is needed because the previously checked row must be rebound to
                // clear its radio button.
                notifyDataSetChanged()
            }
        }
    }
}
