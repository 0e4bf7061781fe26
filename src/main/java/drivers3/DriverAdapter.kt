/*
 * Shows drivers as a single-choice radio list. The adapter stores the selected driver id, and
 * onBindViewHolder checks the radio button whose item uniqueId matches it. A click on the row or
 * on its button stores that item's id, posts an ObjectEvent on the default EventBus, and rebinds
 * every row, so only the new choice stays checked. No sorter is supplied, so items keep their list
 * order.
 */
package drivers3

import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNameRadioButtonBinding
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.base.BaseRecyclerListAdapter
import com.ixlevio.common.base.ListSorter
import com.ixlevio.drivers.model.base.DriverModel
import app.events.payload.ObjectEvent
import org.greenrobot.eventbus.EventBus

class DriverAdapter(
    private var selectedDriverId: Long,
    list: MutableList<DriverModel>
) : BaseRecyclerListAdapter<DriverModel>(list) {

    inner class DriverViewHolder(val binding: ItemNameRadioButtonBinding) :
        BaseViewHolder<DriverModel>(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
            binding.radioButton.setOnClickListener(this)
        }

        override fun setListeners() {}

        override fun setData(driverModel: DriverModel) {
            binding.nameText.text = driverModel.name
        }

        override fun onClick(v: View) {
            // The position is NO_POSITION while the holder is detached or pending a layout, and
            // such clicks are ignored.
            val position = bindingAdapterPosition
            if (RecyclerView.NO_POSITION != position) {
                selectedDriverId = getDisplayedItems()[position].uniqueId.toLong()
                EventBus.getDefault().post(
                    ObjectEvent(
                        "driver_name_selected",
                        selectedDriverId
                    )
                )
                // The previously checked row is not tracked, so every row is rebound and compared
                // against the new id.
                notifyDataSetChanged()
            }
        }
    }

    override fun createSorter(): Pair<ListSorter<DriverModel>?, Boolean> {
        return Pair(null, false)
    }

    override fun createViewHolder(view: View, itemType: Int): BaseViewHolder<DriverModel> {
        // The supplied view is bound as is, so the root keeps the layout params it was inflated with.
        val binding = ItemNameRadioButtonBinding.bind(view)
        return DriverViewHolder(binding)
    }

    override fun getLayoutResId(itemType: Int): Int = R.layout.item_name_radio_button

    override fun onBindViewHolder(holder: BaseViewHolder<DriverModel>, position: Int) {
        // Only DriverViewHolder has a radio button, so other holder types skip the check-state
        // step.
        if (holder is DriverViewHolder) {
            holder.binding.radioButton.isChecked =
                selectedDriverId == getDisplayedItems()[position].uniqueId.toLong()
        }
        super.onBindViewHolder(holder, position)
    }
}
