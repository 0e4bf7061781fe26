/*
 * Gson-mapped entity item for multi-select lists; search runs a substring test on the normalized
 * entity name, and the entity id as text serves as its unique id.
 */
package com.ixlevio.alertsAndSubscriptions.model

import app.extensions.normalizeText
import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.BaseMultiSelectSupportDataModel

data class EntityListDataModel(
    @SerializedName(value = "id")
    val entityId: Long? = null,
    @SerializedName(value = "text")
    val entityName: String? = null
) : BaseMultiSelectSupportDataModel() {
    override fun doesSearchPresent(searchString: String?): Boolean {
        // A null query matches nothing, and neither does a missing name.
        return if (searchString != null) {
            entityName?.normalizeText()?.contains(searchString.normalizeText()) ?: false
        } else {
            false
        }
    }

    /**
     * A missing id becomes the text "null".
     */
    override fun getUniqueId() = entityId.toString()
}
