/*
 * String helpers for capitalizing words, placing an icon span and rewriting names.
 */
package app.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import com.ixlevio.common.application.LocoApplication
import java.util.regex.Pattern

fun String.capitalizeWords(): String {
    // Splits on single spaces only, so double spaces yield empty words, which capitalizeFirst
    // returns unchanged: "hELLO  wORLD" becomes "Hello  World".
    return this.toLowerCaseLocale().split(" ").joinToString(" ") { it.capitalizeFirst() }
}

fun String.capitalizeFirst(): String {
    if (this.isEmpty()) return this
    return this[0].toString().toUpperCaseLocale() + this.substring(1).toLowerCaseLocale()
}

fun String?.createIconSpan(icon: Int): SpannableString {
    val spannable = SpannableString(this)
    val iconSpan =
        ImageSpan(LocoApplication.getInstance().applicationContext, icon)
    // The span covers only the first character and replaces it with the icon, so the string needs
    // at least one character for this range.
    spannable.setSpan(iconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    return spannable
}

fun String.sanitizeName(): String {
    // Example: "a b...c:d" becomes "a_b.c_d", because spaces become underscores, runs of two or
    // more dots collapse to one and colons become underscores.
    val str = this.replace(" ", "_")
    val pattern = Pattern.compile("[.][.]+")
    return pattern.toRegex().replace(str, ".")
        .replace(":", "_")
}
