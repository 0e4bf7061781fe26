/*
 * Gson maps each JSON key onto an alert property through @SerializedName. The class extends
 * SortOptionSeventh and implements SearchableItem, so a list can match an alert by name and key it
 * by id.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.SearchableItem
import app.extensions.normalizeText
import listmodel.SortOptionSeventh

data class Alert(
    @SerializedName("id")
    val alertId: Long? = null,
    @SerializedName("name")
    val alertName: String? = null,
    @SerializedName("kind")
    val alertKind: String? = null,
    @SerializedName("latest_alert_epoch")
    val latestAlertEpoch: Long? = null,
    @SerializedName("sub_category")
    val subCategory: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("is_sensor_based")
    val isSensorBased: Boolean? = null,
    @SerializedName("is_configurable")
    val isConfigurable: Boolean? = null,
    @SerializedName("is_configurations_present")
    val isConfigurationsPresent: Boolean? = null,
    @SerializedName("empty_state_descriptions")
    val emptyStateDescriptions: AlertEmptyState? = null,
    var alertCount: Long? = null
) : SortOptionSeventh(), SearchableItem {
    /**
     * Both the name and the query pass through normalizeText before contains. A null query or a
     * null name yields false.
     */
    override fun doesSearchPresent(searchText: String?): Boolean = (
            searchText?.let { text ->
                alertName?.normalizeText()?.contains(
                    searchText.normalizeText()
                )
            }
                ?: false)

    /**
     * A null alertId produces the text "null".
     */
    override fun getUniqueId(): String {
        return alertId.toString()
    }

}
