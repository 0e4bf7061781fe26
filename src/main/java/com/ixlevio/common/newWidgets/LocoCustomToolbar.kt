/*
 * Toolbar that styles its title from one of two text appearance attributes, chosen by the new-UI
 * flag, and falls back to PageHeading when the chosen one is unset. Init stores both style ids in
 * fields before applyTitleStyle reads them, so that call must stay after the attribute read.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import app.extensions.getBackgroundColor
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

class LocoCustomToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {
    /**
     * -1 means the attribute was not given, and applyTitleStyle swaps it for PageHeading.
     */
    private var legacyTextStyle: Int = -1
    private var modernTextStyle: Int = -1
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LocoCustomToolbar)
        legacyTextStyle = a.getResourceId(R.styleable.LocoCustomToolbar_locoCustomToolbarALegacyTextStyle, -1)
        modernTextStyle = a.getResourceId(R.styleable.LocoCustomToolbar_locoCustomToolbarBModernTextStyle, -1)
        a.recycle()

        background = ColorDrawable(ColorUtils.getTextColorOnTheme())
        setPopupTheme(R.style.OptionMenuLink)
        applyTitleStyle()

        // Apply modern elevation if new UI is enabled
        if (UserSession.PREFS.isNewUiEnabled) {
            // When the new UI is off, the elevation keeps the Toolbar default.
            elevation = resources.getDimension(R.dimen.dimen_24_dp)
        }

        layoutDirection = LAYOUT_DIRECTION_LOCALE
        setCollapseIcon(R.drawable.ic_arrow_left)
    }

    private fun applyTitleStyle() {
        // Set the text style based on which UI version is active
        val styleRes = getCurrentTextStyle().takeIf { it != -1 } ?: R.style.PageHeading
        setTitleTextAppearance(context, styleRes)
        setTitleTextColor(context.getBackgroundColor())
    }

    private fun getCurrentTextStyle(): Int {
        return if (UserSession.PREFS.isNewUiEnabled) {
            modernTextStyle
        } else {
            legacyTextStyle
        }
    }
}
