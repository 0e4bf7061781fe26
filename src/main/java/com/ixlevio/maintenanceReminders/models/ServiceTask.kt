/*
 * A task item for searchable lists. A missing title is shown as empty text, and the unique id is
 * the id as text, which reads "null" when the id is absent.
 */
package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.SearchableItem
import listmodel.SortOptionSeventh

/**
 * A kind of service work (oil change, tyres ...) records and schedules are made of.
 */
data class ServiceTask(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val taskTitle: String? = null
) : SortOptionSeventh(), SearchableItem {
    override fun getUniqueId(): String = id.toString()

    override fun getTitle(): String = taskTitle ?: ""

    /**
     * A null search text matches nothing rather than everything; the test is a case-insensitive
     * substring match, so "oil" matches "Engine Oil".
     */
    override fun doesSearchPresent(searchText: String?): Boolean =
        searchText != null && taskTitle?.contains(searchText, true) == true
}
