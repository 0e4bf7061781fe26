/*
 * A text view whose text style, text color, background and top padding each come as a pair of XML
 * attributes, one for the old theme and one for the new. Init reads all eight values, then
 * applyCurrentStyle picks one value from each pair according to UserSession.isNewThemeEnabled()
 * and applies only those that were set. An unset resource id is -1 and an unset padding is 0. The
 * two public setters replace a pair and rerun applyCurrentStyle, which reapplies all four
 * properties using the theme flag as it stands then.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.ui.DimenMapper
import app.user.UserSession
import com.ixlevio.R

open class LocoTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * -1 means not set, and applyCurrentStyle skips any id equal to it.
     */
    private var textStyleResId: Int = -1
    private var altTextStyleResId: Int = -1
    private var textColorResId: Int = -1
    private var altTextColorResId: Int = -1
    private var backgroundResId: Int = -1
    private var altBackgroundResId: Int = -1
    /**
     * 0F means not set. A top padding of exactly zero therefore cannot be forced this way, and the
     * padding from the layout stays.
     */
    private var paddingTop: Float = 0F
    private var altPaddingTop: Float = 0F

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LocoTextView).apply {
            // Each value has a normal and an "alt" version, and the alt one is used when the new
            // theme is on.
            textStyleResId = getResourceId(R.styleable.LocoTextView_locoTextViewDTextStyle, -1)
            altTextStyleResId = getResourceId(R.styleable.LocoTextView_locoTextViewHAltTextStyle, -1)
            textColorResId = getResourceId(R.styleable.LocoTextView_locoTextViewCTextColor, -1)
            altTextColorResId = getResourceId(R.styleable.LocoTextView_locoTextViewGAltTextColor, -1)
            backgroundResId = getResourceId(R.styleable.LocoTextView_locoTextViewABackground, -1)
            altBackgroundResId =
                getResourceId(R.styleable.LocoTextView_locoTextViewEAltBackground, -1)
            paddingTop = getDimension(R.styleable.LocoTextView_locoTextViewBPaddingTop, 0F)
            altPaddingTop = getDimension(R.styleable.LocoTextView_locoTextViewFAltPaddingTop, 0F)
            recycle()
        }
        applyCurrentStyle()
        // Text direction follows the locale rather than the first strong character of the text.
        textDirection = TEXT_DIRECTION_LOCALE
    }

    private fun getCurrentBackgroundResourceId(): Int =
        if (UserSession.isNewThemeEnabled()) altBackgroundResId else backgroundResId

    private fun getCurrentPaddingTop(): Float =
        if (UserSession.isNewThemeEnabled()) altPaddingTop else paddingTop

    private fun getCurrentTextColorResourceId(): Int =
        if (UserSession.isNewThemeEnabled()) altTextColorResId else textColorResId

    private fun getCurrentTextStyleResourceId(): Int =
        if (UserSession.isNewThemeEnabled()) altTextStyleResId else textStyleResId

    private fun applyCurrentStyle() {
        // The style is applied first, so a color set in the next step is not overwritten by a
        // color in the text appearance.
        getCurrentTextStyleResourceId().apply {
            if (this != -1) {
                TextViewCompat.setTextAppearance(this@LocoTextView, this)
                // DimenMapper turns the style id into a dimen resource id. Its size becomes extra
                // spacing added to every line, while the multiplier of 1 leaves the font's own
                // spacing unchanged.
                val spacingLineHeight = DimenMapper.resolveDimen(this@apply)
                setLineSpacing(resources.getDimension(spacingLineHeight), 1f)
            }
        }
        getCurrentTextColorResourceId().apply {
            if (this != -1) setTextColor(ContextCompat.getColor(context, this))
        }
        getCurrentBackgroundResourceId().apply {
            if (this != -1) background = ContextCompat.getDrawable(context, this)
        }
        // Only the top padding changes; start, end and bottom keep their current values. toInt
        // truncates, so 10.7px becomes 10.
        getCurrentPaddingTop().apply {
            if (this != 0F) {
                setPaddingRelative(paddingStart, this.toInt(), paddingEnd, paddingBottom)
            }
        }
    }

    /**
     * Passing -1 for either id means that theme skips setTextColor, so the view keeps whatever
     * color it already has.
     */
    fun setTextColorResIds(textColorResId: Int, altTextColorResId: Int) {
        this.textColorResId = textColorResId
        this.altTextColorResId = altTextColorResId
        applyCurrentStyle()
    }

    /**
     * Besides the text style, this also reapplies the color, background and padding for the
     * current theme.
     */
    fun setTextStyleResIds(textStyleResId: Int, altTextStyleResId: Int) {
        this.textStyleResId = textStyleResId
        this.altTextStyleResId = altTextStyleResId
        applyCurrentStyle()
    }
}
