/*
 * Base view model for paged lists. fetchPage works out the next page's start and end from pageSize
 * and calls the subclass's loadItems, which is expected to answer through submitData. fetchPage
 * sets the loading flag and submitData clears it. PaginationScrollListener checks this flag, along
 * with isLastPage, before asking for more items.
 */
package com.ixlevio.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.common.pagination.EndlessScrollListener

abstract class BasePagedViewModel<T> : ViewModel() {

  val dataLoaded = MutableLiveData<Boolean>()
  val progressVisible = MutableLiveData<Boolean>()
  val loadingMore = MutableLiveData<Boolean>()
  val empty = MutableLiveData<Boolean>()
  var totalItems = 0
  private var loading = false
  private var pageStart = 0
  private var pageEnd = 0

  fun getIsLoading(): Boolean {
    return loading
  }

  abstract val isLastPage: Boolean

  abstract val pageSize: Int

  abstract val adapter: BasePaginatedListAdapter<T>?

  abstract fun loadItems(pageStart: Int, pageEnd: Int, isFirstTime: Boolean)

  private fun resetPaging() {
    pageStart = 0
    pageEnd = 0 + pageSize
    loading = false
  }

  /**
   * With pageSize 20, a first fetch loads 0 to 20. Each later fetchPage(false) starts at the
   * previous end, giving 20 to 40 and so on. loadingMore is raised only for pages after the first.
   */
  fun fetchPage(isFirstTime: Boolean = true) {
    loading = true
    pageStart = if (isFirstTime) {
      0
    } else {
      pageEnd
    }
    pageEnd = pageStart + pageSize

    if (pageStart != 0) {
      loadingMore.value = true
    }
    loadItems(pageStart, pageEnd, isFirstTime)
  }

  open fun refresh() {
    resetPaging()
    fetchPage()
  }

  fun createScrollListener(layoutManager: LinearLayoutManager): EndlessScrollListener {
    return PaginationScrollListener(layoutManager, this)
  }

  /**
   * An empty list sets empty to true and adds nothing. Otherwise the page is appended to the
   * adapter, which refresh does not clear.
   */
  fun submitData(dataList: List<T>) {
    loading = false
    loadingMore.value = false
    progressVisible.value = false
    dataLoaded.value = true
    if (dataList.isEmpty()) {
      empty.value = true
      return
    }
    empty.value = false
    adapter?.addPage(dataList)
  }

  class PaginationScrollListener<T>(
    layoutManager: LinearLayoutManager,
    private val viewModel: BasePagedViewModel<T>
  ) : EndlessScrollListener(
      layoutManager,
      5
  ) {
    override fun isLastPage(): Boolean {
      return viewModel.isLastPage
    }

    override fun isLoading(): Boolean {
      return viewModel.getIsLoading()
    }

    override fun loadMoreItems() {
      viewModel.fetchPage(false)
    }
  }

  companion object {
  }
}
