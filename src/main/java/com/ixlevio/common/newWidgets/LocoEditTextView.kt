/*
 * Inflates its item layout into this FrameLayout and exposes the title, hint, text, colour and
 * error through methods and properties, so screens work with one view instead of the inner
 * widgets. The title and error labels start hidden and show only when given content. showError and
 * clearError switch the error label and the separator colour together. Subclasses may override
 * setText and the two icon hooks, which do nothing here.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.databinding.LocoEditTextItemBinding
import com.ixlevio.R

/**
 * Text field with a title above the input and an error label under it (item_loco_edittext).
 */
open class LocoEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the item's views become children of this layout; it is protected so
     * subclasses can reach the inner widgets.
     */
    protected val locoEditTextBinding: LocoEditTextItemBinding =
        LocoEditTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    /** Whether a filled field shows the clear-text icon. */
    var clearIconEnabled: Boolean = false

    val isClearTextIconEnabled: Boolean
        get() = clearIconEnabled

    /**
     * Null becomes an empty string, which setTitleText then hides.
     */
    var titleText: CharSequence?
        get() = locoEditTextBinding.titleTv.text
        set(value) = setTitleText(value?.toString().orEmpty())

    /** The typed text; the setter's JVM name differs so that setText(String?) can stand beside it. */
    var text: String?
        get() = locoEditTextBinding.editText.text?.toString()
        /**
         * Goes through the open setText, so a subclass override also runs when the property is
         * assigned.
         */
        @JvmName("setTextValue")
        set(value) = setText(value)

    /** The error shown under the field; null when none is shown. */
    var error: CharSequence?
        get() = locoEditTextBinding.errorTv.text.takeIf { locoEditTextBinding.errorTv.isVisible }
        set(value) = if (value.isNullOrEmpty()) clearError() else showError(value.toString())

    /**
     * The title and error labels reappear only through setTitleText and showError.
     */
    init {
        locoEditTextBinding.errorTv.isVisible = false
        locoEditTextBinding.optionTv.isVisible = false
        locoEditTextBinding.titleTv.isVisible = false
    }

    fun setTitleText(title: String) {
        locoEditTextBinding.titleTv.text = title
        locoEditTextBinding.titleTv.isVisible = title.isNotEmpty()
    }

    fun setHintText(hint: String) {
        locoEditTextBinding.editText.hint = hint
    }

    open fun setText(text: String?) {
        locoEditTextBinding.editText.setText(text)
    }

    fun setTextColor(colorRes: Int) {
        // colorRes is a colour resource id, resolved against this view's context, not a colour
        // value.
        locoEditTextBinding.editText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setBackgroundDrawableRes(drawableRes: Int) {
        setBackgroundResource(drawableRes)
    }

    fun setTextChangeListener(listener: (String?) -> Unit) {
        // Each call adds another watcher; earlier listeners keep firing.
        locoEditTextBinding.editText.doAfterTextChanged { listener(it?.toString()) }
    }

    fun moveCursorToEnd() {
        // Empty or null text puts the caret at position 0.
        locoEditTextBinding.editText.setSelection(locoEditTextBinding.editText.text?.length ?: 0)
    }

    fun showError(errorText: String) {
        locoEditTextBinding.errorTv.text = errorText
        locoEditTextBinding.errorTv.isVisible = true
        // The separator turns red with the label, so the field itself marks the error.
        locoEditTextBinding.separator.setBackgroundColor(ContextCompat.getColor(context, R.color.red_01))
    }

    fun setError(errorText: String) = showError(errorText)

    fun clearError() {
        locoEditTextBinding.errorTv.text = null
        // Hiding the label makes the error getter return null.
        locoEditTextBinding.errorTv.isVisible = false
        locoEditTextBinding.separator.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_06))
    }

    /** A non-editable field takes no typing and no taps. */
    fun setEditable(editable: Boolean) {
        locoEditTextBinding.editText.isEnabled = editable
        isClickable = editable
    }

    /** Enables the tap listener only when [enable]; a disabled field is not clickable. */
    fun bindClickListener(enable: Boolean, listener: OnClickListener?) {
        setOnClickListener(listener)
        // Must follow setOnClickListener, which makes the view clickable; set afterwards,
        // enable=false keeps the listener but ignores taps.
        isClickable = enable
    }

    /** Removes the icons a subclass draws; the plain field draws none. */
    open fun clearIcons() {
    }

    /** Draws the icons a subclass shows for the current text; the plain field draws none. */
    open fun refreshIcons() {
    }
}
