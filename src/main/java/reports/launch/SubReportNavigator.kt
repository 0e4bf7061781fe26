package reports.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixlevio.reports.activity.SubReportActivity

class SubReportNavigator {

    private fun launchReport(context: Context, id: Long, key: String) {
        // SubReportActivity tells which report to show by which key holds the id.
        val b = Bundle().apply { putLong(key, id) }
        Intent(context, SubReportActivity::class.java)
            .apply { putExtras(b) }
            .also(context::startActivity)
    }

    // Maps the report index to the bundle key read by SubReportActivity.
    fun openReport(context: Context, id: Long?, reportId: Int) {
        // A null id launches nothing.
        id ?: return
        // Indexes outside 0 to 11 are ignored without launching anything.
        when (reportId) {
            0 -> launchReport(context, id, "speed_report")
            1 -> launchReport(context, id, "hourly_report")
            2 -> launchReport(context, id, "stoppage_report")
            3 -> launchReport(context, id, "movement_report")
            4 -> launchReport(context, id, "fuel_report")
            5 -> launchReport(context, id, "engine_report")
            6 -> launchReport(context, id, "temperature_report")
            7 -> launchReport(context, id, "compressor_report")
            8 -> launchReport(context, id, "ac_report")
            9 -> launchReport(context, id, "door_report")
            10 -> launchReport(context, id, "drum_report")
            11 -> launchReport(context, id, "obd_fuel_report")
            else -> {}
        }
    }
}
