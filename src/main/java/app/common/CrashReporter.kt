/*
 * Forwards a login id to Crashlytics as the user id, but only while crash reporting is enabled for
 * the session.
 */
package app.common

import app.user.UserSession
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    fun setUserId(loginId: String) {
        if(!UserSession.isCrashReportingEnabled()) return
        crashlytics.setUserId(loginId)
    }
}
