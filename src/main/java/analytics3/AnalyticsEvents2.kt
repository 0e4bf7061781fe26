/*
 * Builds analytics events from one to three string values and sends each to the Flurry service
 * through AnalyticsTracker.logEvent. Event names and property keys come from ReportStrings. Every
 * value goes through EventProperties.putString, so a null value is sent as
 * ReportStrings.emptyValue() rather than dropped. The free-form helpers normalize event names
 * supplied by the caller before sending. Nothing reaches Flurry unless AnalyticsTracker has been
 * enabled, and FlurryTracker then filters reserved keys and caps the parameter count.
 */
package analytics3

import analytics3.AnalyticsTracker.AnalyticsService
import preferences.PreferenceManager

class AnalyticsEvents2 {

    companion object {

        fun logSingleValueEventAlt(value: String?) {
            AnalyticsTracker.logEvent(
                ReportStrings.singleAltEventName(),
                EventProperties()
                    .putString(ReportStrings.idKey(), value),
                AnalyticsService.FLURRY
            )
        }

        fun logPairEvent(key: String?, value: String?) {
            AnalyticsTracker.logEvent(
                ReportStrings.pairEventName(),
                EventProperties()
                    .putString(ReportStrings.pairFirstKey(), key)
                    .putString(ReportStrings.pairSecondKey(), value),
                AnalyticsService.FLURRY
            )
        }

        /**
         * The arguments are not stored in parameter order: value1 goes under primaryKey, value2
         * under detailKey and value3 under idKey.
         */
        fun logTripleEvent(value1: String?, value2: String?, value3: String?) {
            AnalyticsTracker.logEvent(
                ReportStrings.tripleEventName(),
                EventProperties()
                    .putString(ReportStrings.primaryKey(), value1)
                    .putString(ReportStrings.idKey(), value3)
                    .putString(ReportStrings.detailKey(), value2),
                AnalyticsService.FLURRY
            )
        }

        fun logSingleValueEvent(value: String?) {
            AnalyticsTracker.logEvent(
                ReportStrings.singleEventName(),
                EventProperties()
                    .putString(ReportStrings.idKey(), value),
                AnalyticsService.FLURRY
            )
        }

        fun logPairEventWithId(id: String?, secondaryValue: String?) {
            AnalyticsTracker.logEvent(
                ReportStrings.pairWithIdEventName(),
                EventProperties()
                    .putString(ReportStrings.idKey(), id)
                    .putString(ReportStrings.pairSecondKey(), secondaryValue),
                AnalyticsService.FLURRY
            )
        }

        fun logPairEventAlt(id: String?, secondaryValue: String?) {
            AnalyticsTracker.logEvent(
                ReportStrings.pairAltEventName(),
                EventProperties()
                    .putString(ReportStrings.idKey(), id)
                    .putString(ReportStrings.detailKey(), secondaryValue),
                AnalyticsService.FLURRY
            )
        }

        /**
         * Branches on whether the stored preferences hold a pending_deeplink key: if so, the
         * pending link is handled; otherwise a session id is generated, and its return value is
         * not used here.
         */
        fun checkPendingDeeplink() {
            if (PreferenceManager.getPreferences().hasKey("pending_deeplink")) {
                ReportStrings.handlePendingDeeplink()
            } else {
                ReportStrings.generateSessionId()
            }
        }

        fun logKeyedEvent(eventName: String, eventValue: String?, key: String, secondaryValue: String?) {
            // A name containing a space is trimmed, then each remaining space becomes an
            // underscore, so " Video Played " becomes "Video_Played" and "a  b" becomes "a__b".
            // Names without spaces pass through unchanged.
            val parsedName = if (eventName.contains(" ")) eventName.trim().replace(" ", "_") else eventName
            // The secondary value is added under the caller's key only when it is non-null, while
            // a null eventValue is still sent as the empty placeholder.
            AnalyticsTracker.logEvent(
                parsedName,
                EventProperties()
                    .putString(ReportStrings.primaryKey(), eventValue)
                    .let { if (secondaryValue != null) it.putString(key, secondaryValue) else it },
                AnalyticsService.FLURRY
            )
        }

        fun logEventWithProperties(eventName: String, properties: EventProperties) {
            AnalyticsTracker.logEvent(eventName, properties, AnalyticsService.FLURRY)
        }

        fun logEventWithSuperProperties(eventName: String, propertyValue: String?, superProperties: EventProperties?) {
            val parsedName = if (eventName.contains(" ")) eventName.trim().replace(" ", "_") else eventName
            // A supplied superProperties object is mutated by adding the primary key and is then
            // sent itself, so the caller sees that entry afterwards. Without one, a fresh
            // EventProperties is used.
            AnalyticsTracker.logEvent(
                parsedName,
                superProperties?.putString(ReportStrings.primaryKey(), propertyValue)
                    ?: EventProperties().putString(ReportStrings.primaryKey(), propertyValue),
                AnalyticsService.FLURRY
            )
        }
    }
}
