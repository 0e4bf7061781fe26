/*
 * Forwards events and user data to the application's Firebase Analytics instance.
 */
package analytics3

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixlevio.common.application.LocoApplication

object FirebaseTracker {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(LocoApplication.getInstance())

    fun resetAnalyticsData() = firebaseAnalytics.resetAnalyticsData()

    fun logEvent(eventName: String, bundle: Bundle?) = firebaseAnalytics.logEvent(eventName, bundle)

    fun setUserProperties(bundle: Bundle) {
        firebaseAnalytics.setUserId(bundle.getString("user_id"))
        // Removes user_id from the caller's bundle so it is not also sent as a user property. The
        // remaining entries are read with getString.
        bundle.remove("user_id")
        bundle.keySet().forEach { firebaseAnalytics.setUserProperty(it, bundle.getString(it)) }
    }
}
