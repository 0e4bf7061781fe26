/*
 * Maps a document's entityType string to the localized labels the screens show for that entity.
 * Unknown types, "others" and null all give null.
 */
package app.documents

import app.extensions.getString
import com.ixlevio.R

object EntityTypeLabels {

    /**
     * Returns the label for the entity's name field; "company" uses the consigner name string.
     */
    fun getNameLabel(entityType: String?): String? {
        return when (entityType) {
            "company" -> getString(R.string.consigner_name)
            "vehicle" -> getString(R.string.vehicle_number)
            "driver" -> getString(R.string.driver_name)
            "user" -> getString(R.string.user_name)
            else -> null
        }
    }

    /**
     * Returns the heading label for the entity's details section, matching the same four types.
     */
    fun getDetailsLabel(entityType: String?): String? {
        return when (entityType) {
            "company" -> getString(R.string.consignor_details)
            "vehicle" -> getString(R.string.vehicle_details)
            "driver" -> getString(R.string.driver_details)
            "user" -> getString(R.string.user_details)
            else -> null
        }
    }
}
