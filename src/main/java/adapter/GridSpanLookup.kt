/*
 * Returns a span of 2 for a lone last cell and 1 otherwise. For example, with 5 items, position 4
 * spans both columns.
 */
package adapter

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span sizes of the two-column sensor grid holding itemCount items: every item takes one column,
 * except the last one of an odd count, which fills the row.
 */
class GridSpanLookup(private val itemCount: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (itemCount % 2 == 1 && position == itemCount - 1) 2 else 1
}
