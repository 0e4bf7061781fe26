/*
 * Shows a single header row for one service schedule: its vehicle number, a recurring or
 * custom-time label, a renew banner, its conditions and its task chips. The caller assigns
 * schedule, and onBindViewHolder then passes it to HeaderViewHolder.setData. setData looks up the
 * vehicle by truck id, wires the renew and edit taps to the constructor callbacks, and hands the
 * conditions to the shared ReminderConditionBinder. It then builds a ChipGroupController, which
 * addChipsInLayout fills with task titles on the main dispatcher.
 */
package maintenance.reminders.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ScheduleDetailHeaderBinding
import app.extensions.ViewUtils
import app.dashboard.feature.FeatureGatingManager
import app.recycler.BaseViewHolder
import app.reminders.conditions.ReminderConditionBinder
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.maintenanceReminders.ChipGroupController
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import maintenance.MaintenanceReminderDataManager

class ScheduleDetailHeaderAdapter(
    val renewSubscriptionListener: (Boolean) -> Unit,
    val editScheduleListener: (Boolean) -> Unit
) : ConfigRecyclerAdapter<ScheduleDetailHeaderAdapter.HeaderViewHolder, ServiceSchedule>() {
    val conditionsBinder = ReminderConditionBinder()
    /**
     * While this is null, onBindViewHolder leaves the header's views as inflated.
     */
    var schedule: ServiceSchedule? = null

    /**
     * Resolves each task id of the current schedule to its title, skipping ids that have no title,
     * and passes the titles to the controller in task-id order. The work is launched on the main
     * dispatcher, so the chips are set after setData returns rather than during it.
     */
    fun addChipsInLayout(chipGroupController: ChipGroupController){
        CoroutineScope(Dispatchers.Main).launch {
        val items = ArrayList<String>()
        // Without a schedule or task ids the chip group is set with an empty list
        schedule?.taskIds?.forEach { item ->
            MaintenanceReminderDataManager.getInstance().getServiceTaskTitle(item)?.let {
                items.add(it)
            }
        }
        chipGroupController.setChips(items)
    }
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        schedule?.let { holder.setData(it) }
    }

    /**
     * Always one row, even before schedule is assigned.
     */
    override fun getItemCount() = 1

    inner class HeaderViewHolder(private val binding: ScheduleDetailHeaderBinding) :
        BaseViewHolder<ServiceSchedule>(binding.root) {

        override fun setListeners() {

        }

        override fun setData(t: ServiceSchedule) {
            val vehicle =
                VehicleFragmentDataManager.getInstance().getVehicleById(t.truckId.toString())
            binding.vehicleNumberText.text = vehicle?.vehicleNumber
            binding.scheduleTypeText.text =
                if (t.recurring == true)
                    ViewUtils.getString(this, R.string.recurring)
                else ViewUtils.getString(this, R.string.custom_time)
            // The banner needs a known vehicle that has GPS installed and an expired subscription.
            // An unknown truck id hides it.
            ViewUtils.setVisible(
                binding.renewLayout.renewLayout,
                vehicle != null && vehicle.isGpsInstalled && vehicle.isExpired
            )
            // The renew action is gated only by the general_vehicle_renewal feature flag,
            // separately from the banner's own visibility.
            ViewUtils.setVisible(
                binding.renewLayout.renewSubscriptionTv,
                FeatureGatingManager.getInstance()
                    .isFeatureEnabled("general_vehicle_renewal")
            )

            // Both callbacks always receive true.
            binding.renewLayout.renewSubscriptionTv.setOnClickListener {
                renewSubscriptionListener(true)
            }
            binding.renewLayout.editText.setOnClickListener {
                editScheduleListener(true)
            }

            conditionsBinder.bindSchedule(binding.layoutConditions, t)
            // A new controller is built on every bind, and it is set up before any chips are
            // added.
            val chipGroupController = ChipGroupController(binding.tasksChipGroupLayout)
            chipGroupController.setupViews()
            addChipsInLayout(chipGroupController)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ScheduleDetailHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return HeaderViewHolder(binding)
    }
}
