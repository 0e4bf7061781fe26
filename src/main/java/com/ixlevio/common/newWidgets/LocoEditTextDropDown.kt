/*
 * Edit text that works as a drop-down: it takes no touch focus and reports taps on its right icon
 * to an OnRightIconClickListener. The container intercepts every touch, so its own onTouchEvent
 * sees all of them. A release at or past the icon's left edge calls the listener, which is told
 * whether the field holds text. The right icon is a clear icon when the field has text and
 * isClearTextIconEnabled is set; otherwise it is a grey drop-down arrow.
 */
package com.ixlevio.common.newWidgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.ixlevio.R
import listeners.OnRightIconClickListener

class LocoEditTextDropDown @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LocoEditTextView(context, attrs, defStyleAttr) {

    private var rightIconClickListener: OnRightIconClickListener? = null

    init {
        locoEditTextBinding.editText.isFocusableInTouchMode = false
    }

    private fun onRightIconClicked() {
        // With no listener set nothing happens. Otherwise the view is disabled while the listener
        // runs and is enabled again by the next touch that is not a release.
        rightIconClickListener?.let { listener ->
            isEnabled = false
            if (locoEditTextBinding.editText.text.isNullOrEmpty().not()) {
                listener.onClickWithText()
            } else {
                listener.onClickWithoutText()
            }
        }
    }

    private fun updateRightIcon() {
        locoEditTextBinding.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(
                context,
                if (locoEditTextBinding.editText.text.isNullOrEmpty()
                        .not() && isClearTextIconEnabled
                ) R.drawable.ic_search_close else R.drawable.ic_drop_down_grey_02
            ), null
        )
    }

    private fun getDrawableStartingBound(): Int {
        // The bound is measured from this view's width; for example, width 400, paddingEnd 16 and
        // a 24px icon put it at 360.
        return width - paddingEnd - (locoEditTextBinding.editText.compoundDrawablesRelative[2].intrinsicWidth)
    }

    override fun clearIcons() {
        locoEditTextBinding.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        super.clearIcons()
    }

    override fun refreshIcons() {
        updateRightIcon()
        super.refreshIcons()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (event.x >= getDrawableStartingBound()) {
                onRightIconClicked()
            }
        } else {
            isEnabled = true
        }
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    fun setOnRightIconClickListener(listener: OnRightIconClickListener?) {
        rightIconClickListener = listener
    }

    override fun setText(text: String?) {
        locoEditTextBinding.editText.setText(text)
        if(clearIconEnabled) updateRightIcon()
    }
}
