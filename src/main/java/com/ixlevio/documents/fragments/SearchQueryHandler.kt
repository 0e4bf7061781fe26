/*
 * Adapts SearchController's query callback to SearchAdapter, passing each non-null query on to the
 * adapter.
 */
package com.ixlevio.documents.fragments

import app.documents2.SelectRecipientsViewModel as SearchAdapter
import com.ixlevio.documents.models.DocumentSearch

internal class SearchQueryHandler(
    private val searchAdapter: SearchAdapter<DocumentSearch>
) : (String?) -> Unit {
    override fun invoke(query: String?) {
        // Null queries are ignored. Updates are enabled before the query is set.
        query?.let {
            searchAdapter.setUpdatesEnabled(true)
            searchAdapter.setSearchQuery(it)
        }
    }
}
