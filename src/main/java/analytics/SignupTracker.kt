/*
 * Reports sign-up progress through AnalyticsTracker.logEvent, tagging each event with the step
 * and, where given, the source as string properties. All three methods send to the FLURRY service,
 * and the success method also fires a second event to FIREBASE.
 */
package analytics

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.AnalyticsTracker.AnalyticsService
import analytics3.EventProperties

object SignupTracker {

    fun logEvent(step: String?) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.signupStepEvent,
            EventProperties().putString(AnalyticsEvents.stepKey, step),
            AnalyticsService.FLURRY,
        )
    }

    fun logSourceEvent(step: String?, source: String) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.sourceEvent,
            EventProperties()
                .putString(AnalyticsEvents.stepKey, step)
                .putString(AnalyticsEvents.sourceKey, source),
            AnalyticsService.FLURRY,
        )
    }

    fun logSignupSuccess(step: String?, source: String) {
        AnalyticsTracker.logEvent(
            AnalyticsEvents.signupSuccessEvent,
            EventProperties()
                .putString(AnalyticsEvents.stepKey, step)
                .putString(AnalyticsEvents.sourceKey, source),
            AnalyticsService.FLURRY,
        )
        // Each logEvent call targets one service, so FIREBASE needs its own call; it passes no
        // properties, so step and source reach only FLURRY.
        AnalyticsTracker.logEvent(
            "signup_success",
            service = AnalyticsService.FIREBASE
        )
    }
}
