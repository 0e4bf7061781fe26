/*
 * Search compares the vehicle number with the query after both pass through normalizeText; the
 * vehicle id serves as the unique id.
 */
package models

import app.extensions.normalizeText
import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.BaseMultiSelectSupportDataModel

/**
 * A vehicle a portable device can be installed on.
 */
data class AssignableDevice(
    @SerializedName("id") val vehicleId: Long? = null,
    @SerializedName("vehicle_number") val vehicleNumber: String? = null
) : BaseMultiSelectSupportDataModel() {

    override fun doesSearchPresent(searchString: String?): Boolean {
        return if (searchString != null) {
            // A null vehicle number, like a null search string, matches nothing.
            vehicleNumber?.normalizeText()?.contains(searchString.normalizeText()) ?: false
        } else {
            false
        }
    }

    /**
     * A null vehicleId yields the text null, as Kotlin's toString on a null receiver does.
     */
    override fun getUniqueId() = vehicleId.toString()
}
