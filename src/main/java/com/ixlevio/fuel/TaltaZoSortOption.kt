package com.ixlevio.fuel

import com.ixlevio.common.base.ListSorter
import com.ixlevio.taltazo.model.TaltaZo

/**
 * TaltaZoComparator checks for this type and orders by status, highest first.
 */
class TaltaZoSortOption : ListSorter<TaltaZo>() {
    override fun createComparator(): Comparator<TaltaZo> {
        return TaltaZoComparator(this)
    }
}
