/*
 * Stacks a CharacterBoxEditText above an error label in a vertical LinearLayout, and passes this
 * layout's own attributes to the pin field. showError and hideError switch the field's error look
 * and the label's visibility together, so callers should use them instead of touching either view
 * alone.
 */
package com.ixlevio.common.newWidgets.pinEntry

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.view.edit.CharacterBoxEditText
import com.ixlevio.R
import com.ixlevio.common.newWidgets.LocoTextView

/**
 * OTP entry: the boxed pin field with an error label under it. Built from its layout tag, whose
 * attributes (android:maxLength = the number of boxes) the pin field reads.
 */
class LocoPinEntryLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    val pinEntryEditText: CharacterBoxEditText = CharacterBoxEditText(context, attrs).apply {
        // The field is built from this layout's attributes; the id stays with the layout.
        id = View.NO_ID
    }

    val pinErrorTextView: LocoTextView = LocoTextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.red_01))
        // Hidden at start; callers set its text through pinErrorTextView, and showError makes it
        // visible.
        isVisible = false
    }

    init {
        orientation = VERTICAL
        // Added in this order so the error label sits under the boxes.
        addView(pinEntryEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(pinErrorTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun showError() {
        pinEntryEditText.showError()
        pinErrorTextView.isVisible = true
    }

    fun hideError() {
        pinEntryEditText.clearError()
        pinErrorTextView.isVisible = false
    }

    fun disableEditing() {
        pinEntryEditText.disable()
    }
}
