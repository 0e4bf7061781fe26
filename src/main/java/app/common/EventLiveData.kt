/*
 * Wraps each observer so it forwards a value only while a pending flag is raised, and clears the
 * flag on that first delivery; setValue raises the flag before dispatching.
 */
package app.common

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData for one-off events: each value set is delivered once, to the first observer
 * that sees it, and is not replayed to observers that subscribe later (e.g. after rotation).
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    /**
     * compareAndSet makes the test-and-clear one atomic step, so two wrappers cannot both take the
     * same value.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The observer registered with LiveData is this wrapper lambda, not the one passed in.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Raised before super.setValue, which dispatches at once to active observers; raised
        // after, that delivery would find it false.
        pending.set(true)
        super.setValue(value)
    }
}
