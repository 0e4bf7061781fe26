/*
 * Gives callers many names for a small set of package helpers. Nearly every function forwards
 * unchanged to a single helper, so names in one group behave the same and a change to the helper
 * reaches all of them. Only setHighlight, setEditable, the two catching bus wrappers,
 * applyFaqStyle, resetViewPager and visibleItemRange do work of their own.
 */
package app.extensions

import android.app.Activity
import android.text.Spannable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBusException
import java.time.temporal.ChronoUnit

// The names the screens call for the helpers of this package.

// Visibility

fun View.gone() = setGone()

fun View.visible() = setVisible()

fun View.visible(isVisible: Boolean) = applyVisibility(isVisible)

fun View.invisible() = setInvisible()

fun View.hideView() = setGone()

fun View.showView() = setVisible()

fun View.reveal() = setVisible()

fun View.setVisibility(isVisible: Boolean) = applyVisibility(isVisible)

fun View.setVisibleOrGone(isVisible: Boolean) = applyVisibility(isVisible)

fun View.setViewVisible(isVisible: Boolean) = applyVisibility(isVisible)

fun View.setVisibleIf(condition: Boolean) = applyVisibility(condition)

fun View.toggleVisibility(isVisible: Boolean) = applyVisibility(isVisible)

fun View.visibility(isVisible: Boolean) = applyVisibility(isVisible)

/** Shown only to users who may write. */
fun View.setWritableState(isWritable: Boolean) = applyVisibility(isWritable)

/**
 * Changes only isSelected, the state that state-list drawables and colours react to; visibility
 * and the enabled state stay as they are.
 */
fun View.setHighlight(highlighted: Boolean) {
    isSelected = highlighted
}

// Enabled state with its click listener

fun View.setButtonEnabled(enabled: Boolean, listener: View.OnClickListener?) = setEnabledWithAlpha(enabled, listener)

fun View.setButtonState(enabled: Boolean, listener: View.OnClickListener?) = setEnabledWithAlpha(enabled, listener)

fun View.setEnabledWithClick(enabled: Boolean, listener: View.OnClickListener?) = setEnabledWithAlpha(enabled, listener)

fun View.setEnabledWithListener(enabled: Boolean, listener: View.OnClickListener?) = setEnabledWithAlpha(enabled, listener)

fun View.bindClickListener(enable: Boolean, listener: View.OnClickListener?) = setEnabledWithAlpha(enable, listener)

/** A field that takes no typing when not [editable]; [listener] gets its clicks. */
fun EditText.setEditable(editable: Boolean, listener: View.OnClickListener?) {
    // The view stays enabled, so clicks still reach listener while focus is off in both touch and
    // non-touch modes. With focus off the field takes no typing, and the cursor is hidden along
    // with it.
    isFocusable = editable
    isFocusableInTouchMode = editable
    isCursorVisible = editable
    setOnClickListener(listener)
}

fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)

// Event bus

fun addEventBus(subscriber: Any) = subscriber.registerEventBus()

fun removeEventBus(subscriber: Any) = subscriber.unregisterEventBus()

fun registerToEventBus(subscriber: Any) = subscriber.registerEventBus()

fun unregisterFromEventBus(subscriber: Any) = subscriber.unregisterEventBus()

fun Any.prepare() = registerEventBus()

fun Any.release() = unregisterEventBus()

/** Registers [subscriber]; one without subscriber methods is left unregistered. */
fun registerWithCatch(subscriber: Any) {
    // EventBus throws EventBusException for a class with no @Subscribe method. The trace is
    // printed and the exception swallowed, so the caller goes on either way.
    try {
        subscriber.registerEventBus()
    } catch (e: EventBusException) {
        e.printStackTrace()
    }
}

/**
 * Mirrors registerWithCatch, so paired lifecycle calls accept the same subscribers.
 */
fun unregisterWithCatch(subscriber: Any) {
    try {
        subscriber.unregisterEventBus()
    } catch (e: EventBusException) {
        e.printStackTrace()
    }
}

// Strings

fun Any.getResString(resId: Int): String = getAppString(resId)

fun Any.getStringFromRes(resId: Int): String = getAppString(resId)

fun String.capitalise(): String = capitalizeFirst()

fun String.lowerCase(): String = toLowerCaseLocale()

fun String.normalize(): String = ViewUtils.normalize(this)

fun String.toTitleCase(): String = ViewUtils.toTitleCase(this)

fun String.formatTitle(): String = ViewUtils.toTitleCase(this)

fun String.toButtonLabel(): String = ViewUtils.toButtonText(this)

fun String.formatButtonText(): String = ViewUtils.toButtonText(this)

fun String.formatAsLabel(): String = ViewUtils.toButtonText(this)

/**
 * MultipartBody.FORM is multipart/form-data, so this string body is meant as a plain field in a
 * multipart upload.
 */
fun String.toFormRequestBody(): RequestBody = toRequestBody(MultipartBody.FORM)

/**
 * Null counts as not true: null and false give true, and only true gives false.
 */
fun Boolean?.isNotTrue(): Boolean = this != true

fun applySpans(spannable: Spannable, color: Int, style: Int?, size: Int?): CharSequence =
    spannable.applyTextSpans(color, style, size)

/** The FAQ link, underlined. */
fun TextView.applyFaqStyle() {
    // Only the string form of the current text is kept, so spans already on it are lost; a null
    // text becomes an empty one.
    text = ViewUtils.underlineText(text?.toString())
}

// Times: the server speaks epoch seconds, the screens millis

fun Long.toMillis(): Long = secondsToMillis(this)

/**
 * This overload takes a ChronoUnit and forwards to truncateEpochMillis, unlike the Long extension
 * of the same name.
 */
fun toMillis(epochMillis: Long, unit: ChronoUnit): Long = truncateEpochMillis(epochMillis, unit)

/**
 * toSeconds, convertToTimestamp, toNumber and toServerTimestamp all forward to millisToSeconds,
 * and Long.toMillis and fromServerTimestamp forward to secondsToMillis, so names in each set give
 * identical results.
 */
fun Long.toSeconds(): Long = millisToSeconds(this)

fun Long.convertToTimestamp(): Long = millisToSeconds(this)

fun toNumber(millis: Long): Long = millisToSeconds(millis)

fun toServerTimestamp(millis: Long): Long = millisToSeconds(millis)

fun fromServerTimestamp(seconds: Long): Long = secondsToMillis(seconds)

// Screens

fun Activity.applyTheme(themeResId: Int) = setActivityTheme(themeResId)

fun setFullScreen(activity: Activity?) = hideStatusBar(activity)

@JvmName("setActivityFullScreen")
fun Activity.setFullScreen() = hideStatusBar(this)

fun clearFullScreen(activity: Activity?) = showStatusBar(activity)

fun LinearLayout.setBackgroundWithDrawables(lightMode: Int, darkMode: Int) = setBackgroundForFlag(lightMode, darkMode)

fun ImageView.loadWithPlaceholder(url: String?, placeholderResId: Int) = loadImageWithPlaceholder(url, placeholderResId)

fun ViewPager2.prepareViewPager() = tuneSwipeSpeed()

/** Drops the pages of an earlier adapter. */
fun ViewPager2.resetViewPager() {
    // With the adapter cleared, the pages it created are detached, so a later adapter starts from
    // an empty pager.
    adapter = null
}

/**
 * Each end is RecyclerView.NO_POSITION (-1) when nothing is laid out, so an empty list yields
 * Pair(-1, -1).
 */
fun LinearLayoutManager.visibleItemRange(): Pair<Int, Int> =
    Pair(findFirstVisibleItemPosition(), findLastVisibleItemPosition())

// Search

fun SearchView.findEditText() = getSearchEditText()

fun SearchView.reset() = resetSearch()

fun SearchView.initSearchView() = adjustSearchViewMargins()

fun SearchView.setupSearchView() = adjustSearchViewMargins()

fun prepareSearchView(searchView: SearchView) = searchView.adjustSearchViewMargins()

fun configureSearchView(searchView: SearchView) = ViewUtils.configureSearchView(searchView)

fun styleSearchView(searchView: SearchView) = searchView.styleSearchView()

/** A click anywhere on the view opens the search. */
fun SearchView.searchClick() = ViewUtils.setupSearchViewFocus(this)
