package filters

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.landing.vehiclefragment.model.Vehicle

/**
 * Passes a vehicle only when its subscription is live, GPS is fitted and movementStatus equals the
 * given status code (the id of a status tab without a filter of its own).
 */
class VehicleTypeFilter(private val type: Int) : ItemFilter<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean {
        return !vehicle.isExpired &&
                vehicle.isGpsInstalled &&
                vehicle.movementStatus == type
    }
}
