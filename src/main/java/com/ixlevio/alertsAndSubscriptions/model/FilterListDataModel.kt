/*
 * Gson-mapped filter entry for a selectable bottom-sheet list, titled and searched by its name and
 * identified by its id as text.
 */
package com.ixlevio.alertsAndSubscriptions.model

import app.extensions.normalizeText
import com.google.gson.annotations.SerializedName
import ui.bottomsheet.SelectableItem

data class FilterListDataModel(
    @SerializedName(value = "id")
    val filterId: Long? = null,
    @SerializedName(value = "name")
    val filterName: String? = null
) : SelectableItem() {
    override fun getTitle(): String {
        // An unnamed filter shows an empty title.
        return filterName ?: ""
    }

    override fun doesSearchPresent(searchString: String?): Boolean {
        // Both the name and the query pass through normalizeText before the substring test; a null
        // query returns false.
        return if (searchString != null) {
            filterName?.normalizeText()?.contains(searchString.normalizeText()) ?: false
        } else {
            false
        }
    }

    /**
     * A missing id becomes the text "null".
     */
    override fun getUniqueId() = filterId.toString()
}
