/*
 * Binds the presenter's geofence list to a vertical RecyclerView and relays list activity over the
 * default EventBus. Tapping a row stores it as the presenter's selection, scrolls it to the top
 * and posts events that put it on the map, collapse the bottom sheet and hide the keyboard.
 * Scrolling down past the last row asks the presenter to fetch more. Incoming bus events refresh
 * the list, toggle the edit button or select the first entry. The controller registers on the bus
 * when it is built, so its owner must call onDestroy to unregister it.
 */
package geofence

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ViewUtils
import app.geofence.GeofenceAdapter
import com.ixlevio.user.geofence.model.Geofence
import shared.GeofencePresenter
import com.ixlevio.common.eventbus.MessageEvent
import app.listeners.OnItemSelected
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class GeofenceListController(
    rvGeofences: RecyclerView,
    private val context: Context,
    private val geofencesDataFactory: GeofencePresenter,
) {
    /**
     * Assigned in setupRecycler during construction; onGeofenceEvents reads it to refresh rows and
     * to mark the default selection.
     */
    private lateinit var geofenceRecyclerAdapter: GeofenceAdapter
    private val recyclerView: RecyclerView = rvGeofences

    init {
        ViewUtils.registerEventBus(this)
        setupRecycler()
    }

    private fun setupRecycler() {
        // The adapter is built from whatever getGeofences returns at this moment, and later
        // changes are shown through notifyDataSetChanged in onGeofenceEvents.
        geofenceRecyclerAdapter = GeofenceAdapter(geofencesDataFactory.getGeofences(), object : OnItemSelected<Geofence> {
            override fun onSelected(item: Geofence, position: Int) {
                geofencesDataFactory.setSelectedGeofence(item)
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                // GeofenceMapView handles set_data_on_map by drawing this geofence, and
                // GeofenceSearchController handles hide_soft_keyboard by closing the keyboard.
                EventBus.getDefault().post(MessageEvent("set_data_on_map", item))
                EventBus.getDefault().post(MessageEvent("collapse_bottomsheet"))
                EventBus.getDefault().post(MessageEvent("hide_soft_keyboard"))
            }
        })

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(
                recyclerView.context,
                layoutManager.orientation
        )
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = geofenceRecyclerAdapter
        recyclerView.isNestedScrollingEnabled = true
        // Fixed size tells RecyclerView that changes to the items do not resize the list view
        // itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the list is scrolled down to its end
                if (!recyclerView.canScrollVertically(1)) {
                    // canScrollVertically(1) is also false when all rows fit on screen, so
                    // requiring dy > 0 limits fetches to real downward scrolls; for example, an
                    // upward scroll with dy = -12 at the bottom edge fetches nothing.
                    if (dy > 0) {
                        geofencesDataFactory.fetchGeofences()
                    }
                }
            }
        })
    }

    /**
     * Undoes the registration made in init; without it the bus keeps delivering events to this
     * instance.
     */
    fun onDestroy() = ViewUtils.unregisterEventBus(this)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: MessageEvent) {
        // Messages other than these three are ignored.
        when (event.message) {
            "refresh_visible_list" -> {
                geofenceRecyclerAdapter.notifyDataSetChanged()
                // The edit button follows whether the presenter holds any geofences after the
                // refresh.
                if (geofencesDataFactory.getGeofences().isNotEmpty()) EventBus.getDefault().post(MessageEvent("show_edit_button"))
                else EventBus.getDefault().post(MessageEvent("hide_edit_button"))
            }
            "no_search_result_found" -> EventBus.getDefault().post(MessageEvent("hide_edit_button"))
            "show_default_selected" -> {
                // Expects at least one geofence to be loaded, and selects index 0 the same way a
                // tap does, but without scrolling or collapsing the sheet.
                val geofence = geofencesDataFactory.getGeofences()[0]
                geofencesDataFactory.setSelectedGeofence(geofence)
                EventBus.getDefault().post(MessageEvent("set_data_on_map", geofence))
                geofenceRecyclerAdapter.selectedPosition = 0
                EventBus.getDefault().post(MessageEvent("show_edit_button"))
            }
        }
    }
}
