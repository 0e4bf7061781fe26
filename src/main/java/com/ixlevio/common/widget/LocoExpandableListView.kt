package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

/**
 * Expandable list of the app's screens.
 */
open class LocoExpandableListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ExpandableListView(context, attrs) {
}
