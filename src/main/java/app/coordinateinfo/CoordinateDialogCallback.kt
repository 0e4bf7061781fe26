/*
 * Lets a parent fragment react when the coordinate dialog closes.
 */
package app.coordinateinfo

interface CoordinateDialogCallback {
    fun onCloseRequested()
}
