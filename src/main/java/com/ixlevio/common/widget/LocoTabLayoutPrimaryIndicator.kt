/*
 * Sets the indicator colour once, in init, after TabLayout has applied its XML attributes, so a
 * tabIndicatorColor given in the layout is replaced by colorPrimary.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout

/**
 * Tab layout whose selected-tab indicator has the theme's primary colour.
 */
open class LocoTabLayoutPrimaryIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    init {
        setSelectedTabIndicatorColor(MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary))
    }
}
