package com.ixlevio.landing.dashboard.model

/**
 * One slice of the dashboard vehicle summary: its label, vehicle count, colour, the vehicle list
 * tab it opens and its analytics key.
 */
data class VehicleStatsModel(
    val title: String,
    val count: Int,
    val color: Int,
    val tabPosition: Int,
    val analyticsKey: String
)
