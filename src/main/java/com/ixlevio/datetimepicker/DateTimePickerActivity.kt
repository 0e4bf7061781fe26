/*
 * Drives the pick through platform dialogs and has no layout of its own. onCreate builds the view
 * model from a formatter, the resources and the zone, and loads the extras once. It then opens the
 * date dialog, or the time dialog when the activity is recreated during the time step. The date
 * dialog hands the day to the view model and then either finishes or moves on to the time step,
 * and the time dialog checks the full instant before finishing. Cancelling either dialog ends the
 * activity, and every error message from the view model restarts the date step.
 */
package com.ixlevio.datetimepicker

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import assetinput.ToastUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Calendar
import java.util.TimeZone

/**
 * Asks for a date (and, when asked for, a time) between the bounds in the extras, and returns it
 * in the result under DateTimePickerViewModel.KEY_SELECTED_TIME_IN_MILLIS. Backing out returns
 * RESULT_CANCELED.
 */
class DateTimePickerActivity : AppCompatActivity() {

    private lateinit var viewModel: DateTimePickerViewModel

    /**
     * True while the time dialog is the current step; it is saved across recreation so the same
     * dialog reopens.
     */
    private var timeStep = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a zone extra the device's default zone is used.
        val timeZoneId = intent.getStringExtra(DateTimePickerViewModel.KEY_TIME_ZONE) ?: TimeZone.getDefault().id
        // A factory is needed for the constructor arguments; after a rotation the provider returns
        // the same view model.
        viewModel = ViewModelProvider(this, DateTimePickerViewModelFactory(TimeFormatter(this), resources, timeZoneId))
            .get(DateTimePickerViewModel::class.java)
        // The view model outlives a rotation, and handleArgs would widen its bounds and reset the
        // picked date again, so only a new one (showTimePicker still unset) reads the extras.
        if (viewModel.showTimePicker.get() == null) viewModel.handleArgs(intent.extras ?: Bundle())
        viewModel.errorMessage.observe(this) { message ->
            ToastUtils.showToast(message)
            showDatePicker()
        }
        if (savedInstanceState?.getBoolean(KEY_TIME_STEP) == true) showTimePicker() else showDatePicker()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_TIME_STEP, timeStep)
    }

    private fun zone(): DateTimeZone = DateTimeZone.forTimeZone(viewModel.timeZone)

    private fun showDatePicker() {
        timeStep = false
        // With no default date the dialog opens on today in the picker's zone.
        val current = viewModel.defaultDate.value ?: DateTime.now(zone())
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance()
            // Calendar.getInstance() uses the device's default zone, so the picked day starts at
            // midnight there.
            picked.set(year, month, day, 0, 0, 0)
            viewModel.updateSelectedDates(listOf(picked.time))
            if (viewModel.showTimePicker.get() == true) showTimePicker() else finishWithDate()
        }, current.year, current.monthOfYear - 1, current.dayOfMonth)
        dialog.datePicker.minDate = viewModel.minDateTime.millis
        dialog.datePicker.maxDate = viewModel.maxDateTime.millis
        // Backing out ends the activity instead of leaving it open with no dialog.
        dialog.setOnCancelListener { cancel() }
        dialog.show()
    }

    private fun showTimePicker() {
        timeStep = true
        val date = viewModel.defaultDate.value ?: DateTime.now(zone())
        val dialog = TimePickerDialog(this, { _, hour, minute ->
            val chosen = date.withTime(hour, minute, 0, 0)
            if (viewModel.validateDateTime(chosen)) {
                viewModel.validateAndSetDateTime(viewModel.defaultDate, chosen)
                finishWithDate()
            }
        }, date.hourOfDay, date.minuteOfHour, true)
        dialog.setOnCancelListener { cancel() }
        dialog.show()
    }

    private fun finishWithDate() {
        setResult(Activity.RESULT_OK, viewModel.createResultIntent())
        finish()
    }

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        /** The earliest date the picker offers when the caller sets no start. */
        const val EARLIEST_DATE_MILLIS = 1483209000000L

        private const val KEY_TIME_STEP = "time_step"

        /**
         * A picker in [timeZone] starting at [selectedTime], bounded by [startTime] and [endTime]
         * (epoch millis, each optional), with a time step when [validateTime].
         */
        @JvmStatic
        fun newDateTimePickerIntent(
            context: Context,
            timeZone: TimeZone,
            selectedTime: Long?,
            startTime: Long?,
            endTime: Long?,
            validateTime: Boolean
        ): Intent {
            // now is read once so both offsets use the same instant. With now at 1,000,000, a
            // startTime of 400,000 gives 600,000 and an endTime of 1,300,000 gives 300,000.
            val now = System.currentTimeMillis()
            return Intent(context, DateTimePickerActivity::class.java).apply {
                putExtra(DateTimePickerViewModel.KEY_TIME_ZONE, timeZone.id)
                selectedTime?.let { putExtra(DateTimePickerViewModel.KEY_DEFAULT_TIME_IN_MILLIS, it) }
                // The view model takes the lower bound as an offset back from now, except for the
                // earliest date itself, and the upper bound as an offset forward from now.
                putExtra(DateTimePickerViewModel.KEY_MIN_DATE_IN_MILLIS, startTime?.let { now - it } ?: EARLIEST_DATE_MILLIS)
                endTime?.let { putExtra(DateTimePickerViewModel.KEY_MAX_DATE_IN_MILLIS, it - now) }
                putExtra(DateTimePickerViewModel.KEY_SHOW_TIME_PICKER, validateTime)
            }
        }
    }
}
