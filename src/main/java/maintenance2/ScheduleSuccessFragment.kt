/*
 * Shows a success dialog after a service schedule is saved, and one flag argument decides whether
 * the wording and the posted event describe an update or a creation. loadContent sets the title,
 * subtitle and icon, and adds a button whose click runs onPrimaryAction. That action posts the
 * matching event on the default EventBus and then pops the navigation back stack.
 */
package maintenance2

import androidx.navigation.fragment.findNavController
import android.os.Bundle
import com.ixlevio.R
import com.ixlevio.fuel.BaseServiceDashboardDialog
import com.ixlevio.maintenanceReminders.models.ServiceScheduleEvent
import org.greenrobot.eventbus.EventBus

class ScheduleSuccessFragment : BaseServiceDashboardDialog() {

    companion object {
        fun newInstance(isEditService: Boolean): ScheduleSuccessFragment {
            return ScheduleSuccessFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        "key_edit_service_schedule", isEditService
                    )
                }
            }
        }
    }

    override fun loadContent() {
        setTitle(
            if (arguments?.getBoolean("key_edit_service_schedule") == true) {
                getString(R.string.reminder_schedule_updated)
            } else {
                getString(R.string.reminder_schedule_created)
            }
        )
        showSubtitle(getString(R.string.you_will_redirected_to_a_schedule_list))
        showIcon(R.drawable.ic_greenbg_tickmark)
        // The button only delegates, so pressing it posts the same event as any other call to
        // onPrimaryAction.
        showActionButton(getString(R.string.got_it)) {
            onPrimaryAction()
        }
    }

    /**
     * Listeners tell an update from a create only by this event string; the event is posted before
     * popBackStack runs.
     */
    override fun onPrimaryAction() {
        if (arguments?.getBoolean("key_edit_service_schedule") == true)
            EventBus.getDefault().post(ServiceScheduleEvent("SCHEDULE_UPDATED_SUCCESS"))
        else
            EventBus.getDefault().post(ServiceScheduleEvent("SCHEDULE_CREATED_SUCCESS"))

        findNavController().popBackStack()
    }
}
