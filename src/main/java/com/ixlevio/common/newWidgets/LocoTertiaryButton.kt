/*
 * Styles an AppCompatButton as a compact, centered button without all-caps, with semibold
 * primary-colored text and 12dp by 8dp padding. The background depends on the new-theme flag at
 * construction: a rounded grey drawable when on, a flat grey color otherwise. The class is open,
 * and LocoTertiaryWithImageButton inherits all of this styling.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

open class LocoTertiaryButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        isAllCaps = false
        gravity = Gravity.CENTER
        // The text appearance is applied before setTextColor, so the explicit primary color wins
        // over any color in the style.
        applyTertiaryButtonTextAppearance()
        setTextColor(ColorUtils.getPrimaryColor())
        val px12dp = resources.getDimension(R.dimen.dimen_12_dp).toInt()
        val px08dp = resources.getDimension(R.dimen.dimen_08_dp).toInt()
        // Relative padding of 12dp at start and end and 8dp at top and bottom mirrors correctly in
        // RTL layouts.
        setPaddingRelative(px12dp, px08dp, px12dp, px08dp)
        applyTertiaryButtonBackground(context)
    }

    private fun applyTertiaryButtonTextAppearance() {
        TextViewCompat.setTextAppearance(this, R.style.v3SmallTextSemiBold12sp4sp)
    }

    private fun applyTertiaryButtonBackground(context: Context) {
        if (UserSession.isNewThemeEnabled()) {
            background = ContextCompat.getDrawable(context, R.drawable.bg_grey06_rounded_28)
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.grey_06))
        }
    }
}
