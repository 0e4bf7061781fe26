package com.ixlevio.vehicle1.model

import com.ixlevio.user.data.model.UnitModel

/**
 * Model to store the distance travelled data.
 */
data class DistanceTravelledModel(
    val distance_travelled_with_unit: UnitModel?
)
