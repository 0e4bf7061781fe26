/*
 * Orders drivers by name via a comparator that compares leading digit runs numerically.
 */
package driver.sort

import com.ixlevio.common.base.ListSorter
import com.ixlevio.drivers.model.base.DriverModel

class DriverNameSortType : ListSorter<DriverModel>() {
    override fun createComparator(): Comparator<DriverModel> {
        return DriverNameComparator(this)
    }
}
