/*
 * A DigitsKeyListener with signs turned off and decimals turned on, so only digits and one decimal
 * separator can be typed.
 */
package app.ui

import android.os.Build
import android.text.method.DigitsKeyListener
import androidx.annotation.RequiresApi
import java.util.Locale

/**
 * Accepts unsigned decimal numbers. Given a locale, the decimal separator is that locale's;
 * otherwise it is the dot.
 */
class DecimalDigitsInputFilter : DigitsKeyListener {
    /**
     * The locale-taking super constructor exists only from API 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    constructor(locale: Locale) : super(locale, false, true)

    constructor() : super(false, true)
}
