/*
 * Radio button whose indicator is a state list built in code: a primary-tinted selected icon when
 * checked and a plain icon otherwise, on a transparent background with text direction following
 * the locale.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.ui.ColorUtils
import com.ixlevio.R

class LocoRadioButton(context: Context, attrs: AttributeSet?) :
    AppCompatRadioButton(context, attrs) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        this.buttonDrawable = getSelectorDrawable()
        textDirection = View.TEXT_DIRECTION_LOCALE
    }

    private fun getRadioSelectedDrawable(): Drawable? {
        // A missing resource yields null here, and that state then shows no icon.
        return ContextCompat.getDrawable(context, R.drawable.ic_radio_selected)?.apply {
            setTint(ColorUtils.getPrimaryColor())
        }
    }

    private fun getRadioUnselectDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_radio_unselect_v3)
    }

    private fun getSelectorDrawable(): StateListDrawable {
        return StateListDrawable().apply {
            // The checked state is added first; a StateListDrawable uses the first matching entry,
            // and the negated state on the second entry matches every unchecked state.
            addState(
                intArrayOf(
                    android.R.attr.state_checked
                ), getRadioSelectedDrawable()
            )
            addState(
                intArrayOf(
                    -android.R.attr.state_checked
                ), getRadioUnselectDrawable()
            )
        }
    }
}
