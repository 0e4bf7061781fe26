/*
 * Matches every vehicle without GPS installed, whatever its expiry or movement status.
 */
package app.alrovan

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class NoGpsFilter : ItemFilter<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean {
        return !vehicle.isGpsInstalled
    }
}
