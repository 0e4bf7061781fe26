/*
 * Contract for a refresh request and the selection of a list position.
 */
package callbacks

interface ItemCallbacks {
    fun onRefresh()
    fun onPositionSelected(position: Int)
}
