/*
 * Adds an optional start icon, read from XML and tinted with the primary color, to the tertiary
 * button. The drawable is mutated before tinting so the tint does not change other users of the
 * same drawable resource. It is then placed on the start side at its intrinsic size.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.extensions.tintDrawableWithPrimary
import com.ixlevio.R

class LocoTertiaryWithImageButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LocoTertiaryButton(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LocoTertiaryWithImageButton)
            .apply {
                // null leaves the button without a start icon.
                val drawable = getDrawable(R.styleable.LocoTertiaryWithImageButton_locoTertiaryWithImageButtonADrawable)
                drawable?.apply {
                    mutate()
                    tintDrawableWithPrimary(this)
                }
                setDrawableStart(drawable)
                recycle()
            }
    }

    private fun setDrawableStart(drawable: Drawable?) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }
}
