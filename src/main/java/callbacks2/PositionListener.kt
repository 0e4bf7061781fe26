/*
 * Callback that reports which position was selected.
 */
package callbacks2

interface PositionListener {
    fun onPositionSelected(position: Int)
}
