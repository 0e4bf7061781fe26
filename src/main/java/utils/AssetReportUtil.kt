package utils

import app.dateformat.DateFormats
import assetinput.AssetInputResponseData
import java.util.Date
import javax.inject.Inject

/**
 * Chart points of an asset report: each reading's time against its fuel or temperature value,
 * in list order.
 */
class AssetReportUtil @Inject constructor() {

    /** The temperature report charts temperature; any other key charts fuel. */
    fun loadChartData(reportKey: String?, data: List<AssetInputResponseData>): List<Pair<String, Float>> {
        val points = ArrayList<Pair<String, Float>>()
        data.forEach { row ->
            val label = row.location?.receivedTs?.let { DateFormats.timeFormat().format(Date(it)) } ?: ""
            val value = if (reportKey == "temperature_report") row.temperatureValue else row.fuelValue
            points.add(label to (value ?: 0f))
        }
        return points
    }
}
