/*
 * All three conditions must hold; an expired or GPS-less vehicle fails even when halted.
 */
package app.alrovan

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.landing.vehiclefragment.model.Vehicle

/**
 * Passes a vehicle only when its subscription is live, GPS is fitted and movementStatus equals 1
 * (stopped).
 */
class StoppedStatusFilter : ItemFilter<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean {

        // Checks stop at the first false, so expiry is tested first.
        return !vehicle.isExpired &&
                vehicle.isGpsInstalled &&
                vehicle.movementStatus == Vehicle.HALT
    }
}
