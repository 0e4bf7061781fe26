/*
 * Landing fragment base that logs the subclass's screen name to Firebase analytics. The log call
 * waits until the fragment's lifecycle reaches started.
 */
package app.landing

import analytics3.AnalyticsTracker
import androidx.lifecycle.lifecycleScope
import landing.common.fragment.LandingBaseFragment

abstract class LandingBaseAnalytics : LandingBaseFragment() {

    abstract fun analyticsScreenName(): String

    fun logAnalyticsEvent() {
        lifecycleScope.launchWhenStarted {
            AnalyticsTracker.logEvent(
                eventName = analyticsScreenName(),
                service = AnalyticsTracker.AnalyticsService.FIREBASE
            )
        }
    }

}
