package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlevio.R

/**
 * Plain divider view; colour comes from XML unless the flag says otherwise.
 */
class LocoSeparator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {

    init {

        val ta = context.obtainStyledAttributes(attrs, R.styleable.LocoSeparator)
        // When a custom colour is flagged, the XML background is kept and grey_06 is not applied.
        val isCustomColorUsed = ta.getBoolean(R.styleable.LocoSeparator_locoSeparatorAIsCustomColorUsed, false)
        ta.recycle()

        if (!isCustomColorUsed)
            setBackgroundColor(ContextCompat.getColor(this.context, R.color.grey_06))
    }
}
