/*
 * Sorts a list in place with a subclass comparator and reverses it afterwards for descending
 * order; a null list is ignored, and sort errors are logged rather than thrown.
 */
package com.ixlevio.common.base

import app.ui.Logger
import java.util.Collections

abstract class ListSorter<T> {
    fun sortList(list: MutableList<T>?, ascending: Boolean) {
        try {
            list?.let {
                Collections.sort(list, createComparator())
                if (!ascending) {
                    list.reverse()
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            Logger.logError("Sort Error: " + e.message)
        } catch (e: IllegalArgumentException) {
            Logger.logError("Sort Error: " + e.message)
        }
    }

    abstract fun createComparator(): Comparator<T>
}
