/*
 * Callback pair for a drawable becoming ready or being removed; on removal the drawable may be
 * null.
 */
package app.common

import android.graphics.drawable.Drawable

interface DrawableListener {
    fun onDrawableReady(drawable: Drawable)
    fun onDrawableRemoved(drawable: Drawable?)
}
