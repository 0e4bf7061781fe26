/*
 * Holds the current in-app notification and its display flags for the whole process, and decides
 * whether a campaign may be shown. shouldShow looks up the campaign's stored impression record and
 * checks it against the session limit and an optional once-a-day rule. When the campaign passes,
 * shouldShow records the impression and blocks any further shows for the object's lifetime.
 * shouldShowOnScreen then gates display per screen on the trigger list, the dismissal flag and the
 * general_in_app_notif feature flag.
 */
package app.dashboard.feature

import ai.InAppCampaignDbModel
import com.ixlevio.landing.dashboard.model.InAppNotifResponse
import database.AlertsDaoHolder
import java.util.Date
import app.dateformat.DateFormats

object InAppNotifManager {

    var notifResponse: InAppNotifResponse? = null
        set(value) {
            field = value
            System.currentTimeMillis()
        }

    private var notifRecorded: Boolean = false

    init {
        System.currentTimeMillis()

    }

    var isDismissed: Boolean = false

    var isShown = false

    var isSuppressed = false

    fun shouldShow(response: InAppNotifResponse?): Boolean {
        // A missing record is replaced by a new model for the response id, so a first-time
        // campaign is checked against that model's counts.
        var entry = AlertsDaoHolder.subscriptionDao.getDataById(
            response?.id?.toLong()
        )
        if (entry == null) {
            entry = InAppCampaignDbModel(
                response?.id
            )
        }
        // Uses <, so a campaign with numberOfSessions 2 may be shown while the stored count is 0
        // or 1.
        var canShow = !notifRecorded && entry.noOfShownSession < (response?.numberOfSessions ?: 0)
        // Recurrence schedule 1 allows at most one impression per day
        if (canShow && response?.recurrenceSchedule == 1) {
            // Calendar days are compared as formatted strings: a last show earlier today gives
            // equal strings and blocks the campaign, while one on a previous day allows it.
            val dayFormat = DateFormats.getDayFormat()
            val currentDate =
                dayFormat.format(Date(System.currentTimeMillis()))
            val canShowDate = dayFormat.format(Date(entry.lastShownAt))
            canShow = currentDate != canShowDate
        }
        if (canShow) {
            // Counting happens at decision time, so the stored session count and last-shown time
            // already include this show before the caller displays it.
            recordImpression(entry)
            // Never cleared, not even by reset, so at most one campaign passes per lifetime of
            // this object.
            notifRecorded = true
        }
        return canShow
    }

    private fun recordImpression(e: InAppCampaignDbModel) {
        e.noOfShownSession += 1
        e.lastShownAt = System.currentTimeMillis()
        AlertsDaoHolder.subscriptionDao.insertOrUpdateData(e)
    }

    /**
     * Clears display state for a new notification but leaves notifRecorded as it is.
     */
    fun reset() {
        isSuppressed = false
        isDismissed = false
        notifResponse = null
        isShown = false
    }

    fun shouldShowOnScreen(screen: Int): Boolean {
       // A null response or a null trigger list gives false.
       return (notifResponse?.triggerScreens?.contains(screen) == true && !isDismissed && FeatureGatingManager.get()
            .isFeatureEnabled("general_in_app_notif"))
    }
}
