/*
 * Compares two taltazo items by a rule picked from the runtime type of the sort option it was
 * given.
 */
package com.ixlevio.fuel

import com.ixlevio.common.base.ListSorter
import com.ixlevio.taltazo.model.TaltaZo

class TaltaZoComparator(private val sortOption: ListSorter<*>?) : Comparator<TaltaZo> {
    override fun compare(taltaZo: TaltaZo, taltaZo2: TaltaZo): Int {
        try {
            // A null option or an unlisted type falls through to 0, as does any pair where a
            // compared field is null. An exception inside the comparison is caught and also yields
            // 0.
            when (sortOption) {
                is TaltaZoSecondaryComparatorProvider -> {
                    val first = taltaZo.lastTxnTs
                    val second = taltaZo2.lastTxnTs
                    if (first != null && second != null) return first.compareTo(second)
                }
                is TaltaZoSortOption -> {
                    val first = taltaZo.status
                    val second = taltaZo2.status
                    // The order is reversed so the highest status comes first: comparing status 5
                    // with 2 gives 2.compareTo(5), which is negative, so 5 sorts ahead.
                    if (first != null && second != null) return second.compareTo(first)
                }
                is TaltaZoTertiaryComparatorProvider -> {
                    val first = taltaZo.lastUpdated
                    val second = taltaZo2.lastUpdated
                    if (first != null && second != null) return first.compareTo(second)
                }
                is TaltaZoDefaultComparatorProvider -> {
                    val first = taltaZo.status
                    val second = taltaZo2.status
                    if (first != null && second != null) {
                        // Equal statuses are ordered by their last update
                        if (first == second) {
                            // For two items with status 2 updated at 100 and 50, the result is
                            // positive, so the one updated at 50 comes first.
                            val firstUpdated = taltaZo.lastUpdated
                            val secondUpdated = taltaZo2.lastUpdated
                            if (firstUpdated != null && secondUpdated != null) return firstUpdated.compareTo(secondUpdated)
                        }
                        return first.compareTo(second)
                    }
                }
            }
        }catch (e:Exception){

        }
        return 0
    }

}
