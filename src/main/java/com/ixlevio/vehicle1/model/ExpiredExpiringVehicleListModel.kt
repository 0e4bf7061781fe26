package com.ixlevio.vehicle1.model

/**
 * Model to store the ids of expired vehicles and of vehicles expiring next week.
 */
data class ExpiredExpiringVehicleListModel(
    var expired_vehicles_ids: List<Long>?,
    var expiring_next_week_ids: List<Long>?
)
