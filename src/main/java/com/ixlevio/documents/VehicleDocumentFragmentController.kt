/*
 * Wraps a view in a base controller whose event-bus registration follows the lifecycle: registered
 * on resume, unregistered on pause and on destroy.
 */
package com.ixlevio.documents

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ui2.BaseController

class VehicleDocumentFragmentController(
    view: View,
    private val onSwipeRefreshListener: () -> Unit
) : BaseController(view), LifecycleObserver {

    init {
        setupView()
    }

    override fun onRefresh() {
        // The supplied callback runs first, then the views are refreshed.
        onSwipeRefreshListener.invoke()
        updateViews()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregister EventBus
        unregisterEventBus()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerEventbus() {
        // Register EventBus
        super.onRegister()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unregisterEventBus() {
        // Unregister EventBus
        super.unregisterEventBus()
    }
}
