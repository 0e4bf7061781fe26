/*
 * Wraps AnalyticsTracker.logEvent for three event shapes, each building a fresh EventProperties
 * chain of string properties and sending it to the FLURRY service. The methods share no state and
 * can be called in any order, and null ids, names or values are handed to putString as they are.
 */
package analytics

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.AnalyticsTracker.AnalyticsService
import analytics3.EventProperties

object EventTracker {

    fun logIdEvent(id: String?, name: String?) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.idEvent,
            EventProperties().putString(AnalyticsEvents.nameKey, name)
                .putString(AnalyticsEvents.idKey, id),
            AnalyticsService.FLURRY,
        )
    }

    /**
     * The event name comes from the caller instead of AnalyticsEvents, so only the id property
     * goes with it.
     */
    fun logNamedEvent(event: String, id: String?) {
        AnalyticsTracker.logEvent(
            event,
            EventProperties().putString(AnalyticsEvents.idKey, id),
            AnalyticsService.FLURRY
        )
    }

    fun logPairEvent(id: String?, value: String?) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.pairEvent,
            EventProperties().putString(AnalyticsEvents.idKey, id)
                .putString(AnalyticsEvents.valueKey, value),
            AnalyticsService.FLURRY,
        )
    }

}
