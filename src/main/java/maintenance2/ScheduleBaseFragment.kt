/*
 * Gives schedule screens a shared toolbar-title update that shows either add or edit wording, and
 * does nothing when the host is any other activity.
 */
package maintenance2

import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.maintenanceReminders.activities.AddServiceScheduleNavigationActivity

abstract class ScheduleBaseFragment : BaseNavigationFragment() {

    fun updateTitle(isEditable: Boolean) {
        val activity = requireActivity()
        if (activity is AddServiceScheduleNavigationActivity) {
            // If isEditable is false, the add wording is used; if it is true, the edit wording is
            // used.
            val title = if (!isEditable) {
                activity.getString(R.string.add_schedule)
            } else {
                activity.getString(R.string.edit_schedule)
            }
            activity.setToolbarTitle(title)
        }
    }
}
