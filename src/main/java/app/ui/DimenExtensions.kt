package app.ui

import java.util.concurrent.TimeUnit

/** [dp] density-independent pixels in whole pixels of this device. */
fun dpToPx(dp: Float): Int = AppConfig.dpToPixels(dp, null)

/** This many dp in whole pixels. */
fun Int.dpToPx(): Int = AppConfig.dpToPixels(toFloat(), null)

/** This many dp in pixels. */
fun Float.dpToPx(): Float = AppConfig.dpToPx(this, null)

/** Time a screen must stay open before it counts towards a rating request. */
val minScreenTimeMillis: Long = TimeUnit.SECONDS.toMillis(10)

/** This number as a Float (chart values). */
fun Long.toFloatValue(): Float = toFloat()
