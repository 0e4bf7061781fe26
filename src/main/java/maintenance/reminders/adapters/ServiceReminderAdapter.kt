/*
 * Lists service reminders page by page as compact rows that show a task count and the reminder's
 * conditions. createItemViewHolder inflates each row, and onBindViewHolder feeds the item at that
 * position to ReminderViewHolder.setData. A tap on the row hands the bound reminder to the
 * constructor callback.
 */
package maintenance.reminders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemServiceReminderBinding
import app.extensions.ViewUtils
import app.recycler.BaseViewHolder
import app.reminders.conditions.ReminderConditionBinder
import com.ixlevio.R
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.maintenanceReminders.models.ServiceReminder

class ServiceReminderAdapter(private var reminderClickListener: (ServiceReminder) -> Unit) :
    BasePaginatedListAdapter<ServiceReminder>() {
    /**
     * One binder is shared by every row of this adapter.
     */
    private val conditionsBinder = ReminderConditionBinder()

    override fun createItemViewHolder(
        position: Int,
        viewType: View,
        parent: ViewGroup
    ): BaseViewHolder<ServiceReminder> = ReminderViewHolder(
        ItemServiceReminderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    )

    override fun onBindViewHolder(holder: BaseViewHolder<ServiceReminder>, position: Int) {
        holder.setData(getItem(position))
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_service_reminder
    }

    inner class ReminderViewHolder(private val binding: ItemServiceReminderBinding) :
        BaseViewHolder<ServiceReminder>(binding.root) {
        override fun setListeners() {
        }

        override fun setData(t: ServiceReminder) {
            // ServiceReminderMenuAdapter uses the same row binding and fills these views. This
            // list always hides them, so only the tasks line and the conditions show.
            ViewUtils.hide(binding.reminderTitleTv)
            ViewUtils.hide(binding.vehicleNameTv)
            ViewUtils.hide(binding.optionMenuButton)
            // The colon format string wraps the localized "service tasks" label.
            binding.serviceTasksLabel.text = String.format(
                ViewUtils.getString(this, R.string.str_colon),
                ViewUtils.getString(this, R.string.service_tasks)
            )
            // The count is the number of task ids, so a reminder with three ids shows 3.
            binding.taskCount.text = t.serviceTaskIds?.size.toString()

            conditionsBinder.bindReminder(binding.layoutConditions, t)

            // The listener captures the reminder bound here, so a recycled row is re-pointed on
            // its next bind.
            binding.root.setOnClickListener {
                onItemClick(this@ServiceReminderAdapter, t, it)
            }
        }

        private fun onItemClick(
            adapter: ServiceReminderAdapter, reminder: ServiceReminder,
            it: View
        ) {
            adapter.reminderClickListener.invoke(reminder)
        }
    }
}
