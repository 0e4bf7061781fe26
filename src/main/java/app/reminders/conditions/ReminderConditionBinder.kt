/*
 * Fills a ConditionsBinding layout with the conditions of a maintenance reminder or of a service
 * schedule. Each public method starts by hiding the three condition rows (time, mileage, engine
 * running). It then looks up the vehicle by truck id through the VehicleFragmentDataManager
 * singleton and shows a row only for each condition it renders. When that vehicle has GPS
 * installed and is expired, only time conditions are rendered and the GPS-expired label is shown.
 * bindReminder shows either a completed reminder's service record or each condition's progress,
 * with overdue highlighting. bindSchedule shows a recurring schedule's intervals joined by "or"
 * separators, or an instance count for a non-recurring one.
 */
package app.reminders.conditions

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.ConditionsBinding
import app.databinding.ReminderConditionRowBinding
import app.extensions.*
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.maintenanceReminders.models.ReminderConditionKindEnum
import com.ixlevio.maintenanceReminders.models.ReminderStatus
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import java.util.Date
import app.dateformat.DateFormats

/**
 * Shared binding logic for displaying reminder and scheduler conditions.
 */
class ReminderConditionBinder {

    /**
     * Fills the two placeholders of str_s_str with the number and ReminderFormatter's label for
     * the unit. If either input is null it returns an empty string, not null, so callers still
     * pass it on and it overwrites the row's value text.
     */
    private fun formatConditionValue(context: Context, value: Long?, unit: Int?): String {
        return if (value != null && unit != null) {
            context.getString(R.string.str_s_str).format(value, ReminderFormatter.unitLabel(unit))
        } else {
            ""
        }
    }

    /**
     * Styles one row in one of two ways: as over its limit when the reminder's overdue cause is
     * this row's kind, or as a normal "from now" value otherwise. A null formattedValue leaves the
     * value text untouched, which the time row relies on because its date is written before this
     * call.
     */
    private fun bindConditionValue(
        causedBy: Int?,
        kind: ReminderConditionKindEnum,
        binding: ReminderConditionRowBinding,
        formattedValue: String?,
    ) {
        // A null cause never matches, so a reminder without an overdue cause shows every row as
        // normal. For example, a cause equal to BY_MILEAGE.enumValue turns only the mileage row to
        // stopped_color, while the engine row stays listprimary_black.
        if (causedBy != null && causedBy == kind.enumValue) {
            formattedValue?.let {
                binding.valueTv.text = binding.root.context.getString(R.string.plus_s_str).format(it)
            }
            binding.valueTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.stopped_color))
            binding.conditionMessageTv.text = stringFor(R.string.over_set_limit)
        } else {
            formattedValue?.let { binding.valueTv.text = it }
            binding.valueTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.listprimary_black))
            binding.conditionMessageTv.text = stringFor(R.string.from_now)
        }
    }

    /**
     * The colour comes from the status mapped through ReminderStatus.fromStatus, while the text is
     * built from the raw status number.
     */
    private fun bindReminderStatus(view: TextView, status: Int) {
        view.setTextColor(ReminderFormatter.statusColor(ReminderStatus.fromStatus(status)))
        view.text = ReminderFormatter.statusText(status)
    }

    fun bindReminder(layoutBinding: ConditionsBinding, reminder: ServiceReminder) {
        val conditions = reminder.conditions
        val vehicle: Vehicle? = VehicleFragmentDataManager.getInstance()
            .getVehicleById(reminder.truckId.toString())

        // Hiding everything first means a row stays hidden unless a condition or a service-record
        // field below explicitly shows it.
        layoutBinding.instancesTv.hide()
        layoutBinding.reminderConditionByTime.root.hide()
        layoutBinding.reminderConditionByMileage.root.hide()
        layoutBinding.reminderConditionByEngineHours.root.hide()

        // A completed reminder ignores its conditions and shows what was recorded at service time.
        // If its serviceRecord is null, every row stays hidden.
        if (reminder.status == ReminderStatus.COMPLETED.value) {
            // The time row is reused for the service date, with its name and message hidden so
            // only the date is visible.
            reminder.serviceRecord?.let { record ->
                record.servicedOn?.let { date ->
                    layoutBinding.reminderConditionByTime.valueTv.text =
                        DateFormats.dateTimeFormat().format(Date(date.toLocalMillis()))
                    layoutBinding.reminderConditionByTime.root.show()
                    layoutBinding.reminderConditionByTime.conditionNameTv.hide()
                    layoutBinding.reminderConditionByTime.conditionMessageTv.hide()
                    layoutBinding.reminderConditionByTime.valueTv.setTextColor(
                        ContextCompat.getColor(layoutBinding.root.context, R.color.listprimary_black)
                    )
                }
                // The mileage row is reused for the odometer. The reading is formatted with
                // record.odometerUnit as given, not through ReminderFormatter.unitLabel.
                record.odometerReading?.let {
                    val mileageText = layoutBinding.root.context.getString(R.string.str_s_str)
                        .format(record.odometerReading, record.odometerUnit)
                    layoutBinding.reminderConditionByMileage.root.show()
                    layoutBinding.reminderConditionByMileage.conditionNameTv.hide()
                    layoutBinding.reminderConditionByMileage.valueTv.text = mileageText
                    layoutBinding.reminderConditionByMileage.conditionMessageTv.text =
                        stringFor(R.string.odometer_reading)
                    layoutBinding.reminderConditionByMileage.valueTv.setTextColor(
                        ContextCompat.getColor(layoutBinding.root.context, R.color.listprimary_black)
                    )
                }
                // The rows here are not alternatives, so both separators are hidden.
                layoutBinding.reminderConditionByTime.orTv.hide()
                layoutBinding.reminderConditionByMileage.orTv.hide()
            }
        } else if (conditions != null) {
            // Each condition writes into the row for its kind. A second condition of the same kind
            // overwrites the first, and a kind matching no branch is skipped. When no vehicle is
            // found, the GPS test is false and every kind is shown.
            conditions.forEach { condition ->
                val formattedValue = formatConditionValue(
                    layoutBinding.root.context,
                    condition.elapsedDiff,
                    condition.unit
                )
                arrayListOf<Any>()

                // Only time-based conditions are shown for vehicles whose GPS has expired
                if (condition.kind == ReminderConditionKindEnum.BY_TIME.enumValue ||
                    !(vehicle != null && vehicle.isGpsInstalled && vehicle.isExpired)
                ) {
                    when (condition.kind) {
                        ReminderConditionKindEnum.BY_TIME.enumValue -> {
                            layoutBinding.reminderConditionByTime.root.show()
                            // The second argument is true only when the reminder has fewer than
                            // two conditions.
                            layoutBinding.reminderConditionByTime.conditionNameTv.setTextState(
                                false,
                                conditions.size < 2
                            )

                            // The time row shows the condition's target date rather than
                            // formattedValue. It passes null to bindConditionValue so the date is
                            // kept and only the colour and message change. If value is null, the
                            // row is shown without a new value text.
                            condition.value?.let {
                                layoutBinding.reminderConditionByTime.valueTv.text =
                                    DateFormats.dateTimeFormat().format(
                                        Date(it.toLocalMillis())
                                    )
                                bindConditionValue(
                                    reminder.overdueCausedKind,
                                    ReminderConditionKindEnum.BY_TIME,
                                    layoutBinding.reminderConditionByTime,
                                    null
                                )
                            }
                            // This hides the message that bindConditionValue just set, so an
                            // overdue time row is marked only by its colour.
                            layoutBinding.reminderConditionByTime.conditionMessageTv.hide()
                            layoutBinding.reminderConditionByTime.orTv.hide()
                        }

                        // The mileage row shows the elapsed difference. When elapsedDiff or unit
                        // is null, the empty string is written, and when overdue it goes through
                        // plus_s_str.
                        ReminderConditionKindEnum.BY_MILEAGE.enumValue -> {
                            layoutBinding.reminderConditionByMileage.root.show()
                            layoutBinding.reminderConditionByMileage.conditionNameTv.text =
                                stringFor(R.string.mileage)

                            bindConditionValue(
                                reminder.overdueCausedKind,
                                ReminderConditionKindEnum.BY_MILEAGE,
                                layoutBinding.reminderConditionByMileage,
                                formattedValue
                            )

                            layoutBinding.reminderConditionByMileage.conditionNameTv.show()
                            layoutBinding.reminderConditionByMileage.orTv.hide()
                        }

                        // Unlike the mileage row, conditionNameTv is not explicitly shown here, so
                        // its visibility is whatever the layout already has.
                        ReminderConditionKindEnum.BY_ENGINE_RUNNING.enumValue -> {
                            layoutBinding.reminderConditionByEngineHours.root.show()
                            layoutBinding.reminderConditionByEngineHours.conditionNameTv.text =
                                stringFor(R.string.engine_running)

                            bindConditionValue(
                                reminder.overdueCausedKind,
                                ReminderConditionKindEnum.BY_ENGINE_RUNNING,
                                layoutBinding.reminderConditionByEngineHours,
                                formattedValue
                            )

                            layoutBinding.reminderConditionByEngineHours.orTv.hide()
                        }
                    }
                }
            }
        }

        // This uses the same vehicle test that filters out non-time conditions above, so the label
        // is visible exactly when those rows were suppressed.
        layoutBinding.gpsExpiredTv.setVisible(
            vehicle != null && vehicle.isGpsInstalled && vehicle.isExpired
        )

        // Both the view and the status must be non-null, otherwise the status view is left as it
        // was.
        layoutBinding.reminderStatusTv?.let { tv ->
            reminder.status?.let { status ->
                tv.show()
                bindReminderStatus(tv, status)
            }
        }
    }

    fun bindSchedule(
        layoutBinding: ConditionsBinding,
        schedule: ServiceSchedule,
    ) {
        // Schedules have no status, so the status view is always hidden here.
        layoutBinding.reminderStatusTv.hide()
        val vehicle: Vehicle? = VehicleFragmentDataManager.getInstance()
            .getVehicleById(schedule.truckId.toString())

        layoutBinding.gpsExpiredTv.setVisible(
            vehicle != null && vehicle.isGpsInstalled && vehicle.isExpired
        )

        layoutBinding.reminderConditionByTime.root.hide()
        layoutBinding.reminderConditionByMileage.root.hide()
        layoutBinding.reminderConditionByEngineHours.root.hide()

        // A null or false recurring flag takes the else branch and shows an instance count instead
        // of intervals.
        if (schedule.recurring == true) {
            layoutBinding.conditionsLl.show()
            layoutBinding.instancesTv.hide()

            // An empty list returns with all rows hidden. A null list continues, and the null-safe
            // chain below then does nothing.
            if (schedule.conditions?.isEmpty() == true) return

            // Only the first condition set's values are displayed, and any further sets are
            // ignored.
            schedule.conditions?.firstOrNull()?.values?.forEach { condition ->
                // Only time-based conditions are shown for vehicles whose GPS has expired
                if (condition.kind == ReminderConditionKindEnum.BY_TIME.enumValue ||
                    !(vehicle != null && vehicle.isGpsInstalled && vehicle.isExpired)
                ) {
                    // Here the formatted number is the interval value, not an elapsed difference
                    // as in bindReminder.
                    val formattedValue = formatConditionValue(
                        layoutBinding.root.context,
                        condition.value,
                        condition.unit
                    )

                    // A separator appears on a row only when another row it pairs with is already
                    // visible, and a later condition re-checks the separators of rows already
                    // shown. For example, with values [MILEAGE, TIME], mileage is shown first with
                    // its separator hidden because the time row is still hidden. Then the time
                    // step makes the mileage separator visible.
                    when (condition.kind) {
                        ReminderConditionKindEnum.BY_TIME.enumValue -> {
                            layoutBinding.reminderConditionByTime.root.show()
                            layoutBinding.reminderConditionByTime.conditionMessageTv.hide()
                            layoutBinding.reminderConditionByTime.conditionNameTv.text =
                                stringFor(R.string.every)
                            layoutBinding.reminderConditionByTime.valueTv.text = formattedValue

                            // The time row's separator is always hidden, so the time row never
                            // gets an "or" of its own.
                            layoutBinding.reminderConditionByTime.orTv.hide()
                            layoutBinding.reminderConditionByMileage.orTv.setVisible(
                                layoutBinding.reminderConditionByMileage.root.visibility == View.VISIBLE
                            )
                            layoutBinding.reminderConditionByEngineHours.orTv.setVisible(
                                layoutBinding.reminderConditionByEngineHours.root.visibility == View.VISIBLE
                            )
                        }

                        ReminderConditionKindEnum.BY_MILEAGE.enumValue -> {
                            layoutBinding.reminderConditionByMileage.root.show()
                            layoutBinding.reminderConditionByMileage.orTv.setVisible(
                                layoutBinding.reminderConditionByTime.root.visibility == View.VISIBLE
                            )
                            layoutBinding.reminderConditionByMileage.orTv.apply {
                                text = text.toString().formatOrText()
                            }
                            // In schedule rows the kind label goes into conditionMessageTv and
                            // "every" into conditionNameTv. This is the reverse of bindReminder,
                            // which puts the kind into conditionNameTv.
                            layoutBinding.reminderConditionByMileage.conditionMessageTv.text =
                                stringFor(R.string.mileage)
                            layoutBinding.reminderConditionByMileage.conditionNameTv.text =
                                stringFor(R.string.every)
                            layoutBinding.reminderConditionByMileage.valueTv.text = formattedValue
                            layoutBinding.reminderConditionByEngineHours.orTv.setVisible(
                                layoutBinding.reminderConditionByEngineHours.root.visibility == View.VISIBLE
                            )
                        }

                        ReminderConditionKindEnum.BY_ENGINE_RUNNING.enumValue -> {
                            layoutBinding.reminderConditionByEngineHours.root.show()
                            // The engine row's separator depends on either of the other two rows
                            // being visible, since the engine row is checked against both.
                            layoutBinding.reminderConditionByEngineHours.orTv.setVisible(
                                layoutBinding.reminderConditionByTime.root.visibility == View.VISIBLE ||
                                    layoutBinding.reminderConditionByMileage.root.visibility == View.VISIBLE
                            )
                            layoutBinding.reminderConditionByEngineHours.orTv.apply {
                                text = text.toString().formatOrText()
                            }
                            layoutBinding.reminderConditionByEngineHours.conditionMessageTv.text =
                                stringFor(R.string.engine_running)
                            layoutBinding.reminderConditionByEngineHours.conditionNameTv.text =
                                stringFor(R.string.every)
                            layoutBinding.reminderConditionByEngineHours.valueTv.text = formattedValue
                        }
                    }
                }
            }
        } else {
            // For a non-recurring schedule the condition rows are replaced by a count of its
            // condition sets, filled into no_of_instances.
            layoutBinding.conditionsLl.hide()
            layoutBinding.instancesTv.show()
            layoutBinding.instancesTv.text = stringFor(R.string.no_of_instances)
                .format(schedule.conditions?.size)
        }
    }
}
