/*
 * Keeps an optional SearchView, attaches a query text listener to it when bound, and stores each
 * query change before passing it to the constructor's callback. The hint, clear and styling calls
 * all go through the nullable view reference, so they do nothing until bindSearchView has run and
 * again after ON_DESTROY drops that reference.
 */
package com.ixlevio.common.controller

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.ixlevio.R
import com.ixlevio.common.eventbus.BusEvent

import listmodel.SortOptionSeventh

import app.extensions.configureSearchView
import app.extensions.getResString
import app.extensions.styleSearchView

import base.BaseController

class SearchController<T : SortOptionSeventh>(
    private val searchListener: (String) -> Unit
) : BaseController<T>(), LifecycleObserver {
    private var searchView: SearchView? = null
    private var query: String = ""

    override fun onStart() {
    }

    override fun onStop() {
    }

    private fun attachQueryListener() {
        searchView?.setOnQueryTextListener(createQueryTextListener())
    }

    private fun setupSearchView() {
        searchView?.queryHint = getResString(R.string.search_title)
        searchView?.let { styleSearchView(it) }
        searchView?.let { configureSearchView(it) }
    }

    /**
     * The query is stored before the callback runs, so the listener already sees the new value in
     * query.
     */
    override fun onQueryChanged(query: String) {
        this.query = query
        searchListener.invoke(query)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
        searchView = null
    }

    fun setSearchHint(searchHintText: String) {
        searchView?.queryHint = searchHintText
    }

    fun clearQuery() {
        // Passing false replaces the text without submitting it, and clearing focus then takes the
        // field out of editing.
        searchView?.setQuery("", false)
        searchView?.clearFocus()
    }

    override fun getBusEvent(): BusEvent? {
        return null
    }

    // manageViewState also applies the default hint and styling to the view
    fun bindSearchView(view: SearchView?, manageViewState: Boolean = true) {
        searchView = view
        attachQueryListener()
        if (manageViewState) setupSearchView()
    }
}
