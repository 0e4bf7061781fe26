/*
 * Turns typing in a SearchView into debounced geofence searches, and ties the view to the bottom
 * sheet and the keyboard through the EventBus. Each text change cancels queued work and schedules
 * a run 400 ms later that clears the presenter's list, sets the new query and fetches. Attaching
 * the view or a focus change posts expand_bottomsheet, and detaching posts collapse_bottomsheet. A
 * hide_soft_keyboard event closes the keyboard, using the Context injected from the subcomponent
 * in init.
 */
package geofence

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.SearchView
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.ui.KeyboardHelper
import shared.GeofencePresenter
import com.ixlevio.common.eventbus.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class GeofenceSearchController(
    private val searchView: SearchView,
    geofencesDataFactory: GeofencePresenter,
) {
    @Inject
    lateinit var context: Context

    /**
     * Handler() binds to the looper of the constructing thread, so the controller must be built on
     * a thread that has one, and the searches run there.
     */
    private val handler = Handler()
    /**
     * Holds the last search Runnable that ran; onDestroy removes it from the handler.
     */
    private var pendingSearch: Runnable? = null
    private val debounceDelayMs = 400

    init {
        AppComponentHolder.getInstance().getSubComponent().inject(this)
        ViewUtils.registerEventBus(this)
        setupListeners(geofencesDataFactory)
    }

    private fun setupListeners(geofencesDataFactory: GeofencePresenter) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(s: String): Boolean {
                // Only the last query typed within the delay triggers a search
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        with(geofencesDataFactory) {
                            // Clears the old results and sets the query before fetchGeofences, so
                            // the fetch uses the new query.
                            clearGeofences()
                            setSearchQuery(s)
                            fetchGeofences()
                        }
                        pendingSearch = this
                    }
                }, debounceDelayMs.toLong())
                return true
            }

            // Returning false leaves submit handling to the SearchView; the search already runs on
            // text change.
            override fun onQueryTextSubmit(s: String): Boolean = false
        })
        searchView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                EventBus.getDefault().post(MessageEvent("expand_bottomsheet"))
            }

            override fun onViewDetachedFromWindow(view: View) {
                EventBus.getDefault().post(MessageEvent("collapse_bottomsheet"))
            }
        })
        // Focus gained and focus lost both expand the sheet.
        searchView.setOnQueryTextFocusChangeListener { _, _ ->
            EventBus.getDefault().post(MessageEvent("expand_bottomsheet"))
        }
    }

    fun onDestroy() {
        pendingSearch?.run { handler.removeCallbacks(this) }
        ViewUtils.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: MessageEvent) {
        // Other messages are ignored here.
        if (event.message == "hide_soft_keyboard") KeyboardHelper.hideKeyboard(searchView, context)
    }
}
