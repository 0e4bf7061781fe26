/*
 * Inflates a card showing a vehicle's report for today: distance, running time, stopped time and,
 * when enabled, idle time. Each createView call builds a new, unattached view from the same
 * TodayReport.
 */
package app.vehicle.expired

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.TodayReport
import app.extensions.show
import app.extensions.millisToSeconds
import app.ui.DateFormatter.formatSeconds
import app.user.UserSession

class TodayReportRenderer(private val todayReport: TodayReport) {
    fun createView(
        inflater: LayoutInflater,
        resources: Resources
    ): View {
        // Inflating with no parent returns the new view itself, unattached; the caller has to add
        // it to a layout.
        val rootView = inflater.inflate(R.layout.view_today_report, null)

        val distanceTV = rootView.findViewById<TextView>(R.id.distance)
        // A null distance shows the "no data" hyphen string instead of a value.
        distanceTV.text = todayReport.distance?.valueUptoOneDecimalWithUnit
            ?: rootView.context.getString(R.string.hyphen_no_data)

        val travelTime = rootView.findViewById<TextView>(R.id.travel_time)
        // Running and stoppage times are in milliseconds and are converted to seconds; a null time
        // leaves the text empty.
        travelTime.text = todayReport.runningTime?.div(1000L)?.let { formatSeconds(it, resources) }

        // Example: a stoppageTime of 90000 ms becomes 90 seconds before formatting.
        val stoppedTime = rootView.findViewById<TextView>(R.id.stopped_time)
        stoppedTime.text = todayReport.stoppageTime?.div(1000L)?.let { formatSeconds(it, resources) }

        // The idle line is filled and shown only when the user's idle-time preference is on; its
        // time goes through millisToSeconds, and a null idlingTime shows the "no value" string
        // after the label.
        if (UserSession.PREFS.isIdleTimeEnabled) {
            (rootView.findViewById<TextView>(R.id.idle_time_tv)).apply {
                text = context.getString(
                    R.string.str_colon_str,
                    context.getString(R.string.idle),
                    todayReport.idlingTime?.let { formatSeconds(millisToSeconds(it), resources) }
                        ?: context.getString(R.string.no_value)
                )
                show(this)
            }
        }

        return rootView
    }
}
