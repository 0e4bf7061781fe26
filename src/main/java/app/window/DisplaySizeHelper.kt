/*
 * Writes the display's full pixel size, system bars included, into the given Point.
 */
package app.window

import android.graphics.Point
import android.view.Display

internal object DisplaySizeHelper {
    fun getRealSize(display: Display, point: Point) = display.getRealSize(point)
}
