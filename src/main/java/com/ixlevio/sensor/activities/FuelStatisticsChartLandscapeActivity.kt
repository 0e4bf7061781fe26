/*
 * Forces landscape and makes a bare CombinedChart the whole content. It then feeds the passed
 * statistics to its own FuelStatisticsViewModel, as if they were a network reply, before drawing.
 */
package com.ixlevio.sensor.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.common.ResultHolder
import com.github.mikephil.charting.charts.CombinedChart
import com.ixlevio.sensor.model.FuelStatisticResponseData
import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel

/**
 * The fuel statistics chart on its own, full screen in landscape, drawn from the statistics the
 * fuel statistics screen already loaded (extra "fuel_statistic").
 */
class FuelStatisticsChartLandscapeActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so nothing is shared with the screen that opened it; the extra is
     * the only input.
     */
    private val viewModel: FuelStatisticsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val chart = CombinedChart(this)
        setContentView(chart)

        // A missing or foreign extra becomes null and is still wrapped and passed on.
        val statistics = intent.extras?.get("fuel_statistic") as? FuelStatisticResponseData
        viewModel.onFuelStatisticsResponse(ResultHolder<FuelStatisticResponseData>().apply { value = statistics })
        viewModel.setFuelData()
        viewModel.chartBuilder.drawCombinedChart(
            this,
            viewModel.fuelEntries,
            viewModel.refuelEntries,
            viewModel.fuelTheftEntries,
            viewModel.entryTimestamps,
            chart
        )
    }
}
