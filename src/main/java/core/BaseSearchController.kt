/*
 * Holds a search-mode flag for a list controller and redraws its vehicle views on the main thread
 * when a matching VehicleManagerNotifier is posted. Subclasses supply the notifier and the redraw,
 * and the notifier also serves as the base controller's bus event.
 */
package core

import androidx.appcompat.widget.SearchView
import base.BaseController
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import listmodel.SortOptionSeventh
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A search controller over the vehicle data manager: it keeps whether the list is in search mode
 * and redraws its views when the data manager posts the controller's notifier event.
 */
abstract class BaseSearchController<T : SortOptionSeventh> : BaseController<T>() {

    private var searchMode = false

    fun isSearchMode(): Boolean = searchMode

    fun enterSearchMode() {
        searchMode = true
    }

    fun exitSearchMode() {
        searchMode = false
    }

    fun getQueryTextListener(): SearchView.OnQueryTextListener = createQueryTextListener()

    abstract fun refreshVehicleViews()

    abstract fun getNotifier(): VehicleManagerNotifier

    override fun getBusEvent(): BusEvent? = getNotifier()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifierEvent(event: VehicleManagerNotifier) {
        // Other notifiers of this class are ignored, and only one whose message equals this
        // controller's own triggers a redraw.
        if (event.message == getNotifier().message) refreshVehicleViews()
    }
}
