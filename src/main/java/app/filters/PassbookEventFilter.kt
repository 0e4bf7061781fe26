/*
 * Accepts a passbook event only when its key, the alert's event type or else the movement status,
 * equals the one configured type.
 */
package app.filters

import com.ixlevio.common.base.ItemFilter
import passbook.PassbookEvent

class PassbookEventFilter(
    private val passbookEventType: String
) : ItemFilter<PassbookEvent> {

    override fun matches(item: PassbookEvent?): Boolean {
        // Exact, case-sensitive equality; an alert with a null eventType never matches, because
        // the configured type is non-null.
        return item.resolveEventKey() == passbookEventType
    }

    // The alert's event type when an alert is present, otherwise the movement status.
    private fun PassbookEvent?.resolveEventKey(): String? {
        return when {
            this?.alert != null -> this?.alert?.eventType
            this?.timeline != null -> this?.timeline?.movementStatus
            else -> ""
        }
    }
}
