package com.ixlevio.fuel

import com.ixlevio.common.base.ListSorter
import com.ixlevio.taltazo.model.TaltaZo
import java.util.Comparator

/**
 * Builds a TaltaZoComparator for TaltaZo, passing this sorter to it.
 */
class TaltaZoDefaultComparatorProvider : ListSorter<TaltaZo>() {
    override fun createComparator(): Comparator<TaltaZo> {
        return TaltaZoComparator(this)
    }
}
