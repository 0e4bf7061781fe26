/*
 * Sends two in-app notification analytics events to Flurry, a button click and a view, each tagged
 * with a type derived from the flag.
 */
package com.ixlevio.notification

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties

object InAppNotifEvents {

    /**
     * Records the button title, screen, text and elapsed time; the flag only chooses the type.
     */
    fun buttonClickEvent(title: String?, text: String?, elapsedTime: Long, flag: Long, screen: String) {
        val type = getType(flag)
        AnalyticsTracker.logEvent(AnalyticsEvents.buttonClickEvent,
                EventProperties().putString(AnalyticsEvents.buttonTitleKey, title)
                        .putString(AnalyticsEvents.screenKey, screen)
                        .putString(AnalyticsEvents.textKey, text)
                        .putLong(AnalyticsEvents.elapsedKey, elapsedTime)
                        .putString(AnalyticsEvents.typeKey, type),
                AnalyticsTracker.AnalyticsService.FLURRY)   }

    fun logInAppNotifViewEvent(time: Long, flag: Long, text: String?, screen: String) {
        val type = getType(flag)
        AnalyticsTracker.logEvent(AnalyticsEvents.viewEvent,
                EventProperties().putString(AnalyticsEvents.screenKey, screen)
                        .putString(AnalyticsEvents.textKey, text)
                        .putLong(AnalyticsEvents.timeElapsedKey, flag)
                        .putString(AnalyticsEvents.typeKey, type)
                        .putLong(AnalyticsEvents.sentTimeKey, time),
                AnalyticsTracker.AnalyticsService.FLURRY)
    }

    /**
     * Flag 0 maps to "optional" and any other value, negatives included, to "forced".
     */
    private fun getType(flag: Long): String {
        return if (flag == 0L) {
            "optional"
        } else {
            "forced"
        }
    }
}
