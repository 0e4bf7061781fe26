/*
 * Reads the chosen locale and, when it differs, pushes it into the given context's resources.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
import app.ui.DeviceUtils

/**
 * Keeps the app's resources in the language the user chose, so strings looked up outside an
 * activity come in that language too.
 */
object ResourceInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        val locale = DeviceUtils.getLocale()
        val resources = context.resources
        // Only the primary locale is compared; when it already matches, nothing is changed.
        if (resources.configuration.locales[0] != locale) {
            // A copy is edited so the live configuration is not altered before updateConfiguration
            // applies it.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
