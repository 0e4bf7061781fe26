package com.ixlevio.sensor.model

import android.graphics.drawable.Drawable

/**
 * One entry of the fuel chart legend.
 */
data class FuelChartLegendModel(
    val chartName: String,
    val legendDrawable: Drawable?
)
