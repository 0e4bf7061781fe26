package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.SearchableItem
import listmodel.SortOptionSeventh

/**
 * One taltazo (toll tag) as the server lists it. status is the tag's state code (0/1 open,
 * 2 incomplete, 3/6 under verification, 7 dispatched, 11 active, 12 rejected). A row carrying only
 * taltazoBannerModel stands for the banner in the list.
 */
data class TaltaZo(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("status_message")
    var statusMessage: String? = null,
    @SerializedName("serial_number")
    var serialNumber: String? = null,
    @SerializedName("vehicle_number")
    var vehicleNumber: String? = null,
    @SerializedName("assigned_to")
    var assignedTo: Long? = null,
    @SerializedName("balance")
    var balance: Double? = null,
    @SerializedName("last_txn_amount")
    var lastTxnAmount: Double? = null,
    @SerializedName("last_txn_ts")
    var lastTxnTs: Long? = null,
    @SerializedName("last_txn_toll_name")
    var lastTxnTollName: String? = null,
    @SerializedName("last_updated")
    var lastUpdated: Long? = null,
    @SerializedName("user_blocked")
    var userBlocked: Boolean? = null,
    @SerializedName("admin_blocked")
    var adminBlocked: Boolean? = null,
    var taltazoBannerModel: TaltazoBannerCampaignModel.Banner? = null
) : SortOptionSeventh(), SearchableItem {

    fun isUserBlocked(): Boolean = userBlocked == true

    fun isAdminBlocked(): Boolean = adminBlocked == true

    override fun getUniqueId(): String? = id

    /**
     * Matches the vehicle number or the serial number, ignoring case.
     */
    override fun doesSearchPresent(searchText: String?): Boolean {
        if (searchText == null) return false
        return vehicleNumber?.contains(searchText, true) == true ||
                serialNumber?.contains(searchText, true) == true
    }
}
