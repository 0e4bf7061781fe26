package app.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun View.hide() = setGone()

fun View.show() = setVisible()

fun View.showIf(condition: Boolean) = applyVisibility(condition)

fun View.setVisible(isVisible: Boolean) = applyVisibility(isVisible)

fun Any.getString(@StringRes resId: Int): String = getAppString(resId)

fun Any.getStringRes(@StringRes resId: Int): String = getAppString(resId)

fun Any.getStringResource(@StringRes resId: Int): String = getAppString(resId)

fun String.normalizeText(): String = ViewUtils.normalize(this)

fun String.normalizeName(): String = ViewUtils.normalize(this)

fun String.toDisplayText(): String = capitalizeFirst()

fun String.toAnalyticsName(): String = capitalizeFirst()

/** Epoch seconds from the server as millis. */
fun Long.toLocalTime(): Long = secondsToMillis(this)

fun SearchView.expandSearch() = ViewUtils.expandSearchView(this)

/** Shows [text] with the drawable at its end. */
fun TextView.setTextWithDrawable(text: String, @DrawableRes drawableRes: Int) {
    this.text = text
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
}

/** Replaces what [owner] already observes here, so a view re-created on the same owner does not stack observers. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    removeObservers(owner)
    observe(owner, observer)
}

fun View.makeGone() = setGone()

fun View.makeVisible() = setVisible()

fun SearchView.resetSearch() = setQuery("", false)

fun SearchView.collapseSearch() {
    isIconified = true
}

fun stringFor(@StringRes resId: Int): String = ViewUtils.getString(null, resId)

/** Epoch seconds from the server as millis. */
fun Long.toLocalMillis(): Long = secondsToMillis(this)

/** Sets the enabled and selected state of the text. */
fun TextView.setTextState(enabled: Boolean, selected: Boolean) {
    isEnabled = enabled
    isSelected = selected
}

/** The "or" between alternative conditions, in capitals. */
fun String.formatOrText(): String = uppercase()
