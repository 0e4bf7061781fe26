/*
 * Adds a search on/off flag and a bus-driven refresh to a BaseController list. disableSearch
 * clears the flag and then lets the subclass undo the search through onResetState. The event from
 * createEventNotifier serves as getBusEvent, and any main-thread BusEvent carrying the same
 * message triggers onDataRefreshed.
 */
package search

import androidx.appcompat.widget.SearchView
import base.BaseController
import com.ixlevio.common.eventbus.BusEvent
import listmodel.SortOptionSeventh
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A searchable list over a data manager: it keeps whether a search is on and reloads its rows
 * (onDataRefreshed) when the manager posts the event createEventNotifier names.
 */
abstract class BaseSearchFilter<T : SortOptionSeventh> : BaseController<T>() {

    /**
     * False until enableSearch is called.
     */
    private var searchEnabled = false

    fun isSearchEnabled(): Boolean = searchEnabled

    fun enableSearch() {
        searchEnabled = true
    }

    /** Leaves search mode and lets the subclass reset what the search changed. */
    fun disableSearch() {
        searchEnabled = false
        // Runs after the flag is cleared, so the subclass already sees search as off.
        onResetState()
    }

    open fun onResetState() {}

    /**
     * Returns the listener built by BaseController's createQueryTextListener.
     */
    fun createQueryListener(): SearchView.OnQueryTextListener = createQueryTextListener()

    abstract fun onDataRefreshed()

    abstract fun createEventNotifier(): BusEvent

    /**
     * Builds a new event on every call.
     */
    override fun getBusEvent(): BusEvent? = createEventNotifier()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifierEvent(event: BusEvent) {
        // Events are matched by message text, not by identity, so any BusEvent with the same
        // message triggers a refresh.
        if (event.message == createEventNotifier().message) onDataRefreshed()
    }
}
