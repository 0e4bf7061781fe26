/*
 * Subscribes a controller to the bus in the init block, which runs before any subclass init code,
 * and unsubscribes it in onDestroy. A subclass that overrides onDestroy must call super to leave
 * the bus. A search view drives a controller through createQueryTextListener, whose change
 * callback passes every keystroke to onQueryChanged.
 */
package base

import androidx.appcompat.widget.SearchView
import app.extensions.ViewUtils
import com.ixlevio.common.eventbus.BusEvent
import listmodel.SortOptionSeventh

/**
 * Base of the controllers that search a list of T. A controller that names a bus event
 * (getBusEvent() not null) is subscribed to the bus when it is created and leaves it on onDestroy.
 */
abstract class BaseController<T : SortOptionSeventh> {

    init {
        if (getBusEvent() != null) ViewUtils.registerEventBus(this)
        registerEventBus()
    }

    /** Runs once when the controller is created, after the bus subscription. */
    open fun registerEventBus() {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDestroy() {
        ViewUtils.unregisterEventBus(this)
    }

    abstract fun onQueryChanged(query: String)

    abstract fun getBusEvent(): BusEvent?

    /** Every change of the query text is passed to onQueryChanged; submitting is left to the view. */
    protected fun createQueryTextListener(): SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                onQueryChanged(newText)
                // Returning true marks the text change as handled by this listener.
                return true
            }
        }
}
