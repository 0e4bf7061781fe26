/*
 * Sends events and user data to FlurryAgent and skips the keys in reservedKeys everywhere. Super
 * properties accumulate in a process-wide map, where a later value replaces an earlier one for the
 * same key. They are merged into every logged event.
 */
package analytics3

import android.os.Bundle
import com.flurry.android.FlurryAgent

object FlurryTracker {
    private val superProperties = HashMap<String, String>()

    private val reservedKeys = listOf(
        ReportStrings.keyPlatform(),
        ReportStrings.keyUserId(),
        ReportStrings.keyDeviceId(),
        ReportStrings.keyAppVersion(),
        ReportStrings.keyEventSource(),
        ReportStrings.keyTimestamp(),
    )

    private fun buildEventParams(newParams: HashMap<String, String>): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.putAll(superProperties)
        for ((key, value) in newParams) {
            if (reservedKeys.contains(key)) continue
            // Super properties are copied in first, so new params fill only the room left. With 8
            // super properties, at most 2 new ones are added, and HashMap iteration order decides
            // which.
            if (params.count() == 10) break
            params[key] = value
        }
        return params
    }

    fun <T : Any> setUserProperty(keyName: String, value: T) {
        // A List is passed as a list, and any other value as its toString().
        if (value is List<*>) FlurryAgent.UserProperties.set(keyName, runCatching { value as MutableList<String?> }.getOrElse { ArrayList() })
        else FlurryAgent.UserProperties.set(keyName, value.toString())
    }

    fun logEvent(eventName: String, eventParams: HashMap<String, String>?) {
        if (eventParams == null) return
        FlurryAgent.logEvent(eventName, buildEventParams(eventParams))
    }

    fun addSuperProperties(superProps: HashMap<String, String>) {
        for ((key, value) in superProps) {
            if (reservedKeys.contains(key)) continue
            superProperties[key] = value
        }
    }

    fun setUserId(hashedUserId: String) = FlurryAgent.setUserId(hashedUserId)

    fun setUserProperties(userProps: Bundle) {
        for (key: String in userProps.keySet()) {
            if (!reservedKeys.contains(key)) userProps[key]?.let { setUserProperty(key, it) }
        }
    }
}
