/*
 * Matches vehicles that have GPS installed, are not expired and whose movement status is
 * Vehicle.IDLE.
 */
package app.alrovan

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class ActiveStatusTenFilter : ItemFilter<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean {

        return !vehicle.isExpired &&
                vehicle.isGpsInstalled && vehicle.movementStatus == Vehicle.IDLE
    }
}
