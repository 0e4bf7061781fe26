/*
 * Template for filling a FilterTabBar. setupTabs asks the subclass hooks for each item's id, name,
 * subtitle and drawable, lets the subclass attach a listener, then adds the tab. items is read
 * only in setupTabs, so the list must be complete before that call.
 */
package tabbase

import app.filtertabs.FilterTabBar

/**
 * Builds one FilterTabBar tab per item, titled and subtitled from the item, and lets the subclass
 * attach its listener to each tab.
 */
abstract class TabsAdapterBase<T>(
    private val items: List<T>,
    private val tabBar: FilterTabBar
) {
    abstract fun idOf(t: T): Int

    abstract fun typeOf(t: T): Byte

    abstract fun subtitleOf(t: T): String?

    abstract fun nameOf(t: T): String

    abstract fun attachTabListener(tab: FilterTabBar.Tab)

    /** Drawable resource shown before the tab's name; 0 for none. */
    open fun getLeftDrawable(t: T): Int = 0

    /**
     * Adds the tabs in list order, then the see-more link when the bar collapses extra tabs.
     */
    fun setupTabs() {
        items.forEach { item ->
            val tab = tabBar.createTab(idOf(item))
                .setTitle(nameOf(item))
                .setSubtitle(subtitleOf(item))
            // A result of 0 skips setIcon, so subclasses that keep the default get tabs without an
            // icon.
            getLeftDrawable(item).takeIf { it != 0 }?.let { tab.setIcon(it) }
            // The listener is attached before addTab, so the tab is wired by the time the bar
            // holds it.
            attachTabListener(tab)
            tabBar.addTab(tab)
        }
        // Called after every item has been added.
        tabBar.addSeeMoreView()
    }
}
