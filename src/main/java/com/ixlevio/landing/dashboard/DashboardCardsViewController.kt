/*
 * Adds card views to a LinearLayout under a string tag and removes them by that tag, dropping its
 * reference to the layout on ON_DESTROY so that every later call does nothing.
 */
package com.ixlevio.landing.dashboard

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

class DashboardCardsViewController(
    private var container: LinearLayout?
) : LifecycleObserver {

    fun addCardView(cardView: View?, viewTag: String, layoutParam: LinearLayout.LayoutParams) {
        cardView?.tag = viewTag
        cardView?.layoutParams = layoutParam
        container?.addView(cardView)
    }

    /**
     * An index of -1 appends at the end, as ViewGroup.addView defines.
     */
    fun addCardViewAt(cardView: View?, viewTag: String, layoutParam: LinearLayout.LayoutParams, index:Int) {
        cardView?.tag = viewTag
        cardView?.layoutParams = layoutParam
        container?.addView(cardView, index)
    }

    fun removeCardView(viewTag: String) {
        container?.run {
            // With duplicate tags, only the first match found is removed per call.
            val viewToRemove = this.findViewWithTag<View>(viewTag)
            if (viewToRemove != null) {
                this.removeView(viewToRemove)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        container = null
    }
}
