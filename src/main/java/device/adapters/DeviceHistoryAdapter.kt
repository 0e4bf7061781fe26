/*
 * Shows a fixed list of device assignment history entries, each with a vehicle number and its
 * assigned and unassigned times. The list is given once to the constructor and stored in the base
 * class's mConfigList, which both the item count and binding read. Timestamps are nullable numbers
 * that are wrapped in Date and formatted with the shared date-time format. A null timestamp is
 * passed on as null.
 */
package device.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import app.databinding.ItemDeviceHistoryListBinding
import app.dateformat.DateFormats
import app.extensions.ViewUtils
import models.DeviceHistoryItem
import app.recycler.BaseViewHolder
import java.util.Date

class DeviceHistoryAdapter(
        deviceHistory: List<DeviceHistoryItem>
) : ConfigRecyclerAdapter<DeviceHistoryAdapter.DeviceHistoryViewHolder, DeviceHistoryItem>() {

    init {
        mConfigList = deviceHistory
    }

    override fun onBindViewHolder(holder: DeviceHistoryAdapter.DeviceHistoryViewHolder, position: Int) {
        // Reads mConfigList directly, so position must be below the size that getItemCount reports
        // from the same list.
        holder.setData(mConfigList.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHistoryAdapter.DeviceHistoryViewHolder {
        val view = ItemDeviceHistoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceHistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mConfigList.size
    }

    inner class DeviceHistoryViewHolder(private val binding: ItemDeviceHistoryListBinding) :
            BaseViewHolder<DeviceHistoryItem>(binding.root) {

        override fun setData(t: DeviceHistoryItem) {
            ViewUtils.setText(binding.vehicleNumber, t.vehicleNumber)
            ViewUtils.setText(binding.assignedAt, t.assignedAt?.let {
                // The value goes to Date(long) and is therefore taken as milliseconds since the
                // epoch.
                DateFormats.dateTimeFormat().format(Date(it))
            })
            ViewUtils.setText(binding.unassignedAt, t.unassignedAt?.let {
                DateFormats.dateTimeFormat().format(Date(it))
            })
        }

        /**
         * No listeners are set, so history rows do not react to taps.
         */
        override fun setListeners() {
        }
    }
}
