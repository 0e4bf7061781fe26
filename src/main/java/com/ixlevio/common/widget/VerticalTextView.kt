/*
 * Only measuring and drawing are replaced; the superclass still builds the text layout, which
 * onDraw paints itself instead of calling super.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view whose text runs bottom to top: measured with width and height swapped and drawn
 * turned a quarter turn anticlockwise.
 */
open class VerticalTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs are swapped: a 40x200 slot is measured as 200x40, then reported back as
        // 40x200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()
        // Translating to the bottom and then rotating by -90 degrees makes the text run upward
        // from the bottom edge.
        canvas.translate(0f, height.toFloat())
        canvas.rotate(-90f)
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout?.draw(canvas)
        canvas.restore()
    }
}
