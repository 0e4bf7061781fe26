/*
 * Returns the activity window's current bounds in pixels, taken from its WindowManager's current
 * window metrics.
 */
package app.window

import android.app.Activity
import android.graphics.Rect

internal object WindowBoundsHelper {
    fun getWindowBounds(activity: Activity): Rect {
        return activity.windowManager.currentWindowMetrics.bounds
    }
}
