/*
 * Lists service schedules page by page. Each row shows the schedule title, its vehicle number, a
 * recurring or custom-time label and its conditions. onBindViewHolder binds the item at each
 * position, and a tap reports the schedule at the row's current position to the constructor
 * callback. All rows share one conditions binder, which getConditionsBinder exposes to callers.
 */
package maintenance.reminders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemServiceScheduleBinding
import app.extensions.ViewUtils
import app.recycler.BaseViewHolder
import app.reminders.conditions.ReminderConditionBinder
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.maintenanceReminders.models.ServiceSchedule

class ServiceScheduleAdapter(private var scheduleClickListener: (ServiceSchedule) -> Unit) :
    BasePaginatedListAdapter<ServiceSchedule>() {
    private val conditionsBinder = ReminderConditionBinder()

    override fun createItemViewHolder(
        position: Int,
        viewType: View,
        parent: ViewGroup
    ): BaseViewHolder<ServiceSchedule> = ScheduleViewHolder(
        ItemServiceScheduleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    )

    /**
     * The cast holds because createItemViewHolder only ever creates a ScheduleViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<ServiceSchedule>, position: Int) {
        (holder as ScheduleViewHolder).setData(getItem(position))
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_service_schedule_list
    }

    fun getConditionsBinder(): ReminderConditionBinder = conditionsBinder

    inner class ScheduleViewHolder(private val binding: ItemServiceScheduleBinding) :
        BaseViewHolder<ServiceSchedule>(binding.root) {

        /**
         * The listener is attached once, when the holder is created, rather than on each bind.
         * This works because the tap looks the schedule up by position instead of capturing it.
         */
        init {
            binding.root.setOnClickListener {
                onItemClick(this@ServiceScheduleAdapter, this@ScheduleViewHolder, it)
            }
        }

        override fun setListeners() {

        }

        override fun setData(t: ServiceSchedule) {
            binding.vehicleNameText.text = t.title
            val vehicle =
                VehicleFragmentDataManager.getInstance().getVehicleById(t.truckId.toString())
            // If no vehicle matches the truck id, this text is set to null.
            binding.scheduleTypeText.text = vehicle?.vehicleNumber
            // A null recurring flag shows the custom-time label.
            binding.scheduleTitleText.text =
                if (t.recurring == true)
                    ViewUtils.getString(this, R.string.recurring)
                else ViewUtils.getString(this, R.string.custom_time)

            conditionsBinder.bindSchedule(binding.conditionsLayout, t)
        }

        private fun onItemClick(
            adapter: ServiceScheduleAdapter, holder: ScheduleViewHolder,
            it: View
        ) {
            // Uses the position at tap time, so the callback receives whichever schedule the
            // recycled row currently shows.
            adapter.scheduleClickListener.invoke(adapter.getItem(holder.bindingAdapterPosition))
        }
    }
}
