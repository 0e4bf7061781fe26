/*
 * Each call builds one new EventProperties and logs a single event through AnalyticsTracker, to
 * the FIREBASE service only.
 */
package analytics

import analytics3.AnalyticsTracker
import analytics3.EventProperties

/**
 * Screen events of the landing screen: which tab screen is shown and which overflow entry was
 * picked on it.
 */
object ScreenAnalytics {

    fun trackScreen(screenName: String) {
        AnalyticsTracker.logEvent(
            "App_Screen_View",
            EventProperties().putString("screen_name", screenName),
            AnalyticsTracker.AnalyticsService.FIREBASE,
        )
    }

    /**
     * Either argument may be null; both are passed to putString unchanged.
     */
    fun trackOverflowItemClick(screenName: String?, itemTitle: String?) {
        AnalyticsTracker.logEvent(
            "App_Overflow_Item_click",
            EventProperties()
                .putString("screen_name", screenName)
                .putString("item_title", itemTitle),
            AnalyticsTracker.AnalyticsService.FIREBASE,
        )
    }
}
