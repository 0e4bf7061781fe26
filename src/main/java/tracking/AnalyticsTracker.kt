/*
 * Wraps the analytics3 tracker so that every event goes to the Flurry service, with a new
 * EventProperties bundle built on most calls. Most helpers put the screen name under the shared
 * screen key and add a filter, value, action or caller-chosen key. logEvent sends no properties.
 */
package tracking

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker as AnalyticsManager
import analytics3.EventProperties
import analytics3.ReportStrings

object AnalyticsTracker {

    /**
     * Tracks an analytics event with the given events EventName and screenName
     * @param eventName name of an event
     * @param screenName current name of the screen
     */
    fun trackEvent(
        eventName: String,
        screenName: String?,
        properties: EventProperties = EventProperties()
    ) {
        // The default EventProperties() is created fresh on each call. A caller-supplied bundle
        // goes through putString with the screen key before logging. A null screenName is passed
        // on as is.
        AnalyticsManager.logEvent(
            eventName, properties.putString(ReportStrings.getScreenKey(), screenName),
            AnalyticsManager.AnalyticsService.FLURRY
        )
    }

    fun trackEventWithScreenAndFilter(eventName: String, screen: String, filter: String) {
        AnalyticsManager.logEvent(
            eventName, EventProperties()
                .putString(ReportStrings.getScreenKey(), screen)
                .putString(ReportStrings.getFilterKey(), filter),
            AnalyticsManager.AnalyticsService.FLURRY
        )
    }

    fun trackEventWithScreen(eventName: String, screenName: String?) {
        AnalyticsManager.logEvent(
            eventName, EventProperties()
                .putString(ReportStrings.getScreenKey(), screenName),
            AnalyticsManager.AnalyticsService.FLURRY
        )
    }

    fun trackEventWithScreenAndValue(eventName: String, screenName: String?, value: String?) {
        AnalyticsManager.logEvent(
            eventName, EventProperties()
                .putString(ReportStrings.getValueKey(), value)
                .putString(ReportStrings.getScreenKey(), screenName),
            AnalyticsManager.AnalyticsService.FLURRY
        )
    }

    /** An action taken on a component of a screen: logged under the component's name. */
    fun logAction(screen: String, component: String, action: String) {
        // The action goes under AnalyticsEvents.actionKey, unlike the ReportStrings keys that the
        // other helpers use.
        AnalyticsManager.logEvent(
            component, EventProperties()
                .putString(ReportStrings.getScreenKey(), screen)
                .putString(AnalyticsEvents.actionKey, action),
            AnalyticsManager.AnalyticsService.FLURRY
        )
    }

    /** An event with one property: [label] under the [category] key. */
    fun trackWithCategory(eventName: String, category: String, label: String?) {
        // No screen key is attached here. The caller's category string is used directly as the
        // property key.
        AnalyticsManager.logEvent(
            eventName, EventProperties().putString(category, label),
            AnalyticsManager.AnalyticsService.FLURRY
        )
    }

    fun logEvent(eventName: String) {
        // Passes null properties, so the event carries no screen or other attributes.
        AnalyticsManager.logEvent(eventName, null, AnalyticsManager.AnalyticsService.FLURRY)
    }

    fun logEventWithProperties(eventName: String, properties: EventProperties) {
        AnalyticsManager.logEvent(eventName, properties, AnalyticsManager.AnalyticsService.FLURRY)
    }
}
