/*
 * Wraps chips into rows and, while expanded is false, hides every chip past collapsedViewRows
 * rows. onLayout places chips and counts rows in currentRow. When collapsed content overflows it
 * calls collapseThresholdListener; when expanded content fits, it calls
 * chipRemovalThresholdListener and resets expanded to false, so the next overflowing layout
 * collapses again. onMeasure computes size from all non-GONE children.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import com.google.android.material.chip.ChipGroup
import app.extensions.ViewUtils

class ExpandableChipGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {

    var expanded = false
    private var currentRow = 0
    var collapseThresholdListener: (() -> Unit)? = null
    var chipRemovalThresholdListener: (() -> Unit)? = null
    var collapsedViewRows = 2

    /**
     * EXACTLY returns the given size, AT_MOST caps content at it, and unspecified uses the
     * content; for example, AT_MOST 300 with content 420 gives 300.
     */
    private fun resolveSize(measureSpec: Int, mode: Int, contentSize: Int): Int {
        return when (mode) {
            View.MeasureSpec.EXACTLY -> measureSpec
            View.MeasureSpec.AT_MOST -> minOf(contentSize, measureSpec)
            else -> contentSize
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            currentRow = 0
            return
        }
        // Rows are counted from 1. Once a chip is hidden, currentRow stops increasing, so while
        // collapsed it tops out at collapsedViewRows + 1.
        currentRow = 1
        val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        val paddingStart = if (isRtl) {
            paddingRight
        } else {
            paddingLeft
        }
        val paddingEnd = if (isRtl) {
            paddingLeft
        } else {
            paddingRight
        }
        var childLeft: Int = paddingStart
        var childTop: Int = paddingTop
        var childRight: Int
        // Bottom of the last placed child; a wrapped row starts there
        var childBottom: Int = paddingTop

        val width = r - l
        val chipGroupRight = width - paddingEnd

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Once the row limit is passed, each later chip is hidden without being measured for
            // placement.
            if (!expanded && currentRow > collapsedViewRows) {
                ViewUtils.hide(child)
            } else {
                var start = 0
                var end = 0
                if (child.layoutParams is ViewGroup.MarginLayoutParams) {
                    val lp = child.layoutParams as ViewGroup.MarginLayoutParams
                    start = MarginLayoutParamsCompat.getMarginStart(lp)
                    end = MarginLayoutParamsCompat.getMarginEnd(lp)
                }
                var newChildLeft: Int = childLeft + start + child.measuredWidth
                // A single-line group never wraps.
                if (!isSingleLine() && newChildLeft > chipGroupRight) {
                    ++currentRow
                    childLeft = paddingStart
                    childTop = childBottom
                }
                // Checked again after a wrap: with collapsedViewRows 2, the first chip that wraps
                // onto row 3 is hidden here and sets the state that hides every following chip.
                if (!expanded && currentRow > collapsedViewRows) {
                    ViewUtils.hide(child)
                } else {
                    ViewUtils.show(child)
                    newChildLeft = childLeft + start
                    childRight = newChildLeft + child.measuredWidth
                    childBottom = childTop + child.measuredHeight
                    if (isRtl) {
                        // In RTL, left and right are mirrored against chipGroupRight.
                        child.layout(chipGroupRight - childRight, childTop, chipGroupRight - childLeft - start, childBottom)
                    } else {
                        child.layout(newChildLeft, childTop, childRight, childBottom)
                    }
                    childLeft += start + end + child.measuredWidth
                }
            }
        }
        // The listeners run on each layout pass that meets their condition, so
        // collapseThresholdListener fires again on every relayout while collapsed content still
        // overflows.
        if (!expanded && currentRow > collapsedViewRows) {
            collapseThresholdListener?.invoke()
        } else if (expanded && currentRow <= collapsedViewRows) {
            chipRemovalThresholdListener?.invoke()
            expanded = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode: Int = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightSize: Int = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode: Int = View.MeasureSpec.getMode(heightMeasureSpec)
        // With UNSPECIFIED width, maxWidth is Int.MAX_VALUE, so no chip wraps during measurement.
        val maxWidth: Int = if (widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.EXACTLY) widthSize else Int.MAX_VALUE

        var calculatedWidth: Int
        var calculatedHeight: Int
        var newWidth: Int
        var newHeight: Int

        calculatedWidth = paddingLeft
        calculatedHeight = paddingTop
        val childRight: Int = maxWidth - paddingRight

        var rowTop: Int = calculatedHeight
        var maxRight: Int = 0

        val count: Int = childCount
        for (j in 0 until count) {
            val child: View = getChildAt(j)
            if (child.getVisibility() == View.GONE) {
                continue
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            var childSpecHeight: Int = 0
            var childSpecWidth: Int = 0
            val lp: ViewGroup.LayoutParams = child.getLayoutParams()
            // childSpecHeight holds the left margin and childSpecWidth the right margin.
            if (lp is ViewGroup.MarginLayoutParams) {
                childSpecHeight += lp.leftMargin
                childSpecWidth += lp.rightMargin
            }

            newWidth = calculatedWidth + childSpecHeight
            // On a wrap, x resets and y stays at the previous child's bottom, so the new row
            // starts below it. Example: width EXACTLY 300, no padding or margins, three chips 120
            // wide and 40 high. Chips at x 0 and 120 fit, but 240 + 120 > 300, so the third moves
            // to y 40 and the height becomes 80.
            if (newWidth + child.measuredWidth > childRight && !isSingleLine()) {
                calculatedWidth = getPaddingLeft()
            } else {
                calculatedHeight = rowTop
            }

            val childEnd = calculatedWidth + childSpecHeight + child.measuredWidth
            val childBottom = calculatedHeight + child.measuredHeight
            if (childEnd > maxRight) {
                maxRight = childEnd
            }

            calculatedWidth += childSpecHeight + childSpecWidth + child.measuredWidth
            // The right margin is added only when the last child is visible; if that child is
            // GONE, the loop skipped it.
            if (j == getChildCount() - 1) {
                maxRight += childSpecWidth
            }
            rowTop = calculatedHeight
            calculatedHeight = childBottom
        }

        maxRight += getPaddingRight()
        newHeight = calculatedHeight + getPaddingBottom()

        newWidth = resolveSize(widthSize, widthMode, maxRight)
        newHeight = resolveSize(heightSize, heightMode, newHeight)
        this.setMeasuredDimension(newWidth, newHeight)
    }

}
