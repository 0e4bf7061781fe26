/*
 * Touch paging is off until setPagingEnabled(true) is called; code can still change pages with
 * setCurrentItem.
 */
package com.ixlevio.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * View pager that pages only from code (setCurrentItem): swipes are not taken.
 */
open class NonSwipableViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var pagingEnabled = false

    /** Lets swipes page again (true) or leaves paging to code only (false, the default). */
    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    /**
     * Returning false while disabled lets touches pass to the page's children, so controls inside
     * pages still work.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        pagingEnabled && super.onInterceptTouchEvent(ev)

    /**
     * The short-circuit means the superclass never sees the event while paging is disabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = pagingEnabled && super.onTouchEvent(ev)
}
