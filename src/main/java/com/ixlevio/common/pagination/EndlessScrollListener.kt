/*
 * Subclasses supply the paging state and the fetch. isLoading must turn true once a fetch starts,
 * or each further scroll event asks for the same page again.
 */
package com.ixlevio.common.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a downward scroll brings the last item within [visibleThreshold]
 * rows of the screen, unless a page is loading or the last page has arrived.
 */
abstract class EndlessScrollListener @JvmOverloads constructor(
    private val layoutManager: LinearLayoutManager?,
    private val visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean

    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || isLoading() || isLastPage()) return
        // Managers other than LinearLayoutManager get no paging.
        val manager = layoutManager ?: recyclerView.layoutManager as? LinearLayoutManager ?: return
        // E.g. 20 items and threshold 5: once item 15 is on screen, 15 + 5 >= 20, so the next page
        // loads.
        if (manager.findLastVisibleItemPosition() + visibleThreshold >= manager.itemCount) {
            loadMoreItems()
        }
    }
}
