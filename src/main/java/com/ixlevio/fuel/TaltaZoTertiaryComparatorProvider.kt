package com.ixlevio.fuel

import com.ixlevio.common.base.ListSorter
import com.ixlevio.taltazo.model.TaltaZo
import java.util.Comparator

/**
 * Same comparator type as the other TaltaZo providers, bound to this sorter.
 */
class TaltaZoTertiaryComparatorProvider : ListSorter<TaltaZo>() {

    override fun createComparator(): Comparator<TaltaZo> {
        return TaltaZoComparator(this)

    }
}
