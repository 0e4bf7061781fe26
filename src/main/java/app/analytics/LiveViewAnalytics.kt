/*
 * Sends a Live View analytics event to Flurry, adding the screen name to the caller's properties
 * before logging.
 */
package app.analytics

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties

object LiveViewAnalytics {

    fun trackLiveViewEvent(properties: EventProperties) {
        AnalyticsTracker
            .logEvent(
                AnalyticsEvents.liveViewEvent,
                properties.putString(AnalyticsEvents.screenNameKey, "Live View"),
                AnalyticsTracker.AnalyticsService.FLURRY
            )
    }

}
