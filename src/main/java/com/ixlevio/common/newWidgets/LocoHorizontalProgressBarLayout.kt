/*
 * Shows an indeterminate horizontal progress bar by building a single LinearProgressIndicator in
 * code and adding it as the only child of a horizontal row. The init block creates the indicator
 * first and only then colours it and rounds its track, because both styling steps act through the
 * nullable indicator field and would do nothing if it were still null.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.ColorUtils
import app.user.UserSession
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixlevio.R

class LocoHorizontalProgressBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var indicator: LinearProgressIndicator? = null

    init {
        orientation = HORIZONTAL
        addIndicator()
        applyColors()
        applyCornerRadius()
    }

    private fun addIndicator() {
        val progressIndicator = LinearProgressIndicator(context).apply {
            trackThickness = resources.getDimensionPixelSize(R.dimen.dimen_08_dp)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            isIndeterminate = true
        }
        indicator = progressIndicator
        addView(progressIndicator)
    }

    private fun applyColors() {
        indicator?.apply {
            trackColor = ContextCompat.getColor(context, R.color.grey_05)
            setIndicatorColor(ColorUtils.getPrimaryColor())
        }
    }

    private fun applyCornerRadius() {
        indicator?.apply {
            // Track corners are rounded by 8dp under the new UI and left square (0dp) otherwise.
            trackCornerRadius =
                resources.getDimensionPixelSize(if (UserSession.PREFS.isNewUi()) R.dimen.dimen_08_dp else R.dimen.dimen_00_dp)
        }
    }
}
