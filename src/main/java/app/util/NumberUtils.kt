/*
 * Also groups thousands, so 12345.0 gives "12,345" in an English locale.
 */
package app.util

import java.text.DecimalFormat

/**
 * Numbers as the report cards show them: at most one decimal, none when it is zero (3.0 -> "3",
 * 2.46 -> "2.5").
 */
object NumberUtils {

    fun formatDecimal(value: Double): String = DecimalFormat("#,##0.#").format(value)
}
