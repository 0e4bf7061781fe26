/*
 * Adapter that grows one page at a time. It appends items from each page and sends the
 * RecyclerView one change notice per inserted or removed row. Subclasses supply the layout id and
 * the view holder for each view type.
 */
package com.ixlevio.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder

abstract class BasePaginatedListAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    private var items = mutableListOf<T>()



    open fun onItemsAdded() {}



    abstract fun getItemLayoutId(viewType: Int): Int
    abstract fun createItemViewHolder(viewType: Int, view: View, parent: ViewGroup): BaseViewHolder<T>





    fun addPage(paginatedDataList: List<T>) {
        // Each item is inserted and notified on its own, and onItemsAdded runs once after the
        // whole page.
        paginatedDataList.forEach(::addItem)
        onItemsAdded()
    }


    fun getItems(): List<T> {
        return items
    }


    fun getItem(position: Int): T {
        return items[position]
    }





    fun clearItems() {
        while (itemCount > 0) {
            // Removing the first item each time shrinks the count, and the loop stops once the
            // list is empty.
            getItem(0)?.let(::removeItem)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    fun removeItem(item: T) {
        // indexOf finds the first equal item. If there is no match, the index is -1 and nothing
        // changes.
        items.indexOf(item).let { index ->
            if (index > -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        // attachToRoot is false so the RecyclerView can attach the view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            getItemLayoutId(viewType), parent, false
        )
        return createItemViewHolder(viewType, view, parent)
    }

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.count() - 1)
    }
}
