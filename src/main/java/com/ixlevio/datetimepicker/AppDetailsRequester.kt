/*
 * Lets screens read the app's language locale without knowing the application class.
 */
package com.ixlevio.datetimepicker

import java.util.Locale

/**
 * What the application tells its screens about itself: the locale of the app's language.
 */
interface AppDetailsRequester {
    fun getLocale(): Locale
}
