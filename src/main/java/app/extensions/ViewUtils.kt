/*
 * Groups a few real operations: visibility, enabled state with alpha and listener, locale-aware
 * case changes, spans, epoch conversions, EventBus registration, search and input fields, and
 * window flags. Each operation is reached through many @JvmStatic aliases that forward without
 * change, so a change to the operation reaches all its names. Most methods do nothing when given a
 * null view. The object keeps no state: strings come from the application instance, and bus calls
 * go to the default EventBus, so register and unregister calls must be made on the same object.
 */
package app.extensions

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.ui.DateFormatter
import com.google.android.material.textfield.TextInputLayout
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Static view, string, time and event-bus helpers shared by screens written in Java and Kotlin.
 * Several names stand for the same action because callers use each of them.
 */
object ViewUtils {

    // Visibility

    @JvmStatic fun show(view: View?) { view?.visibility = View.VISIBLE }
    @JvmStatic fun showView(view: View?) = show(view)
    @JvmStatic fun visible(view: View?) = show(view)
    @JvmStatic fun makeVisible(view: View?) = show(view)

    @JvmStatic fun hide(view: View?) { view?.visibility = View.GONE }
    @JvmStatic fun hideView(view: View?) = hide(view)
    @JvmStatic fun gone(view: View?) = hide(view)
    @JvmStatic fun setGone(view: View?) = hide(view)

    @JvmStatic fun invisible(view: View?) { view?.visibility = View.INVISIBLE }
    @JvmStatic fun makeInvisible(view: View?) = invisible(view)

    @JvmStatic fun setVisible(view: View?) = show(view)

    /** Visible when [visible] is true, otherwise GONE (INVISIBLE when [gone] is false). */
    @JvmStatic @JvmOverloads
    fun setVisible(view: View?, visible: Boolean, gone: Boolean = true) = applyVisibility(view, visible, gone)
    /**
     * These three pass no gone flag, so false from them always means GONE.
     */
    @JvmStatic fun setVisibleOrGone(view: View?, visible: Boolean) = setVisible(view, visible)
    @JvmStatic fun setVisibility(view: View?, visible: Boolean) = setVisible(view, visible)
    @JvmStatic fun setExpanded(view: View?, expanded: Boolean) = setVisible(view, expanded)

    /** Visible when [isVisible]; otherwise GONE, or INVISIBLE when [gone] is false. */
    @JvmStatic @JvmOverloads
    fun applyVisibility(view: View?, isVisible: Boolean, gone: Boolean = true) {
        // isVisible is tested first, so gone matters only when it is false: (false, true) gives
        // GONE and frees the space, while (false, false) gives INVISIBLE and keeps it.
        view?.visibility = when {
            isVisible -> View.VISIBLE
            gone -> View.GONE
            else -> View.INVISIBLE
        }
    }

    /**
     * Applies the visibility at once through setVisible(view, isVisible); no animation runs, and
     * false means GONE.
     */
    @JvmStatic fun setVisibilityAnimated(view: View, isVisible: Boolean) = setVisible(view, isVisible)

    /** Sets the text, hiding the view when the text is null or empty. */
    @JvmStatic fun setTextOrHide(view: TextView?, text: String?) {
        // Both null and empty text hide the view, but text made only of spaces counts as text and
        // is shown.
        if (text.isNullOrEmpty()) hide(view) else {
            view?.text = text
            show(view)
        }
    }

    @JvmStatic fun setText(view: TextView?, text: CharSequence?) { view?.text = text }

    // Enabled state and clicks

    /** Enables the view at full opacity with the listener, or disables it dimmed with no listener. */
    @JvmStatic @JvmOverloads
    fun setButtonEnabled(view: View?, enabled: Boolean, listener: View.OnClickListener? = null) {
        view ?: return
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
        view.setOnClickListener(if (enabled) listener else null)
        // setOnClickListener makes a view clickable even when given null, so clickable has to be
        // switched off after it for the disabled case.
        if (!enabled) view.isClickable = false
    }
    @JvmStatic @JvmOverloads
    fun setClickEnabled(view: View?, enabled: Boolean, listener: View.OnClickListener? = null) = setButtonEnabled(view, enabled, listener)
    @JvmStatic @JvmOverloads
    fun setEnabledWithListener(view: View?, enabled: Boolean, listener: View.OnClickListener? = null) = setButtonEnabled(view, enabled, listener)
    @JvmStatic @JvmOverloads
    fun setEnabledWithClick(view: View?, enabled: Boolean, listener: View.OnClickListener? = null) = setButtonEnabled(view, enabled, listener)
    @JvmStatic @JvmOverloads
    fun setOptionalClick(view: View?, enabled: Boolean, listener: View.OnClickListener? = null) = setButtonEnabled(view, enabled, listener)
    @JvmStatic @JvmOverloads
    fun setClickAction(view: View?, enabled: Boolean, listener: View.OnClickListener? = null) = setButtonEnabled(view, enabled, listener)
    @JvmStatic @JvmOverloads
    fun setButtonState(view: View?, enabled: Boolean, listener: View.OnClickListener? = null) = setButtonEnabled(view, enabled, listener)
    @JvmStatic
    fun enableButton(view: View?, enabled: Boolean, listener: View.OnClickListener?) = setButtonEnabled(view, enabled, listener)

    /** Enables or disables the view, dimming it when disabled; its click listener is kept. */
    @JvmStatic fun setEnabledState(view: View?, enabled: Boolean) {
        view ?: return
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }
    @JvmStatic fun setViewEnabled(view: View?, enabled: Boolean) = setEnabledState(view, enabled)

    // Strings

    @JvmStatic fun getString(any: Any?, resId: Int): String = LocoApplication.getInstance().getString(resId)
    /**
     * As in getString, the first argument is ignored; the text comes from the application object's
     * resources, so it follows the app-wide locale, not a particular screen's.
     */
    @JvmStatic fun getStringFor(any: Any?, resId: Int): String = getString(any, resId)
    @JvmStatic fun getStringOf(any: Any?, resId: Int): String = getString(any, resId)
    @JvmStatic fun getStringRes(any: Any?, resId: Int): String = getString(any, resId)

    /**
     * Uses the device default locale, so results vary: under Turkish, "i" becomes "İ". Null gives
     * an empty string.
     */
    @JvmStatic fun toCaps(text: String?): String = (text ?: "").uppercase(Locale.getDefault())
    @JvmStatic fun toButtonText(text: String?): String = toCaps(text)
    @JvmStatic fun formatButtonLabel(text: String?): String = toCaps(text)
    @JvmStatic fun toUpperCaseLocale(text: String?): String = toCaps(text)
    @JvmStatic fun toLowerCase(text: String?): String = (text ?: "").lowercase(Locale.getDefault())
    @JvmStatic fun toLowerCaseLocale(text: String?): String = toLowerCase(text)

    /** Capitalises the first letter of each word and lower-cases the rest. */
    @JvmStatic fun toTitleCase(text: String?): String =
        toLowerCase(text).split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }

    /** Lower case with spaces, dashes and other separators removed, for search matching. */
    @JvmStatic fun normalize(text: String?): String = toLowerCase(text).replace(Regex("[^\\p{L}\\p{N}]"), "")
    /**
     * For normalize, "MH-12 AB" becomes "mh12ab"; letters and digits of any script are kept, so
     * accented and non-Latin letters survive.
     */
    @JvmStatic fun normalizeForSearch(text: String?): String = normalize(text)

    /** Vehicle numbers are shown in upper case without spaces. */
    @JvmStatic fun formatVehicleNumber(vehicleNumber: String?): String =
        (vehicleNumber ?: "").replace(" ", "").uppercase(Locale.getDefault())

    @JvmStatic fun formatHighlight(text: String?): String = text ?: ""

    /** A language code from the server ("en-IN") in the app's form ("en_IN"). */
    @JvmStatic fun convertLanguageCode(code: String): String = code.replace("-", "_")

    /** The app's language code ("en_IN") in the form the server takes ("en-IN"). */
    @JvmStatic fun encodeForRequest(code: String?): String? = code?.replace("_", "-")

    /**
     * Null becomes an empty body. The media type is text/plain, not the multipart form type of
     * toFormRequestBody.
     */
    @JvmStatic fun toRequestBody(value: String?): RequestBody =
        (value ?: "").toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * The underline spans the whole text and is the only style added, so the colour stays as the
     * view sets it.
     */
    @JvmStatic fun underlineText(text: String?): SpannableString {
        val spannable = SpannableString(text ?: "")
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** Shows [text] with the first case-insensitive match of [query] in bold. */
    @JvmStatic fun highlightMatch(textView: TextView, text: String?, query: String?) {
        // Both sides are lowercased with the device locale, and the index found is applied to the
        // original text. For "Pune Depot" and "dep", start is 5, so characters 5 to 8, "Dep", turn
        // bold. Only the first match is marked, and a null or empty query leaves the text plain.
        val full = text ?: ""
        val spannable = SpannableString(full)
        if (!query.isNullOrEmpty()) {
            val start = full.lowercase(Locale.getDefault()).indexOf(query.lowercase(Locale.getDefault()))
            if (start >= 0) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = spannable
    }

    /**
     * Makes each portion of the text view's text a link that runs its listener, and returns the
     * spanned text that was set.
     */
    /**
     * [text] with each link portion made clickable; the view gets link movement. The caller sets
     * the returned text on the view.
     */
    @JvmStatic fun setClickableSpans(textView: TextView, links: Array<Pair<String, View.OnClickListener>>, text: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        links.forEach { (portion, listener) ->
            val start = spannable.toString().indexOf(portion)
            // Each portion is searched in the whole text, so only its first occurrence becomes a
            // link and a portion not found is skipped. With "Read Terms and Terms", "Terms" links
            // only at index 5.
            if (start >= 0) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = listener.onClick(widget)
                    // super applies the link colour; the underline is then forced on.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }, start, start + portion.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Setting the movement method sets the text again, which may land back here: set it once.
        if (textView.movementMethod !is LinkMovementMethod) textView.movementMethod = LinkMovementMethod.getInstance()
        return spannable
    }

    /**
     * The argument is not used; direction comes from the default locale's script, not from the
     * layout direction of any view.
     */
    @JvmStatic fun isRtl(any: Any?): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    // Time

    @JvmStatic fun millisToSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
    /**
     * TimeUnit truncates, so 1999 ms give 1 s.
     */
    @JvmStatic fun toTimestamp(millis: Long): Long = millisToSeconds(millis)
    /**
     * Unlike the Long overload, this returns the Date's millis; null gives 0.
     */
    @JvmStatic fun toTimestamp(date: Date?): Long = date?.time ?: 0L

    /** A date-time text as DateFormatter.format writes it, back in epoch millis; 0 when it does not parse. */
    @JvmStatic fun toTimestamp(text: String?): Long =
        text?.let { DateFormatter.parse(it) } ?: 0L
    @JvmStatic fun daysToMillis(days: Long): Long = TimeUnit.DAYS.toMillis(days)
    @JvmStatic fun toDate(millis: Long): Date = Date(millis)

    /** An epoch value in seconds or milliseconds (numbers below 10^11 count as seconds) in millis. */
    @JvmStatic fun toMillis(value: Any): Long {
        // The value may be a number or a numeric string. Going through Double accepts forms such
        // as "1.7E9" and drops any fraction. Text that is not a number throws
        // NumberFormatException.
        val number = value.toString().toDouble().toLong()
        // 1700000000 is below 10^11, so it is read as seconds and becomes 1700000000000.
        // 1700000000000 is already at or above the limit and comes back unchanged.
        return if (number < 100_000_000_000L) TimeUnit.SECONDS.toMillis(number) else number
    }

    /** Midnight (device time zone) of the day holding [millis]. */
    @JvmStatic fun startOfDay(millis: Long): Long {
        // Calendar.getInstance uses the device time zone, so the same instant can give different
        // midnights on devices in different zones.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
    @JvmStatic fun toStartOfDay(millis: Long): Long = startOfDay(millis)

    /** Epoch millis as an ISO-8601 UTC timestamp for request parameters. */
    @JvmStatic fun formatTimestamp(millis: Long): String {
        // A new SimpleDateFormat is built for each call because that class cannot be shared across
        // threads. Locale.US keeps ASCII digits whatever the device locale, and the 'Z' literal
        // holds only because the zone is set to UTC on the next line. Milliseconds are dropped.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(millis))
    }

    // Event bus

    @JvmStatic fun registerEventBus(activity: Any) {
        // a subscriber without @Subscribe methods (a data manager) is left off the bus, as ManagerDependency does
        try {
            // isRegistered is checked first because EventBus throws when the same object registers
            // twice, so repeated calls from lifecycle methods do nothing more.
            EventBus.getDefault().takeIf { !it.isRegistered(activity) }?.register(activity)
        } catch (e: org.greenrobot.eventbus.EventBusException) {
        }
    }
    @JvmStatic fun register(subscriber: Any) = registerEventBus(subscriber)
    @JvmStatic fun registerForEventBus(subscriber: Any) = registerEventBus(subscriber)
    @JvmStatic fun registerToEventBus(subscriber: Any) = registerEventBus(subscriber)
    @JvmStatic fun registerSubscriber(subscriber: Any) = registerEventBus(subscriber)
    /** A lifecycle observer with no lifecycle to join here; its bus registration is its own (unregisterLifecycleObserver undoes that). */
    @JvmStatic fun registerLifecycleObserver(subscriber: Any) = Unit
    @JvmStatic fun subscribe(subscriber: Any) = registerEventBus(subscriber)
    @JvmStatic fun listenEventBus(subscriber: Any) = registerEventBus(subscriber)

    @JvmStatic fun unregisterEventBus(activity: Any) {
        // The isRegistered check turns unregistering an object that was never registered, or was
        // already removed, into a no-op; nothing is caught here.
        EventBus.getDefault().takeIf { it.isRegistered(activity) }?.unregister(activity)
    }
    @JvmStatic fun unregister(subscriber: Any) = unregisterEventBus(subscriber)
    @JvmStatic fun unRegisterEventBus(subscriber: Any) = unregisterEventBus(subscriber)
    @JvmStatic fun unregisterForEventBus(subscriber: Any) = unregisterEventBus(subscriber)
    @JvmStatic fun unregisterFromEventBus(subscriber: Any) = unregisterEventBus(subscriber)
    @JvmStatic fun unregisterSubscriber(subscriber: Any) = unregisterEventBus(subscriber)
    @JvmStatic fun unregisterLifecycleObserver(subscriber: Any) = unregisterEventBus(subscriber)

    // Search views, keyboard and input fields

    @JvmStatic fun getSearchAutoComplete(searchView: SearchView): AutoCompleteTextView =
        searchView.findViewById(androidx.appcompat.R.id.search_src_text)
    /**
     * Returns the same field as getSearchAutoComplete, which looks it up inside the given
     * SearchView by AppCompat's search_src_text id.
     */
    @JvmStatic fun getSearchEditText(searchView: SearchView): AutoCompleteTextView = getSearchAutoComplete(searchView)

    /** Opens the search field in place instead of as an icon. */
    @JvmStatic fun expandSearchView(searchView: SearchView) {
        // setIconifiedByDefault(false) keeps the field from collapsing into the icon, and
        // isIconified = false expands the view that is on screen now.
        searchView.setIconifiedByDefault(false)
        searchView.isIconified = false
    }
    @JvmStatic fun configureSearchView(searchView: SearchView) = expandSearchView(searchView)

    /** Clicking anywhere on the search view opens it and focuses its field. */
    @JvmStatic fun setupSearchViewFocus(searchView: SearchView) {
        // The listener sits on the SearchView itself, so it fires for clicks on parts that do not
        // handle clicks; requestFocus then puts the caret in the query field.
        searchView.setOnClickListener {
            searchView.isIconified = false
            searchView.requestFocus()
        }
    }

    @JvmStatic fun hideKeyboard(view: View) {
        // The token comes from the view's window, so the view must be attached. Any attached view
        // of the same window works, not only the focused field.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows or masks the password, swapping the eye icon, and keeps the cursor at the end. */
    @JvmStatic fun togglePasswordVisibility(editText: EditText, icon: ImageView) {
        // A null transformation means the text is shown plain, so this branch masks it and
        // switches to the "show" icon; the else branch does the reverse.
        if (editText.transformationMethod == null) {
            editText.transformationMethod = PasswordTransformationMethod()
            icon.setImageDrawable(ContextCompat.getDrawable(editText.context, R.drawable.ic_show_password_black))
        } else {
            editText.transformationMethod = null
            icon.setImageDrawable(ContextCompat.getDrawable(editText.context, R.drawable.ic_hide_password_black))
        }
        editText.setSelection(editText.text?.length ?: 0)
    }

    @JvmStatic fun resetErrorState(inputLayout: TextInputLayout) {
        // Clearing the error and then turning error display off removes both the message and the
        // space kept for it.
        inputLayout.error = null
        inputLayout.isErrorEnabled = false
    }

    @JvmStatic fun resetView(view: View?) { view?.isSelected = false }

    @JvmStatic fun relayout(view: View) { view.requestLayout() }

    @JvmStatic fun rotate(view: View, from: Float, to: Float) {
        // The animator starts at from, so the view jumps there first if it was at another angle;
        // for example, 0 to 180 flips an arrow over 200 ms.
        ObjectAnimator.ofFloat(view, View.ROTATION, from, to).setDuration(200).start()
    }

    @JvmStatic fun setGuidelinePercent(layout: ConstraintLayout, guidelineId: Int, percent: Float) {
        val set = ConstraintSet()
        // Cloning copies every constraint now on the layout, so applyTo writes them back unchanged
        // except for the guideline. percent runs from 0 to 1; 0.3 puts the guideline at 30 % of
        // the parent.
        set.clone(layout)
        set.setGuidelinePercent(guidelineId, percent)
        set.applyTo(layout)
    }

    // Windows and themes

    @JvmStatic fun setActivityTheme(activity: Activity, themeResId: Int) = activity.setTheme(themeResId)
    @JvmStatic fun applyTheme(activity: Activity, themeResId: Int) = activity.setTheme(themeResId)

    /** Lets the window resize for the keyboard. */
    @JvmStatic fun setupWindow(activity: Activity) {
        // ADJUST_RESIZE shrinks the content area while the keyboard is open, so fields at the
        // bottom stay reachable.
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** Hides the status bar for a full-screen page. */
    @JvmStatic fun setupFullScreen(activity: Activity) {
        activity.window?.let { setupFullScreen(it) }
    }

    @JvmStatic fun setupFullScreen(window: Window) {
        // With the same value as flag and mask, setFlags turns on FLAG_FULLSCREEN and leaves every
        // other window flag as it was.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
