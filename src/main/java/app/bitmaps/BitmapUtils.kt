/*
 * Renders a Drawable into a Bitmap of the requested size and config. A BitmapDrawable whose config
 * matches, or when no config is given, returns its own bitmap or a scaled copy. Any other drawable
 * is drawn onto a new bitmap, ARGB_8888 by default.
 */
package app.bitmaps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

inline fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable) {
        if (config == null || bitmap.config == config) {
            // Fast-path to return the original bitmap when no scaling is needed.
            if (width == intrinsicWidth && height == intrinsicHeight) return bitmap
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }

    // Drawing needs the bounds set to the target size, so the old bounds are saved first and
    // restored after drawing.
    val oldLeft = bounds.left
    val oldTop = bounds.top
    val oldRight = bounds.right
    val oldBottom = bounds.bottom

    return Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888).apply {
        setBounds(0, 0, width, height)
        draw(Canvas(this))
        setBounds(oldLeft, oldTop, oldRight, oldBottom)
    }
}
