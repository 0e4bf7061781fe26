/*
 * Gives plain top-level forms of a few view, text and event-bus helpers. Each one forwards
 * unchanged to a single helper, for callers that do not use extension syntax.
 */
package app.extensions

import android.graphics.drawable.Drawable
import android.view.View
import app.ui.Logger

fun hide(view: View) = view.setGone()

fun show(view: View) = view.setVisible()

fun capitalize(text: String): String = text.capitalizeFirst()

fun tintDrawableWithPrimary(drawable: Drawable) = drawable.tintWithPrimary()

fun normalizeText(text: String?): String = ViewUtils.normalize(text)

fun toDisplayText(text: String): String = text.capitalizeFirst()

fun register(subscriber: Any) = subscriber.registerEventBus()

fun unregister(subscriber: Any) = subscriber.unregisterEventBus()

/** Writes the text to the debug log. */
fun String.print() = Logger.d(this)
