/*
 * Matches live, GPS-fitted vehicles whose state equals the type given at construction; for
 * example, with type 3, an unexpired GPS vehicle in state 3 passes.
 */
package filters

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.landing.vehiclefragment.model.Vehicle

/**
 * Passes a vehicle only when its subscription is live, GPS is fitted and its state is the given one
 * (the id of a vehicle state's filter tab, VehicleUiProvider).
 */
class VehicleTypeFilter(private val type: Int) : ItemFilter<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean {
        return !vehicle.isExpired &&
                vehicle.isGpsInstalled &&
                vehicle.state == type
    }
}
