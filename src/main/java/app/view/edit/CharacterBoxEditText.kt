/*
 * Provides a numeric input field that draws a row of character slots in place of the usual
 * EditText background. onDraw centres characterCount slots and draws each one as a rounded box or
 * an underline, depending on the user's boxed-style preference, then draws each typed character
 * alone in its slot. The hasError and disabled flags set the slot colours; showError, clearError
 * and disable change them and request a redraw. Clicks are intercepted: an internal listener moves
 * the cursor to the end and then calls the listener the caller stored. The text-selection action
 * mode is suppressed.
 */
package app.view.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

class CharacterBoxEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    /**
     * Each paint is copied from the view's own paint, so it starts with the same typeface. The text
     * paint's size is set to match the view's in applyAttributes.
     */
    private var underlinePaint = Paint(paint)

    /**
     * Draws the outer rounded rectangle of each boxed slot. borderPaint's rectangle is drawn over
     * it, inset by borderWidth on every side, so this colour remains only as a rim around the
     * edge.
     */
    private var errorPaint = Paint(paint)

    private var borderPaint = Paint(paint)

    private var textPaint = Paint(paint)

    /**
     * Kept as a float so the slot arithmetic in onDraw keeps its fractions. It is set from
     * android:maxLength in applyAttributes and later by setNumberOfCharacters.
     */
    private var characterCount = 4f

    /**
     * Width per slot, used to size the whole row. applyAttributes replaces it with 48 or 32 dp,
     * depending on the boxed-style flag.
     */
    private var boxWidth = resources.getDimension(R.dimen.dimen_48_dp)

    private var hasError = false

    private var disabled = false

    /**
     * Holds the caller's listener. The overridden setOnClickListener stores it here, and the
     * listener actually registered on the view calls it after moving the cursor.
     */
    private var clickListener: View.OnClickListener? = null

    private val borderWidth = resources.getDimension(R.dimen.dimen_01_dp)

    private val spacing = resources.getDimension(R.dimen.dimen_12_dp)

    /**
     * Runs after all the property initializers above, so the paints and dimensions that
     * applyAttributes uses already exist.
     */
    init {
        applyAttributes(attrs)
    }

    private fun installSelectionCallback() {
        // Goes through super because this class's own override throws.
        super.setCustomSelectionActionModeCallback(NoOpActionModeCallback())
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Fixed to left-to-right so the slot order matches onDraw, which moves startX rightward.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        isCursorVisible = false
        setPaddingRelative(
            resources.getDimension(R.dimen.dimen_02_dp).toInt(),
            resources.getDimension(R.dimen.dimen_16_dp).toInt(),
            resources.getDimension(R.dimen.dimen_02_dp).toInt(),
            resources.getDimension(R.dimen.dimen_02_dp).toInt()
        )
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        // textPaint was copied from paint before the text size was set, so the new size has to be
        // copied across.
        textPaint.textSize = paint.textSize
        setTextColor(ContextCompat.getColor(context, R.color.dark_1))
        inputType = InputType.TYPE_CLASS_NUMBER
        // The style flag is read once here for the slot width, but onDraw reads it again on every
        // frame to choose boxes or underlines.
        boxWidth = resources.getDimension(if (UserSession.PREFS.isBoxedStyleEnabled()) R.dimen.dimen_48_dp else R.dimen.dimen_32_dp)
        underlinePaint.strokeWidth = resources.getDimension(R.dimen.dimen_02_dp)
        setBackgroundResource(0)
        // Reads android:maxLength and falls back to 4 slots when the attribute is absent.
        characterCount = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4)?.toFloat() ?: 0f
        installSelectionCallback()
        installClickListener()
    }

    private fun installClickListener() {
        super.setOnClickListener { view ->
            handleBoxClick(view)
        }
    }

    private fun handleBoxClick(view: View) {
        val text = text
        // The cursor is hidden, so moving it to the end makes new digits go after the last filled
        // slot.
        setSelection(text?.length ?: 0)
        clickListener?.onClick(view)
    }

    private fun updateUnderlineColor() {
        // The cases are checked in order, so an error overrides disabled and both override focus.
        underlinePaint.color = when {
            hasError -> ContextCompat.getColor(context, R.color.red_01)
            disabled -> ContextCompat.getColor(context, R.color.dark_4)
            isFocused -> ColorUtils.getPrimaryColor()
            else -> ContextCompat.getColor(context, R.color.dark_6)
        }
    }

    private fun updateBorderColors() {
        errorPaint.color = ContextCompat.getColor(context, when {
            hasError -> R.color.red_01
            disabled -> R.color.transparent
            else -> R.color.grey_05
        })

        borderPaint.color = ContextCompat.getColor(context, R.color.grey_06)
    }

    private fun setErrorState(hasError: Boolean) {
        this.hasError = hasError
        invalidate()
    }

    fun clearError() {
        // Skips the redraw when no error is showing.
        if (hasError) setErrorState(false)
    }

    fun showError() {
        setErrorState(true)
    }

    fun disable() {
        disabled = true
        // isEnabled stops input; the disabled flag only changes the slot colours.
        isEnabled = false
        invalidate()
    }

    /**
     * Example: with a boxWidth of 48, 4 slots, start and end padding of 2 each and a spacing of
     * 12, availableWidth is 192 - 4 = 188 and charWidth is (188 - 36) / 4 = 38. Four slots of 38
     * plus three gaps of 12 fill exactly 188, and startX centres that row in the view.
     */
    override fun onDraw(canvas: Canvas) {
        val availableWidth = (boxWidth * characterCount) - paddingEnd - paddingStart
        val charWidth = (availableWidth - spacing * (characterCount - 1)) / characterCount
        var startX = (width - availableWidth) / 2f
        val baseY = height - paddingBottom

        val textLength = text?.length ?: 0
        val widths = FloatArray(textLength)
        paint.getTextWidths(text, 0, textLength, widths)

        // One slot per character: a rounded box or an underline, depending on the style flag
        repeat(characterCount.toInt()) { index ->
            val xStart = startX
            val xEnd = startX + charWidth

            if (UserSession.PREFS.isBoxedStyleEnabled()) {
                updateBorderColors()
                // Boxes start spacing above the top padding. With 16 dp of padding and 12 dp of
                // spacing, the box top sits 4 dp below the top of the view.
                val boxTop = paddingTop - spacing
                val radius = resources.getDimension(R.dimen.dimen_06_dp)
                canvas.drawRoundRect(xStart, boxTop, xEnd, baseY.toFloat(), radius, radius, errorPaint)
                canvas.drawRoundRect(
                    xStart + borderWidth,
                    boxTop + borderWidth,
                    xEnd - borderWidth,
                    baseY.toFloat() - borderWidth,
                    radius,
                    radius,
                    borderPaint
                )
            } else {
                updateUnderlineColor()
                canvas.drawLine(xStart, baseY.toFloat(), xEnd, baseY.toFloat(), underlinePaint)
            }

            textPaint.color = ContextCompat.getColor(context, R.color.dark_1)
            text?.let {
                // Slots beyond the typed text get only their box or underline.
                if (textLength > index) {
                    // Each character is drawn on its own, raised by spacing above the bottom of
                    // its slot.
                    canvas.drawText(
                        it, index, index + 1,
                        xStart + charWidth / 2 - widths[0] / 2,
                        baseY - spacing, textPaint
                    )
                }
            }

            // Moves to the next slot's left edge. The step is cut to whole pixels.
            startX += (charWidth + spacing).toInt()
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        // Stops outside callers from replacing the no-op callback; applyAttributes installs that
        // callback through super.
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    fun setNumberOfCharacters(length: Int) {
        characterCount = length.toFloat()
        // Setting the filter as well keeps the input limit equal to the slot count. It replaces
        // any filters already on the view.
        filters = arrayOf(InputFilter.LengthFilter(length))
    }

    class NoOpActionModeCallback : ActionMode.Callback {
        /**
         * Returning false here stops the copy and paste action mode from starting.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}
