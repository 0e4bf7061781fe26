/*
 * Request body carrying only the vehicle id, serialized as vehicle_id.
 */
package com.ixlevio.cards.service

import com.google.gson.annotations.SerializedName

class ChangeVehicleRequest constructor(@SerializedName("vehicle_id") var vehicleId: Long) {
}
