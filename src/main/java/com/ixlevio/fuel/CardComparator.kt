package com.ixlevio.fuel

import app.fuel2.CardDetails
import com.ixlevio.common.base.ListSorter
import java.util.Comparator

class CardComparator(sorterType: ListSorter<*>) :
    Comparator<CardDetails> {
    private val sorterType: ListSorter<*>

    init {
        this.sorterType = sorterType
    }

    /**
     * Dates are compared as numbers; a card with no lastTxnTs counts as 0, so it sorts as the
     * least recently used.
     */
    override fun compare(
        o1: CardDetails,
        o2: CardDetails
    ): Int {
        var value = 0
        try {
            value = if (sorterType is DateSorter) {
                (o1.lastTxnTs ?: 0L).compareTo(o2.lastTxnTs ?: 0L)
            } else {
                o1.balance.compareTo(o2.balance)
            }
        } catch (e: Exception) {
        }
        // Zero also stands for any exception, so affected items stay in their relative order under
        // a stable sort.
        return value
    }
}
