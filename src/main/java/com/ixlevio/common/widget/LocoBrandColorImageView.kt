/*
 * Applies colorPrimary from the view's theme as a colour filter once, when the view is built;
 * MaterialColors.getColor throws if the theme does not define that attribute.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.color.MaterialColors

/**
 * Image view tinted with the theme's primary (brand) colour.
 */
open class LocoBrandColorImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        setColorFilter(MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary))
    }
}
