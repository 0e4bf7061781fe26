/*
 * Accepts a passbook event whose key is in the supported list. The key is the alert's event type,
 * or else the timeline's movement status.
 */
package app.filters

import com.ixlevio.common.base.ItemFilter
import passbook.PassbookEvent

class EventOrMovementFilter(
    private val supportedEventList: List<String>
) : ItemFilter<PassbookEvent> {

    override fun matches(item: PassbookEvent?): Boolean {
        val eventType = item.resolveEventKey()
        return supportedEventList.contains(eventType)
    }

    // The alert's event type when an alert is present, otherwise the movement status.
    private fun PassbookEvent?.resolveEventKey(): String? {
        return when {
            // Alert presence decides the branch, so an alert with a null eventType yields null
            // even when a timeline exists.
            this?.alert != null -> this?.alert?.eventType
            this?.timeline != null -> this?.timeline?.movementStatus
            else -> ""
        }
    }
}
