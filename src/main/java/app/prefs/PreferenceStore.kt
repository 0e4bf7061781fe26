/*
 * Wraps one private SharedPreferences file with typed getters and setters. putObject turns any
 * value into JSON with the given Gson and stores it as a string. A single editor, created at
 * construction, is shared by every write. Each write calls apply, so changes are visible to reads
 * at once and reach disk asynchronously.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class PreferenceStore(private val fileName: String, context: Context, val gson: Gson) {
    private val preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    /**
     * The one editor is reused for every put. Each put applies it immediately, so no batching
     * across calls happens.
     */
    private val editor = preferences.edit()

    private fun storeString(key: String, value: String) {
        editor.putString(key, value)
        editor.apply()
    }


    fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    /**
     * The default is returned only when the key is missing. A key stored as another type makes
     * SharedPreferences throw ClassCastException.
     */
    fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getStringDefault(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }


    /**
     * For example, a data class becomes its JSON text under key, which can later be read as a
     * plain string through getString.
     */
    fun <T> putObject(o: T, key: String) {
        val jsonString = gson.toJson(o)
        storeString(key, jsonString)
    }

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
        editor.apply()
    }

    fun putLong(key: String, value: Long) {
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * Passing a null value makes SharedPreferences remove the key rather than store null.
     */
    fun putString(key: String, value: String?) {
        editor.putString(key, value)
        editor.apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.apply()
    }
}
