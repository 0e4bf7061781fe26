/*
 * Opens the sorting dialog when the sorting container is tapped, and remembers which sorting type
 * the dialog last reported. The dialog is created with the current type and the position given at
 * construction. A chosen type comes back as a "sorting_type_selected" MessageEvent on the main
 * thread, which updates the stored type for the next opening.
 */
package sorting

import android.view.View
import androidx.fragment.app.FragmentManager
import app.databinding.FragmentDashboardPerformanceBinding as SortingLayoutBinding
import app.dashboard.sorting.SortingDialogFragment
import app.extensions.ViewUtils
import events2.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SortingController(
    private val binding: SortingLayoutBinding,
    position: Int,
    fragmentManager: FragmentManager
) {

    /**
     * Starts at 0 and falls back to 0 when an event carries anything but an Int.
     */
    private var selectedSortingType: Int = 0

    private val clickListener: View.OnClickListener =
        View.OnClickListener {
            val bottomSheetFragment =
                SortingDialogFragment.newInstance(
                    selectedSortingType,
                    position
                )
            bottomSheetFragment.show(fragmentManager, SORTING_TAG)
        }

    init {
        ViewUtils.register(this)
    }

    fun attachClickListener() {
        val container = binding.sortingContainer
        // The check keeps repeated calls from replacing an existing listener; after
        // detachClickListener clears it, the check passes again.
        if (!container.hasOnClickListeners()) {
            binding.sortingContainer.setOnClickListener(clickListener)
        }
    }

    fun detachClickListener() {
        binding.sortingContainer.setOnClickListener(null)
    }

    fun registerEventBus() {
        ViewUtils.subscribe(this)
    }

    companion object {
        const val SORTING_TAG: String = "sorting_tag"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemSelected(dashboardEventBus: MessageEvent) {
        if (dashboardEventBus.message == "sorting_type_selected") {
            selectedSortingType = (dashboardEventBus.`object` as? Int)
                ?: 0
        }
    }
}
