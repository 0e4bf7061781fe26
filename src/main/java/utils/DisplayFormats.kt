package utils

import android.content.res.Resources
import app.ui.AppConfig
import app.ui.DateFormatter
import com.ixlevio.R

/** These dp in pixels. */
fun dp(value: Float): Int = AppConfig.dpToPixels(value, null)

/** The time of day of these epoch millis, as "hh:mm a" in the user's time zone. */
val Long.timeWithAMPm: String
    get() = DateFormatter.formatTime(this)

/** A duration in millis as "2h 5m"; the no-data text when there is none. */
fun Long?.formatDuration(resources: Resources): String =
    this?.let { DateFormatter.formatDuration(it, null) }?.takeIf { it.isNotEmpty() }
        ?: resources.getString(R.string.hyphen_no_data)
