/*
 * Builds the picker's constraints from the given validators, opens the picker on currentDate and
 * reports only a confirmed choice. The positive button calls onDateSelected; cancelling or
 * dismissing calls nothing.
 */
package assetinput

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * Opens the material date picker on a day and hands back the day the user confirms (UTC millis
 * of its start); the validators limit which days can be picked.
 */
object DatePickerHelper {

    fun show(
        fm: FragmentManager,
        currentDate: Long,
        validators: List<CalendarConstraints.DateValidator> = emptyList(),
        onDateSelected: (Long) -> Unit
    ) {
        // allOf makes a day selectable only when every validator accepts it, so the default empty
        // list refuses no day.
        val constraints = CalendarConstraints.Builder()
            .setValidator(CompositeDateValidator.allOf(validators))
            .build()
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(currentDate)
            .setCalendarConstraints(constraints)
            .build()
        picker.addOnPositiveButtonClickListener { selection -> onDateSelected(selection) }
        picker.show(fm, "date_picker")
    }
}
