/*
 * Extension that swaps only the end drawable of a TextView.
 */
package com.ixlevio.sensor.activities

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts the drawable at the end of the text, keeping the other compound drawables. */
fun TextView.setDrawableEnd(@DrawableRes drawableRes: Int) {
    val drawables = compoundDrawablesRelative
    // The relative order is start, top, end, bottom, so index 2 is the one replaced.
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], context.getDrawable(drawableRes), drawables[3])
}
