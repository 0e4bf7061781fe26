/*
 * Moves a bottom sheet between its expanded and collapsed states when bus messages ask for it, and
 * reports its own state changes back on the default EventBus so the add button can be hidden or
 * shown again. Construction attaches the behavior and registers with the bus. onDestroy is the
 * matching unregister step and must be called when the sheet's screen goes away.
 */
package geofence

import android.view.View
import android.widget.LinearLayout
import app.extensions.ViewUtils
import app.ui.dpToPx
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior
import com.ixlevio.common.eventbus.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class BottomSheetController(private val bottomSheet: LinearLayout) {
    private lateinit var bottomSheetBehavior: ImprovedBottomSheetBehavior<LinearLayout>
    /**
     * Computed once at construction from 230 dp through dpToPx.
     */
    private val peekHeight: Int = dpToPx(230f)

    init {
        setupBehavior()
        ViewUtils.registerEventBus(this)
    }

    private fun setupBehavior() {
        bottomSheetBehavior = ImprovedBottomSheetBehavior.from(bottomSheet)
        // The peek height is queued with post, so it is assigned on a later main-thread pass
        // rather than during setup.
        bottomSheet.post {
            bottomSheetBehavior.peekHeight = peekHeight
        }
        bottomSheetBehavior.addCallback(BottomSheetCallback())
    }

    fun onDestroy() {
        ViewUtils.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: MessageEvent) {
        // Only these two message strings change the sheet. Any other MessageEvent is ignored.
        when (event.message) {
            "expand_bottomsheet" -> {
                bottomSheetBehavior.state = ImprovedBottomSheetBehavior.STATE_EXPANDED
            }

            "collapse_bottomsheet" -> {
                bottomSheetBehavior.state = ImprovedBottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * A nested, not inner, class, so it holds no reference to the controller and reaches other
     * code only through the default EventBus.
     */
    class BottomSheetCallback : ImprovedBottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) {
            // Any other state, such as dragging or settling, posts nothing.
            when (newState) {
                ImprovedBottomSheetBehavior.STATE_EXPANDED -> {
                    EventBus.getDefault().post(MessageEvent("hide_add_button"))
                }

                ImprovedBottomSheetBehavior.STATE_COLLAPSED -> {
                    EventBus.getDefault().post(MessageEvent("show_add_button"))
                }
            }
        }

        /**
         * Slide progress is ignored.
         */
        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
        }
    }

}
