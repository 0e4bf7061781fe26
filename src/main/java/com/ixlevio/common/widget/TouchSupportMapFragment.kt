/*
 * Wraps the map fragment's view in a FrameLayout that reports each touch to an optional listener
 * before passing it on. onCreateView nests the map view inside a TouchView and returns it, and
 * getView returns that same wrapper.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.maps.SupportMapFragment

class TouchSupportMapFragment : SupportMapFragment() {

  interface TouchListener {
    fun onTouch(event: MotionEvent): Boolean
  }

  private var touchListener: TouchListener? = null

  lateinit var mTouchView: TouchView

  private var mapView: View? = null

  fun setTouchListener(listener: TouchListener?) {
    touchListener = listener
  }

  /**
   * mTouchView is lateinit, so this throws if read before onCreateView has run.
   */
  override fun getView(): View = mTouchView

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    mapView = super.onCreateView(inflater, container, savedInstanceState)
    mTouchView = TouchView(requireActivity())
    mTouchView.addView(mapView)
    return mTouchView
  }

  // Reports every touch to the listener before the map handles it as usual.
  inner class TouchView(context: Context) : FrameLayout(context) {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
      // The listener's Boolean is ignored, so it can't keep the touch from reaching the map.
      touchListener?.onTouch(event)
      return super.dispatchTouchEvent(event)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    mapView = null
  }
}
