/*
 * Check box whose button is a two-state selector, built once at construction from drawables chosen
 * by the new-UI flag. Only the checked drawable is tinted with the primary colour, and the
 * unchecked one keeps its own colours. The background is made transparent and 10dp of padding is
 * put on every side.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

class LocoCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatCheckBox(context, attrs) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        // Apply the selector drawable
        buttonDrawable = getSelectorDrawable()
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
        setPadding(padding, padding, padding, padding)
    }


    // Load drawables based on the current version from UserSession
    private fun getCheckBoxSelectedDrawable(): Drawable? {
        val drawableRes = if (UserSession.PREFS.isNewUiEnabled) {
            R.drawable.ic_checkbox_selected_v3
        } else {
            R.drawable.ic_checkbox_selected_v2
        }

        // Safely extract drawable and apply the color tint
        return ContextCompat.getDrawable(context, drawableRes)?.apply {
            // The tint is read once, when init builds the selector.
            setTint(ColorUtils.getPrimaryColor())
        }
    }

    private fun getCheckBoxUnselectDrawable(): Drawable? {
        val drawableRes = if (UserSession.PREFS.isNewUiEnabled) {
            R.drawable.ic_checkbox_unselected_v3
        } else {
            R.drawable.ic_checkbox_unselected_v2
        }

        return ContextCompat.getDrawable(context, drawableRes)
    }

    // Setting the selector based on state
    private fun getSelectorDrawable(): StateListDrawable {
        // StateListDrawable uses the first state set that matches, so the checked entry goes first
        // and the negated attribute covers every unchecked state.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), getCheckBoxSelectedDrawable())
            addState(intArrayOf(-android.R.attr.state_checked), getCheckBoxUnselectDrawable())
        }
    }
}
