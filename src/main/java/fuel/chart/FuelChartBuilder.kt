/*
 * Configures MPAndroidChart charts for fuel and report screens: bar charts from label lists or
 * grouped report items, a filled line chart from label and value pairs, and a combined chart that
 * overlays a fuel level line on refuel and theft scatter points. The public methods build entries
 * and hand them to private helpers. These helpers style data sets and axes, attach data, listeners
 * and markers, and then invalidate the chart. When ViewUtils.isRtl reports right-to-left, the bar
 * and line paths reverse the caller's label list in place and swap which y axis is styled and
 * which is disabled. prepareAssetLineChart builds entries on the Default dispatcher and
 * loadLineChartData applies them on Main, while the other drawing methods run on the caller's
 * thread. The builder holds no state between calls.
 */
package fuel.chart

import android.content.Context
import javax.inject.Inject
import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.core.content.ContextCompat
import app.extensions.ViewUtils
import app.inputreport.ReportGroup
import groups.ItemGroup as ReportConfig
import app.ui.ColorUtils
import app.ui.toFloatValue
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.ixlevio.R
import com.ixlevio.sensor.model.FuelChartLegendModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui2.CustomMarkerView
import ui2.FuelChartMarker
import java.util.ArrayList
import java.util.LinkedHashMap

class FuelChartBuilder @Inject constructor() {

    /**
     * Builds the line data set for fuel levels. Point values are drawn through FuelValueFormatter,
     * so each point shows its litre text, and the highlight line is dashed 10 on and 5 off.
     */
    private fun createFuelDataSet(context: Context, entries: List<Entry>): LineDataSet {
        val lineDataSet = LineDataSet(entries, FuelChartType.FUEL.label)
        lineDataSet.color = ContextCompat.getColor(context, R.color.smalltext_lightgrey)
        lineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
        lineDataSet.valueTextColor = ColorUtils.getPrimaryColor()

        lineDataSet.valueTextSize = 12f
        lineDataSet.highLightColor = ContextCompat.getColor(context, R.color.smalltext_lightgrey)
        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f)
        lineDataSet.valueFormatter = FuelValueFormatter(context)
        return lineDataSet
    }

    /**
     * Marks theft events as circles of size 12 with a hole of radius 4 in the theft colour. Values
     * are not drawn, so per-event details come only from the marker attached in setupMarker.
     */
    private fun createFuelTheftDataSet(context: Context, entries: List<Entry>): ScatterDataSet {
        val scatterDataSet = ScatterDataSet(entries, FuelChartType.FUEL_THEFT.label)
        scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        scatterDataSet.scatterShapeSize = 12f
        scatterDataSet.scatterShapeHoleRadius = 4f
        scatterDataSet.scatterShapeHoleColor =
            ContextCompat.getColor(context, R.color.chart_fuel_theft_color)
        scatterDataSet.highLightColor = ContextCompat.getColor(context, R.color.smalltext_lightgrey)
        scatterDataSet.enableDashedHighlightLine(10f, 5f, 0f)
        scatterDataSet.setDrawValues(false)
        return scatterDataSet
    }

    /**
     * Uses the same styling as the theft set, but at size 8 and in the refuel colour, so refuel
     * dots are drawn smaller than theft dots.
     */
    private fun createRefuelDataSet(context: Context, entries: List<Entry>): ScatterDataSet {
        val scatterDataSet = ScatterDataSet(entries, FuelChartType.REFUEL.label)
        scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        scatterDataSet.scatterShapeSize = 8f
        scatterDataSet.scatterShapeHoleRadius = 4f
        scatterDataSet.scatterShapeHoleColor =
            ContextCompat.getColor(context, R.color.chart_refuel_color)
        scatterDataSet.highLightColor = ContextCompat.getColor(context, R.color.smalltext_lightgrey)
        scatterDataSet.enableDashedHighlightLine(10f, 5f, 0f)
        scatterDataSet.setDrawValues(false)
        return scatterDataSet
    }

    /**
     * Shared bar renderer for drawInputReportBarChart. It draws one primary-coloured data set,
     * maps x positions to labels by index, and shows no legend or description. Entry x values must
     * already match label indices after any right-to-left reversal.
     */
    private fun drawBarChart(
        context: Context,
        chart: BarChart,
        entries: List<BarEntry>,
        labels: ArrayList<String>,
        listener: OnChartValueSelectedListener?
    ) {
        val mBarDataSet = BarDataSet(entries, "")
        mBarDataSet.setColors(ColorUtils.getPrimaryColor())
        val mDataSets = ArrayList<IBarDataSet>()
        mDataSets.add(mBarDataSet)
        val data = BarData(mBarDataSet)
        // apply returns the same list, so in right-to-left mode the caller's list is reversed in
        // place and the label at index 0 becomes the last one given.
        val xLabels = if (ViewUtils.isRtl(this)) {
            labels.apply { reverse() }
        } else {
            labels
        }
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = XAxisLabelFormatter(xLabels)
        xAxis.granularity = 1f
        xAxis.yOffset = 4f

        // In right-to-left mode the right axis takes the styling meant for the left, and the left
        // axis is the one disabled below.
        val leftAxis = if (ViewUtils.isRtl(this)) {
            chart.axisRight
        } else {
            chart.axisLeft
        }
        leftAxis.setDrawGridLines(false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 15f
        leftAxis.mEntryCount = xLabels.size
        leftAxis.setDrawLabels(false)
        // The value axis is fixed at 0 to 24 whatever the data is, and its labels are hidden, so
        // bars are read by their height and value text.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 24f
        leftAxis.yOffset = 4f

        val rightAxis = if (ViewUtils.isRtl(this)) {
            chart.axisLeft
        } else {
            chart.axisRight
        }
        rightAxis.isEnabled = false
        // Each bar fills half of its one-unit x slot. The value formatter is set after the data is
        // attached; it still applies because it is the same BarData object.
        data.barWidth = 0.5f
        data.setDrawValues(true)
        chart.data = data
        data.setValueFormatter(WholeOrDecimalFormatter())
        // A null listener simply leaves the chart with no selection callback.
        chart.setOnChartValueSelectedListener(listener)
        chart.setScaleEnabled(false)
        chart.isHighlightFullBarEnabled = false
        chart.description = Description().apply { text = "" }
        chart.legend.isEnabled = false
        chart.invalidate()
    }

    /**
     * Runs on the Main dispatcher because it mutates the chart view. An empty label list clears
     * the chart and returns before any styling or marker setup.
     */
    private suspend fun loadLineChartData(
        context: Context,
        chart: LineChart,
        entries: List<Entry>,
        labels: ArrayList<String>,
        listener: OnChartValueSelectedListener
    ) = withContext(Dispatchers.Main) {
        if (labels.size == 0) {
            chart.clear()
            return@withContext
        }
        val customMarkerView = CustomMarkerView(context, R.layout.custom_marker_view)
        customMarkerView.setChartView(chart)
        chart.marker = customMarkerView
        val pieDataSet = LineDataSet(
            if (ViewUtils.isRtl(this)) {
                // Mirrors x as labels.size - 1 - x and reverses the list to keep x ascending. For
                // example, with 3 labels the x values 0, 1, 2 become 2, 1, 0, which reverse to 0,
                // 1, 2 with the last entry first.
                entries.map { Entry(labels.size - 1 - it.x, it.y, it.data) }.reversed()
            } else {
                entries
            },
            ""
        )
        chart.description = Description().apply { text = "" }
        pieDataSet.enableDashedLine(10f, 5f, 0f)
        pieDataSet.enableDashedHighlightLine(10f, 5f, 0f)
        pieDataSet.color = Color.BLACK
        pieDataSet.setCircleColor(Color.BLACK)
        pieDataSet.lineWidth = 0.1f
        pieDataSet.circleRadius = 1f
        pieDataSet.setDrawCircles(false)
        pieDataSet.setDrawValues(false)
        // The area under the line is filled, the line is only 0.1 wide, and circles and values are
        // hidden, so the series reads mostly as the filled shape.
        pieDataSet.setDrawFilled(true)
        pieDataSet.formLineWidth = 1f
        val dashPathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        pieDataSet.setFormLineDashEffect(dashPathEffect)
        pieDataSet.formSize = 1f
        pieDataSet.fillColor = context.resources.getColor(R.color.alerttext_orange)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(pieDataSet)

        val data = LineData(dataSets)

        if (ViewUtils.isRtl(this)) {
            // This reverses the caller's label list in place; the entries are mirrored to match.
            labels.reverse()
        }
        val xAxis = chart.xAxis
        xAxis.valueFormatter = XAxisLabelFormatter(labels)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.yOffset = 4f

        val leftAxis = if (ViewUtils.isRtl(this)) {
            chart.axisRight
        } else {
            chart.axisLeft
        }
        leftAxis.setDrawGridLines(false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 15f
        leftAxis.mEntryCount = labels.size
        leftAxis.setDrawLabels(false)
        leftAxis.yOffset = 4f

        val rightAxis = if (ViewUtils.isRtl(this)) {
            chart.axisLeft
        } else {
            chart.axisRight
        }
        rightAxis.isEnabled = false

        chart.setNoDataText(context.getString(R.string.loading_graph_data))
        chart.data = data
        chart.setOnChartValueSelectedListener(listener)
        chart.setScaleEnabled(false)
        // Scaling is off, but touch and drag stay on, so taps still highlight points, show the
        // custom marker and reach the listener.
        chart.isDragEnabled = true
        chart.setTouchEnabled(true)
        chart.invalidate()
    }

    /**
     * Returns three legend rows in a fixed order: fuel, refuel, then theft. Each row pairs a
     * string with the drawable used for that series.
     */
    fun createLegendModels(context: Context): ArrayList<FuelChartLegendModel> {
        val fuelChartLegendList: ArrayList<FuelChartLegendModel> = arrayListOf()
        fuelChartLegendList.add(
            FuelChartLegendModel(
                context.getString(R.string.fuel_text),
                ContextCompat.getDrawable(context, R.drawable.ic_fuel_legand)
            )
        )
        fuelChartLegendList.add(
            FuelChartLegendModel(
                context.getString(R.string.refuel),
                ContextCompat.getDrawable(context, R.drawable.shape_dot_refuel)
            )
        )
        fuelChartLegendList.add(
            FuelChartLegendModel(
                context.getString(R.string.fuel_theft),
                ContextCompat.getDrawable(context, R.drawable.shape_dot_fuel_theft)
            )
        )
        return fuelChartLegendList
    }

    /**
     * Works like drawBarChart, but bar colours come from the speed_report_array resource and are
     * cycled over the bars. The y axis range is left to the data, and no value formatter is set.
     */
    fun drawBranoZaChart(
        context: Context,
        mBarChart: BarChart,
        entries: List<BarEntry>?,
        xLabels: ArrayList<String>,
        listener: OnChartValueSelectedListener?
    ) {
        val mBarDataSet = BarDataSet(entries, "")
        mBarDataSet.setColors(*context.resources.getIntArray(R.array.speed_report_array))
        val mDataSets = ArrayList<IBarDataSet>()
        mDataSets.add(mBarDataSet)
        val data = BarData(mBarDataSet)
        // As in drawBarChart, right-to-left mode reverses xLabels in place, which mutates the
        // caller's list.
        val xEntries = if (ViewUtils.isRtl(this)) {
            xLabels.apply { reverse() }
        } else {
            xLabels
        }
        val xAxis = mBarChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = XAxisLabelFormatter(xEntries)
        xAxis.granularity = 1f

        val leftAxis = if (ViewUtils.isRtl(this)) {
            mBarChart.axisRight
        } else {
            mBarChart.axisLeft
        }
        leftAxis.setDrawGridLines(false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 15f
        leftAxis.mEntryCount = xEntries.size
        leftAxis.setDrawLabels(false)

        val rightAxis = if (ViewUtils.isRtl(this)) {
            mBarChart.axisLeft
        } else {
            mBarChart.axisRight
        }
        rightAxis.isEnabled = false
        data.barWidth = 0.5f
        data.setDrawValues(true)
        mBarChart.data = data
        mBarChart.setOnChartValueSelectedListener(listener)
        mBarChart.setScaleEnabled(false)
        mBarChart.isHighlightFullBarEnabled = false
        mBarChart.description = Description().apply { text = "" }
        mBarChart.legend.isEnabled = false
        mBarChart.invalidate()
    }

    /**
     * Turns each (label, value) pair into an entry whose x is the pair's index, working on the
     * Default dispatcher. For example, [("Mon", 5), ("Tue", 7)] gives entries (0, 5) and (1, 7)
     * with labels [Mon, Tue]. loadLineChartData then switches to Main.
     */
    suspend fun prepareAssetLineChart(
        context: Context,
        lineChart: LineChart,
        listener: OnChartValueSelectedListener,
        labelFuelDataList: List<Pair<String, Float>>
    ) = withContext(Dispatchers.Default) {
        var counter = 0
        val entries: ArrayList<Entry> = ArrayList()
        val labels: ArrayList<String> = ArrayList()
        labelFuelDataList.forEach { data ->
            entries.add(Entry(counter.toFloat(), data.second))
            labels.add(data.first)
            counter++
        }
        loadLineChartData(context, lineChart, entries, labels, listener)
    }

    /**
     * An empty input list adds no data set, but both the line and scatter containers are still
     * attached to the combined data.
     */
    fun drawCombinedChart(
        context: Context,
        fuelEntries: List<Entry>,
        refuelEntries: List<Entry>,
        fuelTheftEntries: List<Entry>,
        allEventsMap: Map<Entry, Long>,
        combinedChart: CombinedChart
    ) {
        val mLineData = LineData()
        val scatterData = ScatterData()
        val mCombinedData = CombinedData()

        if (fuelEntries.isNotEmpty()) {
            mLineData.addDataSet(createFuelDataSet(context, fuelEntries))
        }
        if (refuelEntries.isNotEmpty()) {
            scatterData.addDataSet(createRefuelDataSet(context, refuelEntries))
        }

        if (fuelTheftEntries.isNotEmpty())
            scatterData.addDataSet(createFuelTheftDataSet(context, fuelTheftEntries))

        mCombinedData.setData(mLineData)
        mCombinedData.setData(scatterData)

        // The axes are configured after the data is assembled because they read xMin, xMax and
        // yMax from mCombinedData.
        configureXAxis(context, combinedChart, mCombinedData)
        configureLeftAxis(context, combinedChart, mCombinedData)
        setupMarker(context, combinedChart, allEventsMap)

        disableDescription(combinedChart)
        // Scatter is drawn first and the line second, so the fuel line is painted over the event
        // dots.
        combinedChart.drawOrder = arrayOf(CombinedChart.DrawOrder.SCATTER, CombinedChart.DrawOrder.LINE)
        combinedChart.data = mCombinedData
        combinedChart.legend.isEnabled = false
        combinedChart.isDoubleTapToZoomEnabled = false
        // Turning off value clipping lets points and values near the edges draw outside the
        // content area.
        combinedChart.setClipValuesToContent(false)
        // notifyDataSetChanged recomputes the chart's data bounds before invalidate redraws.
        combinedChart.notifyDataSetChanged()
        combinedChart.invalidate()
    }

    private fun disableDescription(chart: CombinedChart) {
        chart.description = Description().apply { text = "" }
    }

    private fun configureXAxis(context: Context, chart: CombinedChart, data: CombinedData) {
        chart.xAxis.valueFormatter = TimeAxisFormatter()
        chart.xAxis.labelRotationAngle = -35f
        chart.xAxis.yOffset = 6.5f
        // Forces exactly ten evenly spaced labels between the axis minimum and maximum, rotated
        // -35 degrees so they fit.
        chart.xAxis.setLabelCount(10, true)
        chart.xAxis.textColor = ContextCompat.getColor(context, R.color.grey_text)
        chart.xAxis.enableGridDashedLine(10f, 5f, 0f)
        chart.xAxis.gridColor = ContextCompat.getColor(context, R.color.chart_grid_color)
        chart.xAxis.axisLineWidth = 1f
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Pad the visible x range by the offset on both sides
        val offset = 3600f
        // For example, xMin 0 and xMax 7200 give an axis from -3600 to 10800.
        chart.xAxis.axisMaximum = data.xMax + offset
        chart.xAxis.axisMinimum = data.xMin - offset
    }

    private fun configureLeftAxis(context: Context, chart: CombinedChart, data: CombinedData) {
        chart.axisRight.isEnabled = false
        chart.isScaleYEnabled = false
        chart.axisLeft.enableGridDashedLine(10f, 5f, 0f)
        chart.axisLeft.gridColor = ContextCompat.getColor(context, R.color.chart_grid_color)
        chart.axisLeft.valueFormatter = LitreAxisFormatter()
        chart.axisLeft.axisLineWidth = 1f
        chart.axisLeft.yOffset = 6.5f
        // Leaves 50% headroom above the highest value, so a yMax of 40 gives a top of 60. The
        // bottom is pinned at 0.
        chart.axisLeft.axisMaximum = data.yMax * 1.5f
        chart.axisLeft.axisMinimum = 0f
    }

    /**
     * The marker receives allEventsMap, keyed by Entry, and the chart it positions itself against.
     */
    private fun setupMarker(context: Context, chart: CombinedChart, eventsMap: Map<Entry, Long>) {
        val marker = FuelChartMarker(context, eventsMap)
        marker.chartView = chart
        chart.marker = marker
    }

    /**
     * For each key, sums end minus start over the group's items and draws one bar for that key. An
     * item that is null, or whose start or end time is null, adds 0. The keyList order sets the
     * bar order.
     */
    fun drawInputReportBarChart(
        context: Context,
        mBarChart: BarChart,
        inputReportKeyConfigMap: Map<String, ReportConfig<*>>,
        keyList: List<String>,
        listener: OnChartValueSelectedListener?
    ) {
        val barEntries = arrayListOf<BarEntry>()
        val keys = arrayListOf<String>()
        // With keys [a, b, c], left-to-right gives x = 0, 1, 2. Right-to-left gives a = 2, b = 1
        // and c = 0, and drawBarChart then reverses the keys to [c, b, a], so the label at x = 0
        // is c.
        var counter = if(ViewUtils.isRtl(this)) keyList.size-1 else 0
        val diff = if(ViewUtils.isRtl(this)) -1 else 1
        for (key in keyList) {
            // Every key must map to a ReportGroup; a missing key or a value of another type makes
            // this cast throw.
            val reportConfig = inputReportKeyConfigMap[key] as ReportGroup
            val timeDiffTotal = reportConfig.getItems().sumOf { (it?.getStartTime()?.let { t1 -> it.getEndTime()?.minus(t1) } ?: 0L) }
            // The key is stored as the entry's data so a selection listener can read it back from
            // the chosen bar.
            barEntries.add(BarEntry(counter.toFloat(), timeDiffTotal.toFloatValue()).apply { data = key })
            keys.add(key)
            counter += diff
        }
        // An empty keyList clears the chart instead of drawing empty bars.
        if (keys.size == 0)
            mBarChart.clear()
        else
            drawBarChart(context, mBarChart, barEntries, keys, listener)
    }
}
