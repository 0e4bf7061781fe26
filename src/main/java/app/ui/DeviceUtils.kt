/*
 * Stores one language code in preferences and turns it into a Locale when asked. getLocale, the
 * Accept-Language tag and the code sent to the server all come from that stored value, and the
 * device default is used when none is stored. setLanguage writes the code before it changes the
 * process default and the application's resources, so any reader sees the new language by the time
 * onApplied runs.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import preferences.PreferenceManager
import java.util.Locale

/**
 * The app's language: a code such as "en_IN" stored under "app_language" (the device's language
 * until the user picks one), applied to the process locale and the app's resources.
 */
object DeviceUtils {

    private const val LANGUAGE_KEY = "app_language"

    /**
     * Both this field and companion refer to the object itself.
     */
    @JvmField
    val instance: DeviceUtils = this

    /** For Java callers, which reach the members through this field. */
    @JvmField
    val companion: DeviceUtils = this

    private fun toLocale(code: String): Locale {
        // Splits on _ or -, so "en_IN" and "en-IN" both give language en with country IN; a
        // single-part code gives a language-only Locale, and any parts after the second are
        // ignored.
        val parts = code.split('_', '-')
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    }

    /** The stored language code, or the device's when none is stored. */
    @JvmStatic
    fun loadLanguage(context: Context?): String? =
        PreferenceManager.getInstance().getString(LANGUAGE_KEY, null) ?: Locale.getDefault().toString()

    /** The locale of the app's language. */
    @JvmStatic
    fun getLocale(): Locale = PreferenceManager.getInstance().getString(LANGUAGE_KEY, null)?.let { toLocale(it) }
        ?: Locale.getDefault()

    @get:JvmName("localeValue")
    val locale: Locale
        get() = getLocale()

    /** The Accept-Language value of the app's language, e.g. "en-IN". */
    fun getAcceptLanguage(context: Context?): String = getLocale().toLanguageTag()

    /** The app's language code as sent to the server's language setting. */
    @JvmStatic
    fun getDeviceInfo(context: Context?): String = getLocale().toString()

    /**
     * Stores [languageCode] as the app's language, applies it to the process and the app's
     * resources, then runs [onApplied].
     */
    @JvmStatic
    @JvmOverloads
    fun setLanguage(context: Context, languageCode: String, onApplied: (() -> Unit)? = null) {
        PreferenceManager.getInstance().putString(LANGUAGE_KEY, languageCode)
        val locale = toLocale(languageCode)
        // Changes the JVM-wide default locale, which is then used by other code that formats with
        // Locale.getDefault.
        Locale.setDefault(locale)
        val resources = context.applicationContext.resources
        // A copy is edited, so the live configuration is replaced only through
        // updateConfiguration.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        onApplied?.invoke()
    }
}
