package com.ixlevio.fuel

import com.ixlevio.common.base.ListSorter

/**
 * Builds a CardComparator over CardItem, passing this sorter to it.
 */
class DateSorter : ListSorter<CardItem>() {
    override fun createComparator(): CardComparator {
        return CardComparator(this)
    }
}
