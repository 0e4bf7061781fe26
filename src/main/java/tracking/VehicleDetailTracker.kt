package tracking

import analytics3.AnalyticsTracker as AnalyticsManager
import analytics3.EventProperties
import analytics3.ReportStrings

/**
 * Helper class to track analytics events on the Vehicle Detail Screen.
 */
object VehicleDetailTracker {

    /**
     * Tracks an analytics event named `eventName` with the screen name
     * set to "Vehicle detail details screen".
     *
     * @param eventName name of the event that needs to be tracked with the tracking manager.
     */
    fun trackVehicleDetailEvent(eventName: String) {
        // Every event from this object goes to the FLURRY service under the same fixed screen
        // name.
        AnalyticsManager.logEvent(
            eventName, EventProperties()
                .putString(ReportStrings.getScreenKey(), "Vehicle detail details screen"),
            AnalyticsManager.AnalyticsService.FLURRY
        )
    }

    /**
     * Tracks an analytics event named `eventName` with a single key and value property
     * along with the screen name "Vehicle detail details screen".
     *
     * @param key propertyName that needs tracking.
     * @param value value for the property.
     */
    fun trackVehicleDetailEventWithProperty(eventName: String, key: String, value: String?) {
        // The single key and value are wrapped in a fresh EventProperties, so the screen key is
        // added after them and overwrites a key with the same name.
        trackVehicleDetailEventWithProperties(
            eventName, EventProperties().putString(key, value)
        )
    }

    /**
     * Tracks an analytics event named `eventName` with properties
     *
     * @param eventName name of the event to be tracked
     * @param properties map consisting of all the properties associated with the event.
     */
    fun trackVehicleDetailEventWithProperties(eventName: String, properties: EventProperties) {
        // The screen key is added to the caller's properties object, so a reused instance keeps it
        // afterwards.
        AnalyticsManager.logEvent(
            eventName, properties
                .putString(ReportStrings.getScreenKey(), "Vehicle detail details screen"),
            AnalyticsManager.AnalyticsService.FLURRY
        )
    }
}
