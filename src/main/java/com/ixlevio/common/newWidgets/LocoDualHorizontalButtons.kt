/*
 * Horizontal pair of a secondary and a primary button, each taking an equal share of the width or
 * its wrapped width. Both buttons are created with the container's own attrs and defStyleAttr, so
 * they read the same attribute set. Their texts come from optional string resource attributes and
 * can be replaced later through setButtonTexts.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.user.UserSession
import com.ixlevio.R

class LocoDualHorizontalButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var wrapButtonWidth: Boolean

    val primaryButton: LocoPrimaryButton = LocoPrimaryButton(context, attrs, defStyleAttr)
    val secondaryButton: LocoSecondaryButton = LocoSecondaryButton(context, attrs, defStyleAttr)

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.LocoDualHorizontalButtons)

        val primaryButtonText =
            a.getResourceId(
                R.styleable.LocoDualHorizontalButtons_locoDualHorizontalButtonsAPrimaryButtonText,
                -1
            )
        val secondaryButtonText =
            a.getResourceId(
                R.styleable.LocoDualHorizontalButtons_locoDualHorizontalButtonsBSecondaryButtonText,
                -1
            )
        wrapButtonWidth =
            a.getBoolean(R.styleable.LocoDualHorizontalButtons_locoDualHorizontalButtonsCWrapButtonWidth, false)
        a.recycle()

        val layout =
            if (wrapButtonWidth) {
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT
                )
            } else {
                // Width 0 with weight 1 splits the space left after the primary's margin; for
                // example, a 320px row with a 16px margin gives each button 152px.
                LayoutParams(
                    0,
                    LayoutParams.MATCH_PARENT,
                    1f
                )
            }
        // Each button gets its own copy, so the start margin lands only on the primary. The
        // secondary is added first, so this margin is the gap between the two: 8dp in the new UI,
        // 16dp otherwise.
        val primaryLayout = LayoutParams(layout)
        primaryLayout.marginStart =
            if (UserSession.PREFS.isNewUiEnabled) {
                resources.getDimension(R.dimen.dimen_08_dp)
            } else {
                resources.getDimension(R.dimen.dimen_16_dp)
            }.toInt()
        primaryButton.layoutParams = primaryLayout
        secondaryButton.layoutParams = LayoutParams(layout)

        primaryButtonText.takeIf { it != -1 }?.let {
            primaryButton.text = context.getString(it)
        }
        secondaryButtonText.takeIf { it != -1 }?.let {
            secondaryButton.text = context.getString(it)
        }

        orientation = HORIZONTAL

        addView(secondaryButton)
        addView(primaryButton)
    }

    fun setButtonTexts(primaryText: String?, secondaryText: String?) {
        primaryButton.text = primaryText
        secondaryButton.text = secondaryText
    }
}
