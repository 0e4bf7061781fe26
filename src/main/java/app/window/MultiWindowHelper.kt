/*
 * Reports whether the activity is currently running in multi-window mode, such as split screen.
 */
package app.window

import android.app.Activity

internal object MultiWindowHelper {
    fun isInMultiWindow(activity: Activity) =
        activity.isInMultiWindowMode
}
