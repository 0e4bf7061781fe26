/*
 * Shows a paginated list of device action events, one row per event, with the device number, an
 * optional vehicle number, a details heading that is prefixed for portable devices, and an
 * assignment status badge with an assign/unassign button. Each row binds in order: details first,
 * then assignment state, then a row click handler. User actions go back through the
 * DeviceAssignmentListener passed in. Tapping a row reports the device id. Tapping the button
 * reports either assign or unassign, depending on the current status.
 */
package device.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixlevio.R
import com.ixlevio.common.base.BasePaginatedListAdapter
import app.databinding.ItemDeviceDashboardListBinding
import devices.AssignmentStatusMapper
import devices.DeviceAssignmentListener
import app.extensions.ViewUtils
import models.AssignmentStatus
import models.DeviceActionEvent
import permissions.PermissionsManager
import app.recycler.BaseViewHolder

class DeviceDashboardAdapter(
    val navigationListener: DeviceAssignmentListener
) : BasePaginatedListAdapter<DeviceActionEvent>() {

    /**
     * Hands the item at this position to the holder's setData; every row uses the same layout, so
     * nothing here depends on item type.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<DeviceActionEvent>, position: Int) {
        holder.setData(getItem(position))
    }

    /**
     * itemType and viewType are unused; the row is inflated with attachToParent false because
     * RecyclerView attaches the holder's view itself.
     */
    override fun createItemViewHolder(
        itemType: Int,
        viewType: View,
        parent: ViewGroup
    ): BaseViewHolder<DeviceActionEvent> {
        val binding = ItemDeviceDashboardListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeviceDashboardViewHolder(binding)
    }

    /**
     * Every position returns the same layout id.
     */
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_device_dashboard_list
    }

    inner class DeviceDashboardViewHolder(private val binding: ItemDeviceDashboardListBinding) :
        BaseViewHolder<DeviceActionEvent>(binding.root) {

        override fun setListeners() {
            // do nothing
        }

        private fun bindDetails(item: DeviceActionEvent) {
            with(binding) {
                ViewUtils.setText(deviceNumberTv, item.deviceNumber)
                // A null vehicle number hides the value and its heading together, so neither is
                // shown on its own.
                val vehicleDataVisible = item.vehicleNumber != null
                ViewUtils.setVisible(vehicleNumberTv, vehicleDataVisible)
                ViewUtils.setVisible(vehicleHeadingTv, vehicleDataVisible)
                ViewUtils.setText(vehicleNumberTv, item.vehicleNumber)
                deviceDetailsTv.text = with(itemView.context) {
                    // isPortable is nullable, so the comparison with true treats null the same as
                    // not portable.
                    if (item.isPortable == true) {
                        val title = getString(R.string.portable)
                        String.format(getString(R.string.str_s_colon_s_str), title, getString(R.string.device_details))
                    } else {
                        getString(R.string.device_details)
                    }
                }
                // Both conditions must hold; a null permissions object or a null isWritable hides
                // the button.
                val isAssignVisible =
                    item.isPortable == true && PermissionsManager.getDeviceInstallationPermissions()?.isWritable == true
                ViewUtils.setVisible(assignUnassignCtaTv, isAssignVisible)
            }
        }

        private fun bindAssignment(item: DeviceActionEvent) {
            with(binding) {
                // A null assignment status clears the status label, button text and in-progress
                // text, and leaves the button disabled with no click handler.
                item.assignmentStatus?.let { status ->
                    val statusStyle = AssignmentStatusMapper.getStatusStyle(status)
                    setCtaStyle(statusStyle.backgroundRes, statusStyle.textColorRes, statusStyle.statusText)
                    ViewUtils.setText(assignUnassignCtaTv, statusStyle.ctaText)
                    if (statusStyle.progressMessage != null) {
                        // While in progress state.
                        ViewUtils.setButtonState(assignUnassignCtaTv, false)
                        ViewUtils.show(inProgressTv)
                        inProgressTv.text = statusStyle.progressMessage
                    } else {
                        // While in any state other than in-process
                        ViewUtils.setButtonState(assignUnassignCtaTv, true, View.OnClickListener {
                            // A device whose status equals ASSIGNED's enumValue is offered
                            // unassign; any other status that is not in progress is offered
                            // assign.
                            if (status == AssignmentStatus.ASSIGNED.enumValue) {
                                navigationListener.onUnassigned(item)
                            } else {
                                navigationListener.onAssigned(item)
                            }
                        })
                        ViewUtils.hide(inProgressTv)
                    }
                } ?: run {
                    // Rows are recycled, so every field the status branch sets is reset here;
                    // otherwise a previous item's badge, text or handler would stay on this row.
                    statusTv.background = null
                    statusTv.text = ""
                    assignUnassignCtaTv.text = ""
                    ViewUtils.setButtonState(assignUnassignCtaTv, false)
                    assignUnassignCtaTv.setOnClickListener(null)
                    ViewUtils.hide(inProgressTv)
                }
            }
        }

        /**
         * background and textColor are resource ids, resolved against the row's context.
         */
        private fun setCtaStyle(background: Int, textColor: Int, text: String) {
            binding.statusTv.background =
                ContextCompat.getDrawable(binding.root.context, background)
            binding.statusTv.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    textColor
                )
            )
            binding.statusTv.text = text
        }

        override fun setData(t: DeviceActionEvent) {
            bindDetails(t)
            bindAssignment(t)
            // The listener is replaced on every bind, so the handler always captures the item
            // currently shown.
            binding.root.setOnClickListener {
                // A null deviceId makes the tap do nothing; the id is converted with toInt before
                // it is reported.
                t.deviceId?.let {
                    navigationListener.onStatusChanged(it.toInt())
                }
            }
        }
    }
}
