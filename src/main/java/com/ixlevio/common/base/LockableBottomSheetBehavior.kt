/*
 * Bottom sheet behavior whose user dragging can be switched off through swipeEnabled. The touch,
 * nested scroll and fling hooks overridden here forward to BottomSheetBehavior only while the flag
 * is true. Otherwise they return false or do nothing, so the sheet neither intercepts touches nor
 * joins nested scrolling.
 */
package com.ixlevio.common.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

  var swipeEnabled = true

  constructor() : super()
  /**
   * This is the constructor CoordinatorLayout uses when the behavior is named in a layout's XML.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  override fun onStartNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    directTargetChild: View,
    target: View,
    axes: Int,
    type: Int
  ): Boolean {
    if (swipeEnabled) return super.onStartNestedScroll(coordinatorLayout,
        child,
        directTargetChild,
        target,
        axes,
        type)

    // Returning false declines the nested scroll. CoordinatorLayout then does not send this
    // behavior the other nested callbacks for that scroll.
    return false
  }

  override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
    if (swipeEnabled) {
      super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }
  }

  override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
    return if (swipeEnabled) super.onInterceptTouchEvent(parent, child, event) else false
  }

  override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout,
                                child: V,
                                target: View,
                                velocityX: Float,
                                velocityY: Float
  ): Boolean {
    if (swipeEnabled) {
      return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }
    return false
  }

  override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
    return if (swipeEnabled) super.onTouchEvent(parent, child, event) else false
  }

  override fun onNestedPreScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    target: View,
    dx: Int,
    dy: Int,
    consumed: IntArray,
    type: Int
  ) {
    // When disabled, consumed is left untouched, so the whole scroll goes to the scrolling child.
    if (swipeEnabled) {
      super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
  }
}
