/*
 * Splits report entries into groups by the date string of their start time and returns the groups
 * in date order. groupReports runs three steps in order. groupByDate buckets entries under a
 * DateFormats.dateFormat() string, toGroups wraps each bucket in a collapsed ReportGroup, and
 * sortByDate reorders the groups by parsing the keys back into dates. The result is a
 * LinkedHashMap, so its iteration order carries the sort.
 */
package app.inputreport

import app.dateformat.DateFormats
import java.text.ParseException
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap

class ReportGrouper {

    fun groupReports(inputRequestResponseDataList: List<InputRequestResponseData>): Map<String, ReportGroup> {
        val groupedDataSplitByDates = groupByDate(inputRequestResponseDataList)
        val groups = toGroups(groupedDataSplitByDates)
        return sortByDate(groups)
    }

    /*
        Convert to map of Report group
     */
    private fun toGroups(groupedDataSplitByDates: Map<String, List<InputRequestResponseData>>): Map<String, ReportGroup> {
        // A HashMap loses key order here, and sortByDate restores it afterwards.
        val groupsInMap = HashMap<String, ReportGroup>()
        for (date in groupedDataSplitByDates.keys) {
            val group = ReportGroup()
            group.setDateKey(date)
            group.setExpanded(false)
            group.setItems(groupedDataSplitByDates[date] as List<InputRequestResponseData>)
            groupsInMap[date] = group
        }
        return groupsInMap
    }

    /*
     Create a map of group by date
     */
    private fun groupByDate(
        fuelSensorReports: List<InputRequestResponseData>,
    ): Map<String, List<InputRequestResponseData>> {
        // The TreeMap orders keys as plain strings, which need not match date order. The date
        // order comes from sortByDate.
        val groupedData: MutableMap<String, MutableList<InputRequestResponseData>> = TreeMap()
        for (sensorReport in fuelSensorReports) {
            // An entry with a null start time is filed under the date of epoch 0.
            val date = DateFormats.dateFormat().format(Date(sensorReport.getStartTime() ?: 0))
            if (!groupedData.containsKey(date)) {
                val list: MutableList<InputRequestResponseData> = ArrayList()
                list.add(sensorReport)
                groupedData[date] = list
            } else {
                groupedData[date]?.add(sensorReport)
            }
        }
        return groupedData
    }

    private fun sortByDate(map: Map<String, ReportGroup>): Map<String, ReportGroup> {
        val dates: List<String> = ArrayList(map.keys)
        // The comparator parses both keys. A key that fails to parse throws
        // IllegalArgumentException, which aborts the whole sort.
        Collections.sort(dates) { o1, o2 -> compareDates(o1, o2) }
        val sortedDateMap: MutableMap<String, ReportGroup> = LinkedHashMap()
        for (date in dates) {
            // The !! cannot fail, because every date was taken from map.keys.
            sortedDateMap[date] = map[date]!!
        }
        return sortedDateMap
    }

    private fun compareDates(date1: String, date2: String): Int {
        return try {
            val formats = DateFormats
            val firstDate = formats.dateFormat().parse(date1)
            val secondDate = formats.dateFormat().parse(date2)
            firstDate.compareTo(secondDate)
        } catch (ex: ParseException) {
            throw IllegalArgumentException(ex)
        }
    }

}
