/*
 * Shows map-follow mode through the view's selected state, so a selector drawable or tint keyed on
 * state_selected can display it; the button itself changes nothing on the map.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Floating action button shown over the maps.
 */
open class LocoFloatingActionButtonMap @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FloatingActionButton(context, attrs) {

    /** Marks the button active while the map is centred on the device location. */
    fun startRecentering() {
        isSelected = true
    }

    /** The map no longer follows the device location (an existing place is shown). */
    fun stopRecentering() {
        isSelected = false
    }
}
