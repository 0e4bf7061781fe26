/*
 * The view comes from getLayoutId, or from the subclass when the layout is 0. A subclass that
 * builds its own view registers it with setView, so getView returns it. Window styling waits until
 * onStart, after super has shown the dialog.
 */
package com.ixlevio.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

/**
 * Dialog whose view is inflated from getLayoutId() (0 leaves it to the subclass) and whose window
 * subclasses style in setupWindow() once the dialog is started.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    private var rootView: View? = null

    /** The view a subclass built itself in onCreateView, returned by getView from then on. */
    fun setView(view: View?) {
        rootView = view
    }

    override fun getView(): View? = rootView ?: super.getView()

    open fun setupWindow() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        // attachToRoot is false because the fragment manager adds the view itself.
        return if (layoutId != 0) inflater.inflate(layoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so the window exists and styles applied
        // here take effect.
        setupWindow()
    }

    /**
     * Sets the background of the dialog's view, when there is one.
     */
    fun setBackgroundDrawable(resId: Int) {
        // A detached fragment has no context and is skipped; with no view, the safe call does
        // nothing.
        val context = context ?: return
        view?.background = ContextCompat.getDrawable(context, resId)
    }
}
