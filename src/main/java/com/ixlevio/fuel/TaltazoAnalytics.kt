/*
 * Records the taltazo detail screen's analytics, one event when a taltazo is viewed and one for
 * each action on it. Each method builds an EventProperties holding its own value plus the screen
 * key and passes it to AnalyticsTracker in a single call.
 */
package com.ixlevio.fuel

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties

/**
 * Both events go only to Flurry and are labeled with the "Taltazo Detail" screen.
 */
object TaltazoAnalytics {
    fun logTaltazoViewed(taltazoId: String?) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.getTaltazoViewEvent(),
            EventProperties()
                .putString(AnalyticsEvents.getTaltazoIdKey(), taltazoId)
                .putString(AnalyticsEvents.getScreenKey(), "Taltazo Detail"),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    /**
     * The action text is passed through as given, so callers choose the action labels.
     */
    fun logTaltazoAction(action: String?) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.getTaltazoActionEvent(),
            EventProperties()
                .putString(AnalyticsEvents.getTaltazoActionKey(), action)
                .putString(AnalyticsEvents.getScreenKey(), "Taltazo Detail"),
            AnalyticsTracker.AnalyticsService.FLURRY
        )


    }
}
