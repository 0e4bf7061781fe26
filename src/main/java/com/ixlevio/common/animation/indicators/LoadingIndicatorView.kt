/*
 * JvmOverloads yields the one- and two-argument constructors that layout inflation uses, and init
 * makes the bar indeterminate, so it needs no progress value.
 */
package com.ixlevio.common.animation.indicators

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Spinning indicator shown while a screen loads.
 */
open class LoadingIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }
}
