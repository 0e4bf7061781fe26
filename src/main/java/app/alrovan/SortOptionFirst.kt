/*
 * Ignores the item entirely, so null items pass too when T is nullable.
 */
package app.alrovan

import com.ixlevio.common.base.ItemFilter

/**
 * The "all" filter: passes every item. A list whose only filter is this one shows its items
 * unfiltered.
 */
class SortOptionFirst<T> : ItemFilter<T> {
    override fun matches(item: T): Boolean = true
}
