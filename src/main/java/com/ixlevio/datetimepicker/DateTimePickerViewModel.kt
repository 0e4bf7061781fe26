/*
 * Holds the state of a date and time picker screen. A BehaviorSubject of the chosen DateTime feeds
 * onDateTimeEmitted, which writes formatted date and time text and a visibility flag into
 * data-binding observables. handleArgs reads a Bundle to set the zone, the allowed window, the
 * time-picker flag and an optional default date. Until handleArgs runs, both bounds equal the
 * construction instant. updateSelectedDates pushes calendar picks into the subject,
 * validateDateTime checks a value against the window, and createResultIntent packages the
 * selection and zone id.
 */
package com.ixlevio.datetimepicker

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlevio.R
import io.reactivex.subjects.BehaviorSubject
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateTimePickerViewModel(
    private val timeFormatter: TimeFormatter,
    val resources: Resources,
    val userTimezone: String,
) : ViewModel() {
    val selectedDateText = ObservableField<String>()
    val selectedTimeText = ObservableField<String>()
    val hasStartDate = ObservableBoolean()
    val isCompletable = ObservableBoolean()
    val dateFormatter: DateTimeFormatter = DateTimeFormat.mediumDate()
    /**
     * TimeZone.getTimeZone returns GMT for an unknown id; the bound initializers below read this
     * field, so it must stay declared before them.
     */
    internal var timeZone: TimeZone? = TimeZone.getTimeZone(userTimezone)
    /**
     * Holds the current selection and replays the latest value through value; it takes no null
     * emissions.
     */
    internal var defaultDate: BehaviorSubject<DateTime?> = BehaviorSubject.create()
    /**
     * Both bounds start at the same instant in timeZone, so before handleArgs widens them only
     * that instant passes validation.
     */
    internal var minDateTime: DateTime = DateTime.now(DateTimeZone.forTimeZone(timeZone))
    internal var maxDateTime: DateTime = DateTime.now(DateTimeZone.forTimeZone(timeZone))
    val showTimePicker: ObservableField<Boolean> = ObservableField<Boolean>()
    val errorMessage: MutableLiveData<String> = MutableLiveData<String>()


    init {
        // No value exists yet, so nothing fires here; every later emission, from handleArgs or
        // updateSelectedDates, refreshes the text.
        defaultDate.subscribe(
            { date ->
                onDateTimeEmitted(
                    date,
                    selectedDateText,
                    selectedTimeText,
                    hasStartDate
                )
            },
        )
        isCompletable.set(defaultDate!=null)
    }

    /**
     * Both ends are inclusive: a time equal to minDateTime or maxDateTime is accepted.
     */
    private fun isDateTimeValid(time: DateTime) : Boolean{
        var startDateTime = minDateTime
        return (time.compareTo(maxDateTime) <= 0) && (time.compareTo(startDateTime) >= 0)
    }

    fun createResultIntent(): Intent {
        val intent = Intent()
        // With no date chosen, or the chosen one cleared, the extra is a null Long.
        intent.putExtra(KEY_SELECTED_TIME_IN_MILLIS, defaultDate.value?.takeIf { hasStartDate.get() }?.millis)
        intent.putExtra(KEY_TIME_ZONE, timeZone?.id)
        return intent
    }


    fun handleArgs(arguments: Bundle){
        val timeZone = arguments.getString(KEY_TIME_ZONE)
        val minDateTimeInMillis = arguments.getLong(KEY_MIN_DATE_IN_MILLIS,
            minDateTime!!.millis)
        val maxDateTimeInMillis = arguments.getLong(KEY_MAX_DATE_IN_MILLIS,
            maxDateTime!!.millis)
        // TimeZone.getTimeZone falls back to GMT for an unknown id, and a missing key keeps the current zone,
        // so minDateTime and the default date below use the result of that lookup.
        timeZone?.let { this.timeZone = TimeZone.getTimeZone(it) }
        // This exact value is taken as an absolute minimum date; any other value is an offset subtracted from now
        minDateTime = if(minDateTimeInMillis==DateTimePickerActivity.EARLIEST_DATE_MILLIS)DateTime(minDateTimeInMillis,DateTimeZone.forTimeZone(this.timeZone)) else minDateTime.minus(minDateTimeInMillis)
        // For example, an argument of 86400000 allows dates up to one day after construction.
        maxDateTime = maxDateTime.plus(maxDateTimeInMillis)
        // A missing key keeps the current flag, with an unset one read as false.
        showTimePicker.set(arguments.getBoolean(KEY_SHOW_TIME_PICKER, showTimePicker.get() ?: false))
        // getLong returns 0 for a missing key, so without this check a missing default would emit
        // the epoch.
        if (arguments.containsKey(KEY_DEFAULT_TIME_IN_MILLIS)) {
            val timeInMillis = arguments.getLong(KEY_DEFAULT_TIME_IN_MILLIS)
            defaultDate.onNext(DateTime(timeInMillis,DateTimeZone.forTimeZone(this.timeZone)))
        }
    }


     /**
      * Shared by the subject subscriber and updateSelectedDates; null hides the selection and
      * clears both texts.
      */
     fun onDateTimeEmitted(
        time: DateTime?,
        dateText: ObservableField<String>,
        timeText: ObservableField<String>,
        visibility: ObservableBoolean
    ) {
        if (time != null) {
            visibility.set(true)
            dateText.set(dateFormatter.print(time))
            timeText.set(timeFormatter.printTime(time))
        } else {
            visibility.set(false)
            dateText.set(null)
            timeText.set(null)
        }
    }


    fun updateSelectedDates(selectedDates: List<java.util.Date>) {
                // An empty selection clears the fields through onDateTimeEmitted (the subject
                // takes no null, so it keeps the last date, and hasStartDate keeps it out of the
                // result).
                if (selectedDates.isEmpty()) {
            onDateTimeEmitted(null, selectedDateText, selectedTimeText, hasStartDate)
            return
        }
        // Only the first date is used; its wall-clock fields, read in the device zone, are kept
        // and placed in timeZone.
        val selectedDateTime = LocalDateTime(selectedDates.first().time)
            .toDateTime(DateTimeZone.forTimeZone(timeZone))
        // withFields copies the previous selection's time of day onto the new day, so a prior
        // 14:30 with 5 March picked gives 5 March 14:30; no range check happens here.
        val newTime =
            if (defaultDate.hasValue()) selectedDateTime.withFields(defaultDate.value?.toLocalTime()) else selectedDateTime
        defaultDate.onNext(newTime)
            }

    /**
     * On failure the subject keeps its value and only errorMessage changes.
     */
    fun validateAndSetDateTime(dateTime: BehaviorSubject<DateTime?>, newValue: DateTime) {
            if(validateDateTime(newValue)){
                dateTime.onNext(newValue)
        }
    }

    fun validateDateTime(dateTime: DateTime): Boolean{
                if(!isDateTimeValid(dateTime)){
                    // The message takes the minimum first, then the maximum; setting value
                    // directly must happen on the main thread.
                    errorMessage.value = String.format(resources.getString(R.string.invalid_date_message),
                        timeFormatter.printDateTime(minDateTime!!),
                        timeFormatter.printDateTime(maxDateTime!!))
                    return false
                }
                return true
            }

    companion object {
        /**
         * Bundle keys shared by handleArgs, createResultIntent and the screen's callers.
         */
        val KEY_DEFAULT_TIME_IN_MILLIS = "defaultTimeInMillis"
        val KEY_SELECTED_TIME_IN_MILLIS = "selectedTimeInMillis"
        val KEY_DEFAULT_END_TIME_IN_MILLIS = "endTimeInMillis"
        val KEY_MIN_DATE_IN_MILLIS = "minDateInMillis"
        val KEY_MAX_DATE_IN_MILLIS = "maxDateInMillis"
        val KEY_SHOW_TIME_PICKER = "showTimePicker"
        val KEY_MAX_DAY_RANGE = "max_day_range"
        val KEY_TIME_ZONE = "timeZone"

    }
}
