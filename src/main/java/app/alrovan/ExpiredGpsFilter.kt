/*
 * Matches vehicles that have GPS installed and are expired; both conditions must hold.
 */
package app.alrovan

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class ExpiredGpsFilter : ItemFilter<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean {
        return vehicle.isGpsInstalled && vehicle.isExpired
    }
}
