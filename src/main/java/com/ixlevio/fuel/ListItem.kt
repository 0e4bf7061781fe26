/*
 * Implementers report only a view type; the adapter picks each tile's layout from it.
 */
package com.ixlevio.fuel

/**
 * One tile of DocumentImageAdapter: 1 is a picked photo (BitmapItem), 2 the "add photo" tile.
 */
interface ListItem {
    fun getViewType(): Int
}
