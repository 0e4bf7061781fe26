/*
 * Builds a card that wraps one LocoDualHorizontalButtons, with the button texts taken from XML
 * string resources during inflation. The init block reads two resource ids, using -1 when an
 * attribute is absent. setButtonTexts turns each id into a string, or null for -1, and hands both
 * to addButtons. addButtons creates the inner view, sets the card's elevation and radius, then
 * adds the child with 16dp margins. The getters reach the inner buttons through dualButtons, which
 * init always sets.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.user.UserSession
import com.ixlevio.R

class LocoStickyDualHorizontalButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Assigned once by addButtons during init. The two getters read the inner buttons through it.
     */
    private var dualButtons: LocoDualHorizontalButtons? = null

    init {
        context.obtainStyledAttributes( attrs, R.styleable.LocoStickyDualHorizontalButtons).apply {
            val primaryButtonId = getResourceId(R.styleable.LocoStickyDualHorizontalButtons_locoStickyDualHorizontalButtonsAPrimaryButton, -1)
            val secondaryButtonId = getResourceId(R.styleable.LocoStickyDualHorizontalButtons_locoStickyDualHorizontalButtonsBSecondaryButton, -1)
            // The ids are plain Ints, so they stay usable after the TypedArray is recycled.
            recycle()
            setButtonTexts(primaryButtonId, secondaryButtonId)
        }
    }


    private fun getCardLayoutParams(): FrameLayout.LayoutParams {
        // Inside a CardView, which is a FrameLayout, LayoutParams resolves to
        // FrameLayout.LayoutParams. MATCH_PARENT with 16dp margins on every side insets the
        // buttons within the card.
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        val margin = resources.getDimension(R.dimen.dimen_16_dp).toInt()
        params.setMargins(margin, margin, margin, margin)
        return params
    }

    private fun addButtons(primaryButtonTextString: String?, secondaryButtonTextString: String?) {
        dualButtons = LocoDualHorizontalButtons(context).apply {
            setButtonTexts(
                primaryButtonTextString, secondaryButtonTextString
            )
        }
        // Elevation is always 12dp. The radius is zeroed only when the new theme is off; otherwise
        // the card keeps its styled radius.
        applyElevation()
        applyRadius()
        dualButtons?.let {
            addView(it, getCardLayoutParams())
        }

    }

    private fun setButtonTexts(
        primaryButtonTextInt: Int, secondaryButtonTextInt: Int
    ) {
        // -1 is the default given to getResourceId, so it marks an attribute missing from XML and
        // yields null text for that button.
        val primaryButtonTextString =
            if (primaryButtonTextInt != -1) context.getString(primaryButtonTextInt) else null
        val secondaryButtonTextString =
            if (secondaryButtonTextInt != -1) context.getString(secondaryButtonTextInt) else null

        addButtons(primaryButtonTextString, secondaryButtonTextString)
    }

    private fun applyRadius() {
        if (!UserSession.isNewThemeEnabled()) radius = 0F
    }

    private fun applyElevation() {
        cardElevation = resources.getDimension(R.dimen.dimen_12_dp)
    }

    fun getPrimaryButton(): LocoPrimaryButton? {
        return dualButtons?.primaryButton
    }

    fun getSecondaryButton(): LocoSecondaryButton? {
        return dualButtons?.secondaryButton
    }

}
