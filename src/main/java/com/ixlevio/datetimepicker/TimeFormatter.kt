/*
 * Formats Joda DateTime values as date-time or time-only strings, picking 24-hour or 12-hour
 * patterns from the device setting on every call.
 */
package com.ixlevio.datetimepicker

import android.content.Context
import android.text.format.DateFormat

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Formatter to deliver the time string in the format configured by user.
 *
 * @param context Current Running Context.
 */
open class TimeFormatter(val context: Context) {

  /**
   * Read once at construction; the cast throws if the application context does not implement
   * AppDetailsRequester.
   */
  val locale: Locale = (context.applicationContext as AppDetailsRequester).getLocale()

  open fun printDateTime(dateTime: DateTime): String {
    if (DateFormat.is24HourFormat(context)) {
      return DateTimeFormat.forPattern("dd-MM-yyyy H:mm").withLocale(locale).print(dateTime)
    }

    // Two spaces precede the time; hh zero-pads, so 14:05 prints "02:05" plus the locale's AM/PM
    // marker.
    return DateTimeFormat.forPattern("dd-MM-yyyy  hh:mm a").withLocale(locale).print(dateTime)
  }

  open fun printTime(dateTime: DateTime): String {

    if (DateFormat.is24HourFormat(context)) {
      return DateTimeFormat.forPattern("H:mm").withLocale(locale).print(dateTime)
    }

    // The hour is unpadded here, so 14:05 prints "2:05".
    return DateTimeFormat.forPattern("h:mm a").withLocale(locale).print(dateTime)
  }
}
