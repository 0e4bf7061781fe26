/*
 * Landing tab callbacks whose two methods default to doing nothing.
 */
package landing.pager

interface LandingTabListener {
    fun onDismiss() {}

    fun refreshFragment() {}
}
