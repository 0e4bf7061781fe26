/*
 * Subclasses get a root view, a StatusView built by initView, and progress toggles that look up
 * progress_bar in the root on every call. All lifecycle and refresh hooks do nothing by default.
 * statusView is lateinit, so setupView, initView or initViews must run before statusView or
 * errorView is read, or Kotlin throws.
 */
package ui2

import android.view.View
import com.ixlevio.R
import org.greenrobot.eventbus.EventBus
import status.StatusView

/**
 * Base of a controller that drives one part of a screen: it keeps the part's root view, its
 * status line and its progress bar, and is told of the host's lifecycle and of a pull-to-refresh.
 */
abstract class BaseController(protected val rootView: View) {

    /**
     * Set by initView; errorView is the same status line under the name some controllers use.
     */
    lateinit var statusView: StatusView

    val errorView: StatusView
        get() = statusView

    fun initView(view: View) {
        // Each call replaces the held StatusView with one whose message is empty; the TextView
        // keeps its current text until show or setMessage runs.
        statusView = StatusView(view, null, null, null)
    }

    fun initViews(view: View) = initView(view)

    fun setupView() = initView(rootView)

    /**
     * Redraws the part after its data changed; subclasses that show data override it.
     */
    open fun updateViews() {}

    /**
     * Subscribes this controller to the event bus (once).
     */
    open fun onRegister() {
        // The isRegistered check makes repeated calls harmless. EventBus.register throws for a
        // class without @Subscribe methods, so a subclass that calls this needs at least one.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    open fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    fun showLoading() {
        // When the root has no progress_bar, the safe call makes this a no-op, and the same holds
        // in hideProgress.
        rootView.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    fun showProgress() = showLoading()

    fun hideProgress() {
        rootView.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
    }

    open fun onStart() {}

    open fun onStop() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onRefresh() {}

    open fun reload() {}
}
