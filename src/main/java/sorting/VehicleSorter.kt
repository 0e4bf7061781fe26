/*
 * Gives ListSorter its comparator: compareBy reads vehicleNumber, and nullsFirst wraps
 * CASE_INSENSITIVE_ORDER, so "ab" and "AB" compare as equal.
 */
package sorting

import com.ixlevio.common.base.ListSorter
import com.ixlevio.landing.vehiclefragment.model.Vehicle

/**
 * Orders the vehicle list by vehicle number, ignoring case; vehicles without a number come first.
 */
class VehicleSorter : ListSorter<Vehicle>() {
    override fun createComparator(): Comparator<Vehicle> =
        compareBy(nullsFirst(String.CASE_INSENSITIVE_ORDER)) { it.vehicleNumber }
}
