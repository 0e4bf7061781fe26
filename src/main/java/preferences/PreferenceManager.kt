/*
 * Reads and writes typed settings in named SharedPreferences files, one wrapper per file name. The
 * companion builds a wrapper on the first request for a file, keeps it in a map and hands back
 * that same object afterwards, so every alias of getInstance shares the default file's wrapper.
 * Getters fall back to the caller's default when the key is absent. Every put, remove or clear
 * opens its own editor and calls apply, which changes the in-memory values at once and writes to
 * disk in the background. The application object must exist before the first wrapper for a file is
 * built.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import com.ixlevio.common.application.LocoApplication

/**
 * Key-value settings in one SharedPreferences file. The app's settings live in [DEFAULT_FILE]
 * (the same file the injected PreferenceStore uses); the notification-events timestamps and
 * other named tables get files of their own. Each write is applied at once.
 */
class PreferenceManager private constructor(private val preferences: SharedPreferences) {

    /** The stored text, or [defaultValue] (which may be null) when there is none. */
    @JvmName("getStringOrNull")
    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    /** The stored text, or [defaultValue] when there is none. */
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    /**
     * Same lookup as the nullable getString: when the key is absent, a null default comes back as
     * null.
     */
    fun getNullableString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    /**
     * Same as the non-null getString: the elvis turns a null from the platform call into
     * defaultValue.
     */
    fun getData(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    /**
     * Like the other typed getters, this throws ClassCastException when the key holds another
     * type; for example, after put("k", 5L) a call to getInt("k") fails instead of returning the
     * default.
     */
    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun contains(key: String): Boolean = preferences.contains(key)

    fun hasKey(key: String): Boolean = contains(key)

    /** A null value removes the key. */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /**
     * Each put commits its own editor, so two calls are two separate writes rather than one batch.
     */
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    /** Stores a String, Int, Long, Boolean or Float under its own type; null removes the key. */
    fun put(key: String, value: Any?) {
        // The when tests the boxed type of the value; anything else, such as the Double 2.5, goes
        // through toString and is stored as the text "2.5".
        when (value) {
            null -> remove(key)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> preferences.edit().putFloat(key, value).apply()
            else -> putString(key, value.toString())
        }
    }

    fun remove(key: String) = preferences.edit().remove(key).apply()

    /**
     * Empties only this wrapper's file; the other named files keep their keys.
     */
    fun clear() = preferences.edit().clear().apply()

    companion object {
        const val DEFAULT_FILE = "loco_prefs"
        private const val EVENTS_FILE = "loco_events_prefs"

        // Only the @Synchronized getPreferences reads or fills this map, so two threads asking for
        // the same file get one wrapper.
        private val managers = HashMap<String, PreferenceManager>()

        @JvmStatic
        @Synchronized
        fun getPreferences(fileName: String): PreferenceManager =
            managers.getOrPut(fileName) {
                PreferenceManager(LocoApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE))
            }

        @JvmStatic
        fun getInstance(): PreferenceManager = getPreferences(DEFAULT_FILE)

        // The JvmName keeps this property getter from clashing on the JVM with the getInstance()
        // function above.
        @get:JvmName("instanceValue")
        val instance: PreferenceManager
            get() = getInstance()

        /** Null until the application has started. */
        @JvmStatic
        fun getInstanceOrNull(): PreferenceManager? =
            try { getInstance() } catch (e: UninitializedPropertyAccessException) { null }

        // These aliases all return the one cached wrapper of the default file.
        @JvmStatic fun getPreferences(): PreferenceManager = getInstance()
        @JvmStatic fun getDefault(): PreferenceManager = getInstance()
        @JvmStatic fun getDefaultInstance(): PreferenceManager = getInstance()
        @JvmStatic fun getUserPreferences(): PreferenceManager = getInstance()
        @JvmStatic fun getAppPreferences(): PreferenceManager = getInstance()
        @JvmStatic fun getPrefs(): PreferenceManager = getInstance()
        @JvmStatic fun getEditor(): PreferenceManager = getInstance()

        // A separate cached wrapper over the events file, so clearing it leaves the default file
        // untouched.
        @JvmStatic
        fun getEventsInstance(): PreferenceManager = getPreferences(EVENTS_FILE)
    }
}
