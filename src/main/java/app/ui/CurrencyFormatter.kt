/*
 * Turns numbers or numeric text into display strings; any value that cannot be read as a number
 * becomes "".
 */
package app.ui

import android.content.Context
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Amounts and decimal readings as display text.
 */
object CurrencyFormatter {

    /**
     * Numbers convert directly, and other values go through toString and trimming, so " 42 " reads
     * as 42.0.
     */
    private fun toDouble(value: Any?): Double? = when (value) {
        null -> null
        is Number -> value.toDouble()
        else -> value.toString().trim().toDoubleOrNull()
    }

    /** Grouped digits with at most two decimals, "1,23,456.5" in the Indian grouping of the locale. */
    @JvmStatic
    fun format(value: Any?): String {
        val number = toDouble(value) ?: return ""
        val format = NumberFormat.getNumberInstance(Locale("en", "IN"))
        // Rounding uses NumberFormat's default half-even mode, so 10.125 becomes "10.12".
        format.maximumFractionDigits = 2
        return format.format(number)
    }

    @JvmStatic fun format(context: Context?, value: Any?): String = format(value)
    @JvmStatic fun formatAmount(value: Any?): String = format(value)
    @JvmStatic fun formatCurrency(value: Any?): String = format(value)

    /** One decimal place, "12.5". */
    @JvmStatic
    fun formatDecimal(value: Any?): String = toDouble(value)?.let { DecimalFormat("0.#").format(it) } ?: ""

    /** A latitude or longitude text that parses as a number. */
    @JvmStatic
    fun isValidCoordinate(value: String?): Boolean = value?.trim()?.toDoubleOrNull() != null
}
