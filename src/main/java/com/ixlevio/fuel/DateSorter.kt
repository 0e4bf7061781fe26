package com.ixlevio.fuel

import app.fuel2.CardDetails
import com.ixlevio.common.base.ListSorter

/**
 * Builds a CardComparator over CardDetails, passing this sorter to it.
 */
class DateSorter : ListSorter<CardDetails>() {
    override fun createComparator(): CardComparator {
        return CardComparator(this)
    }
}
