/*
 * Search matches when the row's type text contains the query, ignoring case; the type is the
 * timeline's movement status, or else the alert's event type.
 */
package passbook

import com.ixlevio.common.base.SearchableItem
import com.ixlevio.vehicle1.history.geofencehistorymodel.Alert
import com.ixlevio.vehicle1.history.timelineresponsemodel.Timeline

/**
 * One row of a vehicle passbook: either a timeline (movement) entry or an alert, the other being
 * null.
 */
data class PassbookEvent(
    val timeline: Timeline?,
    val alert: Alert?
) : SearchableItem {
    override fun doesSearchPresent(searchText: String): Boolean {
        val type = timeline?.movementStatus ?: alert?.eventType
        // A row with neither type never matches, while an empty query matches every row that has
        // one.
        return type?.contains(searchText, true) == true
    }
}
