/*
 * Sends analytics events to the FLURRY service through AnalyticsTracker, adding a screen key to
 * each event's properties before logging. Two methods fix the screen value to
 * "More_Information_Sensors", and one takes the screen name from its caller.
 */
package analytics.sensors

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties

object SensorAnalytics {

    /**
     * Starts from a newly constructed EventProperties rather than caller-supplied ones, so no
     * caller data travels with this event.
     */
    fun logMoreInfoEvent(eventName: String) {
        AnalyticsTracker.logEvent(
            eventName,
            EventProperties().putString(
                AnalyticsEvents.ReportStrings.screenKey(),
                "More_Information_Sensors"
            ),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    fun logScreenEvent(screenName: String, eventName: String, properties: EventProperties) {
        AnalyticsTracker.logEvent(
            eventName,
            properties.putString(AnalyticsEvents.ReportStrings.screenKey(), screenName),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    /**
     * Uses the same fixed screen value as logMoreInfoEvent, but adds it to the caller's properties
     * so their extra fields are sent too.
     */
    fun logSensorEvent(eventName: String, properties: EventProperties) {
        AnalyticsTracker.logEvent(
            eventName,
            properties.putString(
                AnalyticsEvents.ReportStrings.screenKey(),
                "More_Information_Sensors"
            ),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }
}
