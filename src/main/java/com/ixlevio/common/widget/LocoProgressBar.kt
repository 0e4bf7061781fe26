package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Progress bar of the app's screens.
 */
open class LocoProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {
}
