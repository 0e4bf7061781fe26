/*
 * Gson model that joins the shared sort and search lists, keyed by id.
 */
package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.SearchableItem
import listmodel.SortOptionSeventh

/** An entity found by the document entity search (or just created), with its two display values. */
data class DocumentSearch(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("value_point_1") val valuePoint1: String? = null,
    @SerializedName("value_point_2") val valuePoint2: String? = null
) : SortOptionSeventh(), SearchableItem {
    /**
     * A null id gives the key "null", which every id-less entry shares.
     */
    override fun getUniqueId(): String = id.toString()

    override fun doesSearchPresent(searchText: String): Boolean {
        // Case-insensitive on either value; empty text matches any non-null value.
        return valuePoint1?.contains(searchText, true) == true || valuePoint2?.contains(searchText, true) == true
    }
}
