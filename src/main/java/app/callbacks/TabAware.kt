/*
 * Every method has an empty default, so implementers override only the events they handle.
 */
package app.callbacks

/**
 * A landing tab page told of tab events: a filter tab picked or picked again inside the page, and
 * the page itself becoming the current tab.
 */
interface TabAware {
    fun onTabSelected(position: Int) {}

    fun onTabReselected(position: Int) {}

    fun onCurrentTabSelected() {}
}
