/*
 * Lists service reminders with a per-row options menu whose entries depend on the reminder's
 * status and on the user's maintenance write permission. One CustomPowerMenu is built lazily and
 * shared by all rows. Each time an options button is tapped, the menu is cleared, refilled and
 * shown as a dropdown anchored to that button. The menu entries are lazily created MenuItemModel
 * instances reused across openings, and selections go to the ActionEventSource passed in. Row taps
 * and menu openings report the reminder through the two constructor callbacks.
 */
package maintenance.reminders.adapters

import menu.ActionEventSource
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemServiceReminderBinding
import app.extensions.capitalizeFirst
import app.extensions.ViewUtils
import app.recycler.BaseViewHolder
import app.reminders.conditions.ReminderConditionBinder
import app.ui.AppConfig
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.customviews.powermenu.CustomPowerMenu
import com.ixlevio.common.customviews.powermenu.PowerMenuPosition
import com.ixlevio.maintenanceReminders.models.ReminderStatus
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import permissions.PermissionsManager
import menu.MenuItemModel
import menu.PowerMenuItemRenderer

class ServiceReminderMenuAdapter(
    private val onIconMenuItemClickListener: ActionEventSource<MenuItemModel>,
    private var reminderMenuOpenedListener: (ServiceReminder) -> Unit,
    private var reminderClickListener: (ServiceReminder) -> Unit
) : BasePaginatedListAdapter<ServiceReminder>() {
    private val conditionsBinder = ReminderConditionBinder()

    /**
     * Each entry pairs a localized label with a fixed action key. The first argument is null for
     * all five entries.
     */
    private val viewDetailsItem: MenuItemModel by lazy {
        MenuItemModel(
            null,
            ViewUtils.getString(this, R.string.view_details),
            "SERVICE_REMINDER_VIEW_DETAILS"
        )
    }

    private val editItem: MenuItemModel by lazy {
        MenuItemModel(
            null,
            ViewUtils.getString(this, R.string.edit_text).capitalizeFirst(),
            "SERVICE_REMINDER_EDIT"
        )
    }

    private val deleteItem: MenuItemModel by lazy {
        MenuItemModel(
            null,
            ViewUtils.getString(this, R.string.delete).capitalizeFirst(),
            "SERVICE_REMINDER_DELETE"
        )
    }

    private val viewScheduleItem: MenuItemModel by lazy {
        MenuItemModel(
            null,
            ViewUtils.getString(this, R.string.view_schedule),
            "SERVICE_REMINDER_VIEW_SCHEDULE"
        )
    }

    private val markCompleteItem: MenuItemModel by lazy {
        MenuItemModel(
            null,
            ViewUtils.getString(this, R.string.mark_as_complete),
            "SERVICE_REMINDER_MARK_AS_COMPLETE"
        )
    }

    /**
     * Built from the application context on first use, with no background. Its width is half the
     * screen width, so a 1080-wide screen gives a 540-wide menu.
     */
    private val powerMenu: CustomPowerMenu<*, *> by lazy {
        CustomPowerMenu.PowerMenuBuilder(LocoApplication.getInstance(), PowerMenuItemRenderer())
            .setMenuWidth(AppConfig.getScreenWidth(LocoApplication.getInstance()).toInt() / 2)
            .setShowBackground(false)
            .setPosition(PowerMenuPosition.SHOWUP_TOP_RIGHT)
            .setOnMenuItemClickListener(onIconMenuItemClickListener)
            .build()
    }

    /**
     * Completed reminders have View Details, Edit and Delete.
     */
    private fun buildCompletedMenu() {
        // Clearing first is needed because the same menu instance is reused; without it, entries
        // from the previous opening would accumulate.
        powerMenu.clearItems()
        powerMenu.addItem(viewDetailsItem)
        // A null permissions object counts as not writable, which leaves View Details as the only
        // entry.
        if (PermissionsManager.getMaintenancePermissions()?.isWritable == true) {
            powerMenu.addItem(editItem)
            powerMenu.addItem(deleteItem)
        }
    }

    /**
     * Active reminders have View Details, Mark as Complete and View Schedule.
     */
    private fun buildActiveMenu() {
        powerMenu.clearItems()
        powerMenu.addItem(viewDetailsItem)
        // Without write permission, the active menu holds only View Details and View Schedule.
        if (PermissionsManager.getMaintenancePermissions()?.isWritable == true) {
            powerMenu.addItem(markCompleteItem)
        }
        powerMenu.addItem(viewScheduleItem)
    }

    fun showMenu() {
        powerMenu.dismiss()
    }

    override fun createItemViewHolder(
        position: Int,
        viewType: View,
        parent: ViewGroup
    ): BaseViewHolder<ServiceReminder> = ReminderMenuViewHolder(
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

    inner class ReminderMenuViewHolder(private val binding: ItemServiceReminderBinding) :
        BaseViewHolder<ServiceReminder>(binding.root) {
        override fun setListeners() {
        }

        /**
         * Called from setData, so each bind re-attaches the listener to the recycled button.
         */
        private fun setMenuClickListener() {
            binding.optionMenuButton.setOnClickListener {
                onMenuButtonClick(this@ServiceReminderMenuAdapter, this, it)
            }
        }

        private fun onMenuButtonClick(
            adapter: ServiceReminderMenuAdapter,
            holder: ReminderMenuViewHolder,
            it: View
        ) {
            // The reminder is read at tap time from the holder's current adapter position, not
            // captured at bind. The opened callback fires before the menu is rebuilt and shown.
            val reminder = adapter.getItem(holder.bindingAdapterPosition)
            adapter.reminderMenuOpenedListener.invoke(reminder)
            // Only a status equal to COMPLETED's value gets the completed menu. Every other status
            // gets the active menu.
            if (reminder.status == ReminderStatus.COMPLETED.value) {
                adapter.buildCompletedMenu()
            } else {
                adapter.buildActiveMenu()
            }
            // The refilled entries can change the content's size, so a layout pass is requested
            // before the menu drops down from the tapped button.
            adapter.powerMenu.contentView.requestLayout()
            adapter.powerMenu.showAsDropDown(it)
        }

        override fun setData(t: ServiceReminder) {
            val vehicle =
                VehicleFragmentDataManager.getInstance().getVehicleById(t.truckId.toString())
            binding.reminderTitleTv.text = t.title
            // If no vehicle matches the truck id, the vehicle text is set to null.
            binding.vehicleNameTv.text = vehicle?.vehicleNumber
            binding.serviceTasksLabel.text = String.format(
                ViewUtils.getString(this, R.string.str_colon),
                ViewUtils.getString(this, R.string.service_tasks)
            )
            binding.taskCount.text = t.serviceTaskIds?.size.toString()

            conditionsBinder.bindReminder(binding.layoutConditions, t)

            setMenuClickListener()

            // Unlike the menu button, a row tap reports the reminder captured at this bind.
            binding.root.setOnClickListener {
                onReminderClick(this@ServiceReminderMenuAdapter, t, it)
            }
        }

        private fun onReminderClick(
            adapter: ServiceReminderMenuAdapter,
            reminder: ServiceReminder,
            view: View
        ) {
            adapter.reminderClickListener.invoke(reminder)
        }
    }
}
