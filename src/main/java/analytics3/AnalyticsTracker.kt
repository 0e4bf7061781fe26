/*
 * Routes analytics calls to the Flurry or Firebase wrapper chosen by the service argument. Event
 * logging and user properties are gated by a local enabled flag that starts false, so
 * setEnabled(true) must be called first. Super properties and the user id are gated by
 * FeatureFlags.isAnalyticsAllowed instead. The sessionId is generated once, when the object is
 * first used.
 */
package analytics3

import utils.FeatureFlags

object AnalyticsTracker {
    var sessionId: String = ReportStrings.generateSessionId()
    private var enabled: Boolean = false

    enum class AnalyticsService {
        FLURRY, FIREBASE
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    fun getServiceId(service: AnalyticsService): String {
        return when (service) {
            AnalyticsService.FLURRY -> ""
            AnalyticsService.FIREBASE -> ""
        }
    }

    fun logEvent(eventName: String, eventProperties: EventProperties? = null, service: AnalyticsService) {
        if (!enabled) return
        when (service) {
            // Flurry receives a string map. A null eventProperties reaches FlurryTracker as null,
            // and FlurryTracker then logs nothing.
            AnalyticsService.FLURRY -> FlurryTracker.logEvent(eventName, eventProperties?.toStringMap())
            AnalyticsService.FIREBASE -> FirebaseTracker.logEvent(eventName, eventProperties?.bundle)
        }
    }

    fun registerSuperProperties(superProps: EventProperties, service: AnalyticsService) {
        if (!FeatureFlags.isAnalyticsAllowed()) return
        when (service) {
            AnalyticsService.FLURRY -> FlurryTracker.addSuperProperties(superProps.toStringMap())
            AnalyticsService.FIREBASE -> {
            }
        }
    }

    fun setUserId(userId: String?, userName: String?, isUserLeadPerson: Boolean, service: AnalyticsService) {
        if (!FeatureFlags.isAnalyticsAllowed()) return
        when (service) {
            AnalyticsService.FLURRY -> {
                // Flurry's user id is taken from userName, not userId, and a null userName skips
                // the call.
                userName ?: return
                FlurryTracker.setUserId(userName)
            }
            AnalyticsService.FIREBASE -> {
            }
        }
    }

    fun setUserProperties(userProps: EventProperties, service: AnalyticsService) {
        if (!enabled) return
        when (service) {
            AnalyticsService.FLURRY -> FlurryTracker.setUserProperties(userProps.bundle)
            AnalyticsService.FIREBASE -> FirebaseTracker.setUserProperties(userProps.bundle)
        }
    }
}
