/*
 * Turns reminder status and condition-unit codes into display values: a colour int for a status,
 * and localized strings for a status or a unit. Each method runs its input through a when over the
 * enum and falls back to a neutral value, light grey or an empty string, for anything unmatched.
 */
package app.reminders.conditions

import androidx.core.content.ContextCompat
import app.extensions.ViewUtils
import app.extensions.capitalizeFirst
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.maintenanceReminders.models.ReminderConditionUnitEnum
import com.ixlevio.maintenanceReminders.models.ReminderStatus

object ReminderFormatter {

    /**
     * Colours are resolved against the application instance, so no UI context is needed. A null
     * status, or any status other than the three listed, gets the light grey.
     */
    fun statusColor(status: ReminderStatus?): Int {
        return when(status){
            ReminderStatus.COMPLETED -> ContextCompat.getColor(LocoApplication.getInstance() , R.color.running_color)
            ReminderStatus.OVERDUE -> ContextCompat.getColor(LocoApplication.getInstance() , R.color.stopped_color)
            ReminderStatus.UPCOMING -> ContextCompat.getColor(LocoApplication.getInstance() , R.color.awaiting_data_color)
            else -> ContextCompat.getColor(LocoApplication.getInstance() , R.color.smalltext_lightgrey)
        }
    }
    /**
     * The raw int goes through ReminderStatus.fromStatus first. INITIATED shares the upcoming
     * label, and any other result yields an empty string.
     */
    fun statusText(status: Int): String {
        return when(ReminderStatus.fromStatus(status)){
            ReminderStatus.COMPLETED-> ViewUtils.getString(this,R.string.completed)
            ReminderStatus.OVERDUE-> ViewUtils.getString(this,R.string.overdue)
            ReminderStatus.UPCOMING,ReminderStatus.INITIATED-> ViewUtils.getString(this,R.string.upcoming)
            else -> ""
        }
    }

    /**
     * Each label is trimmed and has its first letter capitalized, so every unit renders in one
     * form. An unmatched code gives an empty string.
     */
    fun unitLabel(unit: Int): String {
        return when(ReminderConditionUnitEnum.fromUnitEnum(unit)) {
            ReminderConditionUnitEnum.DAYS -> ViewUtils.getString(this, R.string.days)
                .trim().capitalizeFirst()

            ReminderConditionUnitEnum.KM -> ViewUtils.getString(this, R.string.km_string)
                .trim().capitalizeFirst()

            ReminderConditionUnitEnum.MILES -> ViewUtils.getString(this, R.string.miles)
                .trim().capitalizeFirst()

            ReminderConditionUnitEnum.MONTHS -> ViewUtils.getString(this, R.string.months)
                .trim().capitalizeFirst()

            ReminderConditionUnitEnum.WEEKS -> ViewUtils.getString(this, R.string.weeks)
                .trim().capitalizeFirst()

            ReminderConditionUnitEnum.YEARS -> ViewUtils.getString(this, R.string.year)
                .trim().capitalizeFirst()

            ReminderConditionUnitEnum.HOURS -> ViewUtils.getString(this, R.string.hours_short)
                .trim().capitalizeFirst()

            else -> ""
        }
    }
}
