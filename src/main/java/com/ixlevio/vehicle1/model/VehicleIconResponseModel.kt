package com.ixlevio.vehicle1.model

/**
 * Reply to a vehicle or device icon change.
 */
class VehicleIconResponseModel
