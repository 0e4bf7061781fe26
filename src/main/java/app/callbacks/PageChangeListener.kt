/*
 * Callback that receives the index of a newly selected page.
 */
package app.callbacks

interface PageChangeListener {
    fun onPageChanged(index: Int)
}
