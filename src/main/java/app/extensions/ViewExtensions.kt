/*
 * Extension and top-level helpers for Android UI code: visibility switches, both immediate and
 * height-animated, span styling of TextView text, SearchView styling, status bar show and hide by
 * API level, EventBus registration guards, and unit conversions. The animated path runs
 * setVisibilityAnimated, then expandView or collapseView, then animateHeight, which writes
 * layoutParams.height on every frame and ends in setVisible or setGone. tuneSwipeSpeed reads and
 * writes private fields by reflection, and getSearchEditText walks fixed child indices of
 * SearchView's layout. No state is shared beyond the views passed in and the default EventBus
 * instance.
 */
package app.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM
import android.text.style.DynamicDrawableSpan.ALIGN_CENTER
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.common.VerticalCenterImageSpan
import app.core.ResourceInitializer
import daterange.DateRange
import app.ui.ColorUtils
import app.ui.DeviceUtils
import app.ui.KeyboardHelper
import app.user.UserSession
import app.ui.AppConfig.dpToPx
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.widget.LocoTextInputEditText
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MultipartBody

fun Any.isRtlLocale(): Boolean {
    return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
            View.LAYOUT_DIRECTION_RTL
}

fun isNullOrFalse(b: Boolean?): Boolean{
    return (b==null || b==false)
}

/**
 * Only the first occurrence of each link string gets a span, and null entries or strings not found
 * are skipped. The builder is returned rather than assigned, so the caller must set it as the
 * text. The LinkMovementMethod is what lets the spans receive clicks.
 */
fun TextView.setClickableLinks(
    links: Array<Pair<String, View.OnClickListener>?>,
    text: String
): SpannableStringBuilder {
    movementMethod = LinkMovementMethod.getInstance()
    val spannableString = SpannableStringBuilder(text)

    links.forEach { clickLink ->
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Resetting the selection to index 0 clears the highlight the movement method
                // leaves on the tapped span.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                clickLink?.second?.onClick(view)
            }
        }

        clickLink?.first?.let { urlString ->
            text.indexOf(urlString).takeIf { it >= 0 }
                ?.also {
                    spannableString.setSpan(
                        clickableSpan,
                        it,
                        it + urlString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        }
    }
    return spannableString
}

fun ViewPager2.tuneSwipeSpeed() {
    // The field names must match the library's private fields, or getDeclaredField throws
    // NoSuchFieldException.
    val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView").run {
        isAccessible = true
        get(this@tuneSwipeSpeed) as androidx.recyclerview.widget.RecyclerView
    }

    // The current slop is read first so the new value scales it, e.g. 8 becomes 24.
    val touchSlop = androidx.recyclerview.widget.RecyclerView::class.java.getDeclaredField("mTouchSlop").run {
        isAccessible = true
        get(recyclerView) as Int
    }

    // Triple the touch slop so a swipe needs a longer drag
    androidx.recyclerview.widget.RecyclerView::class.java.getDeclaredField("mTouchSlop").run {
        isAccessible = true
        set(recyclerView, touchSlop * 3)
    }
}

fun Any.registerEventBus() {
    // The isRegistered check matters because EventBus throws if the same subscriber registers
    // twice.
    EventBus.getDefault()?.takeIf { !it.isRegistered(this) }?.register(this)
}

/**
 * Both children get new LayoutParams objects, so any params they had before are replaced, not
 * merged.
 */
fun SearchView.adjustSearchViewMargins() {
    getSearchIcon()?.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    ).apply {
        marginStart = resources.getDimension(
            R.dimen.dimen_08_dp).toInt()
    }

    getSearchEditFrame()?.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    ).apply {
        marginStart = resources.getDimension(R.dimen.dimen_04_dp).toInt()
    }
}

fun ViewGroup.disableParentAnimation() = layoutTransition.setAnimateParentHierarchy(false)

/**
 * Every dash is replaced, e.g. "en-US" becomes "en_US".
 */
fun String.dashToUnderscore(): String = if (contains("-")) {
        replace("-", "_")
    } else {
        this
    }

fun String.underscoreToDash(): String = if (contains("_")) {
    replace("_", "-")
} else {
    this@underscoreToDash
}

fun View.animateRotation(startRotation: Float, endRotation: Float) {
    ObjectAnimator.ofFloat(this, "rotation", startRotation, endRotation).run {
        duration = 150
        start()
    }
}

fun View.setDebouncedClickListener(
    debounceTime: Long = 2000L,
    action: () -> Unit
) {
    // Each call keeps its own job, so the debounce covers this listener only.
    var debounceJob: Job? = null

    setOnClickListener { v ->
        if(debounceJob == null)
            // The first click runs the action at once. Later clicks are ignored until the action
            // returns and debounceTime passes. If the view has no lifecycle owner, nothing is
            // launched and the action does not run.
            debounceJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                action()
                delay(debounceTime)
                debounceJob = null
            }
    }
}

fun TextView.setHighlightedText(fullString: String, filter: String) {
    "setHighlightedText $fullString".print()
    // Both sides are lowercased, so the match ignores case. If there is no match, the text is left
    // as it was.
    if (fullString.toLowerCaseLocale().contains(filter.toLowerCaseLocale())) {
        val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(fullString)
        // Pattern.quote makes the filter match as literal text, so characters such as "." or "("
        // are not treated as regex syntax.
        val m = Pattern.compile(Pattern.quote(filter.toLowerCaseLocale())).matcher(fullString.toLowerCaseLocale())
        while (m.find()) {
            spannable.setSpan(
                ForegroundColorSpan(-7829368),
                m.start(),
                m.start() + filter.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        text = spannable
    }
}

fun TextView.setTextOrHide(s: String?) {
    // Both null and "" hide the view with GONE, not INVISIBLE.
    if (s.isNullOrEmpty()) {
        setGone()
    } else {
        setVisible()
        text = s
    }
}

fun TextView.setTextOrNoValue(s: String?) {
    // Only null falls back to the no-value string. An empty string is shown as is.
    text = s ?: context.getString(R.string.no_value)
}

fun SearchView.styleSearchView() {
    this.getSearchEditText()?.textSize = 14.0f

    this.getSearchEditText()?.setTextColor(
        ContextCompat.getColor(
            this.getSearchEditText()?.context!!,
            R.color
                .listprimary_black
        )
    )
    getSearchEditText().setCursorColor(ColorUtils.getPrimaryColor())
}

fun Activity.setActivityTheme(themeResourceId: Int) {
    setTheme(themeResourceId)
}

fun LinearLayout.setBackgroundForFlag(lightMode: Int, darkMode: Int) {
    setBackgroundResource(
        if (UserSession.PREFS.isFlagEnabled().not()) {
            darkMode
        } else {
            lightMode
        }
    )
}

fun View.applyVisibility(isVisible: Boolean, gone: Boolean = true) {
    // The first match wins: visible beats everything, then gone=true gives GONE. For example,
    // (false, false) gives INVISIBLE.
    when {
        isVisible -> {
            setVisible()
        }
        gone -> {
            setGone()
        }
        else -> {
            setInvisible()
        }
    }
}

fun showStatusBar(activity: Activity?) {
    // API 30 and above use the insets controller. Older versions force non-fullscreen and clear
    // the fullscreen flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
    }
    else {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}

fun String.parseDateTime(): RequestBody {
    // The string becomes the body of a multipart form part, not a parsed date.
    return this.toRequestBody(MultipartBody.FORM)
}

fun String.toLowerCaseLocale(): String {
    return this.lowercase(DeviceUtils.locale)
}

fun String.toUpperCaseLocale(): String {
    return this.uppercase(DeviceUtils.locale)
}

fun LocoTextInputEditText.togglePasswordVisibility(pwdShowImage: ImageView) {
    // A null transformation means the password is shown in plain text, so this branch masks it and
    // switches the icon.
    if (transformationMethod == null) {
        transformationMethod = PasswordTransformationMethod()
        pwdShowImage.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_show_password_black)
        )
    } else {
        transformationMethod = null
        pwdShowImage.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_hide_password_black)
        )
    }
    // Changing the transformation method can move the cursor, so it is put back at the end of the
    // text.
    setSelection(text?.length ?: 0)
}

fun TextView.setImageSpanAt(atText: String, resourceId: Int, alignMiddle: Int = ALIGN_BOTTOM) {
    val spannableStringBuilder = SpannableStringBuilder(text)
    // Only the first occurrence gets the image, and the method returns unchanged if atText is
    // absent.
    val startIndexOfLink = text.indexOf(atText)
    if (startIndexOfLink < 0) return
    // ALIGN_CENTER uses the custom centred span. Any other value goes straight to ImageSpan as its
    // alignment.
    val imageSpan = if (alignMiddle == ALIGN_CENTER) {
        VerticalCenterImageSpan(context, resourceId)
    } else {
        ImageSpan(context, resourceId, alignMiddle)
    }
    spannableStringBuilder.setSpan(
        imageSpan,
        startIndexOfLink,
        startIndexOfLink + atText.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

fun Any.unregisterEventBus() {
    EventBus.getDefault()?.takeIf { it.isRegistered(this) }?.unregister(this)
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisibilityAnimated(isVisible: Boolean) {
    if (isVisible) {
        expandView()
    } else {
        collapseView()
    }
}

private fun View.animateHeight(start: Int, end: Int) {
    // The animation runs for 150 ms with deceleration. Each frame sets the height and calls
    // requestLayout so the parent re-lays out.
    val animation = ValueAnimator.ofInt(start, end).apply {
        addUpdateListener { animator ->
            layoutParams.height = animator.animatedValue as Int
            requestLayout()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Nothing to do here.
            }

            override fun onAnimationEnd(animation: Animator) {
                // The end height is set explicitly, and a target of 0 leaves the view GONE so it
                // takes no space.
                layoutParams.height = end
                if (end == 0) {
                    setGone()
                } else {
                    setVisible()
                }
            }
            override fun onAnimationCancel(animation: Animator) {
                // Nothing to do here.
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Nothing to do here.
            }
        })
        duration = 150
        interpolator = DecelerateInterpolator()
    }
    animation.start()
}

private fun View.collapseView() {
    // The view shrinks from its last measured height to 0.
    animateHeight(measuredHeight, 0)
}

private fun View.expandView() {
    // Measuring at the parent's exact width with an unspecified height gives the wrap-content
    // height the view will expand to.
    val matchParentWidthMeasureSpec =
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY)

    val wrapContentHeightMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(matchParentWidthMeasureSpec, wrapContentHeightMeasureSpec)

    val expectedHeight: Int = measuredHeight

    // The height is pinned to 1 before the view becomes visible, so it does not appear at full
    // height before the animation starts.
    layoutParams.height = 1

    setVisible()
    animateHeight(height, expectedHeight)
}

fun ConstraintLayout.setConstraintValue(id: Int, bias: Float) {
    // Cloning copies the layout's current constraints, so only the horizontal bias of the child id
    // changes when the set is applied back.
    ConstraintSet().apply {
        clone(this@setConstraintValue)
        setHorizontalBias(id, bias)
        applyTo(this@setConstraintValue)
    }
}

// Walks the SearchView's internal layout down to its text field
fun SearchView.getSearchEditText(): AutoCompleteTextView {
    // This relies on SearchView's internal child order, and a cast throws if that layout differs.
    val searchPlate = ((getChildAt(0) as LinearLayout).getChildAt(2) as LinearLayout)
        .getChildAt(1) as LinearLayout
    return searchPlate.getChildAt(0) as AutoCompleteTextView
}

fun View.setEnabledWithAlpha(enabled: Boolean, listener: View.OnClickListener?) {
    isEnabled = enabled
    setOnClickListener(listener)
    // The listener is attached even when disabled. Only the half alpha shows the disabled state.
    alpha = if (enabled) 1.0f else 0.5f
}

fun ViewGroup.setChildrenEnabled(enabled: Boolean) {
    // Only direct children are changed. Nested descendants keep their state.
    forEach { it.isEnabled = enabled }
}

fun millisToSeconds(milliseconds: Long): Long {
    // Integer division truncates, e.g. 1999 ms gives 1.
    return milliseconds / 1000
}

fun truncateEpochMillis(epochMillis: Long, unit: ChronoUnit): Long {
    // Truncation works on the UTC instant, e.g. HOURS drops the minutes, seconds and millis.
    return Instant.ofEpochMilli(epochMillis).truncatedTo(unit).toEpochMilli()
}

/**
 * The factor is a whole 1609 per mile, e.g. 2 miles gives 3218.
 */
fun milesToMeters(miles: Int): Long = miles * 1609L

fun secondsToMillis(seconds: Long): Long = (seconds * 1000)

/**
 * The 1000L literal makes the multiply Long, so large Int inputs do not overflow Int.
 */
fun intSecondsToMillis(seconds: Int): Long = seconds * 1000L

fun Spannable.applyTextSpans(
    color: Int, list: Int?=null,
    size: Int?=null
): CharSequence {
    // The spans go onto the receiver itself, each covering its whole current length, and that same
    // object is returned.
    val spannable = this.apply {
        setSpan(
            ForegroundColorSpan(color),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // The value is passed to StyleSpan as a Typeface style constant.
    list?.let {
        spannable.setSpan(
            StyleSpan(list),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    size?.let {
        // AbsoluteSizeSpan with an Int treats the size as pixels.
        spannable.setSpan(
            AbsoluteSizeSpan(size),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

fun LinearLayoutManager.getVisibleItemRange(): DateRange<Int, Int> {
    // Either position can be RecyclerView.NO_POSITION (-1) when no item is visible.
    return DateRange(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
}

fun Bitmap.scaleBitmapToDp(dp: Int): Bitmap? {
    val pixels = dpToPx(dp.toFloat(), LocoApplication.getInstance()
        .applicationContext).toInt()
    // The output is square, so a non-square bitmap's aspect ratio is not kept.
    return Bitmap.createScaledBitmap(this, pixels, pixels, true)
}

fun Any.getAppString(defaultRes: Int): String {
    return LocoApplication.getInstance().let {
        // Initialization runs before every lookup, not once.
        ResourceInitializer.initialize(it)
        it.getString(defaultRes)
    }
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.applyContextStyle() {
    KeyboardHelper.hideKeyboard(this, context)
}

fun hideStatusBar(activity: Activity?) {
    activity?.window?.let {
        hideWindowStatusBar(it)
    }

}

fun hideWindowStatusBar(window: Window?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window?.let {
            it.insetsController?.run {
                // With this behavior, swiping from the edge shows the bars for a short time
                // instead of restoring them for good.
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsets.Type.statusBars())
            }
        }
    }
    else {
        // Before API 30, the fullscreen window flag hides the status bar.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}
