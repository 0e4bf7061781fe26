/*
 * A vendor item for searchable lists. The title falls back to empty text when name is missing, and
 * the unique id reads "null" when id is absent.
 */
package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.SearchableItem
import listmodel.SortOptionSeventh

/**
 * A workshop or vendor that services vehicles.
 */
data class VendorModel(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null
) : SortOptionSeventh(), SearchableItem {
    override fun getUniqueId(): String = id.toString()

    override fun getTitle(): String = name ?: ""

    /**
     * Case-insensitive substring test: "shop" matches "City Workshop", while a null search text or
     * a null name gives false.
     */
    override fun doesSearchPresent(searchText: String?): Boolean =
        searchText != null && name?.contains(searchText, true) == true
}
