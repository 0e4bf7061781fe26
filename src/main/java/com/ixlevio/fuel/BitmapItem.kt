/*
 * Wraps one picked photo as a tile of view type 1.
 */
package com.ixlevio.fuel

import android.graphics.Bitmap

/**
 * A photo picked for the taltazo application.
 */
class BitmapItem(val bitmap: Bitmap) : ListItem {
    override fun getViewType(): Int = 1
}
