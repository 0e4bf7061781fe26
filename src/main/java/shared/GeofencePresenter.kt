/*
 * Pages geofences from GeofenceHttpApiService into one growing list and reports every change as a
 * string message on the default EventBus. Construction injects the service and starts loading page
 * 1; each later fetchGeofences call asks for the next page until a page comes back empty.
 * isLoading keeps one request in flight at a time. clearGeofences cancels that request and resets
 * paging, so a new search is setSearchQuery followed by reload. The list returned by getGeofences
 * is the same object the callbacks append to.
 */
package shared

import app.di.AppComponentHolder
import com.ixlevio.common.eventbus.MessageEvent
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.user.geofence.model.Geofence
import geofencing.GeofenceHttpApiService
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Holds the geofence list of the list screen: loads it page by page for the current search query,
 * keeps the selected geofence, and tells the list, map and buttons through bus messages.
 */
class GeofencePresenter {

    @Inject
    lateinit var geofenceHttpApiService: GeofenceHttpApiService

    /**
     * Holds every page loaded since the last clear, in order.
     */
    private val geofences = ArrayList<Geofence>()
    private var selectedGeofence: Geofence? = null
    private var searchQuery: String? = null
    private var nextPage = 1
    private var isLoading = false
    /**
     * Set to false by an empty page; only clearGeofences sets it back.
     */
    private var hasMore = true
    /**
     * Kept so that clearGeofences and destroy can cancel the request in flight.
     */
    private var pendingCall: Call<List<Geofence>>? = null

    init {
        // Injection must come before fetchGeofences, which uses the service.
        AppComponentHolder.getInstance().appComponent.inject(this)
        // The first page loads at construction, with a null query unless one was set earlier.
        fetchGeofences()
    }

    fun getGeofences(): MutableList<Geofence> = geofences

    fun getSelectedGeofence(): Geofence? = selectedGeofence

    fun setSelectedGeofence(geofence: Geofence?) {
        selectedGeofence = geofence
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    /**
     * Drops the loaded pages so the next fetch starts again from the first page.
     */
    fun clearGeofences() {
        // Cancelling keeps a stale page from being appended to the cleared list; handleFailure
        // ignores the cancelled call.
        pendingCall?.cancel()
        pendingCall = null
        isLoading = false
        geofences.clear()
        selectedGeofence = null
        nextPage = 1
        hasMore = true
        // Lets the screen show the now empty list at once.
        post("refresh_visible_list")
    }

    fun reload() {
        clearGeofences()
        fetchGeofences()
    }

    /**
     * Loads the next page, unless one is loading or the last page was reached.
     */
    fun fetchGeofences() {
        // Skips the call while a page is loading or after an empty page.
        if (isLoading || !hasMore) return
        isLoading = true
        // The page and query are captured so that the callback uses this request's values even if
        // they change meanwhile.
        val page = nextPage
        val query = searchQuery
        // The first page shows the centre spinner; later pages show the bottom one.
        post(if (page == 1) "show_center_progress" else "show_bottom_progress")
        val call = geofenceHttpApiService.getGeofences(page, query)
        pendingCall = call
        call.enqueue(object : ServiceCallback<List<Geofence>>() {
            override fun handleSuccess(call: Call<List<Geofence>>, response: Response<List<Geofence>>?) {
                isLoading = false
                post("hide_progress")
                // A null response or body counts as an empty page.
                val list = response?.body().orEmpty()
                // For example, when page 3 comes back empty, paging stops and nextPage becomes 4,
                // but no fetch runs until a clear.
                hasMore = list.isNotEmpty()
                nextPage = page + 1
                geofences.addAll(list)
                post("refresh_visible_list")
                // Only the first page decides between the empty label, the no-results message and
                // the default selection.
                if (page == 1) {
                    if (geofences.isEmpty()) {
                        // An empty first page with no query means there are no geofences; with a
                        // query it means no match.
                        post(if (query.isNullOrEmpty()) "show_label_no_geofence" else "no_search_result_found")
                    } else {
                        post("hide_label_no_geofence")
                        post("show_default_selected")
                    }
                }
            }

            override fun handleFailure(call: Call<List<Geofence>>, error: Throwable?) {
                // A cancelled call changes nothing, since clearGeofences has already reset the
                // state.
                if (call.isCanceled) return
                isLoading = false
                post("hide_progress")
                // Every failure is reported as no internet; nextPage is unchanged, so the next
                // fetch asks for the same page again.
                post("internet_unavailable")
            }
        })
    }

    /**
     * Cancels any request in flight; the list and selection are kept.
     */
    fun destroy() {
        pendingCall?.cancel()
        pendingCall = null
    }

    /**
     * Listeners tell messages apart by their text.
     */
    private fun post(message: String) = EventBus.getDefault().post(MessageEvent(message))
}
