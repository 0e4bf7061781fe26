/*
 * Keeps the last picked range's index and label, shows the label on its view, and posts a
 * DatePickerEvent for each pick. The event carries the clamped range, the host and the index. The
 * preset ranges come from DateRangeViewModel.buildDateRanges, using a code list chosen by the
 * report type. A range whose rangeType is Int.MAX_VALUE is custom: it takes two trips to
 * DateTimePickerActivity, one for the start and one for the end, before it is posted. Hosts should
 * set the host, bounds and day limit before a pick, since onRangeSelected reads them at pick time.
 */
package com.ixlevio.common.widget.date_time_picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.DatePickerFragmentBinding
import app.ui.TimeUtils
import com.ixlevio.R
import com.ixlevio.datetimepicker.DateTimePickerActivity
import com.ixlevio.datetimepicker.DateTimePickerViewModel
import datefilter.DatePickerEvent
import datefilter.DateRangeViewModel
import daterange.DateRange
import daterange.RangeSelection
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.TimeZone

/**
 * The date-range field of report and history screens. Tapping it offers the preset ranges; the
 * chosen range is shown and posted on the bus as a DatePickerEvent naming the host screen, so each
 * screen acts only on its own picks. Ranges are clamped to the bounds a host sets.
 */
class DatePickerFragment : Fragment() {

    /** The screen a picker belongs to. */
    enum class Host {
        ALERTS, ALERTS_FILTERS, FUEL_STATISTICS, GENERATE_REPORTS, HISTORY, HOURLY_REPORTS,
        INPUT_REPORTS, MOVEMENTS, PERFORMANCE, WALLET_PASSBOOK
    }

    /** Hourly reports cover at most one day, so they offer only the ranges within a day. */
    enum class ReportType { DEFAULT, HOURLY_REPORTS }

    /**
     * Null until setHost is called; until then the event carries a null host.
     */
    var hostType: Host? = null

    private var reportType = ReportType.DEFAULT

    /**
     * firstParam may be null, meaning no lower bound; secondParam is the upper bound.
     */
    private var bounds: DateRange<Long?, Long>? = null

    /**
     * Null means there is no limit on the span.
     */
    private var maxDays: Int? = null

    /**
     * Non-null only between onCreateView and onDestroyView; picks made outside that window still
     * post events but update no text.
     */
    private var binding: DatePickerFragmentBinding? = null

    private val viewModel: DateRangeViewModel by lazy { ViewModelProvider(this)[DateRangeViewModel::class.java] }

    fun setHost(host: Host?) {
        hostType = host
    }

    fun setPickerHost(host: Host?) = setHost(host)

    fun setReportType(type: ReportType) {
        reportType = type
    }

    /** Ranges picked later start no earlier than the first value and end no later than the second. */
    fun setMaxAndMinDateInDatePickerDialog(dateRange: DateRange<Long?, Long>?) {
        bounds = dateRange
    }

    /** Same as setMaxAndMinDateInDatePickerDialog. */
    fun setTimeRange(dateRange: DateRange<Long?, Long>?) = setMaxAndMinDateInDatePickerDialog(dateRange)

    /** Ranges picked later span at most this many days (their start moves up to fit). */
    fun setMaxDayRange(days: Int) {
        maxDays = days
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = DatePickerFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        // Restores a label that was picked before the view existed or before it was recreated.
        viewBinding.dateText.text = selectedLabel
        viewBinding.root.setOnClickListener { showRanges() }
        return viewBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Index of the last range picked (0 until one is). */
    var selectedPosition: Int = 0
        private set

    /** Label of the last range picked, shown once the view exists when it was picked before. */
    private var selectedLabel: CharSequence? = null

    /** Picks the range at [index] as a tap on it would; no-op before the picker is attached. */
    fun selectItem(index: Int) {
        val context = context ?: return
        // Builds the list afresh on each call, and an index past its end does nothing. A custom
        // entry is posted with its own preset range rather than opening the picker.
        viewModel.buildDateRanges(rangeCodes(), context).getOrNull(index)?.let { onRangeSelected(it, index) }
    }

    /** Picks the range at [position] again, then runs [onSelected]. */
    fun selectPosition(position: Int, onSelected: () -> Unit) {
        selectItem(position)
        onSelected()
    }

    /** Whether the range at [index] is a custom one (its bounds were picked by hand, not preset). */
    fun isCustomItemAt(index: Int): Boolean {
        val context = context ?: return false
        // Int.MAX_VALUE as rangeType marks the custom entry, the same test showRanges uses.
        return viewModel.buildDateRanges(rangeCodes(), context).getOrNull(index)?.rangeType == Int.MAX_VALUE
    }

    /**
     * The order of the codes is the order shown, so selectedPosition indexes into this list;
     * reordering it changes which range a given index picks.
     */
    private fun rangeCodes(): Array<CharSequence> =
        if (reportType == ReportType.HOURLY_REPORTS) arrayOf("0", "11", "12", "15", "1", "2")
        else arrayOf("1", "2", "9", "10", "3", "6", "8", "7", "4", "13", "14")

    private fun showRanges() {
        val context = context ?: return
        val ranges = viewModel.buildDateRanges(rangeCodes(), context)
        AlertDialog.Builder(context)
            .setItems(ranges.map { it.label ?: "" }.toTypedArray()) { dialog, index ->
                if (ranges[index].rangeType == Int.MAX_VALUE) pickCustom(ranges[index], index) else onRangeSelected(ranges[index], index)
                dialog.dismiss()
            }
            .show()
    }

    /** The custom range being picked, its index in the list, and its start once picked. */
    private var custom: RangeSelection? = null
    /**
     * Kept so the finished custom pick reports the index of the entry that started it.
     */
    private var customIndex = 0
    /**
     * Null while the start is still being picked; once set, the next result is taken as the end.
     */
    private var customStart: Long? = null

    /** Custom time: its start, then its end, each picked (date, then time) in the date-time picker. */
    private fun pickCustom(selection: RangeSelection, index: Int) {
        custom = selection
        customIndex = index
        // Resetting the start makes this pick begin at the first step even if an earlier one was
        // abandoned.
        customStart = null
        // The entry's end preselects the picker, and its start is the earliest time allowed.
        openDateTimePicker(selection.endRange?.firstParam, selection.startRange?.firstParam)
    }

    /** The picker within [earliest] and now, in the user's timezone; its pick comes back to onActivityResult. */
    private fun openDateTimePicker(selected: Long?, earliest: Long?) {
        // Uses the user's chosen timezone, not the device's, so the picked days match the labels
        // built in customLabel.
        val timezone = TimeZone.getTimeZone(TimeUtils.getUserTimezone())
        startActivityForResult(
            DateTimePickerActivity.newDateTimePickerIntent(requireContext(), timezone, selected, earliest, System.currentTimeMillis(), true),
            REQUEST_DATE_TIME
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selection = custom
        // Results for other requests, or arriving with no custom pick in progress, are ignored.
        if (requestCode != REQUEST_DATE_TIME || selection == null) return
        // A missing extra, or one that is not a Long, counts as no pick.
        val picked = (data?.extras?.get(DateTimePickerViewModel.KEY_SELECTED_TIME_IN_MILLIS) as? Long)
        // Cancelling either step abandons the whole custom range.
        if (resultCode != Activity.RESULT_OK || picked == null) {
            custom = null
            return
        }
        val start = customStart
        if (start == null) {
            // the end is picked from the start on
            customStart = picked
            // The second picker opens at the start time and allows nothing before it.
            openDateTimePicker(picked, picked)
            return
        }
        custom = null
        // The new selection keeps the entry's type and key, with a label and a range built from
        // the two picks.
        onRangeSelected(RangeSelection(selection.rangeType, customLabel(start, picked), DateRange(start, picked), selection.key), customIndex)
    }

    private fun customLabel(start: Long, end: Long): String {
        val zone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(TimeUtils.getUserTimezone()))
        val date = DateTimeFormat.mediumDate()
        val time = DateTimeFormat.shortTime()
        return getString(R.string.str_s_str_hyphen_str_s_str, date.print(DateTime(start, zone)), time.print(DateTime(start, zone)),
            date.print(DateTime(end, zone)), time.print(DateTime(end, zone)))
    }

    private fun onRangeSelected(selection: RangeSelection, index: Int) {
        // A selection with no range is dropped, without updating the view or posting an event.
        val range = selection.startRange ?: return
        val minimum = bounds?.firstParam
        val maximum = bounds?.secondParam
        val start = if (minimum != null && range.firstParam < minimum) minimum else range.firstParam
        // Each end is clamped on its own; e.g. bounds 100..500 and a range of 50..600 give
        // 100..500.
        val end = if (maximum != null && range.secondParam > maximum) maximum else range.secondParam
        // E.g. maxDays 7 puts earliest at end minus 7 days. A later start is kept, and an earlier
        // one moves up to earliest.
        val earliest = maxDays?.let { end - java.util.concurrent.TimeUnit.DAYS.toMillis(it.toLong()) }
        selectedPosition = index
        selectedLabel = selection.label
        binding?.dateText?.text = selection.label
        // Posted even when the view is gone, since only the label update needs the binding.
        EventBus.getDefault().post(DatePickerEvent("date_range_selected", DateRange(if (earliest != null && start < earliest) earliest else start, end), hostType, index))
    }

    private companion object {
        /** The date-time picker's request code (as AppNavigator.openDateTimePicker asks it). */
        const val REQUEST_DATE_TIME = 556
    }
}
