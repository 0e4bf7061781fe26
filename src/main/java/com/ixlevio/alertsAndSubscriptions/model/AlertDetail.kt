/*
 * Gson model of an alert detail: an id, a mutable comment count, a class string and label and
 * value rows from AlertData. It extends SortOptionSeventh.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName
import listmodel.SortOptionSeventh

data class AlertDetail(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("comments_count")
    var commentCount: Int? = null,
    @SerializedName("data")
    val alertDataList: List<AlertData>? = null,
    @SerializedName("alert_class")
    val alertClass: String? = null,
) : SortOptionSeventh() {
    /**
     * A null id produces the text "null".
     */
    override fun getUniqueId(): String {
        return id.toString()
    }
}
