/*
 * Sends app analytics events to the FLURRY service of AnalyticsTracker, taking every event name
 * and property key from AnalyticsEvents. Start, stop and launch events go through logFlurryEvent
 * with no properties. The other events build an EventProperties chain holding a ref string and a
 * long value, plus a text or language string where one is given. No state is held between calls,
 * so they may come in any order.
 */
package app.analytics2

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties

object AnalyticsLogger {
    /**
     * Passes null properties, so only the event name reaches FLURRY.
     */
    private fun logFlurryEvent(eventName: String) {
        AnalyticsTracker.logEvent(
            eventName,
            null,
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    fun logViewEvent(ref: String, value: Long) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.viewEventName(), EventProperties().putString(
                AnalyticsEvents.refKey(),
                ref
            ).putLong(AnalyticsEvents.valueKey(), value),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    fun logStartEvent() = logFlurryEvent(AnalyticsEvents.startEventName())
    fun logStopEvent() = logFlurryEvent(AnalyticsEvents.stopEventName())

    /**
     * type is stored under the text key, the same key logSearchEvent uses for its search text.
     */
    fun logTypeEvent(ref: String, type: String, value: Long) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.typeEventName(), EventProperties().putString(
                AnalyticsEvents.refKey(),
                ref
            ).putLong(AnalyticsEvents.valueKey(), value)
                .putString(AnalyticsEvents.textKey(), type),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    fun logLaunchEvent() = logFlurryEvent(AnalyticsEvents.launchEventName())
    /**
     * text is nullable and is handed to putString unchanged.
     */
    fun logSearchEvent(ref: String, text: String?, value: Long) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.searchEventName(), EventProperties().putString(
                AnalyticsEvents.refKey(),
                ref
            ).putLong(
                AnalyticsEvents.valueKey(),
                value
            ).putString(AnalyticsEvents.textKey(), text),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    /**
     * language goes under its own language key, unlike the type and search text, which share the
     * text key.
     */
    fun logLanguageEvent(ref: String, language: String, value: Long) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.languageEventName(), EventProperties().putString(
                AnalyticsEvents.refKey(),
                ref
            ).putLong(
                AnalyticsEvents.valueKey(),
                value
            ).putString(AnalyticsEvents.languageKey(), language),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }
}
