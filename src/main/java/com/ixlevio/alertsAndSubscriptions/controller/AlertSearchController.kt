/*
 * Connects a SearchView to an AlertListAdapter so typed text becomes a trimmed search query.
 * Construction hides the keyboard, marks the adapter as searching and installs the base query
 * listener. Each change enables adapter updates and passes the text on. A null adapter or view
 * skips its steps.
 */
package com.ixlevio.alertsAndSubscriptions.controller

import app.alerts.AlertListAdapter
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleObserver
import com.ixlevio.alertsAndSubscriptions.model.Alert
import com.ixlevio.common.eventbus.BusEvent
import base.BaseController as SearchControllerBase
import app.extensions.ViewUtils

class AlertSearchController(
    private val host: AlertListAdapter?,
    private val searchView: SearchView?
) : SearchControllerBase<Alert>(), LifecycleObserver {

    init {
        setupSearchView()
        setupListeners()
    }

    private fun setupListeners() {
        host?.setSearchActive(true)
        searchView?.setOnQueryTextListener(createQueryTextListener())
    }

    private fun setupSearchView() {
        searchView?.let {
            ViewUtils.hideKeyboard(it)
        }
    }

    private var query = ""
    /**
     * For example, "  pump " is stored and sent to the adapter as "pump".
     */
    override fun onQueryChanged(query: String) {
        this.query = query.trim()
        host?.setUpdatesEnabled(true)
        host?.setSearchQuery(this.query)
    }

    fun onSearchOpen() {}
    fun onSearchClose() {}
    /**
     * Returns no bus event, so this controller publishes nothing.
     */
    override fun getBusEvent(): BusEvent? = null
}
