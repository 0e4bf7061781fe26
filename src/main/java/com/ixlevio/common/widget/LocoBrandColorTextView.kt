/*
 * Sets the text colour to the theme's colorPrimary once, in init. Init runs after the superclass
 * has read any XML textColor, so that attribute is overridden.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.color.MaterialColors

/**
 * Text view drawn in the theme's primary (brand) colour.
 */
open class LocoBrandColorTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextColor(MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary))
    }
}
