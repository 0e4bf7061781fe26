/*
 * Declares a callback that passes a newly chosen radius as an Int.
 */
package prisavel

interface RadiusChangeListener {
    fun onRadiusChanged(radius: Int)
}
