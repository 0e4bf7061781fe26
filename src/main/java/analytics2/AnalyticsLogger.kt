/*
 * Wraps AnalyticsTracker so callers can log events by passing only strings. Every method builds an
 * EventProperties, stores its main string under AnalyticsEvents.keyName() plus at most one extra
 * key, and sends the event to AnalyticsTracker with AnalyticsService.FLURRY as the destination.
 * The nested objects only group event kinds (ScreenEvents, CountEvents, SimpleEvents and
 * PairEvents), and several ScreenEvents methods reuse the top-level logEvent instead of building
 * properties themselves. Nothing here keeps state, so calls can come in any order.
 */
package analytics2

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties

object AnalyticsLogger {
    /**
     * Adds reportString under keyName to the caller's properties, or to a new EventProperties when
     * properties is null, so callers can attach extra keys before the name is set.
     */
    fun logEvent(eventName: String, reportString: String?, properties: EventProperties? = null) {
        AnalyticsTracker.logEvent(
            eventName, (properties ?: EventProperties()).putString(
                AnalyticsEvents.keyName(), reportString
            ), AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    object ScreenEvents {
        fun logScreenEvent(screen: String, name: String?) {
            AnalyticsTracker.logEvent(
                AnalyticsEvents.screenEvent(), EventProperties()
                    .putString(AnalyticsEvents.keyName(), screen)
                    .putString(AnalyticsEvents.screenOptionalKey(), name),
                AnalyticsTracker.AnalyticsService.FLURRY
            )
        }

        fun logSimpleEvent(name: String?) {
            // Goes through the top-level logEvent, so the event carries only the keyName entry.
            AnalyticsLogger.logEvent(AnalyticsEvents.simpleEvent(), name)
        }

        /**
         * Watch the argument order: value, the first argument, is stored under keyName, and key is
         * stored under pairValueKey.
         */
        fun logPairEvent(value: String?, key: String?) {
            AnalyticsTracker.logEvent(
                AnalyticsEvents.pairEvent(), EventProperties()
                    .putString(AnalyticsEvents.pairValueKey(), key)
                    .putString(AnalyticsEvents.keyName(), value),
                AnalyticsTracker.AnalyticsService.FLURRY
            )
        }

        /**
         * Same shape as logPairEvent, but it uses its own event name and puts key under
         * pairKeyName instead.
         */
        fun logPairEventWithKey(value: String?, key: String?) {
            AnalyticsTracker.logEvent(
                AnalyticsEvents.pairEventWithKey(), EventProperties()
                    .putString(AnalyticsEvents.pairKeyName(), key)
                    .putString(AnalyticsEvents.keyName(), value),
                AnalyticsTracker.AnalyticsService.FLURRY
            )
        }

        /**
         * These five methods differ only in the event name; each passes reportStrings to the
         * top-level logEvent as the keyName entry.
         */
        fun logNamedEvent(reportStrings: String?) {
            logEvent(AnalyticsEvents.namedEvent(), reportStrings)
        }

        fun logTappedEvent(reportStrings: String?) {
            logEvent(AnalyticsEvents.tappedEvent(), reportStrings)
        }

        fun logViewedEvent(reportStrings: String?) {
            logEvent(AnalyticsEvents.viewedEvent(), reportStrings)
        }

        fun logSelectedEvent(reportStrings: String?) {
            logEvent(AnalyticsEvents.selectedEvent(), reportStrings)
        }

        fun logCompletedEvent(reportStrings: String?) {
            logEvent(AnalyticsEvents.completedEvent(), reportStrings)
        }
    }

    object CountEvents {
        fun logSimpleEvent(name: String?) {
            AnalyticsTracker.logEvent(
                AnalyticsEvents.countSimpleEvent(), EventProperties()
                    .putString(AnalyticsEvents.keyName(), name),
                AnalyticsTracker.AnalyticsService.FLURRY
            )
        }

        /**
         * count is stored as an int under countValueKey and value goes under keyName; for example,
         * logCountEvent("x", 3) sends countEvent with keyName set to x and countValueKey set to 3.
         */
        fun logCountEvent(value: String?, count: Int) {
            AnalyticsTracker.logEvent(
                AnalyticsEvents.countEvent(), EventProperties()
                    .putInt(AnalyticsEvents.countValueKey(), count)
                    .putString(AnalyticsEvents.keyName(), value),
                AnalyticsTracker.AnalyticsService.FLURRY
            )
        }
    }

    object SimpleEvents {
        fun logEvent(name: String?) {
            AnalyticsTracker.logEvent(
                AnalyticsEvents.genericEvent(), EventProperties()
                    .putString(AnalyticsEvents.keyName(), name),
                AnalyticsTracker.AnalyticsService.FLURRY
            )
        }
    }

    object PairEvents {
        /**
         * Matches ScreenEvents.logPairEvent except for the event name and the use of
         * pairSecondaryKey; the method below swaps these for pairEventAltName and
         * pairAltSecondaryKey.
         */
        fun logPairEvent(value: String?, key: String?) {
            AnalyticsTracker.logEvent(
                AnalyticsEvents.pairEventName(), EventProperties()
                    .putString(AnalyticsEvents.pairSecondaryKey(), key)
                    .putString(AnalyticsEvents.keyName(), value),
                AnalyticsTracker.AnalyticsService.FLURRY
            )
        }

        fun logPairEventAlt(value: String?, key: String?) {
            AnalyticsTracker.logEvent(
                AnalyticsEvents.pairEventAltName(), EventProperties()
                    .putString(AnalyticsEvents.pairAltSecondaryKey(), key)
                    .putString(AnalyticsEvents.keyName(), value),
                AnalyticsTracker.AnalyticsService.FLURRY
            )
        }
    }
}
