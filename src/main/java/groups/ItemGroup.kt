/*
 * Holds one group's item list and expanded flag as plain settable state; a new group starts
 * collapsed with no items.
 */
package groups

/**
 * A group of list items shown under one header, which the list can expand or collapse.
 */
open class ItemGroup<T> {
    private var items: List<T> = emptyList()
    private var expanded: Boolean = false

    fun getItems(): List<T> = items

    fun setItems(items: List<T>) {
        this.items = items
    }

    fun isExpanded(): Boolean = expanded

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}
