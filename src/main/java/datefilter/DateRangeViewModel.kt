/*
 * Builds the preset date-range choices for a filter screen from an array of code strings, pairing
 * each code with a localized label, a range from the injected calculator and a fixed key text. The
 * calculator is injected from the app-wide component while the view model is being constructed, so
 * construction relies on AppComponentHolder already holding that component. buildDateRanges is the
 * only entry point and reads the calculator on every call.
 */
package datefilter

import android.content.Context
import androidx.lifecycle.ViewModel
import app.di.AppComponentHolder
import com.ixlevio.R
import daterange.DateRangeCalculator
import daterange.RangeSelection
import javax.inject.Inject

/**
 * Takes no constructor parameters, so a default ViewModel factory can create it; its one
 * dependency arrives by field injection instead.
 */
class DateRangeViewModel : ViewModel() {
    /**
     * Filled by the inject call in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dateTimeFilterManager: DateRangeCalculator

    init {
        // Runs during construction, so the calculator is set before any caller can reach
        // buildDateRanges.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    /**
     * The context supplies only the label strings, and every range comes from the calculator at
     * the moment of this call. Output order follows the input array rather than the codes' numeric
     * order, so ["3", "0"] gives last 7 days first and last hour second. An empty array gives an
     * empty list.
     */
    fun buildDateRanges(dateRanges: Array<CharSequence>, context: Context): MutableList<RangeSelection> {
        val ranges = mutableListOf<RangeSelection>()
        // Codes are compared by their string form, so any CharSequence with the text "3" matches.
        // A code the when does not list is skipped without error, and a repeated code adds the
        // same choice twice.
        for (value in dateRanges) {
            // The first RangeSelection argument equals the code parsed as a number, so "16" gives
            // 16 with getLastHours(48), except for "14" and "5". Those two both use Int.MAX_VALUE
            // and the same custom_time label. They differ in range and key: "14" uses
            // getCustomTimeRange with key Custom_Time, and "5" uses getCustomDateRange with key
            // Custom_Date. Each also passes a fifth argument, the calculator's selected custom
            // time or date.
            when (value.toString()) {
                "0" -> ranges.add(
                    RangeSelection(
                        0,
                        context.getString(R.string.last_1_hour),
                        dateTimeFilterManager.getLastOneHour(),
                        "Last_1_Hour"
                    )
                )
                "15" -> ranges.add(
                    RangeSelection(
                        15,
                        context.getString(R.string.last_24_hours),
                        dateTimeFilterManager.getLastHours(24),
                        "Last_24_Hours"
                    )
                )
                "16" -> ranges.add(
                    RangeSelection(
                        16,
                        context.getString(R.string.last_48_hours),
                        dateTimeFilterManager.getLastHours(48),
                        "Last_48_Hours"
                    )
                )
                "11" -> ranges.add(
                    RangeSelection(
                        11,
                        context.getString(R.string.last_6_hours),
                        dateTimeFilterManager.getLastHours(6),
                        "Last_6_Hours"
                    )
                )
                "12" -> ranges.add(
                    RangeSelection(
                        12,
                        context.getString(R.string.last_12_hours),
                        dateTimeFilterManager.getLastHours(12),
                        "Last_12_Hours"
                    )
                )
                "1" -> ranges.add(
                    RangeSelection(
                        1,
                        context.getString(R.string.today),
                        dateTimeFilterManager.getToday(),
                        "Today"
                    )
                )
                "2" -> ranges.add(
                    RangeSelection(
                        2,
                        context.getString(R.string.yesterday),
                        dateTimeFilterManager.getYesterday(),
                        "Yesterday"
                    )
                )
                "9" -> ranges.add(
                    RangeSelection(
                        9,
                        context.getString(R.string.this_week),
                        dateTimeFilterManager.getThisWeek(),
                        "This_Week"
                    )
                )
                "10" -> ranges.add(
                    RangeSelection(
                        10,
                        context.getString(R.string.last_week),
                        dateTimeFilterManager.getLastWeek(),
                        "Last_Week"
                    )
                )
                "3" -> ranges.add(
                    RangeSelection(
                        3,
                        context.getString(R.string.last_7_days),
                        dateTimeFilterManager.getLastSevenDays(),
                        "Last_7_Days"
                    )
                )
                "6" -> ranges.add(
                    RangeSelection(
                        6,
                        context.getString(R.string.last_15_days),
                        dateTimeFilterManager.getLastFifteenDays(),
                        "Last_15_Days"
                    )
                )
                "8" -> ranges.add(
                    RangeSelection(
                        8,
                        context.getString(R.string.this_month),
                        dateTimeFilterManager.getThisMonth(),
                        "This_Month"
                    )
                )
                "7" -> ranges.add(
                    RangeSelection(
                        7,
                        context.getString(R.string.last_month),
                        dateTimeFilterManager.getLastMonth(),
                        "Last_Month"
                    )
                )
                "4" -> ranges.add(
                    RangeSelection(
                        4,
                        context.getString(R.string.last_30_days),
                        dateTimeFilterManager.getLastThirtyDays(),
                        "Last_30_Days"
                    )
                )
                "14" -> ranges.add(
                    RangeSelection(
                        Int.MAX_VALUE,
                        context.getString(R.string.custom_time),
                        dateTimeFilterManager.getCustomTimeRange(),
                        "Custom_Time",
                        dateTimeFilterManager.getSelectedCustomTime()
                    )
                )
                "5" -> ranges.add(
                    RangeSelection(
                        Int.MAX_VALUE,
                        context.getString(R.string.custom_time),
                        dateTimeFilterManager.getCustomDateRange(),
                        "Custom_Date",
                        dateTimeFilterManager.getSelectedCustomDate()
                    )
                )
                "13" -> ranges.add(
                    RangeSelection(
                        13,
                        context.getString(R.string.all_text),
                        dateTimeFilterManager.getAllTime(),
                        "All(From_start_to_till_date)"
                    )
                )
            }
        }
        // A new mutable list on every call, so callers may change it without affecting other
        // results.
        return ranges
    }
}
