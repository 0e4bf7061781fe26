/*
 * Starts SubReportActivity for a chosen kind of report. The id goes in as a single long extra
 * whose key names the report kind.
 */
package reports.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixlevio.reports.activity.SubReportActivity
import com.ixlevio.reports.model.ReportCardData

class SubReportNavigator {

    /**
     * The bundle holds only the id under the given key, and the passed context starts the activity
     * directly.
     */
    private fun launchReport(context: Context, id: Long, key: String) {
        val b = Bundle().apply { putLong(key, id) }
        Intent(context, SubReportActivity::class.java)
            .apply { putExtras(b) }
            .also(context::startActivity)
    }

    // Maps the report index to the bundle key read by SubReportActivity.
    fun openReport(context: Context, id: Long?, reportId: Int) {
        // A null id returns before any intent is built.
        id ?: return
        // For example, TRIP_REPORT stores the id under "movement_report" and IGNITION_REPORT under
        // "engine_report"; a reportId outside these twelve constants launches nothing.
        when (reportId) {
            ReportCardData.SPEED_DISTANCE_REPORT -> launchReport(context, id, "speed_report")
            ReportCardData.HOURLY_REPORT -> launchReport(context, id, "hourly_report")
            ReportCardData.STOPPAGE_REPORT -> launchReport(context, id, "stoppage_report")
            ReportCardData.TRIP_REPORT -> launchReport(context, id, "movement_report")
            ReportCardData.FUEL_REPORT -> launchReport(context, id, "fuel_report")
            ReportCardData.IGNITION_REPORT -> launchReport(context, id, "engine_report")
            ReportCardData.TEMPERATURE_REPORT -> launchReport(context, id, "temperature_report")
            ReportCardData.COMPRESSOR_REPORT -> launchReport(context, id, "compressor_report")
            ReportCardData.AC_REPORT -> launchReport(context, id, "ac_report")
            ReportCardData.DOOR_REPORT -> launchReport(context, id, "door_report")
            ReportCardData.DRUM_REPORT -> launchReport(context, id, "drum_report")
            ReportCardData.OBD_FUEL_REPORT -> launchReport(context, id, "obd_fuel_report")
            else -> {}
        }
    }
}
