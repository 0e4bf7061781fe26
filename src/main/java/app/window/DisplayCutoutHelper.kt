package app.window

import android.view.DisplayCutout

/**
 * Helper functions for reading the safe insets of a [DisplayCutout].
 */
internal object DisplayCutoutHelper {
    /**
     * Each getter returns the cutout's safe inset for one edge, in pixels.
     */
    fun getBottomInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetBottom

    fun getLeftInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetLeft

    fun getRightInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetRight

    fun getTopInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetTop
}
