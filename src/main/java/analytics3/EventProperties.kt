/*
 * Wraps an Android Bundle in a fluent builder: each put method writes into the same bundle and
 * returns this, so calls chain. A null String becomes ReportStrings.emptyValue() and a null Int
 * becomes 0.
 */
package analytics3

import android.os.Bundle

class EventProperties {
    val bundle = Bundle()

    fun putBoolean(key: String, value: Boolean): EventProperties {
        bundle.putBoolean(key, value)
        return this
    }

    fun putString(key: String, value: String?): EventProperties {
        bundle.putString(key, value ?: ReportStrings.emptyValue())
        return this
    }

    fun putStringArrayList(key: String, value: ArrayList<String>): EventProperties {
        bundle.putStringArrayList(key, value)
        return this
    }

    fun putLong(key: String, dropTime: Long): EventProperties {
        bundle.putLong(key, dropTime)
        return this
    }

    fun putInt(key: String, secondsDiff: Int?): EventProperties {
        bundle.putInt(key, secondsDiff ?: 0)
        return this
    }

    fun toStringMap(): HashMap<String, String> {
        val params = HashMap<String, String>()
        // Every value is turned into text. Lists are joined with the default ", " separator, so
        // [a, b] becomes "a, b". Null entries become the empty placeholder, and everything else
        // uses toString.
        for (key: String in bundle.keySet()) {
            if (bundle[key] != null) {
                params[key] = when (bundle[key]) {
                    is List<*> -> (bundle[key] as List<*>).joinToString()
                    else -> bundle[key].toString()
                }
            } else {
                params[key] = ReportStrings.emptyValue()
            }
        }
        return params
    }
}
