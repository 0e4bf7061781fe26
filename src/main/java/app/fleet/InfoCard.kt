/*
 * Read-only card holding a title, a styled message, an icon count and an InfoCardType category,
 * all set only through the constructor.
 */
package app.fleet

import android.text.Spanned

class InfoCard(private var title: String, private var message: Spanned, private var count: Int, private var type: InfoCardType) {

    fun getTitle(): String {
        return title
    }

    fun getMessage(): Spanned {
        return message
    }

    fun getIconCount(): Int {
        return count
    }

    fun getType(): InfoCardType {
        return type
    }

    enum class InfoCardType {
        GPS,
        VAAHAN_INFO,
        INSURANCE,
        FASTAGS,
        SAVINGS
    }
}
