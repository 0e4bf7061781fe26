/*
 * Lists assignable vehicles as radio rows that allow one choice, on top of a multi-select base
 * adapter that filters by search. A tap clears the flag on every other item and sets it on the
 * tapped one, and getSelectedItem later finds the choice by that flag. Any tap also calls
 * buttonEnableListener(true). Filter results go to addNewVehicleListener with the filtered state
 * and the query.
 */
package device.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.common.base.BaseMultiSelectListAdapter
import app.databinding.ItemDeviceVehicleSearchBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.AssignableDevice
import app.recycler.BaseViewHolder

class DeviceVehicleSearchAdapter(
        portableDeviceVehicleList: MutableList<AssignableDevice>,
        private val addNewVehicleListener: (Boolean, String) -> Unit,
        private val buttonEnableListener: (Boolean) -> Unit
) : BaseMultiSelectListAdapter<AssignableDevice>(portableDeviceVehicleList) {

    /**
     * -1 means nothing has been tapped yet; otherwise it is a display-list position, and only the
     * non-search branch reads it.
     */
    var selectedPosition = -1

    /**
     * first throws NoSuchElementException when no item is flagged, so this should only be called
     * after a selection.
     */
    fun getSelectedItem(): AssignableDevice {
        // The selected item is found by its flag, since display positions change with the search.
        return getItemList().first { it.isSelected }
    }

    override fun onFilterResult(isFiltered: Boolean, searchQuery: String) {
        addNewVehicleListener(isFiltered, searchQuery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AssignableDevice> {
        val binding = ItemDeviceVehicleSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceVehicleSearchViewHolder(binding.root, binding)
    }

    override fun getHeaderItem(): AssignableDevice? = null

    inner class DeviceVehicleSearchViewHolder(view: View, private val binding: ItemDeviceVehicleSearchBinding?) :
            BaseViewHolder<AssignableDevice>(view) {

        override fun setListeners() {}

        override fun setData(portableDeviceVehicle: AssignableDevice) {
            // Checked state is rebound from the model flag on every bind, so recycled rows show
            // the current selection.
            binding?.radioButton?.text = portableDeviceVehicle.vehicleNumber
            binding?.radioButton?.isChecked = portableDeviceVehicle.isSelected
            binding?.radioButton?.setOnClickListener {
                buttonEnableListener(true)
                // With search enabled, the previously selected item may not be in the current
                // display list, so its stored position cannot be used; the flags are cleared over
                // getItemList instead, which also covers items hidden by the filter.
                if (isSearchEnabled()) {
                    // Reset the selection across the whole list, then refresh on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        getItemList().forEach { it.isSelected = false }
                        portableDeviceVehicle.isSelected = true
                        // This runs on the main thread after the tap, so the position read here
                        // is whatever the holder has when the coroutine runs.
                        selectedPosition = bindingAdapterPosition
                        withContext(Dispatchers.Main) { notifyDataSetChanged() }
                    }

                } else {
                    // The path without search redraws only two rows. Example: selectedPosition 2
                    // and a tap on row 5 clears and redraws row 2, flags row 5, sets
                    // selectedPosition to 5 and redraws row 5.
                    if (selectedPosition != -1) {
                        getDisplayList()[selectedPosition].isSelected = false
                        notifyItemChanged(selectedPosition)
                    }
                    portableDeviceVehicle.isSelected = true
                    selectedPosition = bindingAdapterPosition
                    notifyItemChanged(selectedPosition)
                }
            }

        }
    }
}
